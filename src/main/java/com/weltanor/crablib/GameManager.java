/*
 * Holds one game session's state (score, bonus, flags, level) and a table of sprites that can be
 * looked up by name through a map from name to array index. start(activity) clears that state,
 * asks LevelLoader to set up the current level, sorts whatever entries exist by zOrder while
 * keeping the name map in step, and starts the GameLoop if it is not running. saveResult ends a
 * level by stopping the loop, posting the result code to the activity's Handler and, for code 4,
 * writing the level score to preferences. updateScale reads the display size, so setDisplaySize
 * has to be called before it.
 */
package com.weltanor.crablib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;

import com.weltanor.crablib.input.TouchInput;
import com.weltanor.crablib.level.LevelLoader;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crablib.render.TextureSheet;
import com.weltanor.crablib.sprite.AnimatedSprite;
import com.weltanor.crablib.sprite.BaseSprite;
import com.weltanor.crablib.sprite.Sprite;

import java.util.HashMap;

public final class GameManager {
    /**
     * Holds the current state code; start() and reset() set it to 0, while saveResult and
     * setStateAndNotify set it to the same code they post to the Handler.
     */
    public int state = 5;
    public boolean ended = false;
    public boolean started = false;
    public boolean doubleScore = false;
    public boolean finished = false;    
    public int level;
    public boolean loaded = false;    
    public int points;
    public int bonus;
    public int elapsed;    
    public TouchInput touchInput;
    public Activity activity;
    public boolean searching = false;
    public int entryCount;
    public BaseSprite[] entries;
    public int pointsMode;
    private Handler handler;
    public static int deviceWidth = 0;
    public static int deviceHeight = 0;
    private static int displayWidth = 0;
    public static int displayHeight = 0;
    /**
     * Maps a sprite name to its Integer index in entries; addEntry and sortEntries must keep it
     * matching the array, or getEntry returns the wrong sprite.
     */
    private HashMap indexByKey;
    public static int halfDeviceWidth = 0;
    public static int halfDeviceHeight = 0;
    public static float widthRatio = 1.0f;
    public static float scaleFactor = 1.0f;
    public static float scaleX = 0.0f;
    public static float scaleY = 0.0f;
    private LevelLoader levelLoader;
    private GameLoop ticker;
    public CrabApp app;

    public GameManager(CrabApp app) {
        this.app = app;
        indexByKey = new HashMap();
        touchInput = new TouchInput();
        levelLoader = new LevelLoader(this);        
        ticker = new GameLoop(this);
    }

    public static void setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
    }
    
    public static void updateScale(int width, int height) {
        deviceWidth = width;
        deviceHeight = height;
        // The aspect ratio as a float, e.g. 800x480 gives 1.666…; the halves below use integer
        // division, so a width of 801 gives 400.
        widthRatio = (float)width/(float)height;
        halfDeviceHeight = deviceHeight/2;
        halfDeviceWidth = deviceWidth/2;
        // Scales against an 800x480 reference, e.g. a 1600x960 display gives 2.0 on each axis;
        // both are 0 if setDisplaySize has not run yet.
        scaleX = displayWidth/800.0f;
        scaleY = displayHeight/480.0f;
    }
    
    /**
     * Quicksorts entries[start..end] by ascending zOrder in place, recursing into each side of the
     * split.
     */
    private void sortEntries(int start, int end) {
        int left = start;
        int right = end;
        // The pivot value comes from the middle slot, e.g. start 0 and end 9 pick slot 4.
        int pivot = entries[start + (end - start) / 2].zOrder;
        do {            
            while (entries[left].zOrder < pivot) left++;
            while (entries[right].zOrder > pivot) right--;
            if (left <= right) {
                // The two names are remapped to their swapped positions before the swap, so
                // lookups by name stay correct after sorting; when left equals right, both writes
                // store the same index.
                indexByKey.put(entries[left].name, right);
                indexByKey.put(entries[right].name, left);
                BaseSprite t = entries[left];
                entries[left] = entries[right];
                entries[right] = t;
                left++;
                right--;
            }
        } while (left <= right);
        if (start < right) sortEntries(start, right);
        if (end > left) sortEntries(left, end);
    }

    /**
     * Appends at entryCount, so the array must already be allocated by start(); a name that is
     * already registered is ignored and the first sprite keeps it.
     */
    public final void addEntry(BaseSprite entry, String name) {
        if (!indexByKey.containsKey(name)) {
            entry.name = name;
            entries[entryCount] = entry;
            indexByKey.put(name, entryCount);
            entryCount++;
        }
    }
    
    /**
     * Records the result code and clears the loop's running flag, then notifies the activity for
     * codes 2, 3 and 4.
     */
    public final void saveResult(int result) {
        state = result;
        ticker.running = false;
        SharedPreferences.Editor e = app.prefs.edit();
        if (result == 2) {
            handler.sendEmptyMessage(2);
        } else if (result == 3) {
            handler.sendEmptyMessage(3);
        } else if (result == 4) {
            handler.sendEmptyMessage(4);
            // Keys carry the 0-based level; this overwrites the stored high score with the current
            // points and flags the score for submission.
            e.putInt("level_hs_" + String.valueOf(level), points);
            e.putBoolean("level_submit_" + String.valueOf(level), true);
        }
        e.commit();
    }
    
    /**
     * Sets the loop's startRequested flag and posts the new state code to the activity's Handler.
     */
    public final void setStateAndNotify(int s) {
        state = s;
        ticker.startRequested = true;
        handler.sendEmptyMessage(s);
    }
    
    public final void addBonus(int points) {
        bonus += points;
    }
    
    public final void addPoints(int p) {
        // Only gains are doubled: with doubleScore on, +10 becomes +20 and -10 stays -10.
        if (doubleScore && p > 0) p = 2*p;
        // Losses count only before the game has started; e.g. with started false, points 3 and p =
        // -5, the total becomes -2 and is then clamped to 0. Once started, p = -5 is ignored.
        if (!started && p < 0 || p >= 0) {
            points += p;
        }
        if (points < 0) points = 0;        
    }
    
    public final void reset() {
        state = 0;
        // Sets state to 0 and raises the loop's stopRequested flag.
        ticker.stopRequested = true;
    }
    
    public final BaseSprite getEntry(String key) {
        // An unknown key makes the map return null, and unboxing it throws NullPointerException.
        return entries[((Integer)indexByKey.get(key)).intValue()];
    }
    
    public final Sprite getValues(String key) {
        // Returns the readState() view of an AnimatedSprite, while getValuesOf returns
        // beginWrite(); an entry of another type throws ClassCastException.
        return ((AnimatedSprite)entries[((Integer)indexByKey.get(key)).intValue()]).readState();
    }
    public final Sprite getValuesOf(String key) {
        return ((AnimatedSprite)entries[((Integer)indexByKey.get(key)).intValue()]).beginWrite();
    }
    public final TextureSheet getSheet(String key, int index) {
        // Resolves the sprite's texture id at the given index through TextureRegistry.
        return TextureRegistry.getSheet(((AnimatedSprite)getEntry(key)).textureIds[index]);
    }
    /* resets the level state and starts the game loop */
    public final void start(Activity activity) {
        state = 0;
        this.activity = activity;
        // The activity must implement Handler.Callback, because this cast would fail otherwise;
        // the Handler receives every state code posted by this class.
        handler = new Handler((Handler.Callback)activity);
        // Each start allocates a fresh table of 150 slots, dropping the sprites from the previous
        // level.
        entries = new BaseSprite[150];
        indexByKey.clear();
        entryCount = 0;
        points = 0;
        bonus = 0;
        ended = false;
        started = false;
        finished = false;
        doubleScore = false;
        loaded = false;
        touchInput.init();
        levelLoader.setLevel(level);
        // The sort runs after the level is set up, so it orders every entry added during setLevel.
        sortEntries(0, entryCount - 1);
        Runtime.getRuntime().gc();
        ticker.reset(this);
        // The loop is started only when its running flag is clear; saveResult clears that flag.
        if (!ticker.running) {
            ticker.running = true;
            ticker.start();
        }
    }
}
