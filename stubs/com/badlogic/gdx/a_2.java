// Plain stand-in for libGDX (old obfuscated API), written for this project: Application.
package com.badlogic.gdx;

public interface a_2 {
	/** ApplicationType */
	enum a_3 {
		Android, Desktop
	}

	void log(String tag, String message);

	/** getPreferences */
	k a(String name);

	/** getType */
	a_3 b();
}
