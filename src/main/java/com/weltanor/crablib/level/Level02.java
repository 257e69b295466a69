/*
 * Loads a level through BaseLevel calls, in this order: base setup, score, rock pairs, wave
 * timings, wet sand, item values and a seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level02 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        // 182 is the sum of the wave values below: 12.5×2 + 13×10 + 13.5×2 = 25 + 130 + 27.
        setScore(182);

        placeRocks(new int[][] { {1,1}, {3,4}, {5,2}, {7,5} });
        scheduleWaves(new float[] { 12.5f, 12.5f, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13.5f, 13.5f });
        addWetSand();

        // 14 + 80 + 46 = 140 entries fill the array exactly. The 14 of type 2 are dealt out first.
        spawnItems(10, 10, fillArray(fillArray(fillArray(new int[140], 2, 14), 0, 80), 1, 46));
        addSeagull(7500, 9500);
    }
}
