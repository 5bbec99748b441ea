/*
 * Shows a four-slot PIN pad that either checks an entered PIN against the one stored under key
 * "psw" or, when none is stored, sets a new one by asking for it twice. initView picks the mode
 * once, fills the slot list with four blanks and the keypad with twelve keys, and each tap goes to
 * handleInput. handleInput fills or clears one slot and keeps the count in inputCount. When the
 * fourth slot fills, the slots are joined into one string that is compared, saved, or held in
 * firstPassword for the confirming entry. A match returns RESULT_OK and finishes; a mismatch
 * empties the slots and resets the count.
 */
package com.valvatec.self.album.activity;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.binding.ImageListBinding;
import com.valvatec.self.album.util.MmkvUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * 设置密码
 */
public final class PasswordActivity extends BaseAdActivity<ImageListBinding> {
    public static final Companion companion = new Companion();
    private BaseQuickAdapter<String, BaseViewHolder> numAdapter;
    private BaseQuickAdapter<String,BaseViewHolder> txtAdapter;
    /**
     * Number of filled slots, kept between 0 and pinLength and reset to 0 whenever the slots are
     * emptied, so it matches the non-blank entries in txtAdapter's data.
     */
    private int inputCount;
    /**
     * First entry held during setup: empty means the next full entry is the first one, non-empty
     * means it is the confirmation.
     */
    private String firstPassword = "";
    // 是否已经设置过密码
    private boolean hasPassword;
    /**
     * Sets both the slot grid's column count and the fill level that triggers a check; the
     * four-blank lists used for the slots must stay this long.
     */
    private final int pinLength = 4;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_password;
    }

    @Override
    protected void initView() {
        // The mode is decided only here: any non-empty stored value means verify, otherwise setup.
        hasPassword = !getSavedPassword().isEmpty();
        binding.titleText.setText(hasPassword ?  R.string.input_password : R.string.set_password);

        //数字列表
        binding.textList.setLayoutManager(new GridLayoutManager(this, pinLength));
        PasswordTxtAdapter txtAdapter = new PasswordTxtAdapter();
        this.txtAdapter = txtAdapter;
        binding.textList.setAdapter(txtAdapter);
        // An empty string marks a free slot for handleInput.
        txtAdapter.setList((CollectionsKt.mutableListOf("", "", "", "")));


        // Three columns lay the twelve keys out as four rows, with the blank key left of 0 and
        // "del" to its right.
        binding.numberList.setLayoutManager(new GridLayoutManager(this, 3));
        PasswordNumAdapter numAdapter = new PasswordNumAdapter();
        this.numAdapter = numAdapter;
        binding.numberList.setAdapter(numAdapter);
        numAdapter.setOnItemClickListener((helper, view, position) ->{
            String key = numAdapter.getItem(position);
            // The blank key does nothing; every other key than "del" counts as an insert.
            if (key.isEmpty()) return;
            handleInput(key, !Intrinsics.areEqual(key, "del"));
        });
        numAdapter.setList(CollectionsKt.mutableListOf("1","2","3",
            "4","5","6","7","8",
            "9","","0","del"));

    }

    @Override
    protected void onAdClosed(boolean completed) {
    }


    /**
     * 判断是插入数字还是删除数字
     */
    private void handleInput(String digit, boolean isInsert) {
        /**
         * 获取输入框的数字列表
         */
        List<String> textChildren = txtAdapter.getData();
        // Inserts fill the first blank slot from the left and deletes clear the last filled slot
        // from the right, so the digits stay packed at the start of the list.
        if (isInsert) {
            // 插入一个数字
            for (int index = 0; index < textChildren.size(); index++) {
                String digitText = textChildren.get(index);
                // 找到第一个空位
                if (digitText.length() == 0) {
                    textChildren.set(index, digit);
                    txtAdapter.notifyItemChanged(index);

                    if (inputCount < pinLength) {
                        inputCount++;
                        break;
                    } else {
                        break;
                    }

                }
            }

        } else {
            for (int index = textChildren.size() - 1; index >= 0; index--) {
                String digitText = textChildren.get(index);
                // 删除最后一个数字
                if (digitText.length() > 0) {
                    textChildren.set(index, "");
                    txtAdapter.notifyItemChanged(index);
                    // Deleting when every slot is blank finds nothing and changes nothing; the
                    // guard also keeps the count from going negative.
                    if (inputCount > 0) {
                        inputCount--;
                    }
                    break;
                }

            }
        }
        /**
         * 输入数字判断 输入对应经过两次数字的过程 要么返回结果并关闭页面 要么清空输入内容
         */
        if (inputCount == pinLength) {
            if (hasPassword) {
                // Entries are compared as the slots joined with ", " and no truncation, e.g.
                // typing 1,2,3,4 gives "1, 2, 3, 4", the same form savePassword stores during
                // setup.
                if (Intrinsics.areEqual(getSavedPassword(), CollectionsKt.joinToString(textChildren, ", ", "", "", -1, "...", null))) {
                    // 密码正确 返回结果
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    // 提示密码输入错误
                    Toast.makeText(this, R.string.err_psd, Toast.LENGTH_SHORT).show();
                    // 清空输入内容
                    txtAdapter.setList(CollectionsKt.mutableListOf("", "", "", ""));
                    inputCount = 0;
                }
            } else {
                // 这里是密码设置过程
                if (firstPassword.length() > 0) {
                    // 判断两次输入的内容是否相同
                    if (Intrinsics.areEqual(firstPassword, CollectionsKt.joinToString(textChildren, ", ", "", "", -1, "...", null))) {
                        // 相同 保存密码
                        savePassword(firstPassword);
                        // 并且返回结果
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        // 两次输入不一致
                        binding.titleText.setText(R.string.input_different_psd);
                        // 清空输入内容
                        txtAdapter.setList(CollectionsKt.mutableListOf("", "", "", ""));
                        // The title reports the mismatch but firstPassword is kept, so the next
                        // full entry is compared against the same first entry again.
                        inputCount = 0;
                    }
                } else {
                    // 还没输入过内容
                    binding.titleText.setText(R.string.input_password1);
                    // 获取第一次输入的内容 这里需要从输入框拼接
                    firstPassword = CollectionsKt.joinToString(textChildren, ", ", "", "", -1, "...", null);
                    // 清空输入内容
                    txtAdapter.setList(CollectionsKt.mutableListOf("", "", "", ""));
                    // The first entry is already in firstPassword, so the slots can be cleared for
                    // the confirmation.
                    inputCount = 0;
                }
            }
        }

    }

    private void savePassword(String psw) {
        MmkvUtils.putString("psw", psw);
    }

    private String getSavedPassword() {
        // An empty default stands for "no PIN set", which initView uses to choose setup mode.
        return MmkvUtils.getString("psw", "");

    }



    public static final class Companion {
        private Companion() {
        }

    }
}
