/*
 * Supplies the five pages of the main screen. Each fragment is built the first time its position
 * is requested and reused after that from a map. getItem and getCount must agree: positions 0 to 4
 * map to the NewHome2, Find, Publish, ShoppingMall and My fragments.
 */
package com.draratra.app.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.draratra.app.ui.find.FindFragment;
import com.draratra.app.ui.home.NewHome2Fragment;
import com.draratra.app.ui.my.MyFragment;
import com.draratra.app.ui.publish.PublishFragment;
import com.draratra.app.ui.shoppingmall.ShoppingMallFragment;

import java.util.HashMap;

public class MainPagerAdapter extends FragmentPagerAdapter {

    /**
     * Keys are "MainPagerAdapter" plus the position, e.g. "MainPagerAdapter2" for the publish
     * page. Entries live as long as this adapter.
     */
    private HashMap<String, Fragment> fragmentCache = new HashMap<String, Fragment>();

    public MainPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public android.support.v4.app.Fragment getItem(int position) {
        String prefix = "MainPagerAdapter" ;
        Fragment fragment = fragmentCache.get(prefix + position) ;
        if(fragment != null)
            return fragment ;

        // getCount keeps requested positions within 0 to 4, so each request lands on one of these
        // cases.
        switch (position) {
            case 0:
                fragment = NewHome2Fragment.newInstance() ;
                break ;
            case 1:
                fragment = FindFragment.newInstance() ;
                break ;
            case 2:
                fragment = PublishFragment.newInstance() ;
                break ;
            case 3:
                fragment = ShoppingMallFragment.newInstance() ;
                break ;
            case 4:
                fragment = MyFragment.newInstance() ;
                break;
        }

        fragmentCache.put(prefix + position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases handled in getItem.
        return 5;
    }
}
