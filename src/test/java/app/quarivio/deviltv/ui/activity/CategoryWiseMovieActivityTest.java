/*
 * Robolectric tests of the per-category movie list, opened from the category screen through
 * openCategory. They check which category is requested and that each poster is fetched from
 * whatever address the movie carries. They also check that a tap opens the details screen with the
 * movie's extras, and that a category with no movies shows the not-found view.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mediaserver.MediaServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CategoryWiseMovieActivityTest extends AppTest {

    /** Opens the movie at the position of the category at the position, as a user does. */
    static MovieDetailsActivity openDetails(int category, int movie) throws Exception {
        CategoryWiseMovieActivity movies = MovieCategoryActivityTest.openCategory(category);
        ((RecyclerView) movies.findViewById(R.id.recyclerView)).getChildAt(movie).performClick();
        return startNext(movies, MovieDetailsActivity.class);
    }

    @Test
    public void showsOnlyThatCategorysMoviesWithPostersFromTheirHostAndATapOpensDetails() throws Exception {
        // The TMDB host can't be reached here: its posters fail, and the failure tells their address
        List<Uri> failed = new CopyOnWriteArrayList<>();
        // Picasso refuses to replace an existing singleton; AppTest clears it before each test, so
        // this one can be installed, and its listener records the address of every failed load.
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication())
                .listener((picasso, uri, exception) -> failed.add(uri)).build());

        CategoryWiseMovieActivity movies = MovieCategoryActivityTest.openCategory(0);
        assertTrue(requested("/api?apicall=category_wise_movie&key=apikeyapikey&catID=1"));
        RecyclerView list = movies.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // One poster loads from the media server, while the other fails at the outside host, and
        // its failed address comes back as that host's full URL, unchanged.
        waitFor(() -> requested("/images/poster1.png") && failed.size() == 1);
        assertEquals("https://image.tmdb.org/t/p/w600_and_h900_bestv2/ironcoast.jpg", failed.get(0).toString());

        list.getChildAt(0).performClick();
        Intent details = shadowOf(movies).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Rapid Run", details.getStringExtra("channel_name"));
        assertEquals("http://media.example/streams/movie.wav", details.getStringExtra("source_url"));
    }

    @Test
    public void anEmptyCategoryShowsNotFound() throws Exception {
        // Points the second category at id 9, so that its movie request finds none.
        MediaServer.data.getAsJsonArray("categories").get(1).getAsJsonObject().addProperty("cat_id", 9);
        CategoryWiseMovieActivity movies = MovieCategoryActivityTest.openCategory(1);
        assertEquals(View.VISIBLE, movies.findViewById(R.id.imageViewNotFound).getVisibility());
        assertFalse(movies.findViewById(R.id.recyclerView).isShown());
    }
}
