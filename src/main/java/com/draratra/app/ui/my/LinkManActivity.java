/*
 * Shows the user's contacts in a list and, when opened in select mode, lets the user tick contacts
 * and return them to the caller. onCreate registers with EventBus, reads the intent flags in
 * initView, then loadContacts fetches the list and onContactsLoaded fills linkMen, which the
 * adapter shares, and redraws it. In select mode, row taps flip each bean's select flag, and the
 * ok button posts the ticked beans on EventBus and finishes. A LinkManRefreshEvent, received until
 * onDestroy unregisters, triggers another load.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.com.codbking.base.recycler.DivideDecoration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.LinkManRefreshEvent;
import com.draratra.app.bean.my.RealNameBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.RealNameServer;
import com.draratra.app.ui.my.adapter.LinkManAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LinkManActivity extends BaseActivity {

    @BindView(R.id.rv_address_list)
    RecyclerView rv_address_list;
    @BindView(R.id.ok)
    TextView ok;
    /**
     * Backing list shared with the adapter; it is refilled in place with clear and addAll so the
     * adapter keeps seeing the same list object.
     */
    List<RealNameBean> linkMen = new ArrayList<>();
    LinkManAdapter adapter;
    /**
     * Read from the "isSelect" intent extra; it controls the ok button, the adapter's mode and
     * whether row taps toggle selection.
     */
    private boolean selectMode;
    /**
     * Replaced in initView by the "ids" intent extra, so it can be null; onContactsLoaded checks
     * for null before using it.
     */
    ArrayList<Integer> selectedIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_link_man);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initView();
        loadContacts();
    }

    private void initView() {
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        selectedIds = getIntent().getIntegerArrayListExtra("ids");
        if (selectMode)
            ok.setVisibility(View.VISIBLE);
        else
            ok.setVisibility(View.GONE);

        adapter = new LinkManAdapter(R.layout.item_link_man, linkMen, selectMode);
        adapter.setEmptyView(createEmptyView());
        rv_address_list.setLayoutManager(new LinearLayoutManager(this));
        rv_address_list.addItemDecoration(new DivideDecoration(this, 0));
        rv_address_list.setAdapter(adapter);
        // A click on a child view inside a row opens the editor for that row's contact.
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Outside select mode a row tap does nothing; inside it the tap flips the bean's
                // flag and a full notify redraws the ticks.
                if (LinkManActivity.this.selectMode) {
                    boolean select = LinkManActivity.this.linkMen.get(i).isSelect();
                    LinkManActivity.this.linkMen.get(i).setSelect(!select);
                    LinkManActivity.this.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's id, true and the bean itself; the add button passes -1, false and null
        // instead.
        EditLinkManActivity.start(this, linkMen.get(position).getId(), true,linkMen.get(position));
    }

    private void loadContacts() {
        HashMap<String, Object> map = new HashMap<>();
        // Asks for page 1 with a page size of 999, so up to 999 contacts arrive in one request and
        // no further pages are ever fetched.
        map.put("current", 1);
        map.put("size", 999);
        addDisposable(RetrofitHelper.create(RealNameServer.class).getContacts(map).subscribe(bean -> {
            onContactsLoaded(bean);
        }, e -> onLoadError(e)));
    }

    private void onContactsLoaded(HttpBean<HttpPage<RealNameBean>> bean) throws Exception {
        // Clearing first makes a reload replace rows instead of appending; a null or empty
        // response leaves the list empty, so the adapter's empty view shows.
        linkMen.clear();
        if (bean != null && bean.getData() != null && bean.getData().records != null && bean.getData().records.size() > 0) {
            List<RealNameBean> records = bean.getData().records;
            // Pre-ticks rows whose id is in selectedIds: with ids [3, 7] and records with ids 3
            // and 5, only record 3 is marked selected.
            if (selectMode&&selectedIds != null && selectedIds.size() > 0) {
                for (RealNameBean realNameBean : records) {
                    for (Integer selectedId : selectedIds) {
                        if (selectedId.intValue()==realNameBean.getId()) {
                            realNameBean.setSelect(true);
                        }
                    }
                }
            }
            linkMen.addAll(records);
        }
        adapter.notifyDataSetChanged();
    }

    private static void onLoadError(Throwable e) throws Exception {
        e.printStackTrace();
        ToastUtils2.showToast(e.getMessage());
    }

    @OnClick({R.id.ok, R.id.tv_add_link_man, R.id.backIv})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_link_man:
                EditLinkManActivity.start(this, -1, false,null);
                break;
            case R.id.ok:
                // Gathers the ticked beans; if none are ticked, a toast is shown and the screen
                // stays open, otherwise the list is posted and the activity closes.
                List<RealNameBean> list = new ArrayList<>();
                for (RealNameBean linkMan : linkMen) {
                    if (linkMan.isSelect()) {
                        list.add(linkMan);
                    }
                }
                if (list.size() == 0) {
                    ToastUtils2.showToast("您还未选择投保人");
                    return;
                }
                EventBus.getDefault().post(list);
                finish();
                break;
            case R.id.backIv:
                finish();
                break;
        }
    }

    @Subscribe
    public void linkRefresh(LinkManRefreshEvent event) {
        if (event != null)
            loadContacts();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the destroyed activity gets no more events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 创建一个 empty view
     */
    private View createEmptyView() {
        // Inflated without a parent; the adapter attaches it when the list has no rows.
        View viewGroup = LayoutInflater.from(this).inflate(R.layout.home_empty_view, null);
        ImageView imageView = viewGroup.findViewById(R.id.emptyIv);
        imageView.setImageResource(R.drawable.ic_no_content);
        TextView textView = viewGroup.findViewById(R.id.tv_text);
        textView.setText("暂无联系人");
        return viewGroup;
    }
}
