/*
 * Sets up a level in load through inherited BaseLevel calls: base load first, then score, six rock
 * cells, seventeen wave timings, wet sand, item spawns and a seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level04 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(187);

        placeRocks(new int[][] {
            {0, 1}, {1, 6}, {3, 3}, {4, 3}, {5, 3}, {7, 6}
        });

        scheduleWaves(new float[] {
            10.5f, 10.5f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.0f,
            11.0f, 11.0f, 11.0f, 11.0f, 11.0f, 11.5f, 11.5f
        });

        addWetSand();

        // Counts 17, 10, 68, 38 and 20 total 153, the array length.
        spawnItems(8, 10, fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[153], 2, 17), 0, 10), 1, 68), 3, 38), 4, 20));

        addSeagull(7000, 9000);
    }
}
