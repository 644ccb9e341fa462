/*
 * Follows the path from a signed-in Home through the Entertainment card to the movie category list
 * and on to one category's movies, with the list read from the fixture data in MediaServer.data.
 * openEntertainment and openCategory are static so other tests can start from these screens, and
 * each call signs in afresh. A hidden progress bar marks that the categories or movies answer was
 * handled, whether it succeeded or failed.
 */
package app.quarivio.deviltv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;

import com.google.gson.JsonArray;

import mediaserver.MediaServer;

import org.junit.Test;

public class MovieCategoryActivityTest extends AppTest {

    /** Signs in, taps Home's Entertainment card and waits for the categories' answer. */
    static MovieCategoryActivity openEntertainment() throws Exception {
        HomeActivity home = HomeActivityTest.signedInHome("01711000001", "secret1");
        home.findViewById(R.id.cardViewEntertainment).performClick();
        MovieCategoryActivity categories = startNext(home, MovieCategoryActivity.class);
        waitFor(() -> categories.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return categories;
    }

    /** Opens the category at the position and waits for its movies. */
    static CategoryWiseMovieActivity openCategory(int position) throws Exception {
        MovieCategoryActivity categories = openEntertainment();
        ((RecyclerView) categories.findViewById(R.id.recyclerView)).getChildAt(position).performClick();
        CategoryWiseMovieActivity movies = startNext(categories, CategoryWiseMovieActivity.class);
        waitFor(() -> movies.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return movies;
    }

    @Test
    public void categoriesShowWithNamesAndImagesAndATapOpensThatCategory() throws Exception {
        MovieCategoryActivity categories = openEntertainment();
        RecyclerView list = categories.findViewById(R.id.recyclerView);
        // The fixture holds two categories; row 1 is Drama, and tapping it passes its id, 2, as
        // the int extra "id".
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Drama", ((TextView) list.getChildAt(1).findViewById(R.id.tvChannelName)).getText().toString());
        // Each row loads its image from the server, so both image paths must be requested.
        waitFor(() -> requested("/images/category1.png") && requested("/images/category2.png"));

        list.getChildAt(1).performClick();
        Intent intent = shadowOf(categories).getNextStartedActivity();
        assertEquals(CategoryWiseMovieActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("id", 0));

        // Opening the category the full way again checks that the movie list takes its title from
        // the category name.
        CategoryWiseMovieActivity movies = openCategory(1);
        assertEquals("Drama", ((Toolbar) movies.findViewById(R.id.toolbar)).getTitle().toString());
    }

    @Test
    public void emptyOrFailedAnswerShowsNotFound() throws Exception {
        // Replacing the categories array with an empty one gives a successful but empty answer.
        MediaServer.data.add("categories", new JsonArray());
        MovieCategoryActivity empty = openEntertainment();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imageViewNotFound).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recyclerView).getVisibility());

        // Removing the key makes the category call fail; the call is still requested and the same
        // not-found image shows.
        MediaServer.data.remove("categories");
        MovieCategoryActivity failed = openEntertainment();
        assertTrue(requested("/api?apicall=movie_category"));
        assertEquals(View.VISIBLE, failed.findViewById(R.id.imageViewNotFound).getVisibility());
    }
}
