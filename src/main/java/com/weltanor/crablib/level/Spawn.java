package com.weltanor.crablib.level;

// an item placed in a wave: pixel position, registered texture and item type

public final class Spawn {

    /**
     * Stored as sprite = x, frame = type, value = entry.
     */
    public Spawn(int x, int y, int type, int entry) {

        sprite = x;
        this.y = y;
        frame = type;
        value = entry;
    }

    public int sprite, y, frame, value;
}
