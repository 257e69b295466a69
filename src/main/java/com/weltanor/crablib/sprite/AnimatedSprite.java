/*
 * Keeps two copies of a sprite's Sprite state: one that is read by draw and hitTest, and one that
 * is written through beginWrite by animate and by subclasses. swapStates exchanges them only after
 * a write, then copies the new read state's fields into the write copy, so the next writes start
 * from current values. setState must run first, because states holds nulls until then. animate
 * steps the Frame sequence selected by frameIndex, plays its sound on the first pass, and jumps to
 * the sequence's next entry when the sequence has finished.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;

import javax.microedition.khronos.opengles.GL10;

public abstract class AnimatedSprite extends BaseSprite {

	/**
	 * Index into frames of the sequence now playing. The step within that sequence goes to the
	 * written Sprite's own frameIndex.
	 */
	public int frameIndex;
	public Frame[] frames;
	public int[] textureIds;
	/**
	 * Defaults to 0, so hitTest passes only within the tolerance the caller gives.
	 */
	public int hitRadius = 0;
	private Sprite[] states;
	/**
	 * Set by beginWrite and cleared by swapStates. Without a write, swapStates does nothing.
	 */
	private boolean dirty = false;
	/**
	 * Reused by hitTest so that a hit test allocates nothing.
	 */
	private Vector2 offset = new Vector2();
	private int readIndex = 0;
	private int writeIndex = 1;
	private int tempIndex = 0;

	@Override
	public final boolean isVisible() {
		return true;
	}

	public final void animate(PlayStats playStats) {
		// These checks read the step reached on the previous call, before advance runs. The sound
		// plays only while repeatCount is still 0, that is, during the first pass through the
		// sequence.
		if (frames[this.frameIndex].sound != -1) {
			if (frames[this.frameIndex].repeatCount == 0) {
				if (frames[this.frameIndex].current == frames[this.frameIndex].endIndex)
					this.game.app.playSound(frames[this.frameIndex].sound);
			}
		}
		this.beginWrite().frameIndex = frames[this.frameIndex].advance(playStats);
		// this.frameIndex has not changed yet, so the image belongs to the sequence that was just
		// advanced.
		this.beginWrite().image = this.game.getSheet(this.name, this.frames[this.frameIndex].image);
		// The sequence counts as finished in two cases: it was built as looping (repeats 1000000)
		// and its step is 0, or it sits at max with repeatCount equal to repeats.
		if ((this.frames[this.frameIndex].current == 0 && this.frames[this.frameIndex].repeats == 1000000)
				|| (this.frames[this.frameIndex].current == this.frames[this.frameIndex].max && this.frames[this.frameIndex].repeats == this.frames[this.frameIndex].repeatCount)) {
			if (this.frames[this.frameIndex].next != -1) {
				// Resetting current to 0 before switching means this sequence starts from its
				// first step if it is entered again.
				this.frames[this.frameIndex].current = 0;
				this.frameIndex = this.frames[this.frameIndex].next;
			}
		}
	}

	public AnimatedSprite(GameManager game, int zOrder, int len) {
		super(game);
		// Slot 0 and slot 1 hold the read and write copies. readIndex and writeIndex start at 0
		// and 1.
		states = new Sprite[2];
		this.zOrder = zOrder;
		// len is the number of texture ids the subclass will register.
		textureIds = new int[len];
	}

	public final void setState(Sprite s) {
		this.states[0] = s;
		try {
			// The state passed in becomes the first read state, and its clone becomes the write
			// state. If clone throws, the exception is swallowed and slot 1 keeps its previous
			// value, which is null on the first call.
			this.states[1] = (Sprite) s.clone();
		} catch (CloneNotSupportedException e) {

		}
	}

	public final void draw(GL10 gl) {
		if (readState().visible)
			readState().image.draw(gl, this);
	}

	public final boolean hitTest(int x, int y, int tolerance) {

		// Measures from the centre of the read state, using integer halves. For example, screenX
		// 100 and width 64 give centre 132, so x 140 gives xx 8.
		float xx = x - (readState().screenX + (readState().width / 2));
		float yy = y - (readState().screenY + (readState().height / 2));
		offset.x = xx;
		offset.y = yy;

		// The distance is truncated to int before the comparison. With offset (8, 6) the length is
		// 10, which passes for hitRadius 8 and tolerance 2.
		return (int) (offset.length()) <= this.hitRadius + tolerance;
	}

	/**
	 * Every call sets dirty, even when the caller only reads through the returned state.
	 */
	public final Sprite beginWrite() {
		this.dirty = true;
		return this.states[this.writeIndex];
	}

	public final Sprite readState() {
		return this.states[this.readIndex];
	}

	// Swaps the read and write states and copies the new read state into the write state
	public final void swapStates() {
		if (dirty) {
			tempIndex = this.readIndex;
			this.readIndex = this.writeIndex;
			this.writeIndex = tempIndex;
			// Copying after the swap lets the next writes build on the values just published
			// instead of on the state from two swaps ago. Only the fields listed here are carried
			// over.
			this.states[this.writeIndex].angle = this.states[this.readIndex].angle;
			this.states[this.writeIndex].offsetY = this.states[this.readIndex].offsetY;
			this.states[this.writeIndex].rotation = this.states[this.readIndex].rotation;
			this.states[this.writeIndex].screenX = this.states[this.readIndex].screenX;
			this.states[this.writeIndex].screenY = this.states[this.readIndex].screenY;
			this.states[this.writeIndex].frameCount = this.states[this.readIndex].frameCount;
			this.states[this.writeIndex].frameDelay = this.states[this.readIndex].frameDelay;
			this.states[this.writeIndex].frameIndex = this.states[this.readIndex].frameIndex;
			this.states[this.writeIndex].width = this.states[this.readIndex].width;
			this.states[this.writeIndex].height = this.states[this.readIndex].height;
			this.states[this.writeIndex].visible = this.states[this.readIndex].visible;
			this.states[this.writeIndex].displayCount = this.states[this.readIndex].displayCount;
			this.states[this.writeIndex].image = this.states[this.readIndex].image;
			// Only displays below the read state's displayCount are copied. Later slots keep
			// whatever they held.
			for (int i = 0; i < this.states[this.readIndex].displayCount; i++) {
				this.states[this.writeIndex].digitDisplays[i].visible = this.states[this.readIndex].digitDisplays[i].visible;
				this.states[this.writeIndex].digitDisplays[i].digits = this.states[this.readIndex].digitDisplays[i].digits;
				this.states[this.writeIndex].digitDisplays[i].length = this.states[this.readIndex].digitDisplays[i].length;
				this.states[this.writeIndex].digitDisplays[i].x = this.states[this.readIndex].digitDisplays[i].x;
				this.states[this.writeIndex].digitDisplays[i].y = this.states[this.readIndex].digitDisplays[i].y;
				this.states[this.writeIndex].digitDisplays[i].advance = this.states[this.readIndex].digitDisplays[i].advance;
				this.states[this.writeIndex].digitDisplays[i].charIndex = this.states[this.readIndex].digitDisplays[i].charIndex;
				this.states[this.writeIndex].digitDisplays[i].glyphWidth = this.states[this.readIndex].digitDisplays[i].glyphWidth;
				this.states[this.writeIndex].digitDisplays[i].glyphHeight = this.states[this.readIndex].digitDisplays[i].glyphHeight;
			}
			dirty = false;
		}
	}
}
