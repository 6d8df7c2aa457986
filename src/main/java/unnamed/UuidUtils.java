package unnamed;

import java.util.UUID;

/**
 * Returns a random UUID as a string with all hyphens removed.
 */
public class UuidUtils {
    public static String randomId() {
        return UUID.randomUUID().toString().replaceAll("-", "");
    }
}
