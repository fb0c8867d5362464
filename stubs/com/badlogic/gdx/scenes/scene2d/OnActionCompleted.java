// Plain stand-in for libGDX (old obfuscated API), written for this project: OnActionCompleted.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
