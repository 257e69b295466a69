/*
 * Records touch events into a fixed ring of 100 TouchPoint objects that init creates, so init must
 * run before onTouch. Each onTouch call fills the slot at pointIndex and then advances it,
 * wrapping from 99 to 0, so the newest event overwrites the oldest. Screen coordinates are divided
 * by GameManager's scale factors, and y is flipped against displayHeight, so stored points are in
 * game units with y counted upward. onTouch is synchronized on the instance.
 */
package com.weltanor.crablib.input;

import android.view.MotionEvent;

import com.weltanor.crablib.GameManager;

import java.util.ArrayList;

public final class TouchInput {

	/**
	 * Slot the next event is written to, always in 0..99 once nextIndex has produced it.
	 */
	public int pointIndex;
	public ArrayList<TouchPoint> touchPoints;

	// Wraps around the 100-entry ring buffer of touch points
	public static int nextIndex(int currentIndex) {
		// 99 is the last of the 100 slots that init creates, so 98 gives 99 and 99 gives 0.
		if (currentIndex == 99) {
			return 0;
		} else {
			return currentIndex + 1;
		}
	}

	public final void init() {
		touchPoints = new ArrayList();
		// All 100 points are built up front, so onTouch only mutates existing objects and never
		// allocates.
		this.touchPoints.ensureCapacity(100);
		for (int i = 0; i <= 99; i++) {
			TouchPoint point = new TouchPoint();
			this.touchPoints.add(point);
		}
	}

	// Stores the event in game coordinates, with y measured from the bottom of the display
	public final synchronized boolean onTouch(MotionEvent e) {
		// Every event takes a slot. An event that matches none of the branches below changes only
		// pointerIndex, and the slot keeps the action and coordinates it held before.
		this.touchPoints.get(this.pointIndex).pointerIndex = e.getActionIndex();
		if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
			this.touchPoints.get(this.pointIndex).action = MotionEvent.ACTION_DOWN;
			this.touchPoints.get(this.pointIndex).x = (int) (e.getX() / GameManager.scaleX);
			// Worked example with displayHeight 480, scaleY 1 and getY 100: y becomes (480 - 100)
			// / 1 = 380.
			this.touchPoints.get(this.pointIndex).y = (int) ((GameManager.displayHeight - e.getY()) / GameManager.scaleY);
		} else if (e.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
			// A further pointer going down is recorded as a plain down
			this.touchPoints.get(this.pointIndex).action = MotionEvent.ACTION_DOWN;
			// The coordinates come from the pointer that just went down, not from pointer 0.
			this.touchPoints.get(this.pointIndex).x = (int) (e.getX(e.getActionIndex()) / GameManager.scaleX);
			this.touchPoints.get(this.pointIndex).y = (int) ((GameManager.displayHeight - e.getY(e.getActionIndex())) / GameManager.scaleY);
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			this.touchPoints.get(this.pointIndex).action = MotionEvent.ACTION_MOVE;
			this.touchPoints.get(this.pointIndex).x = (int) (e.getX() / GameManager.scaleX);
			this.touchPoints.get(this.pointIndex).y = (int) ((GameManager.displayHeight - e.getY()) / GameManager.scaleY);
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			this.touchPoints.get(this.pointIndex).action = MotionEvent.ACTION_UP;
			this.touchPoints.get(this.pointIndex).x = (int) (e.getX() / GameManager.scaleX);
			this.touchPoints.get(this.pointIndex).y = (int) ((GameManager.displayHeight - e.getY()) / GameManager.scaleY);
		}
		this.pointIndex = TouchInput.nextIndex(this.pointIndex);
		return true;
	}
}
