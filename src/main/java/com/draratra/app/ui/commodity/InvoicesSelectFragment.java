/*
 * Shows a bottom-anchored dialog where the user picks between no invoice and an invoice, and
 * between a personal and a company invoice, then enters contact and company details. Callers use
 * the static show method, which stashes the previous choice in the shared static pendingBean, and
 * then attach an OnConfirmListener to the returned instance. When the dialog is built, the layout
 * is inflated and populate copies pendingBean into the two tab pairs and the text fields. After
 * that, the tab handlers keep isInvoices and isCompany in step with the highlighted tabs. Tapping
 * the confirm button runs submit, which validates the fields, hands a fresh InvoicesInfoBean to
 * the listener and dismisses the dialog. pendingBean is cleared when the view is destroyed.
 */
package com.draratra.app.ui.commodity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draratra.app.R;
import com.draratra.app.bean.commodity.InvoicesInfoBean;
import com.draratra.app.utils.BankCardUtils;
import com.draratra.app.utils.ToastUtils2;
import com.draratra.app.views.ClearEditText;

public class InvoicesSelectFragment extends DialogFragment {

    /**
     * The isCompany and isInvoices flags record which tab of each pair is selected. populate sets
     * them from the incoming bean, the tab handlers flip them, and submit copies them into the
     * result.
     */
    private boolean isCompany = false;
    private boolean isInvoices = false;
    private OnConfirmListener listener;

    private TextView mineTab;
    private TextView companyTab;
    private LinearLayout contentLayout;
    private ClearEditText companyNameEdit;
    private ClearEditText invoicesCodeEdit;
    private ClearEditText phoneEdit;
    private ClearEditText emailEdit;
    private TextView noInvoiceTab;
    private TextView invoiceTab;

    /**
     * A static field is shared by every instance. It carries the data passed to show into
     * onCreateDialog, because the fragment's arguments bundle is left empty.
     */
    private static InvoicesInfoBean pendingBean;

    /**
     * Creates the fragment with an empty arguments bundle. Nothing is read back from it, so the
     * initial data travels only through pendingBean.
     */
    private static InvoicesSelectFragment newInstance() {
        Bundle bundle = new Bundle();
        InvoicesSelectFragment fragment = new InvoicesSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The BottomDialog style is applied to the fragment here and again to the AlertDialog
        // builder below.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = inflateContentView();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BottomDialog);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        Window window = dialog.getWindow();
        // The window is pinned to the bottom edge at full width. onStart sets the width again and
        // makes the height wrap the content.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        // onCreateDialog runs on the main thread, and runOnUiThread runs the action at once when
        // called there. So populate fills the fields before the dialog is returned, which requires
        // inflateContentView to have assigned every view field first.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                populate(pendingBean);
            }
        });
        return dialog;
    }

    private View inflateContentView() {
        // Inflates the layout and caches its views into fields so that populate and submit can
        // read them later. Every tab listener is attached here.
        final View view = View.inflate(getActivity(), R.layout.invoices_select, null);
        ImageView closeView = view.findViewById(R.id.iv_close);
        TextView sureView = view.findViewById(R.id.tv_sure);
        contentLayout = view.findViewById(R.id.ll_i_content);
        mineTab = view.findViewById(R.id.tv_mine);
        companyTab = view.findViewById(R.id.tv_company);
        companyNameEdit = view.findViewById(R.id.cet_company_name);
        invoicesCodeEdit = view.findViewById(R.id.cet_invoices_code);
        phoneEdit = view.findViewById(R.id.cet_phone);
        emailEdit = view.findViewById(R.id.cet_email);
        noInvoiceTab = view.findViewById(R.id.tv_no_invoice);
        invoiceTab = view.findViewById(R.id.tv_mx);

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Each tab listener returns early when its state is already selected, so tapping the
        // active tab neither restyles it nor changes the flag. The selected tab always gets red
        // text on the red outline, and the other gets primary text on the white background.
        noInvoiceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isInvoices) {
                    return;
                }
                isInvoices = false;
                noInvoiceTab.setTextColor(getResources().getColor(R.color.red_o));
                noInvoiceTab.setBackgroundResource(R.drawable.line_red_bg_r);
                invoiceTab.setTextColor(getResources().getColor(R.color.textPrimary));
                invoiceTab.setBackgroundResource(R.drawable.line_de_bg_white);
                contentLayout.setVisibility(View.GONE);
            }
        });
        invoiceTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isInvoices) {
                    return;
                }
                isInvoices = true;

                noInvoiceTab.setTextColor(getResources().getColor(R.color.textPrimary));
                noInvoiceTab.setBackgroundResource(R.drawable.line_de_bg_white);
                invoiceTab.setTextColor(getResources().getColor(R.color.red_o));
                invoiceTab.setBackgroundResource(R.drawable.line_red_bg_r);
                contentLayout.setVisibility(View.VISIBLE);
            }
        });
        mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isCompany) {
                    return;
                }
                isCompany = false;
                mineTab.setTextColor(getResources().getColor(R.color.red_o));
                mineTab.setBackgroundResource(R.drawable.line_red_bg_r);
                companyTab.setTextColor(getResources().getColor(R.color.textPrimary));
                companyTab.setBackgroundResource(R.drawable.line_de_bg_white);

                // Hiding the company fields leaves their text in place. submit ignores that text
                // while isCompany is false, and it reappears if the company tab is chosen again.
                companyNameEdit.setVisibility(View.GONE);
                invoicesCodeEdit.setVisibility(View.GONE);
            }
        });
        companyTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCompany) {
                    return;
                }
                isCompany = true;
                mineTab.setTextColor(getResources().getColor(R.color.textPrimary));
                mineTab.setBackgroundResource(R.drawable.line_de_bg_white);
                companyTab.setTextColor(getResources().getColor(R.color.red_o));
                companyTab.setBackgroundResource(R.drawable.line_red_bg_r);

                companyNameEdit.setVisibility(View.VISIBLE);
                invoicesCodeEdit.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }


    /**
     * When bean is null, the flags keep their current values (false for a fresh instance), so the
     * dialog opens on the no-invoice and personal tabs with empty fields. Only non-empty values
     * are copied, so a blank field in the bean never overwrites text already in an edit.
     */
    private void populate(InvoicesInfoBean bean) {

        if (bean != null) {
            isCompany = bean.isCompany();
            isInvoices = bean.isInvoices();

            if (!TextUtils.isEmpty(bean.getCompanyName())) {
                companyNameEdit.setText(bean.getCompanyName());
            }
            if (!TextUtils.isEmpty(bean.getEmail())) {
                emailEdit.setText(bean.getEmail());
            }
            if (!TextUtils.isEmpty(bean.getPhone())) {
                phoneEdit.setText(bean.getPhone());
            }
            if (!TextUtils.isEmpty(bean.getInvoicesCode())) {
                invoicesCodeEdit.setText(bean.getInvoicesCode());
            }
        }
        // The flags are restyled unconditionally after reading the bean, so the tab pairs match
        // the flags even when the bean is null.
        if (isInvoices) {
            noInvoiceTab.setTextColor(getResources().getColor(R.color.textPrimary));
            noInvoiceTab.setBackgroundResource(R.drawable.line_de_bg_white);
            invoiceTab.setTextColor(getResources().getColor(R.color.red_o));
            invoiceTab.setBackgroundResource(R.drawable.line_red_bg_r);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            noInvoiceTab.setTextColor(getResources().getColor(R.color.red_o));
            noInvoiceTab.setBackgroundResource(R.drawable.line_red_bg_r);
            invoiceTab.setTextColor(getResources().getColor(R.color.textPrimary));
            invoiceTab.setBackgroundResource(R.drawable.line_de_bg_white);
            contentLayout.setVisibility(View.GONE);
        }
        if (isCompany) {
            mineTab.setTextColor(getResources().getColor(R.color.textPrimary));
            mineTab.setBackgroundResource(R.drawable.line_de_bg_white);
            companyTab.setTextColor(getResources().getColor(R.color.red_o));
            companyTab.setBackgroundResource(R.drawable.line_red_bg_r);

            companyNameEdit.setVisibility(View.VISIBLE);
            invoicesCodeEdit.setVisibility(View.VISIBLE);
        } else {

            mineTab.setTextColor(getResources().getColor(R.color.red_o));
            mineTab.setBackgroundResource(R.drawable.line_red_bg_r);
            companyTab.setTextColor(getResources().getColor(R.color.textPrimary));
            companyTab.setBackgroundResource(R.drawable.line_de_bg_white);
            companyNameEdit.setVisibility(View.GONE);
            invoicesCodeEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Validation stops at the first failing field: it shows a toast and returns without
     * dismissing, so the user can correct the entry. With no invoice selected, the bean carries
     * only the two flags, and isCompany is reported even though no company data is taken.
     */
    private void submit() {
        InvoicesInfoBean bean = new InvoicesInfoBean();
        bean.setInvoices(isInvoices);
        bean.setCompany(isCompany);
        if (isInvoices) {
            // The company name and the tax code are checked only for company invoices. Personal
            // invoices skip straight to the phone number.
            if (isCompany) {
                String name = companyNameEdit.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.showToast("您还未填写公司名称");
                    return;
                }
                String code = invoicesCodeEdit.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils2.showToast("您还未填写纳税人识别号");
                    return;
                }
                bean.setInvoicesCode(code);
                bean.setCompanyName(name);
            }
            String phone = phoneEdit.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils2.showToast("您还未填写收票人手机号");
                return;
            } else if (phone.length() != 11) {
                ToastUtils2.showToast("请填写正确的手机号");
                return;
            }

            String email = emailEdit.getText().toString();
            if (TextUtils.isEmpty(email)) {
                ToastUtils2.showToast("您还未填写收票人邮箱");
                return;
            } else if (!BankCardUtils.isEmail(email)) {
                ToastUtils2.showToast("请填写正确的邮箱");
                return;
            }
            bean.setPhone(phone);
            bean.setEmail(email);
        }
        // Without a listener, the validated bean is dropped, but the dialog is still dismissed.
        if (listener != null) {
            listener.onConfirm(bean);
        }
        getDialog().dismiss();
    }

    /**
     * Receives the bean built by submit. This happens only after validation passes for the chosen
     * invoice type.
     */
    public interface OnConfirmListener {
        void onConfirm(InvoicesInfoBean bean);
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            // The layout is applied on each start, when the dialog window exists. The null checks
            // cover a fragment with no dialog.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the shared data so that a later show with no fresh data does not repopulate from
        // a previous session's bean.
        pendingBean = null;
        super.onDestroyView();
    }

    /**
     * pendingBean is set before the lookup, so even a reused fragment found by tag renders the new
     * data the next time its dialog is created. The fragment is added only when the activity is
     * not finishing and the fragment is not already attached.
     */
    public static InvoicesSelectFragment show(AppCompatActivity activity, InvoicesInfoBean data) {
        pendingBean = data;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        InvoicesSelectFragment dialog = (InvoicesSelectFragment) fragmentManager.findFragmentByTag("InvoicesSelectFragment");

        if (dialog == null) {
            dialog = newInstance();
        }
        // 防止重复添加dialog
        if (!activity.isFinishing() && dialog != null && !dialog.isAdded()) {
            // commitAllowingStateLoss lets the add go through even after the activity's state has
            // been saved. In that case the dialog may not be restored.
            fragmentManager.beginTransaction().add(dialog, "InvoicesSelectFragment").commitAllowingStateLoss();
        }
        return dialog;
    }


    /**
     * Returns this so it can be chained onto show. The listener is not saved across recreation, so
     * a recreated fragment has none until it is set again.
     */
    public InvoicesSelectFragment setListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }
}
