/*
 * Shows a tabbed pager of two FragmentSoundboard pages, titled from TITLES. The pager is linked to
 * the TabLayout, so tab taps and swipes stay in step.
 */
package com.dalbevia.iphone_ringtones_remix.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.dalbevia.iphone_ringtones_remix.R;

/**
 * The launcher: ringtones and notification sounds, a page each.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * The array's length sets the page count, and each title's index is its page position.
     */
    private static final String[] TITLES = { "Ringtones", "Notifications" };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter keeps created pages in the fragment manager, so getItem runs only
        // when a position has no page yet.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Positions are 0-based but the soundboard argument is 1-based: page 0 gets 1,
                // page 1 gets 2.
                return FragmentSoundboard.getInstance(position + 1);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(pager);
    }
}
