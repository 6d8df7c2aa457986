/*
 * Adapts Lottie's own PointFParser to this package's ValueParser, passing reader and scale
 * straight through; the private constructor leaves INSTANCE as the one instance.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  public static final PointFParser INSTANCE = new PointFParser();

  private PointFParser() {
  }

  @Override public PointF parse(JsonReader reader, float scale) throws IOException {
    return com.airbnb.lottie.parser.PointFParser.INSTANCE.parse(reader, scale);
  }
}
