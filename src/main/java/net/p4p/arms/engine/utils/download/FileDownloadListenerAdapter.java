/*
 * Gives every FileDownloadListener callback a body, so subclasses override only what they need;
 * DownloadHelper overrides just completed and error. pending, progress, completed, paused, error
 * and warn have empty bodies, while the other callbacks delegate to the superclass and keep its
 * behavior.
 */
package net.p4p.arms.engine.utils.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

public class FileDownloadListenerAdapter extends FileDownloadListener {

    @Override
    protected boolean isInvalid() {
        return super.isInvalid();
    }

    /**
     * Empty, so pending notifications are dropped unless a subclass overrides this.
     */
    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void started(BaseDownloadTask task) {
        super.started(task);
    }

    @Override
    protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
        super.connected(task, etag, isContinue, soFarBytes, totalBytes);
    }

    /**
     * Empty; DownloadHelper's queue also disables progress callbacks.
     */
    @Override
    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
    }

    @Override
    protected void blockComplete(BaseDownloadTask task) throws Throwable {
        super.blockComplete(task);
    }

    @Override
    protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {
        super.retry(task, ex, retryingTimes, soFarBytes);
    }

    /**
     * No-op default; a subclass must override this to learn that a task finished.
     */
    @Override
    protected void completed(BaseDownloadTask task) {

    }

    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    /**
     * Swallows errors unless overridden, so a subclass that omits this hears nothing about
     * failures.
     */
    @Override
    protected void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {
    }
}
