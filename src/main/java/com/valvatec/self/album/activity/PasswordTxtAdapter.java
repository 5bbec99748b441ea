/*
 * Shows each PIN slot string as the text of an item_txt cell, so a blank slot shows empty text;
 * PasswordActivity edits the list in place and notifies single items.
 */
package com.valvatec.self.album.activity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

public final class PasswordTxtAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    PasswordTxtAdapter() {
        super(R.layout.item_txt);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        holder.setText(R.id.item_tv_txt, item);

    }
}
