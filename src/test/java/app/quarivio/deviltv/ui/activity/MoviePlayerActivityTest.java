/*
 * Drives MoviePlayerActivity through the real details screen and inspects the ExoPlayer behind its
 * StyledPlayerView. The tests cover the position and duration labels, ten-second skips, the seek
 * bar, play and pause from buttons and media keys, and the "Failed to play" dialog with its Retry
 * and No buttons. Three of the five tests wait for the movie to end before acting, so the duration
 * is known before any seeking. One test points a movie at a missing stream by editing
 * MediaServer.data before the details screen reads it. message is package-visible and is also used
 * by VideoPlayerActivityTest to read a dialog's text.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import mediaserver.MediaServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class MoviePlayerActivityTest extends AppTest {

    /** Opens the first movie's details and taps Watch Now. */
    private static MoviePlayerActivity watch() throws Exception {
        MovieDetailsActivity details = CategoryWiseMovieActivityTest.openDetails(0, 0);
        details.findViewById(R.id.btnWatchNow).performClick();
        return startNext(details, MoviePlayerActivity.class);
    }

    private static Player player(MoviePlayerActivity activity) {
        // Returns the player attached to the view, which is the same instance the on-screen
        // controls drive.
        return ((StyledPlayerView) activity.findViewById(R.id.player_view)).getPlayer();
    }

    private static String text(MoviePlayerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The host's audio track takes the whole movie at once, so it plays to its end in a step. */
    private static void waitForTheEnd(MoviePlayerActivity activity) throws InterruptedException {
        waitFor(() -> player(activity).getPlaybackState() == Player.STATE_ENDED);
    }

    @Test
    public void playsTheMovieOnceAndShowsPositionAndDuration() throws Exception {
        MoviePlayerActivity activity = watch();
        waitForTheEnd(activity);
        // Only the one movie is queued.
        assertEquals(1, player(activity).getMediaItemCount());
        // Backward from the end moves about ten seconds back. The total reads 00:00:30, and the
        // pattern accepts 19 or 20 so the check does not depend on how the part-second of the end
        // position is shown.
        activity.findViewById(R.id.imageViewBackward).performClick();
        assertEquals("00:00:30", text(activity, R.id.total_time));
        assertTrue(text(activity, R.id.current_time), text(activity, R.id.current_time).matches("00:00:(19|20)"));
    }

    @Test
    public void skipButtonsMoveTenSecondsWithinTheMovieAndTheSeekBarSeeks() throws Exception {
        MoviePlayerActivity activity = watch();
        waitForTheEnd(activity);
        // Pausing first keeps the position still, so each skip lands on an exact value.
        activity.findViewById(R.id.exo_pause).performClick();
        player(activity).seekTo(0);

        activity.findViewById(R.id.imageViewForward).performClick();
        // From 0, one forward lands on exactly 10 000 ms.
        assertEquals(10_000, player(activity).getCurrentPosition());
        assertEquals("00:00:10", text(activity, R.id.current_time));
        activity.findViewById(R.id.imageViewForward).performClick();
        activity.findViewById(R.id.imageViewForward).performClick();
        // Two more forwards would reach 30 000 ms, but the position stops at the duration (within
        // 1 ms), and the label then reads 00:00:29.
        assertEquals(player(activity).getDuration(), player(activity).getCurrentPosition(), 1);
        assertEquals("00:00:29", text(activity, R.id.current_time));

        player(activity).seekTo(4_000);
        // Backward from 4 000 ms stops at 0 instead of going to -6 000.
        activity.findViewById(R.id.imageViewBackward).performClick();
        assertEquals(0, player(activity).getCurrentPosition());

        SeekBar seekBar = activity.findViewById(R.id.seek_bar);
        // Calling the listener directly with fromUser true and progress 20 000 seeks to 20 000 ms,
        // so the bar's progress is in milliseconds.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 20_000, true);
        assertEquals(20_000, player(activity).getCurrentPosition());
    }

    @Test
    public void playAndPauseFromTheControlsAndTheMediaKeys() throws Exception {
        MoviePlayerActivity activity = watch();
        waitForTheEnd(activity);

        activity.findViewById(R.id.exo_pause).performClick();
        assertFalse(player(activity).getPlayWhenReady());
        activity.findViewById(R.id.exo_play).performClick();
        assertTrue(player(activity).getPlayWhenReady());

        // PLAY_PAUSE toggles and PLAY only starts; the pause control shows while playing, and two
        // toggles in a row end up playing again.
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertFalse(player(activity).getPlayWhenReady());
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertTrue(player(activity).getPlayWhenReady());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        activity.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        assertTrue(player(activity).getPlayWhenReady());
    }

    static String message(Dialog dialog) {
        // Gives null when there is no dialog or the dialog lacks the platform message view, so
        // waitFor can poll it before any dialog exists.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    @Test
    public void aFailingStreamShowsWhoopsWhoseRetryTriesAgainAndNoCloses() throws Exception {
        // Pointing the first movie at a stream the server lacks makes playback fail and opens the
        // dialog.
        MediaServer.data.getAsJsonArray("movies").get(0).getAsJsonObject()
                .addProperty("source_url", "http://media.example/streams/gone.wav");
        MoviePlayerActivity activity = watch();
        waitFor(() -> "Failed to play this video.".equals(message(ShadowDialog.getLatestDialog())));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        // Clearing the recorded requests means the next wait only passes on a fresh fetch started
        // by Retry.
        MediaServer.requests.clear();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> requested("/streams/gone.wav"));

        // The second failure must raise a new dialog rather than leave the first one as latest; No
        // on that dialog closes the activity.
        waitFor(() -> ShadowDialog.getLatestDialog() != dialog
                && "Failed to play this video.".equals(message(ShadowDialog.getLatestDialog())));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void withoutASourceUrlItShowsWhoopsAndNoCloses() throws Exception {
        // The activity is built directly with an empty source_url, so no server is involved.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoviePlayerActivity.class).putExtra("source_url", "");
        MoviePlayerActivity activity = Robolectric.buildActivity(MoviePlayerActivity.class, intent).setup().get();
        // No wait is needed, because the dialog is already up when setup returns.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Failed to play this video.", message(dialog));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(activity::isFinishing);
    }
}
