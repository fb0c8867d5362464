// Plain stand-in for libGDX (old obfuscated API), written for this project: Sound. It opens its file (a missing
// one fails) and keeps its state; nothing is played.
package com.badlogic.gdx.b;

import com.badlogic.gdx.c.a_2;

public class b_2 {
	private final String path;
	private boolean playing;
	private boolean looping;
	private float volume = 1;

	public b_2(a_2 file) {
		file.readBytes();
		this.path = file.path();
	}

	public void play(float volume) {
		this.volume = volume;
		playing = true;
	}

	public void loop(float volume) {
		this.volume = volume;
		playing = true;
		looping = true;
	}

	public void stop() {
		playing = false;
		looping = false;
	}

	public void dispose() {
		stop();
	}

	public boolean isPlaying() {
		return playing;
	}

	public boolean isLooping() {
		return looping;
	}

	public float getVolume() {
		return volume;
	}

	public String getPath() {
		return path;
	}
}
