package com.weltanor.crablib.render;

/**
 * Beach grid to screen coordinates.
 */
public final class ScreenMath {

	/**
	 * Pixel x of a beach column. Columns are 64 wide, so columns 0 to 8 cover 136 to 712, centred
	 * between the control strip (x up to 120) and the HUD strip at 728.
	 */
	public static int cellToPixel(int col) {
		return col * 64 + 136;
	}
}
