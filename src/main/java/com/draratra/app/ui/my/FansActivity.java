/*
 * Shows a paged list of users in one of two modes, chosen by the integer "type" extra that start
 * passes in. Mode 1 is one mode and any other value is the other. onCreate binds the views and
 * sets the title, empty-state text and image per mode. It then wires a FansAdapter into the
 * MorePageRecyclerView. Page loads call selectFansAttention with the same type, and each row's
 * follow button calls focus(id) and then rewrites that row's isAllAttention code locally and
 * redraws. Tapping a row opens that user's profile, and every request's Disposable is handed to
 * BaseActivity's addDisposable.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.TitleBar;
import android.com.codbking.views.listview.api.MorePageRecyclerView;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draratra.app.R;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.FansBean;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.ui.my.adapter.FansAdapter;
import com.draratra.app.ui.profile.ProfileActivity;
import com.draratra.app.utils.ToastUtils2;

import io.reactivex.disposables.Disposable;

public class FansActivity extends BaseActivity {

  @BindView(R.id.titleBar)
  TitleBar titleBar;
  @BindView(R.id.list)
  MorePageRecyclerView list;

  private FansAdapter adapter;

  /**
   * Read once in onCreate and defaults to 1; the same value picks the title, the adapter's mode,
   * the follow-state rules and the server query.
   */
  private int type;


  public static void start(Context context, int type) {
    Intent intent = new Intent(context, FansActivity.class);
    intent.putExtra("type", type);
    context.startActivity(intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_fans);
    ButterKnife.bind(this);
    type = getIntent().getIntExtra("type", 1);
    if (type == 1) {
      titleBar.setTitle("\u7c89\u4e1d");
      list.setEmptyText("\u60a8\u8fd8\u6ca1\u6709\u7c89\u4e1d\n\u5feb\u53d1\u5e03\u6e38\u8bb0\u8ba9\u4eba\u770b\u5230\u4f60\u5427\uff5e");
      list.setEmptyImage(R.drawable.ic_no_fans);
    } else {
      titleBar.setTitle("\u5173\u6ce8");
      list.setEmptyText("\u60a8\u8fd8\u6ca1\u6709\u5173\u6ce8\u4efb\u4f55\u4eba");
      list.setEmptyImage(R.drawable.ic_no_gz);
    }
    adapter = new FansAdapter(type, this);
    list.setAdapter(adapter);
    list.getListView().setLayoutManager(new LinearLayoutManager(this));

    adapter.setOnItemClickListener((itemView, item, position) -> openProfile(itemView, item, position));
    adapter.setOnFocusListener(new FansAdapter.OnFocusListener() {
      @Override
      public void onFollow(String id, int position) {
        // Captured from the row's code before the request is sent; only the type 1 branch uses it.
        boolean isFollow = "1".equals(adapter.getData().get(position).getIsAllAttention());

        Disposable observable = RetrofitHelper.create(FansActivity.this, UserServer.class).focus(id).subscribe(stringHttpBean -> {

          // In mode 1 the code just toggles between "1" and "0", based on the state read before
          // the request.
          if (type == 1) {
            //粉丝界面的关注
            if (isFollow) {
              ToastUtils2.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
              adapter.getData().get(position).setIsAllAttention("0");
            } else {
              ToastUtils2.showToast("\u5173\u6ce8\u6210\u529f");
              adapter.getData().get(position).setIsAllAttention("1");
            }
          } else {
            // In the other mode the code cycles through four values: "0" becomes "2", "1" becomes
            // "3", "3" becomes "1", and anything else, "2" included, becomes "0". Example: a row
            // at "1" becomes "3" after one tap and "1" again after a second.
            switch (adapter.getData().get(position).getIsAllAttention()) {
              case "0":
                ToastUtils2.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                adapter.getData().get(position).setIsAllAttention("2");
                break;
              case "1":
                ToastUtils2.showToast("\u53d6\u6d88\u5173\u6ce8\u6210\u529f");
                adapter.getData().get(position).setIsAllAttention("3");
                break;
              case "3":
                ToastUtils2.showToast("\u5173\u6ce8\u6210\u529f");
                adapter.getData().get(position).setIsAllAttention("1");
                break;
              default:
                ToastUtils2.showToast("\u5173\u6ce8\u6210\u529f");
                adapter.getData().get(position).setIsAllAttention("0");
                break;
            }
          }
          // The whole list is redrawn rather than just the changed row.
          adapter.notifyDataSetChanged();

        }, throwable -> {
          // On failure only the error message is shown; the row's code is left as it was.
          ToastUtils2.showToast(throwable.getMessage());
        });
        addDisposable(observable);

      }
    });

    // The list calls this with a page index and size. Rows are placed by updateItems at that
    // index, and the server's total count is handed to the list's callback. On failure
    // onLoadFinished(false) ends the load without adding rows.
    list.setOnLoadListerner((index, size, callback) -> {
      Disposable observable = RetrofitHelper.create(UserServer.class).selectFansAttention(index, size, type)
          .subscribe(stringHttpBean -> {
            adapter.updateItems(index, stringHttpBean.getData().records);
            callback.onLoadSuccess(stringHttpBean.getData().total);
          }, throwable -> {
            callback.onLoadFinished(false);
          });

      addDisposable(observable);
    });
  }

  private void openProfile(View itemView, FansBean item, int position) {
    // The ids are concatenated with an empty string so they are passed as strings whatever their
    // field type; the trailing 1 is passed as is.
    ProfileActivity.start(this, item.getId()+"", item.getDraratraId()+"", 1);
  }


}
