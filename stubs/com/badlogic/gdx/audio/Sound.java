// Plain stand-in for libGDX (old obfuscated API), written for this project: Sound. It opens its file (a missing
// one fails) and keeps its state; nothing is played.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
	private final String path;
	private boolean playing;
	private boolean looping;
	private float volume = 1;

	public Sound(FileHandle file) {
		file.readBytes();
		this.path = file.path();
	}

	public void play(float volume) {
		this.volume = volume;
		// Nothing is heard and playing stays true until stop; libGDX plays the sound once.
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
