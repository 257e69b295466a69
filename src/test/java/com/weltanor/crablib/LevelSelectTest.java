/*
 * Checks LevelSelect's level rows, which are built from the level_hs_N highscores in app.prefs,
 * and the item presenter box that a row's item button or first Play opens. Each test writes the
 * prefs before building the activity, because the rows are filled from them when it is created.
 * The static helpers row and text are also used by LeaderboardTest.
 */
package com.weltanor.crablib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltanor.crablib.sprite.ScoreSprite;
import com.weltanor.crabnrolllite.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The level list: numbers, stored scores, the unlock rule and the item presenter. */
public class LevelSelectTest extends HostTest {

    /**
     * Row N is the Nth child of LevelContainer, counting levels from 0, so row(screen, 3) is the
     * row labelled 4.
     */
    static View row(LevelSelect screen, int level) {
        return ((ViewGroup) screen.findViewById(R.id.LevelContainer)).getChildAt(level);
    }

    /**
     * A null or non-TextView result for the id fails with a NullPointerException or
     * ClassCastException rather than an assertion message.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowNumbersScoresAndUnlockAfterAScore() {
        // Row 1 gets an explicit 0 and row 2 gets 50 while row 1 has none, to test the unlock rule
        // on a locked row.
        app.prefs.edit().putInt("level_hs_0", 120).putInt("level_hs_1", 0).putInt("level_hs_2", 50).commit();
        LevelSelect screen = Robolectric.buildActivity(LevelSelect.class).setup().get();

        for (int i = 0; i < 25; i++) {
            assertEquals(String.valueOf(i + 1), text(row(screen, i), R.id.Level));
            assertEquals(i == 0 ? "120" : i == 2 ? "50" : "0", text(row(screen, i), R.id.HighScoreScore));
            // Each row unlocks by the score of the row above, even a locked one with a score.
            assertEquals("row " + i, i < 2 || i == 3, row(screen, i).findViewById(R.id.Play).isEnabled());
        }
    }

    @Test
    public void firstPlayPresentsTheItemThenNextPlayStartsTheLevel() {
        // Scores for rows 0 to 4 open rows up to 5, and row 5 itself stays unplayed so its first
        // Play goes through the presenter.
        for (int i = 0; i < 5; i++)
            app.prefs.edit().putInt("level_hs_" + i, 10).commit();
        LevelSelect screen = Robolectric.buildActivity(LevelSelect.class).setup().get();
        View box = screen.findViewById(R.id.ItemPresenterBox);
        String[] names = screen.getResources().getStringArray(R.array.item_names);
        String[] infos = screen.getResources().getStringArray(R.array.item_descriptions);

        // The item button of level 2 shows its item with OK, which closes it.
        row(screen, 1).findViewById(R.id.ItemButton).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(names[1], text(box, R.id.ItemTitle));
        assertEquals("60 Points", text(box, R.id.ItemPoints));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonOK).getVisibility());
        // With OK shown, the box's Play is hidden, so this view only informs.
        assertEquals(View.GONE, screen.findViewById(R.id.ButtonPlay).getVisibility());
        screen.findViewById(R.id.ButtonOK).performClick();
        assertEquals(View.GONE, box.getVisibility());

        // Level 6 holds a magic item and was never played: Play presents it first.
        row(screen, 5).findViewById(R.id.Play).performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        // The image is matched by the resource it was created from, the item drawable at index 5.
        assertEquals(ScoreSprite.drawableResIds[5],
                shadowOf(((ImageView) screen.findViewById(R.id.PresenterItem)).getDrawable()).getCreatedFromResId());
        assertEquals(names[5], text(box, R.id.ItemTitle));
        assertEquals(screen.getString(R.string.MagicItem), text(box, R.id.ItemPoints));
        assertEquals(infos[5], text(box, R.id.ItemInfo));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ButtonPlay).getVisibility());
        // Presenting writes 0 as row 5's score where there was none before, and starts no activity
        // yet.
        assertEquals(0, app.prefs.getInt("level_hs_5", -1));
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Play in the box starts PLAY_LEVEL with game.level 5 and app.screen 4, and hides the box.
        screen.findViewById(R.id.ButtonPlay).performClick();
        assertEquals(app.getPackageName() + ".PLAY_LEVEL", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(5, app.game.level);
        assertEquals(4, app.screen);
        assertEquals(View.GONE, box.getVisibility());

        // Row 2's Play starts its level directly, without the presenter.
        row(screen, 2).findViewById(R.id.Play).performClick();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(app.getPackageName() + ".PLAY_LEVEL", shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(2, app.game.level);
    }
}
