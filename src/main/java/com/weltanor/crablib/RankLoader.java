/*
 * Does Rank's first load on a worker thread: it fetches the saved player's scores, the rank of the
 * locally stored high score and the top list, then posts message 0 to Rank's handler.
 */
package com.weltanor.crablib;

final class RankLoader implements Runnable {
    private Rank rank;
    
    RankLoader(Rank rank) {
        this.rank = rank;
    }
    
    public final void run() {
        rank.scores = rank.app.getLevelScores(rank.prefs.getString("level_pn_" + String.valueOf(rank.app.game.level), ""));
        rank.rank = rank.app.getLevelRank(rank.prefs.getInt("level_hs_" + rank.app.game.level, 0));
        rank.items = rank.app.getAllScores();        
        rank.handler.sendEmptyMessage(0);
    }
}
