// Plain stand-in for libGDX (old obfuscated API), written for this project: TextureAtlas
// (readable name of g2d.e).
package com.badlogic.gdx.graphics.g2d;

public class TextureAtlas extends e {
	public TextureAtlas(com.badlogic.gdx.c.a_2 packFile, com.badlogic.gdx.c.a_2 imagesDir) {
		super(packFile, imagesDir);
	}
}
