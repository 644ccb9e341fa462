/*
 * Shows AllChannel items as movie rows in a RecyclerView, one movie_list_layout row each. Each
 * icon is loaded with Picasso from a URL built on one of two AppConfig prefixes, chosen by the
 * item's input type. A tap on the row, its card or its inner layout passes the item and its index
 * to one AllActionListener. That listener is taken by casting the context or a fragment at
 * construction. Any exception while binding collapses the row to zero size, and the next bind of
 * that holder restores the saved size.
 */
package app.quarivio.deviltv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.AllChannel;
import app.quarivio.deviltv.utils.AppConfig;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.ViewHolder> {
    private Context context;
    private List<AllChannel> dataList;
    private AllActionListener actionListener;

    public MovieAdapter(Context context, List<AllChannel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The context must implement this adapter's AllActionListener, or construction fails with
        // ClassCastException.
        actionListener = (AllActionListener) context;
    }

    public MovieAdapter(Context context, List<AllChannel> dataList, Fragment fragment) {
        this.context = context;
        this.dataList = dataList;
        // With this constructor the fragment is the listener and must implement AllActionListener.
        actionListener = (AllActionListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the root gets the parent's layout
        // params for ViewHolder to save.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.movie_list_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // A holder that an earlier item collapsed gets its size back
            holder.itemView.setLayoutParams(holder.layoutParams);
            // An input type equal to "Menual", ignoring case, selects AppConfig.IMAGE_BASE_URL as
            // the icon prefix, so icon "a.jpg" with type "menual" loads IMAGE_BASE_URL + "a.jpg".
            // Any other value uses AppConfig.TMDB_IMAGE_LOGO. A null input type throws here, and
            // the catch collapses the row.
            if (dataList.get(position).getInputType().equalsIgnoreCase("Menual")) {
                // The icon check sits inside each branch, so a null or empty path never produces a
                // URL made of the prefix alone.
                if (dataList.get(position).getChannelIcon() != null && !dataList.get(position).getChannelIcon().isEmpty()) {
                    // Set Image In Holder
                    Picasso.get()
                            .load(AppConfig.IMAGE_BASE_URL + dataList.get(position).getChannelIcon())
                            .placeholder(R.drawable.apps_logo)
                            .into(holder.imageView);
                } else {
                    // Cancels any pending load into this recycled view before showing the
                    // placeholder, so a late image cannot replace it.
                    Picasso.get().cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.apps_logo);
                }
            } else {
                // Same rule as the branch above, but the path is appended to the TMDB logo prefix.
                if (dataList.get(position).getChannelIcon() != null && !dataList.get(position).getChannelIcon().isEmpty()) {
                    // Set Image In Holder
                    Picasso.get()
                            .load(AppConfig.TMDB_IMAGE_LOGO + dataList.get(position).getChannelIcon())
                            .placeholder(R.drawable.apps_logo)
                            .into(holder.imageView);
                } else {
                    Picasso.get().cancelRequest(holder.imageView);
                    holder.imageView.setImageResource(R.drawable.apps_logo);
                }
            }

        } catch (Exception e) {
            // A bind error collapses the row to zero size until the holder is bound again.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // Initial Action
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is fetched at tap time with the position captured at bind; a null entry
                // shows a toast and skips the callback.
                if (dataList.get(position) != null) {
                    actionListener.onItemChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The card and the inner layout share the row's handler, so a tap on any of them reports
        // the same item.
        holder.cardViewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position) != null) {
                    actionListener.onItemChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        holder.lyChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position) != null) {
                    actionListener.onItemChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list reports zero rows.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private CardView cardViewItem;
        private RelativeLayout lyChannel;
        private ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Kept as the size to restore, because a failed bind replaces the view's params with 0
            // by 0 ones.
            layoutParams = itemView.getLayoutParams();
            // Init Holder Components
            imageView = itemView.findViewById(R.id.imageViewChannel);
            cardViewItem = itemView.findViewById(R.id.cardViewItem);
            lyChannel = itemView.findViewById(R.id.lyChannel);
        }
    }

    /**
     * This is callbacks
     */
    public interface AllActionListener {
        /**
         * Gets the movie's AllChannel entry and its index in the current list.
         */
        public void onItemChannel(AllChannel data, int position);
    }

    // Update list
    public void updateList(List<AllChannel> list) {
        // Update List
        this.dataList = list;
        // Update Change Notify
        notifyDataSetChanged();
    }

}
