// Plain stand-in for libGDX (old obfuscated API), written for this project: Scaling under its obfuscated name.
package com.badlogic.gdx.utils;

public enum s {
	none
}
