// Plain stand-in for libGDX (old obfuscated API), written for this project: InputAdapter, every event unhandled.
package com.badlogic.gdx;

public class InputAdapter implements InputProcessor {
	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer) {
		return false;
	}
}
