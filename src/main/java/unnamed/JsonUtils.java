/*
 * Converts objects to and from JSON with one shared Gson, and reads a scaled 2D point in any of
 * three layouts from a streaming JsonReader.
 */
package unnamed;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;
import com.google.gson.Gson;

import java.io.IOException;

/**
 * JSON through Gson, and the point reader of the animation parsers.
 */
public final class JsonUtils {

    private static final Gson GSON = new Gson();
    /**
     * Match table for selectName: index 0 is x, index 1 is y, and an unknown key gives -1.
     */
    private static final JsonReader.Options POINT_NAMES = JsonReader.Options.of("x", "y");

    private JsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * A null or empty string gives null; malformed JSON throws.
     */
    public static <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    /**
     * Reads a point written as two numbers in a row, as an array [x, y] (further items are
     * skipped), or as an object {"x": .., "y": ..}; both coordinates are multiplied by scale.
     */
    public static PointF parsePoint(JsonReader reader, float scale) throws IOException {
        switch (reader.peek()) {
            // Bare numbers mean the reader is already inside an enclosing array, so [1.5, 2, 9]
            // with scale 2 gives (3, 4), the 9 is skipped and that array's end is left for the
            // caller.
            case NUMBER: {
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_ARRAY: {
                reader.beginArray();
                float x = (float) reader.nextDouble();
                float y = (float) reader.nextDouble();
                // Skipping up to the closing bracket lets endArray succeed when a third coordinate
                // follows y.
                while (reader.peek() != JsonReader.Token.END_ARRAY) {
                    reader.skipValue();
                }
                reader.endArray();
                return new PointF(x * scale, y * scale);
            }
            case BEGIN_OBJECT: {
                // A missing key keeps 0, so {"y": 3} with scale 2 gives (0, 6).
                float x = 0f;
                float y = 0f;
                reader.beginObject();
                while (reader.hasNext()) {
                    switch (reader.selectName(POINT_NAMES)) {
                        case 0:
                            x = (float) reader.nextDouble();
                            break;
                        case 1:
                            y = (float) reader.nextDouble();
                            break;
                        default:
                            reader.skipName();
                            reader.skipValue();
                    }
                }
                reader.endObject();
                return new PointF(x * scale, y * scale);
            }
            default:
                // Strings, booleans, null and closing tokens land here; peek does not consume, so
                // the message shows the same token that was rejected.
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
    }
}
