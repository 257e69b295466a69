/*
 * Level 15 setup after the shared load: timer 186, twelve rocks and 23 waves of 7.5 to 8.5 seconds
 * in random order. Its 138 items are built by fillArray, with run lengths adding up exactly to the
 * array size, and each wave is topped up to five items.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level15 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        setScore(186);

        placeRocks(new int[][] { {0,2}, {0,4}, {0,6}, {1,0}, {2,3}, {2,4}, {3,0}, {3,5}, {4,2}, {5,3}, {5,4}, {6,6} });
        scheduleWaves(new float[] { 7.5f,7.5f,7.5f,7.5f,8,8,8,8,8,8,8,8,8,8,8,8.5f,8.5f,8.5f,8.5f,8.5f,8.5f,8.5f,8.5f });
        addWetSand();

        spawnItems(5, 7, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(new int[138], 8, 20), 13,26), 6, 10), 7, 15), 9, 20), 10, 20), 12, 15), 14, 10), 11, 1), 15, 1));
        addSeagullDelayed(4500, 6000, 2);
    }
}
