/*
 * Holds one part-list row showing a part's name and number next to a replaced part's name and
 * number; the four text views are found once in the constructor and no listeners are set.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

/**
 * ServicePartListHolder
 * to bind part list record
 */
public class ServicePartListHolder extends RecyclerView.ViewHolder {


    /**
     * Bind views
     * @param itemView view of the holder
     */
    public ServicePartListHolder(View itemView) {
        super(itemView);

        mTextPartName = itemView.findViewById(R.id.txt_part_name);
        mTextPartNumber = itemView.findViewById(R.id.txt_part_number);
        mTextReplacedPartName = itemView.findViewById(R.id.txt_replaced_part_name);
        mTextReplacedPartNumber = itemView.findViewById(R.id.txt_replaced_part_number);

    }

    public TextView mTextPartName, mTextPartNumber, mTextReplacedPartName,mTextReplacedPartNumber;
}
