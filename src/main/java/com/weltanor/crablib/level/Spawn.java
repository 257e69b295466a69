package com.weltanor.crablib.level;

// an item placed in a wave: pixel position, registered texture and item type

public final class Spawn {

    /**
     * The texture is the one registered for the item type.
     */
    public Spawn(int x, int y, int textureId, int itemType) {

        this.x = x;
        this.y = y;
        this.textureId = textureId;
        this.itemType = itemType;
    }

    public int x, y, textureId, itemType;
}
