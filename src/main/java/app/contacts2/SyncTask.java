package app.contacts2;

/**
 * One contacts backup (upload) or restore (download) run, built by ContactsPresenter.
 */
public interface SyncTask {

    /**
     * Runs the backup direction. download is the restore direction.
     */
    void upload();

    void download();

}
