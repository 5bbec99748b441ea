/*
 * Background job started by AlbumListActivity.exportAlbum. It loads every item row of one album
 * and copies each stored file to its original path wherever that path no longer exists, then asks
 * MediaUtils to scan the restored file. It ends by posting a single toast on the main thread:
 * success when the album has items, need_handle when it has none. The stored copies and rows are
 * left in place.
 */
package com.valvatec.self.album.activity;

import android.widget.Toast;

import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.entity.AlbumModel;
import com.valvatec.self.album.util.FileUtils;
import com.valvatec.self.album.foundation.mediapicker.MediaUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.litepal.LitePal;

final class ExportAlbumTask extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The album whose items are exported. Only its id is read.
     */
    final AlbumModel model;
    /**
     * Used as the Context for scanning and toasts, and to post the result to the main thread.
     */
    final AlbumListActivity activity;

    ExportAlbumTask(AlbumModel model, AlbumListActivity activity) {
        super(0);
        this.model = model;
        this.activity = activity;
    }

    private static final void showSuccess(AlbumListActivity activity) {
        Toast.makeText(activity, R.string.toast_handle_success, Toast.LENGTH_SHORT).show();
    }

    private static final void showNeedHandle(AlbumListActivity activity) {
        Toast.makeText(activity, R.string.need_handle, Toast.LENGTH_SHORT).show();
    }

    public final void exportFiles() {
        // The query filters by this album's id, so only its own items are handled.
        List<AlbumItemModel> list = LitePal.where("albumId=" + model.getId()).find(AlbumItemModel.class);
        Runnable runnable;
        if (!list.isEmpty()) {
            for (AlbumItemModel photo : list) {
                String initPath = photo.getInitPath();
                String filePath = photo.getFilePath();
                // Copy the stored file back only where the original is gone.
                if (!new File(initPath).exists()) {
                    FileUtils.copyFile(filePath, initPath);
                    MediaUtils.scanFile(activity, initPath);
                }
            }

            // Success is reported whenever the album has items, even if every original still
            // existed and nothing was copied.
            runnable = () -> showSuccess(activity);
        } else {
            // An album with no item rows gets the need_handle toast instead.
            runnable = () -> showNeedHandle(activity);
        }

        // Toasts are shown from the main thread, so the chosen message is posted there.
        activity.runOnUiThread(runnable);
    }

    @Override
    public Unit invoke() {
        exportFiles();
        return Unit.INSTANCE;
    }
}
