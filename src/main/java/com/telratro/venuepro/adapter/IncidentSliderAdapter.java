/*
 * Pages through image paths or URLs in a ViewPager, loading each one into its own page with Glide.
 * instantiateItem inflates item_incident_slider for a position, adds it to the container and
 * returns the page view as the key. That is why isViewFromObject can compare by identity and
 * destroyItem can remove the object directly. Clicks on the close and photo views read the
 * position back from their tags and report it to IncidentSliderCallback. The isNotDialog flag
 * decides whether the photo is clickable and whether the close button stays visible.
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
import com.telratro.venuepro.callbacks.IncidentSliderCallback;
import com.bumptech.glide.Glide;

public class IncidentSliderAdapter extends PagerAdapter implements OnClickListener {
    private static final String TAG = "ImageViewPage";
    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Holds the close button of the page most recently instantiated; the click listeners read the
     * clicked view itself, not this field.
     */
    ImageView iv_slider;
    String[] mResources;
    IncidentSliderCallback mCallback;
    boolean isNotDialog = false;

    public IncidentSliderAdapter(Context context, String[] mResources, IncidentSliderCallback mCallback, boolean isNotDialog) {
        this.mContext = context;
        this.mResources = mResources;
        this.mCallback = mCallback;
        this.isNotDialog = isNotDialog;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mResources.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d(TAG, "instantiateItem() called with: container = [" + container + "], position = [" + position + "]");
        View itemView = mLayoutInflater.inflate(R.layout.item_incident_slider, container, false);

        ImageView imageView = itemView.findViewById(R.id.iv_photo);
        iv_slider = itemView.findViewById(R.id.iv_close);
        // Entries must be non-null because equals is called on them. An empty string skips
        // loading, while other entries are trimmed before Glide loads them.
        if (!mResources[position].equals("")) {
            Glide.with(mContext).load(mResources[position].trim()).into(imageView);
        }

        if (mResources[position].contains("https:")) {
            iv_slider.setVisibility(View.VISIBLE);
        } else {
            iv_slider.setVisibility(View.VISIBLE);
        }

        iv_slider.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set further down holds the page position, so the delete callback gets
                // the index into mResources.
                mCallback.onDeleteItemClick((int) v.getTag());
            }
        });
        if (isNotDialog) {
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.d(TAG, "load in text:" + view.getTag().toString() + "#end");
                    mCallback.onImageItemClick((int) view.getTag());
                }
            });
        } else {
            // Outside the non-dialog mode the photo gets no click listener and the close button is
            // hidden, leaving the pages view-only.
            iv_slider.setVisibility(View.GONE);
        }


        iv_slider.setTag(position);
        imageView.setTag(position);

        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Log.d(TAG, "destroyItem() called with: container = [" + container + "], position = [" + position + "], object = [" + object + "]");
        // The cast requires the root view of item_incident_slider to be a ConstraintLayout.
        container.removeView((ConstraintLayout) object);
    }

    @Override
    public void onClick(View view) {
    }
}
