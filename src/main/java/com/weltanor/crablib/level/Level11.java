/*
 * Loads a level through BaseLevel calls: score, twelve rock pairs, twenty-one wave timings, wet
 * sand, item values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level11 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        // 187 is the wave sum below: 8.5×4 + 9×17 = 34 + 153.
        setScore(187);

        placeRocks(new int[][] {
            {0, 3}, {0, 5}, {0, 6}, {2, 2}, {2, 4}, {3, 3}, {4, 2}, {4, 4},
            {5, 3}, {5, 6}, {6, 1}, {6, 5}
        });

        // Twenty-one waves: four at 8.5, then seventeen at 9.0.
        scheduleWaves(new float[] {
            8.5f, 8.5f, 8.5f, 8.5f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f,
            9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f
        });

        // The 147 item entries that follow, over 21 waves, come to 7 apiece, midway between
        // spawnItems' 6 and 8; the nested fillArray calls run innermost first, so the single value
        // 11 is written last.
        addWetSand();

        // Counts 20+22+5+11+20+15+20+18+15+1 equal the array length 147; keep both in step when
        // editing.
        spawnItems(6, 8, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[147], 2, 20), 8, 22), 1, 5), 3, 11), 4, 20),
            6, 15), 7, 20), 9, 18), 10, 15), 11, 1));

        addSeagull(5000, 7500);
    }
}
