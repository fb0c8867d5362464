// Plain stand-in for libGDX (old obfuscated API), written for this project: the GL interface of Gdx.gl.
// Nothing is drawn.
package com.badlogic.gdx;

public class GL {
	public void glClear(int mask) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}
}
