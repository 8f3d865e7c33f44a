/*
 * Shows a two-column grid of one day's photos, fetched once from the server with the "date" and
 * "postId" extras, and opens the detail pager when one is tapped. Results are appended to picDays
 * and the adapter is notified. A tap serializes the whole picDays list to JSON together with the
 * tapped position; DayPhotoDetailActivity parses that list back and uses the position as its
 * starting page. The request's disposable is handed to the base activity's addDisposable.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.bean.find.PicDayBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.DayPhotoListAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DayPhotoListActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    List<PicDayBean> picDays = new ArrayList<>();
    private String date;
    private String postId;
    DayPhotoListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_photo);
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        date = getIntent().getStringExtra("date");
        postId = getIntent().getStringExtra("postId");
        adapter = new DayPhotoListAdapter(R.layout.item_day_photo_list, picDays);
        rv_list.setLayoutManager(new GridLayoutManager(this, 2));
        rv_list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClicked(adapter, view, position));
        // Without a date no request is made and the grid stays empty; postId may still be null
        // here.
        if (!TextUtils.isEmpty(date))
            loadPicList(date, postId);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(this, DayPhotoDetailActivity.class);
        // The position indexes the serialized list, so the detail screen opens on the tapped
        // photo.
        intent.putExtra("currentItem", position);
        intent.putExtra("imgList", JSON.toJSONString(picDays));
        startActivity(intent);
    }

    private void loadPicList(String date, String postId) {
        Disposable disposable = RetrofitHelper.create(VideoServer.class)
                .selectPicDayList(date, postId)
                .subscribe(bean -> showPicList(bean), e -> onLoadError(e));
        // Registered with the base activity rather than stored in a field.
        addDisposable(disposable);
    }

    /**
     * A failed load shows the exception message in a toast as well as printing it.
     */
    private static void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        ToastUtils2.showToast(e.getMessage());
    }

    private void showPicList(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            // Results are appended, not replaced; an empty list leaves the grid and picDays
            // unchanged.
            List<PicDayBean> list = (List<PicDayBean>) bean.getData();
            if (list.size() > 0) {
                picDays.addAll(list);
                adapter.notifyDataSetChanged();
            }
        }
    }
}
