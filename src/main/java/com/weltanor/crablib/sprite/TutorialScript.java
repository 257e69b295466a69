/*
 * Runs a step-by-step tutorial whose icons, texts and boxes arrays each hold 10 entries indexed by
 * step. update is called each frame and does work mainly while game.state is 0. Steps 2 to 9 wait
 * until the crab's moveCount exceeds crabBaseline (progressed) and a minimum time has passed since
 * stepStart. They then call setStateAndNotify(6) and re-arm stepStart, progressed and crabBaseline
 * for the next step. Nothing in this class changes step. Along the way it positions the
 * "screen_green" overlays and moves WaveManager slot times and the seagull's first attack time.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crabnrolllite.R;

public final class TutorialScript extends BaseSprite {

	/**
	 * totalTime when the current step began timing. 0 means not started, so each step sets it on
	 * its first frame in state 0.
	 */
	private long stepStart;
	/**
	 * moveCount snapshot taken when a step begins. Progress means moveCount rising above it.
	 */
	private long crabBaseline;
	/**
	 * All three arrays have entries for steps 0 to 9 only. Step 10 has none.
	 */
	public int[] icons;
	public int[] boxes;
	public int[] texts;
	public int step;
	private boolean progressed;

	public TutorialScript(GameManager game) {
		super(game);
		this.step = 0;
		this.stepStart = 0;
		this.crabBaseline = 0;
		this.progressed = false;
		this.icons = new int[] { R.drawable.tutorial_hold_hands, R.drawable.tutorial_touch_right, R.drawable.tutorial_touch_left, R.drawable.tutorial_crabspeed, R.drawable.tutorial_wave, R.drawable.tutorial_wave, R.drawable.tutorial_wave, R.drawable.tutorial_wave, R.drawable.tutorial_touch_left, R.drawable.tutorial_wave };
		this.texts = new int[] { R.string.TutorialHold, R.string.TutorialMove, R.string.TutorialTurn, R.string.TutorialSpeed, R.string.TutorialWave, R.string.TutorialItem, R.string.Tutorial2ndItem, R.string.Tutorial3rdItem, R.string.TutorialSeagull, R.string.TutorialEndGame };
		this.boxes = new int[] { R.drawable.tutorial_box, R.drawable.tutorial_box_right, R.drawable.tutorial_box_left, R.drawable.tutorial_box, R.drawable.tutorial_box, R.drawable.tutorial_box, R.drawable.tutorial_box, R.drawable.tutorial_box, R.drawable.tutorial_box_left, R.drawable.tutorial_box };
	}

	/**
	 * Shared by steps 5, 6 and 7. It follows the same pattern as step 8 but changes no overlays.
	 */
	private void checkTimeout(PlayStats playStats) {
		if (this.stepStart == 0) {
			// WaveManager fires a slot once its time is at most totalTime - playStart, so the next
			// wave starts 2 s from now.
			this.stepStart = playStats.totalTime;
			((WaveManager) this.game.getEntry("WaveManager")).slots[((WaveManager) this.game.getEntry("WaveManager")).currentSlot + 1].time = playStats.totalTime - playStats.playStart + 2000;
		}
		if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline)
			this.progressed = true;
		// Progress alone is not enough, because 20 s must also pass. With stepStart 50000 and a
		// move at 52000, the step ends on the first frame with totalTime above 70000.
		if (this.progressed && playStats.totalTime > this.stepStart + 20000) {
			this.game.setStateAndNotify(6);
			// A fresh snapshot means the next step needs new crab movement.
			this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
			this.progressed = false;
			// Clearing stepStart lets the next step's first frame restart the timer and reschedule
			// the wave.
			this.stepStart = 0;
		}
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
		switch (this.step) {
			case 0: {
				// Step 0 requests state 6 on every update, with no state check.
				this.game.setStateAndNotify(6);
				break;
			}
			case 1: {
				// Each update in state 0 requests state 6 again and shows the overlay at x 120,
				// sized 680 by 480.
				if (this.game.state == 0) {
					this.game.setStateAndNotify(6);
					this.game.getValuesOf("screen_green").screenX = 120;
					this.game.getValuesOf("screen_green").width = 680;
					this.game.getValuesOf("screen_green").height = 480;
					this.game.getValuesOf("screen_green").visible = true;
					this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
				}
				break;
			}
			case 2: {
				if (this.game.state == 0) {
					// Steps 2, 3 and 4 share this pattern, with minimum times of 10 s, 10 s and 15
					// s.
					if (this.stepStart == 0) {
						this.stepStart = playStats.totalTime;
					}
					if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline) {
						// The overlay is hidden as soon as the crab moves, before the minimum time
						// is up.
						this.game.getValuesOf("screen_green").visible = false;
						this.progressed = true;
					}
					if (this.progressed && playStats.totalTime > this.stepStart + 10000) {
						this.game.setStateAndNotify(6);
						// Places the overlay at x 0, sized 120 by 480, ready for step 3.
						this.game.getValuesOf("screen_green").screenX = 0;
						this.game.getValuesOf("screen_green").width = 120;
						this.game.getValuesOf("screen_green").height = 480;
						this.game.getValuesOf("screen_green").visible = true;
						this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
						this.progressed = false;
						this.stepStart = 0;
					}
				}
				break;
			}
			case 3: {
				if (this.game.state == 0) {
					if (this.stepStart == 0) {
						this.stepStart = playStats.totalTime;
					}
					if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline) {
						this.game.getValuesOf("screen_green").visible = false;
						this.progressed = true;
					}
					if (this.progressed && playStats.totalTime > this.stepStart + 10000) {
						this.game.setStateAndNotify(6);
						this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
						this.progressed = false;
						this.stepStart = 0;
					}
				}
				break;
			}
			case 4: {
				if (this.game.state == 0) {
					if (this.stepStart == 0) {
						this.stepStart = playStats.totalTime;
					}
					if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline) {
						this.progressed = true;
					}
					// Step 4 waits 15 s and leaves the overlay unchanged.
					if (this.progressed && playStats.totalTime > this.stepStart + 15000) {
						this.game.setStateAndNotify(6);
						this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
						this.progressed = false;
						this.stepStart = 0;
					}
				}
				break;
			}
			case 5: {
				if (this.game.state == 0) {
					this.checkTimeout(playStats);
				}
				break;
			}
			case 6: {
				if (this.game.state == 0) {
					this.checkTimeout(playStats);
				}
				break;
			}
			case 7: {
				if (this.game.state == 0) {
					this.checkTimeout(playStats);
				}
				break;
			}
			case 8: {
				if (this.game.state == 0) {
					// Step 8 times out like checkTimeout, including the next wave being pulled to
					// 2 s from now, but it also sets up overlays when it finishes.
					if (this.stepStart == 0) {
						this.stepStart = playStats.totalTime;
						((WaveManager) this.game.getEntry("WaveManager")).slots[((WaveManager) this.game.getEntry("WaveManager")).currentSlot + 1].time = playStats.totalTime - playStats.playStart + 2000;
					}
					if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline) {
						this.progressed = true;
					}
					if (this.progressed && playStats.totalTime > this.stepStart + 20000) {
						this.game.setStateAndNotify(6);
						this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
						this.progressed = false;
						this.stepStart = 0;
						// Sets up the two overlays for step 9: screen_green at (0, 280), sized 120
						// by 200, and screen_green2 at (700, 380), sized 100 by 100.
						this.game.getValuesOf("screen_green").screenX = 0;
						this.game.getValuesOf("screen_green").screenY = 280;
						this.game.getValuesOf("screen_green").width = 120;
						this.game.getValuesOf("screen_green").height = 200;
						this.game.getValuesOf("screen_green").visible = true;
						this.game.getValuesOf("screen_green2").screenX = 700;
						this.game.getValuesOf("screen_green2").screenY = 380;
						this.game.getValuesOf("screen_green2").width = 100;
						this.game.getValuesOf("screen_green2").height = 100;
						this.game.getValuesOf("screen_green2").visible = true;
					}
				}
				break;
			}
			case 9: {
				if (this.game.state == 0) {
					if (this.stepStart == 0) {
						// The first seagull attack is set 2 s after now in elapsed play time,
						// matching how wave slots are timed.
						this.stepStart = playStats.totalTime;
						((SeagullSprite2) this.game.getEntry("seagull")).attackTimes[0] = playStats.totalTime - playStats.playStart + 2000;
					}
					if (!this.progressed && ((CrabBody) this.game.getEntry("crab")).moveCount > this.crabBaseline) {
						this.progressed = true;
						// Both step 9 overlays hide on the first crab move.
						this.game.getValuesOf("screen_green2").visible = false;
						this.game.getValuesOf("screen_green").visible = false;
					}
					if (this.progressed && playStats.totalTime > this.stepStart + 20000) {

						this.game.setStateAndNotify(6);
						this.crabBaseline = ((CrabBody) this.game.getEntry("crab")).moveCount;
						this.progressed = false;
						this.stepStart = 0;
						// Places the overlay at (0, 0), sized 120 by 180, for step 10.
						this.game.getValuesOf("screen_green").screenX = 0;
						this.game.getValuesOf("screen_green").screenY = 0;
						this.game.getValuesOf("screen_green").width = 120;
						this.game.getValuesOf("screen_green").height = 180;
						this.game.getValuesOf("screen_green").visible = true;
					}
				}
				break;
			}
			case 10: {
				if (this.game.state == 0) {
					if (this.stepStart == 0) {
						// Step 10 has no progress condition. It sets 60 seconds left and schedules
						// the next three slots at 1.5 s, 21.5 s and 41.5 s from now. With
						// totalTime 100000 and playStart 10000, elapsed time is 90000, so the
						// slots fire at 91500, 111500 and 131500, each preceded by wave music from
						// 500 ms earlier.
						this.stepStart = playStats.totalTime;
						((ScoreHud) this.game.getEntry("score")).timeLeft = 60;
						((WaveManager) this.game.getEntry("WaveManager")).slots[((WaveManager) this.game.getEntry("WaveManager")).currentSlot + 1].time = playStats.totalTime - playStats.playStart + 2000 - 500;
						((WaveManager) this.game.getEntry("WaveManager")).slots[((WaveManager) this.game.getEntry("WaveManager")).currentSlot + 2].time = playStats.totalTime - playStats.playStart + 20000 + 2000 - 500;
						((WaveManager) this.game.getEntry("WaveManager")).slots[((WaveManager) this.game.getEntry("WaveManager")).currentSlot + 3].time = playStats.totalTime - playStats.playStart + 40000 + 2000 - 500;
					}
					// Hides the overlay 5 s into step 10. This step never calls setStateAndNotify.
					if (playStats.totalTime > this.stepStart + 5000)
						this.game.getValuesOf("screen_green").visible = false;
				}
				break;
			}
		}
	}
}
