/*
 * Shows AllChannel items as a vertical, numbered list in a RecyclerView and highlights one row as
 * the current channel. The highlighted row is held in row_index, which binding and taps both
 * write; every bind then sets each row's background from it. With a channel name given, the first
 * bound row whose name matches it, ignoring case, becomes the highlighted row and is reported once
 * through onItemSliderCurrentChannel. A tap reports the item through onItemSliderChannel, moves
 * the highlight to that row and redraws every row.
 */
package app.quarivio.deviltv.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.quarivio.deviltv.R;
import app.quarivio.deviltv.model.AllChannel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class SliderChannelAdapter extends RecyclerView.Adapter<SliderChannelAdapter.ViewHolder> {
    private Context context;
    private List<AllChannel> dataList;
    private AllActionListener actionListener;
    /**
     * Null means no row is searched for as the current channel.
     */
    private String channel_name = null;
    /**
     * -1 equals no position, so no row is highlighted until a name match or a tap sets it.
     */
    private int row_index=-1;
    /**
     * Set once the current channel is found and never cleared, so the match and its callback run
     * at most once per adapter, even after updateList.
     */
    private boolean channelFind=false;

    public SliderChannelAdapter(Context context, List<AllChannel> dataList, Fragment fragment) {
        this.context = context;
        this.dataList = dataList;
        // This constructor leaves channel_name null, so binding never looks for a current channel
        // and only taps set the highlight.
        actionListener = (AllActionListener) fragment;
    }

    public SliderChannelAdapter(Context context, List<AllChannel> dataList, String channel_name) {
        this.context = context;
        this.dataList = dataList;
        this.channel_name = channel_name;
        channelFind=false;
        // The context must implement this adapter's AllActionListener, or construction throws
        // ClassCastException.
        actionListener = (AllActionListener) context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.slider_channel_vertical_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            // A holder that an earlier item collapsed gets its size back
            holder.itemView.setLayoutParams(holder.layoutParams);
            // Serial numbers start at 1: position 0 shows "1." and position 4 shows "5.".
            holder.tvSerial.setText((position+1) + "."); // Only + 1 For Serial
            holder.tvChannelName.setText("" + dataList.get(position).getChannelName());

            if (dataList.get(position).getChannelIcon() != null && !dataList.get(position).getChannelIcon().isEmpty()) {
                // Set Image In Holder
                Picasso.get()
                        .load(dataList.get(position).getChannelIcon())
                        .placeholder(R.drawable.apps_logo)
                        .into(holder.imageView);
            } else {
                Picasso.get().cancelRequest(holder.imageView);
                holder.imageView.setImageResource(R.drawable.apps_logo);
            }

            // Initialize current channel
            // (on the first bind of its row only, so that a tap moves the highlight for good)
            if (!channelFind && channel_name != null && channel_name != "" && dataList.get(position).getChannelName() != null && dataList.get(position).getChannelName() != "") {
                // The names compare ignoring case, so a row named "News" matches channel_name
                // "news". Because channelFind then stops the search, a later tap's highlight is
                // not moved back to this row.
                if (dataList.get(position).getChannelName().equalsIgnoreCase(channel_name)) {
                    // Set Row
                    this.row_index = position;
                    // Set Current Position OK!
                    actionListener.onItemSliderCurrentChannel(position);
                    // Set only after the listener returns; if the callback throws, the catch
                    // collapses the row and the search continues on later binds.
                    this.channelFind=true;
                }
            }
        } catch (Exception e) {
            // Any bind error shrinks this row to zero size until the holder is bound again and its
            // saved params are restored.
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }

        // Initial Action
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position) != null) {
                    // The item is read at tap time using the position from this bind; a null entry
                    // shows a toast, but the highlight still moves.
                    actionListener.onItemSliderChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }

                // Set Current Item
                row_index = position;
                // Rebinding every row clears the old highlight and applies focus_background_slider
                // to the tapped one.
                notifyDataSetChanged();
            }
        });

        // The inner layout repeats the row's handler, so a tap on either reports the item and
        // moves the highlight.
        holder.lyChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataList.get(position) != null) {
                    actionListener.onItemSliderChannel(dataList.get(position), position);
                } else {
                    Toast.makeText(context, "Data Not Found!. Try Again!", Toast.LENGTH_LONG).show();
                }

                // Set Current Item
                row_index = position;
                notifyDataSetChanged();
            }
        });

        // Both backgrounds are set on every bind, because a recycled holder may still carry the
        // highlight of the row it showed before. A name match earlier in this bind has already set
        // row_index, so that row is highlighted on the same bind.
        if (row_index == position) {
            holder.lySelected.setBackground(ContextCompat.getDrawable(context, R.drawable.focus_background_slider));
        } else {
            holder.lySelected.setBackground(ContextCompat.getDrawable(context, R.drawable.background_trans));
        }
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
        private TextView tvSerial;
        private TextView tvChannelName;
        private LinearLayout lyChannel;
        private RelativeLayout lySelected;
        private ViewGroup.LayoutParams layoutParams;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Saved at construction, before any bind, as the size to restore after a collapse.
            layoutParams = itemView.getLayoutParams();
            // Init Holder Components
            imageView = itemView.findViewById(R.id.imageViewChannel);
            tvSerial = itemView.findViewById(R.id.tvSerial);
            tvChannelName = itemView.findViewById(R.id.tvChannelName);
            lyChannel = itemView.findViewById(R.id.lyChannel);
            // lySelected carries the highlight background, separate from lyChannel, which takes
            // taps.
            lySelected = itemView.findViewById(R.id.lySelected);
        }
    }

    /**
     * This is callbacks
     */
    public interface AllActionListener {
        /**
         * Called on each tap with the tapped item and its position, before the highlight moves.
         */
        public void onItemSliderChannel(AllChannel data, int position);

        /**
         * Called with a row's position when the row whose name matches the current channel name is
         * first bound.
         */
        public void onItemSliderCurrentChannel(int position);
    }

    // Update list
    public void updateList(List<AllChannel> list) {
        // Update List
        this.dataList = list;
        // Update Change Notify
        notifyDataSetChanged();
    }
}
