/*
 * Plays levels in a built PlayLevel. Game state, the HUD and the dialogs change asynchronously to
 * the test, so most checks poll with waitFor. Entries such as score, crab, WaveManager and
 * tutorial are looked up in app.game by name, and touches use the game's bottom-up coordinates. As
 * these tests use it, game.state 0 is playing, 1 paused, 2 lost, 4 new highscore, 5 ended and 6 a
 * tutorial step. endLoop sets state 5 after each test.
 */
package com.weltanor.crablib;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanor.crablib.sprite.CrabBody;
import com.weltanor.crablib.sprite.ScoreHud;
import com.weltanor.crablib.sprite.TutorialScript;
import com.weltanor.crablib.sprite.WaveManager;
import com.weltanor.crabnrolllite.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a level in PlayLevel: touches, the HUD timer, the end dialogs, pause and the tutorial. */
public class PlayLevelTest extends HostTest {
    /**
     * The activity of the current test, set by play.
     */
    private PlayLevel activity;

    /**
     * game.level is set before the activity is built, so the new level starts from it.
     */
    private void play(int level) {
        app.game.level = level;
        activity = Robolectric.buildActivity(PlayLevel.class).setup().get();
    }

    /* A touch at a point of the 800x480 field, whose y counts up from the bottom. */
    private void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The field's y is flipped to the view's top-down axis: y 240 stays 240 and y 200 becomes
        // 280.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 480 - y, 0));
    }

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /* The drawable resources that an image shows and a view's background. */
    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private int background(int id) {
        return shadowOf(view(id).getBackground()).getCreatedFromResId();
    }

    private ScoreHud hud() {
        // The HUD entry holds timeLeft, which is 174 when level 1 starts.
        return (ScoreHud) app.game.getEntry("score");
    }

    @After
    public void endLoop() {
        // Sets the ended state 5, as Quit does, so no level keeps running into the next test.
        app.game.saveResult(5);
    }

    @Test
    public void playsLevelUntilNewHighScore() throws Exception {
        play(1);
        ScoreHud hud = hud();
        CrabBody crab = (CrabBody) app.game.getEntry("crab");
        assertEquals(0, app.game.state);
        assertEquals(174, hud.timeLeft);
        // The timer must drop below 174, showing that play is running, before any touch is sent.
        waitFor(() -> hud.timeLeft < 174, 100, 60);

        // A hold at x 60 dragged 40 down shows the cursor and turns the crab to an angle of -50.
        touch(MotionEvent.ACTION_DOWN, 60, 240);
        touch(MotionEvent.ACTION_MOVE, 60, 200);
        waitFor(() -> app.game.getValues("cursor").visible && crab.readState().angle == -50, 50, 40);

        // A tap at (500, 200) makes one move, and the crab must come within 380 of (436, 184),
        // closer than its starting 410.
        touch(MotionEvent.ACTION_DOWN, 500, 200);
        touch(MotionEvent.ACTION_UP, 500, 200);
        waitFor(() -> crab.moveCount == 1 && distance(crab, 436, 184) < 380, 50, 80);

        // With 100000 points and one unit of time left, the level ends on the next updates and
        // beats any stored highscore.
        app.game.points = 100000;
        hud.timeLeft = 1;
        // saveResult sets the state before it posts the dialog and writes the prefs.
        waitFor(() -> view(R.id.PauseBox).getVisibility() == View.VISIBLE
                && app.prefs.getBoolean("level_submit_1", false), 100, 40);
        // State 4, the highscore title and level_hs_1 equal to game.points confirm the
        // new-highscore path.
        assertEquals(4, app.game.state);
        assertEquals(R.drawable.highscore, image(R.id.DialogTitle));
        assertEquals(String.valueOf(app.game.points), text(R.id.DialogScorePlayer));
        assertEquals(String.valueOf(app.game.bonus), text(R.id.DialogScoreWave));
        assertEquals(app.game.points, app.prefs.getInt("level_hs_1", -1));
    }

    /* Distance of the crab's top-left corner to a point; it starts 410 from (436,184). */
    private static double distance(CrabBody crab, int x, int y) {
        return Math.hypot(crab.readState().screenX - x, crab.readState().screenY - y);
    }

    @Test
    public void pauseIsNotPlayTimeThenContinueAndQuit() throws Exception {
        play(1);
        CrabBody crab = (CrabBody) app.game.getEntry("crab");
        WaveManager waves = (WaveManager) app.game.getEntry("WaveManager");
        // The first update turns the crab; the first wave is due at 2.5 s of play.
        waitFor(() -> crab.rotationDelta == 0, 50, 40);

        // Back pauses the game; idling the looper runs the posted UI work before the pause box,
        // its title and its text are read.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, app.game.state);
        assertEquals(View.VISIBLE, view(R.id.PauseBox).getVisibility());
        assertEquals(R.drawable.pause, image(R.id.DialogTitle));
        assertEquals(activity.getString(R.string.PauseInfo), text(R.id.DialogInfo));

        // A minute of looper time and 100 ms of real time pass while the game is paused.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        Thread.sleep(100);
        view(R.id.Button2).performClick();
        assertEquals(0, app.game.state);
        assertEquals(View.GONE, view(R.id.PauseBox).getVisibility());
        // The first update after the pause sees a moment of play, not the minute paused.
        touch(MotionEvent.ACTION_DOWN, 500, 200);
        waitFor(() -> crab.moveCount == 1, 50, 40);
        // currentSlot still -1 means the first wave, due at 2.5 s of play, has not begun, so the
        // paused minute was not counted.
        assertEquals(-1, waves.currentSlot);

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        // Button1 in the pause box quits: the activity finishes and the state becomes 5.
        view(R.id.Button1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(5, app.game.state);
    }

    @Test
    public void lostLevelCanBeRepeated() throws Exception {
        play(1);
        // With bonus set to 100000 and time run out, the level ends lost: state 2, the game over
        // title and the repeat button, with no highscore written for level 1.
        app.game.bonus = 100000;
        hud().timeLeft = 1;
        waitFor(() -> view(R.id.PauseBox).getVisibility() == View.VISIBLE, 100, 40);
        assertEquals(2, app.game.state);
        assertEquals(R.drawable.game_over, image(R.id.DialogTitle));
        assertEquals(R.drawable.button_repeat, background(R.id.Button2));
        assertEquals(-1, app.prefs.getInt("level_hs_1", -1));

        // Repeat restarts in place: state 0, bonus back to 0 and a timer of 174 that counts down
        // again.
        view(R.id.Button2).performClick();
        assertEquals(0, app.game.state);
        assertEquals(0, app.game.bonus);
        ScoreHud hud = hud();
        assertEquals(174, hud.timeLeft);
        waitFor(() -> hud.timeLeft < 174, 100, 60);
    }

    @Test
    public void tutorialStepsWaitForOk() throws Exception {
        // Level 0 runs the tutorial, which holds the game in state 6 while a step box is shown.
        play(0);
        waitFor(() -> view(R.id.TutorialBox).getVisibility() == View.VISIBLE, 50, 40);
        assertEquals(6, app.game.state);
        assertEquals(activity.getString(R.string.TutorialHold), text(R.id.TutorialText));
        assertEquals(R.drawable.tutorial_hold_hands, image(R.id.TutorialImage));
        assertEquals(R.drawable.tutorial_box, background(R.id.TutorialBox));

        // OK hides the box and moves the script to step 1. The next box then shows once play
        // reaches it, with the move text, the right-hand touch image and the right-pointing
        // background.
        view(R.id.TutorialOK).performClick();
        assertEquals(View.GONE, view(R.id.TutorialBox).getVisibility());
        assertEquals(1, ((TutorialScript) app.game.getEntry("tutorial")).step);
        waitFor(() -> view(R.id.TutorialBox).getVisibility() == View.VISIBLE, 50, 40);
        assertEquals(6, app.game.state);
        assertEquals(activity.getString(R.string.TutorialMove), text(R.id.TutorialText));
        assertEquals(R.drawable.tutorial_touch_right, image(R.id.TutorialImage));
        assertEquals(R.drawable.tutorial_box_right, background(R.id.TutorialBox));
    }
}
