/*
 * Lists service requests in a RecyclerView, binding each ServiceDetails to a ServiceHolder built
 * from the service list layout. Each row shows the service, department, vendor status and
 * expected-by time, using "-" for missing values. The holder's mView is coloured by priority.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.ServiceHolder;
import com.telratro.venuepro.model.apiDataModel.ServiceDetails;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class ServiceAdapter extends RecyclerView.Adapter<ServiceHolder> {

    private List<ServiceDetails> mTicketList;
    private Context mContext;

    public ServiceAdapter(Context mContext, List<ServiceDetails> mTicketList) {

        this.mTicketList = mTicketList;
        this.mContext = mContext;
    }

    @Override
    public ServiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_service_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceHolder holder, int position) {
        ServiceDetails ticket = mTicketList.get(position);
        holder.mTextService.setText(Utils.getValueOrDefault(ticket.getServiceName(), "-"));
        holder.mTextDepartment.setText(Utils.getValueOrDefault(ticket.getDepartment(), "-"));
        // The status, or "-" when it is missing, is shown in upper case.
        holder.mTextStatus.setText(((String) Utils.getValueOrDefault(ticket.getStrVendorStatus(), "-")).toUpperCase());
        // The expected-by value is formatted by Utils.gettodolist before the "-" fallback is
        // applied, so a missing formatted value also shows "-".
        holder.mTextExpectedby.setText(Utils.getValueOrDefault(Utils.gettodolist((ticket.getExpectedby())), "-"));

        // Priorities 0 and 1 both use the low colour, 2 uses medium and 3 uses high. Any other
        // value sets no colour in this bind.
        switch (ticket.getAssigned_Priority()) {
            case 0://Low
            case 1://Low
                holder.mView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.low));
                break;
            case 2://medium
                holder.mView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.medium));
                break;
            case 3://High
                holder.mView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.high));
                break;
        }
    }


    public int getItemCount() {
        return mTicketList.size();
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so a holder is reused only for the row it was built for.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
