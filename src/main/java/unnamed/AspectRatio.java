/*
 * Holds width:height ratios in lowest terms. Each reduced pair is kept in a static cache, so
 * parse, fromSize, get and inverse return one shared instance per pair. Equality, hashing and
 * ordering all use the float quotient width/height, while toString gives the reduced integer form.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.util.HashMap;

public class AspectRatio implements Comparable<AspectRatio> {
    private final int width;
    private final int height;
    /**
     * Keyed by the reduced "x:y" string. An entry is added on the first request for that pair and
     * never removed.
     */
    @VisibleForTesting
    static final HashMap<String, AspectRatio> cache = new HashMap<String, AspectRatio>(16);

    private AspectRatio(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Needs exactly one colon: "4:3:2" throws here, and a side that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    @NonNull
    public static AspectRatio parse(@NonNull String string) {
        String[] split = string.split(":");
        if (split.length != 2) {
            throw new NumberFormatException("Illegal AspectRatio string. Must be x:y");
        }
        int x = Integer.parseInt(split[0]);
        int y = Integer.parseInt(split[1]);
        return get(x, y);
    }

    @NonNull
    public static AspectRatio fromSize(@NonNull Candidate candidate) {
        return get(candidate.getWidth(), candidate.getHeight());
    }

    /**
     * Both sides are divided by their gcd before the lookup, so get(1920, 1080) becomes 16:9 and
     * returns the same instance as get(16, 9). With both sides zero the gcd is 0, so no division
     * happens and "0:0" is cached unchanged.
     */
    @NonNull
    public static AspectRatio get(int x, int y) {
        int max = gcd(x, y);
        if (max > 0) {
            x /= max;
        }
        if (max > 0) {
            y /= max;
        }
        String key = x + ":" + y;
        AspectRatio aspectRatio = cache.get(key);
        if (aspectRatio == null) {
            aspectRatio = new AspectRatio(x, y);
            cache.put(key, aspectRatio);
        }
        return aspectRatio;
    }

    /**
     * Euclid's algorithm: for 1920 and 1080 the remainders run 840, 240, 120, 0, and the result is
     * 120.
     */
    private static int gcd(int x, int y) {
        int remainder;
        while (y != 0) {
            remainder = x % y;
            x = y;
            y = remainder;
        }
        return x;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        return obj instanceof AspectRatio
                && this.getRatio() == ((AspectRatio) obj).getRatio();
    }

    @Override
    public int hashCode() {
        return Float.floatToIntBits(getRatio());
    }

    @NonNull
    @Override
    public String toString() {
        return width + ":" + height;
    }

    public float getRatio() {
        return (float) this.width / (float) this.height;
    }

    /**
     * The candidate goes through get, which caches its ratio as well. It matches when the two
     * quotients differ by at most margin, so 1280x720 against 16:9 differs by 0.
     */
    public boolean matches(@NonNull Candidate size, float margin) {
        float desiredRatio = getRatio();
        float actualRatio = fromSize(size).getRatio();
        return Math.abs(desiredRatio - actualRatio) <= margin;
    }

    @Override
    public int compareTo(@NonNull AspectRatio other) {
        return Float.compare(getRatio(), other.getRatio());
    }

    @NonNull
    public AspectRatio inverse() {
        return get(this.height, this.width);
    }
}
