/*
 * Screen that fills two text views from AppConfig, turns taps on them into mail and view intents,
 * and closes itself when the toolbar's back arrow is pressed. Both taps go through openIntent, so
 * a device without a matching app shows a short toast instead of crashing.
 */
package app.quarivio.deviltv.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.utils.AppConfig;

/**
 * Shows the contact e-mail and Telegram link; a tap on either opens it.
 */
public class ContactUsActivity extends AppCompatActivity {

    private TextView tvEmail, tvTelegram;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_us);

        // The toolbar is installed as the action bar first, so the up-arrow settings below apply
        // to it.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Contact Us");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        tvEmail = findViewById(R.id.tvEmail);
        tvTelegram = findViewById(R.id.tvTelegram);
        tvEmail.setText(AppConfig.CONTACT_EMAIL);
        tvTelegram.setText(AppConfig.TELEGRAM);

        tvEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_SENDTO with a mailto: URI limits the choice to mail apps and fills in the
                // address as the recipient.
                openIntent(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConfig.CONTACT_EMAIL)));
            }
        });

        tvTelegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.TELEGRAM)));
            }
        });
    }

    /**
     * startActivity throws ActivityNotFoundException when no installed app handles the intent;
     * catching it keeps the screen open and tells the user.
     */
    private void openIntent(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "No app found to open it.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the id the up arrow reports; finishing returns to the screen below
        // this one in the back stack.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
