/*
 * Mutable 2D float vector whose length gives its Euclidean magnitude.
 */
package com.weltanor.crablib.sprite;

public final class Vector2 {

	public float x;
	public float y;

	public Vector2() {
		this.x = 0;
		this.y = 0;
	}

	public final float length() {
		return (float) Math.sqrt((x * x) + (y * y));
	}
}
