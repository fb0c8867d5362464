// Thin adapter onto ZXing: com.google.zxing.qrcode.decoder.ErrorCorrectionLevel under its obfuscated
// name; the constants have the ZXing names, so f.b.c maps them by name.
package com.google.a.f.a;

public enum a_2 {
  L,
  M,
  Q,
  H
}
