package com.weltanor.crablib;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.weltanor.crablib.sprite.CrabBody;
import com.weltanor.crablib.sprite.ScoreHud;
import com.weltanor.crabnrolllite.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The game loop thread: touch windows, and the end of a level that the timer brings. */
public class GameLoopTest extends HostTest {

    private PlayLevel play() {
        app.game.level = 1;
        return Robolectric.buildActivity(PlayLevel.class).setup().get();
    }

    @After
    public void endLoop() {
        app.game.saveResult(5);
    }

    @Test
    public void pressIsSeenOnce() throws Exception {
        PlayLevel activity = play();
        CrabBody crab = (CrabBody) app.game.getEntry("crab");
        long now = SystemClock.uptimeMillis();
        // 60 px below right of the crab at (88,400); it walks to (136,364) and stops there.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200, 100, 0));
        waitFor(() -> crab.ready && crab.readState().screenX == 136 && crab.readState().screenY == 364, 16, 200);
        // Updates go on (the HUD counts on) after the crab became ready to take a touch again.
        ScoreHud hud = (ScoreHud) app.game.getEntry("score");
        int left = hud.timeLeft;
        waitFor(() -> hud.timeLeft < left, 16, 200);
        assertEquals(1, crab.moveCount);
    }

    @Test
    public void timerEndsLevelWonBelowHighScore() throws Exception {
        PlayLevel activity = play();
        app.prefs.edit().putInt("level_hs_1", 1000000).commit();
        app.game.points = 5000;
        ((ScoreHud) app.game.getEntry("score")).timeLeft = 1;
        waitFor(() -> activity.findViewById(R.id.PauseBox).getVisibility() == View.VISIBLE, 100, 40);
        assertEquals(3, app.game.state);
        ImageView title = activity.findViewById(R.id.DialogTitle);
        assertEquals(R.drawable.victory, shadowOf(title.getDrawable()).getCreatedFromResId());
        assertEquals(1000000, app.prefs.getInt("level_hs_1", -1));
    }
}
