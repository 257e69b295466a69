/*
 * Covers app start-up, the About screen, and leaving and returning to the menu, checking
 * app.screen, the stored settings and the music players. The static helpers field and music read
 * private app members by reflection, and OptionsTest uses them too. As checked here, app.screen is
 * 0 on the menu, 1 after going to background, 3 after Back in About and 4 while About opens.
 */
package com.weltanor.crablib;

import android.view.View;

import com.weltanor.crabnrolllite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, About, Quit and going to background from the main menu. */
public class ScreensTest extends HostTest {

    /* Reads a private field, to observe state the app keeps to itself. */
    static Object field(Object owner, String name) {
        // Looks only at fields declared by the object's runtime class, not inherited ones, and
        // turns any reflection failure into an AssertionError so the test fails with its cause.
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static MusicPlayer music(CrabApp app) {
        return (MusicPlayer) field(app, "backgroundMusic");
    }

    @Test
    public void startSetsUpAppAndShowsMenu() {
        assertNotNull(app.prefs);
        assertEquals(0, app.game.pointsMode);
        assertEquals(0, app.screen);
        // A fresh start leaves the music in state 4 and playing.
        assertEquals(4, music(app).state);
        assertTrue(music(app).isPlaying());

        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        for (int id : new int[] {R.id.About, R.id.Options, R.id.Play, R.id.Quit})
            assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());

        // Stored settings are honoured by a start: sound off, music off, points off.
        app.prefs.edit().putInt("go_sound", 1).putInt("go_music", 1).putInt("go_points", 1).commit();
        app.screen = 1;
        // onCreate runs again on the same application with screen 1; a 1 in each of go_sound,
        // go_music and go_points means off, giving state 1 for sound, music and points.
        app.onCreate();
        assertEquals(1, app.game.pointsMode);
        assertEquals(1, ((SoundEffects) field(app, "soundManager")).soundMode);
        assertEquals(1, music(app).state);
    }

    @Test
    public void aboutAndBackKeepAudioThenQuit() {
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        MusicPlayer playing = music(app);
        // Opening About sets screen 4 and starts the ABOUT action; the menu is paused and stopped
        // around About's setup, in the order a device uses.
        menu.get().findViewById(R.id.About).performClick();
        assertEquals(4, app.screen);
        assertEquals(app.getPackageName() + ".ABOUT",
                shadowOf(menu.get()).getNextStartedActivity().getAction());
        menu.pause();

        ActivityController<About> about = Robolectric.buildActivity(About.class).setup();
        menu.stop();
        // Back in About sets screen 3, About's own pause keeps it and the music plays on, and the
        // menu's resume then sets screen 0.
        about.get().findViewById(R.id.Back).performClick();
        assertEquals(3, app.screen);
        assertTrue(about.get().isFinishing());
        about.pause();
        assertEquals(3, app.screen);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(playing).getState());
        menu.restart().resume();
        assertEquals(0, app.screen);
        assertTrue(music(app).isPlaying());

        menu.get().findViewById(R.id.Quit).performClick();
        assertTrue(menu.get().isFinishing());
    }

    @Test
    public void backgroundReleasesAudioAndReturnRestoresIt() {
        ActivityController<Menu> menu = Robolectric.buildActivity(Menu.class).setup();
        MusicPlayer before = music(app);
        // Pausing the menu with no other screen opening marks the app as in background: screen 1,
        // with both media players released to END.
        menu.pause();
        assertEquals(1, app.screen);
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(before).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf((android.media.MediaPlayer) field(app, "waveMusic")).getState());

        // Resuming builds a new MusicPlayer rather than restarting the released one.
        menu.resume();
        assertNotSame(before, music(app));
        assertEquals(4, music(app).state);
        assertTrue(music(app).isPlaying());
    }
}
