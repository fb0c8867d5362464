// Thin adapter onto ZXing: com.google.zxing.BarcodeFormat under its obfuscated name, with the one
// format the QR writer accepts.
package com.google.a;

public enum a_2 {
  QR_CODE
}
