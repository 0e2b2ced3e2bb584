/*
 * Queues download requests under rising int keys and runs them one at a time through the system
 * DownloadManager on a worker thread, reporting each step to the caller's MyDownloadRequest.
 * addDownload or restoreDownload puts a block in requestMap and starts a worker if none is alive.
 * The worker takes the lowest key, enqueues it if new, then polls its status every second. Each
 * change becomes a comand code that PublishRunable runs on the handler's thread while the worker
 * waits. cancelDownload only flags enqueued blocks; the worker then removes them.
 */
package net.p4p.base;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.util.Log;
import android.util.SparseArray;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.util.Date;

import net.p4p.App;

/**
 * Uses Android Download Manager to manage the downloads
 */
public class MyDownloadManager {
	private String TAG = "MyDownloadManager";
	/**
	 * True between onActivityPausse (or setHiddenUi(true)) and onActivityResume; while set, a
	 * timeout cancels every download instead of showing a dialog, and the -1 alert is skipped.
	 */
	private boolean uiHidden;
	/**
	 * Set when the timeout dialog is shown and cleared by most later commands or a dialog answer.
	 * A pause dismisses the dialog without firing its cancel listener, so the flag survives and
	 * onActivityResume can show the dialog again.
	 */
	private boolean mustShowTimeoutDialog=false;
	private MyFileObserver fObserver;
	/**
	 * Created on the thread that builds the manager; every callback from PublishRunable and
	 * MyFileObserver is posted to that thread's looper.
	 */
	private Handler handler = new Handler();
	/**
	 * SparseArray keeps keys sorted and ids only grow, so keyAt(0) is the oldest request still
	 * queued.
	 */
	private SparseArray<MyDownloadBlock> requestMap;
	private BackgroundRunable backgroundRunable;
	private Thread downloadThread;
	private int idIterator;
	private App app;
	private DownloadManager dwlManager;

	/**
	 * Worker body: serves requests one at a time until the map is empty, polling each until
	 * success, failure, an empty cursor or cancellation removes it.
	 */
	private class BackgroundRunable implements Runnable {

		/**
		 * Volatile because onActivityResume reads it from the UI thread; null between requests.
		 */
		private volatile MyDownloadBlock curentDownloadBlock;
		/**
		 * Polls left without progress before the timeout command; it goes negative once the
		 * timeout has fired, which marks the download as stalled.
		 */
		private int timeOut;
		private AlertDialog timeOutDialog;
		private PublishRunable publishRunable = new PublishRunable();

		@Override
		public void run() {
			while (hasQueuedRequests()) {
				int loopKey;
				synchronized (MyDownloadManager.this) {
					// The block stays in the map until one of the removeRequest calls below, so
					// the UI can still find and cancel it while it downloads.
					loopKey = requestMap.keyAt(0);
					curentDownloadBlock = requestMap.get(loopKey);
				}
				File destination = curentDownloadBlock.request.getDestination();

				// Blocks from restoreDownload already carry a system download id and skip this
				// enqueue.
				if (curentDownloadBlock._new) {
					DownloadManager.Request dwlmRequest = new DownloadManager.Request(
							Uri.parse(curentDownloadBlock.request.getUrl()));
					dwlmRequest.setDestinationUri(Uri.fromFile(destination));
					try {
						curentDownloadBlock.downloadId = dwlManager
								.enqueue(dwlmRequest);
					} catch (Exception e) {
						e.printStackTrace();
						// The worker reports -1 and returns, leaving other queued requests until
						// the next addDownload finds the thread terminated and starts a new one.
						curentDownloadBlock.comand = -1;
						removeRequest(loopKey);
						publishRunable.publish();
						return;
					}
					Log.d(TAG, "New download enqued");
				}
				// Command 1 is published for restored blocks too; it starts the elapsed-time clock
				// used on success.
				curentDownloadBlock.comand = 1;
				publishRunable.publish();
				boolean conttinue = true;
				timeOut = 30;
				long lastDownloadSize = 0;
				do {
					if (curentDownloadBlock.toBeCanceled == false) {
						DownloadManager.Query query = new DownloadManager.Query();
						query.setFilterById(curentDownloadBlock.downloadId);
						Cursor cursor = dwlManager.query(query);
						if (cursor != null && cursor.moveToFirst()) {

							long totalSize = cursor.getLong(cursor
									.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
							long bytesDownloaded = cursor.getLong(cursor
									.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
							int status = cursor
									.getInt(cursor
											.getColumnIndex(DownloadManager.COLUMN_STATUS));
							Log.d(TAG, "key: " + loopKey + " Total: "
									+ totalSize + "  downloaded: "
									+ bytesDownloaded + "  status: "
									+ status);
							// Total size is -1 until a length is known. Progress is an integer
							// percent in long math, e.g. 512 of 2048 bytes gives 25.
							if (totalSize != -1) {
								if (curentDownloadBlock.request
										.getDestination().exists()) {
									int progress = (int) (bytesDownloaded
											* 100 / totalSize);
									Log.d(TAG,
											"Progress is " + progress);
									curentDownloadBlock.progress = progress;
									curentDownloadBlock.comand = 2;
									publishRunable.publish();
								}
							}
							cursor.close();

							if (status == DownloadManager.STATUS_SUCCESSFUL) {
								curentDownloadBlock.comand = 3;
								publishRunable.publish();

								removeRequest(loopKey);
								Log.d(TAG,
										"Download finished for key="
												+ loopKey);
								Log.d(TAG, " ");
								conttinue = false;
							}
							if (status == DownloadManager.STATUS_FAILED) {
								curentDownloadBlock.comand = 6;
								publishRunable.publish();

								removeRequest(loopKey);
								Log.w(TAG, "Download feiled for key="
										+ loopKey);
								Log.d(TAG, " ");
								conttinue = false;
							}

							// Trace: the first poll compares against 0, so no bytes yet counts as
							// a stall. After 30 unchanged polls timeOut reaches 0, is set to -1
							// and command 4 fires once; further stalls go to -2 and below without
							// firing again. The first growth while negative sends command 5 and
							// restores 30.
							if (lastDownloadSize == bytesDownloaded) {
								timeOut--;
							} else {
								if (timeOut < 0) {
									curentDownloadBlock.comand = 5;
									publishRunable.publish();
									Log.w(TAG,
											"Time out restored at key="
													+ loopKey);
									Log.d(TAG, " ");
								}

								timeOut = 30;
							}
							lastDownloadSize = bytesDownloaded;
							Log.d(TAG, "TimeOut is: " + timeOut);
							if (timeOut == 0) {
								timeOut--;
								curentDownloadBlock.comand = 4;
								publishRunable.publish();
								Log.w(TAG, "Time out at key=" + loopKey);
								Log.d(TAG, " ");
							}
						} else {
							// No row for the id; the request is dropped without any callback.
							Log.d(TAG, "Cursor is empty");
							if (cursor != null)
								cursor.close();
							removeRequest(loopKey);

							conttinue = false;
						}
						if (conttinue)
							try {
								Thread.sleep(1000);
							} catch (InterruptedException e) {

								e.printStackTrace();
							}
					} else {
						// Set by cancelDownload; the system download and the block are removed
						// here, on the worker's next poll.
						conttinue = false;
						dwlManager.remove(curentDownloadBlock.downloadId);
						removeRequest(loopKey);
						Log.i(TAG,
								"Download is cnaceled from doInBackround for key "
										+ loopKey);
					}
				} while (conttinue);
				// Cleared so onActivityResume finds no current block between requests.
				curentDownloadBlock = null;
			}
		}

		public void dismissTimeoutDialog() {
			if (timeOutDialog != null && timeOutDialog.isShowing())
				try {
					timeOutDialog.dismiss();
				} catch (Throwable t) {
					// Any error from dismiss is logged to Crashlytics and swallowed.
					Crashlytics.logException(t);
				}
		}

		/**
		 * Hands one command from the worker to the handler's thread and blocks the worker until it
		 * has run, so callbacks arrive in order and read the block's fields as the worker set
		 * them.
		 */
		private class PublishRunable implements Runnable {
			/**
			 * Long.MIN_VALUE means no command 1 has run yet, so success reports no elapsed time.
			 */
			private long startDownloadTime = Long.MIN_VALUE;
			/**
			 * Set only for onActivityResume's direct call to run(), which has no worker to wake;
			 * run clears it afterwards.
			 */
			public boolean dontNotify = false;

			public synchronized void publish() {
				// The post happens while this monitor is held and wait() releases it; run() is
				// synchronized, so its notify cannot come before the worker is waiting.
				handler.post(this);
				try {
					wait();
				} catch (Throwable e) {
					Utils.throwError(e);
				}
			}

			@Override
			public synchronized void run() {
				// Codes: -1 enqueue failed, 1 started, 2 progress, 3 finished, 4 stalled, 5
				// resumed after a stall, 6 failed.
				switch (curentDownloadBlock.comand) {
				case -1:
					curentDownloadBlock.request.onFailed();

					mustShowTimeoutDialog = false;
					if (uiHidden == false)
						Utils.showAlertMesage(R.string.download_manager_disabled);
					break;
				case 1:
					mustShowTimeoutDialog = false;
					startDownloadTime = new Date().getTime();
					curentDownloadBlock.request
							.onPreDownload(firstRequestKey());
					curentDownloadBlock.status = MyDownloadBlock.status_initialazing;
					break;
				case 2:
					curentDownloadBlock.request
							.onDownloading(curentDownloadBlock.progress);
					curentDownloadBlock.status = MyDownloadBlock.status_downloading;
					break;
				case 3:
					mustShowTimeoutDialog = false;
					curentDownloadBlock.request.onPostDownload();

					if (startDownloadTime != Long.MIN_VALUE) {
						long elepsedTime = new Date().getTime()
								- startDownloadTime;
						Log.d(TAG, "Elepsed download time is: " + elepsedTime
								/ 1000);

						String analyticName = curentDownloadBlock.request
								.getAnalyticName();
						String analyticLabel = curentDownloadBlock.request
								.getUrl();

						if (app != null) {
							Tracker mTracker = app.getDefaultTracker();
							// The action holds name, URL and elapsed milliseconds, e.g. a start at
							// 1000 and a finish at 6500 report 5500.
							mTracker.send(new HitBuilders.EventBuilder()
									.setCategory("Download")
									.setAction(
											analyticName + " (" + analyticLabel
													+ "): " + elepsedTime)
									.build());
						}
					}
					break;
				case 4:
					if (uiHidden == false) {
						mustShowTimeoutDialog = true;
						curentDownloadBlock.request.onTimeOutReached();
						AlertDialog.Builder adb = new AlertDialog.Builder(Utils.curentActivity);
						adb.setMessage(R.string.server_connection_lost);
						PopupClickListener pCkl = new PopupClickListener();
						adb.setPositiveButton(R.string.try_again, pCkl);
						adb.setNegativeButton(R.string.cancel_download, pCkl);
						adb.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface arg0) {
								mustShowTimeoutDialog = false;
							}
						});
						timeOutDialog = adb.create();
						timeOutDialog.setCanceledOnTouchOutside(false);
						timeOutDialog.show();
					} else {
						// With the UI hidden there is no one to answer a dialog, so every queued
						// download is cancelled.
						cancelAllDownloads();
					}
					break;
				case 5:
					mustShowTimeoutDialog = false;
					curentDownloadBlock.request.onTimeOutRestored();

					dismissTimeoutDialog();
					break;
				case 6:
					mustShowTimeoutDialog = false;
					curentDownloadBlock.request.onFailed();

					break;
				}
				if (dontNotify)
					dontNotify = false;
				else
					notify();
			}

			private class PopupClickListener implements DialogInterface.OnClickListener {
				/**
				 * Read when the dialog is built, so the negative button cancels the request that
				 * was current then.
				 */
				int key = firstRequestKey();

				@Override
				public void onClick(DialogInterface dialog, int which) {
					mustShowTimeoutDialog = false;
					switch (which) {
					case DialogInterface.BUTTON_POSITIVE:
						// Retry only resets the stall counter; another 30 unchanged polls bring
						// the dialog back.
						timeOut = 30;
						break;

					case DialogInterface.BUTTON_NEGATIVE:
						cancelDownload(key);
						break;
					}
				}
			}
		}
	}

	/**
	 * The worker's exit is decided under addDownload's lock: a request added meanwhile is either
	 * seen here, or finds no worker and starts a new one.
	 */
	private synchronized boolean hasQueuedRequests() {
		boolean queued = requestMap.size() > 0;
		if (!queued)
			downloadThread = null;
		return queued;
	}

	private synchronized int firstRequestKey() {
		// Callers use it only while a request is queued; the map must not be empty.
		return requestMap.keyAt(0);
	}

	/** The worker and the UI thread change the map under one lock. */
	private synchronized void removeRequest(int key) {
		requestMap.remove(key);
	}

	public MyDownloadManager(App app) {
		this.app = app;
		dwlManager = (DownloadManager) app.getBaseContext()
				.getSystemService(Context.DOWNLOAD_SERVICE);
		requestMap = new SparseArray<MyDownloadBlock>();
	}

	public void onActivityPausse() {
		uiHidden = true;
		if (backgroundRunable != null)
			backgroundRunable.dismissTimeoutDialog();
	}

	public void onActivityResume() {
		uiHidden = false;
		if (backgroundRunable != null
				&& backgroundRunable.curentDownloadBlock != null
				&& mustShowTimeoutDialog) {
			// Replays command 4 on the calling thread to rebuild the dialog that onActivityPausse
			// dismissed.
			backgroundRunable.curentDownloadBlock.comand = 4;
			backgroundRunable.publishRunable.dontNotify = true;
			backgroundRunable.publishRunable.run();
		}
	}

	public interface MyDownloadRequest {
		public File getDestination();

		public String getUrl();

		public String getAnalyticName();

		public void onPreDownload(int key);

		public void onDownloading(int progress);

		public void onTimeOutReached();

		public void onFailed();

		public void onTimeOutRestored();

		public void onPostDownload();

		public void onPending();

		public void onCancel();

		public void onPostCancel();
	}

	/**
	 * Attaches a new callback object to the queued request with the same URL and replays its last
	 * status to it; returns that key, or -1 if none matches.
	 */
	public synchronized int resetRequest(MyDownloadRequest request) {
		int result = -1;
		for (int i = 0; i < requestMap.size(); i++) {
			MyDownloadBlock block = requestMap.valueAt(i);
			String url = block.request.getUrl();
			if (url.contentEquals(request.getUrl())) {
				block.request = request;
				result = requestMap.keyAt(i);
				resteoreRequestUI(block, result);
				break;
			}
		}
		return result;
	}

	/**
	 * Finds a pending, running or paused system download whose URI equals the request's URL and
	 * queues a block bound to that id, so it is polled rather than enqueued again. Returns the
	 * key, or -1 if none matches.
	 */
	public int restoreDownload(MyDownloadRequest request) {
		int result = -1;
		DownloadManager.Query query = new DownloadManager.Query();
		query.setFilterByStatus(DownloadManager.STATUS_PENDING
				| DownloadManager.STATUS_RUNNING
				| DownloadManager.STATUS_PAUSED);
		Cursor c = dwlManager.query(query);
		if (c != null) {
			int cIndexId = c.getColumnIndex(DownloadManager.COLUMN_ID);
			int cIndexDwlUri = c.getColumnIndex(DownloadManager.COLUMN_URI);
			if (c.moveToFirst()) {
				while (c.isAfterLast() == false) {
					String cDwlUri = c.getString(cIndexDwlUri);
					if (cDwlUri != null) {
						try {
							if (request.getUrl().contentEquals(cDwlUri)) {
								MyDownloadBlock dwlBlock = new MyDownloadBlock(
										request, false);
								dwlBlock.downloadId = c.getLong(cIndexId);
								// addDownload returns the existing key if this URL is already
								// queued.
								int thisDwlKey = addDownload(dwlBlock);
								result = thisDwlKey;
								break;
							}
						} catch (Exception e) {
							Log.e(TAG, "Ups no canonical available");
						}
					}
					c.moveToNext();
				}
			}
			c.close();
		}
		return result;
	}

	public int addDownload(MyDownloadRequest request) {
		MyDownloadBlock dwlBlock = new MyDownloadBlock(request, true);
		int key = addDownload(dwlBlock);
		return key;
	}

	/**
	 * Duplicates are found by URL: the existing key is returned and the new block dropped, but
	 * onPending still goes to the new block's request.
	 */
	private synchronized int addDownload(MyDownloadBlock dwlBlock) {
		int resultKey = -1;
		boolean downloadExists = false;
		for (int i = 0; i < requestMap.size(); i++) {
			MyDownloadBlock blk = requestMap.valueAt(i);
			if (blk.request.getUrl().contentEquals(dwlBlock.request.getUrl())) {
				downloadExists = true;
				resultKey = requestMap.keyAt(i);
				Log.v(TAG, "Download already created for key=" + resultKey);
				break;
			}
		}

		dwlBlock.request.onPending();

		if (downloadExists == false) {
			// Ids restart when the queue empties, so the first request after an idle period gets
			// key 1.
			if (requestMap.size() == 0)
				idIterator = 0;

			idIterator++;
			requestMap.put(idIterator, dwlBlock);

			// A worker that returned after an enqueue failure is TERMINATED but not cleared; both
			// cases get a fresh runnable and thread.
			if (downloadThread == null
					|| downloadThread.getState() == Thread.State.TERMINATED) {
				backgroundRunable = new BackgroundRunable();
				downloadThread = new Thread(backgroundRunable);
			}

			if (downloadThread.getState() == Thread.State.NEW) {
				downloadThread.start();
			}

			resultKey = idIterator;
			Log.v(TAG, "Download created for key=" + resultKey);
		}
		return resultKey;
	}

	/**
	 * Never enqueued (id still the sentinel): removed at once. Enqueued with a file on disk:
	 * onCancel now, then the file is deleted after a delay and its deletion is watched. Enqueued
	 * with no file: onPostCancel now. Enqueued blocks are only flagged; the worker removes them.
	 */
	public synchronized void cancelDownload(int key) {
		MyDownloadBlock block = requestMap.get(key);
		if (block != null) {
			if (block.downloadId != MyDownloadBlock.initialization_status) {
				File destination = block.request.getDestination();
				if (destination.exists() == true) {
					block.request.onCancel();
					// Delete the file to break the download
					fObserver = new MyFileObserver(destination, block.request);
					fObserver.startWatching();
					DelayedFileDeleter deleter = new DelayedFileDeleter(
							destination);
					Thread thr = new Thread(deleter);
					thr.start();

				} else
					block.request.onPostCancel();
				block.toBeCanceled = true;
				block.status = MyDownloadBlock.status_canceling;
			} else {
				block.request.onPostCancel();
				requestMap.remove(key);
				Log.v(TAG, "Download removed without starting for key=" + key);
			}
		}
	}

	public synchronized void cancelAllDownloads() {
		// Keys are copied first because cancelDownload can remove entries from the map.
		int[] keys = new int[requestMap.size()];
		for (int i = 0; i < keys.length; i++) {
			keys[i] = requestMap.keyAt(i);
		}

		for (int key : keys)
			cancelDownload(key);

	}

	public void setHiddenUi(boolean isHidden) {
		uiHidden = isHidden;
	}

	/**
	 * Waits for the cancelled file to be deleted, then posts the request's final callback to the
	 * handler's thread.
	 */
	private class MyFileObserver extends FileObserver {

		MyDownloadRequest req;
		boolean failed = false;

		String name;

		public MyFileObserver(File path, MyDownloadRequest request) {
			// DELETE is reported by the folder that holds the file, with the deleted file's name.
			super(path.getParent(), FileObserver.DELETE);
			req = request;
			name = path.getName();
		}

		@Override
		public void onEvent(int event, String path) {
			// The folder reports deletes of every file in it; only the watched name counts.
			if (!name.equals(path))
				return;

			Runnable r = new Runnable() {

				@Override
				public void run() {
					if (failed)
						req.onFailed();
					else
						req.onPostCancel();

				}
			};
			handler.post(r);
		}
	}

	/**
	 * Maps the block's stored status back to the callback that last reported it, so a new callback
	 * object shows the same state.
	 */
	private void resteoreRequestUI(MyDownloadBlock block, int requestMapkey) {
		switch (block.status) {
		case MyDownloadBlock.status_pending:
			block.request.onPending();
			break;
		case MyDownloadBlock.status_initialazing:
			block.request.onPreDownload(requestMapkey);
			break;
		case MyDownloadBlock.status_canceling:
			block.request.onCancel();
			break;
		case MyDownloadBlock.status_downloading:
			block.request.onDownloading(block.progress);
			break;
		}
	}

	/**
	 * Deletes the file 15 seconds after cancelDownload; that deletion is the event MyFileObserver
	 * waits for.
	 */
	private class DelayedFileDeleter implements Runnable {
		File f;

		public DelayedFileDeleter(File file) {
			f = file;
		}

		@Override
		public void run() {
			try {
				Thread.sleep(15000);
				if (f.exists() == true) {
					f.delete();
				}
			} catch (Exception e) {
				Log.w(TAG, "Error on DelayedFileDeleter");
			}

		}

	}

	/**
	 * Per-request state shared by the worker and UI thread: status is the last state reported,
	 * progress the last percent, comand the next code for PublishRunable.
	 */
	private class MyDownloadBlock {
		public static final int initialization_status = -100;
		public static final int status_pending = 0;
		public static final int status_initialazing = 1;
		public static final int status_downloading = 2;
		public static final int status_canceling = 3;
		MyDownloadRequest request;
		/**
		 * -100 means not yet enqueued; cancelDownload uses it to remove such blocks directly.
		 */
		long downloadId = initialization_status;
		boolean toBeCanceled = false;
		/**
		 * True when the worker must enqueue the URL; false for blocks restored from an existing
		 * system download.
		 */
		boolean _new;

		public MyDownloadBlock(MyDownloadRequest reqquest, boolean _new) {
			this._new = _new;
			request = reqquest;

			status = status_pending;
		}

		int status;
		int progress;
		int comand;
	}
}
