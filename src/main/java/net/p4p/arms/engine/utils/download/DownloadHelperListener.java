/*
 * Callbacks from DownloadHelper: a running count with the saved path for each file, errors, and
 * the end of all downloads.
 */
package net.p4p.arms.engine.utils.download;

public interface DownloadHelperListener {
    void onDownloadProgressUpdate(int downloadedFiles, String path);
    void onDownloadError(Throwable e);
    void onDownloadCompleted();
}
