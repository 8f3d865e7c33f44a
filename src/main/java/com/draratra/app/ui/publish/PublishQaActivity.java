/*
 * Screen for posting a question, with optional topic labels and an optional place. onCreate binds
 * the views and registers with the default EventBus, so a PoiItem posted on that bus reaches
 * selectLocation. It also loads the label list from the server into a four-column grid and sends
 * the title bar's right button to publishing. Publishing checks that the text is not empty and
 * asks for confirmation. It then sends the text, the ids of labels toggled on, and the place's
 * coordinates and address if one is set; on success it shows a toast and finishes. The unregister
 * in onDestroy pairs with the register in onCreate.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.DialogUtils;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.TitleBar;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.net.server.PublishServer;
import com.draratra.app.ui.publish.adapter.PublicTrabelsTagAdapter;
import com.draratra.app.ui.publish.views.PublisLocationView;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublishQaActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et)
    ClearEditText et;
    @BindView(R.id.tagList)
    RecyclerView tagList;
    @BindView(R.id.locationVIew)
    PublisLocationView locationVIew;

    private PublicTrabelsTagAdapter tagAdapter;
    private PoiItem location;

    /**
     * Starts the screen with no extras, so all of its content comes from the user.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PublishQaActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_qa);
        ButterKnife.bind(this);
        // Registration lasts until onDestroy; that unregister is what lets the bus stop holding
        // this activity.
        EventBus.getDefault().register(this);
        titleBar.setOnRightBtnclickListener(this::onRightBtnClick);
        initTagAdapter();
        initTagList();
        initLocationView();
    }

    /**
     * The button index and view are ignored; any right-button click starts the publish flow.
     */
    private void onRightBtnClick(int which, View view) {

        confirmPublish();
    }

    /**
     * No thread mode is given, so this runs on whichever thread posts the item. A null item clears
     * the stored place but leaves the shown city text as it was.
     */
    @Subscribe
    public void selectLocation(PoiItem item) {
        this.location = item;
        if (item != null)
            locationVIew.setCity(item.getTitle());
    }

    private void initLocationView() {
        locationVIew.setOnItemDeleteListener(new PublisLocationView.OnLocationActionListener() {
            @Override
            public void onDelete() {
                // Clearing the place here makes doPublish leave out latitude, longitude and
                // address.
                location = null;
            }

            @Override
            public void onLocationClick() {
                Intent intent = new Intent(PublishQaActivity.this, MapLocationActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initTagAdapter() {
        tagAdapter = new PublicTrabelsTagAdapter();
    }

    private void initTagList() {
        // Load failures go to onSortsError, which does nothing, so the grid stays empty.
        RetrofitHelper.create(GrassServer.class).getSorts()
                .subscribe(this::onSortsLoaded, PublishQaActivity::onSortsError);
        tagAdapter = new PublicTrabelsTagAdapter();
        tagList.setAdapter(tagAdapter);
        tagList.setLayoutManager(new GridLayoutManager(this, 4));
        tagAdapter.setOnItemClickListener(this::onTagClick,false);
    }

    private void onSortsLoaded(HttpBean<List<LabelBean>> bean) throws Exception {

        List<LabelBean> list = bean.getData();
        if (list != null) {
            // the "recommended" label is not offered as a selectable tag
            for (LabelBean tag : list) {
                if ("推荐".equals(tag.labelName)) {
                    // The loop breaks right after the removal, so the iterator is never advanced
                    // over the changed list, and only the first match is removed.
                    list.remove(tag);
                    break;
                }
            }
        }
        // A null list from the server is passed to setItems unchanged.
        tagAdapter.setItems(list);
    }

    private void onTagClick(View view, LabelBean bean, int pos) {
        // The flag is changed on the adapter's own item, which is the flag getSelectedLabelIds
        // later reads; the full refresh redraws the toggled cell.
        bean.select = !bean.select;
        tagAdapter.notifyDataSetChanged();
    }

    /**
     * Collects, in list order, the string form of each selected label's id. For example, selected
     * labels with ids 3 and 7 give ["3", "7"]; with nothing selected the list is empty.
     */
    private List<String> getSelectedLabelIds() {

        List<LabelBean> list = tagAdapter.getData();
        List<String> ids = new ArrayList<>();
        for (LabelBean bean : list) {
            if (bean.select) {
                ids.add(bean.id + "");
            }
        }
        return ids;
    }

    private void confirmPublish() {

        String title = et.getText().toString();

        // Only truly empty text is rejected; text of spaces only, such as "  ", passes and is
        // sent.
        if (TextUtils.isEmpty(title)) {
            ToastUtils2.showToast("请输入你需要发布的问答内容");
            return;
        }

        // The title is captured now, so edits made while the dialog is open do not change what is
        // sent.
        DialogUtils.showConfirmDialog(this, "是否确定发布？", (dialog, which) -> doPublish(title, dialog, which));
    }

    private void doPublish(String title, DialogInterface dialog, int which) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("questionTitle", title);
        // The labels entry is always sent, even as an empty list.
        map.put("labels", getSelectedLabelIds());

        if (location != null) {
            // Coordinates come from the place's LatLonPoint, and its snippet is sent as the
            // address.
            map.put("latitude", location.getLatLonPoint().getLatitude());
            map.put("longitude", location.getLatLonPoint().getLongitude());
            map.put("address", location.getSnippet());
        }


        // Failures go to onPublishError, which does nothing, so the screen stays open with the
        // input unchanged.
        RetrofitHelper.create(this, PublishServer.class).publishQa(map)
                .subscribe(this::onPublishSuccess, PublishQaActivity::onPublishError);
    }

    private void onPublishSuccess(HttpBean bean) throws Exception {
        ToastUtils2.showToast("发布成功");
        finish();
    }

    private static void onPublishError(Throwable e) throws Exception {

    }

    private static void onSortsError(Throwable e) throws Exception {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.selectTagLayout)
    public void onViewClicked(View view) {
        // The header's selected state acts as the collapsed flag: when selected, the grid is
        // hidden; when not selected, it is shown. Each tap flips it.
        view.setSelected(!view.isSelected());
        ViewUtils.setVisible(tagList, !view.isSelected());
    }
}
