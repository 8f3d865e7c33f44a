/*
 * Shows a four-column grid of 30 cells with a 2 dp gap, each inflated from find_photo_date_grid.
 * The adapter's count is fixed and convert binds nothing, so every cell shows its layout as
 * inflated, with no data from the adapter's item list.
 */
package com.draratra.app.ui.find;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.GridSpaceItemDecoration;
import android.com.codbking.base.recycler.RecyclerAdapter;
import android.com.codbking.base.recycler.RecyclerViewHolder;
import android.com.codbking.util.ViewUtils;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;

public class FindPhotoDateActivity extends BaseActivity {

    @BindView(R.id.list)
    RecyclerView list;


    public static void start(Context context) {
        Intent intent = new Intent(context, FindPhotoDateActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_photo_date_activity);
        ButterKnife.bind(this);
        setupList();
    }

    private void setupList() {
        // Four columns over 30 cells gives 8 rows, the last with 2 cells.
        list.setLayoutManager(new GridLayoutManager(this, 4));
        DateAdapter adapter = new DateAdapter();
        list.setAdapter(adapter);
        // The 2 dp gap is converted to pixels for the current screen density before being handed
        // to the decoration.
        list.addItemDecoration(new GridSpaceItemDecoration(ViewUtils.dpToPx(2)));

        adapter.setOnItemClickListener((view, o, position) -> onItemClicked(view, o, position));
    }

    private static void onItemClicked(View view, Object o, int position) {
    }


    private class DateAdapter extends RecyclerAdapter<String> {

        @Override
        public int getItemCount() {
            // Fixed at 30 regardless of how many items the adapter holds.
            return 30;
        }


        @Override
        public void convert(RecyclerViewHolder holder, String item, int position, int layoutId) {

        }

        @Override
        public int getLayoutId(int position) {
            return R.layout.find_photo_date_grid;
        }
    }
}
