/*
 * Main menu: every button first plays sound 1. Play, Options and About then set app.screen to 4
 * and start the package-prefixed LEVEL_SELECT, OPTIONS or ABOUT action with request codes 20, 15
 * and 10. Quit finishes without changing app.screen.
 */
package com.weltanor.crablib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.weltanor.crabnrolllite.R;

public class Menu extends BaseActivity {
	private ImageButton	aboutButton;
	private ImageButton	optionsButton;
	private ImageButton	playButton;
	private ImageButton	quitButton;

	@Override
	public void onClick(View v) {
		this.app.playSound(1);
		if (v.getId() == R.id.Play) {
			this.app.screen = 4;
			startActivityForResult(new Intent(getPackageName() + ".LEVEL_SELECT"), 20);
		} else if (v.getId() == R.id.Options) {
			this.app.screen = 4;
			startActivityForResult(new Intent(getPackageName() + ".OPTIONS"), 15);
		} else if (v.getId() == R.id.About) {
			this.app.screen = 4;
			startActivityForResult(new Intent(getPackageName() + ".ABOUT"), 10);
		} else if (v.getId() == R.id.Quit) {
			finish();
		}
	}

	/**
	 * Finds the four buttons and sends their clicks to onClick, which tells them apart by view id.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		this.aboutButton = (ImageButton) findViewById(R.id.About);
		this.aboutButton.setOnClickListener(this);
		this.optionsButton = (ImageButton) findViewById(R.id.Options);
		this.optionsButton.setOnClickListener(this);
		this.playButton = (ImageButton) findViewById(R.id.Play);
		this.playButton.setOnClickListener(this);
		this.quitButton = (ImageButton) findViewById(R.id.Quit);
		this.quitButton.setOnClickListener(this);
	}
}
