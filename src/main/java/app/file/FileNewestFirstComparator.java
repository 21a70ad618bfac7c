package app.file;

import java.io.File;
import java.util.Comparator;

public class FileNewestFirstComparator implements Comparator<File> {
    public static final FileNewestFirstComparator INSTANCE = new FileNewestFirstComparator();

    @Override
    public final int compare(File first, File second) {
        // The arguments are swapped so newer files sort first.
        return Long.compare(
                second.lastModified(), first.lastModified());
    }
}
