package unnamed;

/**
 * convert passes text to TextNormalizer.normalize and returns its result.
 */
public class TextConverter {

    public String convert(String text) {
        return TextNormalizer.normalize(text);
    }

}
