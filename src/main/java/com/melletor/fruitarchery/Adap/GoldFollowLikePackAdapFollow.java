/*
 * Binds golden packs into the shared item_pack row, reusing PackAdapFollow.ViewHolder for its two
 * text views. Unlike PackAdapFollow, the rows get no click handler. The constructor keeps the
 * caller's list reference, so later changes to that list need a notify call.
 */
package com.melletor.fruitarchery.Adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melletor.fruitarchery.Data.GoldenFollowLikePackDataFollow;
import com.melletor.fruitarchery.R;

import java.util.ArrayList;

/**
 * Rows of golden packs; type 0 words them as followers, 1 as likes.
 */
public class GoldFollowLikePackAdapFollow extends RecyclerView.Adapter<PackAdapFollow.ViewHolder> {

    private final Context mContext;
    private final ArrayList<GoldenFollowLikePackDataFollow> mList;
    /**
     * Any value other than 1 words the rows as followers.
     */
    private final int mType;

    public GoldFollowLikePackAdapFollow(Context context, ArrayList<GoldenFollowLikePackDataFollow> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    @NonNull
    @Override
    public PackAdapFollow.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PackAdapFollow.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PackAdapFollow.ViewHolder holder, int position) {
        GoldenFollowLikePackDataFollow pack = mList.get(position);
        // For example, a total of 5000 with type 0 gives "5000 Followers", as the tests expect.
        holder.txtCount.setText(mContext.getString(mType == 1 ? R.string.likes_count : R.string.followers_count, pack.getTotal()));
        // The price string is shown exactly as the server sent it, with no formatting.
        holder.txtPrice.setText(pack.getPrice());
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }
}
