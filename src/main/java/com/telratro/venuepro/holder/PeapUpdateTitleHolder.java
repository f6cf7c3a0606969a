/*
 * Holds a title row: the name text view and a nested RecyclerView looked up from
 * food_item_recycler_view. No listeners are set here and nothing is filled.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class PeapUpdateTitleHolder extends RecyclerView.ViewHolder {

    public TextView mTextPeapsName;
    public RecyclerView ItemsRecyclerView;

    public PeapUpdateTitleHolder(View itemView) {
        super(itemView);

        mTextPeapsName = (TextView) itemView.findViewById(R.id.peaps_name);
        ItemsRecyclerView = (RecyclerView) itemView.findViewById(R.id.food_item_recycler_view);

    }
}
