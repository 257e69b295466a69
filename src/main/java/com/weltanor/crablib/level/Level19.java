/*
 * Level 19 setup after the shared load: timer 190, fourteen rocks and 26 waves of 7 to 8 seconds.
 * It has 130 items, each wave is topped up to four, and 6 goes to the manager's maxItems.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level19 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        setScore(190);

        placeRocks( new int[][] { {1,2}, {1,4}, {2,0}, {2,5}, {3,2}, {3,4}, {4,0}, {4,3}, {5,0}, {5,2}, {5,4}, {5,5}, {6,2}, {6,4} });
        scheduleWaves( new float[] { 7,7,7,7,7,7,7,7,7,7,7,7,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,7.5f,8,8 });
        addWetSand();

        spawnItems(4, 6, fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(fillArray(new int[130], 13, 10), 17, 16), 9, 7), 10, 15), 12, 20), 14, 30), 16, 20), 18, 10), 5, 1), 19, 1));
        addSeagullDelayed(4000, 5000, 2);
    }
}
