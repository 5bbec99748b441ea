/*
 * Shows the albums of one type, taken from the int extra "key_data" of the launching intent, and
 * lets the user open, add, rename, export or delete them. initView wires every listener, registers
 * the result launcher and starts LoadByTypeTask on a background thread. Rename, export and delete
 * also do their database and file work on threads made with ThreadsKt.thread, and each posts its
 * view changes back through runOnUiThread. Those tasks reach the adapter and binding through the
 * static getAdapter and getBinding. Rename, export and delete act only on the first entry of the
 * adapter's selected items.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.valvatec.self.album.R;
import com.valvatec.self.album.adapter.AlbumListAdapter;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.AlbumRenameBaseBinding;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.entity.AlbumModel;
import com.valvatec.self.album.foundation.dialog.InputDialog;
import com.valvatec.self.album.foundation.mediapicker.MediaUtils;
import com.valvatec.self.album.util.DateUtils;
import com.valvatec.self.album.util.FileUtils;
import com.valvatec.self.album.util.StoragePaths;
import com.valvatec.self.album.view.DelAlbumTipsDialog;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.litepal.LitePal;

public final class AlbumListActivity extends BaseAdActivity<AlbumRenameBaseBinding> {
    /**
     * Created in initView. Until then it is null, so no task or listener here may run before
     * initView.
     */
    private AlbumListAdapter adapter;
    /**
     * Registered in initView. AndroidX requires registerForActivityResult to be called before the
     * activity reaches the STARTED state.
     */
    private ActivityResultLauncher<Intent> launcher;
    /**
     * -1 means no opened row is waiting for a result. onItemClick sets it and onLaunchResult reads
     * and resets it.
     */
    private int clickedPosition = -1;

    private static final void onLaunchResult(AlbumListActivity activity, ActivityResult result) {
        // Only on RESULT_OK is the opened row redrawn and the pending position cleared.
        if (result.getResultCode() == Activity.RESULT_OK) {
            // A canceled result leaves clickedPosition at the old row until the next tap
            // overwrites it.
            activity.adapter.notifyItemChanged(activity.clickedPosition);
            activity.clickedPosition = -1;
        }
    }

    /**
     * Opens AlbumActivity with the tapped album under "key_data" and the album type under "type".
     * The position is stored before launching so that the result callback knows which row to
     * redraw.
     */
    private static final void onItemClick(
        AlbumListActivity activity,
        int albumType,
        BaseQuickAdapter<?, ?> baseAdapter,
        View view,
        int position
    ) {
        activity.clickedPosition = position;
        Intent intent = new Intent(activity, AlbumActivity.class);
        intent.putExtra("key_data", activity.adapter.getItem(position));
        intent.putExtra("type", albumType);
        activity.launcher.launch(intent);
    }

    /**
     * The empty-state add button and this one both open the dialog in mode 0 with an empty preset
     * name.
     */
    private static final void onAddClick(AlbumListActivity activity, int albumType, View view) {
        activity.showInputDialog(albumType, 0, "");
    }

    private static final void onAddMoreClick(AlbumListActivity activity, int albumType, View view) {
        activity.showInputDialog(albumType, 0, "");
    }

    /**
     * Mode 1 prefills the dialog with the first checked album's current name. With nothing
     * checked, only a toast is shown.
     */
    private static final void onRenameClick(AlbumListActivity activity, int albumType, View view) {
        if (activity.adapter.getSelectedItems().size() == 0) {
            Toast.makeText(activity, R.string.toast_no_checked, Toast.LENGTH_SHORT).show();
        } else {
            String name = activity.adapter.getSelectedItems().get(0).getName();
            activity.showInputDialog(albumType, 1, name);
        }
    }

    /**
     * Only the first checked album is exported, even when several are checked.
     */
    private static final void onExportClick(AlbumListActivity activity, View view) {
        if (activity.adapter.getSelectedItems().size() == 0) {
            Toast.makeText(activity, R.string.toast_no_checked, Toast.LENGTH_SHORT).show();
        } else {
            AlbumModel model = activity.adapter.getSelectedItems().get(0);
            activity.exportAlbum(model);
        }
    }

    /**
     * Deletion waits for the user's answer in DelAlbumTipsDialog before any file or row is
     * touched.
     */
    private static final void onDeleteClick(AlbumListActivity activity, View view) {
        if (activity.adapter.getSelectedItems().size() == 0) {
            Toast.makeText(activity, R.string.toast_no_checked, Toast.LENGTH_SHORT).show();
        } else {
            AlbumModel model = activity.adapter.getSelectedItems().get(0);
            activity.showDeleteDialog(model);
        }
    }

    /**
     * Moves the first checked album's folder to a sibling folder named after the new name. It then
     * saves the new name and dir and repoints every item row at its file inside the new folder.
     * For example, dir /c/Trip renamed to Beach becomes /c/Beach, and an item at /c/Trip/a.jpg
     * becomes /c/Beach/a.jpg.
     */
    private final void renameAlbum(String name) {
        final class RenameTask extends Lambda<Unit> implements Function0<Unit> {
            RenameTask() {
                super(0);
            }

            private void refreshItem(AlbumListActivity owner, int position) {
                getAdapter(owner).notifyItemChanged(position);
            }

            public final void rename() {
                AlbumModel model = getAdapter(AlbumListActivity.this).getSelectedItems().get(0);
                // The row position is looked up before the model is changed, so the later redraw
                // targets the row this album occupies.
                int index = getAdapter(AlbumListActivity.this).getData().indexOf(model);
                model.setName(name);
                // getParent keeps the folder in the same parent directory, so only its last path
                // segment changes.
                String newDir = new File(model.getDir()).getParent() + "/" + name;
                FileUtils.renameFile(model.getDir(), newDir);
                model.setDir(newDir);
                model.save();
                // The album's stored copies moved with the folder: each item row points at its file there.
                for (AlbumItemModel photo : LitePal.where("albumId = ?", String.valueOf(model.getId())).find(AlbumItemModel.class)) {
                    photo.setFilePath(new File(newDir, new File(photo.getFilePath()).getName()).getPath());
                    photo.save();
                }
                AlbumListActivity owner = AlbumListActivity.this;
                // Adapter notifications must run on the main thread, so the redraw is posted there
                // after all database writes.
                owner.runOnUiThread(() -> refreshItem(owner, index));
            }

            @Override
            public Unit invoke() {
                rename();
                return Unit.INSTANCE;
            }
        }
        // The Kotlin thread call starts at once (start true), as a non-daemon thread (isDaemon
        // false), with the default class loader and name. Priority -1 leaves the thread's priority
        // unset.
        ThreadsKt.thread(true, false, null, null, -1, new RenameTask());
    }

    private final void exportAlbum(AlbumModel item) {
        // Copying files back can be slow, so ExportAlbumTask runs off the main thread and posts
        // its own toast.
        ThreadsKt.thread(true, false, null, null, -1, new ExportAlbumTask(item, this));
    }

    // Used by the background tasks in this package.
    public static final AlbumListAdapter getAdapter(AlbumListActivity activity) {
        return activity.adapter;
    }

    /**
     * Typed as ViewBinding, so callers cast the result to AlbumRenameBaseBinding to reach the
     * views.
     */
    public static final ViewBinding getBinding(AlbumListActivity activity) {
        return activity.binding;
    }

    /**
     * Saves a new album row stamped with the current time in "yyyy-MM-dd HH:mm" form, whose dir is
     * a cache subfolder named after the album. Because the list now holds at least one album, the
     * empty-state view is hidden and the list, footer and add button are shown. addData appends
     * the new row at the end.
     */
    private final void createAlbum(String name, int albumType) {
        AlbumModel model = new AlbumModel();
        model.setName(name);
        model.setDate(DateUtils.formatNow("yyyy-MM-dd HH:mm"));
        model.setType(albumType);
        model.setDir(StoragePaths.getExternalCacheSubDir(this, name));
        model.save();
        binding.layoutNoData.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.cltFooter.setVisibility(View.VISIBLE);
        binding.addAlbumButton.setVisibility(View.VISIBLE);
        adapter.addData(model);
    }

    // mode 0 adds a new album, any other mode renames the checked one.
    private final void showInputDialog(
        int albumType,
        int mode,
        String oldName
    ) {
        // Mode picks the title only. The dialog's third argument is passed empty, and oldName
        // presets the input.
        String title = getString(mode == 0 ? R.string.add : R.string.rename);
        InputDialog dlg = new InputDialog(this, title, "", oldName);
        // The dialog itself is captured so that the callback can dismiss it once the input is
        // handled.
        dlg.setCallback((confirm, name) -> onInputResult(this, mode, albumType, dlg, confirm, name));
        dlg.show();
    }

    /**
     * On confirm, a name that already exists in the external cache directory is refused with a
     * toast. The early return skips dismiss, so the dialog stays open for another try. A cancel
     * only dismisses.
     */
    private static final void onInputResult(
        AlbumListActivity activity,
        int mode,
        int albumType,
        InputDialog dlg,
        boolean confirm,
        String name
    ) {
        if (confirm) {
            // The check looks only at whether a file or folder with this name exists, not at the
            // album rows in the database.
            if (new File(StoragePaths.getExternalCacheDirPath(activity), name).exists()) {
                String msg = activity.getString(R.string.same_file);
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                return;
            }

            if (mode == 0) {
                activity.createAlbum(name, albumType);
            } else {
                activity.renameAlbum(name);
            }
        }

        dlg.dismiss();
    }

    private final void showDeleteDialog(AlbumModel item) {
        DelAlbumTipsDialog dialog = new DelAlbumTipsDialog(this);
        // The dialog reports a restore flag that decides whether originals are put back before the
        // stored copies are removed.
        dialog.setListener(restore -> onDeleteConfirm(item, this, restore));
        dialog.show();
    }

    private static final void onDeleteConfirm(
        AlbumModel item,
        AlbumListActivity activity,
        boolean restore
    ) {
        final class DeleteTask extends Lambda<Unit> implements Function0<Unit> {
            DeleteTask() {
                super(0);
            }

            /**
             * Runs on the main thread after deletion. It clears the selection so that later
             * rename, export or delete calls do not pick the removed album. When the last row
             * goes, the empty state is shown.
             */
            private void onDeleted(AlbumListActivity owner, AlbumModel album) {
                AlbumListAdapter listAdapter = getAdapter(owner);
                listAdapter.getSelectedItems().clear();
                listAdapter.remove(album);
                if (listAdapter.getItemCount() == 0) {
                    ((AlbumRenameBaseBinding) getBinding(owner)).layoutNoData.setVisibility(View.VISIBLE);
                    ((AlbumRenameBaseBinding) getBinding(owner)).recyclerView.setVisibility(View.GONE);
                    ((AlbumRenameBaseBinding) getBinding(owner)).cltFooter.setVisibility(View.GONE);
                }
                Toast.makeText(owner, R.string.toast_handle_success, Toast.LENGTH_SHORT).show();
            }

            public final void deleteAlbum() {
                int index = 0;
                // Loads every item row that belongs to this album by its id.
                List<AlbumItemModel> list = LitePal.where("albumId=" + item.getId()).find(AlbumItemModel.class);
                if (!list.isEmpty()) {
                    for (AlbumItemModel photo : list) {
                        int next = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                        }
                        String initPath = photo.getInitPath();
                        String filePath = photo.getFilePath();
                        File file = new File(initPath);
                        // Restore the photo to its original place before removing the stored copy.
                        if (restore && !file.exists()) {
                            FileUtils.copyFile(filePath, initPath);
                            MediaUtils.scanFile(activity, initPath);
                        }
                        // The stored copy is removed whether or not restore was chosen. Without
                        // restore, the photo survives only if its original still exists.
                        FileUtils.deleteFile(filePath);
                        photo.delete();
                        index = next;
                    }
                }
                // The album row and its now empty folder are deleted only after all its item rows and files.
                item.delete();
                FileUtils.deleteFile(item.getDir());
                // The list and visibility changes must happen on the main thread, so they are
                // posted after the background work is done.
                activity.runOnUiThread(() -> onDeleted(activity, item));
            }

            @Override
            public Unit invoke() {
                deleteAlbum();
                return Unit.INSTANCE;
            }
        }
        // Deletion runs on its own non-daemon thread. The UI is updated only through onDeleted.
        ThreadsKt.thread(true, false, null, null, -1, new DeleteTask());
    }

    private final void loadAlbums(int albumType) {
        // Querying the database on the main thread is avoided, so loading runs in LoadByTypeTask,
        // which fills the adapter later.
        ThreadsKt.thread(true, false, null, null, -1, new LoadByTypeTask(albumType, this));
    }

    private static final void onBackClick(AlbumListActivity activity, View view) {
        activity.finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album_list;
    }

    @Override
    protected void initView() {
        // Type 0 gets title main_1, type 1 gets main_2, and any other value gets main_4. The same
        // type is passed to every listener below.
        int albumType = getIntent().getIntExtra("key_data", 0);
        if (albumType != 0) {
            if (albumType != 1) {
                binding.topBar.setTitle(R.string.main_4);
            } else {
                binding.topBar.setTitle(R.string.main_2);
            }
        } else {
            binding.topBar.setTitle(R.string.main_1);
        }

        binding.topBar.addLeftBackImageButton().setOnClickListener(view -> onBackClick(this, view));
        // The callback receives the AlbumActivity result for the row recorded in clickedPosition.
        this.launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> onLaunchResult(this, result));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.adapter = new AlbumListAdapter();
        binding.recyclerView.setAdapter(this.adapter);
        // Each listener captures albumType, so new albums and opened albums carry the type this
        // screen was started with.
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(this, albumType, baseAdapter, view, position));
        binding.addButton.setOnClickListener(view -> onAddClick(this, albumType, view));
        binding.addAlbumButton.setOnClickListener(view -> onAddMoreClick(this, albumType, view));
        binding.llRename.setOnClickListener(view -> onRenameClick(this, albumType, view));
        binding.llReset.setOnClickListener(view -> onExportClick(this, view));
        binding.llDel.setOnClickListener(view -> onDeleteClick(this, view));
        // Loading starts only after the adapter is attached, because LoadByTypeTask writes its
        // rows into that adapter.
        loadAlbums(albumType);
        showAd(binding.adBanner);
    }

    /**
     * Nothing needs to happen when an ad closes on this screen.
     */
    @Override
    protected void onAdClosed(boolean completed) {
    }
}
