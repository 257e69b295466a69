/*
 * Loads a level on top of the base setup with BaseLevel calls for score, rocks, waves, wet sand,
 * item values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level05 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 189 equals the sum of the wave values below: 10×9 + 11×9 = 90 + 99.
        setScore(189);

        placeRocks(new int[][] {
            {0, 3}, {0, 5}, {4, 2}, {4, 3}, {4, 4}, {6, 3}
        });

        // Eighteen waves: nine at 10.0, then nine at 11.0.
        scheduleWaves(new float[] {
            10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f, 10.0f,
            11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f
        });

        // The 162 item entries that follow, spread over the 18 waves, come to 9 each, the mean of
        // spawnItems' 8 and 10.
        addWetSand();

        // Counts 18+10+38+67+28+1 equal the array length 162; keep both in step.
        spawnItems(8, 10, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[162], 2, 18), 0, 10), 1, 38), 3, 67), 4, 28), 5, 1));

        addSeagull(6500, 9000);
    }
}
