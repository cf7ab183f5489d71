/*
 * Fetcher over a File model that hands the file straight to BaseFileFetcher.
 */
package app.file;

import java.io.File;

import app.resource.BaseFileFetcher;

public class FileFetcher extends BaseFileFetcher<File> {

    public FileFetcher(File data) {
        super(data);
    }

}
