package unnamed;

/**
 * The impression an ad was served for.
 */
public class ImpInfo {

    private String impId;

    public String getImpId() {
        return impId;
    }
}
