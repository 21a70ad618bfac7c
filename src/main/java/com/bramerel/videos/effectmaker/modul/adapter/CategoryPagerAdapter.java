/*
 * Supplies ViewPager pages from a list of categories: page n is a CategoryFragment made from
 * category n's id and name, and its tab title is that name. The list is read on every call, so its
 * size is the page count.
 */
package com.bramerel.videos.effectmaker.modul.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.model.Category;
import app.ui.CategoryFragment;

import java.util.ArrayList;

/**
 * One CategoryFragment page per category, titled with the category's name.
 */
public class CategoryPagerAdapter extends FragmentPagerAdapter {

    private final ArrayList<Category> categories;

    public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList<Category> categories) {
        // Under this behavior only the page on screen is resumed; neighbouring pages the pager
        // keeps stay at STARTED.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.categories = categories;
    }

    @Override
    public Fragment getItem(int position) {
        Category category = categories.get(position);
        return CategoryFragment.newInstance(category.getId(), category.getName());
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getName();
    }
}
