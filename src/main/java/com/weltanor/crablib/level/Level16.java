/*
 * Sets up a level in load through inherited BaseLevel calls: base load, score, twelve rock cells,
 * twenty-four wave timings, wet sand, item spawns and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level16 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(189);

        placeRocks(new int[][] {
            {1, 1}, {2, 2}, {2, 4}, {2, 5}, {2, 6}, {3, 2}, {4, 3}, {4, 4},
            {5, 2}, {5, 4}, {6, 1}, {6, 5}
        });

        scheduleWaves(new float[] {
            7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f, 7.5f,
            8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.0f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f
        });

        addWetSand();

        // Counts 20, 28, 8, 20, 25, 21, 10, 10, 1 and 1 total 144, matching the 12 * 12 array
        // length.
        spawnItems(5, 7, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[12 * 12], 8, 20), 13, 28), 7, 8), 9, 20),
            10, 25), 12, 21), 14, 10), 16, 10), 5, 1), 15, 1));

        addSeagullDelayed(4500, 5500, 2);
    }
}
