/*
 * Shows the signed-in home screen: a navigation drawer, four cards and a website link, each
 * opening another screen or a browser. onCreate wires the views, then starts two independent
 * network calls. getSetting fills the new-connection link and may show a promotion popup, and
 * getVerification sets the account flag that the live TV, entertainment and contact cards check
 * before opening. Both callbacks run after onCreate returns, so taps made before they answer see
 * the initial field values. Theme items in the drawer save the choice in StoreData, change the
 * global night mode and restart this activity so the new theme applies.
 */
package app.quarivio.deviltv.ui.activity;

import android.app.UiModeManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.LoginResponse;
import app.quarivio.deviltv.model.SettingResponse;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.AppConfig;
import app.quarivio.deviltv.utils.StoreData;

import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.Picasso;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as its own drawer listener, so onNavigationItemSelected handles every drawer menu tap.
 */
public class HomeActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private Toolbar toolbar;
    private NavigationView navigationView;
    private TextView tvDeveloped;
    private ProgressBar progressBar, progressBar2;
    private CardView cardViewLiveTV, cardViewEntertainment, cardViewNewConnection, cardViewBDIX;
    /**
     * Starts true and is changed only by getVerification's response, so the gated cards and the
     * live TV drawer item open until the server reports the account as not logged in; a failed or
     * unsuccessful call leaves it as it was.
     */
    private boolean accountVerification = true;
    private String contactUs = null;
    private String requestUrl = null;
    /**
     * Stays null until getSetting receives a non-empty new-connection link; while it is null, the
     * new-connection card ignores taps.
     */
    private String newConnectionLink = null;
    private String billingUrl = null;
    private StoreData storeData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Must be assigned before hideNavItem runs, since that method reads the saved dark-mode
        // flag from it.
        storeData = StoreData.getInstance(getApplicationContext());

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.app_name));
        setSupportActionBar(toolbar);

        // The toggle draws the drawer icon in the toolbar, and syncState matches that icon to the
        // drawer's current open or closed state.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        tvDeveloped = findViewById(R.id.tvDeveloped);
        String developedText = "<p>Official Website: <u>tvportal.example</u></p>";
        tvDeveloped.setText(Html.fromHtml(developedText));

        progressBar = findViewById(R.id.progressBar);
        progressBar2 = findViewById(R.id.progressBar2);

        cardViewLiveTV = findViewById(R.id.cardViewLiveTV);
        cardViewEntertainment = findViewById(R.id.cardViewEntertainment);
        cardViewNewConnection = findViewById(R.id.cardViewNewConnection);
        cardViewBDIX = findViewById(R.id.cardViewBDIX);

        // Hides the drawer item for the theme already in use, leaving only the one that switches
        // away from it.
        hideNavItem();

        // On a television UI, focus goes to the live TV card so remote D-pad navigation has a
        // starting point.
        if (((UiModeManager) getSystemService(UI_MODE_SERVICE))
                .getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
            cardViewLiveTV.requestFocus();
        }

        // The two requests run in parallel and neither waits on the other; each controls its own
        // spinner, progressBar2 for settings and progressBar for verification.
        getSetting();
        getVerification();

        tvDeveloped.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://tvportal.example/"));
                // ACTION_VIEW throws ActivityNotFoundException when no app can open a web URL;
                // that case shows a toast instead of crashing.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Unable to find browser.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        cardViewLiveTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Connectivity is checked first, so an offline device gets the network message
                // even when the account is unverified.
                if (isNetworkConnected()) {
                    if (isAccountVerified()) {
                        Intent intent = new Intent(HomeActivity.this, AllChannelActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Contact For Account Active!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
                }
            }
        });

        cardViewEntertainment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    if (isAccountVerified()) {
                        Intent intent = new Intent(HomeActivity.this, MovieCategoryActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Contact For Account Active!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
                }

            }
        });

        cardViewNewConnection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    // The link comes only from a settings response, so before it arrives, or if
                    // the server sent none, the tap does nothing.
                    if (getNewConnectionLink() != null) {
                        Intent intent = new Intent(HomeActivity.this, WebPageLoaderActivity.class);
                        // The receiving screen reads the page title and address from the title and
                        // url extras.
                        Bundle bn = new Bundle();
                        bn.putString("title", "Request For Channel");
                        bn.putString("url", getNewConnectionLink());
                        intent.putExtras(bn);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
                }

            }
        });

        // This card opens ContactUsActivity behind the same network and account checks as the live
        // TV card.
        cardViewBDIX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNetworkConnected()) {
                    if (isAccountVerified()) {
                        Intent intent = new Intent(HomeActivity.this, ContactUsActivity.class);
                        startActivity(intent);
                    } else {
                        Toast.makeText(getApplicationContext(), "Contact For Account Active!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void getSetting() {
        progressBar2.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance()
                .getApi().getSetting().enqueue(new Callback<SettingResponse>() {
            @Override
            public void onResponse(Call<SettingResponse> call, Response<SettingResponse> response) {
                // Hidden before parsing so the spinner disappears whatever the body contains.
                progressBar2.setVisibility(View.GONE);
                // A null body or a null popup status throws inside this block and is caught;
                // values stored before the throw keep what they were given.
                try {
                    if (response.isSuccessful()) {
                        SettingResponse settingResponse = response.body();
                        if (settingResponse.getData() != null) {
                            // Each value is stored only when non-null and non-empty, so a blank
                            // value from the server never replaces an earlier one. The billing and
                            // new-connection links are persisted in StoreData, and the
                            // new-connection link is also kept in a field for the card on this
                            // screen.
                            if (settingResponse.getData().getBillingLink() != null && !settingResponse.getData().getBillingLink().isEmpty())
                                storeData.setBilling(settingResponse.getData().getBillingLink());
                            if (settingResponse.getData().getNewConnectionLink() != null && !settingResponse.getData().getNewConnectionLink().isEmpty()) {
                                storeData.setNewConnection(settingResponse.getData().getNewConnectionLink());
                                setNewConnectionLink(settingResponse.getData().getNewConnectionLink());
                            }
                            if (settingResponse.getData().getContactUs() != null && !settingResponse.getData().getContactUs().isEmpty())
                                setContactUs(settingResponse.getData().getContactUs());
                            if (settingResponse.getData().getRequestUrl() != null && !settingResponse.getData().getRequestUrl().isEmpty())
                                setRequestUrl(settingResponse.getData().getRequestUrl());
                            // The popup appears only when the status equals 1 and an image path is
                            // present; the click link may be null, which promotionDialog handles.
                            if (settingResponse.getData().getPopupStatus().equals(1)) {
                                if (settingResponse.getData().getPopupImageUrl() != null && !settingResponse.getData().getPopupImageUrl().isEmpty()) {
                                    promotionDialog(settingResponse.getData().getPopupImageUrl(), settingResponse.getData().getPopupClickLink());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    progressBar2.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<SettingResponse> call, Throwable t) {
                progressBar2.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Asks the server whether the stored phone number still has an active login and records the
     * answer in accountVerification.
     */
    private void getVerification() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance()
                .getApi().userVerification(storeData.getPhone()).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful()) {
                        LoginResponse loginResponse = response.body();
                        // Login false stores not-verified and shows the server message; login null
                        // stores not-verified with a generic message. An unsuccessful HTTP status,
                        // a null body (caught as an exception) or a network failure only shows a
                        // toast and leaves the flag at its previous value.
                        if (loginResponse.getLogin() != null) {
                            if (!loginResponse.getLogin()) {
                                setAccountVerification(false);
                                Toast.makeText(getApplicationContext(), "" + loginResponse.getMessage(),
                                        Toast.LENGTH_LONG).show();

                            } else {
                                setAccountVerification(true);
                            }
                        } else {
                            setAccountVerification(false);
                            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!",
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Response Failed!. Try Again!",
                                Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), "Something going wrong. Try Again!",
                            Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Re-finds the navigation view so the method also works when called from onStart. With dark
     * mode saved as true, only the light-theme item is visible, and the reverse when it is false.
     */
    private void hideNavItem() {
        navigationView = findViewById(R.id.nav_view);
        Menu nav_Menu = navigationView.getMenu();
        if (storeData.getDarkMode()) {
            nav_Menu.findItem(R.id.nav_dark_theme).setVisible(false);
            nav_Menu.findItem(R.id.nav_light_theme).setVisible(true);
        } else {
            nav_Menu.findItem(R.id.nav_dark_theme).setVisible(true);
            nav_Menu.findItem(R.id.nav_light_theme).setVisible(false);
        }
    }

    @Override
    protected void onStart() {
        // Refreshes the theme items from StoreData each time the activity becomes visible, not
        // just on creation.
        hideNavItem();
        super.onStart();
    }

    private void setAccountVerification(boolean value) {
        accountVerification = value;
    }

    private boolean isAccountVerified() {
        return accountVerification;
    }

    private void setContactUs(String value) {
        contactUs = value;
    }

    private void setRequestUrl(String value) {
        requestUrl = value;
    }

    private void setNewConnectionLink(String value) {
        newConnectionLink = value;
    }

    private String getNewConnectionLink() {
        return newConnectionLink;
    }


    /**
     * Clears the saved login (id 0, null name and phone) and replaces this screen with the login
     * screen; LoginActivity skips its form only while the login status is true, so the user must
     * sign in again.
     */
    public void onLogout() {
        storeData.setLogInStatus(false);
        storeData.setUserData(0, null, null);
        startActivity(new Intent(HomeActivity.this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Live TV checks both network and account, while the movie item checks only the network.
        // Exit calls finishAffinity, which finishes this activity and those below it in the same
        // task.
        int itemId = menuItem.getItemId();
        if (itemId == R.id.nav_live_tv) {
            if (isNetworkConnected()) {
                if (isAccountVerified()) {
                    startActivity(new Intent(HomeActivity.this, AllChannelActivity.class));
                } else {
                    Toast.makeText(getApplicationContext(), "Contact For Account Active!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.nav_exit) {
            finishAffinity();
        } else if (itemId == R.id.nav_movie) {
            if (isNetworkConnected()) {
                startActivity(new Intent(HomeActivity.this, MovieCategoryActivity.class));
            } else {
                Toast.makeText(getApplicationContext(), "No Internet Connection!", Toast.LENGTH_LONG).show();
            }
        } else if (itemId == R.id.nav_dark_theme) {
            // The choice is saved before the mode changes so the restarted activity hides the
            // matching theme item.
            storeData.setDarkMode(true);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            onModeChange();
        } else if (itemId == R.id.nav_light_theme) {
            storeData.setDarkMode(false);
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            onModeChange();
        }
        // The drawer is closed and true returned for every item, which marks the tapped item as
        // selected.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Starts a fresh instance of this activity and finishes the current one, so the new instance
     * is created under the night mode just set.
     */
    public void onModeChange() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    /**
     * getActiveNetworkInfo returns null when there is no default network; the result is true only
     * when a network exists and reports itself connected.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Builds a custom alert dialog holding the promotion image, a details card and a close icon.
     */
    private void promotionDialog(String imageUrl, String clickLink) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HomeActivity.this);
        View view = getLayoutInflater().inflate(R.layout.promotion_dialog_layout, null);
        builder.setView(view);
        AlertDialog alertDialog = builder.create();
        // A transparent window background lets the inflated layout draw its own look instead of
        // the default dialog background.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Cancelable, so the back key dismisses the dialog as well as the close icon.
        alertDialog.setCancelable(true);
        alertDialog.show();

        ImageView imageViewCross = view.findViewById(R.id.imageViewCross);
        CardView cardViewDetails = view.findViewById(R.id.cardViewDetails);
        cardViewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no click link the details card does nothing; otherwise the link opens in
                // whatever app handles ACTION_VIEW, with the same missing-browser toast as the
                // website link.
                if (clickLink != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickLink));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Unable to find browser.", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        ImageView imageViewPromotion = view.findViewById(R.id.imageViewPromotion);
        ProgressBar progressBarDia = view.findViewById(R.id.progressBarDia);
        // The image path is appended to AppConfig.IMAGE_BASE_URL before loading; the app logo
        // shows while Picasso loads and whenever no path is given.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Picasso.get().load(AppConfig.IMAGE_BASE_URL + imageUrl)
                    .placeholder(R.drawable.apps_logo)
                    .into(imageViewPromotion);
        } else {
            imageViewPromotion.setImageDrawable(getResources().getDrawable(R.drawable.apps_logo));
        }
        imageViewCross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }
}
