package unnamed;

/**
 * Listener the home me page hands to its user info row.
 */
public interface UserInfoListener {
}
