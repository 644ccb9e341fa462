/*
 * Shows MovieCategory items in a RecyclerView, one movie_category_layout row each, with the
 * category image and name. The image URL is used as given, and a null or empty one shows the app
 * logo. A tap on the row, its card or its inner layout passes the category and its index to one
 * AllActionListener. That listener is the context or a fragment, cast at construction. The
 * original row size is saved per holder, so a row collapsed by a bind error regains its size on
 * the next successful bind.
 */
package app.quarivio.deviltv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.MovieCategory;

import com.squareup.picasso.Picasso;

import java.util.List;

public class MovieCategoryAdapter extends RecyclerView.Adapter<MovieCategoryAdapter.ViewHolder> {
    private Context context;
    private List<MovieCategory> dataList;
    private AllActionListener actionListener;

    public MovieCategoryAdapter(Context context, List<MovieCategory> dataList) {
        this.context = context;
        this.dataList = dataList;
        // Construction fails with ClassCastException unless the context implements this adapter's
        // AllActionListener.
        actionListener = (AllActionListener) context;
    }

    public MovieCategoryAdapter(Context context, List<MovieCategory> dataList, Fragment fragment) {
        this.context = context;
        this.dataList = dataList;
        // The fragment must implement AllActionListener; the context is kept only for inflating
        // rows and showing toasts.
        actionListener = (AllActionListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent without attaching gives the row its layout params, which the holder
        // saves as the size to restore.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.movie_category_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // A holder that an earlier item collapsed gets its size back
            holder.itemView.setLayoutParams(holder.layoutParams);
            // A null or empty image shows the placeholder instead of the recycled view's old
            // picture.
            if (dataList.get(position).getCategoryImage() != null && !dataList.get(position).getCategoryImage().isEmpty()) {
                // Set Image In Holder
                Picasso.get()
                        .load(dataList.get(position).getCategoryImage())
                        .placeholder(R.drawable.apps_logo)
                        .into(holder.imageView);
            } else {
                // Stops a still-running load from an earlier bind of this view, so it cannot
                // replace the placeholder set next.
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.apps_logo);
            }

            // Concatenating with "" means a null name shows as the text "null" instead of
            // throwing.
            holder.tvChannelName.setText("" + dataList.get(position).getCategoryName());
        } catch (Exception e) {
            // An exception while binding, including an index past the end, shrinks the row to zero
            // size until this holder is bound again.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // Initial Action
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The category is looked up when tapped, with the index from this bind; a null
                // entry gets a toast and no callback.
                if (dataList.get(position) != null) {
                    actionListener.onItemChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The card and the inner layout repeat the row's handler, so all three report the same
        // category.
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
        // A null list counts as empty, giving zero rows.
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
        private TextView tvChannelName;
        private ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Saved before any bind, while still the params from inflation; after a collapse the
            // view's own params are 0 by 0.
            layoutParams = itemView.getLayoutParams();
            // Init Holder Components
            imageView = itemView.findViewById(R.id.imageViewChannel);
            cardViewItem = itemView.findViewById(R.id.cardViewItem);
            lyChannel = itemView.findViewById(R.id.lyChannel);
            // The name text view is the only text this row fills; the other views are the image
            // and the tap targets.
            tvChannelName = itemView.findViewById(R.id.tvChannelName);
        }
    }

    /**
     * This is callbacks
     */
    public interface AllActionListener {
        /**
         * Receives the tapped category and its position in the current list.
         */
        public void onItemChannel(MovieCategory data, int position);
    }

    // Update list
    public void updateList(List<MovieCategory> list) {
        // Update List
        this.dataList = list;
        // Update Change Notify
        notifyDataSetChanged();
    }

}
