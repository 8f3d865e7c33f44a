/*
 * The screen is started without extras and returns nothing through an activity result. The caller
 * gets the title only by receiving the posted TextItem.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.ui.publish.event.TextItem;
import com.draratra.app.views.FieldView;

import org.greenrobot.eventbus.EventBus;

/**
 * Collects a title in fieldView. The right title button wraps the text in TextItem, passes it to
 * EventBus.getDefault().post and closes.
 */
public class PublicTravelsTitleActivity extends BaseActivity {
    @BindView(R.id.fieldView)
    FieldView fieldView;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    public static void start(Context context) {
        Intent starter = new Intent(context, PublicTravelsTitleActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_activity_travels_title);
        ButterKnife.bind(this);
        // Registered after ButterKnife.bind, since titleBar is null until then.
        titleBar.setOnRightBtnclickListener((i,v)->onRightBtnClick(i,v));
    }

    private void onRightBtnClick(int i, View v) {
        // The text is read at tap time and posted as it is, with no length or emptiness check.
        String text = fieldView.getText();
        EventBus.getDefault().post(new TextItem(text));
        finish();
    }
}
