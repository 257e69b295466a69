/*
 * Loads a level through BaseLevel calls: score, eleven rock pairs, twenty-two wave timings, wet
 * sand, item values and seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level12 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(191);

        // Both numbers of every pair here lie between 1 and 6.
        placeRocks(new int[][] {
            {1, 2}, {1, 6}, {2, 5}, {3, 1}, {3, 3}, {3, 4}, {4, 3}, {4, 4}, {4, 6},
            {5, 2}, {6, 5}
        });

        // Twenty-two waves: four at 8.0, five at 8.5, thirteen at 9.0.
        scheduleWaves(new float[] {
            8.0f, 8.0f, 8.0f, 8.0f, 8.5f, 8.5f, 8.5f, 8.5f, 8.5f, 9.0f, 9.0f, 9.0f,
            9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f, 9.0f
        });

        // The 154 item entries that follow, over 22 waves, come to 7 apiece, midway between
        // spawnItems' 6 and 8; nested fillArray calls run innermost first, value 2 first and value
        // 11 last.
        addWetSand();

        // Counts 20+24+5+15+20+26+18+15+10+1 equal the array length 154; keep both in step.
        spawnItems(6, 8, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(new int[154], 2, 20), 8, 24), 3, 5), 4, 15),
            6, 20), 7, 26), 9, 18), 10, 15), 12, 10), 11, 1));

        addSeagull(5000, 7000);
    }
}
