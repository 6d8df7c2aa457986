/*
 * Two mutable process-wide booleans, both false until other code sets them.
 */
package unnamed;

public class GlobalFlags {

    public static boolean flagOne = false;
    public static boolean flagTwo = false;
}
