/*
 * Drives a seagull that idles by swinging its angle and attacks at preset times. The constructor
 * spreads the attack times over game.elapsed seconds, one random time inside each equal slice.
 * Each update fires the next due attack with the attack image, a sound and a vibration. Once
 * duration ms have passed after an attack, it turns off the "seagullshadow" entry. Otherwise,
 * while not active, the bird alternates resting pauses of 2.5 to 7.5 seconds with swings that slow
 * down as cooldown runs out.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.level.RandomUtil;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class SeagullSprite2 extends AnimatedSprite {
	private float cooldown = 0.0f;
	private int direction;

	private boolean resting = true;
	public boolean active = false;
	private long lastAttackTime = 0;
	private long nextTime = 0;
	private int delay = 0;

	public long[] attackTimes;

	private int hitCount = 0;

	private int duration;

	public SeagullSprite2(GameManager game, int diff) {
		this(game, diff, 1);
	}

	public SeagullSprite2(GameManager game, int diff, int noAttacks) {
		super(game, 170, 2);
		textureIds[0] = TextureRegistry.registerGrid(game,
				R.raw.seagull_observe, 1);
		textureIds[1] = TextureRegistry.registerGrid(game,
				R.raw.seagull_attack, 1);

		setState(new Sprite(520 + 208, 96 + 315, 64, 64,
				TextureRegistry.getSheet(textureIds[0]),
				(byte) 0));

		attackTimes = new long[noAttacks];
		int total = game.elapsed;
		// Example: elapsed 120 with 3 attacks gives slices of 40, so the times are drawn from 10
		// to 30, 50 to 70 and 90 to 110, then multiplied by 1000 to get milliseconds.
		int offset = total / noAttacks;
		for (int i = 0; i < noAttacks; i++) {
			attackTimes[i] = RandomUtil.randomInRange(i * offset + 10,
							(i + 1) * offset - 10) * 1000;
		}

		// diff is used as the time in ms after an attack at which the shadow is switched off.
		this.duration = diff;
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		// Attack times count from statistics.playStart. hitCount is the next attack to fire and
		// stops the checks once every attack has fired.
		if (hitCount < attackTimes.length
				&& statistics.totalTime > statistics.playStart
						+ attackTimes[hitCount]) {
			this.beginWrite().angle = 0.0f;
			this.beginWrite().image = this.game.getSheet("seagull", 1);
			lastAttackTime = statistics.totalTime;
			this.resting = true;
			this.active = true;
			hitCount++;
			game.app.playSound(0);
			game.app.vibrate();

		} else if (this.active
				&& statistics.totalTime > this.lastAttackTime + duration) {
			((SeagullShadow) game.getEntry("seagullshadow")).active = false;

		} else if (!this.active) {
			// A cooldown at or below 0 ends a swing: a rest starts now, lasting 2500 to 7500 ms.
			if (this.cooldown <= 0.0f) {
				this.resting = true;
				this.nextTime = statistics.totalTime;
				this.delay = (int) (Math.random() * 5000 + 2500);
				this.cooldown = 1000.0f;

			} else {
				if (!this.resting) {
					// Each step subtracts 0.2 plus a cubic term from cooldown. A swing starting at
					// cooldown 180 first moves about 0.78 degrees (0.0000001 × 180³ + 0.2) and
					// slows toward 0.2 near its end.
					float delta = (0.0000001f * this.cooldown * this.cooldown * this.cooldown)
							+ (0.2f);
					this.cooldown -= delta;
					this.beginWrite().angle += delta * this.direction;
					// angle wraps so that it stays strictly between -360 and 360.
					if (this.beginWrite().angle >= 360.0f) {
						this.beginWrite().angle -= 360.0f;
					} else if (this.beginWrite().angle <= -360.0f) {
						this.beginWrite().angle += 360.0f;
					}
				} else {
					if (this.nextTime + delay < statistics.totalTime) {
						this.resting = false;
						// A new swing gets a budget of 90 to 180 and a random direction of -1 or
						// 1.
						this.cooldown = (float) Math.random() * 90.0f + 90.0f;
						if ((int) (Math.random() * 2) == 0) {
							this.direction = -1;
						} else {
							this.direction = 1;
						}
					}
				}
			}
		}
	}
}
