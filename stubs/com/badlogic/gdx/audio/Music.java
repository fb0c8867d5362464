// Plain stand-in for libGDX (old obfuscated API), written for this project: Music. Instances keep their state
// (playing, looping, volume, file path); nothing is played.
package com.badlogic.gdx.audio;

public interface Music {
	void play();

	void pause();

	void stop();

	boolean isPlaying();

	void setLooping(boolean looping);

	boolean isLooping();

	void setVolume(float volume);

	float getVolume();

	String getPath();

	void dispose();
}
