// Plain stand-in for libGDX (old obfuscated API), written for this project: Files. Internal files are the app's
// Android assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	public FileHandle internal(String path) {
		return new FileHandle(assets, path);
	}
}
