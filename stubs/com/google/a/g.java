// Thin adapter onto ZXing: the Writer interface (com.google.zxing.Writer) under its obfuscated name,
// reduced to the one encode method that com.google.a.f.a_2 implements.
package com.google.a;

import com.google.a.b.b_2;

import java.util.Map;

public interface g {

  /** encode(contents, format, width, height, hints) */
  b_2 a(String contents, a_2 format, int width, int height, Map<c_2,?> hints) throws h;

}
