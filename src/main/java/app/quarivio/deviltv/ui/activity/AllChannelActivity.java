/*
 * Shows the full live channel list as a grid. onCreate wires the toolbar, the views and a
 * pull-to-refresh gesture, then getPlayList requests all channels over Retrofit. The asynchronous
 * callback hides the progress bar and either hands a non-empty list to showList, which builds a
 * fresh grid adapter, or swaps the grid for a not-found image. Each successful non-null response
 * also replaces the static allChannelsPublic list. Tapping a grid item calls back into
 * onItemChannel, which opens VideoPlayerActivity with the channel's fields as string extras.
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
import app.quarivio.deviltv.adapter.AllChannelAdapter;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.AppConfig;
import app.quarivio.deviltv.utils.StoreData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllChannelActivity extends AppCompatActivity implements AllChannelAdapter.AllActionListener {
    /**
     * Holds the last list returned by the server; each successful load replaces it rather than
     * appending to it.
     */
    private List<AllChannel> allChannels = new ArrayList<>();
    private NestedScrollView scrollView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView imageViewNotFound;
    private LinearLayoutManager llm;
    private GridLayoutManager glm;
    private AllChannelAdapter allChannelAdapter;
    /**
     * Static, so it outlives this activity and is shared by every instance of it; each successful
     * non-null response overwrites it, and showList then assigns the same list again.
     */
    public  static List<AllChannel> allChannelsPublic = new ArrayList<>();
    private StoreData storeData;
    private ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_channel);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Live TV");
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

        // Pull-to-refresh is allowed only while the scroll view is near the top: a scrollY of 30
        // enables it and 200 disables it, so a downward drag in scrolled content scrolls instead
        // of reloading.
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
                // Starts a new asynchronous request; the swipe spinner is cleared right after, so
                // the progress bar is what shows while the reload runs.
                setSwipeRefreshLayout();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        swipeRefreshLayout.setColorSchemeColors(Color.BLUE, Color.GREEN, Color.BLACK);

        // Loads once at startup; later loads come only from pull-to-refresh.
        getPlayList();

    }


    /**
     * The Retrofit callback runs after this method returns. Calling it again while a request is in
     * flight starts a second request, and whichever response arrives last decides what is shown.
     */
    private void getPlayList() {
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance().getApi().getAllChannel().enqueue(new Callback<List<AllChannel>>() {
            @Override
            public void onResponse(Call<List<AllChannel>> call, Response<List<AllChannel>> response) {
                progressBar.setVisibility(View.GONE);
                // Any exception while applying the response falls back to the not-found image.
                try {
                    // A non-2xx status or a null body is handled like an empty list: the grid is
                    // hidden and the not-found image shown.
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

                    recyclerView.setVisibility(View.GONE);
                    imageViewNotFound.setVisibility(View.VISIBLE);

                    progressBar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onFailure(Call<List<AllChannel>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                // On a network or parsing failure the grid and the not-found image keep their
                // previous state, so an earlier list stays visible and only the error is reported.
                Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again", Toast.LENGTH_LONG).show();

            }
        });
    }

    private void setSwipeRefreshLayout() {
        getPlayList();
    }

    /**
     * Builds a new layout manager and adapter on every call instead of updating the existing
     * adapter, so a refresh resets the whole grid to the new list.
     */
    private void showList(List<AllChannel> allChannelList) {
        if (allChannelList.size() > 0) {
            allChannelsPublic = allChannelList;
            recyclerView.setVisibility(View.VISIBLE);
            imageViewNotFound.setVisibility(View.GONE);
            // The span count comes from AppConfig.CalNoOfColumns, given this activity and 115; the
            // grid uses whatever count it returns.
            int noOfColumns = AppConfig.CalNoOfColumns(this, 115);
            glm = new GridLayoutManager(this, noOfColumns);
            // Nested scrolling is turned off so the grid scrolls with the outer NestedScrollView,
            // whose scroll position drives the refresh gate in onCreate.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setLayoutManager(glm);
            allChannelAdapter = new AllChannelAdapter(this, allChannelList);
            recyclerView.setAdapter(allChannelAdapter);
        } else {
            recyclerView.setVisibility(View.GONE);
            imageViewNotFound.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onItemChannel(AllChannel allChannel, int pos) {
        if (allChannel != null) {
            // Only items with a non-empty source URL and channel name are opened.
            if (allChannel.getSourceUrl() != null && !allChannel.getSourceUrl().isEmpty() &&
                    allChannel.getChannelName() != null && !allChannel.getChannelName().isEmpty()) {
                // category_name is passed without a check, so it may be null or empty.
                Intent intent = new Intent(this, VideoPlayerActivity.class);
                Bundle b = new Bundle();
                b.putString("source_url", allChannel.getSourceUrl());
                b.putString("category_name", allChannel.getCategoryName());
                b.putString("channel_name", allChannel.getChannelName());
                b.putString("channel_pos", String.valueOf(pos));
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
        // The toolbar's up arrow closes this activity; every item, including this one, still falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}
