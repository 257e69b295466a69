/*
 * Shows the leaderboard for the current level. onResume wires up the views, fills in the player
 * name saved for the level, shows a progress dialog and runs RankLoader on a worker thread; the
 * Search button runs RankSearchTask for the typed name instead. Both tasks fill the scores, rank
 * and items fields from their thread and then post a message, so handleMessage updates the views
 * on the main thread. Message 0 also rebuilds the top list, while message 1 refreshes only the
 * player row. Preference keys use the 0-based level, while attribute names and the displayed level
 * use level + 1.
 */
package com.weltanor.crablib;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Time;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazonaws.services.simpledb.model.Attribute;
import com.amazonaws.services.simpledb.model.Item;
import com.weltanor.crabnrolllite.R;

import java.util.Iterator;
import java.util.List;

public class Rank extends BaseActivity implements Handler.Callback, TextWatcher {
    TextView playerNameField;
    private ProgressDialog progressDialog;
    Handler handler;
    /**
     * The player's 0-based position, or -1 when the player is not found; it is shown as rank + 1,
     * e.g. 0 is shown as "1.".
     */
    long rank;
    /**
     * The chosen player's score Attributes; items holds the top-list Items.
     */
    List scores;
    List items;
    private LinearLayout bestPlayerContainer;
    private ImageButton backButton;
    private ImageButton searchButton;
    private TextView levelText;
    private TextView positionText;
    private TextView pointsText;
    private TextView timestampText;
    private Time time = new Time();
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rank);
    }

    @Override
    protected void onResume() {
        super.onResume();
        backButton = (ImageButton) this.findViewById(R.id.Back);
        backButton.setOnClickListener(this);
        searchButton = (ImageButton) this.findViewById(R.id.Search);
        searchButton.setOnClickListener(this);
        levelText = (TextView) this.findViewById(R.id.Level);
        // The level is shown 1-based, e.g. a level value of 0 is shown as "1".
        levelText.setText(String.valueOf(app.game.level + 1));
        playerNameField = (TextView) this.findViewById(R.id.PlayerName);
        playerNameField.addTextChangedListener(this);
        positionText = (TextView) this.findViewById(R.id.PlayerPosition);
        pointsText = (TextView) this.findViewById(R.id.PlayerPoints);
        timestampText = (TextView) this.findViewById(R.id.PlayerTimestamp);
        bestPlayerContainer = (LinearLayout) this.findViewById(R.id.BestPlayerContainer);
        // Pre-fills the name saved for this level, or an empty string, which also drives the
        // search button state through afterTextChanged.
        playerNameField.setText(prefs.getString("level_pn_" + String.valueOf(app.game.level), ""));
        progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.LoadingRank), true);
        // The Handler is created before the loader thread starts, because the loader posts to it
        // when it finishes.
        handler = new Handler(this);
        new Thread(new RankLoader(this)).start();
    }

    @Override
    public void onClick(final View view) {
        app.playSound(1);
        if (view.getId() == R.id.Back) {
            app.screen = 3;
            this.finish();
        } else if (view.getId() == R.id.Search) {
            // A new dialog replaces the field's value, and handleMessage dismisses whichever
            // dialog was shown last.
            progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.SearchingRank), true);
            new Thread(new RankSearchTask(this)).start();
        }
    }

    public boolean handleMessage(Message msg) {
        if (scores != null) {
            Iterator scoreIterator = scores.iterator();
            while (scoreIterator.hasNext()) {
                final Attribute attribute = (Attribute)scoreIterator.next();
                if (attribute.getName().equals("Score_" + String.valueOf(app.game.level + 1))) {
                    // Integer.valueOf strips the zero padding that ScoreStore writes, e.g. "00042"
                    // is shown as "42" followed by the points label.
                    pointsText.setText(new StringBuilder(String.valueOf(String.valueOf(Integer.valueOf(attribute.getValue())))).append(" ").append(getResources().getString(R.string.Points)).toString());
                } else if (attribute.getName().equals("ScoreTimestamp_" + String.valueOf(app.game.level + 1))) {
                    // The timestamp attribute is read as epoch milliseconds and formatted as
                    // abbreviated month, day, year and time.
                    time.set(Long.valueOf(attribute.getValue()).longValue());
                    timestampText.setText(time.format("%b %d, %Y %T"));
                }
            }
        } else {
            pointsText.setText("");
            timestampText.setText("");
        }
        if (rank != -1) {
            positionText.setText(new StringBuilder(String.valueOf(String.valueOf(rank + 1))).append(".").toString());
        } else {
            positionText.setText(R.string.SearchNotFound);
        }
        // Only the initial load (what 0) rebuilds the list; a search (what 1) leaves it unchanged.
        if (msg.what == 0) {
            int i = 0;
            if (items != null) {
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {            
                    final Item item = (Item)itemIterator.next();
                    Iterator attributeIterator = item.getAttributes().iterator();
                    // Row i of the container shows item i, so the layout needs at least as many
                    // rows as items; ScoreStore caps the query at 100.
                    RelativeLayout bestPlayer = (RelativeLayout)bestPlayerContainer.getChildAt(i);
                    TextView position = (TextView)bestPlayer.findViewById(R.id.Position);
                    position.setText(new StringBuilder(String.valueOf(String.valueOf(i+1))).append(".").toString());
                    while (attributeIterator.hasNext()) {
                        final Attribute attribute = (Attribute)attributeIterator.next();
                        if (attribute.getName().equals("DisplayName")) {
                            TextView name = (TextView)bestPlayer.findViewById(R.id.Name);                        
                            name.setText(attribute.getValue());
                        } else if (attribute.getName().equals("Score_" + String.valueOf(app.game.level + 1))) {
                            TextView score = (TextView)bestPlayer.findViewById(R.id.Score);                        
                            score.setText(new StringBuilder(String.valueOf(String.valueOf(Integer.valueOf(attribute.getValue())))).append(" ").append(getResources().getString(R.string.Points)).toString());                    
                        } else if (attribute.getName().equals("ScoreTimestamp_" + String.valueOf(app.game.level + 1))) {
                            TextView timestamp = (TextView)bestPlayer.findViewById(R.id.Timestamp);
                            time.set(Long.valueOf(attribute.getValue()).longValue());
                            timestamp.setText(time.format("%b %d, %Y %T"));
                        }
                    }
                    i++;
                }
            }
            // Hides the unused rows up to row 99, e.g. 37 items hide rows 37 to 99; this assumes
            // the container has 100 children.
            for (int j=i;j<100;j++) {
                RelativeLayout bestPlayer = (RelativeLayout)bestPlayerContainer.getChildAt(j);
                bestPlayer.setVisibility(View.GONE);
            }
         }
        progressDialog.dismiss();
        return true;
    }

    public void afterTextChanged(Editable s) {
        // The search button is enabled only while the name field holds text.
        if (s.length() > 0) {
            searchButton.setEnabled(true);
        } else {
            searchButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {}

    public void onTextChanged(CharSequence s, int start, int before, int count) {}
}
