/*
 * Robolectric tests that drive four list adapters by hand, creating one holder and binding several
 * items into it in turn, as a recycling RecyclerView would. One check requires that a row
 * collapsed for an unusable item gets its original layout params back. The other requires that an
 * empty or missing picture shows the placeholder instead of the previous item's picture.
 */
package app.quarivio.deviltv.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.AppTest;
import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.model.MovieCategory;

import com.google.gson.Gson;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The lists' rows as a RecyclerView binds them, and binds their holders again for other items. */
public class AdaptersTest extends AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Parent handed to onCreateViewHolder so that rows can be inflated against it.
     */
    private final RecyclerView parent = new RecyclerView(context);

    {
        // RecyclerView can only generate layout params for rows inflated into it once it has a
        // layout manager.
        parent.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Plain Gson leaves fields that are absent from the JSON at null, which is how these tests
     * build items without a picture or an input type.
     */
    private static <T> T parse(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * Robolectric's shadow records which resource a drawable came from, so the placeholder reads
     * as R.drawable.apps_logo and a loaded bitmap reads as something else.
     */
    private static int picture(RecyclerView.ViewHolder holder) {
        ImageView image = holder.itemView.findViewById(R.id.imageViewChannel);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /** Binds item 0, which fails, then item 1 in the same holder. */
    private <VH extends RecyclerView.ViewHolder> void failedRowShowsAgain(RecyclerView.Adapter<VH> adapter) {
        VH holder = adapter.onCreateViewHolder(parent, 0);
        ViewGroup.LayoutParams size = holder.itemView.getLayoutParams();
        adapter.onBindViewHolder(holder, 0);
        assertEquals(0, holder.itemView.getLayoutParams().height);
        adapter.onBindViewHolder(holder, 1);
        // assertSame requires the very params object saved before binding, so the adapter must
        // keep the original and put it back, not just reset the height.
        assertSame(size, holder.itemView.getLayoutParams());
    }

    @Test
    public void aHolderThatAFailedItemCollapsedShowsTheNextItem() {
        AllChannel channel = parse("{\"channel_name\": \"News One\", \"inputType\": \"Menual\"}", AllChannel.class);
        // The channel adapters and the category adapter get a null item as their failing entry.
        failedRowShowsAgain(new AllChannelAdapter(context, Arrays.asList(null, channel), (Fragment) null));
        failedRowShowsAgain(new SliderChannelAdapter(context, Arrays.asList(null, channel), (Fragment) null));
        AllChannel noInputType = parse("{\"channel_name\": \"Rapid Run\"}", AllChannel.class);
        // MovieAdapter's failing entry is a channel with no inputType, not a null.
        failedRowShowsAgain(new MovieAdapter(context, Arrays.asList(noInputType, channel), (Fragment) null));
        MovieCategory category = parse("{\"category_name\": \"Action\"}", MovieCategory.class);
        failedRowShowsAgain(new MovieCategoryAdapter(context, Arrays.asList(null, category), (Fragment) null));
    }

    /** Binds item 0 (empty picture), item 1 (a picture that loads), then item 2 (none) in one holder. */
    private <VH extends RecyclerView.ViewHolder> void placeholderUnlessAPicture(RecyclerView.Adapter<VH> adapter)
            throws InterruptedException {
        VH holder = adapter.onCreateViewHolder(parent, 0);
        ViewGroup.LayoutParams size = holder.itemView.getLayoutParams();
        adapter.onBindViewHolder(holder, 0);
        // An empty picture address is not a failure, so the row keeps its size.
        assertSame(size, holder.itemView.getLayoutParams());
        assertEquals(R.drawable.apps_logo, picture(holder));
        adapter.onBindViewHolder(holder, 1);
        // Picasso loads the second picture over the network, so the test polls until the drawable
        // changes.
        waitFor(() -> picture(holder) != R.drawable.apps_logo);
        adapter.onBindViewHolder(holder, 2);
        // The third item has no picture key, so this proves the adapter replaces the picture left
        // over from item 1.
        assertEquals(R.drawable.apps_logo, picture(holder));
    }

    @Test
    public void anEmptyOrMissingPictureShowsThePlaceholderAndNotTheLastItemsPicture() throws Exception {
        placeholderUnlessAPicture(new MovieCategoryAdapter(context, Arrays.asList(
                parse("{\"category_name\": \"Action\", \"category_image\": \"\"}", MovieCategory.class),
                parse("{\"category_name\": \"Drama\", \"category_image\": \"http://media.example/images/category2.png\"}", MovieCategory.class),
                parse("{\"category_name\": \"Comedy\"}", MovieCategory.class)), (Fragment) null));
        placeholderUnlessAPicture(new SliderChannelAdapter(context, Arrays.asList(
                parse("{\"channel_name\": \"News One\", \"channel_icon\": \"\"}", AllChannel.class),
                parse("{\"channel_name\": \"News Two\", \"channel_icon\": \"http://media.example/images/channel2.png\"}", AllChannel.class),
                parse("{\"channel_name\": \"Music Box\"}", AllChannel.class)), (Fragment) null));
    }
}
