/*
 * Renders internal transaction requests as list rows in item_transaction_list, with the
 * IInternalTransactionList callback handed to MyTransactionListHolder. Text fields go through
 * Utils.getValueOrDefault with "-" as the last fallback, and dates are formatted by
 * Utils.gettodolist. A coloured strip shows the assigned priority.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.MyTransactionListHolder;
import com.telratro.venuepro.model.apiDataModel.InternalTransactionDetail;
import com.telratro.venuepro.presenter.IInternalTransactionList;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class MyTransactionListAdapter extends RecyclerView.Adapter<MyTransactionListHolder> {
    private List<InternalTransactionDetail> mTransactionDetails;
    private Context mContext;
    private IInternalTransactionList mCallback;

    public MyTransactionListAdapter(Context context, List<InternalTransactionDetail> transactionDetails, IInternalTransactionList callback) {
        this.mTransactionDetails = transactionDetails;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public MyTransactionListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyTransactionListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction_list, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(MyTransactionListHolder holder, int position) {
        InternalTransactionDetail item = mTransactionDetails.get(position);
        holder.mTextRequestid.setText(Utils.getValueOrDefault(item.getRequestCode(), "-"));
        // The "from" text prefers the sub-department name. If that falls back, the department name
        // is used, and "-" is used only if that too falls back.
        holder.mTextFrom.setText(Utils.getValueOrDefault(item.getSubDepartmentName(), Utils.getValueOrDefault(item.getDepartmentName(), "-")));
        holder.mTextSendTo.setText(Utils.getValueOrDefault(item.getDispatchedDepartmentName(), "-"));
        holder.mTextRequestedOn.setText(Utils.getValueOrDefault(Utils.gettodolist(item.getCreatedOn()), "-"));
        holder.mTextExpectedBy.setText(Utils.getValueOrDefault(Utils.gettodolist(item.getDeliveredON()), "-"));
        holder.mTextStatus.setText(Utils.getValueOrDefault(item.getStatusName(), "-"));

        // Priority 0 and 1 share the low colour, 2 is medium and 3 is high. Any other value sets
        // no colour, so the strip keeps whatever it had.
        switch (item.getAssigned_Priority()) {
            case 0:
            case 1:
                holder.mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.low));
                break;
            case 2:
                holder.mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.medium));
                break;
            case 3:
                holder.mViewStatus.setBackgroundColor(ContextCompat.getColor(mContext, R.color.high));
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mTransactionDetails.size();
    }
}
