// Plain stand-in for libGDX (old obfuscated API), written for this project: Files. Internal files are the app's
// Android assets.
package com.badlogic.gdx;

import android.content.res.AssetManager;

public class Files {
	private final AssetManager assets;

	public Files(AssetManager assets) {
		this.assets = assets;
	}

	public com.badlogic.gdx.c.a_2 internal(String path) {
		return new com.badlogic.gdx.c.a_2(assets, path);
	}

	/** internal */
	public com.badlogic.gdx.c.a_2 b(String path) {
		return internal(path);
	}
}
