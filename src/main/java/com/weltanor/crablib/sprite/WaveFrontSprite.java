/*
 * Moves one wave front in from the right and back out again. update does nothing while moving is
 * true. WaveManager sets resetRequested when this wave's slot fires, which clears moving and
 * starts a run. In stage 0, x falls from 800 toward 150, carrying the slot's swirls, alerting and
 * pinning the crab, and bursting the previous slot's score sprites and rocks it passes. At x 150
 * or less, the slot's spawns become score sprites. Stage 1 then returns x to 800 and sets moving
 * again. The swirls, scores, rocks and bursts it uses are shared pools owned by WaveManager.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;

public final class WaveFrontSprite extends AnimatedSprite {

	/**
	 * Float position of the front. Each active update copies it to the written screenX.
	 */
	public float x;
	private float y;
	public long startTime;
	public float speed;
	/**
	 * Set by WaveManager.update when this wave's slot fires.
	 */
	public boolean resetRequested;
	private boolean moving;
	private boolean crabAlerted;
	private int stage;
	/**
	 * Marks rocks already burst during this run. It has only 20 entries, so rocks at index 20 and
	 * above are skipped.
	 */
	private boolean[] flagged;
	private WaveManager waves;

	private void clearFlags() {
		for (int i = 0; i < this.flagged.length; i++)
			this.flagged[i] = false;
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(PlayStats playStats) {
		// The reset clears the wet sand's finished flag, marks this slot's swirls not ready and
		// clears the rock flags before the run starts.
		if (this.resetRequested) {
			this.moving = false;
			this.resetRequested = false;
			((WetSandSprite) this.game.getEntry("wave_wet")).finished = false;
			for (int i = 0; i < this.waves.slots[this.waves.currentSlot].count; i++)
				this.waves.swirls[i].ready = false;
			clearFlags();
		}
		if (!this.moving) {
			if (this.x > 150 && this.stage == 0) {
				float x = this.x - 150;
				// Speed grows with the square of the distance d from 150. At x 800, d is 650 and
				// speed is 0.2 + 21.125 = 21.325 per update. At x 250 it is 0.2 + 0.5 = 0.7, so
				// the front slows as it nears 150.
				this.speed = 0.2f + (0.00005f * x * x);
				this.x -= this.speed;
				for (int i = 0; i < this.waves.slots[this.waves.currentSlot].count; i++) {
					// Spawn x is stored relative to 150, so at x 150 each swirl lands on its
					// spawn's own x.
					this.waves.swirls[i].beginWrite().screenX = (int) this.x + (this.waves.slots[this.waves.currentSlot].spawns[i].x - 150);
					this.waves.swirls[i].beginWrite().screenY = this.waves.slots[this.waves.currentSlot].spawns[i].y;
				}
				// Width shrinks with travel. x 800 gives 2560, and x 150 gives 2560 - 650 * 2.363
				// = 1024.05, truncated to 1024.
				this.beginWrite().width = (int) (2560 - ((800 - this.x) * 2.363f));

				if (!this.game.ended) {
					if (!this.crabAlerted) {
						// speed exceeds 1.5 only while d is above about 161, that is, x above
						// about 311. The crab can therefore be alerted only in that range, once
						// the front passes its screenX + 32.
						if (this.x < ((CrabBody) this.game.getEntry("crab")).readState().screenX + 32 && this.speed > 1.5f) {
							// eatTriggered is set only for a crab that is not ready. crabAlerted
							// is set either way, so this test runs once per run.
							if (!((CrabBody) this.game.getEntry("crab")).ready)
								((CrabBody) this.game.getEntry("crab")).eatTriggered = true;
							this.crabAlerted = true;
						}
					} else if (this.crabAlerted) {
						// After the alert, a paused or eating crab and its head are held 62 px
						// left of the front.
						if (((CrabBody) this.game.getEntry("crab")).paused || ((CrabBody) this.game.getEntry("crab")).eatTriggered) {
							((CrabBody) this.game.getEntry("crab")).beginWrite().screenX = (int) this.x - 62;
							((CrabHead) this.game.getEntry("crabhead")).beginWrite().screenX = (int) this.x - 62;
						}
					}
				}

				// Covers the score sprites still visible from the previous slot, counting by that
				// slot's item count.
				if (this.waves.currentSlot > 0) {
					for (int i = 0; i < this.waves.slots[this.waves.currentSlot - 1].count; i++) {
						if (this.waves.scores[i].readState().visible) {
							// A score bursts once the front comes within 20 px of its screenX.
							// Only a positive value adds its baseValue as a bonus.
							if (this.waves.scores[i].readState().screenX > this.x - 20) {
								this.waves.scores[i].beginWrite().visible = false;
								this.waves.nextBurst().playAt(4, this.waves.scores[i].readState().screenX, this.waves.scores[i].readState().screenY, 1.0f);
								if (this.waves.scores[i].value > 0) {
									this.waves.scores[i].flagged = true;
									this.game.addBonus(this.waves.scores[i].baseValue);
								}
							}
						}
					}
				}

				// Rocks burst only while the front moves faster than 1.5, and each rock bursts at
				// most once per run thanks to flagged.
				if (this.speed > 1.5f) {
					for (int i = 0; i < this.waves.rockCount; i++) {
						if (i < flagged.length && !flagged[i]) {
							if (this.waves.rocks[i].readState().screenX > this.x) {
								flagged[i] = true;
								this.waves.nextBurst().playAt(1, this.waves.rocks[i].readState().screenX - 10, this.waves.rocks[i].readState().screenY - 26, 2.0f);
							}
						}
					}
				}
			} else if (this.x <= 150 && this.stage == 0) {
				// Runs on the first update at or below 150. This update does not move the front.
				this.stage = 1;
				this.startTime = playStats.totalTime;

				// At the turnaround, this wave's spawns become score sprites at their
				// positions, and its swirls finish.
				for (int i = 0; i < this.waves.slots[this.waves.currentSlot].count; i++) {
					this.waves.scores[i].pending = true;
					this.waves.scores[i].beginWrite().screenX = this.waves.slots[this.waves.currentSlot].spawns[i].x;
					this.waves.scores[i].beginWrite().screenY = this.waves.slots[this.waves.currentSlot].spawns[i].y;
					this.waves.scores[i].itemType = this.waves.slots[this.waves.currentSlot].spawns[i].itemType;
					this.waves.scores[i].value = ScoreSprite.pointValues[this.waves.scores[i].itemType];
					this.waves.scores[i].beginWrite().image = TextureRegistry.getSheet(this.waves.slots[this.waves.currentSlot].spawns[i].textureId);
					this.waves.swirls[i].finishing = true;
				}
				// A crab that was still paused at the turnaround is told to return.
				if (((CrabBody) this.game.getEntry("crab")).paused) {
					((CrabBody) this.game.getEntry("crab")).returnTriggered = true;
				}
				clearFlags();
			} else if (this.x <= 800 && this.stage == 1) {
				final float x = this.x - 150;
				// The same formula as on the way in, so the front leaves slowly and speeds up
				// toward 800.
				this.speed = 0.2f + (0.00005f * x * x);
				this.x += this.speed;
				this.beginWrite().width = (int) (2560 - ((800 - this.x) * 2.363f));
			} else if (this.x > 800 && this.stage == 1) {
				// Clamped to 800 and back to stage 0. moving keeps the front idle until the next
				// reset, and crabAlerted is cleared for the next run.
				this.x = 800;
				this.stage = 0;
				this.moving = true;
				this.crabAlerted = false;
			}
			this.beginWrite().screenX = (int) this.x;
		}
	}

	public WaveFrontSprite(GameManager game, int resourceID) {
		// Uses z order 50 and one texture id.
		super(game, 50, 1);
		this.x = 800;
		this.y = 0;
		this.stage = 0;
		this.moving = true;
		this.crabAlerted = false;
		this.flagged = new boolean[20];
		textureIds[0] = TextureRegistry.registerGrid(game, resourceID, 0);
		// Starts at x 800 sized 160 * 16 by 32 * 16, which is 2560 by 512 and matches the width
		// formula at x 800.
		this.setState(new Sprite((int) this.x, (int) this.y, 160 * 16, 32 * 16, TextureRegistry.getSheet(textureIds[0]), (byte) 0));
		// WaveManager must be registered before any WaveFrontSprite is built, since it is looked up
		// only here.
		this.waves = ((WaveManager) this.game.getEntry("WaveManager"));
	}
}
