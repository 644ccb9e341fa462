/*
 * Gson-mapped settings object that arrives nested under the data key of SettingResponse from
 * Api.getSetting. It carries several link strings, a popup image URL with its click link, a popup
 * status and a request URL, each filled from the matching snake_case key. The accessors do no
 * validation, so any value may be null or whatever string the server sent.
 */
package app.quarivio.deviltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingData {

    @SerializedName("billing_link")
    @Expose
    private String billingLink;
    @SerializedName("contact_us")
    @Expose
    private String contactUs;
    @SerializedName("new_connection_link")
    @Expose
    private String newConnectionLink;
    @SerializedName("popup_click_link")
    @Expose
    private String popupClickLink;
    @SerializedName("popup_image_url")
    @Expose
    private String popupImageUrl;
    /**
     * This is the only numeric setting. As a boxed Integer it is null when popup_status is absent,
     * so a check like getPopupStatus() == 1 throws on unboxing.
     */
    @SerializedName("popup_status")
    @Expose
    private Integer popupStatus;
    @SerializedName("request_url")
    @Expose
    private String requestUrl;

    public String getBillingLink() {
        return billingLink;
    }

    public String getContactUs() {
        return contactUs;
    }

    public String getNewConnectionLink() {
        return newConnectionLink;
    }

    public String getPopupClickLink() {
        return popupClickLink;
    }

    public String getPopupImageUrl() {
        return popupImageUrl;
    }

    public Integer getPopupStatus() {
        return popupStatus;
    }

    public String getRequestUrl() {
        return requestUrl;
    }

    public void setBillingLink(String billingLink) {
        this.billingLink = billingLink;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public void setNewConnectionLink(String newConnectionLink) {
        this.newConnectionLink = newConnectionLink;
    }

    public void setPopupClickLink(String popupClickLink) {
        this.popupClickLink = popupClickLink;
    }

    public void setPopupImageUrl(String popupImageUrl) {
        this.popupImageUrl = popupImageUrl;
    }

    public void setPopupStatus(Integer popupStatus) {
        this.popupStatus = popupStatus;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }
}
