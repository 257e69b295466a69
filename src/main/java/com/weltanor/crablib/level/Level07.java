/*
 * Sets up a level through BaseLevel calls: score, eight rock pairs, wave timings, wet sand, item
 * values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level07 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 185 is the wave sum below: 9×2 + 9.5×8 + 10×7 + 10.5×2 = 18 + 76 + 70 + 21.
        setScore(185);

        placeRocks(new int[][] {
            {1, 2}, {1, 5}, {2, 6}, {3, 3}, {4, 2}, {4, 4}, {5, 2}, {7, 2}
        });

        // Nineteen waves: two at 9.0, eight at 9.5, seven at 10.0, two at 10.5.
        scheduleWaves(new float[] {
            9.0f, 9.0f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f,
            10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.5f, 10.5f
        });

        // The 152 item entries that follow, over the 19 waves, come to 8 apiece, midway between
        // spawnItems' 7 and 9.
        addWetSand();

        // Counts 19+5+25+37+35+20+10+1 equal the array length 152.
        spawnItems(7, 9, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(new int[152], 2, 19), 0, 5), 1, 25), 3, 37), 4, 35), 6, 20), 7, 10), 5, 1));

        addSeagull(6000, 8500);
    }
}
