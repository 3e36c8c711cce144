/*
 * Holds a name, a telPhone string and a selection flag. Equality needs both the phone and the name
 * to match, ignoring case.
 */
package com.jalvinia.filecopy.model;

public class LxrBean {
    private boolean isCheck;
    private String name;
    private String telPhone;

    public boolean equals(Object obj) {
        try {
            LxrBean lxrBean = (LxrBean) obj;
            // The phone is compared first and && short-circuits, so the names are compared only
            // when the phones match. For example, ("Ann","123") equals ("ANN","123") but not
            // ("Ann","124").
            return getTelPhone().equalsIgnoreCase(lxrBean.getTelPhone()) && getName().equalsIgnoreCase(lxrBean.getName());
        } catch (ClassCastException e) {
            // Any other type falls back to identity comparison.
            e.printStackTrace();
            return super.equals(obj);
        }
    }

    public String getName() {
        return this.name;
    }

    public String getTelPhone() {
        return this.telPhone;
    }

    public boolean isCheck() {
        return this.isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    public LxrBean() {
    }

    public LxrBean(String name, String telPhone) {
        this.name = name;
        this.telPhone = telPhone;
    }
}
