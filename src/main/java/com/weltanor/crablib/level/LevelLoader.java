package com.weltanor.crablib.level;

import com.weltanor.crablib.GameManager;

public final class LevelLoader {

    public LevelLoader(GameManager gm) {

        game = gm;
    }

    public final void setLevel(int level) {

        // Indices run 0 to 24 and do not follow the class names: 11 loads StageTemplate15 and 12
        // loads StageTemplate14. Keep these numbers in step with whatever passes level.
        switch(level) {
            case 0: // TUTORIAL
                this.level = new TutorialLevel();
                break;
            case 1:
                this.level = new WaveLevelOne();
                break;
            case 2:
                this.level = new WaveLevelTwo();
                break;
            case 3:
                this.level = new WaveLevelThree();
                break;
            case 4:
                this.level = new StageTemplate07();
                break;
            case 5:
                this.level = new StageTemplate08();
                break;
            case 6:
                this.level = new StageTemplate09();
                break;
            case 7:
                this.level = new StageTemplate10();
                break;
            case 8:
                this.level = new StageTemplate11();
                break;
            case 9:
                this.level = new StageTemplate12();
                break;
            case 10:
                this.level = new StageTemplate13();
                break;
            case 11:
                this.level = new StageTemplate15();
                break;
            case 12:
                this.level = new StageTemplate14();
                break;
            case 13:
                this.level = new StageTemplate17();
                break;
            case 14:
                this.level = new StageTemplate16();
                break;
            case 15:
                this.level = new WaveLevelNine();
                break;
            case 16:
                this.level = new StageTemplate01();
                break;
            case 17:
                this.level = new WaveLevelSeven();
                break;
            case 18:
                this.level = new WaveLevelEight();
                break;
            case 19:
                this.level = new WaveLevelSix();
                break;
            case 20:
                this.level = new StageTemplate06();
                break;
            case 21:
                this.level = new StageTemplate05();
                break;
            case 22:
                this.level = new StageTemplate04();
                break;
            case 23:
                this.level = new StageTemplate03();
                break;
            case 24:
                this.level = new StageTemplate02();
                break;
            default:
                break;
        }

        // A new instance per call matters. fillPos in BaseLevel only grows, so a reused level
        // would write past the end of its fresh item arrays.
        this.level.load(game);
    }

    private GameManager game;
    private Level level;
}
