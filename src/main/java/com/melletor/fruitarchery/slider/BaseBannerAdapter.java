/*
 * Binds each post into item_banner. Glide loads the image from getMediaUrl, showing a placeholder
 * meanwhile, and two formatted strings show the like and comment counts. The adapter reads the
 * caller's list when binding and counting, so the caller appends posts to that same list and
 * notifies the inserted range.
 */
package com.melletor.fruitarchery.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melletor.fruitarchery.Data.UserMediaDataFollow;
import com.melletor.fruitarchery.R;

import java.util.ArrayList;

/**
 * The posts in the banner: image, like count and comment count. It shows the list it is given,
 * so items added to that list show once notified.
 */
public class BaseBannerAdapter extends RecyclerView.Adapter<BaseBannerAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * Kept by reference: every change to the list's size must be followed by a matching notify
     * call, or RecyclerView's view of the data falls behind.
     */
    private final ArrayList<UserMediaDataFollow> mList;

    public BaseBannerAdapter(Context context, ArrayList<UserMediaDataFollow> list) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_banner, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        UserMediaDataFollow media = mList.get(position);
        // Glide.with(view) ties the load to that view's lifecycle, and into() cancels an earlier
        // load on the same recycled view, so it does not show a previous post's image.
        Glide.with(holder.imgPost).load(media.getMediaUrl()).placeholder(R.drawable.ph_post).into(holder.imgPost);
        // Uses the same likes_count format string as the pack rows, so 42 would read as on a likes
        // pack.
        holder.txtLikes.setText(mContext.getString(R.string.likes_count, media.getMediaLikeCount()));
        holder.txtComments.setText(mContext.getString(R.string.comments_count, media.getMediaCommentCount()));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPost;
        TextView txtLikes, txtComments;

        ViewHolder(View itemView) {
            super(itemView);
            imgPost = itemView.findViewById(R.id.imgPost);
            txtLikes = itemView.findViewById(R.id.txtLikes);
            txtComments = itemView.findViewById(R.id.txtComments);
        }
    }
}
