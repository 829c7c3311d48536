/*
 * Each coin-pack row shows its count, worded by that pack's own likes flag, and its coin price. A
 * tap is passed to the listener set through setOnItemClickListener, which works out what the
 * position means. The nested ViewHolder is shared with GoldFollowLikePackAdapFollow, which binds
 * the same row layout.
 */
package com.melletor.fruitarchery.Adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melletor.fruitarchery.Data.PurchasePackDataFollow;
import com.melletor.fruitarchery.R;

import java.util.ArrayList;

/**
 * Rows of coin packs; a tap is handed to the listener with the row's position.
 */
public class PackAdapFollow extends RecyclerView.Adapter<PackAdapFollow.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    private final Context mContext;
    private final ArrayList<PurchasePackDataFollow> mList;
    /**
     * Null until set; taps are ignored while it is null.
     */
    private OnItemClickListener mListener;

    public PackAdapFollow(Context context, ArrayList<PurchasePackDataFollow> list) {
        mContext = context;
        mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PurchasePackDataFollow pack = mList.get(position);
        // Unlike the golden and slider adapters, which take a fixed type in the constructor, the
        // wording here is chosen per pack by isLikes.
        holder.txtCount.setText(mContext.getString(pack.isLikes() ? R.string.likes_count : R.string.followers_count, pack.getTotalLikeFollower()));
        holder.txtPrice.setText(mContext.getString(R.string.coins_count, pack.getTotalCoin()));
        // A new listener is set on every bind, so a recycled row view always reports the tap
        // through the current listener check.
        holder.itemView.setOnClickListener(view -> {
            if (mListener != null) {
                // The position is read when the tap happens rather than taken from the bind, so a
                // row that has moved reports where it is now. It is RecyclerView.NO_POSITION, -1,
                // if the row was removed before relayout.
                mListener.onItemClick(holder.getAdapterPosition(), view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Public and static so the golden adapter can use it; its fields are package-private and
     * filled in onBindViewHolder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtCount, txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }
}
