/*
 * Invisible HUD driver. Each update it refreshes the "textscore" numbers and counts the level time
 * down once per second. On time-up it saves a result code and plays the matching ending.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;

public final class ScoreHud extends BaseSprite {
    /**
     * -1 makes the first comparison repaint.
     */
    private int shownBonus = -1;
    private int shownPoints = -1;
    /**
     * totalTime of the last once-per-second tick; 0 before the first, which also shows the level
     * number.
     */
    private long lastTick = 0L;
    private boolean timeUp = false;
    public int timeLeft;

    public ScoreHud(GameManager manager) {
        super(manager);
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats) {
        if (this.lastTick == 0L)
            ((HudText) this.game.getEntry("textscore")).showNumber("levelNumber", 1 + this.game.level, 5, 28, 76, 0);
        // Runs one update after the countdown shows 0. Result 4 with the high-score tune when
        // points beat both bonus and the stored level_hs_ value (-1 if absent). Result 3 when
        // points beat bonus only, and 2 when bonus is equal or higher. Example: points 120, bonus
        // 80, stored 100 gives 4.
        if (this.timeUp) {
            this.timeUp = false;
            int highScore = this.game.app.prefs.getInt("level_hs_"
                    + String.valueOf(this.game.level), -1);

            if ((this.game.points > this.game.bonus) && (this.game.points > highScore)) {
                this.game.saveResult(4);
                this.game.app.playHighscore();
            } else if ((this.game.points > this.game.bonus) && (this.game.points <= highScore)) {
                this.game.saveResult(3);
                this.game.app.playGameOver();
            } else if (this.game.bonus >= this.game.points) {
                this.game.saveResult(2);
                this.game.app.playGameLost();
            }
        }
        // The first tick shows timeLeft without subtracting, since lastTick is still 0; each later
        // tick shows first and then subtracts.
        if (stats.totalTime > 1000L + this.lastTick) {
            ((HudText) this.game.getEntry("textscore")).showNumber("levelTime", this.timeLeft, 3, 745, 27, 0);
            if ((this.lastTick > 0L) && (this.timeLeft > 0)) {
                this.timeLeft -= 1;
            } else if (this.timeLeft == 0) {
                this.timeUp = true;
            }
            this.lastTick = stats.totalTime;
        }
        if (this.game.points != this.shownPoints) {
            this.shownPoints = this.game.points;

            ((HudText) this.game.getEntry("textscore")).showNumber("crabScore",
                    this.shownPoints, 5, 26, 43, 0);
        }
        if (this.game.bonus != this.shownBonus) {
            this.shownBonus = this.game.bonus;
            ((HudText) this.game.getEntry("textscore")).showNumber("waveScore", this.shownBonus, 5, 26, 20, 0);
        }
    }

    @Override
    public boolean isVisible() {
        return false;
    }
}
