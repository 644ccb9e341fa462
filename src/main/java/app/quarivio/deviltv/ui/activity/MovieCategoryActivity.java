/*
 * Fetches the movie category list from the remote API through RetrofitClient and shows it as a
 * grid, or shows a not-found image when the call yields nothing usable. onCreate sets up the
 * toolbar and views and starts the first fetch. Pulling the SwipeRefreshLayout starts another
 * fetch, but only while the NestedScrollView is near its top. The asynchronous callback replaces
 * movieCategoryList and hands it to showList, which rebuilds the layout manager and adapter.
 * onItemChannel, the adapter's listener callback, opens CategoryWiseMovieActivity for the chosen
 * category.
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
import app.quarivio.deviltv.adapter.MovieCategoryAdapter;
import app.quarivio.deviltv.model.MovieCategory;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.AppConfig;
import app.quarivio.deviltv.utils.StoreData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's listener so that passing this activity to MovieCategoryAdapter lets
 * item taps arrive in onItemChannel.
 */
public class MovieCategoryActivity extends AppCompatActivity implements MovieCategoryAdapter.AllActionListener{

    private NestedScrollView scrollView;
    private RecyclerView recyclerView;
    private ImageView imageViewNotFound;
    private ProgressBar progressBar;
    private SwipeRefreshLayout swipeRefreshLayout;
    private LinearLayoutManager llm;
    private GridLayoutManager glm;
    private MovieCategoryAdapter movieCategoryAdapter;
    private StoreData storeData;

    /**
     * Starts empty and is replaced whole by each successful response body, never appended to.
     */
    private List<MovieCategory> movieCategoryList = new ArrayList<>();


    /**
     * Shows the progress bar and queues the request without blocking, so this returns at once and
     * the result arrives later in onResponse or onFailure.
     */
    private void getCategoryList(){
        progressBar.setVisibility(View.VISIBLE);
        Call<List<MovieCategory>> call = RetrofitClient.getInstance().getApi().getMovieCategory();
        call.enqueue(new Callback<List<MovieCategory>>() {
            @Override
            public void onResponse(Call<List<MovieCategory>> call, final Response<List<MovieCategory>> response) {
                // Hidden before any branch, so every response path ends with the spinner gone.
                progressBar.setVisibility(View.GONE);
                try {
                    // A non-success status or a null body goes to the outer else, while a
                    // successful but empty list goes to the inner else; both show the not-found
                    // image.
                    if(response.isSuccessful() && response.body() != null){
                        movieCategoryList = response.body();
                        if (movieCategoryList != null && movieCategoryList.size() > 0){
                            // Passes the same list just stored in movieCategoryList.
                            showList(response.body());
                        }
                        else{
                            recyclerView.setVisibility(View.GONE);
                            imageViewNotFound.setVisibility(View.VISIBLE);
                        }

                    }
                    else{
                        recyclerView.setVisibility(View.GONE);
                        imageViewNotFound.setVisibility(View.VISIBLE);
                    }
                } catch(final Exception e) {
                    recyclerView.setVisibility(View.GONE);
                    imageViewNotFound.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(Call<List<MovieCategory>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * A refresh simply reruns the full fetch.
     */
    private void setSwipeRefreshLayout(){
        getCategoryList();
    }

    /**
     * Each call creates a new GridLayoutManager and adapter, so a refresh replaces the old items
     * rather than merging with them.
     */
    private void showList(List<MovieCategory> movieCategoryList){
        if (movieCategoryList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            imageViewNotFound.setVisibility(View.GONE);
            // The column count comes from AppConfig.CalNoOfColumns with the argument 115.
            int nColumn = AppConfig.CalNoOfColumns(this, 115);
            glm = new GridLayoutManager(this, nColumn);
            // Scrolling is left to the outer NestedScrollView, whose scroll position also controls
            // whether pull-to-refresh is enabled.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(glm);
            movieCategoryAdapter = new MovieCategoryAdapter(MovieCategoryActivity.this, movieCategoryList);
            recyclerView.setAdapter(movieCategoryAdapter);

        } else {
            recyclerView.setVisibility(View.GONE);
            imageViewNotFound.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_category);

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

        // Enables pull-to-refresh only within 50 pixels of the top: a scrollY of 30 enables it and
        // 120 disables it, so a downward drag further into the list scrolls instead of refreshing.
        ViewTreeObserver.OnScrollChangedListener mOnScrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                if (scrollView.getScrollY() < 50) {
                    swipeRefreshLayout.setEnabled(true);
                } else {
                    swipeRefreshLayout.setEnabled(false);
                }
            }
        };

        scrollView.getViewTreeObserver().addOnScrollChangedListener(mOnScrollChangedListener);
        // The refresh spinner is cleared as soon as the request is queued, not when it finishes;
        // the progress bar shows the load itself.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setSwipeRefreshLayout();
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.BLACK);

        // Initial load; later loads come only from pull-to-refresh.
        getCategoryList();


    }

    @Override
    public void onItemChannel(MovieCategory channel, int position) {
        if (channel != null) {
            Intent intent = new Intent(MovieCategoryActivity.this, CategoryWiseMovieActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("id", channel.getCatId());
            bundle.putString("category_name", channel.getCategoryName());
            bundle.putString("category_image", channel.getCategoryImage());
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the toolbar's up arrow enabled in onCreate; the item still falls through
        // to super after finish().
        if(item.getItemId() == android.R.id.home) {
            finish();

        }

        return super.onOptionsItemSelected(item);
    }
}
