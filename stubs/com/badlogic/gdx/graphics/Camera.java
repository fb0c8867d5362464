// Plain stand-in for libGDX (old obfuscated API), written for this project: Camera. It only keeps
// its position; nothing is projected or drawn.
package com.badlogic.gdx.graphics;

public class Camera {
	public final Vector3 position = new Vector3();

	/**
	 * Empty: libGDX recomputes the projection and view matrices here.
	 */
	public void update() {
	}
}
