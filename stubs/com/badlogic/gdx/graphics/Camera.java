// Plain stand-in for libGDX (old obfuscated API), written for this project: Camera. It only keeps
// its position; nothing is projected or drawn.
package com.badlogic.gdx.graphics;

public class Camera {
	/** position */
	public final Vector3 a = new Vector3();

	/** update() */
	public void a() {
	}
}
