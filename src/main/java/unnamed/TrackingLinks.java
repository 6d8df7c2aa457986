package unnamed;

import java.util.List;

/**
 * Tracking URLs of an ad, one list per event. Click links carry the __WIDTH__, __HEIGHT__ and
 * touch-point macros; load and impression links may carry __WIN_PRICE__.
 */
public class TrackingLinks {

    private List<String> loadLinks;
    private List<String> impressionLinks;
    private List<String> clickLinks;

    public List<String> getLoadLinks() {
        return loadLinks;
    }

    public List<String> getImpressionLinks() {
        return impressionLinks;
    }

    public List<String> getClickLinks() {
        return clickLinks;
    }
}
