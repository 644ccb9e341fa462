/*
 * Plays one stream URL full-screen with ExoPlayer and lets the user step through a channel list
 * with on-screen arrows, remote keys or a side drawer, and also moves on to the next channel when
 * a playback error occurs. onCreate reads the URL, category, channel name and list position from
 * the saved state or the launch extras, builds the player once and wires the listeners. Every
 * channel switch goes through initPlayer, which empties the player, builds a media source from the
 * URL's inferred type and restarts playback in landscape. The next/previous methods, the drawer
 * list and the adapter callbacks all read and move the same channel list and the index
 * currentView. The drawer uses the list handed over at launch and fetches one over the network
 * only when that list is null or empty.
 */
package app.quarivio.deviltv.ui.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.adapter.SliderChannelAdapter;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.network.RetrofitClient;
import app.quarivio.deviltv.utils.OnSwipeTouchListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's listener so that a tap in the drawer list comes back through
 * onItemSliderChannel, and a position change comes back through onItemSliderCurrentChannel.
 */
public class VideoPlayerActivity extends AppCompatActivity implements SliderChannelAdapter.AllActionListener {

    private ImageView imgFull;
    private StyledPlayerView playerView;
    /**
     * Built once in onCreate and reused for every channel; initPlayer only clears and refills its
     * media items. It is released in onDestroy and on Back.
     */
    private ExoPlayer player;
    private ProgressBar progressBar;
    /**
     * Only one of the two is meant to be visible at a time, and the media-key handling reads their
     * visibility to decide whether a key should pause or play.
     */
    private ImageView exo_play, exo_pause;
    private ImageView imageView_resize_mode, imageView_grid_channel;
    private RelativeLayout rlVideoControl, rlLayoutControl;
    // Stays empty without a source URL: the error dialog shows, and the player fails on its own
    private String video_url = "";
    /**
     * Flipped by the full-screen button, and set to true again by initPlayer, so each channel
     * switch returns to the landscape state.
     */
    private boolean isLandScape = false;
    /**
     * Holds the next mode to apply, in the range 0 to 4, not the current one. Starting at 0, the
     * first tap applies FIXED_WIDTH and stores 1, and the fifth tap applies ZOOM and wraps back to
     * 0.
     */
    int resizeModeIndex = 0;
    private ImageView imageViewNotFound;
    private GridLayoutManager glm;
    private TextView tvCategoryName;


    private RecyclerView recyclerViewSlider;
    private ImageView imageViewNotFoundSlider;
    private ProgressBar progressBarSlider;
    private LinearLayoutManager llmSlider;


    private SliderChannelAdapter sliderChannelAdapter;

    private DrawerLayout drawerLayoutFilter;

    private DataSource.Factory mediaDataSourceFactory;

    private OkHttpDataSource.Factory okHttpFactory;

    private ImageView imageViewNext, imageViewPrevious;

    Uri videoUri;


    MediaSource mediaSource;

    MediaItem mediaItem;

    /**
     * The list that next/previous step through, indexed by currentView. It is replaced by the
     * launch list or by a fetched response.
     */
    private List<AllChannel> allChannels = new ArrayList<>();

    private LinearLayoutManager llm;
    private RecyclerView recyclerView;
    /**
     * Index in allChannels of the playing channel. It is restored from saved state, taken from the
     * channel_pos extra, moved by next/back, set by the adapter callbacks and recomputed by
     * showListSlider's name search.
     */
    private int currentView = 0;

    private String category_name = null;
    /**
     * Both stay null until a value is read or a channel is chosen. channel_name is also what
     * showListSlider uses to find the playing row in the drawer.
     */
    private String channel_name = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this and the fullscreen
        // flag come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Bundle bundle = getIntent().getExtras();

        // After recreation only the four values come back; allChannels stays the fresh empty list,
        // so the first drawer open fetches the list from the network.
        if (savedInstanceState != null) {
            video_url = savedInstanceState.getString("video_url");
            category_name = savedInstanceState.getString("category_name");
            channel_name = savedInstanceState.getString("channel_name");
            currentView = savedInstanceState.getInt("currentView");

        } else {
            // The list is taken by reference from AllChannelActivity's static field. If it is
            // null, the drawer falls back to a fetch, and next/previous land in their catch block
            // and show a toast.
            allChannels = AllChannelActivity.allChannelsPublic;
            // Each of source_url, category_name, channel_name and channel_pos is read with
            // getString(...).isEmpty(), so all four must be present as strings in the launch
            // intent.
            if (!bundle.getString("source_url").isEmpty()) {
                video_url = bundle.getString("source_url");
                if (!bundle.getString("category_name").isEmpty()) {
                    category_name = bundle.getString("category_name");
                }
                if (!bundle.getString("channel_name").isEmpty()) {
                    channel_name = bundle.getString("channel_name");
                }

                // channel_pos must be a decimal integer string; for example "12" sets currentView
                // to 12, so the next key plays index 13.
                if (!bundle.getString("channel_pos").isEmpty()) {
                    currentView = Integer.valueOf(bundle.getString("channel_pos"));
                }

            } else {
                // Retry in this dialog calls initPlayer again with whatever video_url holds at
                // that moment.
                errorDialog();
            }
        }


        imageViewNotFound = findViewById(R.id.imageViewNotFound);
        recyclerViewSlider = findViewById(R.id.recyclerViewSlider);
        imageViewNotFoundSlider = findViewById(R.id.imageViewNotFoundSlider);
        progressBarSlider = findViewById(R.id.progressBarSlider);


        imgFull = findViewById(R.id.img_full_scr);
        imageView_resize_mode = findViewById(R.id.imageView_resize_mode);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar);
        rlLayoutControl = findViewById(R.id.rlLayoutControl);
        rlVideoControl = findViewById(R.id.rlVideoControl);
        imageView_grid_channel = findViewById(R.id.imageView_grid_channel);
        exo_play = findViewById(R.id.exo_play);
        exo_pause = findViewById(R.id.exo_pause);
        // The spinner stays up until the listener sees a READY, IDLE or ENDED state. Both play and
        // pause stay hidden until the first READY shows pause.
        progressBar.setVisibility(View.VISIBLE);

        exo_play.setVisibility(View.GONE);
        exo_pause.setVisibility(View.GONE);

        drawerLayoutFilter = findViewById(R.id.drawerLayoutFilter);

        imageViewPrevious = findViewById(R.id.imageViewBackward);
        imageViewNext = findViewById(R.id.imageViewForward);

        imageViewPrevious.setVisibility(View.VISIBLE);
        imageViewNext.setVisibility(View.VISIBLE);

        imageViewPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChannelBack();
            }
        });


        imageViewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemChannelNext();
            }
        });


        // The meter must exist before buildDataSourceFactory(true) just below reads it; otherwise
        // a null transfer listener would be passed.
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(this).build();

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        // The choice is made from the first URL's scheme only; buildMediaSource makes its own
        // per-URL decision for RTMP.
        if (video_url.startsWith("rtmp://")) {
            mediaDataSourceFactory = buildRtmpDataSourceFactory();
        } else {
            mediaDataSourceFactory = buildDataSourceFactory(true);
        }


        // Must be set before initPlayer, because buildMediaSource reads it for DASH,
        // SmoothStreaming, HLS and non-RTMP progressive streams.
        okHttpFactory = new OkHttpDataSource.Factory(getOkHttpClient()).setUserAgent("ExoPlayer");

        //preparing a player
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        // Needs playerView, imgFull and the player from the steps above, since it binds the view,
        // prepares the source and changes the layout.
        initPlayer(video_url);

        exo_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches the two buttons before resuming so that the media keys, which read this
                // visibility, see the player as playing.
                if (player != null) {
                    exo_play.setVisibility(View.GONE);
                    exo_pause.setVisibility(View.VISIBLE);
                    player.play();
                }
            }
        });

        exo_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the play button: the visibility flip marks the player as paused for the
                // PLAY_PAUSE and PLAY keys.
                if (player != null) {
                    exo_play.setVisibility(View.VISIBLE);
                    exo_pause.setVisibility(View.GONE);
                    player.pause();
                }
            }
        });


        imageView_grid_channel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawerOpen();
            }
        });

        // The listener's onTouch hook both toggles the drawer and brings back the controller,
        // which a touch would not otherwise re-show because hide-on-touch is turned off in
        // initPlayer.
        playerView.setOnTouchListener(new OnSwipeTouchListener(this) {
            @Override
            public void onTouch() {
                drawerOpen();
                playerView.showController();
            }

        });


        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {

                // READY reveals pause, drops the spinner and keeps the screen awake. BUFFERING
                // forces playWhenReady back to true so the stream plays as soon as it is ready
                // again. IDLE and ENDED let the screen sleep.
                if (playbackState == Player.STATE_READY) {
                    exo_pause.setVisibility(View.VISIBLE);
                    exo_play.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(true);
                } else if (playbackState == Player.STATE_BUFFERING) {
                    progressBar.setVisibility(View.VISIBLE);
                    player.setPlayWhenReady(true);
                } else {
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(false);
                }
            }

            // Any error skips to the next channel. At the last index onItemChannelNext does
            // nothing; for example, with 3 channels and currentView 2 the check 3 > 3 fails, so
            // the player stays in its error state.
            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                onItemChannelNext();
            }

        });


        imageView_resize_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cycle is FIXED_WIDTH, FIXED_HEIGHT, FILL, FIT, ZOOM and then back. The index
                // is not reset when initPlayer or the full-screen button changes the mode, so the
                // next tap continues from the stored index.
                if (resizeModeIndex == 0) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    resizeModeIndex = 1;
                    Toast.makeText(getApplicationContext(), "FIXED WIDTH", Toast.LENGTH_SHORT).show();
                } else if (resizeModeIndex == 1) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    resizeModeIndex = 2;
                    Toast.makeText(getApplicationContext(), "FIXED HEIGHT", Toast.LENGTH_SHORT).show();
                } else if (resizeModeIndex == 2) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeModeIndex = 3;
                    Toast.makeText(getApplicationContext(), "FILL", Toast.LENGTH_SHORT).show();
                } else if (resizeModeIndex == 3) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeModeIndex = 4;
                    Toast.makeText(getApplicationContext(), "FIT", Toast.LENGTH_SHORT).show();
                } else if (resizeModeIndex == 4) {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    resizeModeIndex = 0;
                    Toast.makeText(getApplicationContext(), "ZOOM", Toast.LENGTH_SHORT).show();
                }

            }
        });

        imgFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Entering landscape hides both system bars with sticky immersive mode and locks
                // the orientation. Leaving keeps the status bar hidden but shows navigation, and
                // hands the orientation back to the system.
                if (!isLandScape) {
                    imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_expand));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                    // The cast requires the player view's parent to be a RelativeLayout; otherwise
                    // it throws ClassCastException. Both branches set MATCH_PARENT, so only the
                    // orientation and resize mode really differ.
                    RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(playerViewParams);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    isLandScape = true;

                } else {
                    imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_exit));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }

                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

                    RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(playerViewParams);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    isLandScape = false;

                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Pauses, stops and then releases, so no further frames or audio are produced while the
        // activity is torn down.
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
        super.onDestroy();
    }

    /**
     * DefaultDataSource handles local URIs such as file and content itself and passes network URIs
     * to the HTTP factory built with the given meter.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSource.Factory(this, buildHttpDataSourceFactory(bandwidthMeter));
    }


    private OkHttpClient getOkHttpClient() {
        // OkHttp's defaults: the platform's trust managers and OkHttp's own host name check
        return new OkHttpClient();
    }

    /**
     * The type comes from Util.inferContentType: an rtsp scheme gives RTSP, and otherwise the path
     * extension decides. For example, a path ending in .m3u8 becomes HLS and .mpd becomes DASH,
     * both loaded through okHttpFactory.
     */
    private MediaSource buildMediaSource(Uri uri, MediaItem mediaItem, String dataSource) {
        @C.ContentType int type = Util.inferContentType(uri);

        MediaItem mediaItem1 = MediaItem.fromUri(dataSource);

        switch (type) {
            case C.CONTENT_TYPE_DASH:
                return new DashMediaSource.Factory(okHttpFactory)
                        .createMediaSource(mediaItem1);
            case C.CONTENT_TYPE_SS:
                return new SsMediaSource.Factory(okHttpFactory)
                        .createMediaSource(mediaItem1);
            case C.CONTENT_TYPE_HLS:
                return new HlsMediaSource.Factory(okHttpFactory)
                        .createMediaSource(mediaItem1);
            // RTSP uses its own transport, so no HTTP or RTMP factory is involved.
            case C.CONTENT_TYPE_RTSP:

                return new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
            case C.CONTENT_TYPE_OTHER:
                return new ProgressiveMediaSource.Factory(dataSource.startsWith("rtmp://") ? buildRtmpDataSourceFactory() : okHttpFactory)
                        .createMediaSource(mediaItem1);

            default: {
                // This propagates out of initPlayer; when a channel switch by next or previous
                // triggers it, their catch block turns it into a toast.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Acts as a toggle. Closing leaves the list untouched, while each opening rebuilds the list,
     * which also resets currentView to the row that matches channel_name.
     */
    private void drawerOpen() {
        if (drawerLayoutFilter.isDrawerOpen(GravityCompat.START)) {
            drawerLayoutFilter.closeDrawers();
        } else {
            drawerLayoutFilter.openDrawer(GravityCompat.START);

            if (allChannels != null && allChannels.size() != 0) {
                showListSlider(allChannels);
            } else {
                getPlayListSlider();
            }
        }
    }

    /**
     * The spinner shows until the asynchronous request reaches either callback.
     */
    private void getPlayListSlider() {

        progressBarSlider.setVisibility(View.VISIBLE);
        RetrofitClient.getInstance()
                .getApi()
                .getAllChannel()
                .enqueue(new Callback<List<AllChannel>>() {
                    @Override
                    public void onResponse(Call<List<AllChannel>> call, Response<List<AllChannel>> response) {
                        progressBarSlider.setVisibility(View.GONE);
                        try {
                            // On success the response list replaces allChannels, so next/previous
                            // then walk the fetched order. A failed status or an empty body shows
                            // the not-found image instead.
                            if (response.isSuccessful() && response.body() != null) {
                                allChannels.clear();
                                allChannels = response.body();
                                showListSlider(response.body());
                            } else {
                                recyclerViewSlider.setVisibility(View.GONE);
                                imageViewNotFoundSlider.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            recyclerViewSlider.setVisibility(View.GONE);
                            imageViewNotFoundSlider.setVisibility(View.VISIBLE);
                            progressBarSlider.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AllChannel>> call, Throwable t) {
                        progressBarSlider.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), "Connection Error!\nTry Again", Toast.LENGTH_LONG).show();
                    }
                });
    }


    /**
     * Runs after onCreate with the same bundle, so it rewrites the values already read there. The
     * player was already started with the URL from onCreate.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        video_url = savedInstanceState.getString("video_url");
        category_name = savedInstanceState.getString("category_name");
        channel_name = savedInstanceState.getString("channel_name");
        currentView = savedInstanceState.getInt("currentView");

    }


    /**
     * The keys must match the ones read in onCreate and onRestoreInstanceState. The channel list
     * itself is not saved.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putString("video_url", video_url);
        savedInstanceState.putString("category_name", category_name);
        savedInstanceState.putString("channel_name", channel_name);
        savedInstanceState.putInt("currentView", currentView);

        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * Assigned in onCreate before its first use. When useBandwidthMeter is true it is attached to
     * the HTTP factory as its transfer listener.
     */
    private DefaultBandwidthMeter BANDWIDTH_METER;

    /**
     * Passing false gives a null meter, so the HTTP factory gets no transfer listener.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }

    private RtmpDataSource.Factory buildRtmpDataSourceFactory() {
        return new RtmpDataSource.Factory();
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        // Util.getUserAgent builds the agent from the given name plus the app's version and
        // platform details.
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this, "ExoPlayer")).setTransferListener(bandwidthMeter);
    }

    /**
     * Always starts in landscape full-screen with FILL, whatever the full-screen button had set
     * before.
     */
    private void initPlayer(String url) {
        // The controller hides itself after 5 seconds, a touch does not hide it, and it appears on
        // its own when playback starts or ends.
        playerView.setControllerShowTimeoutMs(5000);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        mediaItem = MediaItem.fromUri(url);
        // Clearing first keeps only the new channel in the playlist; without it addMediaSource
        // would append, and the old channel would keep playing.
        player.clearMediaItems();

        videoUri = Uri.parse(url);
        mediaSource = buildMediaSource(videoUri, mediaItem, url);

        player.addMediaSource(mediaSource);
        playerView.setPlayer(player);
        // prepare comes after the source is added, and playWhenReady is set at the end so playback
        // begins once the source is ready.
        player.prepare();

        imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_expand));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        if (getSupportActionBar() != null) {
            // to hide the action bar of the video player
            getSupportActionBar().hide();
        }

        // specifying the requested orientation of page as landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // here code for changing the frame layout to make the video full screen,
        // layout params is used here
        RelativeLayout.LayoutParams playerViewParams = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        playerViewParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerViewParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(playerViewParams);
        // Keeps the full-screen button in step, so its next tap takes the portrait branch.
        isLandScape = true;
        player.setPlayWhenReady(true);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);

    }


    // Method to load error dialog
    public void errorDialog() {
        // Not cancelable, so the only ways out are Retry, which reruns initPlayer, and No, which
        // finishes the activity.
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(getResources().getString(R.string.msg_whoops));
        dialog.setCancelable(false);
        dialog.setMessage(getResources().getString(R.string.msg_failed));
        dialog.setPositiveButton(getResources().getString(R.string.retry), (dialog1, which) -> {
            initPlayer(video_url);
        });
        dialog.setNegativeButton(getResources().getString(R.string.no), (dialog12, which) -> VideoPlayerActivity.this.finish());
        dialog.show();
    }


    @Override
    protected void onPause() {
        // Only playWhenReady is cleared; the player, its media and the play/pause button
        // visibility are left as they are.
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        super.onPause();
    }

    private void showListSlider(List<AllChannel> allChannelList) {

        // An empty list shows the not-found image instead of the drawer list.
        if (allChannelList.size() > 0) {
            // Resets the index to the top; a channel name match below moves it back to the playing
            // row, and with no match it stays 0.
            currentView = 0;
            if (allChannelList.get(0) != null) {
                if (allChannelList.get(currentView) != null && allChannelList.size() > 0) {
                    recyclerViewSlider.setVisibility(View.VISIBLE);
                    imageViewNotFoundSlider.setVisibility(View.GONE);
                    llm = new LinearLayoutManager(this);
                    llm.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerViewSlider.setNestedScrollingEnabled(false);
                    recyclerViewSlider.setLayoutManager(llm);
                    sliderChannelAdapter = new SliderChannelAdapter(this, allChannelList, channel_name);
                    recyclerViewSlider.setAdapter(sliderChannelAdapter);
                    recyclerViewSlider.scrollToPosition(0);

                    // The first case-insensitive name match wins. For example, with channel_name
                    // "news" and the list [Sports, News], currentView becomes 1 and the list
                    // scrolls to row 1.
                    if (channel_name != null && channel_name != "") {
                        for (int d = 0; d < allChannelList.size(); d++) {
                            if (allChannelList.get(d).getChannelName() != null && allChannelList.get(d).getChannelName() != "") {
                                if (allChannelList.get(d).getChannelName().equalsIgnoreCase(channel_name)) {
                                    currentView = d;
                                    recyclerViewSlider.scrollToPosition(d);
                                    break;
                                }
                            }
                        }
                    }

                } else {
                    recyclerViewSlider.setVisibility(View.GONE);
                    imageViewNotFoundSlider.setVisibility(View.VISIBLE);
                }

            } else {
                recyclerViewSlider.setVisibility(View.GONE);
                imageViewNotFoundSlider.setVisibility(View.VISIBLE);
            }
        } else {
            recyclerViewSlider.setVisibility(View.GONE);
            imageViewNotFoundSlider.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Steps one channel down the list and stops at index 0 without wrapping.
     */
    public void onItemChannelBack() {
        Log.d("TAG", "onItemCategoryBack");
        try {

            //// ----- Live TV Channel on Click next / previous

            if (currentView >= 1 && allChannels.size() >= 2) {
                // Makes sure the target index exists. With 5 channels and currentView 3 the target
                // is 2; with a stale currentView of 10 the check 5 > 9 fails and nothing changes.
                if (allChannels.size() > currentView - 1) {
                    currentView = currentView - 1;
                    video_url = allChannels.get(currentView).getSourceUrl();
                    category_name = allChannels.get(currentView).getCategoryName();
                    channel_name = allChannels.get(currentView).getChannelName();

                    initPlayer(video_url);

                }

            }


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Steps one channel up the list and stops at the last index without wrapping; with 5 channels
     * and currentView 4 the check 5 > 5 fails and nothing happens.
     */
    public void onItemChannelNext() {
        try {
            Log.d("TAG", "onItemCategoryNext");
            if (currentView >= 0 && allChannels.size() != 0) {
                if (allChannels.size() > currentView + 1) {
                    currentView = currentView + 1;

                    video_url = allChannels.get(currentView).getSourceUrl();
                    category_name = allChannels.get(currentView).getCategoryName();
                    channel_name = allChannels.get(currentView).getChannelName();

                    initPlayer(video_url);
                }
            }


        } catch (Exception e) {
            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
        }

    }


    //Slider List Channel
    @Override
    public void onItemSliderChannel(AllChannel allChannel, int currentView) {
        // The drawer is closed before switching so the new stream is not hidden; a null channel or
        // URL leaves playback unchanged and shows a toast.
        if (allChannel != null) {
            if (allChannel.getSourceUrl() != null) {
                if (drawerLayoutFilter.isDrawerOpen(GravityCompat.START)) {
                    drawerLayoutFilter.closeDrawers();
                }
                video_url = allChannel.getSourceUrl();
                category_name = allChannel.getCategoryName();
                channel_name = allChannel.getChannelName();

                // The adapter's position becomes the index that next/previous step from.
                this.currentView = currentView;
                initPlayer(video_url);
            } else {
                Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
        }
    }


    @Override
    public void onItemSliderCurrentChannel(int currentView) {
        this.currentView = currentView;
    }


    /// ---------- Keycode Control
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (!drawerLayoutFilter.isDrawerOpen(GravityCompat.START)) {
                    onItemChannelNext();
                    return true;
                } else {
                    return super.onKeyDown(KeyEvent.KEYCODE_DPAD_UP, event);
                }
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (!drawerLayoutFilter.isDrawerOpen(GravityCompat.START)) {
                    onItemChannelBack();
                    return true;
                } else {
                    return super.onKeyDown(KeyEvent.KEYCODE_DPAD_DOWN, event);
                }
            case KeyEvent.KEYCODE_DPAD_LEFT:
                drawerOpen();
                return true;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                drawerOpen();
                return true;
            case KeyEvent.KEYCODE_MEDIA_TOP_MENU:
                drawerOpen();
                return true;
            case KeyEvent.KEYCODE_ENTER:
                drawerOpen();
                return true;
            case KeyEvent.KEYCODE_MENU:
                drawerOpen();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                // A visible pause button means the player is playing, so this key pauses.
                // Otherwise it reruns as MEDIA_PLAY, which plays only if the play button is
                // visible. Before the first READY neither button is visible, so the key is
                // consumed with no effect.
                if (exo_pause.getVisibility() == View.VISIBLE && player != null) {
                    exo_play.setVisibility(View.VISIBLE);
                    exo_pause.setVisibility(View.GONE);
                    player.pause();
                } else {
                    return onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, event);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (exo_play.getVisibility() == View.VISIBLE && player != null) {
                    exo_play.setVisibility(View.GONE);
                    exo_pause.setVisibility(View.VISIBLE);
                    player.play();
                }
                return true;

            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                if (exo_pause.getVisibility() == View.VISIBLE && player != null) {
                    exo_play.setVisibility(View.VISIBLE);
                    exo_pause.setVisibility(View.GONE);
                    player.pause();
                }
                return true;

            // The channel keys mirror the D-pad: down goes back one channel and up goes forward
            // one.
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                onItemChannelBack();
                return true;

            case KeyEvent.KEYCODE_CHANNEL_UP:
                onItemChannelNext();
                return true;
            case KeyEvent.KEYCODE_TV_CONTENTS_MENU:
                drawerOpen();
                return true;

            case KeyEvent.KEYCODE_TV_MEDIA_CONTEXT_MENU:
                drawerOpen();
                return true;


            case KeyEvent.KEYCODE_BACK:

                // The first Back closes an open drawer. The next Back pauses, stops and releases
                // the player before leaving. The key is always consumed.
                if (drawerLayoutFilter.isDrawerOpen(GravityCompat.START)) {
                    drawerLayoutFilter.closeDrawers();
                } else {
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        player.stop();
                        player.release();

                        super.onBackPressed();

                    } else {
                        super.onBackPressed();
                    }
                }
                return true;
            default:
                return false;


        }
    }


}
