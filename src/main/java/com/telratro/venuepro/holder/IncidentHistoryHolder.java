/*
 * Holds an incident-history row's status, time, dispatch, team-name and message texts plus an
 * image. The row registers this holder as its click listener, and each run of onClick attaches a
 * fresh image listener that reports the adapter position to the team-member callback's
 * onItemClick1.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AddTeamMember;
import com.telratro.venuepro.callbacks.InvestigationItemClickCallback;

public class IncidentHistoryHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView mTextMessage, mTextStatus, mTextTime, mTextDispatch, mTextTeamName;
    public ImageView imageView;
    private AddTeamMember mCallback;

    public IncidentHistoryHolder(View itemView, AddTeamMember callback) {
        super(itemView);
        mCallback = callback;
        mTextStatus = itemView.findViewById(R.id.txtInProgess);
        mTextTime = itemView.findViewById(R.id.txtProgressTime);
        mTextDispatch = itemView.findViewById(R.id.txtDispatch);
        mTextTeamName = itemView.findViewById(R.id.txt_teamName);
        mTextMessage = itemView.findViewById(R.id.txt_message);
        imageView = itemView.findViewById(R.id.show_image);
        itemView.setOnClickListener(this);
        // onClick ignores its argument, so passing itemView here just runs the image-listener
        // setup once during construction.
        onClick(itemView);


    }

    public InvestigationItemClickCallback investigationItemClickCallback;

    /**
     * The image becomes clickable when the holder is created; each later row tap
     * replaces its listener with a new one.
     */
    @Override
    public void onClick(View v) {
        // The try only guards installing the listener; an exception thrown later inside the
        // image's click handling is raised outside this block.
        try {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("Clickedicon");
                    // The position is read at tap time, not when the listener is created, so a
                    // recycled holder reports its current row; it can be -1 during pending
                    // updates.
                    mCallback.onItemClick1(getAdapterPosition());
                }
            });
        } catch (Exception e) {
            System.out.println("Adp" + e);
        }
    }
}
