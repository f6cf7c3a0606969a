/*
 * Fills one table row per ClientListDetails with the client name, contact, email, contact number,
 * client type and contact type. Row taps are reported to the ClientDetailsCallback by adapter
 * position. The list is held by reference and read at bind time.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.ClientDetailsCallback;
import com.telratro.venuepro.holder.ClientDetailsHolder;
import com.telratro.venuepro.model.apiDataModel.ClientListDetails;

import java.util.ArrayList;

public class ClientDetailsAdapter extends RecyclerView.Adapter<ClientDetailsHolder> {

    private Context mContext;
    private ArrayList<ClientListDetails> clientDetails;
    private ClientDetailsCallback mCallback;

    public ClientDetailsAdapter(Context context, ArrayList<ClientListDetails> clientDetails, ClientDetailsCallback callback) {
        this.clientDetails = clientDetails;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public ClientDetailsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_client_table, parent, false);
        return new ClientDetailsHolder(itemView,mCallback);
    }

    @Override
    public void onBindViewHolder(final ClientDetailsHolder holder, int position) {

        ClientListDetails details = clientDetails.get(position);
        // Each field is set only when it is non-null, so a null value leaves the text the recycled
        // holder held before.
        if(details.getClientName()!=null){
            holder.mTextClientname.setText(details.getClientName());
        }
        if(details.getContactName()!=null){
            holder.mTextContact.setText(details.getContactName());
        }
        if(details.getEmailAddress()!=null){
            holder.mTextEmail.setText(details.getEmailAddress());
        }
        if(details.getContactNo()!=null){
            // The contact number is written into the holder's mTextAddress view.
            holder.mTextAddress.setText(details.getContactNo());
        }
        if(details.getClientType()!=null){
            holder.mTextType.setText(details.getClientType());
        }
        if(details.getClientContactTypeName()!=null){
            holder.mTextContactType.setText(details.getClientContactTypeName());
        }

        // A new listener replaces the old one on each bind; getAdapterPosition is read at tap
        // time, so the reported index follows later moves rather than the position bound here.
        holder.llClient.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("Vfvfv","fvfv");
                mCallback.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return clientDetails.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position means a holder is only recycled back into the same position.
        return position;
    }
}
