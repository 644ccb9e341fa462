/*
 * Checks the details screen reached through CategoryWiseMovieActivityTest.openDetails: its title,
 * description and banner come from the chosen movie, and Watch Now or the media play key starts
 * MoviePlayerActivity with the movie's source_url.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import mediaserver.MediaServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MovieDetailsActivityTest extends AppTest {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so calling this after each
     * trigger shows that each trigger started the player on its own.
     */
    private static void assertOpensThePlayer(MovieDetailsActivity details) {
        Intent player = shadowOf(details).getNextStartedActivity();
        assertEquals(MoviePlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media.example/streams/movie.wav", player.getStringExtra("source_url"));
    }

    @Test
    public void showsTheMovieAndWatchNowOrThePlayKeyOpenThePlayer() throws Exception {
        MovieDetailsActivity details = CategoryWiseMovieActivityTest.openDetails(0, 0);
        assertEquals("Rapid Run", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("A chase across town", ((TextView) details.findViewById(R.id.tvDescription)).getText().toString());
        waitFor(() -> requested("/images/banner1.png"));

        details.findViewById(R.id.btnWatchNow).performClick();
        assertOpensThePlayer(details);
        details.onKeyDown(KeyEvent.KEYCODE_MEDIA_PLAY, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY));
        assertOpensThePlayer(details);
    }

    @Test
    public void noSourceUrlSaysDataNotFound() throws Exception {
        // Entry 2 of the movies array is the first movie of category 1, as the title check
        // confirms; blanking its source_url leaves Watch Now nothing to play.
        MediaServer.data.getAsJsonArray("movies").get(2).getAsJsonObject().addProperty("source_url", "");
        MovieDetailsActivity details = CategoryWiseMovieActivityTest.openDetails(1, 0);
        assertEquals("Quiet Letters", ((Toolbar) details.findViewById(R.id.toolbar)).getTitle().toString());

        details.findViewById(R.id.btnWatchNow).performClick();
        assertEquals("Data Not Found!. Try Again!", ShadowToast.getTextOfLatestToast());
        // No intent is queued, so the player was not started.
        assertNull(shadowOf(details).getNextStartedActivity());
    }
}
