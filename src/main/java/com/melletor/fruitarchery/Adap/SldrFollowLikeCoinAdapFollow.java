/*
 * Turns purchase packs into pages of the auto image slider, using the shared item_pack layout. It
 * has its own view holder because the slider library requires SliderViewAdapter.ViewHolder. As
 * with the golden adapter, the wording is fixed by type, the price is shown as sent, and no taps
 * are handled.
 */
package com.melletor.fruitarchery.Adap;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melletor.fruitarchery.Data.SliderFollowLikeCoinPackDataFollow;
import com.melletor.fruitarchery.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

/**
 * Slider pages of purchase packs; type 0 words them as followers, 1 as likes.
 */
public class SldrFollowLikeCoinAdapFollow extends SliderViewAdapter<SldrFollowLikeCoinAdapFollow.ViewHolder> {

    private final Context mContext;
    private final ArrayList<SliderFollowLikeCoinPackDataFollow> mList;
    private final int mType;

    public SldrFollowLikeCoinAdapFollow(Context context, ArrayList<SliderFollowLikeCoinPackDataFollow> list, int type) {
        mContext = context;
        mList = list;
        mType = type;
    }

    @Override
    public int getCount() {
        // The page count follows the caller's list, which is kept by reference rather than copied.
        return mList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pack, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SliderFollowLikeCoinPackDataFollow pack = mList.get(position);
        // For example, type 1 with a total of 2000 gives "2000 Likes", the text the likes-screen
        // test reads from the first page.
        holder.txtCount.setText(mContext.getString(mType == 1 ? R.string.likes_count : R.string.followers_count, pack.getTotal()));
        holder.txtPrice.setText(pack.getPrice());
    }

    /**
     * Separate from PackAdapFollow.ViewHolder because the slider library requires this base class;
     * it finds the same two views.
     */
    static class ViewHolder extends SliderViewAdapter.ViewHolder {

        TextView txtCount, txtPrice;

        ViewHolder(View itemView) {
            super(itemView);
            txtCount = itemView.findViewById(R.id.txtCount);
            txtPrice = itemView.findViewById(R.id.txtPrice);
        }
    }
}
