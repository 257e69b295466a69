/*
 * Mutable drawing state for one sprite: position, size, sheet, animation cell, angle, visibility
 * and 20 DigitDisplay slots. Each public constructor chains to the private one, which fills all 20
 * slots, so none is null afterwards.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.render.TextureSheet;

public final class Sprite
        implements Cloneable
{
    public int frameCount = 0;
    public int frameDelay = 0;
    public int frameIndex = 0;
    public int height;
    public TextureSheet image;
    public float angle;
    public float offsetY;
    public int screenX;
    public int screenY;
    public boolean visible = true;
    public int width;
    /**
     * Twenty slots, each filled by the private constructor.
     */
    public DigitDisplay[] digitDisplays = new DigitDisplay[20];
    public int displayCount = 0;
    public float rotation;

    private Sprite()
    {
        for (int i = 0; i < 20; i++) {
            digitDisplays[i] = new DigitDisplay();
        }
    }

    public Sprite(int x, int y, int width, int height, boolean visible, TextureSheet texture) {
        this();
        this.screenX = x; this.screenY = y;
        this.width = width; this.height = height;
        this.visible = visible;
        this.image = texture;
    }

    public Sprite(int x, int y, int width, int height, TextureSheet texture) {
        this();
        this.screenX = x; this.screenY = y;
        this.width = width; this.height = height;
        this.frameIndex = 0;
        this.image = texture;
    }
    /**
     * Places the sprite at 0,0 with frameCount 7 and frameDelay 4; the other constructors leave
     * both at 0.
     */
    public Sprite(int width, int height, TextureSheet sheet)
    {
        this();
        this.screenX = 0;
        this.screenY = 0;
        this.width = width;
        this.height = height;
        this.frameCount = 7;
        this.frameDelay = 4;
        this.image = sheet;
    }

    /**
     * ignoreParam is not read; the byte only gives this overload its own signature, and visible
     * stays true.
     */
    public Sprite(int x, int y, int width, int height, TextureSheet texture,byte ignoreParam) {
        this();
        this.screenX = x; this.screenY = y;
        this.width = width; this.height = height;
        this.image = texture;
    }

    /**
     * Object.clone copies fields one by one, so a clone shares the image and the digitDisplays
     * array with the original.
     */
    @Override
    protected final Object clone()
            throws CloneNotSupportedException
    {
        return super.clone();
    }
}
