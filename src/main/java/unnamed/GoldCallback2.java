package unnamed;

/**
 * Passes a formatted gold amount.
 */
public interface GoldCallback2 {
    void onGold(String gold);
}
