/*
 * Backs a FragmentPagerAdapter with two parallel lists. addFragments appends a page and its title
 * together, so index i in both lists describes the same page, and getItem, getCount and
 * getPageTitle read them by position.
 */
package com.app.phedev.kalkulatorkayu;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the pager, in the order they are added. TabLayout.setupWithViewPager names the tabs
 * from the page titles.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Both lists grow only through addFragments; adding to either list directly would pair titles
     * with the wrong pages.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragments(Fragment fragment, String title) {
        fragments.add(fragment);
        tabTitles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabTitles.get(position);
    }
}
