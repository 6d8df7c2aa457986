package unnamed;

import java.text.Normalizer;

/**
 * Brings text to one form: full-width letters, digits and punctuation become their plain forms
 * and composed characters are composed (Unicode NFKC).
 */
public final class TextNormalizer {

    private TextNormalizer() {
    }

    public static String normalize(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }
}
