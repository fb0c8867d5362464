// Thin adapter onto ZXing: com.google.zxing.EncodeHintType under its obfuscated name, with the hint
// keys the QR writer reads. Each constant carries the same name as its ZXing counterpart.
package com.google.a;

public enum c_2 {
  ERROR_CORRECTION,
  MARGIN
}
