package com.weltanor.crablib.sprite;

import com.weltanor.crablib.PlayStats;

/**
 * Steps current between min and max, at most one step per delay milliseconds. At the end it
 * repeats up to repeats times, then holds.
 */
public final class Frame {

	private int id;
	public int min;
	public int max;
	private int delay;
	public long lastStepTick;
	// Updates since the last timed step, 0 on the update that steps.
	public int tick;
	public int current;
	public int direction;
	public int repeats;
	public int repeatCount;
	public int image;
	public int next;
	public int sound;
	public int endIndex;

	public Frame(int id, int image, int max, int repeats, int delay, int next, int sound, int endIndex) {
		this.current = 0;
		this.repeatCount = 0;
		this.lastStepTick = -1;
		this.id = id;
		this.image = image;
		this.min = 0;
		this.max = max;
		this.direction = 1;
		this.repeats = repeats;
		this.delay = delay;
		this.next = next;
		this.sound = sound;
		this.endIndex = endIndex;
	}

	public Frame(int id, int image, int max, boolean repeats, int delay, int next) {
		// 1000000 is the repeats value AnimatedSprite checks to detect a looping frame. Sound and
		// endIndex of -1 mean no sound.
		this(id, image, max, repeats ? 1000000 : 0, delay, next, -1, -1);
	}

	/**
	 * lastStepTick starts at -1, so the first step comes once ticks reaches delay - 1. With max 3
	 * and repeats 1, the sequence is 0,1,2,3,0,1,2,3 and then holds at 3.
	 */
	public final int advance(PlayStats playStats) {
		this.tick++;
		if (playStats.ticks >= (this.lastStepTick + this.delay)) {
			this.lastStepTick = playStats.ticks;
			this.tick = 0;
			if (this.direction == 1 && this.current == this.max && this.repeatCount < this.repeats) {
				this.current = this.min;
				this.repeatCount++;
			} else if (this.direction == -1 && this.current == this.min && this.repeatCount < this.repeats) {
				this.current = this.max;
				this.repeatCount++;
			} else if ((this.direction == 1 && this.current != this.max) || (this.direction == -1 && this.current != this.min)) {
				this.current += this.direction;
			}
		}
		return this.current;
	}
}
