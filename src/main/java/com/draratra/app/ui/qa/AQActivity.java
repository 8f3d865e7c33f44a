/*
 * Shows a question-and-answer screen with a banner carousel at the top and a three-tab pager
 * below, plus back and search buttons. onCreate binds the views, styles the status bar, builds the
 * pager, starts an async request for the banner list, and then installs the banner listeners. Each
 * banner item gets its image URL from getPictureUrl, and tapping an item opens the post detail
 * screen for that item. Every step after ButterKnife.bind reads the bound view fields, so binding
 * has to happen first.
 */
package com.draratra.app.ui.qa;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.views.ad.AdViewPager;
import android.com.codbking.views.viewpager.LPageLayout;
import android.com.codbking.views.viewpager.LViewPager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.NewsBean;
import com.draratra.app.net.server.QuestionServer;
import com.draratra.app.ui.grass.PostDetailActivity;
import com.draratra.app.ui.home.SearchActivity;
import com.draratra.app.ui.qa.fragment.QaFragment;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class AQActivity extends BaseActivity {


    @BindView(R.id.adView)
    AdViewPager adView;
    @BindView(R.id.pageTitle)
    LPageLayout pageTitle;
    @BindView(R.id.pager)
    LViewPager pager;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;


    /**
     * Starts the screen with no extras, so nothing has to be set up in the Intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AQActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aq_activity);
        // Fills adView, pageTitle, pager and linearLayout; initPager and bindListeners would
        // dereference null fields if they ran before this call.
        ButterKnife.bind(this);

        // Passes alpha 0 and no offset view, so the status bar is fully transparent over the top
        // of the layout; setLightMode then switches the status bar icons to a style suited to a
        // light background.
        StatusBarUtil.setTranslucentForImageView(this, 0, null);
        StatusBarUtil.setLightMode(this);


        initPager();
        loadSpecialList();

        bindListeners();
    }

    private void bindListeners() {
        // The banner calls this for each data item to find which image to show.
        adView.setOnBindDataListener(obj -> getPictureUrl(obj));
        adView.setOnItemClickListener((viewPager, obj, i) ->
                this.onAdItemClick(viewPager, obj, i));


    }

    /**
     * Any failure returns "" instead of throwing, so a malformed item does not crash the banner.
     * This covers an object that is not a NewsBean, a null DTO or pictures list, and an empty
     * list. For example, an item whose pictures list is empty hits IndexOutOfBounds and yields "".
     */
    private static String getPictureUrl(Object obj) {
        try {
            return ((NewsBean) obj).postAndQuestionDto.pictures.get(0).url;
        } catch (Exception e) {
            return "";
        }
    }

    private void onAdItemClick(ViewPager viewPager, Object obj, int i) {
        // Casts the item back to NewsBean and opens its detail by postAndQuestionid.
        PostDetailActivity.start(this,((NewsBean) obj).postAndQuestionid);
    }

    private void loadSpecialList() {
        // Requests the special list with arguments 1 and 20. Errors are only printed, so the
        // banner stays empty.
        RetrofitHelper.create(QuestionServer.class)
                .getSpecialList(1, 20)
                .subscribe(bean -> this.onSpecialListLoaded(bean), Throwable::printStackTrace);
    }

    private void onSpecialListLoaded(HttpBean bean) throws Exception {
        // The payload is cast unchecked to a list of NewsBean; an element of any other type is
        // caught later in getPictureUrl.
        adView.setData(((List<NewsBean>) bean.getData()), "");
    }


    private void initPager() {
        // Links the title strip to the pager before any fragments are added. The fragments are
        // created with indexes 0, 1 and 2 and only take effect when commit() runs.
        pageTitle.setViewPager(pager);
        pager.addFragment(QaFragment.newInstance(0));
        pager.addFragment(QaFragment.newInstance(1));
        pager.addFragment(QaFragment.newInstance(2));
        pager.commit();
    }

    /**
     * Both buttons share this handler; ids other than the two cases are ignored.
     */
    @OnClick({R.id.back, R.id.serach})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.serach:
                SearchActivity.start(this);
                break;
        }
    }
}
