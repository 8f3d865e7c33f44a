/*
 * Connects DefaultMapListFragment to its layout. The constructor looks up five required views by
 * id, casts them into the fragment's fields and routes taps on tv_daka to onClickView; unbind
 * reverses all of it. unbind may run only once, because a second call finds target null and
 * throws.
 */
package com.draratra.app.ui.clockin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.views.SearchEditView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DefaultMapListFragment_ViewBinding implements Unbinder {
  private DefaultMapListFragment target;

  private View tvDakaView;

  public DefaultMapListFragment_ViewBinding(final DefaultMapListFragment target, View source) {
    this.target = target;

    View view;
    target.srl_refresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srl_refresh'", SmartRefreshLayout.class);
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", SwipeRecyclerView.class);
    target.searchBox = Utils.findRequiredViewAsType(source, R.id.searchBox, "field 'searchBox'", SearchEditView.class);
    target.fl_emptyLayout = Utils.findRequiredViewAsType(source, R.id.fl_emptyLayout, "field 'fl_emptyLayout'", FrameLayout.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daka, "method 'onClickView'");
    tvDakaView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // is less likely to open the clock-in screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DefaultMapListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srl_refresh = null;
    target.rv_list = null;
    target.searchBox = null;
    target.fl_emptyLayout = null;
    target.tv_text = null;

    // The listener is cleared so the view no longer calls into the fragment after unbinding.
    tvDakaView.setOnClickListener(null);
    tvDakaView = null;
  }
}
