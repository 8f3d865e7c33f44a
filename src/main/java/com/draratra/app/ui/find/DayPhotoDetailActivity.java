/*
 * Shows a swipeable pager of day photos passed in as a JSON list, and fills a header with the
 * poster's avatar, nickname and address for the page on screen. setupViews parses the "imgList"
 * extra into picDays and builds imageUrls in the same order, so pager index i and picDays index i
 * are the same photo. The initial page and every later page change each start a detail request,
 * and a page change first disposes the pending one, so a late reply for an earlier page cannot
 * overwrite the header. postId follows the current page and is what the go-to-post button opens.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.view.HackyViewPager;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.bean.find.PicDayBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.PhotoPreviewAdapter;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.utils.ImageUtils;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class DayPhotoDetailActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Filled in picDays order, one URL per bean, so the adapter's positions line up with picDays.
     */
    List<String> imageUrls = new ArrayList<>();
    List<PicDayBean> picDays = new ArrayList<>();
    private PhotoPreviewAdapter adapter;
    /**
     * Index of the first page shown, from the "currentItem" extra, 0 if absent.
     */
    private int currentIndex;
    /**
     * Only the most recent detail request is kept here, so at most one is cancelled on a page
     * change or on destroy.
     */
    Disposable disposable;
    private String postId;//动态id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_day_photo_detail);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);//顶部状态栏透明
        StatusBarUtil.setLightMode(this);
        setupViews();
    }

    private void setupViews() {
        tv_address.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_address.getPaint().setAntiAlias(true);// 抗锯齿
        currentIndex = getIntent().getIntExtra("currentItem", 0);
        String imgListJson = getIntent().getStringExtra("imgList");
        if (!TextUtils.isEmpty(imgListJson)) {
            // An empty or missing extra keeps the initial empty list; the null check below also
            // covers a null parse result.
            picDays = JSON.parseArray(imgListJson, PicDayBean.class);
        }
        if (picDays != null && picDays.size() > 0) {
            for (PicDayBean bean : picDays) {
                imageUrls.add(bean.getPic());
            }
            // currentIndex must be a valid index into picDays, otherwise get throws; e.g. 3 items
            // with currentItem 3 fails here.
            postId = picDays.get(currentIndex).getPostId();
            adapter = new PhotoPreviewAdapter(this, imageUrls);
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener(){
                @Override
                public void onPageSelected(int i) {
                    super.onPageSelected(i);
                    // postId is updated at once, before the detail arrives, so the button already
                    // targets the page now shown.
                    postId = picDays.get(i).getPostId();
                    // Cancel the previous page's request so its reply is dropped instead of
                    // filling the header after this page's.
                    if(disposable!=null&&!disposable.isDisposed()){
                        disposable.dispose();
                    }
                    loadPicDetail(picDays.get(i).getDate(),picDays.get(i).getPostId());
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    super.onPageScrolled(i, v, i1);
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                    super.onPageScrollStateChanged(i);
                }
            });
            // The listener is added after setCurrentItem, so the first page gets no onPageSelected
            // call and is loaded explicitly here.
            loadPicDetail(picDays.get(currentIndex).getDate(),picDays.get(currentIndex).getPostId());
        }
    }

    private void loadPicDetail(String date, String postId) {
        // Failures are only printed; the header then keeps whatever the previous page showed.
        disposable = RetrofitHelper.create(VideoServer.class).selectPicDetail(date, postId).subscribe(bean -> showPicDetail(bean), Throwable::printStackTrace);
    }

    /**
     * A null bean or null data leaves all header views unchanged; data is cast to a single
     * PicDayBean.
     */
    private void showPicDetail(HttpBean bean) throws Exception {
        if (bean != null && bean.getData() != null) {
            PicDayBean picDayBean = (PicDayBean) bean.getData();
            ImageUtils.loadImage(civ_head_img,picDayBean.getHeadUrl());
            tv_name.setText(picDayBean.getNickName());
            // An empty or null address hides the view entirely rather than showing a blank
            // underlined line.
            if(!TextUtils.isEmpty(picDayBean.getAddress())) {
                tv_address.setVisibility(View.VISIBLE);
                tv_address.setText(picDayBean.getAddress());
            }else{
                tv_address.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.back, R.id.tv_go_post})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_go_post:
                // With no postId for the current page the tap does nothing.
                if (!TextUtils.isEmpty(postId)) {
                    PostDetailActivity.start(this, postId);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the last detail request so its reply does not reach the views after destroy.
        if(disposable!=null&&!disposable.isDisposed()){
            disposable.dispose();
        }
    }
}
