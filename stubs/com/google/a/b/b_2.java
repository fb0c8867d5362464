// Thin adapter onto ZXing: com.google.zxing.common.BitMatrix under its obfuscated name; every call
// goes to a wrapped ZXing BitMatrix.
package com.google.a.b;

import com.google.zxing.common.BitMatrix;

public final class b_2 {

  private final BitMatrix matrix;

  public b_2(int width, int height) {
    matrix = new BitMatrix(width, height);
  }

  /** setRegion(left, top, width, height) */
  public void a(int left, int top, int width, int height) {
    matrix.setRegion(left, top, width, height);
  }

  public boolean get(int x, int y) {
    return matrix.get(x, y);
  }

  public int getWidth() {
    return matrix.getWidth();
  }

  public int getHeight() {
    return matrix.getHeight();
  }

  /** The wrapped ZXing matrix (equals() compares bits and size). */
  public BitMatrix getMatrix() {
    return matrix;
  }

}
