/*
 * Moves the wet-sand band left from x 800 to 150 and back once per run while finished is false.
 * Phase 0 moves left in steps that grow with the square of the distance past 150. Phase 1 moves
 * right with a cubic step. Reaching 800 sets finished again.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

/**
 * The wet sand that follows each wave up the beach and back.
 */
public final class WetSandSprite extends AnimatedSprite {

	private WaveManager	waveManager;
	private float xPos = 0;
	private float yPos = 0;
	/**
	 * The Finished.
	 */
	public boolean finished = true;
	private int phase = 0;
	private float decay = 0.2f;
	private float cubicFactor = (float) 0.00000001;

	/**
	 * Instantiates a new wet sand sprite.
	 *
	 * @param game the game
	 */
	public WetSandSprite(GameManager game) {
		super(game, 20, 1);

		this.xPos = 800;
		this.yPos = 0;

		this.textureIds[0] = TextureRegistry.registerGrid(game, R.raw.wave_wet01, 0);
		this.setState(
				new Sprite((int) this.xPos, (int) this.yPos, 2560, 512,
						TextureRegistry.getSheet(this.textureIds[0]), (byte) 0));
		this.waveManager = (WaveManager) game.getEntry("WaveManager");
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		if(!finished){
			if (this.xPos > 150.0f && phase == 0) {
				// Example: at x 800 the step is 0.2 + 0.00005 × 650 × 650, about 21.3 pixels; it
				// shrinks toward 0.2 near 150.
				this.xPos -= 0.2f + (0.00005f * (this.xPos - 150.0f) * (this.xPos -
						150.0f));
				// The width shrinks by 2.363 pixels for each pixel x lies left of 800. For
				// example, x 150 gives 2560 − 650 × 2.363, which is 1024.
				this.beginWrite().width = (int) (2560 - (800.0f - this.xPos) * 2.363f);
			} else if (this.xPos <= 150.0f && phase == 0) {
				phase = 1;
			} else if (this.xPos < 800.0f && phase == 1) {

				this.xPos += this.decay + (this.cubicFactor * (this.xPos - 150.0f) * (this.xPos -
						150.0f) * (this.xPos - 150.0f));
				// The clamp keeps the last cubic step from overshooting 800.
				this.xPos = Math.min(this.xPos, 800.0f);
				this.beginWrite().width = (int) (2560 - (800.0f - this.xPos) * 2.363f);
			} else if (this.xPos >= 800.0f && phase == 1) {
				this.xPos = 800.0f;
				phase = 0;
				this.finished = true;
			}
			// If the current wave's x is left of the sand while the sand retreats, phase returns
			// to 0, so the sand moves left again behind the wave.
			if(waveManager.currentWave().x < this.xPos && phase == 1){
				phase = 0;
			}
			this.beginWrite().screenX = (int) this.xPos;
		}
	}
}
