package unnamed;

import androidx.annotation.NonNull;

/**
 * A width and height in pixels. Candidates order by area, smallest first.
 */
public class Candidate implements Comparable<Candidate> {
    private final int width;
    private final int height;

    public Candidate(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public int compareTo(@NonNull Candidate other) {
        return width * height - other.width * other.height;
    }
}
