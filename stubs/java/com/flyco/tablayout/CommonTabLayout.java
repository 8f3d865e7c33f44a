// Stand-in for FlycoTabLayout 2.x's CommonTabLayout (com.flyco.tablayout), which no registry
// serves: a row of tabs built from CustomTabEntity items (title, with its icon above when set).
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

public class CommonTabLayout extends TabStrip {

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        if (tabEntities == null || tabEntities.isEmpty()) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        this.tabEntities = tabEntities;
        String[] titles = new String[tabEntities.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabEntities.get(i).getTabTitle();
        }
        setTitles(titles);
    }

    @Override
    void updateTabSelection(int position) {
        super.updateTabSelection(position);
        for (int i = 0; i < getTabCount() && i < tabEntities.size(); i++) {
            CustomTabEntity entity = tabEntities.get(i);
            int icon = i == position ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon();
            // Only the icon and the title are drawn; the library also draws an indicator under the
            // selected tab.
            getTab(i).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        }
    }
}
