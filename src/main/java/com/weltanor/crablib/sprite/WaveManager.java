/*
 * addSlot builds the schedule: each call appends a SpriteSlot at the current interval for a
 * randomly chosen wave entry, then moves interval on. update fires the next unfired slot once
 * elapsed play time reaches its time, setting that wave's resetRequested, and calls playWaveMusic
 * during the 500 ms before. nextBurst cycles the 20 burst sprites, and currentWave returns the
 * wave of the last fired slot. The pool arrays are created here with null entries and are not
 * filled in this class.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.level.RandomUtil;

import java.util.ArrayList;

/**
 * Schedules wave slots against elapsed play time (totalTime - playStart) and owns the pooled effect
 * sprites.
 */
public final class WaveManager extends BaseSprite {

	/**
	 * Starts as "", so any wave name can be chosen on the first call.
	 */
	private String lastWave = "";
	public int currentSlot;
	public long interval;
	public int maxItems;
	public int slotCount;
	public int rockCount;
	public int magicCount;
	private String[] waveNames;
	public SpriteSlot[] slots;
	public BurstSprite[] bursts;
	private int burstIndex;
	public SwirlSprite[] swirls;
	public SinkingEffect[] sinkings;
	public ScoreSprite[] scores;
	public RockSprite[] rocks;
	public MagicBackgroundSprite[] magics;
	public ArrayList grids;

	// Picks a wave different from the previous one, falling back to a linear scan after repeated misses
	public final void addSlot(float timeAdjust) {
		int rnd, attempts = 0;
		String wave = null;
		while (true) {
			// Six random draws are tried before falling back to scanning from rnd to the end and
			// then from 0 to rnd. With four distinct names, the scan always finds one.
			rnd = RandomUtil.randomInRange(0, this.waveNames.length - 1);
			if (!this.waveNames[rnd].equals(this.lastWave)) {
				wave = this.waveNames[rnd];
				break;
			}
			if (attempts < 5) {
				attempts++;
				continue;
			}
			boolean found = false;
			for (int i = rnd; i < this.waveNames.length; i++) {
				if (!this.waveNames[i].equals(this.lastWave)) {
					wave = this.waveNames[i];
					found = true;
					break;
				}
			}
			if (!found) {
				for (int i = 0; i <= rnd; i++) {
					if (!this.waveNames[i].equals(this.lastWave)) {
						wave = this.waveNames[i];
						found = true;
						break;
					}
				}
			}
			break;
		}

		this.lastWave = wave;
		// The slot keeps the interval from before the adjustment. With interval 2500 and
		// timeAdjust 3000, this slot fires at 2500 and the next at 5500. The float sum is
		// truncated back to long, so 2500 + 1500.7 becomes 4000.
		this.slots[this.slotCount] = new SpriteSlot(this.interval, (WaveFrontSprite) this.game.getEntry(this.lastWave));
		this.interval += timeAdjust;
		// slots holds 35 entries, so at most 35 calls fit.
		this.slotCount++;
	}

	public WaveManager(GameManager game) {
		super(game);
		this.lastWave = "";
		// -1 means no wave has started, and currentWave returns null until the first slot fires.
		this.currentSlot = -1;
		// The first slot added fires at 2500 ms of elapsed play time.
		this.interval = 2500;
		this.maxItems = 0;
		this.slotCount = 0;
		this.rockCount = 0;
		this.grids = new ArrayList();
		this.slots = new SpriteSlot[35];
		this.bursts = new BurstSprite[20];
		// Starting at -1 makes the first nextBurst return index 0.
		this.burstIndex = -1;
		this.swirls = new SwirlSprite[10];
		this.sinkings = new SinkingEffect[10];
		this.scores = new ScoreSprite[10];
		this.rocks = new RockSprite[63];
		this.magics = new MagicBackgroundSprite[5];
		this.magicCount = 0;
		this.waveNames = new String[] { "wave1", "wave2", "wave3", "wave4" };
	}

	@Override
	public final boolean isVisible() {
		return false;
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(PlayStats playStats) {
		if (this.currentSlot + 1 < this.slotCount) {
			// At most one slot fires per update. With time 2500 and playStart 1000, it fires once
			// totalTime reaches 3500. Between 3000 and 3499, playWaveMusic is called on each
			// update.
			if (this.slots[this.currentSlot + 1].time <= playStats.totalTime - playStats.playStart) {
				this.slots[this.currentSlot + 1].wave.resetRequested = true;
				this.currentSlot++;
			} else if (this.slots[this.currentSlot + 1].time - 500 <= playStats.totalTime - playStats.playStart) {
				this.game.app.playWaveMusic();
			}
		}
	}

	public final BurstSprite nextBurst() {
		this.burstIndex++;
		// After index 19 it wraps to 0, so a burst is handed out again 20 calls later whether or
		// not it has finished.
		if (this.burstIndex == 20)
			this.burstIndex = 0;
		return this.bursts[this.burstIndex];
	}

	public final WaveFrontSprite currentWave() {
		if (this.currentSlot >= 0)
			return this.slots[this.currentSlot].wave;
		else
			return null;
	}
}
