/*
 * Mutable invoice details: two boolean switches that start false, plus company name, invoice code,
 * email and phone strings that are null until set. Every field has a plain getter and setter with
 * no validation.
 */
package com.draratra.app.bean.commodity;

/**
 * 描述：发票信息实体类
 */

public class InvoicesInfoBean {

    private boolean isCompany=false;     //个人/公司
    private boolean isInvoices=false;    //发票

    private String companyName;          //公司名称
    private String invoicesCode;         //发票识别码
    private String email;                //邮箱

    public boolean isCompany() {
        return isCompany;
    }

    public void setCompany(boolean company) {
        isCompany = company;
    }

    public boolean isInvoices() {
        return isInvoices;
    }

    public void setInvoices(boolean invoices) {
        isInvoices = invoices;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getInvoicesCode() {
        return invoicesCode;
    }

    public void setInvoicesCode(String invoicesCode) {
        this.invoicesCode = invoicesCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * The phone field is declared after its accessors; field order in the class has no effect on
     * behaviour.
     */
    private String phone;                //手机

}
