package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

/**
 * The type Burst sprite.
 */
public final class BurstSprite extends AnimatedSprite {

	/**
	 * Instantiates a new Burst sprite.
	 *
	 * @param game the game
	 */
	public BurstSprite(GameManager game) {
		// Sheet i feeds frames[i]. Every sheet has 8 frames except magic_glitter_v1, which has 16.
		super(game, 112, 5);
		this.textureIds[0] = TextureRegistry.registerSheet(game,
				R.raw.itemcollect_v0, 0, 8, 1);
		this.textureIds[1] = TextureRegistry.registerSheet(game,
				R.raw.water_vapour_v0, 0, 8, 1);
		this.textureIds[2] = TextureRegistry.registerSheet(game,
				R.raw.glitzer_effect, 0, 8, 1);
		this.textureIds[3] = TextureRegistry.registerSheet(game,
				R.raw.magic_glitter_v1, 0, 16, 1);
		this.textureIds[4] = TextureRegistry.registerSheet(game,
				R.raw.dust_explosion, 0, 8, 1);

		this.setState(new Sprite(-100, -100, 64, 64,
				TextureRegistry.getSheet(this.textureIds[0])));
		this.frames = new Frame[5];
		this.frames[0] = new Frame(0, 0, 7, false, 8, -1);
		this.frames[1] = new Frame(1, 1, 7, false, 8, -1);
		this.frames[2] = new Frame(2, 2, 7, false, 8, -1);
		// Only this entry uses 15 where the others use 7, in line with its 16-frame sheet.
		this.frames[3] = new Frame(3, 3, 15, false, 8, -1);
		this.frames[4] = new Frame(4, 4, 7, false, 8, -1);
		this.frameIndex = 0;
	}

	private float scale = 1.0f;

	/**
	 * Play at.
	 *
	 * @param animation the animation
	 * @param x         the x
	 * @param y         the y
	 * @param dScale    the d scale
	 */
	public final void playAt(int animation, int x, int y, float dScale) {
		// The size is scaled up here and divided by the latest scale when the burst ends. Width
		// and height return to their starting size only if one playAt runs per burst.
		this.scale = dScale;
		this.beginWrite().width *= dScale;
		this.beginWrite().height *= dScale;
		this.beginWrite().screenX = x;
		this.beginWrite().screenY = y;
		this.beginWrite().visible = true;
		this.frameIndex = animation;
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		if (this.readState().visible) {

			// The burst ends on the last frame once its tick is back to 0. Rewinding current to
			// min lets the same animation play again.
			if (this.frames[frameIndex].current == this.frames[frameIndex].max
					&& this.frames[frameIndex].tick == 0) {
				this.beginWrite().visible = false;
				this.beginWrite().width /= this.scale;
				this.beginWrite().height /= this.scale;
				this.frames[frameIndex].current = this.frames[frameIndex].min;
			} else {
				animate(statistics);
			}
		}
	}
}
