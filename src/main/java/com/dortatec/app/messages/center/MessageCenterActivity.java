/*
 * Shows a message centre with two pages. A ViewPager uses an adapter that makes the personal
 * messages page at position 0 and the system messages page at position 1. A badge tab layout is
 * bound to that pager and takes its page titles from the adapter.
 */
package com.dortatec.app.messages.center;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.dortatec.app.R;
import com.dortatec.app.messages.personal.PersonalMessageFragment;
import com.dortatec.app.messages.system.SystemMessageFragment;
import com.dortatec.widget.BaseActivity;
import com.dortatec.widget.badgetablayout.BadgeTabLayout;

/**
 * 消息中心：个人消息与系统消息两个标签页。
 */
public class MessageCenterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        setTitle(R.string.title_message_center);

        final ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        ((BadgeTabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(viewPager);
    }

    /**
     * Inner class, so getPageTitle can call the activity's getString.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 gives the system page; getCount limits positions to 0 and
            // 1.
            return position == 0 ? new PersonalMessageFragment() : new SystemMessageFragment();
        }

        @Override
        public int getCount() {
            // This count must match the two cases handled by getItem and getPageTitle.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same split as getItem: 0 is the personal page, and any other
            // position is the system page.
            return getString(position == 0 ? R.string.label_personal_message : R.string.label_system_message);
        }
    }
}
