package com.google.a.f;

import com.google.a.b.b_2;
import com.google.a.c_2;
import com.google.a.f.b.c;
import com.google.a.f.b.f;
import com.google.a.g;
import com.google.a.h;

import java.util.Map;

/**
 * Encodes text as a QR code bit matrix. Only QR_CODE is accepted, and empty text or negative sizes
 * are rejected.
 */
public final class a_2 implements g {

  @Override
  public b_2 a(String contents,
                      com.google.a.a_2 format,
                      int width,
                      int height,
                      Map<c_2,?> hints) throws h {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != com.google.a.a_2.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    // A width or height of 0 is allowed; the output then takes the code's own size plus the quiet
    // zone.
    if (width < 0 || height < 0) {
      throw new IllegalArgumentException("Requested dimensions are too small: " + width + 'x' +
          height);
    }

    // Defaults are level L and a quiet zone of 4 modules. Hint values are read via toString, so a
    // name valueOf doesn't know or non-numeric text throws.
    com.google.a.f.a.a_2 errorCorrectionLevel = com.google.a.f.a.a_2.L;
    int quietZone = 4;
    if (hints != null) {
      if (hints.containsKey(c_2.ERROR_CORRECTION)) {
        errorCorrectionLevel = com.google.a.f.a.a_2.valueOf(hints.get(c_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(c_2.MARGIN)) {
        quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
      }
    }

    f code = c.a(contents, errorCorrectionLevel, hints);
    return a(code, width, height, quietZone);
  }

  private static b_2 a(f code, int width, int height, int quietZone) {
    com.google.a.f.b.b_2 input = code.a();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.b();
    int inputHeight = input.a();
    // The quiet zone goes on both sides, e.g. 25 modules + 2*4 = 33.
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // This is a whole-number scale taken from the tighter axis. It is at least 1 because the
    // output is never smaller than qrWidth x qrHeight.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    b_2 output = new b_2(outputWidth, outputHeight);

    // Each dark module is filled as a multiple x multiple block. Light modules are left unset.
    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding; inputX < inputWidth; inputX++, outputX += multiple) {
        if (input.a(inputX, inputY) == 1) {
          output.a(outputX, outputY, multiple, multiple);
        }
      }
    }

    return output;
  }

}
