/*
 * Feeds a fixed list of BaseFragment pages to a FragmentPagerAdapter. The page count and the pages
 * come straight from that list, and titles are used only when they line up one to one with it.
 */
package com.valvatec.self.album.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valvatec.self.album.base.BaseFragment;

import java.util.ArrayList;

/**
 * 一个Fragment的适配器类
 */
public class FragmentTabAdapter extends FragmentPagerAdapter
{
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> titles;

    public FragmentTabAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments)
    {
        super(fm);
        this.fragments = fragments;
        // A null list is replaced by an empty one, so getCount returns 0 instead of throwing.
        if(fragments == null){
            this.fragments = new ArrayList<>();
        }
    }

    @Override
    public int getCount()
    {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position)
    {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are used only when there is exactly one per fragment. Otherwise the superclass
        // title is returned.
        if (titles != null && titles.size() == fragments.size()){
            return titles.get(position);
        }else {
            return super.getPageTitle(position);
        }
    }
}
