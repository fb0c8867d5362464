// Plain stand-in for libGDX (old obfuscated API), written for this project: Texture. Nothing is
// decoded or drawn; the size comes from the PNG header (IHDR).
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class Texture {
	private final int width;
	private final int height;

	public Texture(FileHandle file) {
		// A missing file throws from the read, as in libGDX.
		try (InputStream in = file.read()) {
			byte[] header = new byte[24];
			new DataInputStream(in).readFully(header);
			// Only PNG is accepted, by its IHDR chunk; a JPEG or BMP that libGDX would load throws
			// here.
			if (header[12] != 'I' || header[13] != 'H' || header[14] != 'D' || header[15] != 'R') {
				throw new IOException("not a PNG");
			}
			width = readInt(header, 16);
			height = readInt(header, 20);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load file: " + file.path(), e);
		}
	}

	private static int readInt(byte[] bytes, int offset) {
		return (bytes[offset] & 0xff) << 24 | (bytes[offset + 1] & 0xff) << 16
				| (bytes[offset + 2] & 0xff) << 8 | (bytes[offset + 3] & 0xff);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void dispose() {
	}
}
