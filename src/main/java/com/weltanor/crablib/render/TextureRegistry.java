package com.weltanor.crablib.render;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.weltanor.crablib.GameManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

/**
 * Decodes raw PNG resources into texture sheets and hands out ids for them. A resource is decoded
 * once; registering it again returns the same id.
 */
public final class TextureRegistry {

	private static final ArrayList<TextureSheet> sheets = new ArrayList<TextureSheet>();
	private static final HashMap<Integer, Integer> idByResource = new HashMap<Integer, Integer>();

	/**
	 * A single image, one frame.
	 */
	public static int registerGrid(GameManager game, int resId, int mode) {
		return registerSheet(game, resId, mode, 1, 1);
	}

	/**
	 * An image cut into rows x cols frames of equal size. mode 0 filters linearly, others nearest.
	 */
	public static synchronized int registerSheet(GameManager game, int resId, int mode, int rows, int cols) {
		Integer known = idByResource.get(resId);
		if (known != null)
			return known;
		InputStream in = game.app.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(in);
		try {
			in.close();
		} catch (IOException e) {
		}
		sheets.add(new TextureSheet(bitmap, mode, rows, cols));
		idByResource.put(resId, sheets.size() - 1);
		return sheets.size() - 1;
	}

	public static synchronized TextureSheet getSheet(int id) {
		return sheets.get(id);
	}

	// A new GL context has none of the old texture names, so every sheet is uploaded again.
	static synchronized void uploadAll(GL10 gl) {
		for (int i = 0; i < sheets.size(); i++)
			sheets.get(i).upload(gl);
	}
}
