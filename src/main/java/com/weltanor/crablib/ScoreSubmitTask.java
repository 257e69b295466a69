/*
 * run reads the text of levelSelect.playerName, passes it to app.savePlayerName, keeps the
 * returned result in scoreSubmitted, then sends empty message 0 through levelSelect.handler.
 */
package com.weltanor.crablib;

final class ScoreSubmitTask implements Runnable {
    private LevelSelect levelSelect;
    
    ScoreSubmitTask(LevelSelect levelSelect) {
        this.levelSelect = levelSelect;
    }
    
    public final void run() {
        levelSelect.scoreSubmitted = levelSelect.app.savePlayerName(levelSelect.playerName.getText().toString());
        levelSelect.handler.sendEmptyMessage(0);
    }    
}
