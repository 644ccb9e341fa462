/*
 * Tests the live TV player opened by tapping a channel in the grid from
 * AllChannelActivityTest.openLiveTv, and tells which stream ExoPlayer holds by the last path
 * segment of its current media item. The fixture channel list has four entries in order: news.wav,
 * sports.wav, a missing.wav the server cannot serve, and music.wav under Music Box. Channels
 * switch through the forward and backward buttons, D-pad and channel keys, and the slide-in
 * channel drawer, and a failed stream moves on to the next channel. Other tests cover play and
 * pause, the resize and full-screen controls, the drawer's keys and touch, and Back.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class VideoPlayerActivityTest extends AppTest {

    /** Opens Live TV from Home and taps the channel at the position, as a user does. */
    private static VideoPlayerActivity play(int position) throws Exception {
        AllChannelActivity grid = AllChannelActivityTest.openLiveTv();
        ((RecyclerView) grid.findViewById(R.id.recyclerView)).getChildAt(position).performClick();
        return startNext(grid, VideoPlayerActivity.class);
    }

    private static Player player(VideoPlayerActivity activity) {
        return ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    private static String stream(VideoPlayerActivity activity) {
        // Only the file name is compared, so the checks don't depend on the server's host or path.
        return player(activity).getCurrentMediaItem().localConfiguration.uri.getLastPathSegment();
    }

    private static boolean shown(VideoPlayerActivity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void waitForStream(VideoPlayerActivity activity, String name) throws InterruptedException {
        // Waits until the named stream is loaded and the pause control shows, so the channel is
        // playing and not just queued.
        waitFor(() -> stream(activity).equals(name) && shown(activity, R.id.exo_pause));
    }

    private static DrawerLayout drawer(VideoPlayerActivity activity) {
        return activity.findViewById(R.id.drawerLayoutFilter);
    }

    /** Settles the drawer's slide, as the host's draw pass would, and tells whether it is open. */
    private static boolean drawerOpen(VideoPlayerActivity activity) {
        // waitFor calls this repeatedly, so each poll advances the slide until isDrawerOpen
        // reports the settled state.
        drawer(activity).computeScroll();
        return drawer(activity).isDrawerOpen(GravityCompat.START);
    }

    private static boolean key(VideoPlayerActivity activity, int keyCode) {
        // Returns onKeyDown's result, which tells whether the activity consumed the key.
        return activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    @Test
    public void playsTheTappedChannel() throws Exception {
        VideoPlayerActivity activity = play(0);
        // Right after the start, either the loading spinner or, if the stream is already ready,
        // the pause control is visible.
        assertTrue(shown(activity, R.id.progressBar) || shown(activity, R.id.exo_pause));
        waitForStream(activity, "news.wav");
        assertFalse(shown(activity, R.id.exo_play));
        assertFalse(shown(activity, R.id.progressBar));
        // The player holds only the current channel, not the whole list.
        assertEquals(1, player(activity).getMediaItemCount());
    }

    @Test
    public void withoutASourceUrlItShowsWhoops() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("source_url", "");
        // The dialog is up as soon as setup returns, so there is no wait.
        Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        assertEquals("Failed to play this video.", MoviePlayerActivityTest.message(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void buttonsDpadAndChannelKeysMoveAlongTheList() throws Exception {
        VideoPlayerActivity activity = play(0);
        waitForStream(activity, "news.wav");

        // Forward goes from 0 to 1 and backward returns to 0; a further backward at the first
        // channel does not wrap, and that is checked at once without waiting.
        activity.findViewById(R.id.imageViewForward).performClick();
        waitForStream(activity, "sports.wav");
        activity.findViewById(R.id.imageViewBackward).performClick();
        waitForStream(activity, "news.wav");
        activity.findViewById(R.id.imageViewBackward).performClick();
        assertEquals("news.wav", stream(activity));

        // D-pad up and channel up act as next, down acts as previous, and each key is consumed.
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_UP));
        waitForStream(activity, "sports.wav");
        assertTrue(key(activity, KeyEvent.KEYCODE_DPAD_DOWN));
        waitForStream(activity, "news.wav");
        assertTrue(key(activity, KeyEvent.KEYCODE_CHANNEL_UP));
        waitForStream(activity, "sports.wav");
        assertTrue(key(activity, KeyEvent.KEYCODE_CHANNEL_DOWN));
        waitForStream(activity, "news.wav");
    }

    @Test
    public void channelDrawerListsNumberedChannelsHighlightsTheCurrentOneAndSwitches() throws Exception {
        // Starting on channel 1 lets the highlight be checked on a row other than the first.
        VideoPlayerActivity activity = play(1);
        waitForStream(activity, "sports.wav");

        activity.findViewById(R.id.imageView_grid_channel).performClick();
        waitFor(() -> drawerOpen(activity));
        RecyclerView list = activity.findViewById(R.id.recyclerViewSlider);
        assertEquals(4, list.getAdapter().getItemCount());
        // The adapter count is known at once, but rows are laid out later, so this waits until all
        // four exist.
        waitFor(() -> list.getChildCount() == 4);
        // Serials start at 1 and end with a dot.
        assertEquals("1.", ((TextView) list.getChildAt(0).findViewById(R.id.tvSerial)).getText().toString());
        assertEquals("Music Box", ((TextView) list.getChildAt(3).findViewById(R.id.tvChannelName)).getText().toString());
        // Only the playing row uses the slider focus background; the others are transparent.
        assertEquals(R.drawable.background_trans, background(list, 0));
        assertEquals(R.drawable.focus_background_slider, background(list, 1));

        list.getChildAt(3).performClick();
        waitForStream(activity, "music.wav");
        waitFor(() -> !drawerOpen(activity));
        // The tapped row keeps the highlight, and previous goes on from it
        assertEquals(R.drawable.focus_background_slider, background(list, 3));
        activity.findViewById(R.id.imageViewBackward).performClick();
        // Previous from row 3 tries row 2's missing stream; its failure moves on to the next
        // channel, so playback lands on music.wav again.
        waitFor(() -> requested("/streams/missing.wav"));
        waitForStream(activity, "music.wav");
        activity.findViewById(R.id.imageView_grid_channel).performClick();
        waitFor(() -> drawerOpen(activity) && list.getChildCount() == 4);
        // After reopening, the highlight is still on row 3 and has left row 1.
        assertEquals(R.drawable.focus_background_slider, background(list, 3));
        assertEquals(R.drawable.background_trans, background(list, 1));
    }

    private static int background(RecyclerView list, int row) {
        // Robolectric records which drawable resource a background was inflated from, so this
        // compares resource ids.
        return shadowOf(list.getChildAt(row).findViewById(R.id.lySelected).getBackground()).getCreatedFromResId();
    }

    @Test
    public void drawerOpensAndClosesFromKeysAndATapOnThePlayer() throws Exception {
        VideoPlayerActivity activity = play(0);
        // Each of the three keys both opens and closes the drawer and is consumed both times.
        for (int keyCode : new int[] {KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_MENU}) {
            assertTrue(key(activity, keyCode));
            waitFor(() -> drawerOpen(activity));
            assertTrue(key(activity, keyCode));
            waitFor(() -> !drawerOpen(activity));
        }

        View playerView = activity.findViewById(R.id.player_view);
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same spot make a tap on the player, which opens the
        // drawer.
        playerView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        playerView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        waitFor(() -> drawerOpen(activity));
    }

    @Test
    public void playAndPauseFromTheControlsAndTheMediaKeys() throws Exception {
        VideoPlayerActivity activity = play(0);
        waitForStream(activity, "news.wav");

        activity.findViewById(R.id.exo_pause).performClick();
        assertFalse(player(activity).getPlayWhenReady());
        assertTrue(shown(activity, R.id.exo_play));
        activity.findViewById(R.id.exo_play).performClick();
        assertTrue(player(activity).getPlayWhenReady());
        assertTrue(shown(activity, R.id.exo_pause));

        // MEDIA_PLAY_PAUSE toggles, MEDIA_PLAY starts and MEDIA_PAUSE stops; the play control
        // shows whenever playback is paused.
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertFalse(player(activity).getPlayWhenReady());
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY);
        assertTrue(player(activity).getPlayWhenReady());
        key(activity, KeyEvent.KEYCODE_MEDIA_PAUSE);
        assertFalse(player(activity).getPlayWhenReady());
        assertTrue(shown(activity, R.id.exo_play));
        key(activity, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        assertTrue(player(activity).getPlayWhenReady());
    }

    @Test
    public void resizeCyclesItsModesAndFullScreenToggles() throws Exception {
        VideoPlayerActivity activity = play(0);
        StyledPlayerView playerView = activity.findViewById(R.id.player_view);
        // Each tap moves to the next mode and toasts its name; the sixth tap wraps from ZOOM back
        // to FIXED WIDTH.
        String[] names = {"FIXED WIDTH", "FIXED HEIGHT", "FILL", "FIT", "ZOOM", "FIXED WIDTH"};
        int[] modes = {AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH, AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT,
                AspectRatioFrameLayout.RESIZE_MODE_FILL, AspectRatioFrameLayout.RESIZE_MODE_FIT,
                AspectRatioFrameLayout.RESIZE_MODE_ZOOM, AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH};
        for (int i = 0; i < names.length; i++) {
            activity.findViewById(R.id.imageView_resize_mode).performClick();
            assertEquals(names[i], ShadowToast.getTextOfLatestToast());
            assertEquals(modes[i], playerView.getResizeMode());
        }

        ImageView fullScreen = activity.findViewById(R.id.img_full_scr);
        // The player starts in landscape; full screen switches to unspecified orientation with the
        // exit icon, and a second tap restores landscape and the expand icon.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_exit, shadowOf(fullScreen.getDrawable()).getCreatedFromResId());
        fullScreen.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.ic_expand, shadowOf(fullScreen.getDrawable()).getCreatedFromResId());
        // After the two taps the resize mode is FILL, not the FIXED WIDTH the cycle left.
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, playerView.getResizeMode());
    }

    @Test
    public void aChannelWhoseStreamFailsMovesToTheNext() throws Exception {
        VideoPlayerActivity activity = play(2);
        // Channel 2's stream is requested and fails, and the player moves on to music.wav.
        waitFor(() -> requested("/streams/missing.wav"));
        waitForStream(activity, "music.wav");
    }

    @Test
    public void backReleasesThePlayerAndCloses() throws Exception {
        VideoPlayerActivity activity = play(0);
        waitForStream(activity, "news.wav");
        assertTrue(key(activity, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // Back is consumed, finishes the activity and leaves the player idle.
        assertEquals(Player.STATE_IDLE, player(activity).getPlaybackState());
    }
}
