/*
 * Downloads one or more files with the FileDownloader library into the app's cache folder and
 * reports per-file completion, errors and overall completion to a DownloadHelperListener. The
 * constructor creates a single FileDownloadListener and attaches it to every task. Its callbacks
 * ignore tasks that carry any other listener, and pause and retry address tasks through that same
 * listener. Each download call resets the counters, and completion is signalled once the completed
 * count reaches the total set by the latest call. The cache path is static: it is read from
 * App.baseContext when the class loads and can be refreshed with updateCacheFolderPath.
 */
package net.p4p.arms.engine.utils.download;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.p4p.App;
import net.p4p.arms.engine.video.mediasources.P4pExerciseMediaSource;

public class DownloadHelper {
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Incremented once per completed task and compared with totalFilesCount in checkEndAll.
     */
    private int downloadedFilesCount;
    private int totalFilesCount;
    private DownloadHelperListener listener;
    private FileDownloadListener downloadListener;
    /**
     * Shared by all instances, so a refresh changes the paths that every helper builds afterwards.
     */
    private static String CACHE_FOLDER;
    static {
        // Runs when the class loads, so App.baseContext must already be set before
        // DownloadHelper is first touched.
        updateCacheFolderPath();
    }
    public static void updateCacheFolderPath() {
        CACHE_FOLDER = App.baseContext.getCacheDir().getPath();
    }
    public static String getCacheFolderPath() {
        return CACHE_FOLDER;
    }
    /**
     * A null listener is rejected at once. downloadListener is created exactly once here, so
     * pause, retry and the callback filter all compare against the same object.
     */
    public DownloadHelper(DownloadHelperListener listener) {
        if(listener == null) {
            throw new IllegalStateException("Listener cannot be null!");
        }
        this.listener = listener;
        downloadListener = createListener();
    }
    /**
     * Later callbacks still advance the counter, but nothing is reported.
     */
    public void removeCallback() {
        listener = null;
    }
    /**
     * Restarts tasks bound to this helper's listener; false asks the library to run them in
     * parallel. The counters are not reset, so new completions add to the earlier count.
     */
    public void retry() {
        FileDownloader.getImpl().start(downloadListener, false);
    }
    public void downloadSingleFile(String fileUrl) {
        downloadedFilesCount = 0;
        // With a total of 1, the first completed callback also fires onDownloadCompleted.
        totalFilesCount = 1;
        initDirectory();
        FileDownloader.getImpl().create(fileUrl)
                .setPath(createPathString(fileUrl))
                .setListener(downloadListener)
                .setAutoRetryTimes(3)
                .start();
    }

    public void downloadMultipleFiles(List<String> files) {
        this.downloadedFilesCount = 0;
        // For an empty list the total is 0 and no task is queued, so no callback ever arrives to
        // signal completion.
        this.totalFilesCount = files.size();

        final FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadListener);
        initDirectory();
        final List<BaseDownloadTask> tasks = new ArrayList<>();
        for (String fileUrl: files) {
            tasks.add(FileDownloader.getImpl().create(fileUrl)
                    .setPath(createPathString(fileUrl)));
        }
        // No progress callbacks are needed, because only completed and error are handled.
        queueSet.disableCallbackProgressTimes();
        queueSet.setAutoRetryTimes(3);
        // downloadTogether runs the tasks in parallel, and each retries up to 3 times before error
        // fires.
        queueSet.downloadTogether(tasks);
        queueSet.start();
    }

    private String createPathString(String fileUrl) {
        // The file name comes from P4pExerciseMediaSource.getVideoSourceName, so the target path
        // is the cache folder, a separator, then that name.
        return CACHE_FOLDER + File.separator
                + new P4pExerciseMediaSource(fileUrl).getVideoSourceName();
    }

    private void initDirectory() {
        File dir = new File(CACHE_FOLDER);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // .nomedia keeps the media scanner out of the cache folder
        File nomedia = new File(dir, ".nomedia");
        // A failure to create the marker file is swallowed, and the download goes ahead anyway.
        if (!nomedia.exists()) { try { nomedia.createNewFile(); } catch (IOException ignore) {  } }
    }

    public void pause() {
        FileDownloader.getImpl().pause(downloadListener);
    }

    private void checkEndAll() {
        // Uses >= rather than ==, so completions counted after a retry beyond the total still
        // report the end.
        if (downloadedFilesCount >= totalFilesCount) {
            if(listener != null) {
                listener.onDownloadCompleted();
            }
        }
    }

    private FileDownloadListener createListener() {

        return new FileDownloadListenerAdapter() {
            @Override
            protected void completed(BaseDownloadTask baseDownloadTask) {
                // Filters out tasks that were started by other listeners.
                if(baseDownloadTask.getListener() != downloadListener) {
                    return;
                }
                downloadedFilesCount++;
                if(listener != null) {
                    // Reports the running count after the increment, so the first finished file
                    // reports 1.
                    listener.onDownloadProgressUpdate(downloadedFilesCount, baseDownloadTask.getPath());
                }
                checkEndAll();
            }

            @Override
            protected void error(BaseDownloadTask baseDownloadTask, Throwable e) {
                if(baseDownloadTask.getListener() != downloadListener) {
                    return;
                }
                if(listener != null) {
                    listener.onDownloadError(e);
                }
            }
        };
    }
}
