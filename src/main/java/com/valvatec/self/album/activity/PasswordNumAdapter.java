package com.valvatec.self.album.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;

import d.b.a.a.a.e_2;

import g.w.d.j_2;

public final class PasswordNumAdapter extends e_2<String, BaseViewHolder> {
    PasswordNumAdapter() {
        super(R.layout.item_number, null, 2, null);
    }

    @Override
    protected void k(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_tv_txt, item);
        // The "del" key shows an icon in place of text.
        if (j_2.a(item, "del")) {
            holder.setVisible(R.id.img_del, true);
            holder.setVisible(R.id.item_tv_txt, false);
            holder.setImageResource(R.id.img_del, R.mipmap.icon_del);
        } else {
            // The blank filler key hides both the text and the icon, so the cell shows nothing.
            if (item.length() == 0) {
                holder.setVisible(R.id.img_del, false);
                holder.setVisible(R.id.item_tv_txt, false);
            }
        }
    }
}
