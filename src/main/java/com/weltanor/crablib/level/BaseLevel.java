/*
 * Sets up a beach level. load registers the common sprites, the single WaveManager and its first
 * Grid in the GameManager. Subclasses then call the protected helpers to set the timer, place
 * rocks, schedule waves and spread items over the wave slots. Every helper needs load to have run
 * first, because they use the stored game and look up the "WaveManager" and "score" entries it
 * registers. placeRocks marks cells taken in the manager's grids, and item placement checks that
 * same list, so rocks must be placed before spawnItems.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.sprite.BeachTiles;
import com.weltanor.crablib.sprite.BurstSprite;
import com.weltanor.crablib.sprite.CrabBody;
import com.weltanor.crablib.sprite.CrabHead;
import com.weltanor.crablib.sprite.CursorAim;
import com.weltanor.crablib.sprite.CursorSprite;
import com.weltanor.crablib.sprite.HudText;
import com.weltanor.crablib.sprite.MagicBackgroundSprite;
import com.weltanor.crablib.sprite.RockSprite;
import com.weltanor.crablib.sprite.ScoreHud;
import com.weltanor.crablib.sprite.ScoreSprite;
import com.weltanor.crablib.sprite.SeagullShadow;
import com.weltanor.crablib.sprite.WaveFrontSprite;
import com.weltanor.crablib.sprite.SeagullSprite2;
import com.weltanor.crablib.sprite.SinkingEffect;
import com.weltanor.crablib.sprite.SpriteSlot;
import com.weltanor.crablib.sprite.StaticSprite;
import com.weltanor.crablib.sprite.SwirlSprite;
import com.weltanor.crablib.sprite.TutorialScript;
import com.weltanor.crablib.sprite.WaveManager;
import com.weltanor.crablib.sprite.WetSandSprite;
import com.weltanor.crablib.render.ScreenMath;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

import java.util.ArrayList;

public abstract class BaseLevel implements Level {

    /**
     * Registers the wet sand sprite under the name "wave_wet"; it takes nothing from the level's
     * own data.
     */
    protected final void addWetSand() {

        WetSandSprite wave = new WetSandSprite(game);
        game.addEntry(wave, "wave_wet");
    }

    /**
     * Writes the same value to the game's elapsed field and to the ScoreHud's timeLeft; the
     * "score" entry is only registered at the end of load, so this must be called after load.
     */
    protected final void setScore(int score) {

        game.elapsed = score;
        ((ScoreHud) game.getEntry("score")).timeLeft = score;
    }

    /**
     * The seagull gets a value drawn by randomInRange between i and j, and the delayed variant
     * below also passes k through. Both register under the one name "seagull", which TutorialLevel
     * reads back.
     */
    protected final void addSeagull(int i, int j) {

        SeagullSprite2 seagull = new SeagullSprite2(game, RandomUtil.randomInRange(i, j));
        game.addEntry(seagull, "seagull");
    }

    protected final void addSeagullDelayed(int i, int j, int k) {

        SeagullSprite2 seagull = new SeagullSprite2(game, RandomUtil.randomInRange(i, j), k);
        game.addEntry(seagull, "seagull");
    }

    /**
     * Spreads the item types in nums over the wave slots in three passes. First the priority types
     * go out one per slot in turn, then the other types until each slot holds i1 items. Last, any
     * leftovers go out at random, each slot taking one on a coin flip while it holds fewer than
     * 10. j1 only sets the manager's maxItems.
     */
    protected final void spawnItems(int i1, int j1, int nums[]) {

        // One registered texture per raw resource, indexed by item type, so every value in nums
        // must be below ScoreSprite.rawResIds.length.
        int ints[] = new int[ScoreSprite.rawResIds.length];
        waveManager.maxItems = j1;
        for(int l1 = 0; l1 < ScoreSprite.rawResIds.length; l1++)
            ints[l1] = TextureRegistry.registerGrid(game, ScoreSprite.rawResIds[l1], 0);

        // Ten ScoreSprite objects, named item0 to item9, fill the manager's scores array.
        for(int i2 = 0; i2 < 10; i2++) {

            ScoreSprite scoresprite = new ScoreSprite(game, i2);
            waveManager.scores[i2] = scoresprite;
            game.addEntry(scoresprite, (new StringBuilder()).append("item").append(String.valueOf(i2)).toString());
        }

        // item types 13, 8, 17, 21 and 2 are handed out first, one per slot in turn
        ArrayList list = new ArrayList();
        ArrayList list1 = new ArrayList();
        for(int j2 = 0; j2 < nums.length; j2++)
            if(nums[j2] == 13 || nums[j2] == 8 || nums[j2] == 17 || nums[j2] == 21 || nums[j2] == 2)
                list1.add(Integer.valueOf(nums[j2]));
            else
                list.add(Integer.valueOf(nums[j2]));

        WaveManager wavemanager = (WaveManager) game.getEntry("WaveManager");
        // Repeats whole passes over the slots until the priority list is empty; each slot gets its
        // own Grid the first time it is reached.
        while(list1.size() > 0)
            for(int i3 = 0; i3 < wavemanager.slotCount; i3++) {

                SpriteSlot spriteslot = wavemanager.slots[i3];
                if(spriteslot.grid == null)
                    spriteslot.grid = new Grid();
                if(list1.size() > 0)
                    placeItem(list1, spriteslot, wavemanager, ints);
            }

        // Tops every slot up to i1 items, and a slot already at or above i1 gets none. In Level15
        // the twenty 8s and twenty-six 13s go out first, then each slot is filled to five.
        for(int k2 = 0; k2 < wavemanager.slotCount; k2++) {

            SpriteSlot spriteslot1 = wavemanager.slots[k2];
            if(spriteslot1.grid == null)
                spriteslot1.grid = new Grid();
            for(int l2 = spriteslot1.count; l2 < i1; l2++)
                placeItem(list, spriteslot1, wavemanager, ints);
        }

        // The loop condition re-checks the list on every pass, and the inner check stops placing
        // once the list runs empty partway through a pass.
        for(; list.size() > 0; list.size())
            for(int j3 = 0; j3 < wavemanager.slotCount; j3++) {

                SpriteSlot spriteslot2 = wavemanager.slots[j3];
                if(RandomUtil.randomInRange(0, 1) == 1 && spriteslot2.count < 10 && list.size() > 0)
                    placeItem(list, spriteslot2, wavemanager, ints);
            }
    }

    /**
     * Stores the GameManager for the helpers and creates the WaveManager with one Grid in its
     * grids list, which placeRocks draws from and pickCell checks against. Pools of 10 swirls, 10
     * sinking effects, 3 magic backgrounds and 20 bursts go into the manager's arrays and are also
     * registered under indexed names.
     */
    @Override
    public void load(GameManager g) {

        game = g;

        // The TutorialScript entry is added only when the runtime type is TutorialLevel.
        if(this instanceof TutorialLevel)
            game.addEntry(new TutorialScript(game), "tutorial");

        waveManager = new WaveManager(g);
        waveManager.grids.add(new Grid());
        g.addEntry(waveManager, "WaveManager");

        for(int i = 0; i < 10; i++) {
            SwirlSprite swirlsprite = new SwirlSprite(g);
            waveManager.swirls[i] = swirlsprite;
            g.addEntry(swirlsprite, (new StringBuilder()).append("swirl").append(String.valueOf(i)).toString());
        }

        for(int j = 0; j < 10; j++) {
            SinkingEffect sinkingeffect = new SinkingEffect(g);
            waveManager.sinkings[j] = sinkingeffect;
            g.addEntry(sinkingeffect, (new StringBuilder()).append("beachsink").append(String.valueOf(j)).toString());
        }

        g.addEntry(new StaticSprite(g, R.raw.crab_glow_v2, 0, 0, false, 89), "crab_glow");
        g.addEntry(new CrabBody(g), "crab");
        g.addEntry(new CrabHead(g), "crabhead");
        g.addEntry(new BeachTiles(g), "beach");
        // The upper bound of the inlay loop below is redrawn on every pass, so the loop runs until
        // k first exceeds a fresh draw from 0 to 5. Each inlay goes to a random column and to a
        // random row turned into pixels as row * 64 + 16.
        int ai[] = new int[5];
        ai[0] = R.raw.beach_inlay_1;
        ai[1] = R.raw.beach_inlay_2;
        ai[2] = R.raw.beach_inlay_3;
        ai[3] = R.raw.beach_inlay_4;
        ai[4] = R.raw.beach_inlay_5;

        // a random number of beach inlays at random cells
        for(int k = 0; k <= RandomUtil.randomInRange(0, 5); k++)
            g.addEntry(new StaticSprite(g, RandomUtil.pick(ai), ScreenMath.cellToPixel(RandomUtil.randomInRange(0, 8)), RandomUtil.randomInRange(0, 6) * 64 + 16, 11), (new StringBuilder()).append("beach_inlay_").append(String.valueOf(k)).toString());

        for(int l = 0; l < 3; l++) {

            MagicBackgroundSprite magicbackgroundsprite1 = new MagicBackgroundSprite(g);
            waveManager.magics[l] = magicbackgroundsprite1;
            // name is set before addEntry, which registers the sprite under it.
            waveManager.magics[l].name = (new StringBuilder()).append("magic_item").append(String.valueOf(l)).toString();
            g.addEntry(magicbackgroundsprite1, magicbackgroundsprite1.name);
        }

        for(int i1 = 0; i1 < 20; i1++) {

            BurstSprite burstsprite = new BurstSprite(g);
            waveManager.bursts[i1] = burstsprite;
            g.addEntry(burstsprite, (new StringBuilder()).append("effect").append(String.valueOf(i1)).toString());
        }

        g.addEntry(new CursorAim(g), "cursor_aim");
        g.addEntry(new StaticSprite(g, R.raw.cave_v2, 0, 224, 100), "cave");
        g.addEntry(new StaticSprite(g, R.raw.cave_glow, 0, 224, false, 101), "cave_glow");
        g.addEntry(new SeagullShadow(g), "seagullshadow");
        g.addEntry(new StaticSprite(g, R.raw.cursormarker_down_v0, 104, 464, 110), "cursormarker_down");
        g.addEntry(new StaticSprite(g, R.raw.cursormarker_up_v0, 104, 0, 110), "cursormarker_up");
        g.addEntry(new StaticSprite(g, R.raw.scores_v3, 2, 2, 120), "scores");
        g.addEntry(new StaticSprite(g, R.raw.wavetimer, 728, 5, 120), "wavetimer_background");
        g.addEntry(new HudText(g, R.raw.numbers_v5), "textpoints");
        g.addEntry(new HudText(g, R.raw.numbers_score), "textscore");
        g.addEntry(new StaticSprite(g, R.raw.cursorbar_v4, 0, -3, false, 140), "cursor_bar");
        g.addEntry(new CursorSprite(g), "cursor");
        g.addEntry(new StaticSprite(g, R.raw.seagull_backgr_v1, 728, 411, 160), "seagull_background");
        g.addEntry(new ScoreHud(g), "score");
    }

    /**
     * Draws a random list index, then asks the slot's grid for a free cell that is not taken in
     * the manager's grids. It records a Spawn at that cell with the texture registered for the
     * item type and marks the cell taken, so later picks skip it. If no cell is found, nothing
     * changes and the item stays in the list.
     */
    protected void placeItem(ArrayList list, SpriteSlot slot, WaveManager manager, int[] ints) {

        int i = RandomUtil.randomInRange(0, list.size() - 1);
        Cell cell = slot.grid.pickCell(manager.grids);
        if (cell != null) {

            // Example: a cell in row 2 gives y = 2 * 64 + 16 = 144, and x comes from
            // ScreenMath.cellToPixel of the column.
            Spawn spawn = new Spawn(ScreenMath.cellToPixel(cell.col), cell.row * 64 + 16, ints[ ((Integer)list.get(i)).intValue() ], ((Integer) list.get(i)).intValue());
            slot.spawns[slot.count] = spawn;
            slot.count++;
            list.remove(i);
            cell.free = false;
        }
    }

    /**
     * Registers the four wave front sprites, then hands each duration to the manager exactly once
     * in random order, converted from seconds to milliseconds, so 7.5 becomes 7500.
     */
    protected final void scheduleWaves(float[] floats) {

        game.addEntry(new WaveFrontSprite(game, R.raw.wave_v7_1), "wave1");
        game.addEntry(new WaveFrontSprite(game, R.raw.wave_v7_2), "wave2");
        game.addEntry(new WaveFrontSprite(game, R.raw.wave_v7_3), "wave3");
        game.addEntry(new WaveFrontSprite(game, R.raw.wave_v7_4), "wave4");

        ArrayList list = new ArrayList();
        for(int i = 0; i < floats.length; i++)
            list.add(Float.valueOf(floats[i]));

        // add the waves in random order, seconds to milliseconds
        for(int j = 0; j < floats.length; j++) {

            Float float1 = (Float) list.get(RandomUtil.randomInRange(0, list.size() - 1));
            ((WaveManager) game.getEntry("WaveManager")).addSlot(float1.floatValue() * 1000);
            // remove(Object) drops only the first equal Float, so duplicate durations are each
            // used once and the list shrinks by one on each pass.
            list.remove( float1 );
        }
    }

    /**
     * The grid index is drawn once from the manager's grids, and every rock goes into that grid.
     * Each pair is a column and a row within 0 to 7 and 0 to 6; pairs outside that range throw
     * ArrayIndexOutOfBoundsException. The rock's texture and size share the index j. A rock at
     * {2,3} is registered as "rock23", and its cell is marked taken so items avoid it.
     */
    protected final void placeRocks(int[][] nums) {

        WaveManager wavemanager = (WaveManager) game.getEntry("WaveManager");
        int cellGridIndex = RandomUtil.randomInRange(0, wavemanager.grids.size() - 1);
        for(int i = 0; i < nums.length; i++) {

            Grid grid = (Grid) wavemanager.grids.get(cellGridIndex);
            Cell cell = grid.getCell(nums[i][0], nums[i][1]);
            int j = RandomUtil.randomInRange(0, RockSprite.resIds.length - 1);
            RockSprite rocksprite = new RockSprite(game, RockSprite.resIds[j], ScreenMath.cellToPixel(cell.col), cell.row * 64 + 16, RockSprite.sizes[j]);
            wavemanager.rocks[wavemanager.rockCount] = rocksprite;
            wavemanager.rockCount++;
            game.addEntry(rocksprite, (new StringBuilder()).append("rock").append(String.valueOf(cell.col)).append(String.valueOf(cell.row)).toString());
            cell.free = false;
        }
    }

    // writes k into the next l positions, continuing where the previous call stopped
    protected final int[] fillArray(int[] ints, int k, int l) {

        // fillPos persists between calls, so nested calls fill consecutive runs. In Level15 the
        // innermost call writes 8 into positions 0 to 19 and the next writes 13 into 20 to 45.
        // Writing past the array's end throws ArrayIndexOutOfBoundsException.
        for(int i = 0; i < l; i++) {

            ints[fillPos] = k;
            fillPos++;
        }

        return ints;
    }

    /**
     * Next index fillArray writes to; it starts at 0 for each level object.
     */
    private int fillPos;
    /**
     * Shared with subclasses; TutorialLevel sets its interval after super.load.
     */
    protected WaveManager waveManager;
    private GameManager game;

    public BaseLevel() {
        fillPos = 0;
    }
}
