import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Rewrites libraries built on the old support library to AndroidX with jetifier's Processor and
 * its default config. Arguments: pairs of input and output archive.
 * Run by android-prepare.sh as: java -cp "target/jetifier/*" build/Jetify.java in.aar out.aar ...
 */
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> files = new HashSet<>();
        for (int i = 0; i + 1 < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        // The options keep their defaults: not reversed, not rewriting the support library itself,
        // falling back where a type is missing, no ambiguous packages, signatures kept.
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(files, true, false);
    }
}
