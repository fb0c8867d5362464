// Plain stand-in for libGDX (old obfuscated API), written for this project: Preferences over the
// SharedPreferences of the same name. Changes are collected and written by flush().
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public Preferences(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	public void clear() {
		edit().clear();
	}

	public void putInteger(String key, int value) {
		edit().putInt(key, value);
	}

	public void putBoolean(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public void putFloat(String key, float value) {
		edit().putFloat(key, value);
	}

	public void flush() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	public int getInteger(String key) {
		return prefs.getInt(key, 0);
	}

	public boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public float getFloat(String key) {
		return prefs.getFloat(key, 0);
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}
}
