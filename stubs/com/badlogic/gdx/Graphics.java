// Plain stand-in for libGDX (old obfuscated API), written for this project: Graphics, the game view's size and
// the frame timing. The backend's AndroidGraphics runs the frames.
package com.badlogic.gdx;

public abstract class Graphics {
	/** Width of the game view in pixels. */
	public abstract int getWidth();

	public abstract int getHeight();

	/** Seconds since the previous frame. */
	public abstract float getDeltaTime();

	public abstract int getFramesPerSecond();
}
