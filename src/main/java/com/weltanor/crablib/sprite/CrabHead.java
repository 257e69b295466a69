/*
 * Crab head drawn over the body. It idles in frame 7 and, after a random 4 to 10 seconds there,
 * plays one of the wink frames 1, 4, 5 or 6 from its first cell. CrabBody moves and turns it and
 * sets its frame for rolling, eating, returning and the idle nudge.
 */
package com.weltanor.crablib.sprite;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.PlayStats;
import com.weltanor.crablib.level.RandomUtil;
import com.weltanor.crablib.render.TextureRegistry;
import com.weltanor.crabnrolllite.R;

public final class CrabHead extends AnimatedSprite {
    public CrabHead(GameManager manager)
    {
        super(manager, 91, 7);
        this.textureIds[0] = TextureRegistry.registerSheet(manager, R.raw.crab_head_roll_v5, 1, 16, 1);
        this.textureIds[1] = TextureRegistry.registerSheet(manager, R.raw.crab_head_wink_v5, 1, 8, 1);
        this.textureIds[2] = TextureRegistry.registerSheet(manager, R.raw.crab_head_eat_v5, 1, 8, 1);
        this.textureIds[3] = TextureRegistry.registerSheet(manager, R.raw.crab_head_knock_v5, 1, 8, 1);
        this.textureIds[4] = TextureRegistry.registerSheet(manager, R.raw.crab_head_wink_full_v5, 1, 16, 1);
        this.textureIds[5] = TextureRegistry.registerSheet(manager, R.raw.crab_head_wink_left_v5, 1, 16, 1);
        this.textureIds[6] = TextureRegistry.registerSheet(manager, R.raw.crab_head_wink_right_v5, 1, 16, 1);
        setState(new Sprite(88, 400, 128, 32, TextureRegistry.getSheet(this.textureIds[1])));
        this.frames = new Frame[8];
        this.frames[0] = new Frame(0, 0, 15, true, 4, -1);
        this.frames[1] = new Frame(1, 1, 7, false, 6, 7);
        this.frames[2] = new Frame(2, 2, 7, false, 4, 7);
        this.frames[3] = new Frame(3, 3, 7, 1, 4, 7, 3, 2);
        this.frames[4] = new Frame(4, 4, 15, false, 6, 7);
        this.frames[5] = new Frame(5, 5, 15, false, 6, 7);
        this.frames[6] = new Frame(6, 6, 15, false, 6, 7);
        // Frame 7 is the start frame and the only one the idle timer watches.
        this.frames[7] = new Frame(7, 1, 0, true, 4, -1);
        this.frameIndex = 7;
    }

    /**
     * Candidates for RandomUtil.pick when the idle timer fires.
     */
    private int[] stateChoices = { 1,4,5,6};
    /**
     * totalTime at which the idle head switches; 0 means not scheduled.
     */
    private long nextToggleTime = 0;

    @Override
    public boolean isStatic() {
        return false;
    }

    @Override
    public void update(PlayStats stats) {
        // Example: at totalTime 20000 with a draw of 6, the switch is due after 26000. A time left
        // over from leaving frame 7 early is not cleared, so it fires on the first update back
        // once it has passed.
        if((frameIndex == 7) && (nextToggleTime == 0))
        {
            nextToggleTime = stats.totalTime + (1000*RandomUtil.randomInRange(4,10));
        }
        else
        if((frameIndex == 7) && (nextToggleTime != 0) && (nextToggleTime < stats.totalTime))
        {
            frameIndex = RandomUtil.pick(stateChoices);
            // Resetting current makes the wink start from its first cell.
            frames[frameIndex].current = 0;
            nextToggleTime = 0;
        }
        animate(stats);

    }
}
