package com.weltanor.crablib.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import com.weltanor.crablib.GameManager;
import com.weltanor.crablib.sprite.AnimatedSprite;
import com.weltanor.crablib.sprite.BaseSprite;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the game's entries, in their sorted order, onto an 800x480 field with y up.
 */
public final class GameRenderer implements GLSurfaceView.Renderer {

	private final GameManager game;

	public GameRenderer(Context context, GameManager game) {
		this.game = game;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		// Android uploads bitmaps with premultiplied alpha
		gl.glEnable(GL10.GL_BLEND);
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		TextureRegistry.uploadAll(gl);
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		gl.glOrthof(0.0f, 800.0f, 0.0f, 480.0f, -1.0f, 1.0f);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		GameManager.updateScale(width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		// entries is null before the first start and is refilled while a level loads
		BaseSprite[] entries = game.entries;
		if (entries == null)
			return;
		int count = game.entryCount;
		for (int i = 0; i < count; i++) {
			BaseSprite entry = entries[i];
			if (entry instanceof AnimatedSprite && entry.isVisible())
				((AnimatedSprite) entry).draw(gl);
		}
	}
}
