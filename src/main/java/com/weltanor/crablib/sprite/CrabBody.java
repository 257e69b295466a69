/*
 * Player crab body: turns touches into aims, walks the sprite a fixed step per update toward the
 * aimed point, and runs the eat, return, pause and cave-arrival states. Whenever it moves or
 * turns, it copies its screen position and angle into the "crabhead" entry. It reads rocks, score
 * items, bursts and magic slots from the WaveManager entry. aimTowards sets a target and speed and
 * clears ready; update then walks until the target is reached, when ready returns and touches are
 * read again. Eating and returning start from the public eatTriggered and returnTriggered flags,
 * which update clears after one use.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.input.TouchInput;
import com.weltanor.crablib.input.TouchPoint;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class CrabBody extends AnimatedSprite {
    /**
     * Looked up once in the constructor; supplies the current wave, rocks, score items, bursts and
     * magic slots that update reads.
     */
    private WaveManager waveManager;
    /**
     * True while idle: queued turns and touches are handled only then. aimTowards clears it; the
     * end of a walk or a return sets it again.
     */
    public boolean ready = true;
    /**
     * Set after an eat; while true the crab neither walks nor checks rocks or items, until a
     * return clears it.
     */
    public boolean paused = false;
    /**
     * While paused, this forces body frame 1 and head frame 1 on every update; a return clears it.
     */
    private boolean standing = false;
    /**
     * Checked ahead of walking, so a pending eat stops an unfinished walk on the next update;
     * cleared once handled.
     */
    public boolean eatTriggered = false;
    /**
     * Handled only when the crab is not walking; clears paused and standing along with itself.
     */
    public boolean returnTriggered = false;
    /**
     * Set when a walk ends at the cave spot in cave mode and cleared by the next aim;
     * SeagullShadow skips its penalty while it is true.
     */
    public boolean caveReached = false;
    /**
     * A first tap on the crab turns it on and shows crab_glow, a second tap aims at the cave, and
     * a tap elsewhere turns it off.
     */
    private boolean caveMode = false; // in cave mode
    /**
     * Top-left screen position the crab walks to; it starts equal to the spawn point, so nothing
     * moves before the first aim.
     */
    private int targetX = 0;
    private int targetY = 0;
    /**
     * Pixels moved per update, set by aimTowards; it also scales the push-back after a rock hit.
     */
    private float speed = 0.0F;
    /**
     * Degrees to turn on the next ready update, applied once and then zeroed; starting at -90
     * turns the crab on its very first update.
     */
    public int rotationDelta = -90;
    /**
     * totalTime of the last aim or idle nudge, 0 before any.
     */
    private long lastActionTime = 0L;
    public long moveCount = 0L;
    /**
     * Reused on every aim and update rather than allocated each time.
     */
    private Vector2 toTarget = new Vector2();
    private Vector2 heading = new Vector2();
    /**
     * Float copy of the position, so moves smaller than a pixel add up; screenX and screenY take
     * its truncated value.
     */
    private float centerX;
    private float centerY;
    /**
     * The side of the heading the target lies on, from the sign of the 2D cross product; it swaps
     * the two diagonal frames.
     */
    private boolean side;

    public CrabBody(GameManager manager)
    {
        super(manager, 90, 5);
        // Starts at 88,400, where CrabHead also spawns, with the float position matching so no
        // walk is pending.
        this.targetX = 88;
        this.targetY = 400;
        this.centerX = this.targetX;
        this.centerY = this.targetY;
        // Slots 0 to 3 hold 8-cell body sheets for the 90, 0, 45-right and 45-left poses; slot 4
        // holds the 16-cell roll sheet.
        this.textureIds[0] = TextureRegistry.registerSheet(manager, R.raw.crab_body90_v6, 1, 8, 1);
        this.textureIds[1] = TextureRegistry.registerSheet(manager, R.raw.crab_body00_v6, 1, 8, 1);
        this.textureIds[2] = TextureRegistry.registerSheet(manager, R.raw.crab_body45r_v6, 1, 8, 1);
        this.textureIds[3] = TextureRegistry.registerSheet(manager, R.raw.crab_body45l_v6, 1, 8, 1);
        this.textureIds[4] = TextureRegistry.registerSheet(manager, R.raw.crab_body_roll_v5, 1, 16, 1);
        setState(new Sprite(this.targetX, this.targetY, 128, 32, TextureRegistry.getSheet(this.textureIds[0])));
        // update dereferences this field without a null check, so the entry must already exist
        // here.
        this.waveManager = ((WaveManager)manager.getEntry("WaveManager"));
        this.frames = new Frame[5];
        // One frame per sheet; the third argument is 7 for the 8-cell sheets and 15 for the roll
        // sheet.
        this.frames[0] = new Frame(0, 0, 7, true, 4, -1);
        this.frames[1] = new Frame(1, 1, 7, true, 4, -1);
        this.frames[2] = new Frame(2, 2, 7, true, 4, -1);
        this.frames[3] = new Frame(3, 3, 7, true, 4, -1);
        this.frames[4] = new Frame(4, 4, 15, true, 4, -1);
        this.frameIndex = 0;
    }

    /**
     * Starts a walk to x,y: records the time, takes the drawn position as the start, and picks the
     * frame and play direction from the turn between heading and target. It then sets the speed
     * from that same turn.
     */
    private void aimTowards(PlayStats stats, int x, int y)  {
        this.lastActionTime = stats.totalTime;
        this.moveCount += 1L;

        // Restarting from the drawn position drops any fraction the float position held.
        centerX = readState().screenX;
        centerY = readState().screenY;
        // Subtracting half the image size puts the image centre on x,y.
        this.targetX = (x - readState().image.width / 2);
        this.targetY = (y - readState().image.height / 2);

        // angle is negative, so convert it
        float angle = Math.abs(beginWrite().angle > 0.0F ? 360.0F - beginWrite().angle : beginWrite().angle);

        // Heading is the unit vector (sin, cos) of the converted angle: a stored -90 becomes 90,
        // giving (1,0); a stored 90 becomes 270, giving (-1,0).
        this.heading.x = (float)Math.sin(Math.toRadians(angle));
        this.heading.y = (float)Math.cos(Math.toRadians(angle));
        this.toTarget.x = (this.targetX - centerX);
        this.toTarget.y = (this.targetY - centerY);
        float hx = this.heading.x;
        float hy = this.heading.y;
        float dx = this.toTarget.x;
        float dy = this.toTarget.y;
        // The dot product over both lengths gives 0 to 180 degrees: how far to turn, but not to
        // which side, which is what side adds.
        float turnAngle = (float)Math.toDegrees(Math.acos((hx * dx + hy * dy)
                / ((float)Math.sqrt(hx * hx + hy * hy) * (float)Math.sqrt(dx * dx + dy * dy))));

        // This is hx*dy - hy*dx with the start point added and removed; zero counts as true.
        this.side = (centerX + this.heading.x - centerX) * (this.targetY - centerY) - (centerY + this.heading.y - centerY) * (this.targetX - centerX) >= 0.0F;
        // Set direction of movement and absolute angle
        if (turnAngle < 22.5F) {
          this.frameIndex = 1;
          this.frames[this.frameIndex].lastStepTick = -1;
          this.frames[1].direction = 1;
        }
        else
        if (turnAngle >= 157.5F)
        {
        this.frameIndex = 1;
        this.frames[this.frameIndex].lastStepTick = -1;
        this.frames[1].direction = -1;
        }
        else if ((turnAngle >= 22.5F) && (turnAngle < 67.5F)) {
           if (side) {
            this.frameIndex = 3;
           }
            else  {
               this.frameIndex = 2;
          }

            this.frames[this.frameIndex].direction = 1;
        }
        else
        if ((turnAngle >= 112.5F) && (turnAngle < 157.5F)) {
            if (side) this.frameIndex = 2;
            else this.frameIndex = 3;

        this.frames[this.frameIndex].direction = -1;
       } else if (turnAngle < 112.5F && turnAngle >= 67.5F) {
            this.frameIndex = 0;
            this.frames[this.frameIndex].lastStepTick = -1;
            if (side) {
                this.frames[this.frameIndex].direction = -1;  // frame 0 is the 90 degree body
            } else  {
                this.frames[this.frameIndex].direction = 1;
            }
        }

        // Faster when the target lies along the heading axis, slowest when it is sideways
        float factor = game.loaded?90.0F:(90.0F-((turnAngle >= 90.0F)?(turnAngle - 90.0F):(90.0F - turnAngle)));
        // Example: turnAngle 90 gives factor 90, and (0.0175682*90) squared plus 0.5 is about 3.0.
        // Turns of 45 or 135 give factor 45 and about 1.13; 0 or 180 gives 0.5. With game.loaded
        // the factor is 90 for every turn.
        this.speed = factor * (0.0175682F * factor * 0.0175682F) + 0.5F;
    // Clearing ready blocks touches until the walk ends; resetting caveReached stops an old
    // arrival being reported again.
    this.ready = false;
        this.caveReached = false;
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats)
    {
    // A queued turn is applied only while idle. The angle is wrapped back inside ±360 and copied
    // to the head, and frame 1 plays backward for a positive turn and forward for a negative one.
    // Example: -300 plus -90 is -390, stored as -30.
    if ((this.ready) && (this.rotationDelta != 0)) {
            if (readState().angle + this.rotationDelta >= 360.0F) {
                beginWrite().angle =
                (readState().angle + this.rotationDelta - 360.0F);
            } else if (readState().angle + this.rotationDelta <= -360.0F) {
                beginWrite().angle =
                (readState().angle + this.rotationDelta + 360.0F);
            } else {
                beginWrite().angle = (readState().angle + this.rotationDelta);
            }
            ((CrabHead)this.game.getEntry("crabhead")).beginWrite().angle =
            beginWrite().angle;
            if (this.rotationDelta > 0)  {
         this.frameIndex = 1;
         this.frames[1].direction = -1;
            } else {
         this.frameIndex = 1;
         this.frames[1].direction = 1;
            }
        this.rotationDelta = 0;
        animate(stats);
    }

        // Process queued touch events
        if ((ready) && (stats.touchStart != stats.touchEnd)) {
            // Walks queued touches from stats.touchStart to stats.touchEnd, stepping with
            // TouchInput.nextIndex. Both counters are only read here. Touches are looked at only
            // while ready, never mid-move.
            int index = stats.touchStart;
            // Copied once, so the loop stops at the end index seen when it began.
            int end = stats.touchEnd;
            while (index != end) {
                TouchPoint tp = game.touchInput.touchPoints.get(index);
                // Action 0 touches within 35 of the crab toggle cave mode or aim at the cave.
                // Action 0 touches elsewhere aim only if x is above 120; every other touch is
                // skipped.
                if ((tp.action == 0) && this.hitTest(tp.x, tp.y, 35)) {
                    if (this.caveMode) // Aim at the cave
                    {
                        // With a 128 by 32 image, aiming at 70,400 ends the walk at 6,384, the
                        // spot the arrival check treats as the cave.
                        this.aimTowards(stats, 70, 400);
                        this.game.getValuesOf("cave_glow").visible = true;
                        this.game.getValuesOf("crab_glow").visible = false;
                    } else {
                        this.caveMode = true;
                        // The glow goes at the crab's float position, 16 pixels higher.
                        this.game.getValuesOf("crab_glow").screenX
                                = (int) this.centerX;
                        this.game.getValuesOf("crab_glow").screenY
                                = (int) this.centerY - 16;
                        this.game.getValuesOf("crab_glow").visible = true;

                    }
                } else if ((tp.action == 0) && (tp.x > 120)) {

                    // A plain aim cancels cave mode, shows the cursor marker at the touch and
                    // hides the crab glow.
                    this.caveMode = false;
                    this.aimTowards(stats, tp.x, tp.y);
                    ((CursorAim) this.game.getEntry("cursor_aim")).aimAt(tp.x, tp.y);
                    this.game.getValuesOf("crab_glow").visible = false;
                }
                index = TouchInput.nextIndex(index);
            }
        }

    // Idle nudge: when the head rests in frame 7 and there has been no aim for 30 s, counted from
    // stats.playStart before the first aim, the head plays frame 3 and the timer restarts.
    if ((((CrabHead)this.game.getEntry("crabhead")).frameIndex == 7) && (
            ((this.lastActionTime == 0L) && (stats.totalTime > (stats.playStart + 30*1000L)))
                    || ((this.lastActionTime != 0L) && (stats.totalTime > (30*1000L + this.lastActionTime))))) {
        // 30 Seconds
        this.lastActionTime = stats.totalTime;
        ((CrabHead)this.game.getEntry("crabhead")).frameIndex = 3;
        ((CrabHead)this.game.getEntry("crabhead")).frames[3].current = 0;
    }
    // Walk step: move speed pixels along the line to the target, or snap onto it when less than
    // one step remains, then copy the position to the head. Example: a target 30,40 away at speed
    // 3 moves 1.8,2.4.
    if ((!this.ready) && (!this.paused) && (!this.eatTriggered) && ((this.targetX != readState().screenX) || (this.targetY != readState().screenY)))
    {
            this.toTarget.x = (this.targetX - centerX);
            this.toTarget.y = (this.targetY - centerY);

            if (this.toTarget.length() > this.speed) {
                centerX += this.speed / this.toTarget.length() * this.toTarget.x;
                centerY += this.speed / this.toTarget.length() * this.toTarget.y;
                beginWrite().screenX = (int) this.centerX;
                beginWrite().screenY = (int) this.centerY;
            } else {
                beginWrite().screenX = this.targetX;
                beginWrite().screenY = this.targetY;
            }
            ((CrabHead) this.game.getEntry("crabhead")).beginWrite().screenX = beginWrite().screenX;
            ((CrabHead) this.game.getEntry("crabhead")).beginWrite().screenY = beginWrite().screenY;
            animate(stats);
        } else if (this.eatTriggered) {
            // A wave faster than 1.5 rolls the crab: body frame 4, head frame 0, both angles -90.
            // A slower wave leaves it standing; either way it pauses until a return.
            if (this.waveManager.currentWave().speed > 1.5F) {
                this.frameIndex = 4;
                this.frames[4].lastStepTick = -1;
                ((CrabHead) this.game.getEntry("crabhead")).frameIndex = 0;
                beginWrite().angle = -90.0F;
                this.game.getValuesOf("crabhead").angle = -90;
            } else {
                this.standing = true;
            }
            this.eatTriggered = false;
            this.paused = true;
        } else if (this.returnTriggered) {
            // Return puts both parts back on their idle frames and makes the crab ready, dropping
            // any queued turn.
            this.frameIndex = 0;
            this.frames[0].lastStepTick = -1;
            ((CrabHead) this.game.getEntry("crabhead")).frameIndex = 1;
            this.returnTriggered = false;
            this.paused = false;
            this.standing = false;
            this.ready = true;
            this.rotationDelta = 0;
        } else if (this.paused) {
            // A wave slower than 0.5 makes a paused crab stand, even one that started rolling.
            if (this.waveManager.currentWave().speed < 0.5F) {
                this.standing = true;
            }
            if (this.standing) {
                this.frameIndex = 1;
                this.frames[1].lastStepTick = -1;
                ((CrabHead) this.game.getEntry("crabhead")).frameIndex = 1;
            }
            animate(stats);
        } else if (!this.ready) {
            // Reached once a walk has ended with no flag pending; ready returns and the turn queue
            // is cleared.
            this.ready = true;
            this.rotationDelta = 0;
            // Detect if in cave and stationary
            if ((this.caveMode) && (readState().screenX == 6) && (readState().screenY == 384)) {
                ((SeagullSprite2) this.game.getEntry("seagull")).active = false;
                this.game.getValuesOf("seagull").image = this.game.getSheet("seagull",0);
                this.game.getValuesOf("cave_glow").visible = false;
                this.game.app.playCaveMusic();
                this.caveReached = true;
            } else {
                this.game.getValuesOf("cave_glow").visible = false;
            }
        }
        if (!this.paused)
        {
            // Rocks are tested at the image centre with radius 16. A hit moves the crab back five
            // steps along the walk and sets the target to the new spot, so the walk ends there.
            // Example: speed 3 pushes back 15 pixels.
            for (int obstacleIndex = 0; obstacleIndex < this.waveManager.rockCount; obstacleIndex++)
            {
                if (this.waveManager.rocks[obstacleIndex].hitTest((int)this.centerX + readState().image.width / 2, (int)this.centerY + readState().image.height / 2, 16)) {
                    this.centerX -= this.speed / this.toTarget.length() * this.toTarget.x * 5.0F;
                    this.centerY -= this.speed / this.toTarget.length() * this.toTarget.y * 5.0F;
                    this.targetX = ((int)this.centerX);
                    this.targetY = ((int)this.centerY);
                    beginWrite().screenX = ((int)this.centerX);
                    beginWrite().screenY = ((int)this.centerY);
                    ((CrabHead)this.game.getEntry("crabhead")).beginWrite().screenX = beginWrite().screenX;
                    ((CrabHead)this.game.getEntry("crabhead")).beginWrite().screenY = beginWrite().screenY;
                    this.game.app.playSound(6);
                }
            }
            if (this.waveManager.currentWave() != null) {
                int itemIndex = 0;
                while (itemIndex < this.waveManager.scores.length) {
                    // Items are tested at the bottom centre of the image with radius 19; pickup
                    // hides an item, so the visible check lets each one count once.
                    if (!this.waveManager.scores[itemIndex].hitTest(readState().screenX + readState().image.width / 2, readState().screenY + readState().image.height, 19)) {
                        ++itemIndex;
                        continue;
                    }
                    if (this.waveManager.scores[itemIndex].readState().visible) {
                        this.waveManager.scores[itemIndex].beginWrite().visible = false;
                        this.waveManager.scores[itemIndex].active = true;
                        if ((this.game.doubleScore))
                            this.waveManager.scores[itemIndex].doubled = true;
                        this.game.addPoints(this.waveManager.scores[itemIndex].value);
                        ((CrabHead)this.game.getEntry("crabhead")).frameIndex = 2;
                        // baseValue above 0 is a scoring item, below 0 a bad item with a sound that depends on
                        // game.started, and 0 a magic item that starts its effect in the next free magics
                        // slot.
                        if (this.waveManager.scores[itemIndex].baseValue > 0) {
                            this.waveManager.nextBurst().playAt(0, this.waveManager.scores[itemIndex].readState().screenX, this.waveManager.scores[itemIndex].readState().screenY - 16, 2.0F);
                            this.game.app.playSound(2);
                        } else if (this.waveManager.scores[itemIndex].baseValue < 0) {
                            this.waveManager.nextBurst().playAt(4, this.waveManager.scores[itemIndex].readState().screenX, this.waveManager.scores[itemIndex].readState().screenY, 1.0F);
                            if (this.game.started) {
                                this.game.app.playSound(7);
                            } else {
                                this.game.app.playSound(4);
                            }
                        } else if (this.waveManager.scores[itemIndex].baseValue == 0) { // Add bonus wave
                            // magicCount also indexes MagicBackgroundSprite.yPositions, giving
                            // each slot its own row height.
                            this.waveManager.magics[this.waveManager.magicCount].pendingStart = true;
                            this.waveManager.magics[this.waveManager.magicCount].baseY = MagicBackgroundSprite.yPositions[this.waveManager.magicCount];
                            this.waveManager.magics[this.waveManager.magicCount].type = this.waveManager.scores[itemIndex].itemType;
                            this.waveManager.magicCount += 1;
                            this.waveManager.nextBurst().playAt(0, this.waveManager.scores[itemIndex].readState().screenX, this.waveManager.scores[itemIndex].readState().screenY - 16, 2.0F);
                            this.game.app.playSound(5);
                        }
                    }
                    ++itemIndex;
                }
              }
            }
        }
    }
