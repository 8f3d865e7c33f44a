/*
 * Shopping cart screen: it loads the user's cart from ShoppingCartServer into cartList and lets
 * the user change quantities, pick rows to check out, or switch to an edit mode to pick rows to
 * delete. cartList is shared with ShoppingCartAdapter, and each row bean carries three flags:
 * select for checkout, delete for removal and edit for which mode the row shows. User actions
 * change those flags or the list, then call notifyDataSetChanged and usually updateTotalPrice. One
 * icon, iv_all_select, serves as the select-all mark in both modes, so each mode switch redraws it
 * from isAllSelected or isAllDeleteSelected. The screen also reloads when the EventBus string
 * "SHOPPING_CART_REFRESH" arrives, and it posts "SHOPPING_CART_CLEAR" after a delete.
 */
package com.draratra.app.ui.commodity;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.draratra.app.R;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.HttpPage;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.bean.ShoppingCartBean;
import com.draratra.app.net.server.ShoppingCartServer;
import com.draratra.app.ui.commodity.adapter.ShoppingCartAdapter;
import com.draratra.app.utils.PriceUtils;
import com.draratra.app.utils.ToastUtils2;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseActivity {

    @BindView(R.id.emptyLayout)
    FrameLayout emptyLayout; //空页面
    @BindView(R.id.tv_edit)
    TextView tv_edit; //编辑
    @BindView(R.id.rv_goods)
    RecyclerView rv_goods; //商品列表
    @BindView(R.id.tv_total_price)
    TextView tv_total_price; //总价
    @BindView(R.id.tv_cash)
    TextView tv_cash; //结算
    @BindView(R.id.tv_delete)
    TextView tv_delete; //删除
    @BindView(R.id.ll_price)
    LinearLayout ll_price; //价格
    @BindView(R.id.iv_all_select)
    ImageView iv_all_select; //全选

    ShoppingCartAdapter adapter; //适配器
    /**
     * Increase is only sent while the current count is below this, so 999999 is the highest count
     * this screen requests.
     */
    int maxGoodsNum = 999999; //最多购买数量
    /**
     * Bound to the adapter in initRecyclerView; it is only cleared, refilled or shrunk in place,
     * so the adapter keeps seeing the same list.
     */
    List<ShoppingCartBean> cartList = new ArrayList<>(); //购物车列表


    private boolean isEditMode = false; //是否为编辑模式
    /**
     * Read to choose the select-all icon when leaving edit mode, and to decide which way an
     * ll_select tap flips in normal mode.
     */
    private boolean isAllSelected = true; //是否全选价格
    private boolean isAllDeleteSelected = false; //是否全选删除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        ButterKnife.bind(this);
        // Registered before the first load so a refresh posted while this screen exists reaches
        // activityRefresh; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        initRecyclerView();
        loadCartList();//加载购物车
    }

    //初始化recycler
    private void initRecyclerView() {

        //初始化适配器
        adapter = new ShoppingCartAdapter(R.layout.item_shopping_cart, cartList);

        //初始化列表
        rv_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_goods.setAdapter(adapter);

        //条目点击
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            this.onItemChildClick(adapter, view, position);
        });

        //条目点击
        adapter.setOnItemClickListener((adapter, view, position) -> {

            this.onItemClick(adapter, view, position);
        });
    }

    //条目点击
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        //商品数量
        int goodsNum = cartList.get(position).getGoodsNum();

        switch (view.getId()) {
            case R.id.btnIncrease: //增加数量
                if (goodsNum < maxGoodsNum) {
                    changeGoodsNum(cartList.get(position).getId(), goodsNum + 1, position);
                }
                break;
            case R.id.btnDecrease: //减少数量
                // Decrease is skipped at 1, so this button never sends a count below 1.
                if (goodsNum > 1) {
                    changeGoodsNum(cartList.get(position).getId(), goodsNum - 1, position);
                }
                break;
            // The same checkbox serves both modes: the row's edit flag decides whether it toggles
            // delete or select, and only the matching select-all state is recomputed.
            case R.id.cb_select:
                if (cartList.get(position).isEdit()) { //选择删除
                    cartList.get(position).setDelete(!cartList.get(position).isDelete());
                    updateDeleteAllState();
                } else { //选择到结算
                    cartList.get(position).setSelect(!cartList.get(position).isSelect());
                    updateSelectAllState();
                }
                updateTotalPrice(); //更新总价
                adapter.notifyDataSetChanged();
                break;
        }
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Passes the row's goods id, the literal "3" and 0 to the detail page.
        CommodityDetailActivity.start(this, cartList.get(position).getGoodsId(),"3",0);
    }

    //加载购物车
    private void loadCartList() {
        HashMap<String, Object> parm = new HashMap<>();
        // Asks for page 1 with size 999 in one request; no later pages are fetched, so the cart
        // shows only what that page returns.
        parm.put("current", 1);
        parm.put("size", 999);
        addDisposable(RetrofitHelper.create(ShoppingCartServer.class).myShoppingList(parm).subscribe(httpBean -> {
            showCartList(httpBean);
        }, throwable -> {
            showLoadError(throwable);
        }));
    }

    //显示购物车列表
    private void showCartList(HttpBean httpBean) throws Exception {
        if (httpBean != null && httpBean.getData() != null) {
            // Data is cast to HttpPage. A null records field, like a null body or null data, shows
            // the empty layout and leaves cartList untouched.
            if (((HttpPage) httpBean.getData()).records != null) {
                List<ShoppingCartBean> list = ((HttpPage) httpBean.getData()).records;
                // A non-empty result replaces cartList. An empty one clears cartList and shows the
                // empty layout.
                if (list.size() > 0) {
                    cartList.clear();
                    cartList.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Called after the list is refilled so the total and the count on tv_cash
                    // match the new rows.
                    updateTotalPrice();
                    emptyLayout.setVisibility(View.GONE);
                    tv_edit.setVisibility(View.VISIBLE);
                } else {
                    cartList.clear();
                    adapter.notifyDataSetChanged();
                    updateTotalPrice();
                    emptyLayout.setVisibility(View.VISIBLE);
                    tv_edit.setVisibility(View.GONE);
                }
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
            }
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        }
    }

    /**
     * A failed load keeps whatever rows were already shown; the empty layout appears only when
     * cartList is already empty, as on a failed first load.
     */
    private void showLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());

        if (cartList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            tv_edit.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_edit, R.id.tv_cash, R.id.tv_delete, R.id.ll_select})
    public void onClickedView(View v) {

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_select:
                // The tap flips the flag for the current mode, delete marks in edit mode and
                // checkout selection otherwise, and redraws the shared icon to match.
                if (isEditMode) { //编辑模式
                    if (isAllDeleteSelected) { //全选
                        isAllDeleteSelected = false;
                        setDeleteAll(false);
                        iv_all_select.setImageResource(R.drawable.gray_oval_line);
                    } else {
                        isAllDeleteSelected = true;
                        setDeleteAll(true);
                        iv_all_select.setImageResource(R.drawable.ic_selected);
                    }
                    adapter.notifyDataSetChanged();
                } else { //正常模式
                    if (isAllSelected) {
                        isAllSelected = false;
                        selectAll(false);
                        iv_all_select.setImageResource(R.drawable.gray_oval_line);
                    } else {
                        isAllSelected = true;
                        selectAll(true);
                        iv_all_select.setImageResource(R.drawable.ic_selected);
                    }
                    adapter.notifyDataSetChanged();
                    // Only the normal branch updates the price, since only select flags feed the
                    // total.
                    updateTotalPrice(); //更新总价
                }
                break;
            case R.id.tv_cash: //去结算
                // The selected beans go to WLConfirmOrderActivity as one fastjson string under
                // "goodsListStr", with "isShoppingCart" set to true; with nothing selected only a
                // toast is shown.
                List<ShoppingCartBean> selectedList = getSelectedGoods();
                if (selectedList.size() == 0) {
                    ToastUtils2.showToast("您还未选择商品");
                    return;
                }
                Intent intent = new Intent(this, WLConfirmOrderActivity.class);
                intent.putExtra("goodsListStr", JSON.toJSONString(selectedList));
                intent.putExtra("isShoppingCart",true);
                startActivity(intent);
                break;
            case R.id.tv_delete: //删除
                deleteSelectedGoods();
                break;
            case R.id.tv_edit: //编辑
                // The branch is chosen by the label text, so "编辑" and "完成" here must match the
                // labels set below. Entering edit mode clears every delete mark so no earlier
                // picks carry over.
                if ("编辑".equals(tv_edit.getText().toString())) {
                    isEditMode = true;
                    setEditAll(true);
                    setDeleteAll(false);
                    isAllDeleteSelected = false;
                    iv_all_select.setImageResource(R.drawable.gray_oval_line);
                    adapter.notifyDataSetChanged();
                    tv_edit.setText("完成");
                    tv_delete.setVisibility(View.VISIBLE);
                    ll_price.setVisibility(View.INVISIBLE);
                    tv_cash.setVisibility(View.GONE);
                } else {
                    isEditMode = false;
                    setEditAll(false);
                    // Leaving edit mode redraws the shared icon from isAllSelected, because in
                    // edit mode it showed the delete-all state instead.
                    if (isAllSelected) {
                        iv_all_select.setImageResource(R.drawable.ic_selected);
                    } else {
                        iv_all_select.setImageResource(R.drawable.gray_oval_line);
                    }
                    updateTotalPrice(); //更新总价
                    adapter.notifyDataSetChanged();
                    tv_edit.setText("编辑");
                    tv_delete.setVisibility(View.GONE);
                    ll_price.setVisibility(View.VISIBLE);
                    tv_cash.setVisibility(View.VISIBLE);
                }
                break;
        }
    }



    //改变商品数量
    private void changeGoodsNum(int id, int num, int position) {
        // Sends the new count with id as a String; cartList changes only in onGoodsNumChanged once
        // the call succeeds, and a failure only shows a toast.
        HashMap<String, Object> parm = new HashMap<>();
        parm.put("number", num);
        parm.put("id", id + "");
        addDisposable(RetrofitHelper.create(ShoppingCartServer.class).plusGoodsNumber(parm).subscribe(map -> {
            onGoodsNumChanged(position, num, map);
        }, throwable -> {
            showChangeError(throwable);
        }));
    }

    //商品信息发生变化
    private void onGoodsNumChanged(int position, int num, HashMap map) throws Exception {
        // position is the one captured when the button was tapped; the response map is not read.
        cartList.get(position).setGoodsNum(num);
        updateTotalPrice();//更新价格
        adapter.notifyDataSetChanged();
    }

    //异常出来
    private static void showChangeError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    //删除购物车选择中的商品
    private void deleteSelectedGoods() {
        // Collects the ids of rows marked for deletion; the server gets them as a JSON array
        // string under "ids", e.g. ids 3 and 7 become "[3,7]".
        List<Integer> selectedList = new ArrayList<>();
        for (ShoppingCartBean bean : cartList) {
            if (bean.isDelete()) {
                selectedList.add(bean.getId());
            }
        }

        if (selectedList.size() == 0) {
            ToastUtils2.showToast("您还未选择商品");
            return;
        }

        HashMap<String, Object> parm = new HashMap<>();
        parm.put("ids", JSON.toJSONString(selectedList));
        addDisposable(RetrofitHelper.create(ShoppingCartServer.class).deleteShoppingCartGoods(parm).subscribe(httpBean -> {
            onDeleteSuccess(selectedList, httpBean);
        }, throwable -> {
            showDeleteError(throwable);
        }));
    }

    //删除成功
    private void onDeleteSuccess(List<Integer> selectedList, HashMap httpBean) throws Exception {
        // A null map does nothing: no rows are removed and nothing is posted.
        if (httpBean != null) {
            ToastUtils2.showToast("删除成功");
            // Each deleted id is checked against every row, removing through the iterator so the
            // list can shrink during the loop without a ConcurrentModificationException.
            for (Integer selectId : selectedList) {
                for (Iterator<ShoppingCartBean> iterator = cartList.iterator(); iterator.hasNext(); ) {
                    ShoppingCartBean bean = iterator.next();
                    if (bean.getId() == selectId) {
                        iterator.remove();
                    }
                }
            }
            adapter.notifyDataSetChanged();
            if (cartList.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                tv_edit.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                tv_edit.setVisibility(View.VISIBLE);
            }
            // Sends the string "SHOPPING_CART_CLEAR" on the default bus for any subscriber; this
            // activity itself only reacts to "SHOPPING_CART_REFRESH".
            EventBus.getDefault().post("SHOPPING_CART_CLEAR");
        }
    }

    //异常出来
    private static void showDeleteError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    //设置全选
    private void selectAll(boolean isSelected) {
        // The bulk flag setters only change beans; callers redraw afterwards with
        // notifyDataSetChanged, and with updateTotalPrice where select flags change.
        for (ShoppingCartBean bean : cartList) {
            bean.setSelect(isSelected);
        }
    }

    //设置可删除状态
    private void setEditAll(boolean isOpen) {
        for (ShoppingCartBean bean : cartList) {
            bean.setEdit(isOpen);
        }
    }

    //设置删除
    private void setDeleteAll(boolean isDelete) {
        for (ShoppingCartBean bean : cartList) {
            bean.setDelete(isDelete);
        }
    }

    //更新全选状态
    private void updateSelectAllState() {
        // Counts unselected rows starting from -1, so -1 after the loop means none is unselected;
        // e.g. three rows with one unchecked end at 0 and clear the select-all mark. An empty cart
        // also ends at -1 and counts as all selected.
        int selectNum = -1;
        for (ShoppingCartBean bean : cartList) {
            if (!bean.isSelect()) {
                selectNum++;
            }
        }
        if (selectNum == -1) {
            isAllSelected = true;
            iv_all_select.setImageResource(R.drawable.ic_selected);
        } else {
            isAllSelected = false;
            iv_all_select.setImageResource(R.drawable.gray_oval_line);
        }
    }

    //更新全选删除的状态
    private void updateDeleteAllState() {
        // Same counting from -1 as updateSelectAllState, applied to the delete flags.
        int selectNum = -1;
        for (ShoppingCartBean bean : cartList) {
            if (!bean.isDelete()) {
                selectNum++;
            }
        }
        if (selectNum == -1) {
            isAllDeleteSelected = true;
            iv_all_select.setImageResource(R.drawable.ic_selected);
        } else {
            isAllDeleteSelected = false;
            iv_all_select.setImageResource(R.drawable.gray_oval_line);
        }
    }

    //更新总价
    private void updateTotalPrice() {
        // Only rows with select set add price times count, through PriceUtils, and only they are
        // counted for tv_cash, e.g. two selected rows show "结算(2)".
        double totalPrice = 0;
        int selectNum = 0;
        for (ShoppingCartBean bean : cartList) {
            if(bean.isSelect()){
                selectNum++;
                totalPrice = PriceUtils.add(totalPrice, PriceUtils.multiply(bean.getGoodsPrice(),bean.getGoodsNum()));
            }
        }
        tv_total_price.setText("¥ "+totalPrice);
        tv_cash.setText("结算(" + selectNum + ")");
    }


    //获取已选中商品
    private List<ShoppingCartBean> getSelectedGoods(){

        // Returns the same bean objects as cartList, not copies, in list order.
        List<ShoppingCartBean> selectedList = new ArrayList<>();
        for (ShoppingCartBean bean : cartList) {
            if(bean.isSelect()){
                selectedList.add(bean);
            }
        }

        return selectedList;
    }

    @Subscribe
    public void activityRefresh(String msg) {
        // Any other string posted on the bus is ignored here; a refresh reloads the whole cart
        // from page 1.
        if ("SHOPPING_CART_REFRESH".equals(msg)) {
            loadCartList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
