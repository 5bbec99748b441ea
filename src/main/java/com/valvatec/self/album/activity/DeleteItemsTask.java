/*
 * Runs on a worker thread to put selected album items back where they came from and remove them
 * from the album. It extends Kotlin's zero-arity Lambda and implements Function0, so Kotlin's
 * thread() can run it; invoke simply calls deleteItems. For each item whose original path no
 * longer exists, the cached file is copied back and media-scanned. Every item's cached file,
 * data-list entry and database row are then removed. Afterwards it posts to the UI thread to
 * refresh AlbumActivity through its static accessors and shows a success toast.
 */
package com.valvatec.self.album.activity;

import android.view.View;
import android.widget.Toast;

import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.util.FileUtils;
import com.valvatec.self.album.foundation.mediapicker.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.List;

final class DeleteItemsTask extends Lambda implements Function0 {
    final AlbumActivity activity;
    final List<AlbumItemModel> checkedList;
    final List<AlbumItemModel> allList;

    DeleteItemsTask(List<AlbumItemModel> checkedList, AlbumActivity albumActivity, List<AlbumItemModel> mediaItems) {
        // An arity of 0 matches Function0's no-argument invoke.
        super(0);
        this.checkedList = checkedList;
        this.activity = albumActivity;
        this.allList = mediaItems;
    }

    public final void deleteItems() {
        // With an empty selection the loop is skipped, but the refresh and the success toast still
        // run.
        if (!checkedList.isEmpty()) {
            for (AlbumItemModel item : checkedList) {
                String initPath = item.getInitPath();
                File initFile = new File(initPath);
                String filePath = item.getFilePath();
                // Copy the file back to its original location when it is no longer there
                if (!initFile.exists()) {
                    FileUtils.copyFile(filePath, initPath);
                    MediaUtils.scanFile(activity, initPath);
                }
                FileUtils.deleteFile(filePath);
                allList.remove(item);
                item.delete();
            }
        }
        // deleteItems runs on a worker thread, so every view change is posted to the activity's UI
        // thread.
        activity.runOnUiThread(() -> {
            // When the album becomes empty, the UI switches to the no-data state and leaves edit
            // mode, the same way deleteSelected does.
            if (allList.size() == 0) {
                AlbumActivity.getBinding(activity).layoutNoData.setVisibility(View.VISIBLE);
                AlbumActivity.getBinding(activity).recyclerView.setVisibility(View.GONE);
                AlbumActivity.getBinding(activity).cltFooter.setVisibility(View.GONE);
                AlbumActivity.getBinding(activity).addAlbumButton.setVisibility(View.GONE);
                AlbumActivity.getRightButton(activity).setVisibility(View.GONE);
                AlbumActivity.getAdapter(activity).toggleEditMode();
            }
            AlbumActivity.getAdapter(activity).notifyDataSetChanged();
            Toast.makeText(activity,
                    R.string.toast_handle_success, Toast.LENGTH_SHORT).show();
        });
    }


    @Override
    public Object invoke() {
        deleteItems();
        // Function0 must return a value, so Unit.INSTANCE stands in for none.
        return Unit.INSTANCE;
    }
}
