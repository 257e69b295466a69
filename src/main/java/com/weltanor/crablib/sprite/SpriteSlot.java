package com.weltanor.crablib.sprite;

import com.weltanor.crablib.level.Grid;
import com.weltanor.crablib.level.Spawn;

/**
 * The type Sprite slot.
 */
public final class SpriteSlot {
	/**
	 * The wave that brings the items.
	 */
	public WaveFrontSprite wave;
	/**
	 * The Time.
	 */
	public long	time;

	/**
	 * The items the wave brings.
	 */
	public Spawn[]	spawns = new Spawn[10];
	/**
	 * The Count.
	 */
	public int count	= 0;

	/**
	 * The grid the items are placed on.
	 */
	public Grid	grid;

	/**
	 * Instantiates a new Sprite slot.
	 *
	 * @param time   the time
	 * @param wave the wave
	 */
	public SpriteSlot(long time, WaveFrontSprite wave) {
		// Only time and wave are set here, so grid stays null. spawns is a fixed array of 10, and
		// count starts at 0.
		this.time = time;
		this.wave = wave;
	}

}
