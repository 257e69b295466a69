/*
 * Wraps a lazily created SimpleDB client in static methods that work on the CrabScores domain,
 * with one item per player name. Scores are written as five-digit zero-padded strings, because
 * SimpleDB compares values as strings; the padding keeps string order equal to numeric order for
 * 0–99999, and the select queries compare against the same format. saveScore writes only when the
 * item has no UUID attribute yet, and updateScore writes only when the stored UUID matches the one
 * given. Every public method declares the crypto exceptions that building the client can throw.
 */
package com.weltanor.crablib;

import com.amazonaws.auth.BasicAWSCredentials;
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
    /**
     * Created on the first call and reused by every later call.
     */
    private static AmazonSimpleDB client = null;
    
    private static AmazonSimpleDB getClient() throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        if (client == null) {
            // Builds the credentials from the two values returned by Level10 and points the client
            // at the SimpleDB endpoint.
            BasicAWSCredentials creds = new BasicAWSCredentials(Level10.decryptFirst(), Level10.decryptSecond());
            client = new AmazonSimpleDBClient(creds);
            client.setEndpoint("https://sdb.amazonaws.com:443");
        }
        return client;        
    }
    
    public static List countScoresAbove(int score, String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // Returns the items of a COUNT(*) select, which counts records scored strictly above the
        // given score; e.g. 42 is compared as '00042', so a stored '00100' counts and '00042' does
        // not.
        return getClient().select(new SelectRequest("SELECT COUNT(*) FROM CrabScores WHERE Score_" + level + " > '" + String.format("%05d", score) + "'")).getItems();
    }
    
    public static List queryTopScores(String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // Any padded value sorts after '0', so this matches every record that has this level's
        // score; the results are sorted descending and capped at 100.
        return getClient().select(new SelectRequest("SELECT * FROM CrabScores WHERE Score_" + level + " > '0' ORDER BY Score_" + level + " DESC LIMIT 100")).getItems();
    }
    
    public static List getPlayerScore(String playerName, String level) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        // Reads only this level's score and timestamp from the item named after the player.
        return getClient().getAttributes(new GetAttributesRequest("CrabScores", playerName).withAttributeNames("Score_" + level, "ScoreTimestamp_" + level)).getAttributes();
    }
    
    public static void saveScore(String playerName, String level, int score, String timestamp, String uuid) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        ArrayList attributes = new ArrayList(1);
        addScoreAttributes(playerName, level, String.format("%05d", score), timestamp, uuid, attributes);        
        // The condition requires the UUID attribute to be absent, so this creates a first record
        // only; if a UUID already exists, the service rejects the put.
        getClient().putAttributes(new PutAttributesRequest("CrabScores", playerName, attributes).withExpected(new UpdateCondition("UUID", null, false)));
    }
    
    private static void addScoreAttributes(String playerName, String level, String score, String timestamp, String uuid, List attributes) {
        // All five attributes use replace, so existing values are overwritten rather than stored
        // alongside the new ones; UniqueName and DisplayName both receive the player name.
        attributes.add(new ReplaceableAttribute().withName("UniqueName").withValue(playerName).withReplace(true));
        attributes.add(new ReplaceableAttribute().withName("DisplayName").withValue(playerName).withReplace(true));
        attributes.add(new ReplaceableAttribute().withName("Score_" + level).withValue(score).withReplace(true));        
        attributes.add(new ReplaceableAttribute().withName("ScoreTimestamp_" + level).withValue(timestamp).withReplace(true));
        attributes.add(new ReplaceableAttribute().withName("UUID").withValue(uuid).withReplace(true));
    }
    
    public static void updateScore(String playerName, String level, int score, String timestamp, String uuid) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, ShortBufferException {
        ArrayList attributes = new ArrayList(1);
        addScoreAttributes(playerName, level, String.format("%05d", score), timestamp, uuid, attributes);
        // Overwrites only when the stored UUID equals the given uuid.
        getClient().putAttributes(new PutAttributesRequest("CrabScores", playerName, attributes).withExpected(new UpdateCondition("UUID", uuid, true)));
    }
}
