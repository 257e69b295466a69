package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;

/**
 * The type Base sprite.
 */
public abstract class BaseSprite {

	/**
	 * The drawing order: entries are sorted by it, lowest first.
	 */
	public int zOrder = 0;

	/**
	 * The name the entry is registered under.
	 */
	public String name;

	/**
	 * A reference to the game.
	 */
	public final GameManager game;

	/**
	 * Instantiates a new Base sprite.
	 *
	 * @param game the game
	 */
	public BaseSprite(final GameManager game) {
		// game is final, so a sprite stays bound to the GameManager it was built with. Subclasses
		// look up shared objects through it by name, such as "WaveManager".
		this.game = game;
	}

	/**
	 * Is static boolean.
	 *
	 * @return the boolean
	 */
	public abstract boolean isStatic();

	/**
	 * Update.
	 *
	 * @param statistics the statistics
	 */
	public abstract void update(final PlayStats statistics);

	/**
	 * Is visible boolean.
	 *
	 * @return the boolean
	 */
	public abstract boolean isVisible();
}
