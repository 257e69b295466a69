/*
 * Level 17 setup after the shared load: timer 185, fourteen rocks and 24 waves of 7 to 8 seconds.
 * Of its 144 items, the 20 of type 13 and 28 of type 17 are placed first, then each wave is topped
 * up to five.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level17 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        setScore(185);

        placeRocks(new int[][] { {0,3}, {1,1}, {1,5}, {2,2}, {2,4}, {3,3}, {3,6}, {4,3}, {4,6}, {5,2}, {5,4}, {6,1}, {6,5}, {7,3} });
        scheduleWaves(new float[] { 7,7,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,8,8,8,8,8,8,8,8,8,8,8,8 });
        addWetSand();

        spawnItems(5, 7, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(new int[144], 13, 20), 17, 28), 7, 8), 9, 20), 10, 25), 12, 21), 14, 10), 16, 10), 11, 1), 15, 1));
        addSeagullDelayed(4000, 5500, 1);
    }
}
