/*
 * Options screen with on/off switches for sound, music and points. Each resume sets their On/Off
 * labels and loads their state from the go_sound, go_music and go_points preferences, defaulting
 * to 0; this class only reads those keys. Back plays a sound, sets app.screen to 3 and finishes.
 */
package com.weltanor.crablib;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.weltanor.crabnrolllite.R;

public class Options extends BaseActivity {
	private TwoStateSwitch	soundSwitch;
	private TwoStateSwitch	musicSwitch;
	private TwoStateSwitch	pointsSwitch;
	private ImageButton		backButton;

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.Back) {
			this.app.playSound(1);
			this.app.screen = 3;
			finish();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.options);
		this.soundSwitch = (TwoStateSwitch) findViewById(R.id.SoundOnOff);
		this.musicSwitch = (TwoStateSwitch) findViewById(R.id.MusicOnOff);
		this.pointsSwitch = (TwoStateSwitch) findViewById(R.id.PointsOnOff);
		this.backButton = (ImageButton) findViewById(R.id.Back);
		this.backButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.soundSwitch.setLabels(getResources().getString(R.string.On), getResources().getString(R.string.Off));
		// state is assigned directly as a field after setLabels, so the stored values are reloaded
		// every time the screen comes back.
		this.soundSwitch.state = this.prefs.getInt("go_sound", 0);
		this.musicSwitch.setLabels(getResources().getString(R.string.On), getResources().getString(R.string.Off));
		this.musicSwitch.state = this.prefs.getInt("go_music", 0);
		this.pointsSwitch.setLabels(getResources().getString(R.string.On), getResources().getString(R.string.Off));
		this.pointsSwitch.state = this.prefs.getInt("go_points", 0);
	}
}
