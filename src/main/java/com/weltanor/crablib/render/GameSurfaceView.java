package com.weltanor.crablib.render;

import android.app.Activity;
import android.opengl.GLSurfaceView;

import com.weltanor.crablib.GameManager;

/**
 * The OpenGL view a level is played in.
 */
public final class GameSurfaceView extends GLSurfaceView {

	public GameSurfaceView(Activity activity, GameRenderer renderer) {
		super(activity);
		setRenderer(renderer);
	}

	/**
	 * Passes the view's size on as soon as it has one, so touch scaling works even where the
	 * renderer's onSurfaceChanged never runs.
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		GameManager.updateScale(w, h);
	}
}
