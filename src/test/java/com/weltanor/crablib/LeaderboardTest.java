/*
 * Drives the leaderboard flow under Robolectric. Other players' scores are seeded through
 * ScoreStore and local level highscores are written to app.prefs. LevelSelect's Submit button and
 * upload box then send a score, and Rank shows the player's position, the top list and a name
 * search. Each click that reaches the store is followed by waitForReply before anything is read.
 * The second test swaps ScoreStore's static client for one that fails on every call and puts the
 * original back in a finally block.
 */
package com.weltanor.crablib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.services.simpledb.AmazonSimpleDB;
import com.amazonaws.services.simpledb.model.Attribute;
import com.weltanor.crabnrolllite.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.List;

import static com.weltanor.crablib.LevelSelectTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Submitting a level's high score to the leaderboard, and the rank screen that reads it. */
public class LeaderboardTest extends HostTest {

    /**
     * Blocks until the dialog shown last is hidden, which these tests take as the sign that the
     * store has answered; getLatestDialog gives null if no dialog was shown, so a dialog must
     * appear first.
     */
    private static void waitForReply() throws InterruptedException {
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing(), 50, 100);
    }

    /**
     * Returns the value of the first attribute with the given name from an untyped list of
     * SimpleDB Attribute objects, or null when none matches; a list holding Score_4=00100 gives
     * "00100" for Score_4.
     */
    private static String score(List attributes, String name) {
        for (Object attribute : attributes)
            if (((Attribute) attribute).getName().equals(name))
                return ((Attribute) attribute).getValue();
        return null;
    }

    /**
     * Gives every level below the target a highscore of 10 and the target the given score, which
     * opens the target's row under the unlock rule; unlockTo(3, 300) writes level_hs_0 to
     * level_hs_2 as 10 and level_hs_3 as 300.
     */
    private void unlockTo(int level, int score) {
        for (int i = 0; i < level; i++)
            app.prefs.edit().putInt("level_hs_" + i, 10).commit();
        app.prefs.edit().putInt("level_hs_" + level, score).commit();
    }

    @Test
    public void submitStoresTheScoreUnderAFreeName() throws Exception {
        // Another uuid already owns the name Lb-Taken, with a score under key 4, the key used
        // below for level index 3.
        ScoreStore.saveScore("Lb-Taken", "4", 100, "1", "uuid-of-another-player");
        unlockTo(3, 300);
        // The pending-submit flag and the last used name set up what the Submit button and the
        // name field show below.
        app.prefs.edit().putBoolean("level_submit_3", true).putString("player_name", "Lb-Old").commit();
        LevelSelect screen = Robolectric.buildActivity(LevelSelect.class).setup().get();
        View submit = LevelSelectTest.row(screen, 3).findViewById(R.id.Submit);
        View button = screen.findViewById(R.id.Button3);
        EditText name = screen.findViewById(R.id.PlayerName);

        // Tag 0 marks the row's score as not yet submitted; only a successful upload turns it to
        // 1.
        assertEquals(0, submit.getTag());
        submit.performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.HighscoreUploadBox).getVisibility());
        assertEquals("Lb-Old", name.getText().toString());
        assertTrue(button.isEnabled());
        // An empty name disables the upload button, so a blank name cannot be sent.
        name.setText("");
        assertFalse(button.isEnabled());

        // A name owned by another player is refused: the field is cleared, its hint says the name
        // is in use, that player's stored 00100 is unchanged and the tag stays 0.
        name.setText("Lb-Taken");
        button.performClick();
        waitForReply();
        assertEquals("", name.getText().toString());
        assertEquals(screen.getString(R.string.EnterNameInUse), name.getHint().toString());
        // Scores are stored zero-padded to five digits, 100 as 00100, so string comparison in the
        // store orders them like numbers.
        assertEquals("00100", score(ScoreStore.getPlayerScore("Lb-Taken", "4"), "Score_4"));
        assertEquals(0, submit.getTag());

        // A free name succeeds: the box shows the confirmation and the store holds 300 under key
        // 4. The tag turns 1, the name is kept for the level in level_pn_3 and the pending flag is
        // cleared.
        name.setText("Lb-Submitter");
        button.performClick();
        waitForReply();
        assertEquals(screen.getString(R.string.ScoreSubmitted), text(screen.findViewById(R.id.HighscoreUploadBox), R.id.DialogInfo));
        assertEquals(300, (int) Integer.valueOf(score(app.getLevelScores("Lb-Submitter"), "Score_4")));
        assertEquals(1, submit.getTag());
        assertEquals("Lb-Submitter", app.prefs.getString("level_pn_3", ""));
        assertFalse(app.prefs.getBoolean("level_submit_3", true));
    }

    @Test
    public void rankShowsPositionTopListAndSearch() throws Exception {
        // Three other players on level index 20, key 21, with 500, 300 and 100 points around the
        // local 400.
        ScoreStore.saveScore("Lb-First", "21", 500, "1", "u1");
        ScoreStore.saveScore("Lb-Third", "21", 300, "1", "u3");
        ScoreStore.saveScore("Lb-Fourth", "21", 100, "1", "u4");
        unlockTo(20, 400);
        app.game.level = 20;
        app.game.points = 400;
        assertTrue(app.savePlayerName("Lb-Me"));
        // The rank rests on the count of strictly higher scores.
        assertEquals(0, app.getLevelRank(500));
        assertEquals(1, app.getLevelRank(400));
        // 99 is beaten by 500, 400, 300 and 100, giving 4; 400 only by 500, giving 1; nothing
        // beats 500, giving 0.
        assertEquals(4, app.getLevelRank(99));
        // An unreachable leaderboard gives -1 and saves nothing.
        Field client = ScoreStore.class.getDeclaredField("client");
        client.setAccessible(true);
        Object reachable = client.get(null);
        // A dynamic proxy implementing AmazonSimpleDB throws AmazonServiceException from every
        // method, so each store call fails as a service error would.
        client.set(null, Proxy.newProxyInstance(AmazonSimpleDB.class.getClassLoader(), new Class[] {AmazonSimpleDB.class},
                (proxy, method, args) -> { throw new AmazonServiceException("unreachable"); }));
        try {
            assertEquals(-1, app.getLevelRank(400));
            assertFalse(app.savePlayerName("Lb-Offline"));
        } finally {
            // The field is static, so without this restore a failed assertion would leave the
            // failing client in place for every later test.
            client.set(null, reachable);
        }
        // The failed save of Lb-Offline left level 20's stored name at Lb-Me.
        assertEquals("Lb-Me", app.prefs.getString("level_pn_20", ""));

        LevelSelect list = Robolectric.buildActivity(LevelSelect.class).setup().get();
        // Level is reset to 0 so the check below proves that the click on row 20's Submit itself
        // set it; here Submit starts the RANK action instead of showing the upload box.
        app.game.level = 0;
        LevelSelectTest.row(list, 20).findViewById(R.id.Submit).performClick();
        assertEquals(app.getPackageName() + ".RANK", shadowOf(list).getNextStartedActivity().getAction());
        assertEquals(20, app.game.level);

        Rank rank = Robolectric.buildActivity(Rank.class).setup().get();
        waitForReply();
        View root = rank.getWindow().getDecorView();
        // Lb-Me's 400 has one higher score, 500, so it shows at position 2.
        assertEquals("2.", text(root, R.id.PlayerPosition));
        assertEquals("400 Points", text(root, R.id.PlayerPoints));
        assertFalse(text(root, R.id.PlayerTimestamp).isEmpty());
        ViewGroup top = rank.findViewById(R.id.BestPlayerContainer);
        // The top list runs by score, 500, 400, 300 and 100.
        String[] names = {"Lb-First", "Lb-Me", "Lb-Third", "Lb-Fourth"};
        for (int i = 0; i < names.length; i++) {
            assertEquals((i + 1) + ".", text(top.getChildAt(i), R.id.Position));
            assertEquals(names[i], text(top.getChildAt(i), R.id.Name));
            assertEquals(View.VISIBLE, top.getChildAt(i).getVisibility());
        }
        assertEquals("500 Points", text(top.getChildAt(0), R.id.Score));
        // The container holds at least 100 rows; those past the four scores are hidden, checked at
        // indexes 4 and 99.
        assertEquals(View.GONE, top.getChildAt(4).getVisibility());
        assertEquals(View.GONE, top.getChildAt(99).getVisibility());

        ((TextView) rank.findViewById(R.id.PlayerName)).setText("Lb-Third");
        // Searching a stored name moves the position block to that player: 300 has 500 and 400
        // above it, so it shows 3.
        rank.findViewById(R.id.Search).performClick();
        waitForReply();
        assertEquals("3.", text(root, R.id.PlayerPosition));
        assertEquals("300 Points", text(root, R.id.PlayerPoints));

        ((TextView) rank.findViewById(R.id.PlayerName)).setText("Lb-Nobody");
        // An unknown name shows SearchNotFound in place of the position and leaves the points
        // empty.
        rank.findViewById(R.id.Search).performClick();
        waitForReply();
        assertEquals(rank.getString(R.string.SearchNotFound), text(root, R.id.PlayerPosition));
        assertEquals("", text(root, R.id.PlayerPoints));
    }
}
