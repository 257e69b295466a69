/*
 * Touch marker. aimAt centres it on a point and arms it; update then shows it, steps one cell
 * every 8 ticks from 0 to 7, and hides it after cell 7. Calling aimAt during a play restarts it at
 * cell 0 on the new point.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class CursorAim extends AnimatedSprite {
    private int targetX;
    private int targetY;
    private boolean hidden = true;
    /**
     * -1 means the next update starts a play.
     */
    private long lastStepTime = -1L;

    public CursorAim(GameManager game) {
        super(game, 80, 1);
        this.textureIds[0] = TextureRegistry.registerSheet(game, R.raw.cursoraim_v2, 0, 8, 1);
        setState(new Sprite(0, 0, 64, 64, false, TextureRegistry.getSheet(this.textureIds[0])));
    }

    public void aimAt(int x, int y) {
        this.targetX = (x - readState().image.width / 2);
        this.targetY = (y - readState().image.height / 2);
        this.hidden = false;
        this.lastStepTime = -1L;
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats) {
        if (!this.hidden) {
            if (this.lastStepTime == -1L) {
                this.lastStepTime = stats.ticks;
                beginWrite().visible = true;
                beginWrite().frameIndex = 0;
                beginWrite().screenX = this.targetX;
                beginWrite().screenY = this.targetY;
            } else if (stats.ticks >= this.lastStepTime + 8L) {
                this.lastStepTime = stats.ticks;
                if (readState().frameIndex == 7) {
                    this.hidden = true;
                    beginWrite().visible = false;
                    this.lastStepTime = -1L;
                } else {
                    beginWrite().frameIndex += 1;
                }
            }
        }
    }
}
