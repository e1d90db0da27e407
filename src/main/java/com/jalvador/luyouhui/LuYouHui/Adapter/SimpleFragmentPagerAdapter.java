/*
 * Pager adapter that serves fragments and tab titles from two parallel lists by index. The page
 * count comes from the fragment list alone, so the title list needs at least as many entries, or
 * getPageTitle throws for the extra pages. The context and id passed in are only stored.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class SimpleFragmentPagerAdapter extends FragmentPagerAdapter {

    private Context context;
    private ArrayList<Fragment> mList;
    private ArrayList<String> mListString;
    private String id;

    public SimpleFragmentPagerAdapter(FragmentManager fm, Context context, ArrayList<Fragment> mList, ArrayList<String> mListString, String id) {
        super(fm);
        this.context = context;
        this.mList = mList;
        this.mListString = mListString;
        this.id = id;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's prebuilt fragment instance for this index, so the list order
        // defines the page order.
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title at index n belongs to the fragment at index n, so both lists must be built in
        // the same order.
        return mListString.get(position);
    }
}
