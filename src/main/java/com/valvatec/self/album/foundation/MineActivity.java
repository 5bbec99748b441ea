/*
 * Builds the personal menu. Each title from the mine_txt1 string array is paired by index with a
 * drawable resource name, wrapped in a MineModel, and shown in a vertical RecyclerView through
 * MineAdapter. Taps are routed by list position to the about, suggestion and settings screens. The
 * string array, the name array and the switch cases below must therefore stay in the same order.
 */
package com.valvatec.self.album.foundation;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valvatec.self.album.R;
import com.valvatec.self.album.base.BaseActivity;
import com.valvatec.self.album.foundation.model.MineModel;
import com.valvatec.self.album.adapter.MineAdapter;
import com.valvatec.self.album.binding.ActivityRecyclerBinding;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.ArrayList;

import kotlin.Pair;

public final class MineActivity extends BaseActivity<ActivityRecyclerBinding> {
    @Override
    protected int getLayoutId() {
        return R.layout.base_activity_mine;
    }

    @Override
    protected void initView() {
        binding.topBar.setTitle("我的");
        binding.topBar.addLeftBackImageButton().setOnClickListener((v) -> finish());
        String[] foregroundTitle = getResources().getStringArray(R.array.mine_txt1);
        ArrayList<MineModel> list = new ArrayList<>();
        // Names are matched to titles by index, so mine_txt1 may hold at most three entries; a
        // fourth would read past the end of this array.
        String[] drawResName = {"mine_about", "mine_suggest",  "mine_privacy_setting"};

        int i = 0;
        for(String value : foregroundTitle){
            MineModel mm = new MineModel();
            mm.title = value;
            mm.resName = drawResName[i];
            list.add(mm);
            i++;
        }
        // The adapter receives the finished list, so every model is built before the RecyclerView
        // is attached.
        com.chad.library.adapter.base.BaseQuickAdapter adapter = new MineAdapter(list);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        // The position alone picks the target, e.g. tapping the second row (pos 1) opens
        // SuggestionActivity; positions above 2 match no case and do nothing.
        adapter.setOnItemClickListener((quickAdapter, v, pos) -> {
            switch (pos) {
                case 0:
                    //关于我们
                    AnkoInternals.internalStartActivity(MineActivity.this, AboutUsActivity.class, new Pair[0]);
                    break;

                case 1:
                    // 意见建议
                    AnkoInternals.internalStartActivity(MineActivity.this, SuggestionActivity.class, new Pair[0]);
                    break;

                case 2:
                    // 设置
                    AnkoInternals.internalStartActivity(MineActivity.this, SettingActivity.class, new Pair[0]);
                    break;
            }
        });
    }

    @Override
    protected ActivityRecyclerBinding createBinding() {
        return DataBindingUtil.setContentView(this, getLayoutId());
    }
}
