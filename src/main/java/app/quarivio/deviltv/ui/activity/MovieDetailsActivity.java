/*
 * Shows one movie's title, HTML description and banner from the extras it was started with, and
 * opens MoviePlayerActivity when Watch Now is pressed or the media play key arrives. onCreate
 * copies each non-empty extra into a field. The click handler and onKeyDown read those fields
 * later, so playback receives only source_url, category_name and channel_name. The inputType extra
 * chooses which AppConfig prefix is joined with the banner value.
 */
package app.quarivio.deviltv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.utils.AppConfig;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.Picasso;

public class MovieDetailsActivity extends AppCompatActivity {

    private MaterialButton btnWatchNow;
    private TextView tvDescription;
    private ImageView imageViewBanner;

    /**
     * Each of these stays null when its extra is absent or empty, and the later null checks depend
     * on that.
     */
    private String category_name = null;
    private String channel_name = null;
    private String video_url = null;
    private String description = null;
    private String image = null;
    private String banner = null;
    private String inputType = null;



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Movie");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }

        btnWatchNow = findViewById(R.id.btnWatchNow);
        tvDescription = findViewById(R.id.tvDescription);
        imageViewBanner = findViewById(R.id.imageViewBanner);


        // All reads share one try block, so the first missing key ends the rest: getString returns
        // null and isEmpty throws. Fields read before it keep their values, later ones stay null,
        // and a null bundle leaves every field null.
        Bundle bundle = getIntent().getExtras();
        try {

            if (!bundle.getString("source_url").isEmpty()){
                video_url = bundle.getString("source_url");
            }
            if (!bundle.getString("category_name").isEmpty()){
                category_name = bundle.getString("category_name");
            }
            if (!bundle.getString("channel_name").isEmpty()){
                channel_name = bundle.getString("channel_name");
                toolbar.setTitle(""+channel_name);
            }
            if (!bundle.getString("description").isEmpty()){
                description = bundle.getString("description");
                // Html.fromHtml turns markup in the description into styled text instead of
                // showing raw tags.
                tvDescription.setText(Html.fromHtml(""+description));
            }
            if (!bundle.getString("image").isEmpty()){
                image = bundle.getString("image");
            }
            if (!bundle.getString("banner").isEmpty()){
                banner = bundle.getString("banner");
                // inputType is read only when a banner is present; if it is null, the
                // equalsIgnoreCase call below throws, and the catch skips the banner.
                inputType =  bundle.getString("inputType");

                if (!(banner == null || banner == "")) {
                    // The value "Menual" selects IMAGE_BASE_URL; any other value uses
                    // TMDB_IMAGE_BANNER. For example, banner "x.jpg" with "Menual" loads
                    // IMAGE_BASE_URL + "x.jpg", with apps_logo shown until it arrives.
                    if (inputType.equalsIgnoreCase("Menual")) {
                        String bannerUrl = AppConfig.IMAGE_BASE_URL + banner;
                        Picasso.get().load(bannerUrl)
                                .placeholder(R.drawable.apps_logo)
                                .into(imageViewBanner);
                    } else {
                        String bannerUrl = AppConfig.TMDB_IMAGE_BANNER + banner;
                        Picasso.get().load(bannerUrl)
                                .placeholder(R.drawable.apps_logo)
                                .into(imageViewBanner);
                    }
                }
            }

        } catch (Exception e){
        }

        btnWatchNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // video_url is null when source_url was missing or empty, and then only the toast
                // appears.
                if (video_url != null && video_url != ""){
                    Intent intent = new Intent(MovieDetailsActivity.this, MoviePlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source_url", video_url);
                    bundle.putString("category_name", category_name);
                    bundle.putString("channel_name", channel_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The play key repeats the Watch Now logic and is consumed; back runs the default back
        // behaviour and is also consumed; every other key returns false without calling super.
        switch (keyCode) {
            // Media play key starts playback directly
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (video_url != null && video_url != ""){
                    Intent intent = new Intent(MovieDetailsActivity.this, MoviePlayerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("source_url", video_url);
                    bundle.putString("category_name", category_name);
                    bundle.putString("channel_name", channel_name);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }

                return true;

            case KeyEvent.KEYCODE_BACK:
                super.onBackPressed();
                return true;

            default:
                return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow; the item still reaches super after finish().
        if(item.getItemId() == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
