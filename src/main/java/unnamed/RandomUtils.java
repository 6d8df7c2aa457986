/*
 * Builds random strings from one shared SecureRandom. Each character is either a digit 0-9 or a
 * letter with equal odds, and letters are upper or lower case with equal odds. A length of 0 or
 * less gives an empty string.
 */
package unnamed;

import java.security.SecureRandom;

public class RandomUtils {

    public static SecureRandom random = new SecureRandom();

    public static String randomString(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i ++) {
            boolean isType = random.nextInt(2) % 2 == 0;
            if (isType) {
                int flag = random.nextInt(2) % 2 == 0 ? 65 : 97;
                builder.append((char) (flag + random.nextInt(26)));
            } else {
                builder.append(Integer.toString(random.nextInt(10)));
            }
        }
        return builder.toString();
    }

}
