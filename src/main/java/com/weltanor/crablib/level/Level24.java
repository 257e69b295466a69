/*
 * Loads a level through BaseLevel calls: score, fourteen rock pairs, twenty-nine wave timings, wet
 * sand, item values and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level24 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 188 is the wave sum below: 6×7 + 6.5×16 + 7×6 = 42 + 104 + 42.
        setScore(188);

        placeRocks(new int[][] {
            {1, 2}, {1, 5}, {2, 0}, {2, 2}, {2, 6}, {3, 1}, {3, 3}, {4, 3}, {4, 5},
            {5, 0}, {5, 4}, {5, 6}, {6, 1}, {6, 4}
        });

        // Twenty-nine waves: seven at 6.0, sixteen at 6.5, six at 7.0.
        scheduleWaves(new float[] {
            6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f, 6.0f,
            6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f,
            7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f
        });

        // The 116 item entries that follow, over 29 waves, come to 4 apiece, midway between
        // spawnItems' 3 and 5; the four outermost calls write the count-1 values 24, 11, 19 and 23
        // in that order.
        addWetSand();

        // Counts 10+19+5+10+20+21+15+12+1+1+1+1 equal the array length 116; keep both in step when
        // editing.
        spawnItems(3, 5, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[116], 17, 10), 21, 19), 12, 5), 14, 10), 16, 20),
            18, 21), 20, 15), 22, 12), 24, 1), 11, 1), 19, 1), 23, 1));

        addSeagullDelayed(3500, 4500, 3);
    }
}
