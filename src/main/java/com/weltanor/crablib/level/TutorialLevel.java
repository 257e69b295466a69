/*
 * Tutorial setup: the shared load, two green screen overlays, a timer of 600, two rocks, seven
 * 20-second waves and a fixed item list. placeItem is overridden so items are placed in list order
 * instead of at random.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.sprite.SeagullSprite2;
import com.weltanor.crablib.sprite.SpriteSlot;
import com.weltanor.crablib.sprite.StaticSprite;
import com.weltanor.crablib.sprite.WaveManager;
import com.weltanor.crablib.render.ScreenMath;
import com.weltanor.crabnrolllite.R;

import java.util.ArrayList;

public final class TutorialLevel extends BaseLevel {

    @Override
    public final void load(GameManager game) {

        super.load(game);

        game.addEntry(new StaticSprite(game, R.raw.screen_green_v0, 0, 0, false, 12), "screen_green");
        game.addEntry(new StaticSprite(game, R.raw.screen_green_v0, 0, 0, false, 12), "screen_green2");

        setScore(600);

        placeRocks(new int[][] { {7,3}, {4,1} });

        // Set on the manager created by super.load, before any waves are scheduled.
        super.waveManager.interval = 400000L;
        scheduleWaves(new float[] { 20, 20, 20, 20, 20, 20, 20 });
        addWetSand();

        // Fourteen items, all type 0 except two of type 2. Type 2 is a priority type, so those two
        // go first, one each to the first two slots. The twelve zeros then bring each of the seven
        // slots up to two items.
        int[] items = new int[14];
        items[8] = 2;
        items[11] = 2;
        spawnItems(2, 2, items);
        // The seagull must be registered here, because the next line reads it back by name to set
        // its first attack time.
        addSeagull(300000, 400000);

        ((SeagullSprite2) game.getEntry("seagull")).attackTimes[0] = 600000L;
    }

    // takes items in list order instead of at random
    @Override
    protected final void placeItem(ArrayList list, SpriteSlot slot, WaveManager manager, int[] ints) {

        Cell cell = slot.grid.pickCell(manager.grids);

        if(cell != null) {

            // Takes the head of the list; if pickCell finds no cell, the head stays for the next
            // call.
            Spawn spawn = new Spawn(ScreenMath.cellToPixel(cell.col), cell.row * 64 + 16, ints[((Integer) list.get(0)).intValue()], (Integer) list.get(0));
            slot.spawns[slot.count] = spawn;
            slot.count++;
            list.remove(0);
            cell.free = false;
        }
    }
}
