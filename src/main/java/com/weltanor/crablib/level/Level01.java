package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class Level01 extends BaseLevel {

    @Override
    public final void load(GameManager game) {
        super.load(game);

        setScore(174);

        placeRocks(new int[][] { {2,2}, {4,5}, {6,3} });
        scheduleWaves(new float[] { 14, 14, 14.5f, 14.5f, 14.5f, 14.5f, 14.5f, 14.5f, 14.5f, 14.5f, 15, 15 });
        addWetSand();

        // 70 + 50 = 120 entries fill the array exactly, ten for each of the twelve waves.
        spawnItems(10, 10, fillArray(fillArray(new int[120], 0, 70), 1, 50));
        addSeagull(8000, 10000);
    }
}
