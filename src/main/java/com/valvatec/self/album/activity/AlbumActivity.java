/*
 * Shows one album's items in a three-column grid and lets the user import, delete or restore them.
 * The album comes in the "key_data" extra, which is required. The "type" extra, 0 by default and 1
 * for video, picks the picker mode and which media deleter runs. Items are loaded from LitePal by
 * albumId on a worker thread. Each import copies the file into the album's cache subdirectory,
 * saves a row and, if the "del_file" preference is set, deletes the original. A long press enters
 * edit mode, where taps toggle selection. Delete asks first through a dialog; restore runs
 * DeleteItemsTask on a worker thread, and that task reaches this screen through the static
 * accessors.
 */
package com.valvatec.self.album.activity;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.GridLayoutManager;

import com.valvatec.self.album.R;
import com.valvatec.self.album.adapter.AlbumSelectAdapter;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.AlbumListBaseBinding;
import com.valvatec.self.album.entity.AlbumItemModel;
import com.valvatec.self.album.entity.AlbumModel;
import com.valvatec.self.album.foundation.mediapicker.MediaPickerOptions;
import com.valvatec.self.album.foundation.mediapicker.MediaUtils;
import com.valvatec.self.album.foundation.mediapicker.result.SelectMediaContract;
import com.valvatec.self.album.util.FileUtils;
import com.valvatec.self.album.util.MmkvUtils;
import com.valvatec.self.album.util.PermissionUtils;
import com.valvatec.self.album.util.StoragePaths;
import com.valvatec.self.album.view.DelAlbumTipsDialog;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public final class AlbumActivity extends BaseAdActivity<AlbumListBaseBinding> implements View.OnClickListener {
    private AlbumSelectAdapter adapter;
    /**
     * 0 for an image album, 1 for a video album; it decides the add-button text, the picker mode
     * and which deleter removes originals.
     */
    private int type;
    /**
     * Stays -1 until initView reads the album's id; it is used as the LitePal filter and is stored
     * on every imported item.
     */
    private long albumId = -1;
    private AlbumModel album;
    private Button rightButton;
    private ActivityResultLauncher<MediaPickerOptions> pickMediaLauncher;

    // Accessors used by DeleteItemsTask
    public static final AlbumSelectAdapter getAdapter(AlbumActivity activity) {
        return activity.adapter;
    }

    public static final AlbumListBaseBinding getBinding(AlbumActivity activity) {
        return activity.binding;
    }

    public static final Button getRightButton(AlbumActivity activity) {
        return activity.rightButton;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        binding.topBar.addLeftBackImageButton().setOnClickListener(v ->
                onBackPressed());
        if (type == 1) {
            binding.addButton.setText(getString(R.string.add_album_video));
        }
        rightButton = binding.topBar.addRightTextButton(R.string.all_check, R.id.top_right_text);
        rightButton.setTextColor(Color.WHITE);
        // If every item is already selected, the selection is cleared; otherwise it becomes the
        // whole data list. With 2 of 5 selected, a tap selects all 5; with 5 of 5 selected, a tap
        // leaves 0.
        rightButton.setOnClickListener(view -> {
            if (adapter.getSelectedItems().size() == adapter.getItemCount()) {
                adapter.getSelectedItems().clear();
            } else {
                adapter.getSelectedItems().clear();
                adapter.getSelectedItems().addAll(adapter.getData());
            }
            adapter.notifyDataSetChanged();
        });
        // Kept hidden until a long press turns on edit mode.
        rightButton.setVisibility(View.GONE);
        album = getIntent().getParcelableExtra("key_data");
        // The album extra must be present, because it is dereferenced here with no null check.
        albumId = album.getId();
        binding.topBar.setTitle(album.getName());
        // The launcher is registered inside initView, so it exists before any click can launch it.
        // Paths are imported only when the picker reports a ready result.
        pickMediaLauncher = registerForActivityResult(new SelectMediaContract(), result -> {
            if (result.isResultReady()) {
                addImages(result.getResultPaths());
            }
        });
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new AlbumSelectAdapter();
        binding.recyclerView.setAdapter(adapter);
        // Once edit mode is on, returning false leaves the long press unconsumed. Otherwise it
        // turns on edit mode, shows the select-all button and consumes the event.
        adapter.setOnItemLongClickListener((com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            if (AlbumActivity.this.adapter.isEditMode()) {
                return false;
            } else {
                rightButton.setVisibility(View.VISIBLE);
                AlbumActivity.this.adapter.toggleEditMode();
                AlbumActivity.this.adapter.notifyDataSetChanged();
                return true;
            }
        });
        adapter.setOnItemClickListener((com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) -> {
            if (this.adapter.isEditMode()) {
                this.adapter.toggleSelection(position);
            }
        });
        binding.addButton.setOnClickListener(this);
        binding.addAlbumButton.setOnClickListener(this);
        binding.llDel.setOnClickListener(this);
        binding.llReset.setOnClickListener(this);
        loadItems();
        showAd(binding.adBanner);
    }

    @Override
    public void onClick(View view) {
        // Both add buttons share one flow: the picker is configured and launched only inside the
        // callback passed to the permission request.
        if (binding.addButton.equals(view) || binding.addAlbumButton.equals(view)) {
            PermissionUtils.requestPermissions(AlbumActivity.this, getString(R.string.pms_album),
                    () -> {
                        MediaPickerOptions options = new MediaPickerOptions();
                        options.withMaxCount(10);
                        options.withSingleSelect(true);
                        if (type == 1) {
                            // Mode 2 is the picker setting used for video albums; image albums
                            // keep the default mode.
                            options.setMode(2);
                        }
                        pickMediaLauncher.launch(options);
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        } else if (binding.llDel.equals(view)) {
            deleteSelected();
        } else if (binding.llReset.equals(view)) {
            restoreSelected();
        }
    }

    private void loadItems() {
        // The arguments are Kotlin's thread() defaults: start now, non-daemon, no class loader, no
        // name, and -1 for priority, which leaves it unchanged. The database query runs here, and
        // the view changes are posted back to the UI thread.
        ThreadsKt.thread(true, false, null, null, -1, new Function0() {
            @Override
            public Object invoke() {
                List<AlbumItemModel> itemModelList = LitePal.where("albumId=" + albumId).find(AlbumItemModel.class);
                runOnUiThread(() -> {
                    // An empty or null result leaves the no-data layout showing and the grid
                    // hidden.
                    if (null == itemModelList || itemModelList.isEmpty()) {
                        return;
                    }
                    binding.layoutNoData.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.cltFooter.setVisibility(View.VISIBLE);
                    binding.addAlbumButton.setVisibility(View.VISIBLE);
                    adapter.setList(itemModelList);
                });
                return Unit.INSTANCE;
            }
        });

    }

    /**
     * This runs in the picker's result callback, so each copy and database insert happens on the
     * calling thread, one path at a time.
     */
    private void addImages(ArrayList<String> paths) {
        List<AlbumItemModel> allList = adapter.getData();
        // The preference is read once per batch, so every path in one import gets the same
        // treatment.
        boolean deleteFile = MmkvUtils.getBoolean("del_file", false);
        for (String path : paths) {
            AlbumItemModel item = new AlbumItemModel();
            item.setInitPath(path);
            String fileName = new File(path).getName();
            // Target is the album's cache subdirectory plus the source file name. "/a/b/photo.jpg"
            // becomes ".../photo.jpg"; a name already stored there becomes ".../1_photo.jpg" (then
            // 2_, ...), so no stored copy is overwritten.
            String filePath = StoragePaths.getExternalCacheSubDir(AlbumActivity.this, null != album ? album.getName() : null)
                    + "/" + fileName;
            for (int n = 1; new File(filePath).exists(); n++) {
                filePath = new File(filePath).getParent() + "/" + n + "_" + fileName;
            }
            FileUtils.copyFile(path, filePath);
            item.setAlbumId(albumId);
            item.setFilePath(filePath);
            // The original is removed only after it has been copied. The deleter is chosen by
            // type, so a type of 0 uses the image deleter and anything else uses the video
            // deleter.
            if (deleteFile) {
                if (type == 0) {
                    MediaUtils.deleteImage(this, path);
                } else {
                    MediaUtils.deleteVideo(this, path);
                }
            }
            // The row is inserted before the item joins the adapter's data, so a later delete() on
            // that item can remove its row.
            item.save();
            allList.add(item);
        }
        adapter.notifyDataSetChanged();
        binding.layoutNoData.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.cltFooter.setVisibility(View.VISIBLE);
        binding.addAlbumButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In edit mode with items, back only leaves edit mode and clears the selection; the screen
        // stays open.
        if (adapter.isEditMode() && adapter.getItemCount() > 0) {
            rightButton.setVisibility(View.GONE);
            adapter.selectAllOrClear(false);
            adapter.toggleEditMode();
            adapter.notifyDataSetChanged();
            return;
        }
        // RESULT_OK is set with no data on every real exit.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    private void deleteSelected() {
        List<AlbumItemModel> checkedList = adapter.getSelectedItems();
        List<AlbumItemModel> allList = adapter.getData();
        // With nothing selected, a toast is shown and no dialog opens.
        if (checkedList.size() == 0) {
            Toast.makeText(this, R.string.toast_no_checked1,
                    Toast.LENGTH_SHORT).show();
            return;
        }
        DelAlbumTipsDialog delTipsDialog = new DelAlbumTipsDialog(this, getString(R.string.tips_del1));
        // The dialog's flag c says whether to put missing originals back before the cached copies
        // are deleted.
        delTipsDialog.setListener((c) -> {
            for (int i = 0; i < checkedList.size(); i++) {
                AlbumItemModel item = checkedList.get(i);
                String initPath = item.getInitPath();
                File initFile = new File(initPath);
                String filePath = item.getFilePath();
                // Put the file back at its original location if requested and it is gone there
                if (c && !initFile.exists()) {
                    FileUtils.copyFile(filePath, initPath);
                    MediaUtils.scanFile(AlbumActivity.this, initPath);
                }
                // The cached copy, the adapter entry and the database row are removed whether or
                // not the original was restored.
                FileUtils.deleteFile(filePath);
                allList.remove(item);
                item.delete();
            }
            adapter.selectAllOrClear(false);
            // When the album becomes empty, the screen shows the no-data state and leaves edit
            // mode.
            if (allList.size() == 0) {
                binding.layoutNoData.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
                binding.cltFooter.setVisibility(View.GONE);
                binding.addAlbumButton.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                adapter.toggleEditMode();
            }
            adapter.notifyDataSetChanged();
        });
        delTipsDialog.show();
    }

    /**
     * Unlike delete, restore shows no dialog, and DeleteItemsTask always copies back any original
     * that is missing.
     */
    private void restoreSelected() {
        final List<AlbumItemModel> checkedList = adapter.getSelectedItems();
        final List<AlbumItemModel> allList = adapter.getData();
        if (checkedList.size() == 0) {
            Toast.makeText(this, R.string.toast_no_checked1, Toast.LENGTH_SHORT).show();
            return;
        }
        // The adapter's own selection and data lists are passed as they are, so the task removes
        // items straight from the data the grid shows.
        ThreadsKt.thread(true, false, null, null, -1, new DeleteItemsTask(checkedList, this, allList));
    }

    @Override
    protected void onAdClosed(boolean completed) {

    }
}
