/*
 * Lists FilterModel entries with the single selection taken from SelectableAdapter, and starts
 * with position 0 selected.
 */
package com.valvatec.self.album.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends SelectableAdapter<FilterModel, BaseViewHolder> {

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
        setSelectedPosition(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        // Position 0 uses its own image view and background, so its icon goes to item_img_no while
        // every other row's icon goes to iv_item1.
        int position = getItemPosition(item);
        helper.setVisible(R.id.item_img_no, position == 0);
        helper.setVisible(R.id.item_bg, position == 0);
        helper.setVisible(R.id.iv_item1, position != 0);
        if (position == 0) {
            helper.setImageResource(R.id.item_img_no, item.getIcon());
        }else {
            helper.setImageResource(R.id.iv_item1, item.getIcon());
        }
        helper.setText(R.id.tv_item, item.getTitle());
        // The iv_item2 marker is visible only on the row whose position equals the selected
        // position.
        helper.setVisible(R.id.iv_item2,getSelectedPosition() == getItemPosition(item));
    }
}
