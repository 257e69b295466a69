/*
 * One recorded touch in game coordinates, with action -1 until written.
 */
package com.weltanor.crablib.input;

public final class TouchPoint {

	public int x;
	public int y;
	public int action;
	public int pointerIndex;

	public TouchPoint() {
		this.action = -1;
		this.pointerIndex = 0;
	}
}
