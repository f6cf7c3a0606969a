/*
 * Pages through a list of image entries in a ViewPager, loading each entry's path value with Glide
 * into a page from item_ticket_slider. Every page has a close icon that reports a delete request.
 * Outside dialog mode, its image also reports taps. Both views are tagged with the page position,
 * and the listeners read the index back from the tag.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.TicketSliderCallback;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.HashMap;

public class TicketSliderAdapter extends PagerAdapter implements View.OnClickListener {
    private static final String TAG = "ImageViewPage";
    TicketSliderCallback mCallback;
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<HashMap<String, String>> mResources;
    /**
     * Overwritten on every instantiateItem, so it refers only to the close icon of the most
     * recently created page.
     */
    ImageView iv_slider;
    boolean isNotDialog;

    public TicketSliderAdapter(Context context, ArrayList<HashMap<String, String>> resources, TicketSliderCallback callback, boolean notDialog) {
        this.mContext = context;
        this.mResources = resources;
        this.mCallback = callback;
        this.isNotDialog = notDialog;
        // The string matches Context.LAYOUT_INFLATER_SERVICE.
        this.mLayoutInflater = (LayoutInflater) this.mContext.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.mResources.size();
    }

    public boolean isViewFromObject(View view, Object o) {
        // Each page's key object is its root view, as returned by instantiateItem.
        return view == o;
    }

    public Object instantiateItem(ViewGroup container, final int position) {
        Log.d(TAG, "instantiateItem() called with: container = [" + container + "], position = [" + position + "]");
        View view = this.mLayoutInflater.inflate(R.layout.item_ticket_slider, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_photo);
        iv_slider = (ImageView) view.findViewById(R.id.iv_close);
        // Loads only when the path is non-empty and the IsDeleted value is not exactly "true";
        // otherwise the photo view gets no image.
        if (!mResources.get(position).get("path").equals("") && !"true".equals(mResources.get(position).get("IsDeleted"))) {
            Glide.with(this.mContext).load(mResources.get(position).get("path").trim()).into(image);
        }
        iv_slider.setVisibility(View.VISIBLE);
        iv_slider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A path containing https: is reported with true, any other path with false.
                if (mResources.get(position).get("path").contains("https:")) {
                    mCallback.onDeleteItemClick((Integer) v.getTag(), true);
                } else {
                    mCallback.onDeleteItemClick((Integer) v.getTag(), false);
                }
            }
        });

        // In dialog mode the close icon is hidden and the image gets no click listener.
        if (isNotDialog) {
            image.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    Log.d(TAG, "load in text:" + view.getTag().toString() + "#end");
                    TicketSliderAdapter.this.mCallback.onImageItemClick((Integer) view.getTag());
                }
            });
        } else {
            iv_slider.setVisibility(View.GONE);
        }
        iv_slider.setTag(Integer.valueOf(position));
        image.setTag(Integer.valueOf(position));
        container.addView(view);
        return view;
    }

    public void onClick(View view) {
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(TAG, "destroyItem() called with: container = [" + container + "], position = [" + position + "], object = [" + object + "]");
        // The cast requires the root of item_ticket_slider to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }
}
