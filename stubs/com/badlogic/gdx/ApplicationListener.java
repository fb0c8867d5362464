// Plain stand-in for libGDX (old obfuscated API), written for this project: ApplicationListener.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();

	void resize(int width, int height);

	void render();

	void pause();

	void resume();

	void dispose();
}
