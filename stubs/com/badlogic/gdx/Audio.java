// Plain stand-in for libGDX (old obfuscated API), written for this project: Audio. Sounds and music open their
// file (a missing one fails) and keep their state; nothing is played.
package com.badlogic.gdx;

import com.badlogic.gdx.audio.Music;

public class Audio {
	public com.badlogic.gdx.b.b_2 newSound(com.badlogic.gdx.c.a_2 file) {
		return new com.badlogic.gdx.b.b_2(file);
	}

	/** newSound */
	public com.badlogic.gdx.b.b_2 a(com.badlogic.gdx.c.a_2 file) {
		return newSound(file);
	}

	public Music newMusic(com.badlogic.gdx.c.a_2 file) {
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
