/*
 * Binds each keypad key string into an item_number cell: "del" shows the delete icon instead of
 * text, an empty key hides both views and stays as a blank spacer, and any other key only gets its
 * text set.
 */
package com.valvatec.self.album.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class PasswordNumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    PasswordNumAdapter() {
        super(R.layout.item_number);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_tv_txt, item);
        if (Intrinsics.areEqual(item, "del")) {
            holder.setVisible(R.id.img_del, true);
            holder.setVisible(R.id.item_tv_txt, false);
            holder.setImageResource(R.id.img_del, R.mipmap.icon_del);
        } else {
            if (item.length() == 0) {
                holder.setVisible(R.id.img_del, false);
                holder.setVisible(R.id.item_tv_txt, false);
            }
        }
    }
}
