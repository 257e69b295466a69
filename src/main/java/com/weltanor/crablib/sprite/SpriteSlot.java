package com.weltanor.crablib.sprite;

import com.weltanor.crablib.level.Grid;
import com.weltanor.crablib.level.Spawn;

/**
 * The type Sprite slot.
 */
public final class SpriteSlot {
	/**
	 * The Sprite.
	 */
	public SeagullSprite sprite;
	/**
	 * The Time.
	 */
	public long	time;

	/**
	 * The Fragments.
	 */
	public Spawn[]	fragments = new Spawn[10];
	/**
	 * The Count.
	 */
	public int count	= 0;

	/**
	 * The Layer.
	 */
	public Grid	layer;

	/**
	 * Instantiates a new Sprite slot.
	 *
	 * @param time   the time
	 * @param sprite the sprite
	 */
	public SpriteSlot(long time, SeagullSprite sprite) {
		// Only time and sprite are set here, so layer stays null. fragments is a fixed array of
		// 10, and count starts at 0.
		this.time = time;
		this.sprite = sprite;
	}

}
