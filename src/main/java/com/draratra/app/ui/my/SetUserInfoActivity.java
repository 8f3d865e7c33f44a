/*
 * Edits the user's profile. initUserInfo fills the form from intent extras, three pickers fill
 * sex, birthday and address, and a gallery pick uploads a new avatar in the background while
 * uploadState tracks it. Submitting checks the form, copies view text into the shared fields and
 * posts a key/value map through UserServer; on success onUserInfoUpdated stores some values and
 * broadcasts them. The pickers read the sex and birthday fields when they are built, so
 * initUserInfo must run first, and the address picker needs its province, city and area lists
 * filled before setPicker.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.draratra.app.R;
import com.draratra.app.GlideApp;
import com.draratra.app.bean.JsonBean;
import com.draratra.app.bean.my.UserInfoEvent;
import com.draratra.app.net.FileUpdate;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.UserServer;
import com.draratra.app.utils.BankCardUtils;
import com.draratra.app.utils.DateUtils;
import com.draratra.app.utils.GlideImageEngine;
import com.draratra.app.utils.ImageUtils;
import com.draratra.app.utils.KeyboardUtils;
import com.draratra.app.utils.ResourceUtils;
import com.draratra.app.utils.SharedPrefsUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.greenrobot.eventbus.EventBus;

public class SetUserInfoActivity extends BaseActivity {
    @BindView(R.id.headerUrl)
    CircleImageView headerUrl;
    @BindView(R.id.set_image)
    TextView set_image;
    @BindView(R.id.cet_nick_name)
    ClearEditText cet_nick_name;
    @BindView(R.id.cet_sign)
    ClearEditText cet_sign;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.cet_e_mail)
    ClearEditText cet_e_mail;


    /**
     * Built once in initAddressPicker; showAddressPicker assumes it already exists.
     */
    OptionsPickerView addressPicker;

    //0:未上传图片 1:正在上传图片 2:上传图片成功 3:上传图片失败
    String userImageUrl, nickName, userSign, email, sex, birthday;
    /**
     * Only state 1 blocks submit; after a failed upload (3) the form submits with userImageUrl
     * unchanged, which is either the extra passed in or null.
     */
    int uploadState;
    String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_user_info);
        ButterKnife.bind(this);
        //头像地址上一个页面带过来
        initUserInfo();
        initAddressPicker();
        initBirthdayPicker();
        initSexPicker();
    }

    /**
     * Each field stays null when its extra is missing, and a view is set only for a non-empty
     * value, so the layout's own text stays otherwise; the caller must use these exact extra keys.
     */
    private void initUserInfo() {
        userImageUrl = getIntent().getStringExtra("USER_IMAGE_URL");
        if (!TextUtils.isEmpty(userImageUrl)) {
            ImageUtils.loadImage(headerUrl, userImageUrl);
        }
        nickName = getIntent().getStringExtra("USER_NICK_NAME");
        if (!TextUtils.isEmpty(nickName)) {
            cet_nick_name.setText(nickName);
        }
        userSign = getIntent().getStringExtra("USER_SIGN");
        if (!TextUtils.isEmpty(userSign)) {
            cet_sign.setText(userSign);
        }
        email = getIntent().getStringExtra("USER_EMAIL");
        if (!TextUtils.isEmpty(email)) {
            cet_e_mail.setText(email);
        }
        sex = getIntent().getStringExtra("USER_SEX");
        if (!TextUtils.isEmpty(sex)) {
            tv_sex.setText(sex);
        }
        birthday = getIntent().getStringExtra("USER_BIRTH");
        if (!TextUtils.isEmpty(birthday)) {
            tv_birthday.setText(birthday);
        }
        address = getIntent().getStringExtra("USER_RESIDENT");
        if (!TextUtils.isEmpty(address)) {
            tv_address.setText(address);
        }
    }

    @OnClick({R.id.iv_back, R.id.set_image, R.id.sumitBth, R.id.tv_address, R.id.tv_birthday, R.id.tv_sex})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.set_image:
                // Reset before picking so a state left from an earlier pick cannot block the next
                // submit; request code 165 must match the check in onActivityResult.
                uploadState = 0;
                PictureSelector.create(SetUserInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .loadImageEngine(GlideImageEngine.getInstance())
                        .theme(R.style.picture_QQ_style)
                        .selectionMode(PictureConfig.SINGLE)
                        .imageSpanCount(4)
                        .previewImage(true)
                        .isCamera(true)
                        .synOrAsy(true)
                        .isGif(true)
                        .minimumCompressSize(500)
                        .forResult(165);
                break;
            case R.id.sumitBth:
                // Nickname is the only required field.
                if (TextUtils.isEmpty(cet_nick_name.getText().toString())) {
                    ToastUtils2.showToast("请输入昵称");
                    return;
                }
                // State 1 means an upload started in onActivityResult has not reported back yet;
                // submitting now would send userImageUrl before the new URL arrives.
                if (uploadState == 1) {
                    ToastUtils2.showToast("个人资料修改失败，请重试");
                    return;
                }
                // Email is checked with BankCardUtils.isEmail only when something was typed; an
                // empty box sets it to "".
                if (!TextUtils.isEmpty(cet_e_mail.getText().toString())) {
                    if (!BankCardUtils.isEmail(cet_e_mail.getText().toString())) {
                        ToastUtils2.showToast("请输入正确的邮箱");
                        return;
                    } else {
                        email = cet_e_mail.getText().toString();
                    }
                } else {
                    email = "";
                }
                // For address, birthday and sex, the picker-filled text replaces the extras, and
                // an empty view sends "" rather than null, so the request always carries each
                // value.
                if (!TextUtils.isEmpty(tv_address.getText().toString())) {
                    address = tv_address.getText().toString();
                } else {
                    address = "";
                }
                if (!TextUtils.isEmpty(tv_birthday.getText().toString())) {
                    birthday = tv_birthday.getText().toString();
                } else {
                    birthday = "";
                }
                if (!TextUtils.isEmpty(tv_sex.getText().toString())) {
                    sex = tv_sex.getText().toString();
                } else {
                    sex = "";
                }
                // Nickname and sign are read straight from their views, so they are never null
                // here; userImageUrl can still be null if there was no extra and no finished
                // upload.
                updateUserInfo(userImageUrl, cet_nick_name.getText().toString(), cet_sign.getText().toString(), sex, birthday, address, email);
                break;
            case R.id.tv_birthday:
                birthdayPicker.show();
                break;
            case R.id.tv_sex:
                sexPicker.show();
                break;
            case R.id.tv_address:
                showAddressPicker();
                break;
        }
    }

    private void updateUserInfo(String headUrl, String nickName, String userSign, String sex, String birth, String resident, String email) {
        // The keys are the server's field names; the map carries every key even when its value is
        // empty.
        HashMap<String, Object> map = new HashMap<>();
        map.put("headUrl", headUrl);
        map.put("nickName", nickName);
        map.put("userSign", userSign);
        map.put("sex", sex);
        map.put("birth", birth);
        map.put("resident", resident);
        map.put("email", email);
        // An error only shows the throwable's message, so the screen stays open with the form
        // still filled for another try.
        addDisposable(RetrofitHelper.create(this, UserServer.class)
                .updateUserInfoApp(map)
                .subscribe(httpBean -> onUserInfoUpdated(nickName, headUrl, userSign, sex, birth, resident, email, httpBean),
                        SetUserInfoActivity::onUpdateError));
    }

    /**
     * Saves nickname and avatar URL under fixed preference keys. It then builds a UserInfoEvent
     * from the submitted values, not from httpBean, and hands it to EventBus.getDefault().post(...) before closing.
     */
    private void onUserInfoUpdated(String nickName, String userImage, String sign, String sex, String birth, String resident, String email, HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("个人资料修改成功");
        // These two keys are the only values saved locally; the other fields travel only in the
        // event.
        SharedPrefsUtils.put(this, "SAVE_USER_NICKNAME", nickName);
        SharedPrefsUtils.put(this, "SAVE_USER_HEADURL", userImage);
        UserInfoEvent userInfoEvent = new UserInfoEvent();
        userInfoEvent.userImage = userImage;
        userInfoEvent.nickName = nickName;
        userInfoEvent.sign = sign;
        userInfoEvent.sex = sex;
        userInfoEvent.birth = birth;
        userInfoEvent.resident = resident;
        userInfoEvent.email = email;
        EventBus.getDefault().post(userInfoEvent);
        finish();
    }

    private static void onUpdateError(Throwable throwable) throws Exception {
        ToastUtils2.showToast(throwable.getMessage());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 165 is the request code given to forResult when the gallery was opened; cancelled picks
        // and other requests fall through.
        if (resultCode == RESULT_OK && requestCode == 165) {
            if (data != null) {
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Only the first selection is used; a missing or empty path leaves the avatar and
                // uploadState untouched.
                if (selectList != null && selectList.size() > 0 && !TextUtils.isEmpty(selectList.get(0).getPath())) {
                    String path;
                    LocalMedia localMedia = selectList.get(0);
                    // The compressed file is preferred when present, so the smaller file is
                    // uploaded and previewed.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        //未压缩则获取原始地址
                        path = localMedia.getPath();
                    }
                    // Set before the upload starts, so a submit tap in between is refused until a
                    // callback moves the state to 2 or 3.
                    uploadState = 1;
                    FileUpdate.update(path, new FileUpdate.FileUpdateCallBack() {
                        @Override
                        public void onSuccess(String fileUrl) {
                            // The shown avatar changes at once, but userImageUrl takes the server
                            // URL only here; on failure it keeps the previous URL.
                            userImageUrl = fileUrl;
                            uploadState = 2;
                        }

                        @Override
                        public void onFail() {
                            uploadState = 3;
                            ToastUtils2.showToast("图片上传失败");
                        }
                    });
                    // The preview loads the local file right away, whether or not the upload later
                    // succeeds.
                    GlideApp.with(this)
                            .load(path)
                            .into(headerUrl);
                }
            }
        }
    }

    public void showAddressPicker() {
        // Hides the soft keyboard first, which may be open from the text fields, before showing
        // the picker.
        KeyboardUtils.hideKeyboard(this);
        addressPicker.show();
    }

    /**
     * provinces, cities and areas are parallel lists: for province index i, cities.get(i) holds
     * its city names and areas.get(i).get(c) holds the areas of city c, matching the picker's
     * three wheel indexes.
     */
    private List<JsonBean> provinces = new ArrayList<>();
    //省份对应城市
    private ArrayList<ArrayList<String>> cities = new ArrayList<>();
    //地级市对应区县
    private ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
    private String province, city, district;
    /**
     * -1 means no province name contained the default passed to loadProvinceData; then no option
     * is pre-selected.
     */
    private int provinceIndex = -1;

    private void initAddressPicker() {
        // The data must be loaded before setPicker below, which takes the lists as they are at
        // that point.
        loadProvinceData("湖南省");
        addressPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Each level falls back to "" when its list is empty, so with no province data the
                // address becomes an empty string.
                if (provinces.size() > 0) {
                    province = provinces.get(options1).getPickerViewText();
                } else {
                    province = "";
                }
                if (cities.size() > 0 && cities.get(options1).size() > 0) {
                    city = cities.get(options1).get(options2);
                } else {
                    city = "";
                }
                if (cities.size() > 0 && areas.get(options1).size() > 0 && areas.get(options1).get(options2).size() > 0) {
                    district = areas.get(options1).get(options2).get(options3);
                } else {
                    district = "";
                }
                // The parts are joined with no separator: province "A", city "B" and district "C"
                // give "ABC", which tv_address shows and submit later sends as resident.
                String addr = province + city + district;
                tv_address.setText(addr);
            }
        }).build();
        addressPicker.setPicker(provinces, cities, areas);
        if (provinceIndex != -1) {
            addressPicker.setSelectOptions(provinceIndex);
        }
    }

    /**
     * Reads province.json from assets and splits it into the three parallel lists; cities and
     * areas are only appended to, never cleared, so this is meant to run once.
     */
    private void loadProvinceData(String default_province) {
        String cityData = ResourceUtils.readAssetText(this, "province.json");
        List<JsonBean> jsonBean = parseProvinceJson(cityData);
        provinces = jsonBean;
        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）
            // Uses contains and does not break, so if several names contain default_province, the
            // last one wins.
            if (!TextUtils.isEmpty(default_province) && provinces.get(i).getName().contains(default_province)) {
                provinceIndex = i;
            }
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String cityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(cityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表
                // Copies the areas into a new list for the picker rather than reusing the parsed
                // bean's list.
                city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            cities.add(cityList);
            /**
             * 添加地区数据
             */
            areas.add(province_AreaList);
        }
    }

    /**
     * Each array element is parsed on its own with Gson; a failure, including a non-object element
     * whose optJSONObject is null, stops the loop, and the entries read so far are returned,
     * possibly none.
     */
    public ArrayList<JsonBean> parseProvinceJson(String result) {
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    private TimePickerView birthdayPicker;

    /**
     * The picker shows year, month and day only, limited to the range from the start of 1900
     * (month 0 is January in Calendar) through the current moment.
     */
    private void initBirthdayPicker() {
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        birthdayPicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // DateUtils.formatDay formats the chosen date into tv_birthday, which submit reads
                // as birth.
                tv_birthday.setText(DateUtils.formatDay(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setDate(selectedDate)
                .setRangDate(startDate, endDate).build();
        // The wheels start on today unless the birthday from the extras parses with
        // DateUtils.parseDay, in which case they open on that date.
        if (!TextUtils.isEmpty(birthday) && DateUtils.parseDay(birthday) != null) {
            Calendar birthdayDate = Calendar.getInstance();
            birthdayDate.setTime(DateUtils.parseDay(birthday));
            birthdayPicker.setDate(birthdayDate);
        }
    }

    private OptionsPickerView sexPicker;
    private List<String> sexOptions = new ArrayList<>();

    /**
     * Indexes 0 and 1 of sexOptions are the two values written to tv_sex; a sex value from the
     * extras that matches neither leaves the default selection.
     */
    private void initSexPicker() {
        sexOptions.add("男");
        sexOptions.add("女");
        sexPicker = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String sex = sexOptions.get(options1);
                // The chosen text goes only to tv_sex; the field sex, hidden here by the local
                // variable, is refreshed from tv_sex on submit.
                tv_sex.setText(sex);
            }
        }).build();
        sexPicker.setPicker(sexOptions);//一级选择器
        if (!TextUtils.isEmpty(sex)) {
            if ("男".equals(sex)) {
                sexPicker.setSelectOptions(0);
            } else if ("女".equals(sex)) {
                sexPicker.setSelectOptions(1);
            }
        }
    }
}
