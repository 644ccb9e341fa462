/*
 * Signs the user in with a phone number and password and, on success, saves the returned user
 * details in StoreData and opens HomeActivity. onCreate first makes sure a device ID is stored and
 * restores remembered credentials. It then jumps straight to HomeActivity when a login is already
 * saved. The submit button and the keyboard's done action on the phone field both go through
 * login, which validates the input, saves or clears the remembered values and sends the request.
 */
package app.quarivio.deviltv.ui.activity;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.LoginResponse;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.StoreData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    private Button btnSubmit;
    private TextInputEditText inputPhone, inputPassword;
    private LinearLayout lyEmailSubmit;
    private CheckBox checkboxRememberMe;
    private ProgressBar progressBar;
    private TextInputLayout textInputLayoutPhone;
    private String phone;
    private StoreData storeData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        storeData = StoreData.getInstance(getApplicationContext());

        btnSubmit = findViewById(R.id.btnSubmit);
        inputPhone = findViewById(R.id.inputPhone);
        inputPassword = findViewById(R.id.inputPassword);
        lyEmailSubmit = findViewById(R.id.lyEmailSubmit);
        checkboxRememberMe = findViewById(R.id.checkboxRememberMe);
        progressBar = findViewById(R.id.progressBar);

        lyEmailSubmit.setVisibility(View.VISIBLE);
        if (((UiModeManager) getSystemService(UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            lyEmailSubmit.setVisibility(View.VISIBLE);
            inputPhone.requestFocus();
        }

        // A device ID is created once: the Android ID is stored first, and a random UUID replaces
        // it only if that leaves the stored value null or empty.
        if (StoreData.getDeviceID() == null || StoreData.getDeviceID().isEmpty()) {
            String android_id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

            storeData.setDeviceID(android_id);
            if (StoreData.getDeviceID() == null || StoreData.getDeviceID().isEmpty()) {
                UUID uuid = UUID.randomUUID();
                storeData.setDeviceID(uuid.toString());
            }
        }

        // Remembered values are restored whenever they are non-null; submitting with remember me
        // unchecked saves empty strings, so the fields are then filled with nothing.
        if (storeData.getRememberEmail() != null) {
            inputPhone.setText("" + storeData.getRememberEmail());
        }

        if (storeData.getRememberPassword() != null) {
            inputPassword.setText("" + storeData.getRememberPassword());
        }

        // Runs after the fields are filled; with a saved login the form never appears because this
        // activity finishes at once.
        if (StoreData.getLogInStatus()) {
            startActivity(new Intent(LoginActivity.this, HomeActivity.class));
            finish();
        }

        inputPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the done action submits; other editor actions return false so their default
                // handling still applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    login(v);
                    return true;
                }
                return false;
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login(v);
            }
        });
    }

    //  hideSoftKeyboard
    public void hideSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //On Key Back Press
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void login(View view) {
        hideSoftKeyboard(view);

        // Validation needs a phone of at least 11 characters and a password of at least 4. The
        // error checks run in order and later ones replace earlier errors on the same field. An
        // empty phone therefore ends up showing "Invalid Mobile Number", and an empty password
        // "Password at least 4 characters."
        if (inputPhone.getText().toString().isEmpty() || inputPassword.getText().toString().isEmpty()
                || inputPassword.getText().toString().length() <= 3 || inputPhone.getText().toString().length() <= 10) {
            if (inputPhone.getText().toString().isEmpty()) {
                inputPhone.setError("Phone");
            }
            if (inputPhone.getText().toString().length() <= 10) {
                inputPhone.setError("Invalid Mobile Number");
            }
            if (inputPassword.getText().toString().isEmpty()) {
                inputPassword.setError("Password");
            }
            if (inputPassword.getText().toString().length() <= 3) {
                inputPassword.setError("Password at least 4 characters.");
            }
        } else {
            // The phone is saved lowercased and trimmed, the password exactly as typed.
            if (checkboxRememberMe.isChecked()) {
                storeData.setRememberEmail(inputPhone.getText().toString().toLowerCase().trim());
                storeData.setRememberPassword(inputPassword.getText().toString());
            } else {
                storeData.setRememberEmail("");
                storeData.setRememberPassword("");
            }
            // Disabling the button blocks a second request while this one is pending; every
            // outcome except a successful login enables it again.
            btnSubmit.setEnabled(false);
            progressBar.setVisibility(View.VISIBLE);

            // The phone is trimmed before sending, while the password is sent unchanged.
            RetrofitClient.getInstance()
                    .getApi().userLogin(inputPhone.getText().toString().trim(),
                    inputPassword.getText().toString()).enqueue(new Callback<LoginResponse>() {
                @Override
                public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                    progressBar.setVisibility(View.GONE);
                    try {
                        if (response.isSuccessful()) {
                            LoginResponse loginResponse = response.body();
                            // A null body or a null login flag throws inside the try block and is
                            // handled like a failed response.
                            if (loginResponse.getLogin().equals(true)) {
                                btnSubmit.setEnabled(false);
                                // The login flag and phone are saved before navigation because
                                // HomeActivity's verification call reads the phone from StoreData.
                                storeData.setLogInStatus(true);
                                storeData.setPhone(loginResponse.getData().getPhone());
                                storeData.setUserData(loginResponse.getData().getId(),
                                        loginResponse.getData().getName(),
                                        loginResponse.getData().getPhone());
                                startActivity(new Intent(LoginActivity.this, HomeActivity.class));
                                finish();
                            } else if (loginResponse.getLogin().equals(false)) {
                                btnSubmit.setEnabled(true);
                                Toast.makeText(getApplicationContext(), "" + loginResponse.getMessage(),
                                        Toast.LENGTH_LONG).show();
                            }
                        } else {
                            btnSubmit.setEnabled(true);
                            Toast.makeText(getApplicationContext(), "Something going wrong. Try Again!",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        btnSubmit.setEnabled(true);
                        Toast.makeText(getApplicationContext(), "Something going wrong. Try Again!",
                                Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<LoginResponse> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    btnSubmit.setEnabled(true);
                    Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again",
                            Toast.LENGTH_LONG).show();
                }
            });
        }
    }
}
