/*
 * Reads images, videos and audio from MediaStore into MediaItem lists and offers file helpers:
 * deleting MediaStore rows by path, asking the media scanner to index a file, reading image
 * dimensions, and formatting sizes and durations. The three loaders share one shape: fill an empty
 * MIME list with defaults, query on a new thread newest-first, drop rows whose file is gone, lies
 * outside folder or falls outside the size range, build MediaItems, and post the list to the main
 * thread. formatSize and formatDuration produce the sizeText and durationText the loaders store.
 */
package com.valvatec.self.album.foundation.mediapicker

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import android.util.Size
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.math.BigDecimal
import java.util.Locale
import kotlin.concurrent.thread

object MediaUtils {

    @JvmStatic
    fun scanFile(context: Context?, path: String?) {
        // A null context or an empty path makes the call a no-op.
        if (context == null || path.isNullOrEmpty()) {
            return
        }
        // Once the file is indexed, the scanner's callback sends the URI it produced as an
        // ACTION_MEDIA_SCANNER_SCAN_FILE broadcast.
        MediaScannerConnection.scanFile(context, arrayOf(path), null) { scanPath, scanUri ->
            sendScanBroadcast(context, scanPath, scanUri)
        }
    }

    @JvmStatic
    fun deleteImage(context: Context?, path: String?) {
        deleteFile(1, context, path)
    }

    @JvmStatic
    fun deleteVideo(context: Context?, path: String?) {
        deleteFile(2, context, path)
    }

    @JvmStatic
    fun getImageSize(path: String): Size {
        return try {
            val options = BitmapFactory.Options()
            // Only the header is decoded: with inJustDecodeBounds no bitmap is allocated and
            // outWidth and outHeight receive the stored size.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            // ExifInterface throws for a file it cannot read, which lands in the catch and yields
            // 0x0.
            val orientation: Int = ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            // Turned by 90° or 270°, width and height are
            // swapped. For example, a 4000x3000 file with orientation 6 reports 3000x4000.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                Size(options.outHeight, options.outWidth)
            } else {
                Size(options.outWidth, options.outHeight)
            }
        } catch (e: Exception) {
            logError("获取图片大小异常")
            Size(0, 0)
        }
    }

    /**
     * 加载音频数据
     * @param mimeType 参考 [MimeTypes.audioTypes]
     * @param minSize -1表示不限制
     * @param maxSize -1表示不限制
     */
    @JvmStatic
    fun loadAudios(context: Context?, mimeType: ArrayList<String>, minSize: Int, maxSize: Int, folder: String, callback: (ArrayList<MediaItem>) -> Unit) {
        // A null context returns at once and callback is never called.
        if (context == null) {
            return
        }
        // An empty list is filled in place with the default audio types, so the caller's own list
        // changes and then also serves as the selection arguments.
        if (mimeType.isEmpty()) {
            mimeType.addAll(MimeTypes.audioTypes)
        }
        thread {
            val data = ArrayList<MediaItem>()
            val values = arrayOf(MediaStore.Images.Media.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Audio.Media.DURATION)
            // buildMimeSelection emits one placeholder per entry, matching the selectionArgs array
            // built from the same list.
            val selection = if (mimeType.isEmpty()) null else buildMimeSelection(mimeType)
            // Rows come back ordered by date_modified descending, so callbacks receive the newest
            // files first.
            val queryCursor: Cursor? = context.contentResolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    values, selection, mimeType.toArray(arrayOfNulls<String>(0)), "date_modified desc")
            // A null cursor ends the thread without calling callback.
            if (queryCursor != null) {
                while (queryCursor.moveToNext()) {
                    val path = queryCursor.getString(queryCursor.getColumnIndex(values[0]))
                    val file = File(path)
                    if (!file.exists()) {
                        continue
                    }
                    // folder must equal the file's parent path exactly; an empty folder accepts
                    // every directory.
                    if (folder.isNotEmpty() && folder != file.parent) {
                        continue
                    }
                    val fileSize = queryCursor.getLong(queryCursor.getColumnIndex(values[1]))
                    // A minSize of -1 rejects nothing, since no size is below -1; maxSize is
                    // ignored only for exactly -1. Example: minSize 1024 and maxSize -1 keep any
                    // file of 1024 bytes or more.
                    if (fileSize < minSize || (maxSize != -1 && fileSize > maxSize)) {
                        continue
                    }
                    val duration = queryCursor.getLong(queryCursor.getColumnIndex(values[2]))
                    // Tracks of 1000 ms or less are dropped; the bound is strict, so exactly one
                    // second is excluded.
                    if (duration > 1000L) {
                        val item = MediaItem()
                        item.path = path
                        item.name = file.name
                        item.size = fileSize
                        item.sizeText = formatSize(fileSize)
                        item.duration = duration
                        item.durationText = formatDuration(duration)
                        item.lastModified = file.lastModified()
                        item.type = 3
                        data.add(item)
                    }
                }
                queryCursor.close()
                fun postCallback(cb: (ArrayList<MediaItem>) -> Unit, data: ArrayList<MediaItem>) {
                    cb(data)
                }
                // Posting to the main looper lets callback touch views directly.
                Handler(Looper.getMainLooper()).post { postCallback(callback, data) }
            }
        }
    }

    /**
     * 加载图片数据
     * @param mimeType 参考 [MimeTypes.imageTypes]
     * @param minSize -1表示不限制
     * @param maxSize -1表示不限制
     */
    @JvmStatic
    fun loadImages(context: Context?, mimeType: ArrayList<String>, minSize: Int, maxSize: Int, folder: String, callback: (ArrayList<MediaItem>) -> Unit) {
        if (context == null) {
            return
        }
        if (mimeType.isEmpty()) {
            // Same flow as loadAudios with the image defaults and table, no duration filter, and
            // no type assigned.
            mimeType.addAll(MimeTypes.imageTypes)
        }
        thread {
            val data = ArrayList<MediaItem>()
            val values = arrayOf(MediaStore.Images.Media.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT)
            val selection = if (mimeType.isEmpty()) null else buildMimeSelection(mimeType)
            val queryCursor: Cursor? = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    values, selection, mimeType.toArray(arrayOfNulls<String>(0)), "date_modified desc")
            if (queryCursor != null) {
                while (queryCursor.moveToNext()) {
                    val path = queryCursor.getString(queryCursor.getColumnIndex(values[0]))
                    val file = File(path)
                    if (!file.exists()) {
                        continue
                    }
                    if (folder.isNotEmpty() && folder != file.parent) {
                        continue
                    }
                    val fileSize = queryCursor.getLong(queryCursor.getColumnIndex(values[1]))
                    if (fileSize < minSize || (maxSize != -1 && fileSize > maxSize)) {
                        continue
                    }
                    val item = MediaItem()
                    item.path = path
                    item.name = file.name
                    item.size = fileSize
                    item.sizeText = formatSize(fileSize)

                    var width = queryCursor.getInt(queryCursor.getColumnIndex(values[2]))
                    var height = queryCursor.getInt(queryCursor.getColumnIndex(values[3]))
                    // MediaStore can report 0 for width or height; then the file header is read
                    // through getImageSize, which itself gives 0x0 on failure.
                    if (width == 0 || height == 0) {
                        val size = getImageSize(path)
                        width = size.width
                        height = size.height
                    }
                    item.width = width
                    item.height = height
                    item.lastModified = file.lastModified()
                    data.add(item)
                }
                queryCursor.close()
                fun postCallback(cb: (ArrayList<MediaItem>) -> Unit, data: ArrayList<MediaItem>) {
                    cb(data)
                }
                Handler(Looper.getMainLooper()).post { postCallback(callback, data) }
            }
        }
    }

    /**
     * 加载视频数据
     * @param mimeType 参考 [MimeTypes.videoTypes]
     * @param minSize -1表示不限制
     * @param maxSize -1表示不限制
     */
    @JvmStatic
    fun loadVideos(context: Context?, mimeType: ArrayList<String>, minSize: Int, maxSize: Int, folder: String, callback: (ArrayList<MediaItem>) -> Unit) {
        if (context == null) {
            return
        }
        if (mimeType.isEmpty()) {
            // Same flow as loadAudios, plus width and height, with items marked type 2.
            mimeType.addAll(MimeTypes.videoTypes)
        }
        thread {
            val data = ArrayList<MediaItem>()
            val values = arrayOf(MediaStore.Video.VideoColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Video.Media.WIDTH, MediaStore.Video.Media.HEIGHT, MediaStore.Video.Media.DURATION)
            val selection = if (mimeType.isEmpty()) null else buildMimeSelection(mimeType)
            val queryCursor: Cursor? = context.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values, selection, mimeType.toArray(arrayOfNulls<String>(0)), "date_modified desc")
            if (queryCursor != null) {
                while (queryCursor.moveToNext()) {
                    val path = queryCursor.getString(queryCursor.getColumnIndex(values[0]))
                    val file = File(path)
                    if (!file.exists()) {
                        continue
                    }
                    if (folder.isNotEmpty() && folder != file.parent) {
                        continue
                    }
                    val fileSize = queryCursor.getLong(queryCursor.getColumnIndex(values[1]))
                    if (fileSize < minSize || (maxSize != -1 && fileSize > maxSize)) {
                        continue
                    }
                    // values[4] is the duration column; the same strict 1000 ms floor as for audio
                    // applies.
                    val duration = queryCursor.getLong(queryCursor.getColumnIndex(values[4]))
                    if (duration > 1000L) {
                        val item = MediaItem()
                        item.path = path
                        item.name = file.name
                        item.size = fileSize
                        item.sizeText = formatSize(fileSize)
                        item.duration = duration
                        item.durationText = formatDuration(duration)

                        var width = queryCursor.getInt(queryCursor.getColumnIndex(values[2]))
                        var height = queryCursor.getInt(queryCursor.getColumnIndex(values[3]))
                        // When MediaStore has no dimensions, they are read from the video
                        // metadata. A missing key gives 0; a file the retriever cannot open keeps
                        // what MediaStore gave.
                        if (width == 0 || height == 0) {
                            val metadataRetriever = MediaMetadataRetriever()
                            try {
                                metadataRetriever.setDataSource(path)
                                width = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toInt()
                                    ?: 0
                                height = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toInt()
                                    ?: 0
                            } catch (e: Exception) {
                                logError("获取视频大小异常")
                            } finally {
                                // release runs on both the success and the exception path, so the
                                // retriever is freed for every row that created one.
                                metadataRetriever.release()
                            }
                        }
                        item.width = width
                        item.height = height
                        item.lastModified = file.lastModified()
                        item.type = 2
                        data.add(item)
                    }
                }
                queryCursor.close()
                fun postCallback(cb: (ArrayList<MediaItem>) -> Unit, data: ArrayList<MediaItem>) {
                    cb(data)
                }
                Handler(Looper.getMainLooper()).post { postCallback(callback, data) }
            }
        }
    }

    private fun deleteFile(mediaType: Int, context: Context?, path: String?) {
        context?.run {
            if (path.isNullOrEmpty()) {
                return
            }
            // Codes 1, 2 and 3 pick the image, video and audio tables; any other code falls back
            // to images.
            val contentUri = when (mediaType) {
                1 -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                2 -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                3 -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            }
            // Rows are matched on the _data column equal to path.
            contentResolver.delete(contentUri, "_data=?", arrayOf(path))
        }
    }

    private fun sendScanBroadcast(context: Context, scannedPath: String?, scanUri: Uri?) {
        val scanFileIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        scanFileIntent.data = scanUri
        context.sendBroadcast(scanFileIntent)
    }

    /**
     * Builds an OR chain with one placeholder per MIME type: for 3 types the loop adds two "=? or
     * mime_type" pieces and the tail adds the last "=?", giving mime_type=? or mime_type=? or
     * mime_type=?.
     */
    private fun buildMimeSelection(mimeTypes: ArrayList<String>): String {
        val stringBuffer = StringBuffer()
        stringBuffer.append(MediaStore.Images.Media.MIME_TYPE)
        for (i in 0 until mimeTypes.size - 1) {
            stringBuffer.append("=? or ")
            stringBuffer.append(MediaStore.Images.Media.MIME_TYPE)
        }
        stringBuffer.append("=?")
        return stringBuffer.toString()
    }

    @JvmStatic
    fun formatSize(size: Long): String {
        // Zero and negative sizes both read 0B.
        if (size <= 0L) {
            return "0B"
        }
        return when {
            size < 1024L -> "${size}B"
            size < 1048576L -> "${BigDecimal(size / 1024.0).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}KB"
            size < 1073741824L -> "${BigDecimal(size / 1048576.0).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}MB"
            else -> "${BigDecimal(size / 1073741824.0).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()}GB"
        }
    }

    // 00:00:00
    @JvmStatic
    fun formatDuration(duration: Long): String {
        // Up to and including one hour the format is mm:ss with minutes not wrapped, so 3600000 ms
        // prints 60:00 and 65000 ms prints 01:05.
        val seconds = duration / 1000 % 60
        val minutes = duration / 1000 / 60
        return when {
            duration <= 3600000L -> String.format(Locale.CHINA, "%02d:%02d", minutes, seconds)
            else -> {
                // Above one hour the hours are split off and minutes wrap at 60: 3725000 ms gives
                // 01:02:05.
                val hour = duration / 1000 / 60 / 60
                val minutes = duration / 1000 / 60 % 60
                val seconds = duration / 1000 % 60
                String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minutes, seconds)
            }
        }
    }

    private fun logError(message: String) {
        // Messages go to the debug log under the MediaUtils tag.
        Log.d("MediaUtils", message)
    }
}
