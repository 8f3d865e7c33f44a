/*
 * Connects PostDetailActivity's view fields to views found by id under a root view, gives eight of
 * them click handlers, and undoes all of this in unbind. Most fields are plain required lookups.
 * The eight clickable views are each looked up once, cast to the field's type, kept in a private
 * field here, and given a DebouncingOnClickListener that forwards to target.onClickedView. As a
 * result, one activity method receives every click and gets the clicked view as its argument.
 * unbind can succeed only once: it nulls target, then every view field of the activity, and then
 * detaches each saved listener.
 */
package com.draratra.app.ui.grass;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draratra.app.R;
import com.draratra.app.ui.base.DetailFooterView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is null after unbind, which makes a second unbind throw.
     */
    private PostDetailActivity target;

    /**
     * These eight fields keep the clickable views so that unbind can still remove their listeners
     * after the activity's own fields are nulled.
     */
    private View backIvView;
    private View profileImageView;
    private View flowTvView;
    private View shareView;
    private View gBackIvView;
    private View gShareView;
    private View gProfileImageView;
    private View gFlowTvView;

    /**
     * Every lookup is required, so a missing id or a view of another type throws here; the layout
     * must contain every id listed below.
     */
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.bgIv = Utils.findRequiredViewAsType(source, R.id.bgIv, "field 'bgIv'", ImageView.class);
        target.updateDateTv = Utils.findRequiredViewAsType(source, R.id.updateDateTv, "field 'updateDateTv'", TextView.class);
        target.viewsTv = Utils.findRequiredViewAsType(source, R.id.viewsTv, "field 'viewsTv'", TextView.class);
        target.tagList = Utils.findRequiredViewAsType(source, R.id.tagList, "field 'tagList'", RecyclerView.class);
        // Field names and ids differ here: hotCommitList is bound to id listCommit and
        // hotRecommendList to id listRecommend.
        target.hotCommitList = Utils.findRequiredViewAsType(source, R.id.listCommit, "field 'hotCommitList'", RecyclerView.class);
        target.hotRecommendList = Utils.findRequiredViewAsType(source, R.id.listRecommend, "field 'hotRecommendList'", RecyclerView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.footerView = Utils.findRequiredViewAsType(source, R.id.footerView, "field 'footerView'", DetailFooterView.class);
        target.commentCountTv = Utils.findRequiredViewAsType(source, R.id.commentCountTv, "field 'commentCountTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
        target.commentEmptyTv = Utils.findRequiredViewAsType(source, R.id.commentEmptyTv, "field 'commentEmptyTv'", TextView.class);
        target.recommendTitleLayout = Utils.findRequiredViewAsType(source, R.id.recommendTitleLayout, "field 'recommendTitleLayout'", LinearLayout.class);
        target.ll_buy = Utils.findRequiredViewAsType(source, R.id.ll_buy, "field 'll_buy'", LinearLayout.class);
        target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
        target.rv_buy_list = Utils.findRequiredViewAsType(source, R.id.rv_buy_list, "field 'rv_buy_list'", RecyclerView.class);
        // v_line, v_r_line, statusBar and t_statusBar are bound as plain View through
        // findRequiredView, so no type is checked for them.
        target.v_line = Utils.findRequiredView(source, R.id.v_line, "field 'v_line'");
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.v_r_line = Utils.findRequiredView(source, R.id.v_r_line, "field 'v_r_line'");
        target.tv_is_zz = Utils.findRequiredViewAsType(source, R.id.tv_is_zz, "field 'tv_is_zz'", TextView.class);
        target.tv_em_address = Utils.findRequiredViewAsType(source, R.id.tv_em_address, "field 'tv_em_address'", TextView.class);
        target.tv_fy_count = Utils.findRequiredViewAsType(source, R.id.tv_fy_count, "field 'tv_fy_count'", TextView.class);
        target.tv_pm_25 = Utils.findRequiredViewAsType(source, R.id.tv_pm_25, "field 'tv_pm_25'", TextView.class);
        target.tv_pm_10 = Utils.findRequiredViewAsType(source, R.id.tv_pm_10, "field 'tv_pm_10'", TextView.class);
        target.tv_wd = Utils.findRequiredViewAsType(source, R.id.tv_wd, "field 'tv_wd'", TextView.class);
        target.tv_shd = Utils.findRequiredViewAsType(source, R.id.tv_shd, "field 'tv_shd'", TextView.class);
        target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.rl_em = Utils.findRequiredViewAsType(source, R.id.rl_em, "field 'rl_em'", RelativeLayout.class);
        target.tv_pm2_d = Utils.findRequiredViewAsType(source, R.id.tv_pm2_d, "field 'tv_pm2_d'", TextView.class);
        target.tv_pm10_d = Utils.findRequiredViewAsType(source, R.id.tv_pm10_d, "field 'tv_pm10_d'", TextView.class);
        // Shared scratch variable. Each clickable view is found once, with a message naming both
        // the field and the method, and is then cast with castView, so one lookup serves both the
        // field and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.backIv, "field 'backIv' and method 'onClickedView'");
        target.backIv = Utils.castView(view, R.id.backIv, "field 'backIv'", ImageView.class);
        backIvView = view;
        // DebouncingOnClickListener lets one click through, then ignores clicks on any view that
        // uses it until a posted re-enable runs on the main thread, so a double tap reaches
        // onClickedView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click lands in the same handler, and the View argument is what identifies
                // its source.
                target.onClickedView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.profileImage, "field 'profileImage' and method 'onClickedView'");
        target.profileImage = Utils.castView(view, R.id.profileImage, "field 'profileImage'", CircleImageView.class);
        profileImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        // nickNameTv is bound without a listener, unlike profileImage and flowTv around it;
        // g_nickNameTv is bound the same way.
        target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.flowTv, "field 'flowTv' and method 'onClickedView'");
        target.flowTv = Utils.castView(view, R.id.flowTv, "field 'flowTv'", TextView.class);
        flowTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClickedView'");
        target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        // The g_ prefixed views below repeat backIv, share, profileImage, nickNameTv and flowTv
        // under other ids. Each one gets its own field and, where it is clickable, its own saved
        // view and listener.
        target.ll_g_bar = Utils.findRequiredViewAsType(source, R.id.ll_g_bar, "field 'll_g_bar'", LinearLayout.class);
        target.ll_t_bar = Utils.findRequiredViewAsType(source, R.id.ll_t_bar, "field 'll_t_bar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.g_backIv, "field 'g_backIv' and method 'onClickedView'");
        target.g_backIv = Utils.castView(view, R.id.g_backIv, "field 'g_backIv'", ImageView.class);
        gBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.g_share, "field 'g_share' and method 'onClickedView'");
        target.g_share = Utils.castView(view, R.id.g_share, "field 'g_share'", ImageView.class);
        gShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.g_profileImage, "field 'g_profileImage' and method 'onClickedView'");
        target.g_profileImage = Utils.castView(view, R.id.g_profileImage, "field 'g_profileImage'", CircleImageView.class);
        gProfileImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        target.g_nickNameTv = Utils.findRequiredViewAsType(source, R.id.g_nickNameTv, "field 'g_nickNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.g_flowTv, "field 'g_flowTv' and method 'onClickedView'");
        target.g_flowTv = Utils.castView(view, R.id.g_flowTv, "field 'g_flowTv'", TextView.class);
        gFlowTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickedView(v);
            }
        });
        // statusBar and t_statusBar are bound last, as untyped views.
        target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
        target.t_statusBar = Utils.findRequiredView(source, R.id.t_statusBar, "field 't_statusBar'");
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field before anything else means a repeated
        // call hits the check and throws instead of nulling the fields twice.
        PostDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.bgIv = null;
        target.updateDateTv = null;
        target.viewsTv = null;
        target.tagList = null;
        target.hotCommitList = null;
        target.hotRecommendList = null;
        target.nestedScrollView = null;
        target.footerView = null;
        target.commentCountTv = null;
        target.titleTv = null;
        target.commentEmptyTv = null;
        target.recommendTitleLayout = null;
        target.ll_buy = null;
        target.tv_more = null;
        target.rv_buy_list = null;
        target.v_line = null;
        target.tv_location = null;
        target.v_r_line = null;
        target.tv_is_zz = null;
        target.tv_em_address = null;
        target.tv_fy_count = null;
        target.tv_pm_25 = null;
        target.tv_pm_10 = null;
        target.tv_wd = null;
        target.tv_shd = null;
        target.tv_year = null;
        target.tv_month = null;
        target.tv_day = null;
        target.tv_xq = null;
        target.tv_time = null;
        target.rl_em = null;
        target.tv_pm2_d = null;
        target.tv_pm10_d = null;
        target.backIv = null;
        target.profileImage = null;
        target.nickNameTv = null;
        target.flowTv = null;
        target.share = null;
        target.ll_g_bar = null;
        target.ll_t_bar = null;
        target.g_backIv = null;
        target.g_share = null;
        target.g_profileImage = null;
        target.g_nickNameTv = null;
        target.g_flowTv = null;
        target.statusBar = null;
        target.t_statusBar = null;

        // Each anonymous listener holds the activity as target, so detaching them leaves the
        // clicked views with no reference to it; this runs after the saved views were filled in by
        // the constructor, which it relies on.
        backIvView.setOnClickListener(null);
        backIvView = null;
        profileImageView.setOnClickListener(null);
        profileImageView = null;
        flowTvView.setOnClickListener(null);
        flowTvView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        gBackIvView.setOnClickListener(null);
        gBackIvView = null;
        gShareView.setOnClickListener(null);
        gShareView = null;
        gProfileImageView.setOnClickListener(null);
        gProfileImageView = null;
        gFlowTvView.setOnClickListener(null);
        gFlowTvView = null;
    }
}
