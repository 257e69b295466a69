/*
 * Tests the three TwoStateSwitch views of Options by feeding touch sequences to a switch. Each
 * test then checks the switch's state, the go_sound, go_music or go_points pref and the effect on
 * the sound pool, the music player or game.pointsMode. A second Options built afterwards must show
 * the stored states. The private sound and music objects are reached through ScreensTest's
 * reflection helpers.
 */
package com.weltanor.crablib;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.weltanor.crabnrolllite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSoundPool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Options switches: a tap or a long enough drag toggles, stores and applies a setting. */
public class OptionsTest extends HostTest {

    /**
     * Idling the main looper runs the work the activity posted during setup before the test reads
     * or touches the switches.
     */
    private Options open() {
        Options options = Robolectric.buildActivity(Options.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return options;
    }

    /**
     * Sends one gesture along y = 20: the first x is the DOWN, the last the UP and any between are
     * MOVEs, so (10, 10) is a tap and (10, 40, 40) a 30 px drag. A single x gives only a DOWN, and
     * every event takes the current uptime.
     */
    private static TwoStateSwitch touch(Options options, int id, int... xs) {
        TwoStateSwitch view = options.findViewById(id);
        for (int i = 0; i < xs.length; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            long now = SystemClock.uptimeMillis();
            MotionEvent event = MotionEvent.obtain(now, now, action, xs[i], 20, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        return view;
    }

    @Test
    public void tapsToggleStoreAndApplySettings() {
        Options options = open();
        ShadowSoundPool pool = shadowOf((SoundPool) ScreensTest.field(ScreensTest.field(app, "soundManager"), "soundPool"));
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Sets the system stream to its maximum, the level that the 0.5 expectation below is
        // measured against.
        audio.setStreamVolume(AudioManager.STREAM_SYSTEM, audio.getStreamMaxVolume(AudioManager.STREAM_SYSTEM), 0);
        app.playSound(1);
        assertEquals(0.5f, pool.getResourcePlaybacks(R.raw.button).get(0).leftVolume, 0.001f); // half the full volume

        // Sound state 1 means off: it is stored in go_sound, and a later playSound plays nothing.
        assertEquals(1, touch(options, R.id.SoundOnOff, 10, 10).state);
        assertEquals(1, app.prefs.getInt("go_sound", 0));
        pool.clearPlayed();
        app.playSound(1);
        assertFalse(pool.wasResourcePlayed(R.raw.button));

        // Music off puts the player in state 5, and switching it on again returns it to state 4,
        // still playing.
        assertEquals(1, touch(options, R.id.MusicOnOff, 10, 10).state);
        assertEquals(1, app.prefs.getInt("go_music", 0));
        assertEquals(5, ScreensTest.music(app).state);
        assertEquals(0, touch(options, R.id.MusicOnOff, 10, 10).state);
        assertEquals(0, app.prefs.getInt("go_music", 1));
        assertEquals(4, ScreensTest.music(app).state);
        assertTrue(ScreensTest.music(app).isPlaying());

        // The points state goes straight into game.pointsMode.
        assertEquals(1, touch(options, R.id.PointsOnOff, 10, 10).state);
        assertEquals(1, app.prefs.getInt("go_points", 0));
        assertEquals(1, app.game.pointsMode);

        // A fresh Options reads the prefs back, and the sound switch's first child shows the Off
        // label for state 1.
        Options again = open();
        TwoStateSwitch sound = again.findViewById(R.id.SoundOnOff);
        assertEquals(1, sound.state);
        assertEquals(again.getString(R.string.Off), ((TextView) sound.getChildAt(0)).getText().toString());
        assertEquals(0, ((TwoStateSwitch) again.findViewById(R.id.MusicOnOff)).state);
        assertEquals(1, ((TwoStateSwitch) again.findViewById(R.id.PointsOnOff)).state);
    }

    @Test
    public void dragPastHalfTheWidthToggles() {
        Options options = open();
        // The switch travels 50 px at mdpi: a 20 px drag snaps back, a 30 px drag toggles.
        assertEquals(0, touch(options, R.id.PointsOnOff, 10, 30, 30).state);
        assertEquals(0, app.game.pointsMode);
        assertEquals(1, touch(options, R.id.PointsOnOff, 10, 40, 40).state);
        assertEquals(1, app.prefs.getInt("go_points", 0));
        assertEquals(1, app.game.pointsMode);
        assertEquals(0, touch(options, R.id.PointsOnOff, 40, 10, 10).state);
        assertEquals(0, app.game.pointsMode);
    }
}
