/*
 * Loads a level through BaseLevel calls: score, eleven rock pairs, twenty-three wave timings, wet
 * sand, item values and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level14 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 191 is the wave sum below: 7.5×4 + 8×5 + 8.5×10 + 9×4 = 30 + 40 + 85 + 36.
        setScore(191);

        placeRocks(new int[][] {
            {0, 4}, {1, 1}, {2, 1}, {2, 3}, {3, 1}, {3, 3}, {3, 5}, {4, 3},
            {5, 5}, {6, 2}, {6, 4}
        });

        // Twenty-three waves: four at 7.5, five at 8.0, ten at 8.5, four at 9.0.
        scheduleWaves(new float[] {
            7.5f, 7.5f, 7.5f, 7.5f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.5f, 8.5f, 8.5f,
            8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 9.0f, 9.0f, 9.0f, 9.0f
        });

        // The 161 item entries that follow, over 23 waves, come to 7 apiece, midway between
        // spawnItems' 6 and 8; no entries get value 2 here, and the first call writes value 8.
        addWetSand();

        // Counts 20+26+6+15+20+27+20+15+10+1+1 equal the array length 161; keep both in step.
        spawnItems(6, 8, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[161], 8, 20), 13, 26), 4, 6), 6, 15), 7, 20), 9, 27), 10, 20), 12, 15),
            14, 10), 5, 1), 11, 1));

        addSeagullDelayed(4500, 6500, 2);
    }
}
