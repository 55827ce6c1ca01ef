/*
 * Holds three agreement links for user, child and privacy, each set and read on its own with no
 * checks; a link never set stays null.
 */
package com.yd.master.entity;

public class CSMasterPrivateUrlInfo {

    private String userAgreement;
    private String childAgreement;
    private String privacyAgreement;

    public void setUserAgreement(String userAgreement) {
        this.userAgreement = userAgreement;
    }

    public void setChildAgreement(String childAgreement) {
        this.childAgreement = childAgreement;
    }

    public void setPrivacyAgreement(String privacyAgreement) {
        this.privacyAgreement = privacyAgreement;
    }

    public String getChildAgreement() {
        return childAgreement;
    }

    public String getPrivacyAgreement() {
        return privacyAgreement;
    }

    public String getUserAgreement() {
        return userAgreement;
    }
}
