package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crabnrolllite.R;

/**
 * The type Rock sprite.
 */
public final class RockSprite extends StaticSprite {
	/**
	 * The constant resIds.
	 */
	public static final int[] resIds = new int[] {
			R.raw.rockv1_1,
			R.raw.rockv1_2,
			R.raw.rockv1_3,
            R.raw.rockv1_4,
			R.raw.rockv1_5,
			R.raw.rockv1_6,
			R.raw.rockv1_7,
			R.raw.rockv1_8,
			};
	/**
	 * The constant sizes.
	 */
	public static final int[] sizes = new int[] {
		11,
		19,
		13,
		17,
		16,
		19,
		19,
		11
	};
	/**
	 * Instantiates a new Rock sprite.
	 *
	 * @param game   the game
	 * @param resId  the res id
	 * @param x      the x
	 * @param y      the y
	 * @param radius the radius
	 */
	public RockSprite(GameManager game, int resId, int x, int y, int radius) {
		// Rocks are always created visible at z-order 70. radius replaces the hit radius.
		// RockSprite.resIds and sizes are parallel, with 8 entries each.
		super(game, resId, x, y, true, 70);
		this.hitRadius = radius;
	}
}
