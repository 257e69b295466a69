/*
 * Loads a level through BaseLevel calls: score, eleven rock pairs, twenty-two wave timings, wet
 * sand, item values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level13 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 191 is the wave sum below: 8×4 + 8.5×6 + 9×12 = 32 + 51 + 108.
        setScore(191);

        placeRocks(new int[][] {
            {0, 2}, {1, 4}, {2, 6}, {3, 2}, {3, 5}, {4, 1}, {4, 4}, {5, 3},
            {5, 6}, {6, 2}, {7, 4}
        });

        // Twenty-two waves: four at 8.0, six at 8.5, twelve at 9.0.
        scheduleWaves(new float[] {
            8.0f, 8.0f, 8.0f, 8.0f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 9.0f, 9.0f,
            9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f
        });

        // The 157 item entries that follow, over 22 waves, come to just over 7 each, since 154
        // would be exactly 7, and so lie between spawnItems' 6 and 8.
        addWetSand();

        // Counts 10+20+20+5+12+18+24+20+15+12+1 equal the array length 157; keep both in step.
        spawnItems(6, 8, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(new int[157], 2, 10), 8, 20), 13, 20), 3, 5),
            4, 12), 6, 18), 7, 24), 9, 20), 10, 15), 12, 12), 11, 1));

        addSeagull(4800, 6800);
    }
}
