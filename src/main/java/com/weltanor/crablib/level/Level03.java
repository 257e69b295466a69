/*
 * Fills in a level through BaseLevel calls that each set one part: score, rocks, waves, wet sand,
 * items and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level03 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        // 192 equals the wave sum below: 11.5×2 + 12×12 + 12.5×2 = 23 + 144 + 25.
        setScore(192);

        placeRocks(new int[][] { {1,1}, {1,5}, {3,3}, {6,4}, {7,2} });
        scheduleWaves(new float[] { 11.5f, 11.5f, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12, 12.5f, 12.5f });
        addWetSand();

        // 16 + 40 + 68 + 20 = 144 entries fill the array exactly. The 16 of type 2 are dealt out
        // first.
        spawnItems(8, 10, fillArray(fillArray(fillArray(fillArray(new int[144], 2, 16), 0, 40), 1, 68), 3, 20));
        addSeagull(7000, 9500);
    }
}
