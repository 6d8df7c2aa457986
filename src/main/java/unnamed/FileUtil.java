package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * File helpers of the crash plugin.
 */
public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Names of the entries directly in dir; null when dir is not a readable directory.
     */
    public static List<String> listFileNames(File dir) {
        String[] names = dir.list();
        return names == null ? null : Arrays.asList(names);
    }
}
