/*
 * Presents the level list, unlocks levels from stored high scores, shows the item each level
 * offers, and runs a high score upload dialog. onResume rebuilds every row from the
 * SharedPreferences keys "level_hs_<i>" and "level_submit_<i>" and tags each row with its index.
 * onClick and handleMessage use that tag to set and find app.game.level. onClick routes taps to
 * the item presenter, to the upload box or to a child activity started by a package-prefixed
 * action. Submitting runs ScoreSubmitTask on a new thread behind a progress dialog, and
 * handleMessage then updates the dialog and the level's row according to scoreSubmitted.
 */
package com.weltanor.crablib;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.weltanor.crablib.sprite.ScoreSprite;
import com.weltanor.crabnrolllite.R;

/**
 * The activity is its own listener for clicks, keys, touches, text changes, dialog cancel and
 * handler messages, so every callback works on the same fields below.
 */
public class LevelSelect extends BaseActivity implements DialogInterface.OnCancelListener, Handler.Callback,
		TextWatcher, View.OnKeyListener, View.OnTouchListener {
	/* Item presenter */
	private TextView										itemInfo;
	private TextView										itemPoints;
	private TextView										itemTitle;
	/* Text input */
	EditText														playerName;
	/**
	 * Read by handleMessage to choose between the success layout and the retry layout; this class
	 * only gives it its initial false.
	 */
	boolean															scoreSubmitted				= false;
	/* Handler */
	Handler															handler;
	/* Progress dialogs */
	private ProgressDialog							progressDialog;
	/**
	 * Counts onResume calls; it is only ever incremented.
	 */
	private int													resumeCount						= 0;
	/* Layout */
	private LinearLayout								levelContainer;
	private ImageButton									backButton;
	private RelativeLayout							itemPresenterBox;
	private ImageButton									itemButton;
	private ImageView										presenterItem;
	private ImageButton									buttonOk;
	private ImageButton									buttonPlay;
	private RelativeLayout							highscoreUploadBox;
	private RelativeLayout							pauseBox;
	private ImageButton									button1;
	private ImageButton									button2;
	private ImageButton									button3;
	private ImageView										dialogTitle;
	private TextView										dialogInfo;
	private TableLayout									dialogScores;

	/**
	 * Fills the item presenter for app.game.level. It indexes the ScoreSprite arrays and the
	 * item_names and item_descriptions string arrays with the same level, so all four need an
	 * entry per level. With playable true the presenter offers Play, which starts the level;
	 * otherwise it offers only OK, which closes it.
	 */
	private void showItem(boolean playable) {
		this.presenterItem.setImageDrawable(getResources().getDrawable(
			ScoreSprite.drawableResIds[this.app.game.level]));
		// A point value of 0 shows the magic item label instead of a score; a value of 50 would
		// show "50", a space and the Points string.
		if (ScoreSprite.pointValues[this.app.game.level] == 0) {
			this.itemPoints.setText(getResources().getString(R.string.MagicItem));
		} else {
			this.itemPoints.setText(ScoreSprite.pointValues[this.app.game.level] + " "
					+ getResources().getString(R.string.Points));
		}
		this.itemTitle.setText(getResources().getStringArray(R.array.item_names)[this.app.game.level]);
		this.itemInfo.setText(getResources().getStringArray(R.array.item_descriptions)[this.app.game.level]);
		if (playable) {
			this.buttonOk.setVisibility(View.GONE);
			this.buttonPlay.setVisibility(View.VISIBLE);
		} else {
			this.buttonOk.setVisibility(View.VISIBLE);
			this.buttonPlay.setVisibility(View.GONE);
		}
		this.itemPresenterBox.setVisibility(View.VISIBLE);

	}

	/**
	 * Stores 0 as this level's high score. A missing key reads as -1 in onClick, so writing 0
	 * records that the presenter was shown and later Play taps start the level directly. commit
	 * writes synchronously, before the next read.
	 */
	private void resetHighscore() {
		SharedPreferences.Editor edit = this.prefs.edit();
		edit.putInt("level_hs_" + this.app.game.level, 0);
		edit.commit();
	}

	@Override
	public void onGameStateRestore() {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Submit stays disabled while the name field is empty. setText on the field also passes
		// through here, so prefilling a name enables the button.
		if (s.length() > 0) {
			this.button3.setEnabled(true);
		} else {
			this.button3.setEnabled(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public boolean handleMessage(Message msg) {
		// The message contents are ignored; the outcome is judged only by scoreSubmitted.
		if (this.scoreSubmitted) {
			// On success the dialog keeps only an OK button and the message. The level's row,
			// found through the Integer tag set in onResume, gets the rank image and tag 1, so its
			// next tap opens the ranking instead of the upload dialog.
			this.button2.setEnabled(true);
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ok));
			this.button2.setVisibility(View.VISIBLE);
			this.button3.setVisibility(View.INVISIBLE);
			this.playerName.setVisibility(View.GONE);
			this.button1.setVisibility(View.INVISIBLE);
			this.dialogInfo.setText(R.string.ScoreSubmitted);
			this.dialogInfo.setVisibility(View.VISIBLE);
			((ImageButton) this.levelContainer.findViewWithTag(this.app.game.level).findViewById(R.id.Submit)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_rank));
			((ImageButton) this.levelContainer.findViewWithTag(this.app.game.level).findViewById(R.id.Submit)).setTag(1);
		} else {
			// On failure the name field comes back empty with the name-in-use hint. setText("")
			// fires afterTextChanged with length 0, and submit stays disabled until a new name is
			// typed.
			this.playerName.setVisibility(View.VISIBLE);
			this.playerName.setText("");
			this.playerName.setHint(R.string.EnterNameInUse);
			this.button3.setEnabled(false);
		}
		// The progress dialog opened on submit is closed on both outcomes.
		this.progressDialog.dismiss();
		return true;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling a dialog leaves the screen just as Back does, setting app.screen to 3 first.
		this.app.screen = 3;
		finish();
	}

	@Override
	public void onClick(View v) {
		// Clicks on the overlay boxes themselves are ignored, so tapping their background does not
		// close them.
		if (v.getId() == R.id.ItemPresenterBox || v.getId() == R.id.HighscoreUploadBox) {
			return;
		}
		// The row's Play button and the presenter's Play button both land here. Only the row
		// button takes the level from its row tag; the presenter button reuses the level set when
		// the presenter opened.
		if (v.getId() == R.id.Play || v.getId() == R.id.ButtonPlay) {
			this.app.playSound(1);
			if (v.getId() == R.id.Play) {
				RelativeLayout parent = (RelativeLayout) v.getParent();
				this.app.game.level = (Integer) parent.getTag();
			}
			// A level whose high score key is missing shows its item with a Play button and stores
			// 0. Trace: a level never played reads -1, so the presenter appears; tapping its Play
			// then reads 0 and starts PLAY_LEVEL with request code 5.
			if (this.prefs.getInt("level_hs_" + this.app.game.level, -1) == -1) {
				showItem(true);
				resetHighscore();
			} else {
				this.itemPresenterBox.setVisibility(View.GONE);
				// In this class app.screen is set to 4 before each child activity launch and to 3
				// before each finish.
				this.app.screen = 4;
				startActivityForResult(new Intent(getPackageName() + ".PLAY_LEVEL"), 5);
			}
		} else if (v.getId() == R.id.Submit) {
			this.app.playSound(1);
			RelativeLayout parent = (RelativeLayout) v.getParent();
			this.app.game.level = (Integer) parent.getTag();
			// The stored high score is loaded into app.game.points before either branch runs, with
			// 0 when the key is missing.
			this.app.game.points = this.prefs.getInt("level_hs_" + this.app.game.level, 0);
			// The Submit button's tag, set in onResume or handleMessage, picks the action: 0 opens
			// the upload dialog, 1 opens the ranking with request code 25.
			if (((Integer) v.getTag()) == 0) {
				this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.highscore));
				this.button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_quit));
				this.button1.setVisibility(View.VISIBLE);
				this.button2.setVisibility(View.INVISIBLE);
				this.button3.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_submit));
				// Submit is disabled before the saved player name goes into the field. That
				// setText triggers afterTextChanged, so a non-empty saved name enables it again
				// and an empty one leaves it off.
				this.button3.setEnabled(false);
				this.button3.setVisibility(View.VISIBLE);
				this.playerName.setText(this.prefs.getString("player_name", ""));
				this.playerName.setVisibility(View.VISIBLE);
				this.highscoreUploadBox.setVisibility(View.VISIBLE);
			} else if (((Integer) v.getTag()) == 1) {
				this.app.screen = 4;
				startActivityForResult(new Intent(getPackageName() + ".RANK"), 25);
			}
		} else if (v.getId() == R.id.Button1 || v.getId() == R.id.Button2) {
			this.app.playSound(1);
			// Button1 (quit) and Button2 (OK after success) both just hide the upload box.
			this.highscoreUploadBox.setVisibility(View.GONE);
		} else if (v.getId() == R.id.Button3) {
			this.app.playSound(1);
			// The name field is hidden and submit is disabled so the same name is not sent twice
			// while the request runs.
			this.playerName.setVisibility(View.GONE);
			this.button3.setEnabled(false);
			this.progressDialog = ProgressDialog.show(this, "",
							getResources().getString(R.string.SubmittingRank), true);
			// The Handler is built on the UI thread before the task starts, so messages sent to it
			// run handleMessage on the UI thread. The task receives this activity.
			this.handler = new Handler(this);
			new Thread(new ScoreSubmitTask(this)).start();
		} else if (v.getId() == R.id.ItemButton) {
			this.app.playSound(2);
			RelativeLayout parent = (RelativeLayout) v.getParent();
			this.app.game.level = (Integer) parent.getTag();
			// The item button shows the presenter with only OK. Like a first Play, it stores 0
			// when no high score exists, so the next Play skips the presenter.
			showItem(false);
			if (this.prefs.getInt("level_hs_" + this.app.game.level, -1) == -1) {
				resetHighscore();
			}
		} else if (v.getId() == R.id.ButtonOK) {
			this.app.playSound(1);
			this.itemPresenterBox.setVisibility(View.GONE);
		} else if (v.getId() == R.id.Back) {
			this.app.playSound(1);
			this.app.screen = 3;
			finish();
		}
	}

	/**
	 * Only finds views and attaches listeners. Row texts, tags and listeners are set in onResume,
	 * because the rows change as levels unlock.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level_select);
		this.backButton = (ImageButton) findViewById(R.id.Back);
		this.backButton.setOnClickListener(this);
		this.itemPresenterBox = (RelativeLayout) findViewById(R.id.ItemPresenterBox);
		this.itemPresenterBox.setOnClickListener(this);
		// The overlay boxes get click, key and touch listeners so that onClick, onKey and onTouch
		// can swallow events aimed at them.
		this.itemPresenterBox.setOnKeyListener(this);
		this.itemPresenterBox.setOnTouchListener(this);
		this.itemButton = (ImageButton) findViewById(R.id.ItemButton);
		this.itemTitle = (TextView) findViewById(R.id.ItemTitle);
		this.itemPoints = (TextView) findViewById(R.id.ItemPoints);
		this.itemInfo = (TextView) findViewById(R.id.ItemInfo);
		this.presenterItem = (ImageView) findViewById(R.id.PresenterItem);
		this.buttonOk = (ImageButton) findViewById(R.id.ButtonOK);
		this.buttonOk.setOnClickListener(this);
		this.buttonPlay = (ImageButton) findViewById(R.id.ButtonPlay);
		this.buttonPlay.setOnClickListener(this);
		this.levelContainer = (LinearLayout) findViewById(R.id.LevelContainer);
		this.highscoreUploadBox = (RelativeLayout) findViewById(R.id.HighscoreUploadBox);
		this.highscoreUploadBox.setOnClickListener(this);
		this.highscoreUploadBox.setOnKeyListener(this);
		this.highscoreUploadBox.setOnTouchListener(this);
		this.pauseBox = (RelativeLayout) findViewById(R.id.PauseBox);
		// pauseBox is made visible and the score table hidden once; nothing else in this class
		// changes either of them.
		this.pauseBox.setVisibility(View.VISIBLE);
		this.dialogTitle = (ImageView) findViewById(R.id.DialogTitle);
		this.dialogInfo = (TextView) findViewById(R.id.DialogInfo);
		this.playerName = (EditText) findViewById(R.id.PlayerName);
		this.playerName.addTextChangedListener(this);
		this.button1 = (ImageButton) findViewById(R.id.Button1);
		this.button2 = (ImageButton) findViewById(R.id.Button2);
		this.button3 = (ImageButton) findViewById(R.id.Button3);
		this.button1.setOnClickListener(this);
		this.button2.setOnClickListener(this);
		this.button3.setOnClickListener(this);
		this.dialogScores = (TableLayout) findViewById(R.id.DialogScores);
		this.dialogScores.setVisibility(View.GONE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// No managed dialogs are created; the progress dialog is shown directly through
		// ProgressDialog.show.
		return null;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true consumes key events on the overlay boxes; every other view keeps its
		// default handling.
		if (v.getId() == R.id.ItemPresenterBox || v.getId() == R.id.HighscoreUploadBox) {
			return true;
		}
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		boolean unlock = true;
		// Each row is rebuilt on every resume, so scores earned in PlayLevel take effect on
		// return. unlock starts true, so row 0 is always open; each later row opens only when the
		// previous row's stored score is above 0. Trace: stored scores 120, 0 and missing leave
		// rows 0 and 1 open and row 2 locked.
		for (int i = 0; i < this.levelContainer.getChildCount(); i++) {
			RelativeLayout l = (RelativeLayout) this.levelContainer.getChildAt(i);
			// onClick reads this index tag into app.game.level, and handleMessage looks the row up
			// by it with findViewWithTag.
			l.setTag(i);
			((TextView) l.findViewById(R.id.Level)).setText(String.valueOf(i + 1));
			if (unlock) {
				l.setBackgroundDrawable(getResources().getDrawable(R.drawable.level_plate_v3));
				l.findViewById(R.id.Play).setOnClickListener(this);
				l.findViewById(R.id.Play).setEnabled(true);
				l.findViewById(R.id.ItemButton).setOnClickListener(this);
				l.findViewById(R.id.ItemButton).setVisibility(View.VISIBLE);
				((ImageButton) l.findViewById(R.id.ItemButton)).setBackgroundDrawable(getResources().getDrawable(ScoreSprite.drawableResIds[i]));
				l.setEnabled(true);
				l.findViewById(R.id.Level).setBackgroundDrawable(getResources().getDrawable(R.drawable.level_number_backgr));
			} else {
				l.setEnabled(false);
				l.setBackgroundDrawable(getResources().getDrawable(R.drawable.level_plate_v3_disabled));
				l.findViewById(R.id.Play).setEnabled(false);
				l.findViewById(R.id.Level).setBackgroundDrawable(getResources().getDrawable(R.drawable.level_number_backgr_disabled));
				l.findViewById(R.id.ItemButton).setVisibility(View.GONE);
			}

			// A missing score key reads -1 and is shown as 0.
			int score = this.prefs.getInt("level_hs_" + i, -1);
			if (score == -1) {
				score = 0;
			}
			((TextView) l.findViewById(R.id.HighScoreScore)).setText(String.valueOf(score));

			// Row 0 shows the tutorial label and never offers Submit. On other open rows, a true
			// level_submit_<i> flag gives Submit with tag 0; failing that, a positive score gives
			// Rank with tag 1; otherwise the button is disabled.
			if (i == 0) {
				((TextView) l.findViewById(R.id.Tutorial)).setVisibility(View.VISIBLE);
				((ImageButton) l.findViewById(R.id.Submit)).setVisibility(View.GONE);
			} else if (unlock) {
				if (this.prefs.getBoolean("level_submit_" + i, false)) {
					((ImageButton) l.findViewById(R.id.Submit)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_submit));
					((ImageButton) l.findViewById(R.id.Submit)).setOnClickListener(this);
					((ImageButton) l.findViewById(R.id.Submit)).setEnabled(true);
					((ImageButton) l.findViewById(R.id.Submit)).setTag(0);
				} else if (score > 0) {
					((ImageButton) l.findViewById(R.id.Submit)).setBackgroundDrawable(getResources().getDrawable(R.drawable.button_rank));
					((ImageButton) l.findViewById(R.id.Submit)).setOnClickListener(this);
					((ImageButton) l.findViewById(R.id.Submit)).setEnabled(true);
					((ImageButton) l.findViewById(R.id.Submit)).setTag(1);
				} else {
					((ImageButton) l.findViewById(R.id.Submit)).setEnabled(false);
				}
			} else {
				((ImageButton) l.findViewById(R.id.Submit)).setEnabled(false);
			}
			if (score > 0) {
				unlock = true;
			} else {
				unlock = false;
			}
		}
		// onGameStateRestore is an empty hook in this class.
		this.resumeCount++;
		onGameStateRestore();
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Touches on the overlays are consumed for the same reason as in onKey.
		if (v.getId() == R.id.ItemPresenterBox || v.getId() == R.id.HighscoreUploadBox) {
			return true;
		}
		return false;
	}
}
