package com.weltanor.crablib;

final class LevelSearchTask implements Runnable {
    private LevelSelect levelSelect;
    
    LevelSearchTask(LevelSelect levelSelect) {
        this.levelSelect = levelSelect;
    }
    
    public final void run() {
        levelSelect.scoreSubmitted = levelSelect.app.savePlayerName(levelSelect.playerName.getText().toString());
        levelSelect.handler.sendEmptyMessage(0);
    }    
}
