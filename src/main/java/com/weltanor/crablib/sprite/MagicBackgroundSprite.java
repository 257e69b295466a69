/*
 * Shows a timed power-up icon and holds a matching flag on the game while it lasts. Other code
 * sets type, baseY and pendingStart; the next update picks the image and duration for type 5, 11,
 * 15, 19 or 23, raises that type's game flag and records startedAt. Later updates clear the flag
 * and hide the icon once the duration has passed. In the last 5 seconds they blink it, and before
 * that they fire a burst from WaveManager under the icon on every fifth second.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crabnrolllite.R;
import com.weltanor.crablib.render.TextureRegistry;

/**
 * The type Magic background sprite.
 */
public final class MagicBackgroundSprite extends AnimatedSprite {

	/**
	 * The Type.
	 */
	public int	type;
	private int	duration;
	/**
	 * The Pending start.
	 */
	public boolean pendingStart	= false;
	private boolean	ended		= false;
	private WaveManager	waveManager;

	/**
	 * The constant yPositions.
	 */
	public static final int[] yPositions = new int[] {
		296, 208, 120 };
	/**
	 * The Base y.
	 */
	public int baseY = 120;
	/**
	 * 0 means no effect is running. The timing branch only runs while this is above 0 and ended is
	 * false.
	 */
	private long startedAt		= 0;
	private int lastBeatSecond;

	/**
	 * Instantiates a new Magic background sprite.
	 *
	 * @param game the game
	 */
	public MagicBackgroundSprite(GameManager game) {
		super(game, 110, 5);

		this.textureIds[0] = TextureRegistry.registerGrid(game,
				R.raw.magic_anchor_backgr_v0, 0);
		this.textureIds[1] = TextureRegistry.registerGrid(game,
				R.raw.magic_blend_backgr_v0, 0);
		this.textureIds[2] = TextureRegistry.registerGrid(game,
				R.raw.magic_medicine_backgr_v0, 0);
		this.textureIds[3] = TextureRegistry.registerGrid(game,
				R.raw.magic_double_backgr_v0, 0);
		this.textureIds[4] = TextureRegistry.registerGrid(game,
				R.raw.magic_guide_backgr_v0, 0);
		this.setState(new Sprite(728, this.baseY, 64, 64,
				false, TextureRegistry.getSheet(this.textureIds[0])));

		// The WaveManager entry is read once, when the sprite is built, and reused for every
		// burst.
		this.waveManager = (WaveManager) game.getEntry("WaveManager");
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		if (this.pendingStart) {
			this.pendingStart = false;
			// baseY is copied into the position on each start, so changing it only takes effect
			// with the next pendingStart.
			this.beginWrite().screenY = this.baseY;
			this.startedAt = statistics.totalTime;
			this.ended = false;
			final int type2 = this.type;
			switch (type2) {
				case 5:
					this.beginWrite().image = TextureRegistry.getSheet(this.textureIds[0]);
					this.duration = 30000;
					this.game.ended = true;
					break;
				case 11:
					this.beginWrite().image = TextureRegistry.getSheet(this.textureIds[1]);
					this.duration = 30000;
					this.game.finished = true;
					break;
				case 15:
					this.beginWrite().image = TextureRegistry.getSheet(this.textureIds[2]);
					this.duration = 30000;
					this.game.started = true;
					break;
				case 19:
					this.beginWrite().image = TextureRegistry.getSheet(this.textureIds[3]);
					this.duration = 15000;
					this.game.doubleScore = true;
					break;
				case 23:
					this.beginWrite().image = TextureRegistry.getSheet(this.textureIds[4]);
					this.duration = 25000;
					this.game.loaded = true;
					break;
				// Any other type keeps the previous image and duration and sets no flag, but the
				// icon is still made visible below.
				default:
					break;
			}
			this.beginWrite().visible = true;
		} else if (this.startedAt > 0 && !this.ended) {
			// Example: started at 10000 with duration 30000, the flag is cleared and the icon
			// hidden on the first update after 40000.
			if (statistics.totalTime > this.startedAt + this.duration) {
				final int type = this.type;
				switch (type) {
					case 5:
						this.game.ended = false;
						break;
					case 11:
						this.game.finished = false;
						break;
					case 15:
						this.game.started = false;
						break;
					case 19:
						this.game.doubleScore = false;
						break;
					case 23:
						this.game.loaded = false;
						break;
					default:
						break;
				}
				this.startedAt = 0;
				this.ended = true;
				this.beginWrite().visible = false;
			} else {
				// Inside the last 5000 ms, visibility follows the parity of the quotient by 500,
				// so the icon toggles every 500 ms.
				if (statistics.totalTime > this.startedAt + this.duration - 5000L) {
					if ((int) ((statistics.totalTime - this.startedAt
							+ this.duration - 5000L) / 500) % 2 == 0) {
						this.beginWrite().visible = false;
					} else {
						this.beginWrite().visible = true;
					}
				} else if ((int) ((statistics.totalTime - this.startedAt) / 1000L) != this.lastBeatSecond) {
					// A burst fires only when the elapsed whole second is a multiple of 5.
					// lastBeatSecond is stored only then, so each such second fires once.
					if ((int) ((statistics.totalTime - this.startedAt) / 1000L) % 5 == 0) {
						// Burst animation 3 is played at 0.75 scale, 24 pixels lower than the
						// icon's top.
						this.waveManager.nextBurst().playAt(3,
								this.readState().screenX, this.readState().screenY + 24,
								0.75f);
						this.lastBeatSecond = (int) ((statistics.totalTime - this.startedAt) / 1000L);
					}
				}
			}
		}
	}
}
