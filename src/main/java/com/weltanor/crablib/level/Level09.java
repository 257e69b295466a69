/*
 * Loads a level through BaseLevel calls: score, ten rock pairs, twenty wave timings, wet sand,
 * item values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level09 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 186 is the wave sum below: 9×12 + 9.5×4 + 10×4 = 108 + 38 + 40.
        setScore(186);

        placeRocks(new int[][] {
            {0, 4}, {0, 6}, {1, 1}, {2, 5}, {3, 3}, {4, 2}, {4, 4}, {4, 6},
            {6, 2}, {6, 3}
        });

        // Twenty waves: twelve at 9.0, four at 9.5, four at 10.0.
        scheduleWaves(new float[] {
            9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f,
            9.5f, 9.5f, 9.5f, 9.5f, 10.0f, 10.0f, 10.0f, 10.0f
        });

        // The 160 item entries that follow, over 20 waves, come to 8 apiece, midway between
        // spawnItems' 7 and 9; the innermost fillArray, value 2, runs first and the single value 5
        // entry runs last.
        addWetSand();

        // Counts 20+20+5+10+20+30+24+20+10+1 equal the array length 160, the same total as
        // Level08.
        spawnItems(7, 9, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(new int[160], 2, 20), 8, 20), 0, 5), 1, 10), 3, 20),
            4, 30), 6, 24), 7, 20), 9, 10), 5, 1));

        addSeagull(5500, 8000);
    }
}
