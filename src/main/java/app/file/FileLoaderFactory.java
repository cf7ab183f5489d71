/*
 * Factory that accepts any File and wraps it in a FileFetcher, ignoring the requested width,
 * height and options.
 */
package app.file;

import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import app.load.LoadOptions;
import app.load.ModelLoaderFactory;

import java.io.File;

public class FileLoaderFactory implements ModelLoaderFactory<File, File>{


    @Override
    public Resource<File> buildLoadData(@NonNull File model, int width, int height, @NonNull LoadOptions options) {
        return new FileFetcher(model);
    }


    @Override
    public boolean handles(@NonNull File data, @NonNull LoadOptions options) {
        // No filtering is done: every File model is reported as handled.
        return true;
    }

}
