// Thin adapter onto ZXing: com.google.zxing.qrcode.encoder.QRCode under its obfuscated name; wraps
// the code ZXing's encoder built.
package com.google.a.f.b;

import com.google.zxing.qrcode.encoder.ByteMatrix;
import com.google.zxing.qrcode.encoder.QRCode;

public final class f {

  private final QRCode code;

  f(QRCode code) {
    this.code = code;
  }

  /** getMatrix(), or null when the code has none */
  public b_2 a() {
    ByteMatrix matrix = code.getMatrix();
    return matrix == null ? null : new b_2(matrix);
  }

}
