// Plain stand-in for libGDX (old obfuscated API), written for this project: FileHandle of an internal file,
// read from the app's Android assets. Reading a missing file fails as in libGDX.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;

import com.badlogic.gdx.files.FileHandle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileHandle {
	private final AssetManager assets;
	private final String path;

	public FileHandle(AssetManager assets, String path) {
		this.assets = assets;
		this.path = path;
	}

	public InputStream read() {
		try {
			return assets.open(path);
		} catch (IOException ex) {
			// This is a plain RuntimeException, where libGDX throws GdxRuntimeException; a catch
			// for that type misses it.
			throw new RuntimeException("File not found: " + path, ex);
		}
	}

	public String path() {
		return path;
	}

	public String name() {
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		return p.substring(p.lastIndexOf('/') + 1);
	}

	public String nameWithoutExtension() {
		String name = name();
		int dot = name.lastIndexOf('.');
		return dot == -1 ? name : name.substring(0, dot);
	}

	public FileHandle child(String name) {
		if (path.length() == 0) return new FileHandle(assets, name);
		return new FileHandle(assets, path.endsWith("/") ? path + name : path + "/" + name);
	}

	public FileHandle parent() {
		String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		int slash = p.lastIndexOf('/');
		return new FileHandle(assets, slash == -1 ? "" : p.substring(0, slash));
	}

	/** A file that opens, or a directory with entries. */
	public boolean exists() {
		try {
			assets.open(path).close();
			return true;
		} catch (IOException ex) {
			try {
				String[] list = assets.list(path.endsWith("/") ? path.substring(0, path.length() - 1) : path);
				return list != null && list.length > 0;
			} catch (IOException ex2) {
				return false;
			}
		}
	}

	public byte[] readBytes() {
		InputStream in = read();
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} catch (IOException ex) {
			throw new RuntimeException("Error reading file: " + path, ex);
		} finally {
			try {
				in.close();
			} catch (IOException ignored) {
			}
		}
	}

	public String readString() {
		return new String(readBytes(), StandardCharsets.UTF_8);
	}

	@Override
	public String toString() {
		return path;
	}
}
