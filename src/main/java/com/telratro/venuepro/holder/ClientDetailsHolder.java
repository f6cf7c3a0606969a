/*
 * Caches the container and text views of a client row so an adapter can fill them; the holder
 * registers no listeners and only stores the callback passed in.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.ClientDetailsCallback;

public class ClientDetailsHolder extends RecyclerView.ViewHolder{
    public View view;
    public LinearLayout llClient;
    public TextView mTextEmail, mTextAddress, mTextType;
    public TextView mTextClientname, mTextContact,mTextContactType;
    private ClientDetailsCallback mCallback;


    public ClientDetailsHolder(View itemView, ClientDetailsCallback callback) {
        super(itemView);
        mCallback = callback;
        llClient=(LinearLayout)itemView.findViewById(R.id.ll_client);
        mTextEmail = itemView.findViewById(R.id.etxt_email);
        mTextClientname =itemView.findViewById(R.id.etxt_client);
        mTextContact =itemView.findViewById(R.id.etxt_contact_name);
        mTextContactType =itemView.findViewById(R.id.etxt_contact_type);
        mTextType =itemView.findViewById(R.id.etxt_type);
        // mTextAddress is bound to the view with id etxt_phone, so text written through this field
        // appears wherever that view sits in the row layout.
        mTextAddress =itemView.findViewById(R.id.etxt_phone);

    }

}
