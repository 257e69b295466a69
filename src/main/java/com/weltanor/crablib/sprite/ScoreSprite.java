/*
 * Tracks one collectable item whose point value shrinks over time and shows that value as text
 * through the "textpoints" HudText entry. Setting value and pending starts a run: the next update
 * makes the item visible, stores baseValue and takes startTime from the current wave. While
 * visible, a positive value decays toward 0, fires a burst at half value, and on reaching 0 starts
 * this index's sinking entry in WaveManager. Once hidden, an active or flagged item shows a pop-up
 * text that grows in 0.5 steps before everything resets.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crabnrolllite.R;

public final class ScoreSprite extends AnimatedSprite {

	/**
	 * The three tables here share one index per item type: rawResIds, drawableResIds and pointValues each
	 * hold 25 entries. Adding, removing or reordering an entry in one table shifts the meaning of
	 * that index in the others.
	 */
	public static final int[]	rawResIds			= { R.raw.seeweed_v0,
			R.raw.sea_mushroom_v0, R.raw.coladose_v1, R.raw.jellyfish_v5,
			R.raw.worm_v0, R.raw.magic_anchor_v1, R.raw.seashell_v0,
			R.raw.snail_v1, R.raw.key_v3, R.raw.erizo_v0, R.raw.fish_v0,
			R.raw.magic_blend_v0, R.raw.sea_anemone_v1, R.raw.cigarette,
			R.raw.starfish_v0, R.raw.magic_medicine_v0, R.raw.cuttlefish_v2,
			R.raw.bottle_top_v1, R.raw.pearl_v1, R.raw.magic_double_v0,
			R.raw.shrimp_v0, R.raw.hook_v6, R.raw.seahorse_v0,
			R.raw.magic_guide_v0, R.raw.crab_small_v0 };
	public static final int[]	drawableResIds		= { R.drawable.seeweed_v0,
			R.drawable.sea_mushroom_v0, R.drawable.coladose_v1,
			R.drawable.jellyfish_v5, R.drawable.worm_v0,
			R.drawable.magic_anchor_v1, R.drawable.seashell_v0,
			R.drawable.snail_v1, R.drawable.key_v3, R.drawable.erizo_v0,
			R.drawable.fish_v0, R.drawable.magic_blend_v0,
			R.drawable.sea_anemone_v1, R.drawable.cigarette,
			R.drawable.starfish_v0, R.drawable.magic_medicine_v0,
			R.drawable.cuttlefish_v2, R.drawable.bottle_top_v1,
			R.drawable.pearl_v1, R.drawable.magic_double_v0,
			R.drawable.shrimp_v0, R.drawable.hook_v6, R.drawable.seahorse_v0,
			R.drawable.magic_guide_v0, R.drawable.crab_small_v0 };
	// Point value per item type; unset entries are 0
	public static final int[]	pointValues;

	static {
		// Entries 5, 11, 15, 19 and 23 are left at 0; in the resource tables these are the magic
		// items, matching the types MagicBackgroundSprite handles.
		int[] values = new int[25];
		values[0] = 50;
		values[1] = 60;
		values[2] = -50;
		values[3] = 70;
		values[4] = 80;
		values[6] = 90;
		values[7] = 100;
		values[8] = -100;
		values[9] = 110;
		values[10] = 120;
		values[12] = 130;
		values[13] = -150;
		values[14] = 140;
		values[16] = 150;
		values[17] = -200;
		values[18] = 160;
		values[20] = 170;
		values[21] = -250;
		values[22] = 180;
		values[24] = 200;
		pointValues = values;
	}

	public int			value;
	public boolean		active			= false;
	public boolean		pending			= false;
	private boolean		soundPlayed		= false;
	private long		lastTickTime	= 0;
	private long		startTime		= 0;
	private WaveManager	waveManager;
	private float		popScale		= 1.0f;
	public boolean		doubled			= false;
	public int			itemType;
	public int			baseValue;

	/**
	 * index selects this item's entry in waveManager.sinkings.
	 */
	private int			index;
	public boolean		flagged			= false;

	public ScoreSprite(GameManager game, int index) {
		super(game, 30, 1);
		this.setState(new Sprite(-100, -100, 64, 64, false, null));
		this.hitRadius = 20;
		this.index = index;
		// This WaveManager reference is used for bursts and sinkings; update looks the entry up
		// again to read the current wave's startTime.
		this.waveManager = (WaveManager) game.getEntry("WaveManager");
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(PlayStats statistics) {
		if (pending) {
			this.pending = false;
			this.soundPlayed = false;
			this.doubled = false;
			this.startTime = ((WaveManager) this.game.getEntry("WaveManager"))
					.currentWave().startTime;
			this.beginWrite().visible = true;
			// baseValue keeps the starting value, because value itself is overwritten by the decay
			// below.
			this.baseValue = this.value;
		}
		if (!this.readState().visible) {
			// When the item is neither active nor flagged, its text is hidden on every update and
			// nothing else happens.
			if (!this.active && !this.flagged) {
				((HudText) this.game.getEntry("textpoints"))
						.hide(this.name);
				return;
			}
			// A lastTickTime of 0 lets the first pop-up step run at once. After that a step runs
			// whenever more than 50 ms have passed, as long as popScale is below 4.0.
			if ((this.lastTickTime + 50 < statistics.totalTime && this.popScale < 4.0f)
					|| this.lastTickTime == 0) {
				if (this.active) {
					// A positive value is shown doubled when doubled is set. A negative one is
					// shown only while game.started is false.
					if (this.value > 0) {
						((HudText) this.game.getEntry("textpoints"))
								.showScaled(this.name, this.doubled ? this.value * 2
										: this.value, 3,
										this.readState().screenX - 20,
										this.readState().screenY + 40, 1,
										this.popScale);
					} else if (this.value < 0 && !this.game.started) {
						((HudText) this.game.getEntry("textpoints"))
								.showScaled(this.name, this.value, 4,
										this.readState().screenX - 20,
										this.readState().screenY + 40, 3,
										this.popScale);
					}
				} else {
					((HudText) this.game.getEntry("textpoints")).showScaled(
							this.name, this.baseValue, 3,
							this.readState().screenX - 20,
							this.readState().screenY + 40, 2, this.popScale);
				}
				this.lastTickTime = statistics.totalTime;
				this.popScale += 0.5f;
				return;
			}
			// popScale is shown at 1.0, 1.5 up to 3.5 and lands exactly on 4.0, so this equality
			// is reached. The reset hides the text and clears active and flagged for the next run.
			if (this.lastTickTime + 50 < statistics.totalTime
					&& this.popScale == 4.0f) {
				((HudText) this.game.getEntry("textpoints")).hide(this.name);
				this.lastTickTime = 0;
				this.popScale = 1.0f;
				this.active = false;
				this.flagged = false;

				return;
			}
			return;
		}
		if (this.baseValue > 0) {
			// The value drops by baseValue/50 (integer division) for every 200 ms since startTime.
			// Example: baseValue 100 loses 2 per step, so it is 90 after 1000 ms and reaches 0
			// after 10000 ms.
			this.value = this.baseValue
					- this.baseValue
					/ 50
					* (int) ((statistics.totalTime - this.startTime) / 200);
			// This needs exact equality, so the burst fires only if a step lands on half. With
			// baseValue 100 it does, at 50, after 25 steps.
			if (!this.soundPlayed && this.value == this.baseValue / 2) {
				waveManager.nextBurst().playAt(2,
						this.readState().screenX + 10,
						this.readState().screenY - 10, 1.0f);
				this.soundPlayed = true;
			}
		}
		// Once value reaches zero or crosses it, it is held at 0, and the matching sinking effect
		// gets this sprite's name and is started; it hides the sprite.
		if ((this.value <= 0 && this.baseValue > 0)
				|| (this.value >= 0 && this.baseValue < 0)) {
			this.value = 0;
			// The sinking entry is written again on every update while the value stays at 0.
			this.waveManager.sinkings[index].targetName = this.name;
			this.waveManager.sinkings[index].finished = false;
		}
		// The text is refreshed only for game.pointsMode 0, and only when value is a multiple of 5.
		if (game.pointsMode == 0) {
			if ((this.value % 5 == 0)) {
				// Negative items are drawn with style 4 and last argument 3, positive ones with
				// style 3 and 0.
				if (this.baseValue < 0) {
					((HudText) this.game.getEntry("textpoints")).showNumber(
							this.name, this.value, 4,
							this.readState().screenX - 20,
							this.readState().screenY + 40, 3);
				} else if (this.baseValue > 0) {
					((HudText) this.game.getEntry("textpoints")).showNumber(
							this.name, this.value, 3,
							this.readState().screenX - 20,
							this.readState().screenY + 40, 0);
				}
			}
		}
	}
}
