// Plain stand-in for libGDX (old obfuscated API), written for this project: Vector3.
package com.badlogic.gdx.graphics;

public class Vector3 {
	public float x, y, z;

	public Vector3 set(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
		return this;
	}
}
