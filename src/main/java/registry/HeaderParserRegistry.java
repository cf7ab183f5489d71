/*
 * Collects image header parsers in the order added. getParsers returns the backing list itself
 * rather than a copy, so later additions show through it.
 */
package registry;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class HeaderParserRegistry {

    private final List<ImageHeaderParser> parsers = new ArrayList<>();

    public synchronized void addParser(@NonNull ImageHeaderParser parser) {
        parsers.add(parser);
    }

    @NonNull
    public synchronized List<ImageHeaderParser> getParsers() {
        return parsers;
    }
}
