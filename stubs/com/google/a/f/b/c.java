// Thin adapter onto ZXing: com.google.zxing.qrcode.encoder.Encoder under its obfuscated name. It maps
// the level and hint keys to their ZXing namesakes and lets ZXing's Encoder.encode do the work.
package com.google.a.f.b;

import com.google.a.c_2;
import com.google.a.h;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.encoder.Encoder;

import java.util.EnumMap;
import java.util.Map;

public final class c {

  private c() {
  }

  /** encode(content, ecLevel, hints) */
  public static f a(String content, com.google.a.f.a.a_2 ecLevel, Map<c_2,?> hints) throws h {
    Map<EncodeHintType,Object> zxingHints = null;
    if (hints != null) {
      zxingHints = new EnumMap<>(EncodeHintType.class);
      for (Map.Entry<c_2,?> hint : hints.entrySet()) {
        zxingHints.put(EncodeHintType.valueOf(hint.getKey().name()), hint.getValue());
      }
    }
    try {
      return new f(Encoder.encode(content, ErrorCorrectionLevel.valueOf(ecLevel.name()), zxingHints));
    } catch (WriterException e) {
      throw new h(e);
    }
  }

}
