package unnamed;

/**
 * One ad as the ad server sends it: its impression, its tracking links and the price it won at.
 * impressionSent is kept on the client so an impression is tracked once.
 */
public class AdInfo {

    private ImpInfo impInfo;
    private TrackingLinks trackingLinks;
    private int winPrice;
    private transient boolean impressionSent;

    public ImpInfo getImpInfo() {
        return impInfo;
    }

    public TrackingLinks getTrackingLinks() {
        return trackingLinks;
    }

    public int getWinPrice() {
        return winPrice;
    }

    public void setWinPrice(int winPrice) {
        this.winPrice = winPrice;
    }

    public boolean isImpressionSent() {
        return impressionSent;
    }

    public void setImpressionSent(boolean impressionSent) {
        this.impressionSent = impressionSent;
    }
}
