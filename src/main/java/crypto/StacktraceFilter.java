/*
 * Accepts only file names ending in .stacktrace, e.g. 3-x.stacktrace but not 3-x.stacktrace.tmp.
 */
package crypto;

import java.io.File;
import java.io.FilenameFilter;

final class StacktraceFilter implements FilenameFilter {
    @Override
    public boolean accept(File path, String name) {
        return name.endsWith(".stacktrace");
    }
}
