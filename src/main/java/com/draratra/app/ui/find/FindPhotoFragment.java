/*
 * Shows a four-column grid of photo thumbnails loaded from the server's findPic call and opens
 * FindPhotoActivity for the tapped photo. onCreateView binds the views and builds the adapter, so
 * photoAdapter exists before onResume starts a load. Each reply replaces the adapter's items with
 * the records of the returned page. The unbinder from onCreateView is released in onDestroyView.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.com.codbking.views.listview.api.RecyclerViewE;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.PhotoBean;
import com.draratra.app.net.server.VideoServer;

public class FindPhotoFragment extends Fragment {
    @BindView(R.id.list)
    RecyclerViewE list;

    private PhotoAdapter photoAdapter;
    Unbinder unbinder;


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the photo screen fetches the list again.
        loadPhotos();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.find_photo_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupList();
        return view;
    }

    private void loadPhotos() {
        // The subscription is not kept, so it is never cancelled; errors are only printed.
        RetrofitHelper.create(VideoServer.class).findPic().
                subscribe(bean -> showPhotos(bean), Throwable::printStackTrace);
    }

    private void showPhotos(HttpBean bean) throws Exception {
        // Data is cast to HttpPage and its records replace the current items rather than being
        // appended.
        photoAdapter.setItems(((HttpPage) bean.getData()).records);
    }

    private void setupList() {
        list.getListView().setLayoutManager(new GridLayoutManager(getContext(), 4));
        photoAdapter = new PhotoAdapter();
        list.setAdapter(photoAdapter);
        // Gap of 8 dp, converted to pixels before use.
        list.getListView().addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(8), 1));

        photoAdapter.setOnItemClickListener((view, photoBean, position) -> onItemClicked(view, photoBean, position));
    }

    private void onItemClicked(View view, PhotoBean bean, int position) {
        // Concatenating with an empty string turns the post id into the text form that
        // FindPhotoActivity.start expects.
        FindPhotoActivity.start(getContext(), bean.getPic(), bean.getPostId() + "");

    }


    private class PhotoAdapter extends RecyclerAdapter<PhotoBean> {

        @Override
        public void convert(RecyclerViewHolder holder, PhotoBean item, int position, int layoutId) {
            // Loads the photo's URL into the cell's imgeIv view.
            holder.loadImage(R.id.imgeIv, item.getPic());
        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.find_photo_grid;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bindings made in onCreateView; unbind works once per binding.
        unbinder.unbind();
    }
}
