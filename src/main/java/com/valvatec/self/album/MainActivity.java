/*
 * Hosts the home and mine fragments in a non-swipeable pager driven by two bottom tabs and shows a
 * banner ad. When the activity stops with the "app_later" flag set, it runs
 * DateUtils.handleAppLater.
 */
package com.valvatec.self.album;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.valvatec.self.album.adapter.FragmentTabAdapter;
import com.valvatec.self.album.base.BaseAdActivity;
import com.valvatec.self.album.base.BaseFragment;
import com.valvatec.self.album.binding.ActivityMainBinding;
import com.valvatec.self.album.util.DateUtils;
import com.valvatec.self.album.util.MmkvUtils;

import java.util.ArrayList;

public class MainActivity extends BaseAdActivity<ActivityMainBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        setupViewPager();
        // The banner is shown only after the pager and its fragments are set up.
        showAd(binding.adBanner);
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    private void setupViewPager() {
        binding.llTab1.setOnClickListener(this::onHomeTabClick);
        binding.llTab2.setOnClickListener(this::onMineTabClick);
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(MineFragment.newInstance());

        // A limit equal to the page count keeps both fragments alive, so HomeFragment's clickedId
        // and unlocked state survive tab switches.
        binding.pager.setOffscreenPageLimit(fragments.size());
        binding.pager.setAdapter(new FragmentTabAdapter(getSupportFragmentManager(), fragments));
        // With swiping off, pages change only through the tab clicks, and onPageSelected keeps the
        // tab icons in step.
        binding.pager.setSwipeable(false);
        binding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabIcons(position);
            }
        });
    }

    private void onHomeTabClick(View view) {
        binding.pager.setCurrentItem(0);
    }

    private void onMineTabClick(View view) {
        binding.pager.setCurrentItem(1);
    }

    private void updateTabIcons(int position) {
        int color = Color.parseColor("#4E85FD");
        // Only position 0 highlights the first tab; any other position highlights the second,
        // which matches the two-page pager.
        if (position == 0) { // 首页
            binding.tab1Img.setImageResource(R.mipmap.tab1_sel);
            binding.tab2Img.setImageResource(R.mipmap.tab2);
            binding.tab1Tx.setTextColor(color);
            binding.tab2Tx.setTextColor(Color.WHITE);
        } else { // 我的
            binding.tab1Img.setImageResource(R.mipmap.tab1);
            binding.tab2Img.setImageResource(R.mipmap.tab2_sel);
            binding.tab1Tx.setTextColor(Color.WHITE);
            binding.tab2Tx.setTextColor(color);
        }
    }

    @Override
    protected boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        //返回的后台时检测“稍后”操作是否生效
        if (MmkvUtils.getBoolean("app_later", false)) {
            DateUtils.handleAppLater(this);
        }
    }

    @Override
    protected void onAdClosed(boolean completed) {

    }
}
