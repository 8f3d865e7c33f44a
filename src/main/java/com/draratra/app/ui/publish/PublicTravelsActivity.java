/*
 * Hosts the travel-post editor: the user builds an ordered list of paragraphs, picks a cover, tags
 * and an optional place, then sends everything in one request. Paragraphs come from three sources:
 * text typed in the footer box, titles arriving over EventBus, and uploaded images. publishData is
 * the shared paragraph list: addData appends to it, onPublisSort replaces it, the long-press
 * handler removes from it, and getPostText serialises it at publish time. Other screens report
 * back through the default EventBus, so the registration in onCreate must stay paired with the
 * unregistration in onDestroy.
 */
package com.draratra.app.ui.publish;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.util.DialogUtils;
import android.com.codbking.utils.UI;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.draratra.app.GlideApp;
import com.draratra.app.R;
import com.draratra.app.listener.SimpleTextWatcher;
import com.draratra.app.media.PhotoHelper;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.LabelBean;
import com.draratra.app.net.server.GrassServer;
import com.draratra.app.ui.publish.adapter.PublicTrabelsTagAdapter;
import com.draratra.app.ui.publish.adapter.PublishAdapter;
import com.draratra.app.ui.publish.adapter.PublishBean;
import com.draratra.app.ui.publish.utils.PublisSortEvnetBus;
import com.draratra.app.ui.publish.utils.PublishTitleEventBus;
import com.draratra.app.ui.publish.views.PublisLocationView;
import com.draratra.app.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicTravelsActivity extends BaseActivity {

    private static final String TAG = "PublicTravelsActivity";
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.footEt)
    EditText footEt;
    @BindView(R.id.textCountTv)
    TextView textCountTv;
    @BindView(R.id.corverIv)
    ImageView corverIv;
    @BindView(R.id.tagList)
    RecyclerView tagList;
    @BindView(R.id.titleEt)
    EditText titleEt;
    @BindView(R.id.locationView)
    PublisLocationView locationView;
    private PublishAdapter adapter;
    /**
     * Holds "" until the cover upload callback assigns the server value, and is sent as-is by
     * publish.
     */
    private String topUrl = "";
    /**
     * The place the user chose, or null when none was picked or the location chip was deleted;
     * publish adds coordinates and address only when it is non-null.
     */
    private PoiItem locationItem;

    PublicTrabelsTagAdapter tagAdapter;
    /**
     * Ordered paragraph list; its order is the order of the postText entries built in getPostText.
     */
    private ArrayList<PublishBean> publishData = new ArrayList<>();

    public static void start(Context context) {
        Intent starter = new Intent(context, PublicTravelsActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_travels);
        ButterKnife.bind(this);
        // Registered so selectLocation, getTitleText and onPublisSort receive events posted by
        // other screens; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        initView();
        initTagList();
        initEvent();
    }

    /**
     * Requests the label list, removes one label matched by its fixed name, and shows the rest in
     * a 4-column grid; each tap toggles the label's select flag, which getTagSelectList reads
     * later.
     */
    private void initTagList() {
        RetrofitHelper.create(GrassServer.class)
                .getSorts()
                .subscribe(bean -> {
                    List<LabelBean> data = bean.getData();
                    if (data != null) {
                        for (LabelBean listBean : data) {
                            // Only the first label with this exact name is removed; the break ends
                            // the for-each right after the removal, so iteration never continues
                            // over the modified list.
                            if ("推荐".equals(listBean.labelName)) {
                                data.remove(listBean);
                                break;
                            }
                        }
                    }
                    tagAdapter.setItems(data);
                }, Throwable::printStackTrace);

        tagAdapter = new PublicTrabelsTagAdapter();
        tagList.setAdapter(tagAdapter);
        // Four columns, so ten labels, for example, fill three rows (4 + 4 + 2).
        tagList.setLayoutManager(new GridLayoutManager(this, 4));
        tagAdapter.setOnItemClickListener((view, bean, position) -> {
            // The selection lives on the bean itself, so the whole grid is redrawn to show it.
            bean.select = !bean.select;
            tagAdapter.notifyDataSetChanged();
        }, false);
    }

    private void initView() {
        adapter = new PublishAdapter();
        adapter.setItems(publishData);
        list.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        // A long press asks for confirmation, then removes the paragraph at the pressed position
        // from publishData.
        adapter.setOnItemLongClickListener((view, s, position) -> {
            DialogUtils.showDeleteDialog(this, (dialog, which) -> {
                publishData.remove(position);
                adapter.notifyDataSetChanged();
            });
        });
    }


    private void initEvent() {
        titleEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the title length against 30; for example, 12 typed characters give
                // "12/30".
                textCountTv.setText(s.length() + "/30");
            }
        });

        locationView.setOnItemDeleteListener(new PublisLocationView.OnLocationActionListener() {
            @Override
            public void onDelete() {
                // Once this is cleared, publish sends no latitude, longitude or address.
                locationItem = null;
            }

            @Override
            public void onLocationClick() {
                Intent intent = new Intent(PublicTravelsActivity.this, MapLocationActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Receives a PoiItem posted on the default bus, such as the one PublishLocationActivity posts
     * when an item is tapped, and shows its title in the location view.
     */
    @Subscribe
    public void selectLocation(PoiItem item) {
        locationItem = item;
        if (locationItem != null) {
            locationView.setCity(item.getTitle());
        }
    }

    @Subscribe
    public void getTitleText(PublishTitleEventBus bus) {
        // paragraph type 2: title
        addData(new PublishBean(2, bus.text));
    }

    /**
     * Replaces the paragraph list with the reordered list from the sort screen, so later adds,
     * deletes and the publish call use the new order.
     */
    @Subscribe
    public void onPublisSort(PublisSortEvnetBus evnetBus) {
        publishData = evnetBus.getList();
        adapter.setItems(publishData);
    }

    /**
     * Closes the keyboard, redraws the list and scrolls to the last row; with 5 paragraphs it
     * scrolls to position 4.
     */
    public void refrshData() {
        footEt.clearFocus();
        KeyboardUtils.hideSoftInput(this);
        adapter.notifyDataSetChanged();
        list.requestLayout();

        list.scrollToPosition(adapter.getItemCount() - 1);
    }

    /**
     * Flushes any pending footer text into a text paragraph before appending img, so typed text
     * always lands ahead of the new title or image; passing null flushes the text only.
     */
    public void addData(@Nullable PublishBean img) {
        if (footEt.getText().length() > 0) {
            String text = footEt.getText().toString();
            // paragraph type 1: text
            publishData.add(new PublishBean(1, text));
            // Clearing the box stops the same text from being added again on the next call.
            footEt.setText("");
        }
        if (img != null) {
            publishData.add(img);
        }
        refrshData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PhotoHelper reports which picker request produced the image; the content picker adds an
        // image paragraph, while the cover picker only sets the cover.
        PhotoHelper.handlerActivityResult(requestCode, resultCode, data, (photoRequest, imageUri) -> {
            if (photoRequest == PhotoHelper.SELET_PHOTO) {
                //add img
                FileUpdate.update(imageUri, paragraph -> {
                    for (PublishBean bean : publishData
                            ) {
                        if (bean.url == imageUri) {
                            bean.paragraph = paragraph;
                        }
                    }
                });
                // paragraph type 3: image
                addData(new PublishBean(3, imageUri));

            } else if (photoRequest == PhotoHelper.SELET_PHOTO_COVER) {
                // The cover upload only sets topUrl; the local image is shown at once without
                // waiting for the upload.
                FileUpdate.update(imageUri, s -> topUrl = s);
                GlideApp.with(this).load(imageUri).into(corverIv);
            }

        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.closeIv, R.id.sortTv, R.id.saveTv, R.id.publishTv, R.id.imgeIv, R.id.titleIv, R.id.setCoverTv,
            R.id.selectTagLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.closeIv:
                finish();
                break;
            case R.id.sortTv:
                // Flushes pending footer text first, so the sort screen receives every paragraph.
                addData(null);
                PublicTrabelsSortActivity.start(this, publishData);
                break;
            case R.id.saveTv:
                break;
            case R.id.publishTv:
                publish();
                break;
            case R.id.imgeIv:
                PhotoHelper.picPhoto(this, PhotoHelper.SELET_PHOTO);
                break;
            case R.id.titleIv:
                PublicTravelsTitleActivity.start(this);
                break;
            case R.id.setCoverTv:
                PhotoHelper.picPhoto(this, PhotoHelper.SELET_PHOTO_COVER);
                break;
            case R.id.selectTagLayout:
                // Toggles the header's selected state; the tag grid is hidden while the header is
                // selected and shown otherwise.
                view.setSelected(!view.isSelected());
                UI.setVisibility(tagList, !view.isSelected());
                break;
        }
    }

    /**
     * Collects the ids of labels whose select flag is on, as strings, and returns an empty list
     * when none are selected.
     */
    private List<String> getTagSelectList() {
        List<LabelBean> data = tagAdapter.getData();

        List<String> reg = new ArrayList<>();
        for (LabelBean bean : data
                ) {
            if (bean.select) {
                reg.add(String.valueOf(bean.id));
            }
        }
        return reg;
    }

    /**
     * Builds one map per paragraph holding its paragraph value and paragraphType, in list order.
     */
    private List<HashMap<String, Object>> getPostText() {

        List<HashMap<String, Object>> reg = new ArrayList<>();
        for (PublishBean bean : publishData
                ) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("paragraph", bean.paragraph);
            map.put("paragraphType", bean.paragraphType);
            reg.add(map);
        }
        return reg;
    }

    /**
     * After the user confirms, assembles the request from the title, topUrl, the optional place,
     * the selected label ids and the paragraph list, then closes the screen when the request
     * succeeds.
     */
    private void publish() {
        DialogUtils.showConfirmDialog(this, "是否确定发布？", (dialog, which) -> {
            HashMap<String, Object> parm = new HashMap<>();
            parm.put("postTitle", titleEt.getText().toString());
            parm.put("topUrl", topUrl);
            if (locationItem != null) {
                // Coordinates and address are added only when a place was chosen; otherwise these
                // keys are absent from the request.
                parm.put("latitude", locationItem.getLatLonPoint().getLatitude());
                parm.put("longitude", locationItem.getLatLonPoint().getLongitude());
                parm.put("address", locationItem.getSnippet());
            }
            parm.put("labels", getTagSelectList());

            parm.put("postText", getPostText());

            RetrofitHelper.create(this, GrassServer.class)
                    .publish(parm)
                    .subscribe(httpBean -> {
                        finish();
                    }, throwable -> {

                    });
        });
    }
}
