package app.file;

import java.io.File;
import java.util.Comparator;

public class FileNewestFirstComparator implements Comparator {
    public static final FileNewestFirstComparator INSTANCE = new FileNewestFirstComparator();

    @Override
    public final int compare(Object first, Object second) {
        // The arguments are swapped so newer files sort first. Passing a non-File throws
        // ClassCastException.
        return Long.compare(
                ((File) second).lastModified(), ((File) first).lastModified());
    }
}
