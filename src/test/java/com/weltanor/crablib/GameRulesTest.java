/*
 * Each test starts a level through PlayLevel, stops its loop with saveResult(5), and then calls
 * update and swapStates itself, so the results do not depend on thread timing. Sprites are written
 * through beginWrite and read through readState, and a write shows in readState only after
 * swapStates; that is why every setup and every update is followed by a swap. The shared PlayStats
 * carries the play clock and the touch window, which the tests move forward by hand. Only the
 * sinking test lets the loop run on, and it waits for the loop through waitFor.
 */
package com.weltanor.crablib;

import android.os.Looper;
import android.view.MotionEvent;

import com.weltanor.crablib.level.Grid;
import com.weltanor.crablib.sprite.BaseSprite;
import com.weltanor.crablib.sprite.CrabBody;
import com.weltanor.crablib.sprite.DigitDisplay;
import com.weltanor.crablib.sprite.HudText;
import com.weltanor.crablib.sprite.MagicBackgroundSprite;
import com.weltanor.crablib.sprite.RockSprite;
import com.weltanor.crablib.sprite.ScoreSprite;
import com.weltanor.crablib.sprite.SeagullShadow;
import com.weltanor.crablib.sprite.WaveFrontSprite;
import com.weltanor.crablib.sprite.SeagullSprite2;
import com.weltanor.crablib.sprite.SinkingEffect;
import com.weltanor.crablib.sprite.WaveManager;
import com.weltanor.crablib.sprite.WetSandSprite;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Game rules, run by hand on a loaded level whose loop has ended: scoring items, waves, rocks,
 * the seagull, and the loading of every level.
 */
public class GameRulesTest extends HostTest {
    /**
     * Set again by each load, with playStart 0 and totalTime 1000; tests add to totalTime to let
     * play time pass.
     */
    private final PlayStats stats = new PlayStats();
    private GameManager game;
    private WaveManager waves;
    private CrabBody crab;

    private PlayLevel load(int level) throws InterruptedException {
        app.game.level = level;
        PlayLevel activity = Robolectric.buildActivity(PlayLevel.class).setup().get();
        game = app.game;
        game.saveResult(5);
        // Gives the loop thread time to stop, so from here on only the test updates sprites.
        Thread.sleep(50); // the loop thread ends
        waves = (WaveManager) game.getEntry("WaveManager");
        crab = (CrabBody) game.getEntry("crab");
        stats.playStart = 0;
        stats.totalTime = 1000;
        return activity;
    }

    @Test
    public void everyLevelLoads() throws Exception {
        PlayLevel activity = load(1);
        // The tutorial goes last, so its message reaches PlayLevel while it is loaded.
        for (int level = 24; level >= 0; level--) {
            // Each level is ended, and the loop given time to stop, before start loads the next
            // one into the same activity.
            game.saveResult(5);
            Thread.sleep(30);
            game.level = level;
            game.start(activity);
            // For each level: at most 150 entries, each entry found again by its own name, and
            // zOrder never falling from one entry to the next.
            assertTrue(game.entryCount <= 150);
            for (int i = 0; i < game.entryCount; i++) {
                BaseSprite entry = game.entries[i];
                assertSame(entry, game.getEntry(entry.name));
                assertTrue(i == 0 || game.entries[i - 1].zOrder <= entry.zOrder);
            }
        }
        // Runs the messages the levels posted to the main looper before the last loop is ended.
        shadowOf(Looper.getMainLooper()).idle();
        game.saveResult(5);
    }

    /* Puts the item under the crab's bottom centre (152,432) and lets the crab update. */
    private void eat(ScoreSprite item, int value, int type) {
        item.beginWrite().screenX = 120;
        item.beginWrite().screenY = 400;
        item.beginWrite().visible = true;
        // Swapped before the update so the crab sees the item in its read state; the item's second
        // swap then brings out the invisible state the crab wrote.
        item.swapStates();
        item.value = item.baseValue = value;
        item.itemType = type;
        crab.update(stats);
        crab.swapStates();
        item.swapStates();
        assertFalse(item.readState().visible);
    }

    @Test
    public void itemsScoreAndMagicDoublesForItsTime() throws Exception {
        load(1);
        waves.currentSlot = 0;
        ScoreSprite item = waves.scores[0];
        eat(item, 90, 6);
        assertEquals(90, game.points);
        // The 90 is added first, then the -50 takes the total to 40.
        eat(item, -50, 2);
        assertEquals(40, game.points);
        game.started = true; // medicine
        // With started set, the bad item costs nothing and the points stay at 40.
        eat(item, -50, 2);
        assertEquals(40, game.points);
        game.started = false;

        // Type 19 with value 0 scores nothing but starts the first magic background with that
        // type.
        eat(item, 0, 19);
        MagicBackgroundSprite magic = waves.magics[0];
        assertTrue(magic.pendingStart);
        assertEquals(19, magic.type);
        magic.update(stats);
        assertTrue(game.doubleScore);
        // With doubleScore on, the 90 counts twice: 40 + 180 = 220.
        eat(item, 90, 6);
        assertEquals(220, game.points);
        // 15001 ms more play time ends the double score at the magic's next update.
        stats.totalTime += 15001;
        magic.update(stats);
        assertFalse(game.doubleScore);
    }

    private void place(ScoreSprite item, int x, int value) {
        item.beginWrite().screenX = x;
        item.beginWrite().visible = true;
        item.swapStates();
        item.value = value;
        item.baseValue = 90;
    }

    @Test
    public void waveTakesItemsOfThePreviousWaveIntoWaveScore() throws Exception {
        load(1);
        // Slot 1 makes slot 0 the previous wave, whose scores the front checks.
        waves.currentSlot = 1;
        place(waves.scores[0], 790, 30);
        place(waves.scores[1], 790, 0);
        place(waves.scores[2], 300, 30);
        WaveFrontSprite wave = waves.slots[1].wave;
        wave.resetRequested = true;
        wave.update(stats); // the front moves from 800 to about 779
        for (int i = 0; i < 3; i++)
            waves.scores[i].swapStates();
        // The front at about 778.7 reaches scores with screenX above about 758.7, so both scores
        // at 790 burst and the one at 300 stays; only the first has a positive value, so a single
        // baseValue of 90 is added.
        assertEquals(90, game.bonus);
        assertFalse(waves.scores[0].readState().visible);
        assertFalse(waves.scores[1].readState().visible);
        assertTrue(waves.scores[2].readState().visible);
    }

    @Test
    public void wetSandFollowsTheWaveBackAndRests() throws Exception {
        load(1);
        waves.currentSlot = 0; // the wave rests at 800
        WetSandSprite wet = (WetSandSprite) game.getEntry("wave_wet");
        wet.finished = false;
        // At most 5000 updates. The sand runs down to 150 and back, and since it never passes the
        // front resting at 800, phase 1 runs on until x reaches 800 and finished is set.
        for (int i = 0; i < 5000 && !wet.finished; i++) {
            wet.update(stats);
            wet.swapStates();
        }
        assertTrue(wet.finished);
        assertEquals(800, wet.readState().screenX);
    }

    @Test
    public void gridFindsItsLastFreeCell() {
        Grid grid = new Grid();
        // Every cell in columns 0 to 7 and rows 0 to 6 is marked taken except (0,6).
        for (int col = 0; col <= 7; col++)
            for (int row = 0; row <= 6; row++)
                grid.getCell(col, row).free = col == 0 && row == 6;
        // Thirty picks all return that one free cell.
        for (int i = 0; i < 30; i++)
            assertSame(grid.getCell(0, 6), grid.pickCell(null));
    }

    @Test
    public void aSmallBadValueShowsItsMinus() throws Exception {
        load(1);
        HudText text = (HudText) game.getEntry("textpoints");
        text.showNumber("item0", -5, 4, 100, 100, 3); // as ScoreSprite shows a bad item
        // The display just added is the last one in the write state.
        DigitDisplay display = text.beginWrite().digitDisplays[text.beginWrite().displayCount - 1];
        assertEquals(48, display.digits[2]); // the minus glyph
        assertEquals(40, display.digits[3]); // the 5
    }

    @Test
    public void itemLeftLyingSinksIntoTheSand() throws Exception {
        app.game.level = 1;
        // The loop is not ended here, since the sinking is timed by the running game.
        Robolectric.buildActivity(PlayLevel.class).setup();
        game = app.game;
        waves = (WaveManager) game.getEntry("WaveManager");
        game.setStateAndNotify(1); // paused while the item is laid where a wave left it
        Thread.sleep(50);
        waves.currentSlot = 0;
        ScoreSprite item = waves.scores[0];
        item.beginWrite().screenX = 300;
        item.value = 50;
        item.pending = true;
        game.reset();
        // The loop runs on: the value falls to 0 after 10 s and the sinking starts at the item.
        SinkingEffect sink = waves.sinkings[0];
        // Steps of 500 ms, up to 40 of them, leave room for the value's 10 s fall.
        waitFor(() -> sink.readState().visible, 500, 40);
        assertEquals(300, sink.readState().screenX);
        // Then 1 ms steps, up to 400, until both the item and its sinking are hidden.
        waitFor(() -> !item.readState().visible && !sink.readState().visible, 1, 400);
        game.saveResult(5);
    }

    @Test
    public void rockStopsTheCrab() throws Exception {
        PlayLevel activity = load(1);
        RockSprite rock = waves.rocks[0];
        // The crab's hit point (x+64, y+16) starts 100 px left of the rock's centre.
        int x = rock.readState().screenX + 32 - 164;
        int y = rock.readState().screenY + 16;
        crab.beginWrite().screenX = x;
        crab.beginWrite().screenY = y;
        crab.swapStates();
        int before = game.touchInput.pointIndex;
        // A press that sends the crab 200 px to the right, through the rock.
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x + 264, 480 - (y + 16), 0));
        // The touch window covers exactly the points this press added to touchInput.
        stats.touchStart = before;
        stats.touchEnd = game.touchInput.pointIndex;
        // i == 0 forces one update even if the crab starts out ready; after it the window is
        // emptied so the press is read only once, and ticks moves on with each update.
        for (int i = 0; i < 1000 && (i == 0 || !crab.ready); i++) {
            crab.update(stats);
            crab.swapStates();
            stats.touchStart = stats.touchEnd;
            stats.ticks++;
        }
        assertTrue(crab.ready);
        // The crab stops between 40 and 100 px from where it started, short of the 100 px that
        // would bring its hit point to the rock's centre, and its y stays the same.
        assertTrue(crab.readState().screenX > x + 40 && crab.readState().screenX < x + 100);
        assertEquals(y, crab.readState().screenY);
    }

    /* The seagull attacks and its shadow flies over the beach. */
    private void attack(SeagullShadow shadow) {
        ((SeagullSprite2) game.getEntry("seagull")).active = true;
        // active is cleared first, so the loop runs until the shadow becomes active again, and the
        // points are checked after that.
        shadow.active = false;
        for (int i = 0; i < 1000 && !shadow.active; i++) {
            shadow.update(stats);
            shadow.swapStates();
        }
        assertTrue(shadow.active);
    }

    @Test
    public void seagullCostsPointsUnlessCrabHidesInCave() throws Exception {
        load(1);
        SeagullShadow shadow = (SeagullShadow) game.getEntry("seagullshadow");
        game.points = 100;
        attack(shadow);
        // The attack takes the points from 100 to 50.
        assertEquals(50, game.points);
        // With the crab in its cave, a second attack leaves the points at 50.
        crab.caveReached = true;
        attack(shadow);
        assertEquals(50, game.points);
    }
}
