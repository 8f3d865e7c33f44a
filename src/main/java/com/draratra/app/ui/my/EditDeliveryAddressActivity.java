/*
 * Lets the user create a new delivery address or edit an existing one, chosen by the extras that
 * start() puts in the Intent. In edit mode, onCreate asks the server for the saved address and the
 * list of address tags at the same time. The two responses can come back in either order, so each
 * one tries to preselect the saved tag, and the second to arrive does it. The region is picked in
 * a three-level options picker built from an asset JSON file, and it fills the province, city and
 * county fields. Saving or deleting posts EventBus events and then finishes the activity.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.draratra.app.R;
import com.draratra.app.bean.AddressTagsBean;
import com.draratra.app.bean.JsonBean;
import com.draratra.app.bean.order.AddressRefreshEvent;
import com.draratra.app.bean.order.SelectAddressEvent;
import com.draratra.app.bean.order.UserAddressBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.OrderServer;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.ResourceUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.flowlayout.FlowLayout;
import com.draratra.app.views.flowlayout.TagFlowLayout;
import com.draratra.app.views.flowlayout.TagAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class EditDeliveryAddressActivity extends BaseActivity{

    @BindView(R.id.fl_tag) TagFlowLayout fl_tag;            //标签列表
    @BindView(R.id.cet_name) ClearEditText cet_name;        //联系人姓名
    @BindView(R.id.cet_phone) ClearEditText cet_phone;      //联系人手机号
    @BindView(R.id.tv_area) TextView tv_area;               //地区选择
    @BindView(R.id.cet_address) ClearEditText cet_address;  //详细地址
    @BindView(R.id.cb_check) CheckBox cb_check;             //是否默认地址
    @BindView(R.id.titleTv) TextView titleTv;               //标题控件
    @BindView(R.id.tv_delete) TextView tv_delete;           //删除控件

    /**
     * Address id from the launching Intent; it drives both the detail request and the delete
     * request, and either call returns early when it is empty.
     */
    private String addressId;
    private boolean editMode;       //true :编辑模式,false: 新增模式
    /**
     * Id taken from the server's address detail; it is only set after an edit-mode load, and its
     * presence is what adds "id" to the save parameters.
     */
    private String userAddressId;
    /**
     * Label id of the loaded address, kept so that onTagListLoaded can still preselect the tag if
     * the tag list arrives after the address detail.
     */
    private String labelId;     //标签id
    /**
     * Index into tagList of the tag the user selected, or -1 when no tag is selected;
     * onClickedView reads it to send labelId.
     */
    private int selectedTagIndex = -1;

    List<AddressTagsBean> tagList = new ArrayList<>(); //标签列表
    TagAdapter tagAdapter;

    /**
     * The extra key "adderssId" must match the key that initData reads, otherwise addressId stays
     * null and no load or delete happens.
     */
    public static void start(Context context, String addressId, boolean isEdit){
        Intent intent = new Intent(context, EditDeliveryAddressActivity.class);
        intent.putExtra("adderssId", addressId);
        intent.putExtra("isEdit", isEdit);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_delivery_address);
        ButterKnife.bind(this);
        initData();
        if (editMode){
            titleTv.setText("编辑收货地址");
            tv_delete.setVisibility(View.VISIBLE);
            loadAddressInfo();
        }else{
            titleTv.setText("新建收货地址");
            tv_delete.setVisibility(View.GONE);
        }
        // Tags are loaded in both modes, because the tag list is needed to create an address as
        // well as to edit one.
        loadTagList();
    }

    private void initData(){
        addressId = getIntent().getStringExtra("adderssId");
        editMode = getIntent().getBooleanExtra("isEdit", false);
        fl_tag.setOnSelectListener(selectPosSet -> updateSelectedTag(selectPosSet));
    }

    /**
     * The loop keeps the last element the set iterates, so a selection {2} gives index 2 and an
     * empty set gives -1; the layout's selection set is treated as holding at most one useful
     * entry.
     */
    private void updateSelectedTag(Set set){
        if (set.size() > 0){
            selectedTagIndex = -1;
            Iterator it = set.iterator();
            while (it.hasNext()){
                selectedTagIndex = (Integer) it.next();
            }
        }else{
            selectedTagIndex = -1;
        }
    }

    private void loadAddressInfo(){
        if (TextUtils.isEmpty(addressId)){
            return;
        }
        // A successful response goes to fillAddressInfo; a failure is printed and its message is
        // shown as a toast.
        addDisposable(RetrofitHelper.create(OrderServer.class).useradderssInfo(addressId)
                .subscribe(httpBean -> fillAddressInfo(httpBean), throwable -> handleLoadError(throwable)));
    }

    //加载标签列表
    private void loadTagList(){
        // A tag-list failure is only printed, so the tag row stays empty and the form can still be
        // saved without a label.
        addDisposable(RetrofitHelper.create(OrderServer.class).useradderssLabelList()
                .subscribe(httpBean -> onTagListLoaded(httpBean), throwable -> throwable.printStackTrace()));
    }

    private void fillAddressInfo(HttpBean httpBean) throws Exception {
        if (httpBean == null || httpBean.getData() == null){
            return;
        }
        // Province, city and county are kept in fields as well as shown in tv_area, because the
        // save request sends these fields and not the displayed text.
        UserAddressBean addressBean = (UserAddressBean) httpBean.getData();
        userAddressId = addressBean.getId();
        cet_name.setText(addressBean.getConsigneeName());
        cet_phone.setText(addressBean.getMobile());
        province = addressBean.getProvince();
        city = addressBean.getCity();
        county = addressBean.getCounty();
        tv_area.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty());
        cet_address.setText(addressBean.getAddress());
        if ("1".equals(addressBean.getIsDefault())){
            cb_check.setChecked(true);
        }else{
            cb_check.setChecked(false);
        }
        labelId = addressBean.getLabelId();
        // This branch only works if the tag list has already arrived; otherwise onTagListLoaded
        // does the preselection later from labelId. For example, tag ids [a, b, c] with labelId b
        // select index 1.
        if (tagList.size() > 0 && !TextUtils.isEmpty(labelId)){     //尝试设置加载出的标签
            int selectIndex = -1;
            for (int i = 0; i < tagList.size(); i++){
                // The loop has no break, so if ids repeat the last matching tag wins.
                if (addressBean.getLabelId().equals(tagList.get(i).getId())){
                    selectIndex = i;
                }
            }
            if (selectIndex != -1 && tagAdapter != null){
                tagAdapter.setSelectedList(new int[]{selectIndex});
            }
        }
    }

    private static void handleLoadError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    private void onTagListLoaded(HttpBean httpBean) throws Exception {
        // A null or empty tag list returns early and leaves any earlier tags and adapter in place.
        if (httpBean == null || httpBean.getData() == null || ((List) httpBean.getData()).size() <= 0){
            return;
        }
        // The list is cleared before addAll so that a repeated load does not duplicate tags.
        tagList.clear();
        List beanList = (List) httpBean.getData();
        tagList.addAll(beanList);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The adapter inflates one TextView per tag without attaching it to the parent (false), so
        // the flow layout can add it in its own position.
        tagAdapter = new TagAdapter<AddressTagsBean>(tagList){

                    @Override
                    public View getView(FlowLayout parent, int position, AddressTagsBean bean) {
                        TextView tv = (TextView) inflater.inflate(R.layout.tag_address_tx,
                                fl_tag, false);
                        tv.setText(bean.getLabelName());
                        tv.setClickable(true);
                        return tv;
                    }

                };
        fl_tag.setAdapter(tagAdapter);
        // This covers the case where the address detail arrived first and labelId is already set.
        if (!TextUtils.isEmpty(labelId)){     //尝试设置加载出的标签
            int selectIndex = -1;
            for (int i = 0; i < tagList.size(); i++){
                if (labelId.equals(tagList.get(i).getId())){
                    selectIndex = i;
                }
            }
            if (selectIndex != -1 && tagAdapter != null){
                tagAdapter.setSelectedList(new int[]{selectIndex});
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_area, R.id.tv_save, R.id.tv_delete})
    public void onClickedView(View view){
        switch (view.getId()){
            case R.id.tv_delete: //删除这个收货地址
                deleteAddress();
                break;
            case R.id.tv_save: //保存收货地址信息
                // The checks run in form order, and the first failing check shows its toast and
                // stops the save.
                String name = cet_name.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtils2.showToast("您还未填写收货人名字");
                    return;
                }
                String phone = cet_phone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils2.showToast("您还未填写收货人手机号");
                    return;
                }
                // Only the length is checked, so any 11-character string passes.
                if (phone.length() != 11){
                    ToastUtils2.showToast("收货人手机号不正确");
                    return;
                }
                String area = tv_area.getText().toString();
                if (TextUtils.isEmpty(area)){
                    ToastUtils2.showToast("您还未填写所在地区");
                    return;
                }
                String address = cet_address.getText().toString();
                if (TextUtils.isEmpty(address)){
                    ToastUtils2.showToast("您还未填写详细地址");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                params.put("consigneeName", name);
                params.put("mobile", phone);
                // These values come from the picker selection or from the loaded address; until
                // either one sets them they are null.
                params.put("province", province);
                params.put("city", city);
                params.put("county", county);
                params.put("address", address);
                if (cb_check.isChecked()){
                    params.put("isDefault", "1");
                }else{
                    params.put("isDefault", "0");
                }
                // The index is resolved against tagList at save time; with no selection the
                // labelId key is left out of the request.
                if (selectedTagIndex != -1){
                    params.put("labelId", tagList.get(selectedTagIndex).getId());
                }
                // With an id present the request refers to the existing address; without one it is
                // a new address.
                if (!TextUtils.isEmpty(userAddressId)){
                    params.put("id", userAddressId);
                }
                RetrofitHelper.create(OrderServer.class).addUseradderss(params)
                        .subscribe(httpBean -> onAddressSaved(address, name, phone, httpBean),
                                throwable -> handleSaveError(throwable));
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_area: //选择所在地区
                showPicker();
                break;
        }
    }

    /**
     * The name, phone and address captured at click time are passed in, so later edits to the
     * fields do not change what is reported.
     */
    private void onAddressSaved(String address, String name, String phone, HttpBean httpBean) throws Exception {
        if (editMode){
            ToastUtils2.showToast("修改成功");
        }else{
            ToastUtils2.showToast("添加成功");
            // For example, province "P", city "C", county "X" and address "12 Road" give "PCX12
            // Road", with no separators between the parts.
            String realAddress = province + city + county + address;
            SelectAddressEvent event = new SelectAddressEvent(name, phone, realAddress);
            EventBus.getDefault().post(event);
        }
        // The refresh event is posted in both modes, after the select event when one is posted.
        AddressRefreshEvent event = new AddressRefreshEvent("addOrEdit");
        EventBus.getDefault().post(event);
        finish();
    }

    private static void handleSaveError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }

    //删除地址
    private void deleteAddress(){
        // Deletion uses the Intent's addressId rather than the id returned by the server.
        if (TextUtils.isEmpty(addressId)){
            return;
        }
        addDisposable(RetrofitHelper.create(OrderServer.class).deleteUseradderss(addressId)
                .subscribe(httpBean -> onAddressDeleted(httpBean), throwable -> handleSaveError(throwable)));
    }

    private void onAddressDeleted(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("删除成功");
        AddressRefreshEvent event = new AddressRefreshEvent("delete");
        EventBus.getDefault().post(event);
        finish();
    }

    // 地址选择
    OptionsPickerView pickerView;
    /**
     * These lists run in parallel: cityNameList.get(i) holds the city names of province i, and
     * areaNameList.get(i).get(j) holds the areas of city j in that province.
     */
    private List<JsonBean> provinceList = new ArrayList<>();
    private ArrayList<ArrayList<String>> cityNameList = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> areaNameList = new ArrayList<>();
    /**
     * Index of the province whose name contains the default name, or -1 when none matches; it sets
     * the picker's first column before the picker is shown.
     */
    private int provinceIndex = -1;

    private String province;
    private String city;
    private String county;
    /**
     * The picker and its data are built on the first call only, and later calls reuse the same
     * view, so the asset file is parsed once.
     */
    public void showPicker(){
        if (pickerView == null){
            initPickerData("湖南省");
            pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    province = provinceList.size() > 0 ? provinceList.get(options1).getPickerViewText() : "" ;
                    // Each level falls back to "" when its list is empty, so a province without
                    // cities gives an empty city instead of an index error.
                    city = cityNameList.size() > 0 && cityNameList.get(options1).size() > 0 ? cityNameList.get(options1).get(options2) : "";
                    county = cityNameList.size() > 0
                            && areaNameList.get(options1).size() > 0
                            && areaNameList.get(options1).get(options2).size() > 0
                            ? areaNameList.get(options1).get(options2).get(options3) : "";
                    String tx = province + city + county;
                    tv_area.setText(tx);
                }
            })
                    .build();
            pickerView.setPicker(provinceList, cityNameList, areaNameList);
            // Only the first column is preset; the city and area columns keep the picker's own
            // starting positions.
            if (provinceIndex != -1){
                pickerView.setSelectOptions(provinceIndex);
            }
        }
        // The keyboard is hidden first so that it does not cover the picker.
        KeyboardUtils.hideKeyboard(this);
        pickerView.show();
    }

    private void initPickerData(String defaultProvince){
        String provinceData = ResourceUtils.readAssetText(this, "province.json");
        provinceList = parseProvinceJson(provinceData);
        for (int i = 0; i < provinceList.size(); i++){
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<ArrayList<String>> provinceAreaList = new ArrayList<>();
            if (!TextUtils.isEmpty(defaultProvince)){           //尝试设置默认省份
                // The match uses contains, not equals, and has no break, so the last province
                // whose name contains the default name is used.
                if (provinceList.get(i).getName().contains(defaultProvince)){
                    provinceIndex = i;
                }
            }
            for (int j = 0; j < provinceList.get(i).getCityList().size(); j++){
                cityList.add(provinceList.get(i).getCityList().get(j).getName());
                ArrayList<String> areaList = new ArrayList<>();
                // The areas are copied into a new list so that the picker gets a plain ArrayList
                // for each city.
                areaList.addAll(provinceList.get(i).getCityList().get(j).getArea());
                provinceAreaList.add(areaList);
            }
            cityNameList.add(cityList);
            areaNameList.add(provinceAreaList);
        }
    }

    public ArrayList<JsonBean> parseProvinceJson(String provinceJson){
        ArrayList<JsonBean> provinceList = new ArrayList<>();
        try{
            JSONArray data = new JSONArray(provinceJson);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++){
                JsonBean province = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                provinceList.add(province);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return provinceList;
    }
}
