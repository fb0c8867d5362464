// Plain stand-in for libGDX (old obfuscated API), written for this project: Scaling.
package com.badlogic.gdx.utils;

public enum Scaling {
	/**
	 * libGDX's Scaling also has fit, fill and stretch.
	 */
	none
}
