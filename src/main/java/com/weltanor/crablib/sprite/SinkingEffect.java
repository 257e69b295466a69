/*
 * One-shot sink animation over the entry named targetName. Clearing finished starts it: it jumps
 * to that entry's position and plays cells 0 to 7, one every 8 ticks. At cell 7 it hides the
 * target ScoreSprite and plays back down to 0, then hides itself and sets finished.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class SinkingEffect extends AnimatedSprite {
    public String targetName;
    /**
     * True when idle; clearing it starts a play, which needs targetName set first.
     */
    public boolean finished = true;
    private boolean sinking = false;
    private long nextStepTime = -1L;

    public SinkingEffect(GameManager game) {
        super(game, 40, 1);
        this.textureIds[0] = TextureRegistry.registerSheet(game, R.raw.beachsink_v0, 0, 8, 1);
        setState(new Sprite(-100, -100, 64, 64, false, TextureRegistry.getSheet(this.textureIds[0])));
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats) {
        if (!this.finished) {
            if (this.nextStepTime == -1L) {
                this.nextStepTime = stats.ticks;
                beginWrite().screenX = this.game.getValues(this.targetName).screenX;
                beginWrite().screenY = this.game.getValues(this.targetName).screenY;
                beginWrite().frameIndex = 0;
                beginWrite().visible = true;
            } else if (stats.ticks >= this.nextStepTime + 8) { // animation rate 8
                this.nextStepTime = stats.ticks;
                // Sinking is tested before the cell-7 check, so the descent does not restart at
                // the top. Example: started at tick t, cell 7 shows at t+56, the target hides at
                // t+64, cell 0 shows at t+120 and finished is set at t+128.
                if ((this.sinking) && (readState().frameIndex > 0)) {
                    beginWrite().frameIndex -= 1;
                } else if ((this.sinking) && (readState().frameIndex == 0)) {
                    this.finished = true;
                    this.sinking = false;
                    this.nextStepTime = -1L;
                    beginWrite().visible = false;
                } else if (readState().frameIndex == 7) {
                    this.sinking = true;
                    ((ScoreSprite) this.game.getEntry(this.targetName)).beginWrite().visible = false;
                } else {
                    beginWrite().frameIndex += 1;
                }
            }
        }
    }
}
