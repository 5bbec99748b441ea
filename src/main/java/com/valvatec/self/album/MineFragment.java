/*
 * Fills a vertical list with menu rows built from a string array, pairing each title by position
 * with an icon resource name. Row clicks open the about, suggestion or settings screen according
 * to position. A footer text view opens a fixed web address with an ACTION_VIEW intent. Instances
 * come from newInstance, which delegates to the static Factory.
 */
package com.valvatec.self.album;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valvatec.self.album.adapter.MineAdapter;
import com.valvatec.self.album.base.BaseFragment;
import com.valvatec.self.album.binding.RecyclerViewBinding;
import com.valvatec.self.album.foundation.AboutUsActivity;
import com.valvatec.self.album.foundation.SettingActivity;
import com.valvatec.self.album.foundation.SuggestionActivity;
import com.valvatec.self.album.foundation.model.MineModel;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class MineFragment extends BaseFragment<RecyclerViewBinding> {

    public static final Factory factory = new Factory(null);

    public static final MineFragment newInstance() {
        return factory.create();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_fragment_mine;
    }

    @Override
    protected void initView() {

        // Titles come from this array, but the icon list below has only three names, so the array
        // may hold at most three entries or iconNames[i++] throws.
        String[] mine_txt = getResources().getStringArray(R.array.mine_txt1);

        Intrinsics.checkNotNullExpressionValue(mine_txt, "if(AppConfig.ONLY_ADS) r…gArray( R.array.mine_txt)");


        List<MineModel> list = new ArrayList<>();

        String[] iconNames = {"mine_about", "mine_suggest", "mine_privacy_setting"};

        int i = 0;

        for (String text : mine_txt) {

            MineModel model = new MineModel();

            model.title = text;

            // i advances once per title, so the second title gets "mine_suggest" and the third
            // "mine_privacy_setting".
            model.resName = iconNames[i++];

            list.add(model);
        }


        BaseQuickAdapter mineAdapter = new MineAdapter(list);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        binding.recyclerView.setAdapter(mineAdapter);


        mineAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions follow the array order: 0 opens about, 1 opens suggestion, 2 opens
            // settings, and any further row does nothing.
            switch (position) {
                case 0:
                    FragmentActivity requireActivity = requireActivity();

                    Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");

                    // Anko's helper starts the activity with an empty extras array, so the target
                    // screens receive no data.
                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity, AboutUsActivity.class, new Pair[0]);
                    break;
                case 1:

                    FragmentActivity requireActivity2 = requireActivity();

                    Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");

                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity2, SuggestionActivity.class, new Pair[0]);
                    break;
                case 2:

                    FragmentActivity requireActivity3 = requireActivity();

                    Intrinsics.checkExpressionValueIsNotNull(requireActivity3, "requireActivity()");

                    org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(requireActivity3, SettingActivity.class, new Pair[0]);
                    break;
                default:
                    break;
            }
        });
        binding.tvBeiAn.setText(getString(R.string.beian));
        binding.tvBeiAn.setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // No chooser is built, so the system picks the handler for the web address; the label
            // text comes from a string resource.
            intent.setData(Uri.parse("https://beian.miit.gov.cn"));
            startActivity(intent);
        });
    }

    /**
     * Holds the only creation path, which newInstance uses; the public constructor ignores its
     * marker argument and calls the private one.
     */
    public static final class Factory {
        private Factory() {
        }

        public Factory(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final MineFragment create() {
            return new MineFragment();
        }
    }
}
