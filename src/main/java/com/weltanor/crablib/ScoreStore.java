package com.weltanor.crablib;

import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.AmazonSimpleDBClient;
import com.amazonaws.services.simpledb.model.GetAttributesRequest;
import com.amazonaws.services.simpledb.model.PutAttributesRequest;
import com.amazonaws.services.simpledb.model.ReplaceableAttribute;
import com.amazonaws.services.simpledb.model.SelectRequest;
import com.amazonaws.services.simpledb.model.UpdateCondition;
import com.weltanor.crablib.level.Level10;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

public final class ScoreStore {
    private static AmazonSimpleDB client = null;
    
    private static AmazonSimpleDB getClient() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (client == null) {
            com.amazonaws.e.f creds = new com.amazonaws.e.f(Level10.decryptFirst(), Level10.decryptSecond());
            client = new AmazonSimpleDBClient(creds);
            client.a("https://sdb.amazonaws.com:443");
        }
        return client;        
    }
    
    public static List countScoresAbove(int score, String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        return getClient().a(new SelectRequest("SELECT COUNT(*) FROM CrabScores WHERE Score_" + level + " > '" + String.format("%05d", score) + "'")).a();
    }
    
    public static List queryTopScores(String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        return getClient().a(new SelectRequest("SELECT * FROM CrabScores WHERE Score_" + level + " > '0' ORDER BY Score_" + level + " DESC LIMIT 100")).a();
    }
    
    public static List getPlayerScore(String playerName, String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        return getClient().a(new GetAttributesRequest("CrabScores", playerName).a("Score_" + level, "ScoreTimestamp_" + level)).a();
    }
    
    public static void saveScore(String playerName, String level, int score, String timestamp, String uuid) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        ArrayList attributes = new ArrayList(1);
        addScoreAttributes(playerName, level, String.format("%05d", score), timestamp, uuid, attributes);        
        getClient().a(new PutAttributesRequest("CrabScores", playerName, attributes).a(new UpdateCondition("UUID", null, false)));
    }
    
    private static void addScoreAttributes(String playerName, String level, String score, String timestamp, String uuid, List attributes) {
        attributes.add(new ReplaceableAttribute().a("UniqueName").b(playerName).a(true));
        attributes.add(new ReplaceableAttribute().a("DisplayName").b(playerName).a(true));
        attributes.add(new ReplaceableAttribute().a("Score_" + level).b(score).a(true));        
        attributes.add(new ReplaceableAttribute().a("ScoreTimestamp_" + level).b(timestamp).a(true));
        attributes.add(new ReplaceableAttribute().a("UUID").b(uuid).a(true));
    }
    
    public static void updateScore(String playerName, String level, int score, String timestamp, String uuid) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        ArrayList attributes = new ArrayList(1);
        addScoreAttributes(playerName, level, String.format("%05d", score), timestamp, uuid, attributes);
        getClient().a(new PutAttributesRequest("CrabScores", playerName, attributes).a(new UpdateCondition("UUID", uuid, true)));
    }
}
