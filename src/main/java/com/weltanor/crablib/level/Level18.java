/*
 * Level 18 setup after the shared load: timer 188, eighteen rocks and 25 waves of 7 to 8 seconds.
 * It has 150 items whose run lengths add up exactly to the array size, and each wave is topped up
 * to five before the rest are scattered.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level18 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        setScore(188);

        placeRocks(new int[][] { {0,2}, {0,4}, {1,1}, {1,5}, {2,0}, {2,3}, {2,6}, {3,0}, {3,2}, {3,4}, {3,6}, {4,0}, {4,3}, {4,6}, {5,1}, {5,5}, {6,2}, {6,4} });
        scheduleWaves(new float[] { 7,7,7,7,7,7,7,7,7,7,7,7.5f,7.5f,8,8,8,8,8,8,8,8,8,8,8,8 });
        addWetSand();

        spawnItems(5, 7, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(new int[150], 13, 10), 17, 15), 9, 10), 10, 20), 12, 38), 14, 25), 16, 20), 18, 10), 11, 1), 15, 1));
        addSeagullDelayed(4000, 5500, 2);
    }
}
