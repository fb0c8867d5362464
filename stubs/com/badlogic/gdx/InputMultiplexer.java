// Plain stand-in for libGDX (old obfuscated API), written for this project: InputMultiplexer. Each event goes
// to the processors in order until one handles it.
package com.badlogic.gdx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Unlike libGDX's InputMultiplexer, which also forwards typed characters, this stub passes on only
 * key up and down and touch events.
 */
public class InputMultiplexer implements InputProcessor {
	private final List<InputProcessor> processors = new ArrayList<InputProcessor>();

	public InputMultiplexer(InputProcessor... processors) {
		this.processors.addAll(Arrays.asList(processors));
	}

	public List<InputProcessor> getProcessors() {
		return processors;
	}

	public boolean keyDown(int keycode) {
		for (InputProcessor p : processors) {
			if (p.keyDown(keycode)) return true;
		}
		return false;
	}

	public boolean keyUp(int keycode) {
		for (InputProcessor p : processors) {
			if (p.keyUp(keycode)) return true;
		}
		return false;
	}

	public boolean touchDown(int screenX, int screenY, int pointer) {
		for (InputProcessor p : processors) {
			if (p.touchDown(screenX, screenY, pointer)) return true;
		}
		return false;
	}

	public boolean touchDragged(int screenX, int screenY, int pointer) {
		for (InputProcessor p : processors) {
			if (p.touchDragged(screenX, screenY, pointer)) return true;
		}
		return false;
	}

	public boolean touchUp(int screenX, int screenY, int pointer) {
		for (InputProcessor p : processors) {
			if (p.touchUp(screenX, screenY, pointer)) return true;
		}
		return false;
	}
}
