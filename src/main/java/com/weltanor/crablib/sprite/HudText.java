/*
 * Draws named numeric readouts from a single texture sheet that the constructor registers. Each
 * name maps through indexByKey to a slot in the write state's digitDisplays. A name's first use
 * takes the next slot and raises displayCount, and later uses rewrite the same slot. mode selects
 * one of four glyph index tables. update does nothing, so changes come only from showNumber,
 * showScaled and hide, and appear once swapStates publishes them.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;

import java.util.HashMap;

public final class HudText extends AnimatedSprite {

	/**
	 * Glyph index tables passed to setDigits for mode 0, 1, 2 and 3 respectively. layoutD has 12
	 * entries and the others have 11.
	 */
	private int[] layoutA;
	private int[] layoutB;
	private int[] layoutC;
	private int[] layoutD;

	private HashMap indexByKey;

	private void place(String digitDisplayName, int value, int length, int x, int y, int mode, int width, int height, float scale) {

		int digitDisplayIndex;
		int increment;
		// Names take slots in first-use order. If "score" is used first it gets slot 0, "time"
		// then gets slot 1, and "score" again reuses slot 0 with no increment.
		if (this.indexByKey.containsKey(digitDisplayName)) {
			digitDisplayIndex = (Integer) this.indexByKey.get(digitDisplayName);
			increment = 0;
		} else {
			digitDisplayIndex = this.beginWrite().displayCount;
			increment = 1;
		}

		// A mode outside 0 to 3 writes no digits, but a new name still takes its slot and raises
		// displayCount.
		if (mode == 0) {
			// All sizes scale together and are truncated to int. For example, scale 1.5 turns 10
			// into 15 and width 16 into 24. The 10 is the advance from one glyph to the next.
			this.beginWrite().digitDisplays[digitDisplayIndex].setDigits(value, length, this.layoutA, x, y, (int) (10 * scale), (int) (width * scale), (int) (height * scale));
		} else if (mode == 2) {
			this.beginWrite().digitDisplays[digitDisplayIndex].setDigits(value, length, this.layoutC, x, y, (int) (10 * scale), (int) (width * scale), (int) (height * scale));
		} else if (mode == 1) {
			this.beginWrite().digitDisplays[digitDisplayIndex].setDigits(value, length, this.layoutB, x, y, (int) (10 * scale), (int) (width * scale), (int) (height * scale));
		} else if (mode == 3) {
			this.beginWrite().digitDisplays[digitDisplayIndex].setDigits(value, length, this.layoutD, x, y, (int) (10 * scale), (int) (width * scale), (int) (height * scale));
		}
		// The count rises only after setDigits has filled the new slot.
		this.beginWrite().displayCount += increment;
		this.indexByKey.put(digitDisplayName, digitDisplayIndex);
	}

	public final void hide(String digitDisplayName) {
		// An unknown name is ignored. A hidden name keeps its slot for later calls.
		if (this.indexByKey.containsKey(digitDisplayName))
			this.beginWrite().digitDisplays[(Integer) this.indexByKey.get(digitDisplayName)].visible = false;
	}

	public final void showNumber(String digitDisplayName, int value, int length, int x, int y, int mode) {
		// The glyph size comes from the read state, which is 16 by 16 as the constructor sets it.
		this.place(digitDisplayName, value, length, x, y, mode, this.readState().width, this.readState().height, 1.0f);
	}

	public final void showScaled(String digitDisplayName, int value, int length, int x, int y, int mode, float scale) {
		// With scale 2, place gets an advance of 20 and glyphs of 32 by 32.
		this.place(digitDisplayName, value, length, x, y, mode, this.readState().width, this.readState().height, scale);
	}

	public HudText(GameManager game, int resourceID) {
		// Uses z order 130 and one texture id.
		super(game, 130, 1);
		this.layoutA = new int[] { 22, 30, 38, 46, 54, 62, 5, 13, 21, 29, 56 };
		this.layoutB = new int[] { 20, 28, 36, 44, 52, 60, 3, 11, 19, 27, 56 };
		this.layoutC = new int[] { 18, 26, 34, 42, 50, 58, 1, 9, 17, 25, 56 };
		this.layoutD = new int[] { 0, 8, 16, 24, 32, 40, 33, 41, 49, 57, 56, 48 };
		this.indexByKey = new HashMap();
		textureIds[0] = TextureRegistry.registerSheet(game, resourceID, 4, 8, 8);
		this.setState(new Sprite(0, 0, 16, 16, TextureRegistry.getSheet(textureIds[0]), (byte) 0));
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(PlayStats playStats) {

	}
}
