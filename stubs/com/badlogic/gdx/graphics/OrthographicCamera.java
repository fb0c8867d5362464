// Plain stand-in for libGDX (old obfuscated API), written for this project: OrthographicCamera.
package com.badlogic.gdx.graphics;

public class OrthographicCamera extends Camera {
	/** The viewport size is not kept: nothing is projected. */
	public OrthographicCamera(float viewportWidth, float viewportHeight) {
	}
}
