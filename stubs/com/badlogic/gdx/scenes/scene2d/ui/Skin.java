// Plain stand-in for libGDX (old obfuscated API), written for this project: Skin. It opens the
// skin file and its texture (a missing one fails as in libGDX); styles are not read.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.io.IOException;

public class Skin {
	public Skin(FileHandle skinFile, FileHandle textureFile) {
		try {
			skinFile.read().close();
		} catch (IOException ex) {
			throw new RuntimeException("Error reading file: " + skinFile.path(), ex);
		}
		new Texture(textureFile);
	}
}
