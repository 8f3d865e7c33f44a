/*
 * Creates or edits a contact (name, 11-character phone and ID-card number) and deletes one in edit
 * mode. start() passes the contact id, the mode and an optional serialized contact, which initData
 * uses to prefill the form. Saving validates the fields, shows a loading dialog and sends an
 * insert-or-update request. The save and delete callbacks post a LinkManRefreshEvent over EventBus
 * and then finish the activity, and both paths use onSaveError for failures.
 */
package com.draratra.app.ui.my;

import android.com.codbking.base.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draratra.app.R;
import com.draratra.app.bean.my.LinkManRefreshEvent;
import com.draratra.app.bean.my.RealNameBean;
import com.draratra.app.net.HttpBean;
import com.draratra.app.net.RetrofitHelper;
import com.draratra.app.net.server.RealNameServer;
import com.draratra.app.utils.BankCardUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;
import com.draratra.app.views.dialog.SimpleLoadingDialog;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 新建或编辑联系人
 */
public class EditLinkManActivity extends BaseActivity {

    @BindView(R.id.cet_name) ClearEditText cet_name;
    @BindView(R.id.cet_phone) ClearEditText cet_phone;
    @BindView(R.id.cet_id_card) ClearEditText cet_id_card;
    @BindView(R.id.tv_delete) TextView tv_delete;
    @BindView(R.id.titleTv) TextView titleTv;

    private SimpleLoadingDialog loadingDialog;
    /**
     * Contact id from the Intent, -1 when none was passed; it is sent as "id" in edit mode and
     * blocks deletion when it is -1.
     */
    private int linkId;
    private RealNameBean linkMan;
    /**
     * True for edit mode; it decides the title, whether the delete view is shown, whether "id" is
     * sent, and which success toast appears.
     */
    private boolean editMode;

    public static void start(Context context, int linkId, boolean isEdit, RealNameBean linkMan){
        Intent intent = new Intent(context, EditLinkManActivity.class);
        intent.putExtra("linkId", linkId);
        intent.putExtra("isEdit", isEdit);
        intent.putExtra("linkMan", linkMan);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_link_man);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        linkId = getIntent().getIntExtra("linkId", -1);
        editMode = getIntent().getBooleanExtra("isEdit", false);
        // The contact arrives as a Serializable extra, so it is a copy, and the form is prefilled
        // only when it is present.
        linkMan = (RealNameBean) getIntent().getSerializableExtra("linkMan");
        if (linkMan != null){
            cet_name.setText(linkMan.getUserName());
            cet_phone.setText(linkMan.getPhone());
            cet_id_card.setText(linkMan.getIdNumber());
        }

        if (editMode){
            titleTv.setText("编辑联系人");
            tv_delete.setVisibility(View.VISIBLE);
        }else{
            titleTv.setText("新建联系人");
            tv_delete.setVisibility(View.GONE);
        }
        loadingDialog = new SimpleLoadingDialog(this);
        // The dialog cannot be cancelled, so it stays up until a save callback dismisses it.
        loadingDialog.setCancelable(false);
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_delete})
    public void onClickedView(View view){
        switch (view.getId()){
            case R.id.tv_save:
                String name = cet_name.getText().toString();
                if (TextUtils.isEmpty(name)){
                    ToastUtils2.showToast("您还未填写姓名");
                    return;
                }
                String phone = cet_phone.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils2.showToast("您还未填写手机号");
                    return;
                }
                // Only the length is validated, so the phone must be exactly 11 characters.
                if (phone.length() != 11){
                    ToastUtils2.showToast("手机号不正确");
                    return;
                }
                String idCard = cet_id_card.getText().toString();
                if (TextUtils.isEmpty(idCard)){
                    ToastUtils2.showToast("您还未填写身份证号");
                    return;
                }
                // The ID-card number is checked by a separate helper only after the empty check
                // has passed.
                if (!BankCardUtils.isValidIdCard(idCard)){
                    ToastUtils2.showToast("请填写正确的身份证号");
                    return;
                }
                // The dialog is shown before the request, and both onSaveSuccess and onSaveError
                // dismiss it.
                loadingDialog.showMessage("");
                HashMap<String, Object> params = new HashMap<>();
                if (editMode){
                    params.put("id", linkId);
                }
                params.put("userName", name);
                params.put("idNumber", idCard);
                params.put("phone", phone);
                // isContacts is always 1 here, which marks the record as a contact in the same
                // insert-or-update call.
                params.put("isContacts", 1);
                addDisposable(RetrofitHelper.create(RealNameServer.class).insertOrUpdateUserrealName(params)
                        .subscribe(httpBean -> onSaveSuccess(httpBean), throwable -> onSaveError(throwable)));
                break;
            case R.id.tv_delete:
                deleteLinkMan();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void onSaveSuccess(HttpBean httpBean) throws Exception {
        // The dialog is dismissed before the null check, so a null response does not leave it
        // showing; in that case the activity stays open.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        if (httpBean == null){
            return;
        }
        if (editMode){
            ToastUtils2.showToast("修改联系人成功");
        }else{
            ToastUtils2.showToast("新增联系人成功");
        }
        LinkManRefreshEvent refreshEvent = new LinkManRefreshEvent("addOrEdit");
        EventBus.getDefault().post(refreshEvent);
        finish();
    }

    /**
     * This also handles delete failures, and the isShowing check makes it harmless when no dialog
     * was shown.
     */
    private void onSaveError(Throwable throwable) throws Exception {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        throwable.printStackTrace();
        ToastUtils2.showToast(throwable.getMessage());
    }
    //删除联系人
    private void deleteLinkMan(){
        // Without a contact id the delete view does nothing.
        if (linkId == -1){
            return;
        }
        // The int id is turned into a String by concatenating it with an empty string, because the
        // delete request takes a String.
        addDisposable(RetrofitHelper.create(RealNameServer.class).deleteUserrealName("" + linkId)
            .subscribe(httpBean -> onDeleteSuccess(httpBean), throwable -> onSaveError(throwable)));
    }

    private void onDeleteSuccess(HttpBean httpBean) throws Exception {
        ToastUtils2.showToast("删除联系人成功");
        LinkManRefreshEvent event = new LinkManRefreshEvent("delete");
        // The deleted id is put on the event so that listeners can tell which contact was removed.
        event.id = linkId;
        EventBus.getDefault().post(event);
        finish();
    }
}
