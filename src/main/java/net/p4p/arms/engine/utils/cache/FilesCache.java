/*
 * Downloads a remote file through FileRepository, streams its body into a new file under the app
 * cache directory and emits that file's Uri. clearCache recursively deletes the contents of a
 * directory, by default the download cache folder that DownloadHelper reports when the object is
 * built.
 */
package net.p4p.arms.engine.utils.cache;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import io.reactivex.Observable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.p4p.api.repository.FileRepository;
import net.p4p.api.utils.rx.ObservableTransformations;
import net.p4p.arms.engine.utils.download.DownloadHelper;

import okhttp3.ResponseBody;

public class FilesCache {
    public final String CACHE_FOLDER;
    private final String TAG = this.getClass().getSimpleName();

    private FileRepository fileRepository;
    private Context context;

    public FilesCache(Context context) {
        this.fileRepository = new FileRepository(context);
        this.context = context;
        CACHE_FOLDER = DownloadHelper.getCacheFolderPath();
    }

    public Observable<Uri> downloadPhotoForFirebase(String url) {
        // The body is read and written on the IO thread; only the result comes to the main thread.
        return fileRepository.getFile(url)
                .flatMap(responseBody -> Observable.<Uri>create(subscriber -> {
                    // The file is named by the current time in milliseconds, so each call writes a
                    // new file in context.getCacheDir() instead of in CACHE_FOLDER.
                    File file = new File(context.getCacheDir(), System.currentTimeMillis() + ".jpg");
                    if (writeToCache(responseBody, file)) {
                        subscriber.onNext(Uri.fromFile(file));
                        subscriber.onComplete();
                    } else
                        subscriber.onError(new FileCacheException("Application cache dir problem!"));
                }))
                .compose(ObservableTransformations.applyIOToMainThreadSchedulers());
    }

    /**
     * A null dir means CACHE_FOLDER. Subdirectories are emptied first, because File.delete fails
     * on a non-empty directory. The directory passed in is emptied but not deleted itself.
     */
    public void clearCache(File dir) {
        dir = (dir == null) ? new File(CACHE_FOLDER) : dir;
        for (File file : dir.listFiles()) {
            if (file.isDirectory())
                clearCache(file);
            boolean deleted = file.delete();
            Log.d(TAG, "clearCache: file" + file.getAbsolutePath() + " deleted: " + deleted);
        }
    }

    /**
     * Copies the body in 4096-byte chunks until read returns -1, then flushes. Any IOException,
     * whether in the copy or while closing, makes the result false. The return inside finally
     * overrides an earlier return of true.
     */
    private boolean writeToCache(ResponseBody body, File dest) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            byte[] fileReader = new byte[4096];
            initCacheDir(dest);
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(dest);

            while (true) {
                int read;
                read = inputStream.read(fileReader);

                if (read == -1) {
                    outputStream.flush();
                    break;
                }

                outputStream.write(fileReader, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "1 writeToCache: ", e);
            return false;
        } finally {
            try {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                Log.e(TAG, "2 writeToCache: ", e);
                return false;
            }
        }
    }

    /**
     * Creates any missing parent directories so the FileOutputStream can open dest.
     */
    private void initCacheDir(File dest) {
        if (!dest.getParentFile().exists())
            dest.getParentFile().mkdirs();
    }
}
