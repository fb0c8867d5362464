// Plain stand-in for libGDX (old obfuscated API), written for this project: Gdx under its obfuscated name.
// AndroidApplication.initialize sets these to the same objects as com.badlogic.gdx.Gdx.
package com.badlogic.gdx;

public class e {
	/** app */
	public static a_2 a;
	/** graphics */
	public static Graphics b;
	/** audio */
	public static Audio c;
	/** input */
	public static Input d;
	/** files */
	public static Files e;
	/** gl */
	public static GL f;
}
