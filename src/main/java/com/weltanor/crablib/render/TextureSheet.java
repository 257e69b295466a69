package com.weltanor.crablib.render;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import com.weltanor.crablib.sprite.AnimatedSprite;
import com.weltanor.crablib.sprite.DigitDisplay;
import com.weltanor.crablib.sprite.HudText;
import com.weltanor.crablib.sprite.Sprite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One decoded image, cut into a grid of rows x cols equal frames. Frame f sits at row f / cols,
 * column f % cols, counted from the top left. width and height are those of one frame.
 */
public final class TextureSheet {

	public int width;
	public int height;

	// Unit quad as a triangle strip, scaled to each sprite's size when drawn. Only the GL thread
	// draws, so the buffers are shared.
	private static final FloatBuffer quad = floatBuffer(new float[] { 0, 0, 1, 0, 0, 1, 1, 1 });
	private static final FloatBuffer texCoords = floatBuffer(new float[8]);

	private final int mode;
	private final int rows;
	private final int cols;
	// Kept after upload, so the sheet can be uploaded again when the GL context is recreated.
	private final Bitmap bitmap;
	// 0 until uploaded to the current GL context
	private int textureName = 0;

	TextureSheet(Bitmap bitmap, int mode, int rows, int cols) {
		this.bitmap = bitmap;
		this.mode = mode;
		this.rows = rows;
		this.cols = cols;
		this.width = bitmap.getWidth() / cols;
		this.height = bitmap.getHeight() / rows;
	}

	private static FloatBuffer floatBuffer(float[] values) {
		FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		buffer.put(values).position(0);
		return buffer;
	}

	void upload(GL10 gl) {
		int[] names = new int[1];
		gl.glGenTextures(1, names, 0);
		textureName = names[0];
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);
		float filter = mode == 0 ? GL10.GL_LINEAR : GL10.GL_NEAREST;
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, filter);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
	}

	/**
	 * Draws the sprite's read state. A HudText draws only the glyphs of its visible digit displays;
	 * any other sprite draws its frame, turned by angle degrees about its centre.
	 */
	public void draw(GL10 gl, AnimatedSprite sprite) {
		// Sheets registered after the surface was created (a new level) upload on first use.
		if (textureName == 0)
			upload(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);
		Sprite state = sprite.readState();
		if (sprite instanceof HudText) {
			for (int i = 0; i < state.displayCount; i++) {
				DigitDisplay display = state.digitDisplays[i];
				if (!display.visible)
					continue;
				for (int k = 0; k < display.length; k++)
					drawFrame(gl, display.digits[k], display.x + k * display.advance, display.y,
							display.glyphWidth, display.glyphHeight, 0.0f);
			}
		} else {
			drawFrame(gl, state.frameIndex, state.screenX, state.screenY, state.width, state.height,
					state.angle);
		}
	}

	private void drawFrame(GL10 gl, int frame, float x, float y, float w, float h, float angle) {
		float left = (float) (frame % cols) / cols;
		float right = (float) (frame % cols + 1) / cols;
		float top = (float) (frame / cols) / rows;
		float bottom = (float) (frame / cols + 1) / rows;
		// Bitmap rows run top down while y runs up, so the quad's bottom takes the frame's bottom.
		texCoords.put(left).put(bottom).put(right).put(bottom).put(left).put(top).put(right).put(top).position(0);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, quad);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoords);
		gl.glPushMatrix();
		gl.glTranslatef(x + w / 2, y + h / 2, 0.0f);
		gl.glRotatef(angle, 0.0f, 0.0f, 1.0f);
		gl.glTranslatef(-w / 2, -h / 2, 0.0f);
		gl.glScalef(w, h, 1.0f);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
		gl.glPopMatrix();
	}
}
