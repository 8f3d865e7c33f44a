/*
 * Inflates the publish menu and sends each of its four entries to its screen once
 * LoginUtils.requireLogin lets the tap through. ButterKnife binds the clicks in onCreateView, and
 * onDestroyView releases that binding.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.ui.clockin.DefaultClockInActivity;
import com.draratra.app.ui.profile.ProfileVideoFragment;
import com.draratra.app.utils.LoginUtils;

/**
 * Tab 2 of the main screen (发布): publish a Q&A, a travel note or a video, or clock in. Every entry
 * needs a login.
 */
public class PublishFragment extends BaseFragment {

    Unbinder unbinder;

    /**
     * The bundle is empty; it is set so that getArguments never returns null.
     */
    public static PublishFragment newInstance() {
        Bundle bundle = new Bundle();
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_publish, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.qdItem, R.id.travelsItem, R.id.videoItem, R.id.dakaItem})
    public void onViewClicked(View v) {
        // A false result stops every entry here, so no screen opens without a login. What a
        // logged-out user then sees is up to requireLogin.
        if (!LoginUtils.requireLogin(getContext())) {
            return;
        }
        switch (v.getId()) {
            case R.id.qdItem:
                PublishQaActivity.start(getContext());
                break;
            case R.id.travelsItem:
                PublishTravelActivity.start(getContext());
                break;
            case R.id.videoItem:
                // Video has no screen of its own: the sheet from ProfileVideoFragment is shown
                // over the host activity.
                ProfileVideoFragment.showVideoSheet(getActivity());
                break;
            case R.id.dakaItem:
                startActivity(new Intent(getContext(), DefaultClockInActivity.class));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the click bindings. unbinder is set in onCreateView, so this relies on
        // onCreateView having run.
        unbinder.unbind();
    }
}
