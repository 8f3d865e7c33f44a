package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;

/**
 * Holds two pages in starPager, with titleLayout as the title strip above them.
 */
public class MessageStarFragment extends Fragment {
    @BindView(R.id.starTitleLayout)
    LPageLayout titleLayout;
    @BindView(R.id.starPager)
    LViewPager starPager;
    Unbinder unbinder;

    public static MessageStarFragment newInstance() {
        Bundle args = new Bundle();

        MessageStarFragment fragment = new MessageStarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_star, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // The title strip is linked to the pager first. The order of the addFragment calls sets the
        // page order: MessageStarMeFragment first, then MessageMeStarFragment.
        titleLayout.setViewPager(starPager);
        starPager.addFragment(MessageStarMeFragment.newInstance());
        starPager.addFragment(MessageMeStarFragment.newInstance());
        // commit runs only after both pages are added, so it sees both of them.
        starPager.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
