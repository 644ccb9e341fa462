/*
 * Gson-mapped result of the login and verification calls in Api: a boolean login flag, a message
 * string and a nested UserData object under data. Each field stays null when its key is absent, so
 * getLogin() may return null.
 */
package app.quarivio.deviltv.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginResponse {

    @SerializedName("data")
    @Expose
    private UserData data;
    @SerializedName("login")
    @Expose
    private Boolean login;
    @SerializedName("message")
    @Expose
    private String message;

    public UserData getData() {
        return data;
    }

    public Boolean getLogin() {
        return login;
    }

    public String getMessage() {
        return message;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    public void setLogin(Boolean login) {
        this.login = login;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
