/*
 * Keeps user, login and setting values in one private SharedPreferences file, reached through a
 * single lazily created instance. getInstance must run first, because the constructor is what
 * fills the static preferences handle; the two static getters read that handle directly and would
 * dereference null before then. Each setter opens a fresh editor, writes its keys and commits
 * synchronously, so the value is stored when the call returns. Getters return fixed defaults for
 * keys that were never written.
 */
package app.quarivio.deviltv.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class StoreData {

    /**
     * Cached instance; stays null until the first getInstance call creates it.
     */
    public static StoreData store = null;
    public static SharedPreferences sharedPreferences;
    public static SharedPreferences.Editor editor;
    /**
     * Name of the preferences file; the key constants below name entries inside it.
     */
    public static String filename = "gstldevilbox";

    // saving data
    public static final String logInStatus = "logInStatus";
    public static final String rememberPassword = "rememberPassword";
    public static final String rememberEmail = "rememberEmail";

    public static final String fullName = "fullName";
    public static final String user_id = "user_id";
    public static final String deviceID = "deviceID";
    public static final String lineID = "lineID";
    public static final String email = "email";
    public static final String phone = "phone";
    public static final String country = "country";
    public static final String darkMode = "darkMode";
    public static final String soundStatus = "soundStatus";
    public static final String homeAdsLoad = "homeAdsLoad";
    public static final String billing = "billing";
    public static final String newConnection = "newConnection";

    /**
     * Private so instances come only from getInstance; it assigns the static preferences field
     * that every getter and setter reads.
     */
    private StoreData(Context context) {
        //used shared preference
        sharedPreferences = context.getApplicationContext().getSharedPreferences(filename, Context.MODE_PRIVATE);
    }

    //get Singleton class instance
    public static StoreData getInstance(Context context) {
        // Only the first call uses its context; later calls return the existing instance and
        // ignore the argument.
        if (store == null) {
            //create new instance and define shared preference easily to use
            store = new StoreData(context);
        }
        return store;
    }

    public void setDeviceID(String m_deviceID){
        // Each setter replaces the shared static editor, and commit writes synchronously,
        // returning a success flag that is not checked here.
        editor = sharedPreferences.edit();
        editor.putString(deviceID, m_deviceID);
        editor.commit();
    }

    /**
     * Static, yet it works only after getInstance has filled sharedPreferences; returns null when
     * no device ID was saved.
     */
    public static String getDeviceID(){
        return sharedPreferences.getString(deviceID, null);
    }

    /**
     * Writes user ID, name and phone in one commit so they are stored together; the email is kept
     * separately through setEmail.
     */
    public void setUserData( int m_user_id , String fullname, String m_phone){
        editor = sharedPreferences.edit();
        editor.putInt(user_id, m_user_id);
        editor.putString(fullName, fullname);
        editor.putString(phone, m_phone);
        editor.commit();
    }

    public void setEmail(String value){
        editor = sharedPreferences.edit();
        editor.putString(email, value);
        editor.commit();
    }

    public String getEmail(){
        return sharedPreferences.getString(email, null);
    }

    /**
     * Returns 0 when setUserData has never stored an ID.
     */
    public int getUserID(){
        return sharedPreferences.getInt(user_id, 0);
    }

    public String getFullName(){
        return sharedPreferences.getString(fullName, null);
    }

    public void setFullName(String name){
        editor = sharedPreferences.edit();
        editor.putString(fullName, name);
        editor.commit();
    }

    public String getPhone(){
        return sharedPreferences.getString(phone, null);
    }

    public void setPhone(String phone_number){
        editor = sharedPreferences.edit();
        editor.putString(phone, phone_number);
        editor.commit();
    }

    public void setLogInStatus(boolean value){
        editor = sharedPreferences.edit();
        editor.putBoolean(logInStatus, value);
        editor.commit();
    }

    /**
     * Boxed result; false until setLogInStatus(true) has been committed, and like getDeviceID it
     * needs getInstance to have run first.
     */
    public static Boolean getLogInStatus(){
        return sharedPreferences.getBoolean(logInStatus, false);
    }

    public boolean getDarkMode() {
        return sharedPreferences.getBoolean(darkMode, false);
    }

    public void setDarkMode(boolean value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(darkMode, value);
        editor.commit();
    }

    /**
     * Sound defaults to on, unlike dark mode, login status and home ads, which default to false.
     */
    public boolean getSoundStatus() {
        return sharedPreferences.getBoolean(soundStatus, true);
    }

    public void setSoundStatus(boolean value) {
        editor = sharedPreferences.edit();
        editor.putBoolean(soundStatus, value);
        editor.commit();
    }

    public String getRememberPassword(){
        return sharedPreferences.getString(rememberPassword, null);
    }

    public void setRememberPassword(String password){
        editor = sharedPreferences.edit();
        editor.putString(rememberPassword, password);
        editor.commit();
    }

    public String getRememberEmail(){
        return sharedPreferences.getString(rememberEmail, null);
    }

    public void setRememberEmail(String value){
        editor = sharedPreferences.edit();
        editor.putString(rememberEmail, value);
        editor.commit();
    }


    public boolean getHomeAdsLoad() {
        return sharedPreferences.getBoolean(homeAdsLoad, false);
    }

    public void setHomeAdsLoad(boolean _homeAdsLoad) {
        editor = sharedPreferences.edit();
        editor.putBoolean(homeAdsLoad, _homeAdsLoad);
        editor.commit();
    }

    /**
     * Returns the portal address until setBilling stores another value; getNewConnection falls
     * back to the same address.
     */
    public String getBilling(){
        return sharedPreferences.getString(billing, "https://portal.isp.example/");
    }

    public void setBilling(String _billing){
        editor = sharedPreferences.edit();
        editor.putString(billing, _billing);
        editor.commit();
    }

    public String getNewConnection(){
        return sharedPreferences.getString(newConnection, "https://portal.isp.example/");
    }

    /**
     * A stored value replaces the fallback address that getNewConnection would otherwise return.
     */
    public void setNewConnection(String _newConnection){
        editor = sharedPreferences.edit();
        editor.putString(newConnection, _newConnection);
        editor.commit();
    }

}
