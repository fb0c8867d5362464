// Plain stand-in for libGDX (old obfuscated API), written for this project: Preferences over the
// SharedPreferences of the same name. Changes are collected and written by the flush b().
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class k {
	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	public k(SharedPreferences prefs) {
		this.prefs = prefs;
	}

	private SharedPreferences.Editor edit() {
		if (editor == null) editor = prefs.edit();
		return editor;
	}

	/** clear */
	public void a() {
		edit().clear();
	}

	/** putInteger */
	public void a(String key, int value) {
		edit().putInt(key, value);
	}

	/** putBoolean */
	public void a(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	/** putFloat */
	public void a(String key, float value) {
		edit().putFloat(key, value);
	}

	/** flush */
	public void b() {
		if (editor != null) {
			editor.commit();
			editor = null;
		}
	}

	/** getInteger */
	public int b(String key) {
		return prefs.getInt(key, 0);
	}

	/** getBoolean */
	public boolean a(String key) {
		return prefs.getBoolean(key, false);
	}

	/** getFloat */
	public float c(String key) {
		return prefs.getFloat(key, 0);
	}

	/** contains */
	public boolean d(String key) {
		return prefs.contains(key);
	}
}
