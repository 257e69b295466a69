/*
 * Lets the player drag a cursor along the left strip of the screen and turns its vertical motion
 * into crab rotation. Each update walks the pending touches in PlayStats. A press with x at most
 * 120 places the cursor 45 pixels up and left of the finger, shows it along with the "cursor_bar"
 * entry and remembers that pointer. Later moves from the same pointer set the "crab" entry's
 * rotationDelta from the change in Y, and its release hides both sprites again. trackedId and
 * lastY carry the drag from one update to the next.
 */
package com.weltanor.crablib.sprite;

import android.view.MotionEvent;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.input.TouchInput;
import com.weltanor.crablib.input.TouchPoint;
import com.weltanor.crabnrolllite.R;
import com.weltanor.crablib.render.TextureRegistry;

/**
 * The type Cursor sprite.
 */
public final class CursorSprite extends AnimatedSprite {

	private int lastY = 0;
	/**
	 * -1 means no pointer is tracked; up and move events only act when their pointerIndex equals
	 * this.
	 */
	private int trackedId = -1;

	/**
	 * Instantiates a new Cursor sprite.
	 *
	 * @param game the game
	 */
	public CursorSprite(GameManager game) {
		super(game, 150, 1);
		textureIds[0] = TextureRegistry.registerGrid(game, R.raw.cursor_v4, 0);
		setState(new Sprite(120, 50, 128, 128, false,
				TextureRegistry.getSheet(textureIds[0])));
	}

	@Override
	public final boolean isStatic() {
		return false;
	}

	@Override
	public final void update(final PlayStats statistics) {
		TouchPoint touchPoint;
		// Pending touches run from touchStart up to, but not including, touchEnd, stepping with
		// TouchInput.nextIndex. When touchStart equals touchEnd, there are none.
		if (statistics.touchStart != statistics.touchEnd) {
			for (int i = statistics.touchStart; i != statistics.touchEnd; i = TouchInput
					.nextIndex(i)) {
				touchPoint = this.game.touchInput.touchPoints.get(i);
				if (touchPoint.action == MotionEvent.ACTION_DOWN && touchPoint.x <= 120) {
					// The 45-pixel offset keeps the cursor's top-left corner up and to the left of
					// the finger, so the 128 by 128 image sits around the touch point.
					this.beginWrite().screenX = touchPoint.x - 45;
					this.beginWrite().screenY = touchPoint.y - 45;
					this.lastY = this.beginWrite().screenY;
					this.trackedId = touchPoint.pointerIndex;
					this.beginWrite().visible = true;
					this.game.getValuesOf("cursor_bar").visible = true;
					this.game.getValuesOf("cursor_bar").screenX = touchPoint.x - 8;
				} else if (touchPoint.action == MotionEvent.ACTION_UP
						&& touchPoint.pointerIndex == trackedId) {
					this.beginWrite().visible = false;
					this.game.getValuesOf("cursor_bar").visible = false;
					this.trackedId = -1;

				} else if (touchPoint.action == MotionEvent.ACTION_MOVE
						&& touchPoint.pointerIndex == trackedId) {
					this.beginWrite().screenY = touchPoint.y - 45;
					// delta is positive when the finger moves up. For example, lastY 300 and a new
					// screenY of 280 give 20. lastY is then updated, so each move reports only its
					// own step.
					int delta = lastY - this.beginWrite().screenY;
					CrabBody crabBody =  ((CrabBody) this.game.getEntry("crab"));
					crabBody.rotationDelta = delta;
					this.lastY = this.beginWrite().screenY;
				}
			}
		}
	}
}
