/*
 * Binds MineModel rows for a menu list. Each row's icon is looked up by name, and the divider is
 * hidden under the last row.
 */
package com.valvatec.self.album.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.foundation.model.MineModel;

import java.util.List;

public class MineAdapter extends BaseQuickAdapter<MineModel, BaseViewHolder> {

    public MineAdapter(List<MineModel> data) {
        super(R.layout.base_item_mine, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MineModel item) {
        // getIdentifier turns the resName string into a mipmap id at run time, and it gives 0 when
        // no mipmap has that name.
        int resId = getContext().getResources().getIdentifier(item.resName, "mipmap", getContext().getPackageName());
        helper.setImageResource(R.id.item_img, resId);
        helper.setText(R.id.item_mine_title, item.title);
        // The divider is hidden only on the last row. For example, with 5 items it is hidden on
        // the row at index 4.
        helper.setVisible(R.id.item_line, getItemPosition(item) != getItemCount() - 1);
    }
}
