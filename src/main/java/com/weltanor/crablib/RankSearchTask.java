/*
 * Runs a Rank search on a worker thread: it fetches the typed player's scores, works out the rank
 * from that player's stored score for the 1-based level, and posts message 1 so Rank refreshes
 * only the player row.
 */
package com.weltanor.crablib;

import com.amazonaws.services.simpledb.model.Attribute;

import java.util.Iterator;

final class RankSearchTask implements Runnable {
    private Rank rank;
    
    RankSearchTask(final Rank rank) {
        this.rank = rank;
    }
    
    public final void run() {
        rank.scores = rank.app.getLevelScores(rank.playerNameField.getText().toString());
        if (rank.scores != null) {
            Iterator scoreIterator = rank.scores.iterator();
            while (scoreIterator.hasNext()) {
                final Attribute attribute = (Attribute)scoreIterator.next();
                // If no score attribute for this level is returned, rank keeps its previous value.
                if (attribute.getName().equals("Score_" + String.valueOf(rank.app.game.level + 1))) {
                    rank.rank = rank.app.getLevelRank(Integer.valueOf(attribute.getValue()).intValue()); 
                }
            }
        } else {
            // A null result sets rank to -1, which Rank shows as "not found".
            rank.rank = -1;
        }
        rank.handler.sendEmptyMessage(1);
    }
}
