/*
 * Shows one titled section per category, each holding its own nested list of form rows. Each bind
 * collects the events whose category equals the section title, reports each one through the
 * callback, and builds a fresh PeapsUpdateAdapter for them. The error flag set on this adapter is
 * passed on to each nested adapter when it is built.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.app.MyPreference;
import com.telratro.venuepro.callbacks.PeapUpdateCallback;
import com.telratro.venuepro.holder.PeapUpdateTitleHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPsEvent;
import com.telratro.venuepro.model.apiDataModel.PEAPsEventNew;

import java.util.ArrayList;
import java.util.List;

public class PeapsUpdateAdapterNew extends RecyclerView.Adapter<PeapUpdateTitleHolder> {

    /**
     * Rebuilt on every bind, so it only holds the items of the section bound last.
     */
    ArrayList<PEAPsEvent> ItemList;
    private List<PEAPsEventNew> mDepartList;
    private PeapUpdateCallback mCallback;
    private boolean showErrorMessage = false;
    private MyPreference myPreference;
    private Context mContext;

    /**
     * Nothing is copied; the list is read by position on each bind.
     */
    public PeapsUpdateAdapterNew(Context context, List<PEAPsEventNew> list,  PeapUpdateCallback callback) {
        mDepartList = list;
        mCallback = callback;
        mContext = context;
        myPreference = new MyPreference(mContext);

    }

    /**
     * Only nested adapters created on later binds get the new value.
     */
    public void showErrorMessage(boolean show) {
        showErrorMessage = show;
    }

    @NonNull
    @Override
    public PeapUpdateTitleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PeapUpdateTitleHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peaps_submission_title, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PeapUpdateTitleHolder holder, int position) {
        // The title is set first because the category filter below compares against the title
        // text.
        PEAPsEventNew peapeventnew = mDepartList.get(position);
        holder.mTextPeapsName.setText(peapeventnew.getmPeaPsCategoryName());

        ItemList = new ArrayList<>();
        for (PEAPsEvent pEAPsEvent : peapeventnew.getmPeaPsItemlist()) {
            // A null category is replaced in the event itself, so the equals call below never sees
            // null.
            if (pEAPsEvent.getPeapsCategory() == null)
                pEAPsEvent.setPeapsCategory("");
            String category = holder.mTextPeapsName.getText().toString();
            if (category == null)
                category = "";
            if (pEAPsEvent.getPeapsCategory().equals(category)) {
                ItemList.add(pEAPsEvent);
                // The callback runs for every matching item on each bind, so a rebind reports the
                // same items again.
                mCallback.onUpdateAdapterList(pEAPsEvent);
            }
        }
        // Passing 0 writes the static match flag shared by every PeapsUpdateAdapter, which
        // switches mismatch marking off for all of them.
        PeapsUpdateAdapter peapsUpdateAdapter = new PeapsUpdateAdapter(mContext, ItemList,0, mCallback);
        peapsUpdateAdapter.showErrorMessage(showErrorMessage);
        // The nested list gets a new vertical layout manager on each bind.
        holder.ItemsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        holder.ItemsRecyclerView.setAdapter(peapsUpdateAdapter);
        holder.ItemsRecyclerView.setHasFixedSize(true);
        peapsUpdateAdapter.notifyDataSetChanged();
    }

    /**
     * Returning the position gives each row its own view type, so a holder is never recycled for a
     * different section.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDepartList.size();
    }


}
