// Thin adapter onto ZXing: com.google.zxing.qrcode.encoder.ByteMatrix under its obfuscated name;
// reads go to the wrapped ZXing matrix.
package com.google.a.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;

public final class b_2 {

  private final ByteMatrix matrix;

  b_2(ByteMatrix matrix) {
    this.matrix = matrix;
  }

  /** getHeight() */
  public int a() {
    return matrix.getHeight();
  }

  /** getWidth() */
  public int b() {
    return matrix.getWidth();
  }

  /** get(x, y) */
  public byte a(int x, int y) {
    return matrix.get(x, y);
  }

}
