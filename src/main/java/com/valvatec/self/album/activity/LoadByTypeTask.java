/*
 * Background job started by AlbumListActivity.loadAlbums. It reads the album rows whose type
 * column equals the given type and hands the list to showAlbums on the main thread. A non-empty
 * result shows the list, footer and add button and replaces the adapter's rows through setList. An
 * empty result shows only the empty-state view.
 */
package com.valvatec.self.album.activity;

import android.view.View;

import com.valvatec.self.album.binding.AlbumRenameBaseBinding;
import com.valvatec.self.album.entity.AlbumModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import org.litepal.LitePal;

final class LoadByTypeTask extends Lambda<Unit> implements Function0<Unit> {
    final int type;
    /**
     * Reached through AlbumListActivity's static getBinding and getAdapter, because the binding
     * and adapter fields are not visible here.
     */
    final AlbumListActivity activity;

    LoadByTypeTask(int type, AlbumListActivity activity) {
        super(0);
        this.type = type;
        this.activity = activity;
    }

    private static final void showAlbums(List<AlbumModel> list, AlbumListActivity activity) {
        boolean empty;
        // A null list and an empty list take the same empty-state branch.
        if (list != null && !list.isEmpty()) {
            empty = false;
        } else {
            empty = true;
        }

        // The empty branch leaves cltFooter and addAlbumButton as they already are.
        if (empty) {
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).layoutNoData.setVisibility(View.VISIBLE);
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).recyclerView.setVisibility(View.GONE);
        } else {
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).layoutNoData.setVisibility(View.GONE);
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).recyclerView.setVisibility(View.VISIBLE);
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).cltFooter.setVisibility(View.VISIBLE);
            ((AlbumRenameBaseBinding) AlbumListActivity.getBinding(activity)).addAlbumButton.setVisibility(View.VISIBLE);
            // Only a non-empty result reaches setList.
            AlbumListActivity.getAdapter(activity).setList(list);
        }
    }

    public final void loadByType() {
        // The type value is joined straight into the filter, so rows with type 1 match "type=1".
        List<AlbumModel> list = LitePal.where("type=" + type).find(AlbumModel.class);
        // The database read stays on this background thread. Only the view changes are posted to
        // the main thread.
        activity.runOnUiThread(() -> showAlbums(list, activity));
    }

    @Override
    public Unit invoke() {
        loadByType();
        return Unit.INSTANCE;
    }
}
