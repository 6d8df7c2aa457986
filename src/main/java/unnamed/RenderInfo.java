package unnamed;

/**
 * Render result of one ad for the render report. Every field starts at -1, meaning not set.
 */
public class RenderInfo {

    /** 1 rendered, 2 failed. */
    private int render = -1;
    /** Milliseconds from the start of showing until the image loaded. */
    private int renderTime = -1;
    private int landingPageLoad = -1;
    private int landingPageLoadTime = -1;
    private int deeplinkLoad = -1;
    /** 1 the click or shake was taken as a click, 2 the landing page was opened. */
    private int actionType = -1;

    public void setStatus(int status) {
        this.render = status;
    }

    public void setRenderDuration(int renderDuration) {
        this.renderTime = renderDuration;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public int getRender() {
        return render;
    }

    public int getRenderTime() {
        return renderTime;
    }

    public int getLandingPageLoad() {
        return landingPageLoad;
    }

    public int getLandingPageLoadTime() {
        return landingPageLoadTime;
    }

    public int getDeeplinkLoad() {
        return deeplinkLoad;
    }
}
