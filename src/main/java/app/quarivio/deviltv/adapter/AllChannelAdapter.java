/*
 * Shows a list of AllChannel items in a RecyclerView, one channel_layout row each, with each
 * item's icon loaded through Picasso. A tap on the row, its card or its inner layout sends the
 * item and its index to one AllActionListener. That listener comes from casting either the context
 * or a fragment, depending on the constructor. updateList keeps a reference to the new list rather
 * than a copy, then redraws every row.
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

import com.squareup.picasso.Picasso;

import java.util.List;

public class AllChannelAdapter extends RecyclerView.Adapter<AllChannelAdapter.ViewHolder> {
    private Context context;
    private List<AllChannel> dataList;
    private AllActionListener actionListener;

    public AllChannelAdapter(Context context, List<AllChannel> dataList) {
        this.context = context;
        this.dataList = dataList;
        // The hosting activity becomes the listener, so a context that does not implement
        // AllActionListener throws ClassCastException here, at construction.
        actionListener = (AllActionListener) context;
    }

    public AllChannelAdapter(Context context, List<AllChannel> dataList, Fragment fragment) {
        this.context = context;
        this.dataList = dataList;
        // The fragment must implement AllActionListener or this cast fails at construction; the
        // context is then used only to inflate rows and show toasts.
        actionListener = (AllActionListener) fragment;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching gives the row layout params from the
        // parent, which ViewHolder saves before any bind.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.channel_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // A holder that an earlier item collapsed gets its size back
            holder.itemView.setLayoutParams(holder.layoutParams);
            // A null or empty icon shows the placeholder, so a recycled view drops the image it
            // showed before.
            if (dataList.get(position).getChannelIcon() != null && !dataList.get(position).getChannelIcon().isEmpty()) {
                // Set Image In Holder
                Picasso.get()
                        .load(dataList.get(position).getChannelIcon())
                        .placeholder(R.drawable.apps_logo)
                        .into(holder.imageView);
            } else {
                // Cancelling first stops a Picasso load still pending from an earlier bind of this
                // recycled view from overwriting the placeholder.
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.apps_logo);
            }

        } catch (Exception e) {
            // Any failure while binding collapses the row to zero size so a bad item takes no
            // space, until the holder is bound again.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // Initial Action
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is read from dataList when the tap happens, using the position captured
                // at bind time; a null entry shows a toast instead of calling the listener.
                if (dataList.get(position) != null) {
                    actionListener.onItemChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // The card gets the same handler as the row, so the callback fires whichever of the three
        // views receives the tap.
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
        // A null list counts as zero rows, so the RecyclerView shows nothing before updateList
        // supplies data.
        if (dataList != null && dataList.size() > 0) {
            return dataList.size();
        } else {
            return 0;
        }
    }

    /**
     * Holds the child views found once per inflated row, plus the row's original layout params.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        private CardView cardViewItem;
        private RelativeLayout lyChannel;
        private ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Read in the constructor, before any bind can replace them with the 0 by 0 params, so
            // they always hold the size given at inflation.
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
         * Receives the same item and index whichever of the three views was tapped.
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
