/*
 * Loads nine raw sound effects into a SoundPool, which plays at most eight streams at once, and
 * plays them by their position in soundIds. soundMode decides whether playSound produces any sound
 * at all.
 */
package com.weltanor.crablib;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.weltanor.crabnrolllite.R;

import java.util.ArrayList;

public final class SoundEffects {
    private AudioManager audioManager;
    private ArrayList soundIds = new ArrayList();
    public int soundMode = 0;
    private SoundPool soundPool = new SoundPool(8, 3, 0);

    public SoundEffects(final Context context, final int soundMode) {
        this.soundMode = soundMode;
        // The list position is the sound number that callers pass, e.g. playSound(1) plays the
        // button sound and playSound(8) plays the switch sound.
        soundIds.add(0, soundPool.load(context, R.raw.seagull, 1));
        soundIds.add(1, soundPool.load(context, R.raw.button, 2));
        soundIds.add(2, soundPool.load(context, R.raw.item_collect, 3));
        soundIds.add(3, soundPool.load(context, R.raw.screen_knock_2, 4));
        soundIds.add(4, soundPool.load(context, R.raw.bad_item, 5));
        soundIds.add(5, soundPool.load(context, R.raw.item_magic, 6));
        soundIds.add(6, soundPool.load(context, R.raw.stonehit, 7));
        soundIds.add(7, soundPool.load(context, R.raw.bad_item_medicine, 8));
        soundIds.add(8, soundPool.load(context, R.raw.button_sound_switch, 9));        
        // "audio" is the system service name that returns the AudioManager.
        audioManager = (AudioManager)context.getSystemService("audio");
    }
    
    /* plays the sound at half the system volume; does nothing when sound is off (non-zero) */
    public final void playSound(final int sound) {
        // Sound numbers of 9 and above are ignored.
        if (soundMode == 0 && sound < soundIds.size()) {
            // The volume is a fraction of the system stream, e.g. 5 of 10 gives 0.5, which is then
            // played at 0.25 on each channel.
            float volume = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) / (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
            // Priority 0, no looping, normal playback rate.
            soundPool.play((Integer)soundIds.get(sound), volume / 2, volume / 2, 0, 0, 1.0f);            
        }
    }
}
