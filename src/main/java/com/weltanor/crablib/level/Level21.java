/*
 * Loads a level through BaseLevel calls: score, twelve rock pairs, twenty-six wave timings, wet
 * sand, item values and a delayed seagull.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level21 extends BaseLevel
{
    @Override
    public final void load(final GameManager gameManager)
    {
        super.load(gameManager);

        setScore(187);

        // The first numbers of these pairs run from 0 to 7, the second from 0 to 6.
        placeRocks(new int[][] {
            {0, 3}, {2, 2}, {2, 3}, {3, 0}, {3, 1}, {3, 4}, {4, 2}, {4, 5}, {4, 6}, {5, 3},
            {5, 4}, {7, 3}
        });

        // Twenty-six waves: twenty at 7.0, then six at 7.5.
        scheduleWaves(new float[] {
            7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f,
            7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.0f, 7.5f, 7.5f, 7.5f, 7.5f,
            7.5f, 7.5f
        });

        // The 135 item entries that follow, over 26 waves, average about 5.2 each, between
        // spawnItems' 4 and 6; the three outermost calls write the count-1 values 5, 15 and 19.
        addWetSand();

        // Counts 10+17+10+15+25+30+15+10+1+1+1 equal the array length 135; keep both in step when
        // editing.
        spawnItems(4, 6, fillArray(fillArray(fillArray(fillArray(fillArray(
        fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(
            new int[135], 17, 10), 21, 17), 10, 10), 12, 15), 14, 25), 16, 30), 18, 15), 20, 10),
            5, 1), 15, 1), 19, 1));

        addSeagullDelayed(3500, 4500, 1);
    }
}
