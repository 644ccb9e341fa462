/*
 * Wrapper that Gson fills from the setting call; the values themselves sit in SettingData under
 * the data key, which is null if absent.
 */
package app.quarivio.deviltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingResponse {

    @SerializedName("data")
    @Expose
    private SettingData data;

    public SettingData getData() {
        return data;
    }

    public void setData(SettingData data) {
        this.data = data;
    }
}
