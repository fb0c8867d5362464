// Plain stand-in for libGDX (old obfuscated API), written for this project: InputProcessor.
// Coordinates are screen pixels, origin top left.
package com.badlogic.gdx;

public interface InputProcessor {
	boolean keyDown(int keycode);

	boolean keyUp(int keycode);

	boolean touchDown(int screenX, int screenY, int pointer);

	boolean touchDragged(int screenX, int screenY, int pointer);

	boolean touchUp(int screenX, int screenY, int pointer);
}
