package unnamed;

/**
 * Per-slot settings of the ad SDK, looked up by slot id. No slot settings are delivered to this
 * app, so every slot has the defaults: requests at normal priority, no shake, the whole image
 * clickable and the drawn skip button.
 */
public class IdMapper {

    private static final IdMapper INSTANCE = new IdMapper();

    private IdMapper() {
    }

    public static IdMapper getInstance() {
        return INSTANCE;
    }

    /**
     * The request priority of the slot.
     */
    public int getId(String slotId) {
        return RequestPriority.NORMAL;
    }

    public boolean isShakeEnabled(String slotId) {
        return false;
    }

    /**
     * How hard the phone must be shaken to count, as an acceleration in m/s².
     */
    public float getShakeConfig(String slotId) {
        return 15f;
    }

    public boolean isImageClickEnabled(String slotId) {
        return false;
    }

    public boolean isRealJumpEnabled(String slotId) {
        return false;
    }
}
