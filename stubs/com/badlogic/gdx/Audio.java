// Plain stand-in for libGDX (old obfuscated API), written for this project: Audio. Sounds and music open their
// file (a missing one fails) and keep their state; nothing is played.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Audio {
	public Sound newSound(FileHandle file) {
		return new Sound(file);
	}

	public Music newMusic(FileHandle file) {
		file.readBytes();
		return new SilentMusic(file.path());
	}

	private static class SilentMusic implements Music {
		private final String path;
		private boolean playing;
		private boolean looping;
		private float volume = 1;

		SilentMusic(String path) {
			this.path = path;
		}

		public void play() {
			playing = true;
		}

		public void pause() {
			playing = false;
		}

		public void stop() {
			playing = false;
		}

		public boolean isPlaying() {
			return playing;
		}

		public void setLooping(boolean looping) {
			this.looping = looping;
		}

		public boolean isLooping() {
			return looping;
		}

		public void setVolume(float volume) {
			this.volume = volume;
		}

		public float getVolume() {
			return volume;
		}

		public String getPath() {
			return path;
		}

		public void dispose() {
			playing = false;
		}
	}
}
