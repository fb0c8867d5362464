// Thin adapter onto ZXing: com.google.zxing.WriterException under its obfuscated name; carries the
// ZXing exception as its cause.
package com.google.a;

public final class h extends Exception {

  public h(Throwable cause) {
    super(cause.getMessage(), cause);
  }

}
