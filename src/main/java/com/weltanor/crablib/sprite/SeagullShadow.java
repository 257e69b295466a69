/*
 * Seagull shadow that sweeps from one corner to the diagonally opposite one while active is false.
 * The first update of a pass picks a random end corner, starts at the opposite corner with that
 * corner's angle and shows the shadow. Later updates move it 4.5 pixels each until it lands
 * exactly on the end corner. On arrival it takes 50 points if the seagull is active, the game is
 * not finished and the crab has not reached the cave. It then turns the seagull off, resets its
 * image and sets active, waiting for the next pass.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.level.RandomUtil;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class SeagullShadow extends AnimatedSprite {
    private int targetX;
    private int targetY;
    private float currentX;
    private float currentY;
    public boolean active = true;
    private boolean needsNewTarget = true;
    private float speed = 4.5F;
    private Vector2 moveVector = new Vector2();
    private int[] startXs;
    private int[] startYs;
    private int[] angles;

    public SeagullShadow(GameManager manager)
    {
        super(manager, 108, 1);
        // Corner indices two apart are diagonal opposites, which the pass relies on.
        int[] xs = new int[4];
        xs[0] = -400;
        xs[1] = -400;
        xs[2] = 1200;
        xs[3] = 1200;
        this.startXs = xs;
        int[] ys = new int[4];
        ys[0] = 800;
        ys[1] = -400;
        ys[2] = -400;
        ys[3] = 800;
        this.startYs = ys;
        // angles[i] is the angle used when a pass starts from corner i.
        int[] angleValues = new int[4];
        angleValues[0] = 200;
        angleValues[1] = 290;
        angleValues[2] = 20;
        angleValues[3] = 110;
        this.angles = angleValues;
        this.textureIds[0] = TextureRegistry.registerGrid(manager, R.raw.seagull_shadow, 1);
        setState(new Sprite(-400, -400, 400, 400, TextureRegistry.getSheet(this.textureIds[0]), (byte) 0));
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats) {
        if (!this.active) {
            if (this.needsNewTarget) {
                int i = RandomUtil.randomInRange(0, 3);
                this.targetX = this.startXs[i];
                this.targetY = this.startYs[i];
                // Maps 0 to 2, 1 to 3 and back, giving the start corner. Example: end corner 0 at
                // -400,800 starts from 1200,-400 with angle 20 and covers 2000 pixels in 445
                // updates.
                if (i <= 1) {
                    i += 2;
                } else if (i >= 2) {
                    i -= 2;
                }
                this.currentX = this.startXs[i];
                this.currentY = this.startYs[i];
                beginWrite().screenX = (int) this.currentX;
                beginWrite().screenY = (int) this.currentY;
                beginWrite().angle = this.angles[i];
                beginWrite().visible = true;
                this.needsNewTarget = false;
            } else if ((this.targetX == readState().screenX) && (this.targetY == readState().screenY)) {
                this.active = true;
                if ((((SeagullSprite2) this.game.getEntry("seagull")).active) && (this.game.finished== false) && (((CrabBody) this.game.getEntry("crab")).caveReached == false)) {
                    this.game.addPoints(-50); //Penalty for being hit
                    this.game.app.playSound(4);
                }
                ((SeagullSprite2) this.game.getEntry("seagull")).active = false;
                this.game.getValuesOf("seagull").image = this.game.getSheet("seagull",0);
                this.active = true;
                this.needsNewTarget = true;
            } else {
                this.moveVector.x = (this.targetX - this.currentX);
                this.moveVector.y = (this.targetY - this.currentY);
                // Full steps of speed along the line, then a snap once the rest is shorter than
                // one step.
                if (this.moveVector.length() > this.speed) {
                    this.currentX += this.speed / this.moveVector.length() * this.moveVector.x;
                    this.currentY += this.speed / this.moveVector.length() * this.moveVector.y;
                    beginWrite().screenX = (int) this.currentX;
                    beginWrite().screenY = (int) this.currentY;
                } else {
                    beginWrite().screenX = this.targetX;
                    beginWrite().screenY = this.targetY;
                }
            }
        }
    }
}
