/*
 * Shows PEAP non-compliance entries, one per row in item_non_compliance_list. Each row gets a
 * location built from section, floor and zone, the checklist question and the recorded answer. The
 * PeapsNonComplianceCallback is passed to PeapNonComplianceHolder rather than used here.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.PeapsNonComplianceCallback;
import com.telratro.venuepro.holder.PeapNonComplianceHolder;
import com.telratro.venuepro.model.apiDataModel.PEAPNonComplianceList;

import java.util.List;

public class PeapNonComplianceAdapter extends RecyclerView.Adapter<PeapNonComplianceHolder> {
    private List<PEAPNonComplianceList> mDepartList;
    private PeapsNonComplianceCallback mCallback;
    private Context mContext;

    public PeapNonComplianceAdapter(Context context, List<PEAPNonComplianceList> depList, PeapsNonComplianceCallback callback) {
        this.mDepartList = depList;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public PeapNonComplianceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new PeapNonComplianceHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_non_compliance_list, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(PeapNonComplianceHolder holder, int position) {
        PEAPNonComplianceList item = mDepartList.get(position);
        // The location is chosen in order. All three parts give "S - F - Z". With no zone it gives
        // "S - F". With no floor it gives the section alone, even when a zone exists, so "B", "",
        // "Z" shows "B". An empty section sets no text. isEmpty is called on all three parts, so
        // none may be null.
        if (!item.getSectionName().isEmpty() && !item.getFloorName().isEmpty() && !item.getZoneName().isEmpty()) {
            holder.txt_sectionname.setText(item.getSectionName() + " - " + item.getFloorName() + " - " + item.getZoneName());
        } else if (!item.getSectionName().isEmpty() && !item.getFloorName().isEmpty()) {
            holder.txt_sectionname.setText(item.getSectionName() + " - " + item.getFloorName());
        } else if (!item.getSectionName().isEmpty()) {
            holder.txt_sectionname.setText(item.getSectionName());
        }
        // The question ends with ", " so that it reads as a lead-in to the answer shown in the
        // next view.
        holder.txt_checklistdata.setText(item.getCheckListQuestion() + ", ");
        holder.txt_checklistanswer.setText(item.getActualValues());

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mDepartList.size();
    }
}
