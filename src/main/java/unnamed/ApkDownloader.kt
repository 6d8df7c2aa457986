/*
 * Setters fill in one pending download, then start enqueues it with the system DownloadManager and
 * keeps the returned id so isDownloading can query that entry. One instance per process is built
 * from the application context, so its settings carry over between callers until overwritten.
 */
package unnamed

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment

/**
 * 应用下载：交给系统下载管理器，下载到应用的下载目录；同一时间只下载一个
 */
class ApkDownloader private constructor(private val context: Context) {

    private var url: String? = null
    private var fileName = "download.apk"
    private var description: String? = null
    private var showNotification = true
    /**
     * Stays -1 until the first enqueue; each start overwrites it, so isDownloading reflects only
     * the latest download.
     */
    private var downloadId = -1L

    companion object {
        @Volatile
        private var instance: ApkDownloader? = null

        @JvmStatic
        fun getInstance(context: Context): ApkDownloader =
            instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads from each building an
                // instance; the application context keeps no Activity alive.
                instance ?: ApkDownloader(context.applicationContext).also { instance = it }
            }
    }

    fun setUrl(url: String?) {
        this.url = url
    }

    fun setFileName(fileName: String) {
        this.fileName = fileName
    }

    fun setDescription(description: String?) {
        this.description = description
    }

    fun setShowNotification(show: Boolean) {
        showNotification = show
    }

    /** The notification icon is the system's; the art is not used. */
    fun setIconRes(@Suppress("UNUSED_PARAMETER") iconRes: Int) {}

    fun isDownloading(): Boolean {
        if (downloadId < 0) return false
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Queries only this id; use closes the cursor. A null cursor or an entry no longer known
        // to the manager gives false.
        manager.query(DownloadManager.Query().setFilterById(downloadId))?.use {
            if (it.moveToFirst()) {
                val status = it.getInt(it.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS))
                // Pending, running and paused count as in progress; successful and failed do not.
                return status == DownloadManager.STATUS_PENDING || status == DownloadManager.STATUS_RUNNING ||
                    status == DownloadManager.STATUS_PAUSED
            }
        }
        return false
    }

    fun start() {
        // With no url set, start does nothing and downloadId keeps its earlier value.
        val link = url ?: return
        // fileName is used both as the notification title and as the file name in the app's
        // external Downloads directory.
        val request = DownloadManager.Request(Uri.parse(link))
            .setTitle(fileName)
            .setDescription(description)
            .setNotificationVisibility(
                if (showNotification) DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                else DownloadManager.Request.VISIBILITY_HIDDEN
            )
            .setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName)
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        downloadId = manager.enqueue(request)
    }
}
