/*
 * Hosts a running level: a GameSurfaceView drawing through a GameRenderer over the shared
 * app.game, with pause, result and tutorial overlays on top. handleMessage receives messages whose
 * msg.what is a game state code, and each code sets up the shared dialog's buttons, title and
 * contents. onClick then acts on a button according to the current app.game.state. The lifecycle
 * methods save the result on pause and start the game again on resume whenever the state is 5.
 */
package com.weltanor.crablib;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.weltanor.crablib.render.GameRenderer;
import com.weltanor.crablib.render.GameSurfaceView;
import com.weltanor.crablib.sprite.TutorialScript;
import com.weltanor.crabnrolllite.R;

public class PlayLevel extends BaseActivity implements Handler.Callback {
	/* Game view */
	private GameRenderer				engine;
	private GameSurfaceView							gameView;
	/**
	 * Set while a tutorial page is on screen, so continuing from a pause returns to the tutorial
	 * state instead of resetting.
	 */
	private boolean							tutorialShown			= false;

	/**
	 * Set only by onBackPressed and cleared on every resume; lets onPause tell a back-key pause
	 * from other pauses.
	 */
	private boolean							backPressed				= false;
	/* Layout */
	private RelativeLayout					pauseBox;
	private RelativeLayout					tutorialBox;
	private ImageButton						button1;
	private ImageButton						button2;
	private ImageButton						button3;
	private ImageButton						tutorialOk;
	private ImageView						dialogTitle;
	private TextView						dialogInfo;
	private TableLayout						dialogScores;
	private TextView						dialogScorePlayer;
	private TextView						dialogScoreWave;
	private TextView						tutorialText;
	private ImageView						tutorialImage;

	/**
	 * Swaps the info text for the score table holding app.game.points and app.game.bonus; the
	 * lost, won and high score layouts use it.
	 */
	private void showScores() {
		this.dialogInfo.setVisibility(View.GONE);
		this.dialogScorePlayer.setText(String.valueOf(this.app.game.points));
		this.dialogScoreWave.setText(String.valueOf(this.app.game.bonus));
		this.dialogScores.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGameStateRestore() {
	}

	/*
	 * Game states: 0 ongoing, 1 paused, 2 lost, 3 won, 4 highscore,
	 * 5 saved, 6 tutorial, 7 lost to the seagull.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		// Pause: info text instead of scores, with Quit on Button1 and Continue on Button2.
		if (msg.what == 1) {
			this.dialogInfo.setVisibility(View.VISIBLE);
			this.dialogScores.setVisibility(View.GONE);
			this.dialogInfo.setText(R.string.PauseInfo);
			this.button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_quit));
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_continue));
			this.button3.setVisibility(View.GONE);
			this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.pause));
			this.pauseBox.setVisibility(View.VISIBLE);
		} else if (msg.what == 6) {
			// The tutorial step indexes texts, icons and boxes alike, so each array needs an entry
			// for every step; onClick advances the step when TutorialOK is tapped.
			this.tutorialShown = true;
			int index = ((TutorialScript)this.app.game.getEntry("tutorial")).step;
			this.tutorialText.setText(((TutorialScript)this.app.game.getEntry("tutorial")).texts[index]);
			this.tutorialImage.setImageDrawable(getResources().getDrawable(((TutorialScript)this.app.game.getEntry("tutorial")).icons[index]));
			this.tutorialBox.setBackgroundDrawable(getResources().getDrawable(((TutorialScript)this.app.game.getEntry("tutorial")).boxes[index]));
			this.tutorialBox.setVisibility(View.VISIBLE);
		} else if (msg.what == 2) {
			// Lost (2) and lost to the seagull (7) both offer Quit and Repeat; only 7 replaces the
			// scores with a message.
			this.button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_quit));
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_repeat));
			this.button3.setVisibility(View.GONE);
			this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.game_over));
			showScores();
			this.pauseBox.setVisibility(View.VISIBLE);
		} else if (msg.what == 7) {
			this.button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_quit));
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_repeat));
			this.button3.setVisibility(View.GONE);
			this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.game_over));
			this.dialogInfo.setText(R.string.GameOverInfoSeagull);
			this.dialogScores.setVisibility(View.GONE);
			this.dialogInfo.setVisibility(View.VISIBLE);
			this.pauseBox.setVisibility(View.VISIBLE);
		} else if (msg.what == 3) {
			// Won (3) and high score (4) hide Button1 and keep only OK on Button2; the two differ
			// only in the title image.
			this.button1.setVisibility(View.GONE);
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ok));
			this.button3.setVisibility(View.GONE);
			this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.victory));
			showScores();
			this.pauseBox.setVisibility(View.VISIBLE);
		} else if (msg.what == 4) {
			this.button1.setVisibility(View.GONE);
			this.button2.setBackgroundDrawable(getResources().getDrawable(R.drawable.button_ok));
			this.button3.setVisibility(View.GONE);
			this.dialogTitle.setImageDrawable(getResources().getDrawable(R.drawable.highscore));
			showScores();
			this.pauseBox.setVisibility(View.VISIBLE);
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		// Back only pauses a running or tutorial game. In every other state the key is ignored,
		// because the default back behaviour is never called.
		if (this.app.game.state == 0 || this.app.game.state == 6) {
			this.backPressed = true;
			this.app.game.setStateAndNotify(1);
		}
	}

	@Override
	public void onClick(View v) {
		this.app.playSound(1);
		// Each branch first decides by app.game.state, so the same button means different things
		// under different overlays.
		if (this.app.game.state == 1) {
			this.pauseBox.setVisibility(View.GONE);
			if (v.getId() == R.id.Button1) {
				// Quitting sets state 5 before finishing; onResume checks for that same code to
				// start a fresh game.
				this.app.game.state = 5;
				this.app.screen = 3;
				finish();
			} else if (v.getId() == R.id.Button2) {
				// Continue returns to the tutorial state when the pause interrupted a tutorial
				// page; otherwise it calls reset.
				if (this.tutorialShown) {
					this.app.game.state = 6;
				} else {
					this.app.game.reset();
				}
			}
		} else if (this.app.game.state == 6) {
			this.pauseBox.setVisibility(View.GONE);
			if (v.getId() == R.id.TutorialOK) {
				// Confirming a tutorial page advances its step, clears tutorialShown and resets
				// the game.
				this.tutorialBox.setVisibility(View.GONE);
				((TutorialScript)this.app.game.getEntry("tutorial")).step++;
				this.tutorialShown = false;
				this.app.game.reset();
			}
		} else if (this.app.game.state == 2
				|| this.app.game.state == 7) {
			this.pauseBox.setVisibility(View.GONE);
			if (v.getId() == R.id.Button1) {
				this.app.game.state = 5;
				this.app.screen = 3;
				finish();
			} else if (v.getId() == R.id.Button2) {
				// Repeat sets state 5 and calls onPause and then onResume directly, so that
				// onResume, finding state 5 still set, calls app.game.start(this).
				this.app.game.state = 5;
				onPause();
				onResume();
			}
		} else if (this.app.game.state == 3) {
			this.pauseBox.setVisibility(View.GONE);
			if (v.getId() == R.id.Button2) {
				this.app.game.state = 5;
				this.app.screen = 3;
				finish();
			}
		} else if (this.app.game.state == 4) {
			// In the high score state only OK reacts, and the overlay stays up for any other
			// button.
			if (v.getId() == R.id.Button2) {
				this.pauseBox.setVisibility(View.GONE);
				this.app.game.state = 5;
				this.app.screen = 3;
				finish();
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The display size comes from the application context's metrics and is handed to
		// GameManager before the renderer and view are built.
		int height = this.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
		GameManager.setDisplaySize(this.getApplicationContext().getResources().getDisplayMetrics().widthPixels,
				height);
		this.engine = new GameRenderer(this.getApplicationContext(), this.app.game);
		this.gameView = new GameSurfaceView(this, this.engine);
		// After the layout is set, the game view is inserted at index 0 of PlayLevelRoot, so it
		// draws beneath the overlays the layout declares.
		setContentView(R.layout.play_level);
		((ViewGroup) findViewById(R.id.PlayLevelRoot)).addView(this.gameView, 0);
		this.pauseBox = (RelativeLayout) findViewById(R.id.PauseBox);
		this.dialogTitle = (ImageView) findViewById(R.id.DialogTitle);
		this.dialogInfo = (TextView) findViewById(R.id.DialogInfo);
		this.button1 = (ImageButton) findViewById(R.id.Button1);
		this.button2 = (ImageButton) findViewById(R.id.Button2);
		this.button3 = (ImageButton) findViewById(R.id.Button3);
		this.tutorialOk = (ImageButton) findViewById(R.id.TutorialOK);
		this.button1.setOnClickListener(this);
		this.button2.setOnClickListener(this);
		this.button3.setOnClickListener(this);
		this.tutorialOk.setOnClickListener(this);
		this.dialogScores = (TableLayout) findViewById(R.id.DialogScores);
		this.dialogScorePlayer = (TextView) findViewById(R.id.DialogScorePlayer);
		this.dialogScoreWave = (TextView) findViewById(R.id.DialogScoreWave);
		this.tutorialBox = (RelativeLayout) findViewById(R.id.TutorialBox);
		this.tutorialText = (TextView) findViewById(R.id.TutorialText);
		this.tutorialImage = (ImageView) findViewById(R.id.TutorialImage);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.gameView.onPause();
		// A back-key pause during play notifies state 1 so the pause overlay appears. Any other
		// pause, including a back-key pause in the tutorial state, calls saveResult(5).
		if (this.app.game.state == 0 && this.backPressed) {
			this.app.game.setStateAndNotify(1);	
		} else {
			this.app.game.saveResult(5);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only state 5 starts the game, passing this activity; in any other state resuming keeps
		// the existing game. backPressed is cleared so a later pause is not taken for a back-key
		// pause.
		if (this.app.game.state == 5) {
			this.app.game.start(this);
		}
		this.gameView.onResume();
		this.backPressed = false;
		onGameStateRestore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// All touches are handled by the game's touch input.
		return (this.app.game.touchInput.onTouch(event));
	}
}
