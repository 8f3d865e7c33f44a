/*
 * Shows a pull-to-refresh list of photo albums from the server and opens PhotoAlbumActivity on a
 * tapped picture. onCreateView binds the views, configures the list and refresh layout in
 * initViews, and then loads data; a pull repeats the same load. Each result replaces the whole
 * photoAlbums list, which the adapter reads, and both success and failure end the refresh
 * animation. A tap on one of a row's first three image slots becomes a start index plus that row's
 * pictures as JSON, sent as "currentItem" and "imageInfoList".
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.bean.find.PhotoAlbumBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.VideoServer;
import com.draratra.app.ui.find.adapter.PhotoAlbumAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.CZDefaultFooter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PhotoAlbumFragment extends BaseFragment {

    @BindView(R.id.rv_list_p)
    RecyclerView rv_list_p;
    @BindView(R.id.refreshLayout_p)
    SmartRefreshLayout refreshLayout_p;

    PhotoAlbumAdapter adapter;
    Unbinder unbinder;
    /**
     * Shared with the adapter, so it is cleared and refilled in place rather than reassigned.
     */
    List<PhotoAlbumBean> photoAlbums = new ArrayList<>();

    /**
     * Uses an empty arguments bundle, because the fragment takes no parameters.
     */
    public static PhotoAlbumFragment newInstance() {
        Bundle args = new Bundle();
        PhotoAlbumFragment fragment = new PhotoAlbumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.find_photo_a_fragment, container, false);
        unbinder = ButterKnife.bind(this, root);
        initViews();
        loadData();
        return root;
    }

    private void initViews() {
        // Load-more is switched off, so only pull-to-refresh is active. The footer and the
        // auto-load setting matter only if load-more is enabled later.
        refreshLayout_p.setRefreshFooter(new CZDefaultFooter(getActivity()));
        refreshLayout_p.setRefreshHeader(new MaterialHeader(getActivity()).setColorSchemeColors(getResources().getColor(R.color.textPrimary)));
        refreshLayout_p.setEnableAutoLoadMore(true);
        refreshLayout_p.setEnableLoadMore(false);
        rv_list_p.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new PhotoAlbumAdapter(R.layout.item_photo_album, photoAlbums, getContext());
        rv_list_p.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // picSize guards the second and third slots. With 2 pictures, iv_img2 maps to 1,
                // while iv_img3 maps to -1 and the tap is ignored. iv_img_l always maps to 0.
                int picSize = photoAlbums.get(position).getPic().size();
                int currentItem = -1;
                switch (view.getId()) {
                    case R.id.iv_img_l:
                        currentItem = 0;
                        break;
                    case R.id.iv_img2:
                        if (picSize > 1) {
                            currentItem = 1;
                        }
                        break;
                    case R.id.iv_img3:
                        if (picSize > 2) {
                            currentItem = 2;
                        }
                        break;
                }
                if (currentItem != -1) {
                    Intent intent = new Intent(getContext(), PhotoAlbumActivity.class);
                    intent.putExtra("currentItem", currentItem);
                    // Only the tapped row's pictures are sent, so the gallery pages through this
                    // album alone.
                    intent.putExtra("imageInfoList", JSON.toJSONString(photoAlbums.get(position).getPic()));
                    getContext().startActivity(intent);
                }
            }
        });
        // A pull runs the same full reload as the first load.
        refreshLayout_p.setOnRefreshListener((OnRefreshListener) layout -> onRefresh(layout));

    }

    private void onRefresh(RefreshLayout layout) {
        loadData();
    }

    /**
     * One request serves the first load and every pull. Its result replaces the list and does not
     * append to it.
     */
    private void loadData() {
        addDisposable(RetrofitHelper.create(VideoServer.class)
                .findPic2()
                .subscribe(
                        this::showPhotoAlbums
                        , e -> showError(e)
                ));
    }

    /**
     * A non-null response clears the list even when its data is null or empty, so an empty reply
     * empties the screen, while a null response keeps the old rows. finishRefresh runs in every
     * case, including the first load.
     */
    private void showPhotoAlbums(HttpBean<List<PhotoAlbumBean>> photoAlbumBeans) throws Exception {
        if (photoAlbumBeans != null) {
            photoAlbums.clear();
            if (photoAlbumBeans.getData() != null && photoAlbumBeans.getData().size() > 0) {
                List<PhotoAlbumBean> beans = photoAlbumBeans.getData();
                photoAlbums.addAll(beans);
            }
        }
        adapter.notifyDataSetChanged();
        refreshLayout_p.finishRefresh();
    }

    /**
     * Keeps the current rows, shows the error message as a toast and stops the refresh spinner.
     */
    private void showError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
        refreshLayout_p.finishRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings so the fields stop pointing at the destroyed view.
        unbinder.unbind();
    }
}
