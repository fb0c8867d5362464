// Plain stand-in for libGDX (old obfuscated API), written for this project: Vector3.
package com.badlogic.gdx.graphics;

public class Vector3 {
	/** x, y, z. */
	public float a, b, c;

	/** set(x, y, z) */
	public Vector3 a(float x, float y, float z) {
		a = x;
		b = y;
		c = z;
		return this;
	}
}
