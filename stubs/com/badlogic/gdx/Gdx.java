// Plain stand-in for libGDX (old obfuscated API), written for this project: Gdx, the readable holder of the
// application's modules. AndroidApplication.initialize sets these to the same objects as com.badlogic.gdx.e.
package com.badlogic.gdx;

public class Gdx {
	public static a_2 app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
}
