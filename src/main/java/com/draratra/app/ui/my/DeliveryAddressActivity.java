/*
 * Lists the user's delivery addresses, and the isSelect extra decides whether a row tap just does
 * nothing or chooses that address. The full list is fetched as one page of up to 999 records into
 * the addresses list that the adapter shows. An AddressRefreshEvent on the EventBus triggers a
 * reload, and a long press deletes an entry after confirmation. Picking an address in select mode
 * posts a SelectAddressEvent and closes the screen, and a deletion that leaves the list empty
 * posts an AddressDeleteEvent.
 */
package com.draratra.app.ui.my;

import android.app.AlertDialog;
import android.com.codbking.base.BaseActivity;
import android.content.DialogInterface;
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
import com.draratra.app.bean.order.AddressDeleteEvent;
import com.draratra.app.bean.order.AddressRefreshEvent;
import com.draratra.app.bean.order.SelectAddressEvent;
import com.draratra.app.bean.order.UserAddressBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.ui.my.adapter.DeliveryAddressAdapter;
import com.draratra.app.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DeliveryAddressActivity extends BaseActivity {

    @BindView(R.id.rv_address_list)
    RecyclerView rv_address_list;

    DeliveryAddressAdapter adapter;

    /**
     * The adapter is built over this exact list, so loads and removals change it in place and then
     * notify.
     */
    List<UserAddressBean> addresses = new ArrayList<>();

    /****
     * 是否启用选择模式
     */
    boolean selectMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delivery_address);
        ButterKnife.bind(this);

        // Registered before the first load so refresh events reach addressRefresh. It must stay
        // paired with the unregister in onDestroy, or the bus keeps a reference to the finished
        // activity.
        EventBus.getDefault().register(this);
        initViews();
        loadAddresses("");
    }

    private void initViews() {
        selectMode = getIntent().getBooleanExtra("isSelect", false);
        adapter = new DeliveryAddressAdapter(R.layout.item_delivery_address, addresses);
        // The empty view is shown whenever the list has no items.
        adapter.setEmptyView(createEmptyView());

        rv_address_list.setLayoutManager(new LinearLayoutManager(this));
        rv_address_list.setAdapter(adapter);

        // Child-view clicks open the editor for that row's id with true as the flag, while the add
        // button passes an empty id and false.
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        // Returns true, so the long press is consumed and the ordinary click is not delivered
        // afterwards.
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                AlertDialog.Builder builder = new AlertDialog.Builder(DeliveryAddressActivity.this);
                builder.setMessage("是否删除收货地址？");
                builder.setPositiveButton("确认删除", (di, i) -> deleteAddress(position, di, i));
                builder.setNegativeButton("暂不删除", (di,i) -> cancelDelete(di,i));
                builder.show();
                return true;
            }

            private void deleteAddress(int position, DialogInterface di, int i) {
                // position is captured when the dialog opens, and the id is read from addresses
                // only when deletion is confirmed.
                Disposable disposable = RetrofitHelper.create(OrderServer.class).deleteUseradderss(addresses.get(position).getId())
                        .subscribe(bean -> onDeleteResult(position, bean), throwable -> onDeleteError(throwable));
                addDisposable(disposable);
            }

            private void onDeleteResult(int position, HttpBean bean) throws Exception {
                if (bean != null) {
                    ToastUtils2.showToast("删除地址成功");
                    // BaseQuickAdapter keeps the list passed to its constructor, so remove shrinks
                    // addresses itself and the size check below sees the new count. Example:
                    // deleting the only address leaves size 0 and posts an AddressDeleteEvent.
                    adapter.remove(position);
                    adapter.notifyDataSetChanged();
                    if (addresses.size() == 0) EventBus.getDefault().post(new AddressDeleteEvent("delete"));
                } else {
                    ToastUtils2.showToast("删除地址失败，请重试");
                }
            }

            private void onDeleteError(Throwable throwable) throws Exception {
                throwable.printStackTrace();
                ToastUtils2.showToast(throwable.getMessage());
            }

            private void cancelDelete(DialogInterface di, int i) {
                di.cancel();
            }
        });
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        EditDeliveryAddressActivity.start(this, addresses.get(position).getId(), true);
    }
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (selectMode) {
            UserAddressBean address = addresses.get(position);
            // The parts are joined with no separators; for example, province A, city B, county C
            // and street D give ABCD.
            String add = address.getProvince() + address.getCity() + address.getCounty() + address.getAddress();
            SelectAddressEvent event = new SelectAddressEvent(address.getConsigneeName(), address.getMobile(), add);
            // Posted before finish so the screen that opened this one receives the choice.
            EventBus.getDefault().post(event);
            finish();
        }
    }

    private void loadAddresses(String fromWhere) {
        HashMap<String, Object> params = new HashMap<>();
        // Only one page of up to 999 records is requested, so any addresses beyond that are not
        // shown.
        params.put("current", 1);
        params.put("size", 999);
        addDisposable(RetrofitHelper.create(OrderServer.class).useradderssList(params)
                .subscribe(bean -> onAddressesLoaded(fromWhere, bean), throwable -> onLoadError(throwable)));
    }

    private void onAddressesLoaded(String fromWhere, HttpBean bean) throws Exception {
        // Because the list is cleared first, a null response or empty records leaves an empty list
        // and shows the empty view.
        addresses.clear();
        if (bean != null && bean.getData() != null && ((HttpPage) bean.getData()).records != null && ((HttpPage) bean.getData()).records.size() > 0) {
            List<UserAddressBean> beans = ((HttpPage) bean.getData()).records;
            addresses.addAll(beans);
        }
        adapter.notifyDataSetChanged();
        // Only a reload caused by a delete refresh reports an empty list; an ordinary reload that
        // finds nothing posts no event.
        if ("delete".equals(fromWhere) && addresses.size() == 0) EventBus.getDefault().post(new AddressDeleteEvent("delete"));
    }

    /**
     * On failure the list is left as it was, and only the message is shown.
     */
    private static void onLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    @OnClick({R.id.tv_add_address})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_address:
                EditDeliveryAddressActivity.start(this, "", false);
                break;
        }
    }

    @Subscribe
    public void addressRefresh(AddressRefreshEvent event) {
        // A null event is ignored. Any refresh value other than delete, including null, reloads
        // without the delete flag.
        if (event != null) {
            if ("delete".equals(event.refresh)) {
                loadAddresses("delete");
            } else {
                loadAddresses("");
            }
        }
    }

    private View createEmptyView() {
        View view = LayoutInflater.from(this).inflate(R.layout.home_empty_view, null);
        ImageView emptyIv = view.findViewById(R.id.emptyIv);
        emptyIv.setImageResource(R.drawable.ic_no_content);
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText("暂无收货地址");
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
