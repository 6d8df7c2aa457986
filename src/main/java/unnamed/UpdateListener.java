package unnamed;

/**
 * Buttons of the update dialog.
 */
public interface UpdateListener {
    void onConfirm();

    void onClose();
}
