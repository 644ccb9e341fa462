/*
 * Robolectric tests of the live TV grid, reached through a signed-in Home screen as a user would
 * reach it, with channel data served by the media server that AppTest starts. They check the rows
 * and what a tap on one starts, and the not-found view for an empty answer both on opening and
 * after pull-to-refresh.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.lang.reflect.Field;

import mediaserver.MediaServer;

import org.junit.Test;

public class AllChannelActivityTest extends AppTest {

    /** Signs in, taps Home's Live TV card and waits for the grid's answer. */
    static AllChannelActivity openLiveTv() throws Exception {
        // signedInHome marks this first account active; the grid can only be reached with an
        // active account.
        HomeActivity home = HomeActivityTest.signedInHome("01711000001", "secret1");
        home.findViewById(R.id.cardViewLiveTV).performClick();
        AllChannelActivity grid = startNext(home, AllChannelActivity.class);
        // The hidden progress bar signals that the channel answer has been handled.
        waitFor(() -> grid.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return grid;
    }

    static boolean showsNotFound(AllChannelActivity grid) {
        return grid.findViewById(R.id.imageViewNotFound).getVisibility() == View.VISIBLE
                && grid.findViewById(R.id.recyclerView).getVisibility() == View.GONE;
    }

    @Test
    public void gridListsTheChannelsWithTheirIconsAndATapOpensThePlayer() throws Exception {
        AllChannelActivity grid = openLiveTv();
        RecyclerView recyclerView = grid.findViewById(R.id.recyclerView);
        assertEquals(4, recyclerView.getAdapter().getItemCount());
        waitFor(() -> requested("/images/channel1.png") && requested("/images/channel4.png"));

        // Row 1 is the second channel, and its position travels as the string "1", not as an int.
        recyclerView.getChildAt(1).performClick();
        Intent player = shadowOf(grid).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("http://media.example/streams/sports.wav", player.getStringExtra("source_url"));
        assertEquals("Sports Live", player.getStringExtra("channel_name"));
        assertEquals("1", player.getStringExtra("channel_pos"));
    }

    @Test
    public void emptyOrFailedAnswerShowsNotFoundAndPullToRefreshReloads() throws Exception {
        // Removes the channels entry and keeps it, to put back before the last refresh.
        JsonElement channels = MediaServer.data.remove("channels");
        AllChannelActivity grid = openLiveTv();
        assertTrue(showsNotFound(grid));

        MediaServer.data.add("channels", new JsonArray());
        // The refresh listener sits in a private SwipeRefreshLayout field; reading it lets the
        // test trigger the activity's own refresh, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        SwipeRefreshLayout.OnRefreshListener refresh =
                (SwipeRefreshLayout.OnRefreshListener) listener.get(grid.findViewById(R.id.swipeRefreshLayout));
        // Cleared so that requested below matches only this refresh's call, not the one made on
        // opening.
        MediaServer.requests.clear();
        refresh.onRefresh();
        waitFor(() -> requested("/api?apicall=AllChannel") && grid.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertTrue(showsNotFound(grid));

        MediaServer.data.add("channels", channels);
        refresh.onRefresh();
        // There is no request wait here, because the list becoming visible already proves the
        // reload has finished.
        waitFor(() -> grid.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.findViewById(R.id.imageViewNotFound).getVisibility());
    }
}
