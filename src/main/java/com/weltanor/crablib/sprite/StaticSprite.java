package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crablib.render.TextureSheet;

/**
 * The type Static sprite.
 */
public class StaticSprite extends AnimatedSprite {

	/**
	 * Instantiates a new Static sprite.
	 *
	 * @param game the game
	 */
	public StaticSprite(GameManager game) {
		// This constructor registers no texture and sets no state. It uses z-order 10.
		super(game, 10, 1);
	}

	/**
	 * Instantiates a new Static sprite.
	 *
	 * @param game   the game
	 * @param resId  the res id
	 * @param x      the x
	 * @param y      the y
	 * @param zOrder the z order
	 */
	public StaticSprite(GameManager game, int resId, int x, int y, int zOrder) {
		super(game, zOrder, 1);
		this.textureIds[0] = TextureRegistry.registerGrid(game,
				resId, 0);
		final TextureSheet sheet = TextureRegistry
				.getSheet(this.textureIds[0]);
		// The sprite takes its size from the texture sheet, so it always matches the image.
		this.setState(new Sprite(x, y, sheet.width, sheet.height, sheet,
				(byte) 0));
	}

	/**
	 * Instantiates a new Static sprite.
	 *
	 * @param game    the game
	 * @param resId   the res id
	 * @param x       the x
	 * @param y       the y
	 * @param visible the visible
	 * @param zOrder  the z order
	 */
	public StaticSprite(GameManager game, int resId, int x, int y,
			boolean visible, int zOrder) {
		super(game, zOrder, 1);
		this.textureIds[0] = TextureRegistry.registerGrid(game,
				resId, 0);
		final TextureSheet sheet = TextureRegistry
				.getSheet(this.textureIds[0]);
		// This is the same as the constructor above, except that the starting visibility is given
		// explicitly.
		this.setState(new Sprite(x, y, sheet.width, sheet.height, visible,
				sheet));
	}

	/**
	 * Returning true here goes with the empty update below, since this sprite does no per-frame
	 * work.
	 */
	@Override
	public final boolean isStatic() {
		return true;
	}

	@Override
	public final void update(final PlayStats statistics) {
	}
}
