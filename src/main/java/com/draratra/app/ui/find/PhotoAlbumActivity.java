/*
 * Shows a swipeable gallery of pictures passed in as a JSON list and, for the picture on screen,
 * shows its day and month-year and fetches that day's summary: poster avatar, nickname, picture
 * count and address. initAlbum parses the intent extras into picBeans and picUrls, sets up the
 * pager and its page listener, then requests the summary for the starting picture. Each page
 * change repeats the header update and the request. postId and date follow the selected page and
 * feed the two click targets, which open the day's photo list or the post. Only one summary
 * request is kept in disposable; a page change cancels the pending one, and onDestroy cancels
 * whatever remains.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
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
import com.draratra.app.bean.find.PhotoAlbumBean;
import com.draratra.app.bean.find.PicDayBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.PhotoPreviewAdapter;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.datepicker.DateUtils;
import com.jaeger.library.StatusBarUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    HackyViewPager viewPager;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.civ_head_img)
    CircleImageView civ_head_img;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_address)
    TextView tv_address;

    /**
     * Picture URLs in the same order as picBeans, so one pager position indexes both lists.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * Stays the empty list when no "imageInfoList" extra is given, and then the size check in
     * initAlbum skips all pager setup.
     */
    List<PhotoAlbumBean.PicBean> picBeans = new ArrayList<>();

    /**
     * Starting pager position from the "currentItem" extra, default 0. It is used directly with
     * get(), so it must be a valid index into picBeans.
     */
    private int currentIndex;
    /**
     * Post id of the picture on screen, used by the go-to-post button.
     */
    private String postId;
    /**
     * Date string of the picture on screen. It is set only when that picture has a non-empty date,
     * and is left unchanged otherwise.
     */
    private String date;
    private PhotoPreviewAdapter adapter;

    /**
     * Views are bound before initAlbum so the pager and text views exist when it fills them. The
     * status bar is made translucent over the image and switched to light mode.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);
        initAlbum();
    }

    /**
     * Underlines the address, reads the extras, builds the URL list, fills the header for the
     * starting picture, wires the pager and sends the first summary request. An empty list shows
     * nothing.
     */
    private void initAlbum() {
        //给TextView画一条下划线
        tv_address.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        //抗锯齿
        tv_address.getPaint().setAntiAlias(true);

        currentIndex = getIntent().getIntExtra("currentItem", 0);
        String picListStr = getIntent().getStringExtra("imageInfoList");
        if (!TextUtils.isEmpty(picListStr)) {
            picBeans = JSON.parseArray(picListStr, PhotoAlbumBean.PicBean.class);
        }
        if (picBeans != null && picBeans.size() > 0) {
            for (PhotoAlbumBean.PicBean b : picBeans) {
                picUrls.add(b.getPic());
            }
            // The starting picture's header is filled by hand here, because setCurrentItem runs
            // before the listener is added and so does not reach onPageSelected.
            postId = picBeans.get(currentIndex).getPostId();
            if (!TextUtils.isEmpty(picBeans.get(currentIndex).getDate())) {
                tv_day.setText(DateUtils.getDayOfMonthText(picBeans.get(currentIndex).getDate()));
                tv_date.setText(com.draratra.app.utils.DateUtils.formatYearMonth(picBeans.get(currentIndex).getDate()));
                date = picBeans.get(currentIndex).getDate();
            }
            adapter = new PhotoPreviewAdapter(this, picUrls);
            viewPager.setAdapter(adapter);
            // Called before addOnPageChangeListener, so moving to the start index does not trigger
            // onPageSelected.
            viewPager.setCurrentItem(currentIndex);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Repeats the start-up steps for the new position, so the header, postId, date
                    // and summary follow the visible picture.
                    postId = picBeans.get(position).getPostId();
                    if (!TextUtils.isEmpty(picBeans.get(position).getDate())) {
                        tv_day.setText(DateUtils.getDayOfMonthText(picBeans.get(position).getDate()));
                        tv_date.setText(com.draratra.app.utils.DateUtils.formatYearMonth(picBeans.get(position).getDate()));
                        date = picBeans.get(position).getDate();
                    }
                    // Cancels a still-pending summary for the page just left, so a late reply
                    // cannot overwrite the new page's header.
                    if (disposable != null && !disposable.isDisposed()) {
                        disposable.dispose();
                    }
                    loadPicDay(picBeans.get(position).getDate(), picBeans.get(position).getPostId());
                }

                // These two overrides only call through to the base class and add nothing.
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
            // First summary request, for the starting picture.
            loadPicDay(picBeans.get(currentIndex).getDate(), picBeans.get(currentIndex).getPostId());
        }
    }

    /**
     * Handle of the latest summary request. Each loadPicDay call overwrites it.
     */
    Disposable disposable;

    /**
     * Asks the server for the summary of the given date and post. The subscription is stored so a
     * page change or onDestroy can cancel it. Errors are only printed.
     */
    private void loadPicDay(String date, String postId) {
        disposable = RetrofitHelper.create(VideoServer.class)
                .selectPicDay(date, postId)
                .subscribe(
                        this::showPicDay
                        , Throwable::printStackTrace
                );
    }

    /**
     * A null response or null data leaves the previous summary on screen. The count reads "共N图",
     * so a count of 12 shows "共12图". The address row is hidden when the address is empty.
     */
    private void showPicDay(HttpBean<PicDayBean> picDayBeanHttpBean) throws Exception {
        if (picDayBeanHttpBean == null || picDayBeanHttpBean.getData() == null) {
            return;
        }
        PicDayBean bean = picDayBeanHttpBean.getData();
        ImageUtils.loadImage(civ_head_img, bean.getHeadUrl());
        tv_count.setText("共" + bean.getCount() + "图");
        tv_name.setText(bean.getNickName());
        if (!TextUtils.isEmpty(bean.getAddress())) {
            tv_address.setVisibility(View.VISIBLE);
            tv_address.setText(bean.getAddress());
        } else {
            tv_address.setVisibility(View.GONE);
        }

    }


    /**
     * The count label opens the day's photo list only once a date is known, and passes the current
     * date and postId. The post button needs a non-empty postId.
     */
    @OnClick({R.id.back, R.id.tv_count, R.id.tv_go_post})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_count:
                if (!TextUtils.isEmpty(date)) {
                    Intent intent = new Intent(PhotoAlbumActivity.this, DayPhotoListActivity.class);
                    intent.putExtra("date", date);
                    intent.putExtra("postId", postId);
                    startActivity(intent);
                }
                break;
            case R.id.tv_go_post:
                if (!TextUtils.isEmpty(postId)) {
                    PostDetailActivity.start(this, postId);
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending summary so its callback does not update views of this finished
        // screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
