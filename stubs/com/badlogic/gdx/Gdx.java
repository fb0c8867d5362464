// Plain stand-in for libGDX (old obfuscated API), written for this project: Gdx, the holder of the
// application's modules, set by AndroidApplication.initialize.
package com.badlogic.gdx;

public class Gdx {
	public static Application app;
	public static Graphics graphics;
	public static Audio audio;
	public static Input input;
	public static Files files;
	public static GL gl;
}
