/*
 * Plays a looping swirl animation while ready is false. Clearing ready starts it at frame 0, and
 * every 8 ticks the frame advances, looping from 18 back to 11. Setting finishing plays it
 * backward, one frame per 8 ticks, down to frame 0; it then hides the swirl and sets ready again.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crabnrolllite.R;
import com.weltanor.crablib.render.TextureRegistry;

/**
 * The type Swirl sprite.
 */
public final class SwirlSprite extends AnimatedSprite {

	/**
	 * The Ready.
	 */
	public boolean ready = true;
	/**
	 * The Finishing.
	 */
	public boolean finishing = false;
	/**
	 * -1 means the animation has not started since ready was last cleared. The first update then
	 * stamps the current tick count here.
	 */
	private long startTime = -1;

	/**
	 * Instantiates a new Swirl sprite.
	 *
	 * @param game the game
	 */
	public SwirlSprite(GameManager game) {
		super(game, 60, 1);
		this.textureIds[0] = TextureRegistry.registerSheet(game, R.raw.swirl_v1,
				0, 16, 2);
		this.setState(new Sprite(-100, -100, 64, 64, false, TextureRegistry
				.getSheet(this.textureIds[0])));
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		if (!ready) {
			if (startTime == -1) {
				startTime = statistics.ticks;
				this.beginWrite().visible = true;
				this.beginWrite().frameIndex = 0;
			} else if (statistics.ticks >= startTime + 8) {
				startTime = statistics.ticks;

				if (this.finishing && this.readState().frameIndex > 0) {
					this.beginWrite().frameIndex--;
				} else if (this.finishing && this.readState().frameIndex == 0) {
					this.ready = true;
					this.finishing = false;
					this.startTime = -1;
					this.beginWrite().visible = false;
				} else if (!this.finishing && this.readState().frameIndex == 18) {
					this.beginWrite().frameIndex = 11;
				} else {
					this.beginWrite().frameIndex++;
				}
			}
		}
	}
}
