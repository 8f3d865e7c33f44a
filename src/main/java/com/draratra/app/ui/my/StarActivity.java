/*
 * Shows three selectable text views above a container holding one StarFragment. onCreate binds the
 * views, places the fragment and then simulates a click on wdTv so that view starts selected. A
 * click marks the tapped view via ViewUtils.setSelectedInParent. The switch takes no further
 * action for any of the three, so the same fragment stays.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;

public class StarActivity extends BaseActivity {

    @BindView(R.id.wdTv)
    TextView wdTv;
    @BindView(R.id.yjTv)
    TextView yjTv;
    @BindView(R.id.spTv)
    TextView spTv;

    public static void start(Context context) {
        Intent starter = new Intent(context, StarActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star);

        ButterKnife.bind(this);

        getSupportFragmentManager().beginTransaction().replace(
                R.id.container, StarFragment.newInstance()).commit();
        // performClick goes through the listener installed by ButterKnife.bind, so it must come
        // after the bind call.
        wdTv.performClick();
    }

    @OnClick({R.id.wdTv, R.id.yjTv, R.id.spTv})
    public void onViewClicked(View v) {
        ViewUtils.setSelectedInParent(v);
        switch (v.getId()) {
            case R.id.wdTv:
                break;
            case R.id.yjTv:
                break;
            case R.id.spTv:
                break;
        }

    }
}
