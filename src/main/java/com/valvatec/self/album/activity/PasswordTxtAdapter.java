package com.valvatec.self.album.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;

import d.b.a.a.a.e_2;

public final class PasswordTxtAdapter extends e_2<String,BaseViewHolder> {
    PasswordTxtAdapter() {
        super(R.layout.item_txt, null, 2, null);
    }

    @Override
    protected void k(BaseViewHolder holder, String item) {
        // An empty item leaves the slot blank; a filled slot shows its digit.
        holder.setText(R.id.item_tv_txt, item);

    }
}
