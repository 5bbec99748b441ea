/*
 * Shows the entries of TurnModel.getTurnModel as animation cells with a single selection, starting
 * with the first cell selected.
 */
package com.valvatec.self.album.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.entity.TurnModel;

public class TurnAdapter extends SelectableAdapter<TurnModel, BaseViewHolder> {

    public TurnAdapter() {
        super(R.layout.item_turn, TurnModel.getTurnModel());
        setSelectedPosition(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, TurnModel item) {

        // The mipmap is found by a name built from the icon index. For example, index 3 gives
        // icon_anim3.
        String iconName = String.format("icon_anim%d", item.getIconIndex());
        int resId = getContext().getResources().getIdentifier(iconName, "mipmap", getContext().getPackageName());

        TextView tvTitle = helper.getView(R.id.tv_item);

        helper.setImageResource(R.id.item_img, resId);

        int position = getItemPosition(item);
        // The selected cell gets blue text and a visible border, and every other cell gets white
        // text and no border.
        if (position != getSelectedPosition()) {
            tvTitle.setTextColor(Color.WHITE);
            helper.setVisible(R.id.item_border, false);
        }else {
            tvTitle.setTextColor(Color.parseColor("#4E85FD"));
            helper.setVisible(R.id.item_border, true);
        }

        // The title is read from the ary_anim string array at the row's position, so that array
        // needs at least as many entries as there are TurnModel items.
        tvTitle.setText(getContext().getResources().getStringArray(R.array.ary_anim)[position]);
    }
}
