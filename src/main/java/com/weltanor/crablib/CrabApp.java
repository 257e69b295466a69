package com.weltanor.crablib;

import android.app.Application;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.amazonaws.services.simpledb.model.Attribute;
import com.amazonaws.services.simpledb.model.Item;
import com.weltanor.crabnrolllite.R;

import java.util.List;
import java.util.UUID;

public class CrabApp extends Application implements MediaPlayer.OnCompletionListener{

    public SharedPreferences prefs;

    public GameManager game;

    private boolean soundEnabled = true;

    /**
     * Starts at 1 so that onCreate switches it to 0 and loads the music once. BaseActivity sets 1
     * when going to background and treats 3 and 4 alike.
     */
    public int screen = 1;
    private MusicPlayer backgroundMusic;

    private MediaPlayer effectPlayer;

    private MediaPlayer caveMusic;

    private MediaPlayer waveMusic;

    private SoundEffects soundManager;

    private Vibrator vibrator;

    private String packageName;


    /**
     * Simply frees the audio channel for further allocation.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.release();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("game_state_global",0);

        /* Sound effects initialized with the stored sound setting */
        soundManager = new SoundEffects(getApplicationContext(),prefs.getInt(
                "go_sound",0));

        game = new GameManager(this);
        game.pointsMode = prefs.getInt("go_points", 0);

        packageName = getPackageName();

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // This relies on the initial value 1, so music is initialized only if nothing changed the
        // state first.
        if(screen == 1){
            screen = 0;
            initMusic();
        }

    }

    /* Initializes and keeps ready the background music for playback */
    public final void initMusic(){

        backgroundMusic = new MusicPlayer(getApplicationContext());
        waveMusic = MediaPlayer.create(getApplicationContext(),R.raw.wave1);
        caveMusic = MediaPlayer.create(getApplicationContext(),R.raw.in_cave);

        /* Check if the user is okay with the background music */
        if(prefs.getInt("go_music", 0) == 0){
            // A stored 0, or no stored value at all, means background music plays.
            startBackgroundMusic();
        }
    }

    /* Should be called when the application is running into background */
    public final void releaseMedia(){

        // The fields keep their references after release. initMusic replaces them when the app
        // returns from background.
        if(caveMusic != null)
            caveMusic.release();

        if(waveMusic != null)
            waveMusic.release();

        if(effectPlayer != null)
            effectPlayer.release();

        if(backgroundMusic != null )
            backgroundMusic.release();

    }

    public final void stopBackgroundMusic(){
        MusicPlayer musicPlayer = backgroundMusic;

        /* Stop the music only if it is playing */
        if(musicPlayer.state == 4){
            try{
                musicPlayer.stop();
                musicPlayer.state = 5;
            }catch (IllegalStateException e){
                musicPlayer.reset();
                musicPlayer.state = 1;
                e.printStackTrace();
            }

        }
    }

    /* Platform specific wrapper for playing sound effects */
    public final void playSound(int sound){
        soundManager.playSound(sound);
    }

    public final void playHighscore(){
        // No player is made while sound is off (soundMode not 0). MediaPlayer.create returns
        // null when creation fails, and a started player releases itself in onCompletion.
        if(soundManager.soundMode != 0) return;
        effectPlayer = MediaPlayer.create(getApplicationContext(), R.raw.highscore);
        if(effectPlayer != null){

            effectPlayer.setOnCompletionListener(this);
            effectPlayer.start();
        }
    }

    public final void playGameLost(){
        if(soundManager.soundMode != 0) return;
        effectPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gamelost);
        if(effectPlayer != null){

            effectPlayer.setOnCompletionListener(this);
            effectPlayer.start();
        }
    }

    public final void playGameOver(){
        if(soundManager.soundMode != 0) return;
        effectPlayer = MediaPlayer.create(getApplicationContext(),R.raw.gameover);
        if(effectPlayer != null){

            effectPlayer.setOnCompletionListener(this);
            effectPlayer.start();
        }
    }

    public final void playWaveMusic(){

        if(waveMusic != null && soundManager.soundMode == 0){
            waveMusic.start();
        }

    }

    public final void playCaveMusic(){

        if(caveMusic != null && soundManager.soundMode == 0){
            caveMusic.start();
        }

    }

    public final void startBackgroundMusic(){
        /* Player needs to be allocated again */
        if(backgroundMusic.state == 99){
            backgroundMusic = new MusicPlayer(getApplicationContext());
        }
        backgroundMusic.prepareAndPlay();
    }

    /* Globally set the sound playback mode */
    public final void setSoundMode(int mode){
        soundManager.soundMode = mode;
    }

    /**
     * Gets the scores from the leaderboard for the given name and the current level.
     * In case of exceptions or an empty result, null is returned.
     *
     * @return List of records containing name to score mapping.
     */
    public final List getLevelScores(String playerName){
        List list = null;
        try {
            // Levels go to the store 1-based: game.level 0 is sent as "1".
            list = ScoreStore.getPlayerScore(playerName,
                    String.valueOf(game.level+1));
            // An empty list becomes null, and so does any exception, including a null list from
            // the store. Callers therefore check only for null.
            if(list.isEmpty())
                list = null;
        } catch (Exception e) {
            /* At this time, we do not display the ranking exceptions to user */
        }
        return list;
    }
    /**
     * Gets the top scores from the leaderboard for the current level.
     * In case of exceptions, null is returned.
     *
     * @return List of records containing name to score mapping.
     */
    public final List getAllScores(){
        List list = null;
        try {
            list = ScoreStore.queryTopScores(String.valueOf(game.level+1));
        } catch (Exception e) {
            /* At this time, we do not display the ranking exceptions to user */
        }
        return list;
    }

    /**
     * Called by client activities that would like to vibrate the mobile device throughout
     * a pre defined pattern temporarily.
     */
    public final void vibrate(){
        if(vibrator != null){
            // The pattern waits 0 ms, vibrates 500 ms, pauses 1000 ms and vibrates 500 ms, about 2
            // s in total. -1 means it does not repeat.
            long pattern[] = {0,500,1000,500};
            vibrator.vibrate(pattern,-1);
        }
    }

    /**
     * Returns the rank of particular level score compared to others in the
     * ranking/leaderboard.
     *
     * @param score
     * @return the rank, -1 by default and in case of any exceptions in SimpleDB process
     */
    public final long getLevelRank(int score){

        // Stays -1 on any failure: an empty list, an item without attributes, or an unparsable
        // number.
        long rank = -1;
        try {
            List list = ScoreStore.countScoresAbove(score,String.valueOf(game.level+1));
            Item item = (Item) list.get(0);

            List attrs = item.getAttributes();
            Attribute attr = (Attribute) attrs.get(0);

            // The first attribute of the first item is parsed and returned as it is.
            rank = Long.valueOf(attr.getValue());

        } catch (Exception e) {
            /* On failure the default rank is returned */
        }

        return rank;
    }

    /**
     * Called by clients to request for storing levels/scores associated with
     * a particular player name.
     *
     * @return true, if the player data could be stored on the SimpleDB store.
     */
    public final boolean savePlayerName(String name){

        boolean connectionEstablished = true;

        // A name that differs from the stored one, or any name when none is stored, is saved under
        // a fresh UUID. A matching name updates the record under the stored UUID.
        if(!prefs.getString("player_name", "").equals(name)){
            /* New or changed player name: store it under a fresh identifier */
            String key = UUID.randomUUID().toString();
            try {
                ScoreStore.saveScore(name,String.valueOf(game.level+1),
                        game.points, String.valueOf(System.currentTimeMillis()), key);
            } catch (Exception e) {
                connectionEstablished = false;
            }

            // The new UUID is kept only after a successful save. After a failure the stored name
            // is also unchanged, so the next call tries a fresh save again.
            if(connectionEstablished){
                SharedPreferences.Editor editor = prefs.edit();
                editor.putString("player_uuid", key);
                editor.commit();
            }
        }else {

            String key = prefs.getString("player_uuid", "");
            try {
                ScoreStore.updateScore(name,String.valueOf(game.level+1),
                        game.points, String.valueOf(System.currentTimeMillis()), key);
            } catch (Exception e) {
                connectionEstablished = false;
            }
        }

        // Local keys are written only after the store call succeeds. The keys use the 0-based
        // level, while the store gets level+1: level 2 writes "level_pn_2" and sends "3".
        if(connectionEstablished){
            SharedPreferences.Editor editor = prefs.edit();

            editor.putString("player_name", name);
            editor.putString("level_pn_" + String.valueOf(game.level), name);
            editor.putBoolean("level_submit_" +
                    String.valueOf(game.level), false);

            editor.commit();
        }

        return connectionEstablished;
    }

}
