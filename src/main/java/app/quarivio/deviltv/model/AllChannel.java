/*
 * Plain data holder for one entry of the channel lists that Api returns, both from its AllChannel
 * call and from its category-wise call by URL. Gson fills the private fields by matching each
 * @SerializedName key in the JSON object. The getters and setters only read and write those
 * fields, with no checks or copying. Any key absent from the response leaves its field null,
 * including the Integer counts and flags, so callers must null-check before unboxing.
 */
package app.quarivio.deviltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 public class AllChannel  {

    /**
     * Gson matches these key strings literally, so renaming the Java field is harmless, but
     * changing the string leaves the field null without any error.
     */
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    @SerializedName("channel_banner")
    @Expose
    private String channelBanner;
    @SerializedName("channel_icon")
    @Expose
    private String channelIcon;
    @SerializedName("channel_name")
    @Expose
    private String channelName;
     @SerializedName("source_type")
     @Expose
     private String sourceType;
     /**
      * Unlike its neighbours, this key is camelCase; it must match the JSON spelling exactly.
      */
     @SerializedName("inputType")
     @Expose
     private String inputType;
     @SerializedName("source_url")
     @Expose
     private String sourceUrl;
     /**
      * This is a boxed Integer rather than an int, so a missing or JSON null value stays null
      * instead of becoming 0. Auto-unboxing such a value, as in views + 1, throws
      * NullPointerException.
      */
     @SerializedName("views")
     @Expose
     private Integer views;
    @SerializedName("channel_status")
    @Expose
    private Integer channelStatus;

     @SerializedName("slider_status")
     @Expose
     private Integer sliderStatus;
     @SerializedName("cid")
     @Expose
     private Integer cid;
     @SerializedName("id")
     @Expose
     private Integer id;
     @SerializedName("description")
     @Expose
     private String description;

     public String getCategoryName() {
          return categoryName;
     }

     public String getChannelBanner() {
          return channelBanner;
     }

     public String getChannelIcon() {
          return channelIcon;
     }

     public String getChannelName() {
          return channelName;
     }

     public Integer getChannelStatus() {
          return channelStatus;
     }

     public Integer getCid() {
          return cid;
     }

     public String getDescription() {
          return description;
     }

     public Integer getId() {
          return id;
     }

     public String getInputType() {
          return inputType;
     }

     public Integer getSliderStatus() {
          return sliderStatus;
     }

     public String getSourceType() {
          return sourceType;
     }

     public String getSourceUrl() {
          return sourceUrl;
     }

     public Integer getViews() {
          return views;
     }

     public void setCategoryName(String categoryName) {
          this.categoryName = categoryName;
     }

     public void setChannelBanner(String channelBanner) {
          this.channelBanner = channelBanner;
     }

     public void setChannelIcon(String channelIcon) {
          this.channelIcon = channelIcon;
     }

     public void setChannelName(String channelName) {
          this.channelName = channelName;
     }

     public void setChannelStatus(Integer channelStatus) {
          this.channelStatus = channelStatus;
     }

     public void setCid(Integer cid) {
          this.cid = cid;
     }

     public void setDescription(String description) {
          this.description = description;
     }

     public void setId(Integer id) {
          this.id = id;
     }

     public void setInputType(String inputType) {
          this.inputType = inputType;
     }

     public void setSliderStatus(Integer sliderStatus) {
          this.sliderStatus = sliderStatus;
     }

     public void setSourceType(String sourceType) {
          this.sourceType = sourceType;
     }

     public void setSourceUrl(String sourceUrl) {
          this.sourceUrl = sourceUrl;
     }

     public void setViews(Integer views) {
          this.views = views;
     }

     /**
      * Builds a debug string with text fields in single quotes and numbers bare. A null field
      * prints as the word null, as in channelName='null'. The inputType field does not appear in
      * it.
      */
     @Override
     public String toString() {
          return "AllChannel{" +
                  "id=" + id +
                  ", cid=" + cid +
                  ", channelName='" + channelName + '\'' +
                  ", description='" + description + '\'' +
                  ", channelIcon='" + channelIcon + '\'' +
                  ", channelBanner='" + channelBanner + '\'' +
                  ", categoryName='" + categoryName + '\'' +
                  ", sourceType='" + sourceType + '\'' +
                  ", sourceUrl='" + sourceUrl + '\'' +
                  ", views=" + views +
                  ", channelStatus=" + channelStatus +
                  ", sliderStatus=" + sliderStatus +
                  '}';
     }
}
