/*
 * Plays one video stream full screen with ExoPlayer and its own on-screen controls. onCreate takes
 * the URL from the saved state or the launching intent and picks an RTMP or HTTP-capable data
 * source factory. It then builds the player and hands the URL to initPlayer, which wraps it in a
 * DASH, SmoothStreaming, HLS, RTSP or progressive source and starts playback in landscape. Player
 * state callbacks, the play/pause and ±10 second buttons, media keys and a 100 ms handler loop
 * keep the spinner, buttons, time labels and seek bar in step with the player. Playback errors
 * open a dialog whose retry rebuilds the source from the same URL.
 */
package app.quarivio.deviltv.ui.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.utils.OnSwipeTouchListener;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.rtmp.RtmpDataSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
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
import java.util.concurrent.TimeUnit;

public class MoviePlayerActivity extends AppCompatActivity {
    Uri currentUri;
    StyledPlayerView playerView;
    private ExoPlayer player;
    MediaSource mediaSource;
    MediaItem mediaItem;
    private ProgressBar progressBar;
    private RelativeLayout rlLayoutControl, rlVideoControl;
    private ImageView imgFull, exo_play, exo_pause;
    private ImageView imageViewBackward, imageViewForward, imageView_resize_mode, imageViewNotFound;
    /**
     * Chosen in onCreate from the URL's scheme before the first initPlayer call, and read by
     * buildMediaSource for every source type except RTSP.
     */
    private DataSource.Factory mediaDataSourceFactory;
    /**
     * Decides which branch the full-screen button takes next; initPlayer sets it true because it
     * already enters the landscape layout.
     */
    private boolean isLandScape = false;
    private TextView currentTimeTv, totalTimeTv;
    private SeekBar seekBar;

    private TextView tvCategoryName;
    /**
     * Attached as transfer listener to HTTP data sources built through
     * buildDataSourceFactory(true); onCreate builds it before mediaDataSourceFactory so that
     * factory receives it rather than null.
     */
    private DefaultBandwidthMeter BANDWIDTH_METER;
    private GridLayoutManager glm;
    private LinearLayoutManager llm;
    private LinearLayoutManager llmSlider;
    private Runnable updateSeekBarRunnable;

    /**
     * Passing false gives the HTTP factory a null meter; the DASH and SmoothStreaming manifest
     * loaders use false, so manifest downloads are not reported to the meter.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return buildDataSourceFactory(useBandwidthMeter ? BANDWIDTH_METER : null);
    }
    private MediaSource buildMediaSource(Uri uri, MediaItem mediaItem, String video_url)
    {
        // Util.inferContentType classifies by the URI: an rtsp scheme gives TYPE_RTSP, and paths
        // ending in .mpd, .ism or .m3u8 give DASH, SmoothStreaming and HLS; anything else is
        // TYPE_OTHER and plays as a progressive file. A path ending in index.m3u8, for example,
        // takes the HLS branch.
        int type = Util.inferContentType(uri);
        MediaSource mediaSource;
        // The item actually played is rebuilt from video_url, while the RTSP branch uses the
        // parsed uri; initPlayer passes the same string for both, so they agree.
        MediaItem mediaItem1 = MediaItem.fromUri(video_url);
        switch (type)
        {
            case C.TYPE_DASH:
                // Segments load through mediaDataSourceFactory, the manifest through a separate
                // factory without the bandwidth meter; the SmoothStreaming branch below is built
                // the same way.
                mediaSource = new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory),buildDataSourceFactory(false)).createMediaSource(mediaItem1);
                break;
            case C.TYPE_SS:
                mediaSource = new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory),buildDataSourceFactory(false)).createMediaSource(mediaItem1);
                break;
            case C.TYPE_HLS:
                mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem1);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem1);
                break;
            case C.TYPE_RTSP:
                Log.d("TAG","TYPE_RTSP");
                // The RTSP factory opens its own connection and takes no data source factory, so
                // the RTMP/HTTP choice in onCreate has no effect here.
                mediaSource = new RtspMediaSource.Factory().createMediaSource(MediaItem.fromUri(uri));
                break;
            default:
                // The exception propagates to whoever called initPlayer; it does not go through
                // errorDialog.
                throw new IllegalStateException("Unsupported type: " + type);
        }
        return mediaSource;
    }
    private RtmpDataSource.Factory buildRtmpDataSourceFactory() {
        return new RtmpDataSource.Factory();
    }
    /**
     * Formats a millisecond count given as decimal text into zero-padded hours, minutes and
     * seconds, without wrapping hours at 24. Example: "3725000" gives 1 h, 62 % 60 = 2 min and
     * 3725 % 60 = 5 s, so "01:02:05". Text that is not a whole number throws
     * NumberFormatException.
     */
    public static String convertToHHMMSS(String duration) {
        long millis = Long.parseLong(duration);
        return String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
    }
    /**
     * Replaces whatever the player holds with a source for url and starts it;
     * mediaDataSourceFactory must already be set. clearMediaItems comes first so a retry from
     * errorDialog swaps the failed source instead of queueing a second one behind it. Afterwards
     * it forces the same landscape, full-screen layout the full-screen button produces, sets
     * isLandScape to match and plays as soon as the player is ready.
     */
    private void initPlayer(String url)
    {
        playerView.setControllerShowTimeoutMs(5000);
        playerView.setControllerHideOnTouch(false);
        playerView.setControllerAutoShow(true);
        mediaItem = MediaItem.fromUri(url);
        player.clearMediaItems();
        currentUri = Uri.parse(url);
        mediaSource = buildMediaSource(currentUri,mediaItem,url);
        player.addMediaSource(mediaSource);
        playerView.setPlayer(player);
        player.prepare();
        imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(),R.drawable.ic_expand));
        // Hides the status and navigation bars; the immersive sticky flag lets a swipe show them
        // briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().hide();
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
        params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        playerView.setLayoutParams(params);
        isLandScape = true;
        // Playback starts once buffering completes; onResume also calls play.
        player.setPlayWhenReady(true);
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
    }
    /**
     * Copies the player's position and duration into the two time labels and the seek bar; called
     * by the refresh runnable and after each ±10 second jump.
     */
    private void updateSeekBar()
    {
        long currentPosition = player.getCurrentPosition();
        long totalDuration = player.getDuration();
        currentTimeTv.setText(convertToHHMMSS("" + currentPosition));
        totalTimeTv.setText(convertToHHMMSS("" + totalDuration));
        // Durations beyond the int range are shown on the seek bar in seconds
        if (totalDuration > Integer.MAX_VALUE) {
            // Example: a duration of 3,000,000,000 ms exceeds 2,147,483,647, so max becomes
            // 3,000,000 and a position of 1,500,000,000 ms gives progress 1,500,000.
            int maxVal = (int) (totalDuration / 1000);
            int progress = (int) (currentPosition / 1000);
            seekBar.setMax(maxVal);
            seekBar.setProgress(progress);
        } else {
            // Below that limit the bar counts milliseconds directly: 90,000 ms played of 5,400,000
            // gives progress 90,000 of max 5,400,000.
            seekBar.setMax((int) totalDuration);
            seekBar.setProgress((int) (currentPosition));
        }
    }
    /**
     * Position in the five-step resize cycle: 0 selects FIXED_WIDTH next, then FIXED_HEIGHT, FILL,
     * FIT and ZOOM, and then back to 0. It starts at 0 even though initPlayer sets FILL, so the
     * first tap gives FIXED_WIDTH.
     */
    int resizeModeIndex = 0;
    /**
     * Taken from AllChannelActivity on a fresh start; when state is restored it stays the empty
     * list created here.
     */
    private List<AllChannel> allChannels = new ArrayList<>();
    /**
     * Only written to and read back from the instance state bundle.
     */
    private int currentView =  0;
    /**
     * Stays null unless the intent carries a non-empty value or a saved bundle supplies one;
     * channel_name follows the same rule.
     */
    private String category_name = null;
    private String channel_name = null;
    // Stays empty without a source URL: the error dialog shows, and the player fails on its own
    private String video_url = "";
    /**
     * Created on the thread that constructs the activity, the main thread, so the refresh runnable
     * it runs may touch views.
     */
    private Handler uiHandler = new Handler();
    /**
     * Cleared in onPause and set in onResume; the refresh runnable only updates views while it is
     * true.
     */
    private boolean isActivityRunning  = true;
    /**
     * Every HTTP request carries a user agent from Util.getUserAgent built from the app context
     * and the fixed label; a non-null meter measures the transfers.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter){
        return new DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(this,"ExoPlayerDemo")).setTransferListener(bandwidthMeter);
    }
    /**
     * Not cancelable, so the user must choose retry, which reruns initPlayer on the same
     * video_url, or no, which finishes the activity. It is shown both when no URL arrives and from
     * onPlayerError, so a retry that fails brings it up again.
     */
    public void errorDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.msg_whoops));
        builder.setCancelable(false);
        builder.setMessage(getResources().getString(R.string.msg_failed));
        builder.setPositiveButton(getResources().getString(R.string.retry), (dialog, which) -> {
            initPlayer(video_url);
        });
        builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {
            finish();
        });
        builder.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_movie_player);

        Bundle extras = getIntent().getExtras();
        // After recreation the URL and names come from the bundle written by onSaveInstanceState,
        // and the intent extras are ignored.
        if(savedInstanceState != null)
        {
            video_url = savedInstanceState.getString("video_url");
            category_name = savedInstanceState.getString("category_name");
            channel_name = savedInstanceState.getString("channel_name");
        }
        else
        {
            allChannels = AllChannelActivity.allChannelsPublic;
            // Category and channel names are copied only when source_url is non-empty, and each
            // only when non-empty itself.
            if(!(extras.getString("source_url").isEmpty()))
            {
                video_url = extras.getString("source_url");
                if(!(extras.getString("category_name").isEmpty()))
                {
                    category_name = extras.getString("category_name");
                }
                if(!(extras.getString("channel_name").isEmpty()))
                {
                    channel_name = extras.getString("channel_name");
                }
            }
            else
            {
                errorDialog();
            }
        }
        seekBar = findViewById(R.id.seek_bar);
        totalTimeTv = findViewById(R.id.total_time);
        currentTimeTv = findViewById(R.id.current_time);
        imageViewNotFound = findViewById(R.id.imageViewNotFound);
        imgFull = findViewById(R.id.img_full_scr);
        imageView_resize_mode = findViewById(R.id.imageView_resize_mode);
        playerView = findViewById(R.id.player_view);
        progressBar = findViewById(R.id.progressBar);
        rlLayoutControl = findViewById(R.id.rlLayoutControl);
        rlVideoControl = findViewById(R.id.rlVideoControl);
        exo_play = findViewById(R.id.exo_play);
        exo_pause = findViewById(R.id.exo_pause);
        // The spinner shows and both play and pause stay hidden until the listener sees
        // STATE_READY.
        progressBar.setVisibility(View.VISIBLE);
        exo_play.setVisibility(View.GONE);
        exo_pause.setVisibility(View.GONE);
        imageViewBackward = findViewById(R.id.imageViewBackward);
        imageViewForward = findViewById(R.id.imageViewForward);
        imageViewBackward.setVisibility(View.VISIBLE);
        imageViewForward.setVisibility(View.VISIBLE);
        BANDWIDTH_METER = new DefaultBandwidthMeter.Builder(this).build();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this);

        // The prefix check is case sensitive and made once; a retry reuses the factory chosen
        // here.
        if(video_url.startsWith("rtmp://"))
        {
            mediaDataSourceFactory = buildRtmpDataSourceFactory();
        }
        else
        {
            mediaDataSourceFactory = buildDataSourceFactory(true);
        }

        // The track selector is built with the activity context and handed to the player; nothing
        // else in this activity configures it.
        player = new ExoPlayer.Builder(this).setTrackSelector(trackSelector).build();

        initPlayer(video_url);
        imageViewBackward.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (player != null)
                {
                    // Jumps back 10,000 ms, clamped at 0: from 4,000 ms the target of −6,000
                    // becomes 0.
                    long backwardPosition = player.getCurrentPosition() - 10 * 1000;
                    backwardPosition = Math.max(backwardPosition, 0);
                    player.seekTo(backwardPosition);
                    updateSeekBar();
                }
            }
        });

        imageViewForward.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (player != null)
                {
                    long forwardPosition = player.getCurrentPosition() + 10 * 1000;
                    // Clamped to the duration: at 95,000 of 100,000 ms, the target of 105,000
                    // becomes 100,000.
                    forwardPosition = Math.min(forwardPosition, player.getDuration());
                    player.seekTo(forwardPosition);
                    updateSeekBar();
                }
            }
        });

        exo_play.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(player != null)
                {
                    // Swapping the pair keeps exactly one of them visible; onKeyDown reads that
                    // visibility to decide what a media key does.
                    exo_play.setVisibility(View.GONE);
                    exo_pause.setVisibility(View.VISIBLE);
                    player.play();
                }
            }
        });

        exo_pause.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(player != null)
                {
                    exo_play.setVisibility(View.VISIBLE);
                    exo_pause.setVisibility(View.GONE);
                    player.pause();
                }
            }
        });
        // Any touch on the player view brings the controller back; initPlayer turned off
        // hide-on-touch, so only the 5 second timeout hides it.
        playerView.setOnTouchListener(new OnSwipeTouchListener(this)
        {
            @Override
            public void onTouch()
            {
                playerView.showController();
            }
        });
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState)
            {
                // Back is enabled only past the first 10 s and forward only while more than 10 s
                // remain, e.g. at 8 s back is off and at 95 s of 100 s forward is off. These are
                // only rechecked on state changes, not as playback advances.
                imageViewBackward.setEnabled(player.getCurrentPosition() > 10 * 1000);
                imageViewForward.setEnabled(player.getCurrentPosition() < (player.getDuration() - 10 * 1000));
                if (playbackState == Player.STATE_READY)
                {
                    exo_pause.setVisibility(View.VISIBLE);
                    exo_play.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(true);
                }
                else if(playbackState == Player.STATE_BUFFERING)
                {
                    progressBar.setVisibility(View.VISIBLE);
                    // Re-arms playWhenReady so playback resumes by itself once data arrives, even
                    // if the user had paused.
                    player.setPlayWhenReady(true);
                }
                else
                {
                    // IDLE and ENDED: the spinner goes away and the screen may turn off again.
                    progressBar.setVisibility(View.GONE);
                    playerView.setKeepScreenOn(false);
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Every playback error opens the retry dialog.
                errorDialog();
            }
        });
        // Both buttons start hidden, so their click listeners below only run if something makes
        // them visible.
        imageView_resize_mode.setVisibility(View.GONE);
        imgFull.setVisibility(View.GONE);
        imageView_resize_mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(resizeModeIndex == 0)
                {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    resizeModeIndex = 1;
                    Toast.makeText(getApplicationContext(), "FIXED WIDTH", Toast.LENGTH_SHORT).show();
                }
                else if(resizeModeIndex == 1)
                {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                    resizeModeIndex = 2;
                    Toast.makeText(getApplicationContext(), "FIXED HEIGHT", Toast.LENGTH_SHORT).show();
                }
                else if(resizeModeIndex == 2)
                {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    resizeModeIndex = 3;
                    Toast.makeText(getApplicationContext(), "FILL", Toast.LENGTH_SHORT).show();
                }
                else if(resizeModeIndex == 3)
                {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                    resizeModeIndex = 4;
                    Toast.makeText(getApplicationContext(), "FIT", Toast.LENGTH_SHORT).show();
                }
                else if(resizeModeIndex == 4)
                {
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_ZOOM);
                    resizeModeIndex = 0;
                    Toast.makeText(getApplicationContext(), "ZOOM", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Alternates between two layouts keyed by isLandScape. From portrait it forces landscape,
        // hides both system bars and uses FILL, showing ic_expand. From landscape it frees the
        // orientation, hides only the status bar and uses FIXED_WIDTH, showing ic_exit. Both
        // branches keep the view at MATCH_PARENT.
        imgFull.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                if(isLandScape == false)
                {
                    imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_expand));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                    isLandScape = true;
                }
                else
                {
                    imgFull.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_exit));
                    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().hide();
                    }
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) playerView.getLayoutParams();
                    params.width =  ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    playerView.setLayoutParams(params);
                    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH);
                    isLandScape = false;
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
        {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; the setProgress calls in updateSeekBar report fromUser as
                // false, so refreshing the bar does not feed back into seekTo.
                if (player != null && fromUser) {
                    player.seekTo(progress);
                }
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Refreshes the time labels and seek bar every 100 ms, but only while the player is
        // playing and the activity is running. onResume posts it, and it keeps re-posting itself
        // until onPause removes it.
        updateSeekBarRunnable = new Runnable() {
            @Override
            public void run() {
                if (player != null) {
                    try {
                        // An IllegalStateException from the player is swallowed so the loop keeps
                        // going.
                        if (player.isPlaying() && isActivityRunning) {
                            updateSeekBar();
                        }
                    } catch (IllegalStateException e) {
                    }
                }
                // Re-posted whether or not anything was updated, so the loop runs while paused too
                // and stops only when onPause removes it.
                uiHandler.postDelayed(this, 100);
            }
        };
    }

    /**
     * Stops and frees the player's decoders and connections when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.setPlayWhenReady(false);
            player.stop();
            player.release();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles media and back keys itself and returns true to consume them. Pause and play only
        // act when the matching control is visible, which keeps the two buttons in step with the
        // player; the play/pause key does whichever of the two is visible.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                if (exo_pause.getVisibility() == View.VISIBLE) {
                    if (player != null) {
                        exo_play.setVisibility(View.VISIBLE);
                        exo_pause.setVisibility(View.GONE);
                        player.pause();
                    }
                } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    // Re-enters as a play key, which starts playback if the play button is visible
                    // and consumes the key.
                    return onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, event);
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                if (exo_play.getVisibility() == View.VISIBLE) {
                    if (player != null) {
                        exo_play.setVisibility(View.GONE);
                        exo_pause.setVisibility(View.VISIBLE);
                        player.play();
                    }
                }
                return true;
            // Releases the player before leaving so playback stops at once; onDestroy later runs
            // its own stop and release on the same player.
            case KeyEvent.KEYCODE_BACK:
                if (player != null) {
                    player.setPlayWhenReady(false);
                    player.stop();
                    player.release();
                    super.onBackPressed();
                } else {
                    super.onBackPressed();
                }
                return true;
        }
        // Any other key returns false without calling super.
        return false;
    }

    /**
     * Leaves the play button showing after pausing, so the play key and button can resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            exo_play.setVisibility(View.VISIBLE);
            exo_pause.setVisibility(View.GONE);
            player.pause();
        }
        isActivityRunning = false;
        // Stops the refresh loop; onResume posts it again.
        uiHandler.removeCallbacks(updateSeekBarRunnable);
    }

    /**
     * Runs after onCreate, which already read these keys and started playback, so setting
     * video_url here does not reload the player; currentView is restored only here.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState)
    {
        super.onRestoreInstanceState(savedInstanceState);
        video_url = savedInstanceState.getString("video_url");
        category_name = savedInstanceState.getString("category_name");
        channel_name = savedInstanceState.getString("channel_name");
        currentView = savedInstanceState.getInt("currentView");
    }
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Keys match those read in onCreate and onRestoreInstanceState; null names are stored as
        // null and come back as null.
        savedInstanceState.putString("video_url",video_url);
        savedInstanceState.putString("category_name",category_name);
        savedInstanceState.putString("channel_name",channel_name);
        savedInstanceState.putInt("currentView",currentView);
        super.onSaveInstanceState(savedInstanceState);
    }
    /**
     * Also runs right after the first onCreate, so playback is started here as well as by
     * setPlayWhenReady in initPlayer, with the pause button shown and the refresh loop restarted.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (player != null) {
            exo_play.setVisibility(View.GONE);
            exo_pause.setVisibility(View.VISIBLE);
            player.play();
        }
        isActivityRunning = true;
        uiHandler.post(updateSeekBarRunnable);
    }
    /**
     * DefaultDataSource serves local file, asset and content URIs itself and hands http and https
     * URIs to the HTTP factory built with the given meter.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter){
        return new DefaultDataSource.Factory(this,buildHttpDataSourceFactory(bandwidthMeter));
    }
}
