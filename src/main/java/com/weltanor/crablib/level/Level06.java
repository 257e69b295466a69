/*
 * Sets up a level through BaseLevel calls: score, seven rock pairs, wave timings, wet sand, item
 * values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level06 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 192 is the wave sum below: 9.5×6 + 10×4 + 10.5×8 + 11 = 57 + 40 + 84 + 11.
        setScore(192);

        placeRocks(new int[][] {
            {2, 1}, {2, 3}, {2, 4}, {2, 5}, {4, 3}, {5, 2}, {5, 4}
        });

        // Nineteen waves: six at 9.5, four at 10.0, eight at 10.5, one at 11.0.
        scheduleWaves(new float[] {
            9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 10.0f, 10.0f, 10.0f, 10.0f,
            10.5f, 10.5f, 10.5f, 10.5f, 10.5f, 10.5f, 10.5f, 10.5f, 11.0f
        });

        // The 171 item entries that follow, over the 19 waves, come to 9 apiece, midway between
        // spawnItems' 8 and 10.
        addWetSand();

        // Counts 19+5+28+58+46+14+1 equal the array length 171.
        spawnItems(8, 10, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(new int[171], 2, 19), 0, 5), 1, 28), 3, 58), 4, 46), 6, 14), 5, 1));

        addSeagull(6500, 8500);
    }
}
