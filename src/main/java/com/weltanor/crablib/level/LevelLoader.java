/*
 * Maps a level index to a new level object and loads it into the GameManager given at
 * construction. setLevel is the only entry point, and it both creates and loads the level. Each
 * call builds a fresh object, so per-instance state such as BaseLevel's fillArray position starts
 * at zero each time.
 */
package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class LevelLoader {

    public LevelLoader(GameManager gm) {

        game = gm;
    }

    public final void setLevel(int level) {

        // Indices run 0 to 24, and each loads the level class of its number. Keep these numbers
        // in step with whatever passes level.
        switch(level) {
            // Index 0 is the tutorial, which BaseLevel.load recognises by type and gives its
            // script.
            case 0: // TUTORIAL
                this.level = new TutorialLevel();
                break;
            case 1:
                this.level = new Level01();
                break;
            case 2:
                this.level = new Level02();
                break;
            case 3:
                this.level = new Level03();
                break;
            case 4:
                this.level = new Level04();
                break;
            case 5:
                this.level = new Level05();
                break;
            case 6:
                this.level = new Level06();
                break;
            case 7:
                this.level = new Level07();
                break;
            case 8:
                this.level = new Level08();
                break;
            case 9:
                this.level = new Level09();
                break;
            case 10:
                this.level = new Level10();
                break;
            case 11:
                this.level = new Level11();
                break;
            case 12:
                this.level = new Level12();
                break;
            case 13:
                this.level = new Level13();
                break;
            case 14:
                this.level = new Level14();
                break;
            case 15:
                this.level = new Level15();
                break;
            case 16:
                this.level = new Level16();
                break;
            case 17:
                this.level = new Level17();
                break;
            case 18:
                this.level = new Level18();
                break;
            case 19:
                this.level = new Level19();
                break;
            case 20:
                this.level = new Level20();
                break;
            case 21:
                this.level = new Level21();
                break;
            case 22:
                this.level = new Level22();
                break;
            case 23:
                this.level = new Level23();
                break;
            case 24:
                this.level = new Level24();
                break;
            default:
                break;
        }

        // Loading happens here, after the choice, so the level's sprites are registered in the
        // shared GameManager alongside whatever it already holds.
        this.level.load(game);
    }

    private GameManager game;
    /**
     * Holds the most recently created level, and is replaced on each setLevel call that matches a
     * case.
     */
    private Level level;
}
