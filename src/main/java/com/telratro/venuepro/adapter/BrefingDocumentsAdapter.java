/*
 * Lists briefing documents in a RecyclerView, binding each document's file name and formatted
 * creation date, and supports text filtering. It holds the full list and a displayed list, which
 * start as the same object. Binding and the item count read only the displayed list. The Filter
 * replaces the displayed list with either the full list or a new list of documents whose file name
 * contains the query, then redraws. Each holder receives the callback for its own click handling.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.BriefingDocumentCallback;
import com.telratro.venuepro.holder.BriefingDocumentsHolder;
import com.telratro.venuepro.model.apiDataModel.BriefingDocuments;
import com.telratro.venuepro.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class BrefingDocumentsAdapter extends RecyclerView.Adapter<BriefingDocumentsHolder> implements Filterable {

    private Context mContext;
    private List<BriefingDocuments> mIncidentList;
    private List<BriefingDocuments> mbreifingListFileterd;
    private BriefingDocumentCallback mCallback;

    public BrefingDocumentsAdapter(Context context, List<BriefingDocuments> mIncidentList, BriefingDocumentCallback callback) {
        this.mIncidentList = mIncidentList;
        this.mCallback = callback;
        this.mContext = context;
        // Until a filter has run, both fields refer to one list object, so a change made through
        // either is seen by both.
        this.mbreifingListFileterd = mIncidentList;
    }

    @Override
    public BriefingDocumentsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.documents_item_template1, parent, false);
        return new BriefingDocumentsHolder(itemView, mCallback);
    }

    @Override
    public void onBindViewHolder(BriefingDocumentsHolder holder, int position) {

        BriefingDocuments briefingDocuments = mbreifingListFileterd.get(position);
        // A null file name leaves the name view untouched, so it keeps whatever text the recycled
        // holder last showed.
        if (briefingDocuments.getOriginalFileName() != null) {
            holder.mTextName.setText(briefingDocuments.getOriginalFileName());
        }

        holder.mTextDate.setText(Utils.getDocumentsDate(briefingDocuments.getCreatedOn()));

    }

    @Override
    public int getItemCount() {
        return mbreifingListFileterd.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives every row its own type, so a holder is only
     * reused for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                List<BriefingDocuments> resultList;

                // An empty query restores the full list object itself, not a copy.
                if (charString.isEmpty()) {

                    resultList = mIncidentList;

                } else {

                    List<BriefingDocuments> filtredlList = new ArrayList<>();

                    for (BriefingDocuments serviceRequests : mIncidentList) {

                        Log.e("Char",""+charString);
                        // A null file name never matches.
                        if (serviceRequests.getOriginalFileName() != null
                                && serviceRequests.getOriginalFileName().contains(charString)) {
                            Log.e("reeow",""+serviceRequests.getOriginalFileName());
                            filtredlList.add(serviceRequests);
                        }
                    }

                    resultList = filtredlList;


                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Filter runs performFiltering on a worker thread and this method on the UI
                // thread, so the displayed list is swapped on the thread that draws it; the full
                // list is left unchanged.
                mbreifingListFileterd = (ArrayList<BriefingDocuments>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
