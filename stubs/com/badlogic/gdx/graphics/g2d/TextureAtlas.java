// Plain stand-in for libGDX (old obfuscated API), written for this project: TextureAtlas
// (readable name of g2d.e).
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;

public class TextureAtlas extends e {
	public TextureAtlas(FileHandle packFile, FileHandle imagesDir) {
		super(packFile, imagesDir);
	}
}
