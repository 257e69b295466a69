/*
 * Loads a level through BaseLevel calls: score, thirteen rock pairs, twenty-six wave timings, wet
 * sand, item values and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level20 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 185 is the wave sum below: 7×20 + 7.5×6 = 140 + 45.
        setScore(185);

        placeRocks(new int[][] {
            {0, 2}, {0, 3}, {0, 5}, {0, 6}, {2, 2}, {3, 0}, {3, 3}, {3, 5}, {4, 2},
            {4, 4}, {5, 0}, {5, 3}, {5, 5}
        });

        // Same twenty-six wave timings as Level21: twenty at 7.0, six at 7.5.
        scheduleWaves(new float[] {
            7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f,
            7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.5f, 7.5f, 7.5f, 7.5f,
            7.5f, 7.5f
        });

        // The 130 item entries that follow, over 26 waves, come to 5 apiece, midway between
        // spawnItems' 4 and 6; the count-1 values 5, 11 and 19 come from the three outermost
        // calls.
        addWetSand();

        // Counts 10+16+11+15+25+25+15+10+1+1+1 equal the array length 130; the innermost fillArray
        // runs first.
        spawnItems(4, 6, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[130], 13, 10), 17, 16), 10, 11), 12, 15), 14, 25), 16, 25), 18, 15), 20, 10),
            5, 1), 11, 1), 19, 1));

        addSeagullDelayed(3500, 5000, 1);
    }
}
