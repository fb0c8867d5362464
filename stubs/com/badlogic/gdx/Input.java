// Plain stand-in for libGDX (old obfuscated API), written for this project: Input, the polled touch state, the
// input processor, the caught keys, vibration and accelerometer. The backend's AndroidInput feeds it.
package com.badlogic.gdx;

public abstract class Input {
	/** null sends input nowhere */
	public abstract void setInputProcessor(InputProcessor processor);

	public abstract InputProcessor getInputProcessor();

	public abstract void setCatchBackKey(boolean catchBack);

	public abstract boolean isCatchBackKey();

	public abstract void setCatchMenuKey(boolean catchMenu);

	public abstract boolean isTouched();

	/** True during the first frame after a touch down. */
	public abstract boolean justTouched();

	/** Screen pixels, origin top left. */
	public abstract int getX();

	public abstract int getY();

	public abstract float getAccelerometerX();

	public abstract float getAccelerometerY();

	public abstract void vibrate(int milliseconds);
}
