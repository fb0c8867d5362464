// Plain stand-in for libGDX (old obfuscated API), written for this project: Application.
package com.badlogic.gdx;

public interface Application {
	enum ApplicationType {
		Android, Desktop
	}

	void log(String tag, String message);

	Preferences getPreferences(String name);

	ApplicationType getType();
}
