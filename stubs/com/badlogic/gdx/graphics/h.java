// Plain stand-in for libGDX (old obfuscated API), written for this project: OrthographicCamera.
package com.badlogic.gdx.graphics;

public class h extends Camera {
	/** The viewport size is not kept: nothing is projected. */
	public h(float viewportWidth, float viewportHeight) {
	}
}
