/*
 * Sets up a level in load through inherited BaseLevel calls: base load, score, nine rock cells,
 * wave timings, wet sand, item spawns and a seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level08 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(190);

        placeRocks(new int[][] {
            {1, 3}, {2, 3}, {3, 4}, {4, 2}, {4, 3}, {4, 4}, {4, 6}, {6, 1}, {6, 2}
        });

        scheduleWaves(new float[] {
            9.0f, 9.0f, 9.0f, 9.0f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f, 9.5f,
            9.5f, 9.5f, 9.5f, 9.5f, 10.0f, 10.0f, 10.0f, 10.0f
        });

        addWetSand();

        // Counts 20, 20, 5, 15, 25, 35, 24, 15 and 1 total 160, the array length.
        spawnItems(7, 9, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(new int[160], 2, 20), 8, 20), 0, 5), 1, 15), 3, 25), 4, 35), 6, 24),
            7, 15), 5, 1));

        addSeagull(6000, 8000);
    }
}
