/*
 * Lists picture groups by month, one row per group, showing the group's month, year and pictures.
 * The row at adapter position zero shows up to three pictures in a fixed header and puts the rest
 * into a nested three-column grid backed by DayPhotoAdapter. Every other row puts all its pictures
 * into that grid. Tapping a grid cell opens PhotoAlbumActivity with the whole group's picture list
 * as JSON and the index of the tapped picture in that list. Taps on the three header images go
 * instead to the adapter's item-child click listener.
 */
package com.draratra.app.ui.find.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.bean.find.PhotoAlbumBean;
import com.draratra.app.ui.find.PhotoAlbumActivity;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.views.datepicker.DateUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumAdapter extends BaseQuickAdapter<PhotoAlbumBean, BaseViewHolder> {

    private Context context;

    public PhotoAlbumAdapter(int layoutResId, List<PhotoAlbumBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, PhotoAlbumBean item) {
        convertAlbum(helper, item);
    }

    protected void convertAlbum(BaseViewHolder holder, PhotoAlbumBean item) {

        View v_line = holder.getView(R.id.v_line);
        TextView tv_month = holder.getView(R.id.tv_month);
        TextView tv_year = holder.getView(R.id.tv_year);
        ImageView iv_img_l = holder.getView(R.id.iv_img_l);
        // Registering the three header images as child click targets sends their taps to the
        // listener set with setOnItemChildClickListener, not to the nested grid's handler.
        holder.addOnClickListener(R.id.iv_img_l);
        ImageView iv_img2 = holder.getView(R.id.iv_img2);
        holder.addOnClickListener(R.id.iv_img2);
        ImageView iv_img3 = holder.getView(R.id.iv_img3);
        holder.addOnClickListener(R.id.iv_img3);
        TextView tv_day1 = holder.getView(R.id.tv_day1);
        TextView tv_day2 = holder.getView(R.id.tv_day2);
        TextView tv_day3 = holder.getView(R.id.tv_day3);
        LinearLayout ll_title = holder.getView(R.id.ll_title);
        tv_month.setText(item.getMonth());
        tv_year.setText("月" + item.getYear());

        // Collects the pictures the nested grid will show. It stays empty when everything fits in
        // the header, and the grid is then hidden below.
        List<PhotoAlbumBean.PicBean> data = new ArrayList<>();
        final List<PhotoAlbumBean.PicBean> pics = item.getPic();

        // Position zero is the top row. It hides the connecting line above it and is the only row
        // that uses the three-image header.
        if (holder.getAdapterPosition() == 0) {
            v_line.setVisibility(View.INVISIBLE);
            if (pics != null && pics.size() > 0) {
                ll_title.setVisibility(View.VISIBLE);

                // With more than three pictures, the header takes indexes 0 to 2 and the grid gets
                // the rest. For example, seven pictures put three in the header and four in the
                // grid.
                if (pics.size() > 3) {
                    ImageUtils.loadImage(iv_img_l, pics.get(0).getPic());
                    ImageUtils.loadImage(iv_img2, pics.get(1).getPic());
                    ImageUtils.loadImage(iv_img3, pics.get(2).getPic());
                    if (!TextUtils.isEmpty(pics.get(0).getDate())) {
                        tv_day1.setText(DateUtils.getDayOfMonthText(pics.get(0).getDate()));
                    }
                    if (!TextUtils.isEmpty(pics.get(1).getDate())) {
                        tv_day2.setText(DateUtils.getDayOfMonthText(pics.get(1).getDate()));
                    }
                    if (!TextUtils.isEmpty(pics.get(2).getDate())) {
                        tv_day3.setText(DateUtils.getDayOfMonthText(pics.get(2).getDate()));
                    }

                    iv_img2.setVisibility(View.VISIBLE);
                    iv_img3.setVisibility(View.VISIBLE);

                    for (int i = 3; i < pics.size(); i++) {
                        data.add(pics.get(i));
                    }
                } else {
                    // With three or fewer pictures, they all go in the header and the grid stays
                    // empty. Header slots with no picture are made invisible rather than gone, so
                    // they still take up their space in the layout.
                    switch (pics.size()) {
                        case 3:
                            if (!TextUtils.isEmpty(pics.get(0).getDate())) {
                                tv_day1.setText(DateUtils.getDayOfMonthText(pics.get(0).getDate()));
                            }
                            if (!TextUtils.isEmpty(pics.get(1).getDate())) {
                                tv_day2.setText(DateUtils.getDayOfMonthText(pics.get(1).getDate()));
                            }
                            if (!TextUtils.isEmpty(pics.get(2).getDate())) {
                                tv_day3.setText(DateUtils.getDayOfMonthText(pics.get(2).getDate()));
                            }
                            ImageUtils.loadImage(iv_img_l, pics.get(0).getPic());
                            ImageUtils.loadImage(iv_img2, pics.get(1).getPic());
                            ImageUtils.loadImage(iv_img3, pics.get(2).getPic());

                            iv_img2.setVisibility(View.VISIBLE);
                            iv_img3.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ImageUtils.loadImage(iv_img_l, pics.get(0).getPic());
                            ImageUtils.loadImage(iv_img2, pics.get(1).getPic());
                            if (!TextUtils.isEmpty(pics.get(0).getDate())) {
                                tv_day1.setText(DateUtils.getDayOfMonthText(pics.get(0).getDate()));
                            }
                            if (!TextUtils.isEmpty(pics.get(1).getDate())) {
                                tv_day2.setText(DateUtils.getDayOfMonthText(pics.get(1).getDate()));
                            }

                            iv_img2.setVisibility(View.VISIBLE);
                            iv_img3.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            ImageUtils.loadImage(iv_img_l, pics.get(0).getPic());
                            if (!TextUtils.isEmpty(pics.get(0).getDate())) {
                                tv_day1.setText(DateUtils.getDayOfMonthText(pics.get(0).getDate()));
                            }
                            iv_img2.setVisibility(View.INVISIBLE);
                            iv_img3.setVisibility(View.INVISIBLE);
                            break;
                    }
                }

            } else {
                // A top row with a null or empty list hides the header entirely.
                ll_title.setVisibility(View.GONE);
            }
        } else {
            v_line.setVisibility(View.VISIBLE);
            // Later rows never use the header, so a null or empty list leaves the grid empty and
            // hidden.
            if (pics != null && pics.size() > 0) {
                data.addAll(pics);
            }
            ll_title.setVisibility(View.GONE);
        }

        RecyclerView rv_recycler = holder.getView(R.id.rv_recycler);
        // A fresh DayPhotoAdapter and grid layout manager are set on every bind, so a recycled row
        // shows only the current group's pictures.
        if (data.size() > 0) {
            rv_recycler.setVisibility(View.VISIBLE);
            rv_recycler.setLayoutManager(new GridLayoutManager(context, 3));
            DayPhotoAdapter adapter = new DayPhotoAdapter(data);
            rv_recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                    // The first row shows its first three pictures above the grid
                    Intent intent = new Intent(context, PhotoAlbumActivity.class);
                    // The row position is read at tap time. For example, tapping the first grid
                    // cell of the top row sends index 3, which matches pics.get(3), while on any
                    // other row the same cell sends 0.
                    int rPos = holder.getAdapterPosition() == 0 ? position + 3 : position;
                    intent.putExtra("currentItem", rPos);
                    // The full list is sent, header pictures included, so the index points into
                    // the same list the activity receives.
                    intent.putExtra("imageInfoList", JSON.toJSONString(pics));
                    context.startActivity(intent);
                }
            });
        } else {
            rv_recycler.setVisibility(View.GONE);
        }

    }
}
