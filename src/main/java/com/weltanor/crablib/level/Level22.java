package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level22 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(188);

        placeRocks(new int[][] {
            {0, 1}, {0, 5}, {1, 3}, {1, 5}, {2, 1}, {2, 3}, {3, 1}, {3, 3}, {3, 5},
            {4, 1}, {4, 5}, {5, 3}, {5, 5}, {6, 1}, {6, 3}, {7, 1}, {7, 5}
        });

        // Same twenty-eight wave timings as Level23: sixteen at 6.5, then twelve at 7.0.
        scheduleWaves(new float[] {
            6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f,
            6.5f, 6.5f, 6.5f, 6.5f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f,
            7.0f, 7.0f, 7.0f, 7.0f
        });

        addWetSand();

        // Counts add up to 112 as in Level23; only the single entries differ, here 11, 15
        // and 19.
        spawnItems(3, 5, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[112], 17, 10), 21, 18), 12, 5), 14, 10), 16, 20),
            18, 21), 20, 15), 22, 10), 11, 1), 15, 1), 19, 1));

        addSeagullDelayed(3500, 4500, 1);
    }
}
