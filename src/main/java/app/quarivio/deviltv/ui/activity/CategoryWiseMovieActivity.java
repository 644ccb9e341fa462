/*
 * Shows the movies of one category as a grid. onCreate reads id, category_name and category_image
 * from the launching intent, titles the toolbar with the category name, sets up pull-to-refresh
 * and calls getMovies with that id. The Retrofit callback either passes a non-empty list to
 * showList, which builds a MovieAdapter grid, or shows the not-found image. Each successful
 * non-null response also overwrites the static allChannelsPublic list. Tapping an item opens
 * MovieDetailsActivity with the item's text fields as extras.
 */
package app.quarivio.deviltv.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.adapter.MovieAdapter;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.AppConfig;
import app.quarivio.deviltv.utils.StoreData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryWiseMovieActivity extends AppCompatActivity implements MovieAdapter.AllActionListener {
    private List<AllChannel> allChannels = new ArrayList<>();
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView imageViewNotFound;
    private LinearLayoutManager llm;
    private GridLayoutManager glm;
    private MovieAdapter movieAdapter;
    /**
     * Static and separate from the same-named field in AllChannelActivity; each successful
     * non-null response here overwrites only this class's copy.
     */
    public  static List<AllChannel> allChannelsPublic = new ArrayList<>();
    private StoreData storeData;
    private ProgressBar progressBar;
    /**
     * Stays 0 when the intent carries no id, because Bundle.getInt defaults to 0, and that 0 is
     * then sent in the request.
     */
    private int catID = 0;
    /**
     * Set only when the intent supplies a non-empty category name; otherwise the toolbar keeps the
     * Entertainment title.
     */
    private String category_name=null;
    private String category_image=null;


    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_movie);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Entertainment");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }


        scrollView = findViewById(R.id.scrollView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView = findViewById(R.id.recyclerView);
        imageViewNotFound = findViewById(R.id.imageViewNotFound);
        progressBar = findViewById(R.id.progressBar);

        Bundle b = getIntent().getExtras();
        // Any exception in this block is swallowed, for example when there are no extras or
        // category_name is missing. The steps run in order, so a missing name also skips reading
        // category_image, while catID keeps whatever was read before the failure.
        try {
            catID = b.getInt("id");
            if(!b.getString("category_name").isEmpty()){
                category_name=b.getString("category_name");
                toolbar.setTitle(""+category_name);
            }
            if(!b.getString("category_image").isEmpty()){
                category_image=b.getString("category_image");
            }
        } catch (Exception e) {
        }

        // Enables pull-to-refresh only while scrollY is below 50: a scrollY of 10 enables it and
        // 120 disables it, so dragging down in scrolled content does not reload.
        ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int scrollY = scrollView.getScrollY();
                if (scrollY < 50) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };
        scrollView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the catID read in onCreate; the swipe spinner stops at once and the
                // progress bar covers the wait.
                setSwipeRefreshLayout();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.BLACK);

        // Initial load for the category; later loads come only from pull-to-refresh.
        getMovies(catID);

    }


    /**
     * Builds the endpoint path with cat_id appended as the catID query value, so cat_id 7 ends the
     * path with catID=7. The result arrives later on the callback, and repeated calls may overlap,
     * with the last response deciding what is shown.
     */
    private void getMovies(int cat_id){
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().getCategoryWiseMovie("api?apicall=category_wise_movie&key=apikeyapikey&catID="+cat_id).enqueue(new Callback<List<AllChannel>>() {
            @Override
            public void onResponse(Call<List<AllChannel>> call, Response<List<AllChannel>> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // A failed status or a null body hides the grid and shows the not-found image,
                    // the same as an empty list.
                    if (response.isSuccessful() && response.body() != null) {
                        allChannels = response.body();
                        allChannelsPublic = response.body();
                        if (allChannels == null || allChannels.size() <= 0) {
                            recyclerView.setVisibility(View.GONE);
                            imageViewNotFound.setVisibility(View.VISIBLE);
                        } else {
                            showList(response.body());
                        }
                    } else {

                        recyclerView.setVisibility(View.GONE);
                        imageViewNotFound.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {

                    // Reached when applying the response throws; the grid is hidden and the
                    // not-found image shown in its place.
                    recyclerView.setVisibility(View.GONE);
                    imageViewNotFound.setVisibility(View.VISIBLE);

                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<AllChannel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // Only a toast is shown; the grid and the not-found image keep their previous
                // state, so an earlier list stays visible.
                Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again", Toast.LENGTH_LONG).show();

            }
        });
    }
    private void setSwipeRefreshLayout() {
        getMovies(catID);
    }

    /**
     * Creates a new GridLayoutManager and MovieAdapter on each load, so a refresh replaces the
     * whole grid; an empty list shows the not-found image instead.
     */
    private void showList(List<AllChannel> allChannelList) {
        if (allChannelList.size() > 0) {
            allChannelsPublic = allChannelList;
            recyclerView.setVisibility(View.VISIBLE);
            imageViewNotFound.setVisibility(View.GONE);
            // The column count comes from AppConfig.CalNoOfColumns, given this activity and 115.
            int noOfColumns = AppConfig.CalNoOfColumns(this, 115);
            glm = new GridLayoutManager(this, noOfColumns);
            // Lets the grid scroll with the outer NestedScrollView, whose scroll position controls
            // when refresh is enabled.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(glm);
            movieAdapter = new MovieAdapter(this, allChannelList);
            recyclerView.setAdapter(movieAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            imageViewNotFound.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemChannel(AllChannel allChannel, int pos) {
        if (allChannel != null) {
            if (allChannel.getChannelName() != null && !allChannel.getChannelName().isEmpty()) {
                Intent intent = new Intent(this, MovieDetailsActivity.class);
                Bundle b = new Bundle();
                b.putString("source_url", allChannel.getSourceUrl());
                b.putString("category_name", allChannel.getCategoryName());
                b.putString("channel_name", allChannel.getChannelName());
                b.putString("description", allChannel.getDescription());
                b.putString("image", allChannel.getChannelIcon());
                b.putString("banner", allChannel.getChannelBanner());
                b.putString("inputType", allChannel.getInputType());
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes this activity; every item still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
