/*
 * Holds the defect name and id text views of a rectification row for an adapter to fill; it takes
 * no callback and handles no clicks.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

public class PeapRectificationHolder extends RecyclerView.ViewHolder{
    public TextView txt_name,txt_id;
    public PeapRectificationHolder(View itemView) {
        super(itemView);
        txt_name = itemView.findViewById(R.id.txt_defectname);
        txt_id = itemView.findViewById(R.id.txt_id);
    }
}
