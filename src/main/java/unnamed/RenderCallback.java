package unnamed;

/**
 * Result of rendering a splash ad.
 */
public interface RenderCallback {
    void onRenderSuccess(long renderFinishTime);

    void onRenderFailed();
}
