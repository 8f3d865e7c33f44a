package com.draratra.app.ui.my.fragment;

import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;

public class MessageCommentFragment extends Fragment {

    @BindView(R.id.titleLayout)
    LPageLayout titleLayout;
    @BindView(R.id.lpager)
    LViewPager pager;
    Unbinder unbinder;

    public static MessageCommentFragment newInstance() {
        Bundle args = new Bundle();
        MessageCommentFragment fragment = new MessageCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.message_comment_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        titleLayout.setViewPager(pager);
        pager.addFragment(MessageCommentMeFragment.newInstance());
        pager.addFragment(MessageMeCommentFragment.newInstance());
        pager.commit();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
