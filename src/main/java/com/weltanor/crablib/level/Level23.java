/*
 * Loads a level through BaseLevel calls: score, eighteen rock pairs, twenty-eight wave timings,
 * wet sand, item values and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level23 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 188 is the wave sum below: 6.5×16 + 7×12 = 104 + 84.
        setScore(188);

        placeRocks(new int[][] {
            {0, 3}, {1, 1}, {1, 2}, {1, 4}, {1, 5}, {2, 1}, {2, 5}, {3, 0}, {3, 3}, {3, 4},
            {3, 6}, {4, 2}, {5, 1}, {5, 5}, {6, 1}, {6, 2}, {6, 4}, {6, 5}
        });

        // Twenty-eight waves: sixteen at 6.5, then twelve at 7.0.
        scheduleWaves(new float[] {
            6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f, 6.5f,
            6.5f, 6.5f, 6.5f, 6.5f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f,
            7.0f, 7.0f, 7.0f, 7.0f
        });

        // The 112 item entries that follow, over 28 waves, come to 4 apiece, midway between
        // spawnItems' 3 and 5; fillArray calls nest innermost first, so value 17 is written first.
        addWetSand();

        // Counts 10+18+5+10+20+21+15+10+1+1+1 equal the array length 112; the three single entries
        // use values 11, 19 and 23.
        spawnItems(3, 5, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[112], 17, 10), 21, 18), 12, 5), 14, 10), 16, 20),
            18, 21), 20, 15), 22, 10), 11, 1), 19, 1), 23, 1));

        addSeagullDelayed(3500, 4500, 2);
    }
}
