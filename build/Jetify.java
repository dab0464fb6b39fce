// Build step: rewrites a support-library AAR to AndroidX with the Jetifier (run with `java -cp <jetifier> Jetify.java IN OUT`).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Collections;

public class Jetify {
    public static void main(String[] args) {
        // Uses the Jetifier's default mapping config.
        Processor processor = Processor.Companion.createProcessor(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
        // The rewritten archive goes from args[0] to args[1]. Both arguments are required, and a
        // missing one throws ArrayIndexOutOfBoundsException.
        processor.transform(Collections.singleton(new FileMapping(new File(args[0]), new File(args[1]))), true);
    }
}
