/*
 * Shows purchase orders as stock-list rows. Each row has organisation, vendor, department,
 * expected delivery and PO date, plus a status label. Every text goes through
 * Utils.getValueOrDefault with "-" as the default, and dates pass first through
 * Utils.getEventDate. The IMyStockList callback goes to MyStockListHolder, which owns the row
 * views.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.MyStockListHolder;
import com.telratro.venuepro.model.apiDataModel.GeneratePurchaseOrder;
import com.telratro.venuepro.presenter.IMyStockList;
import com.telratro.venuepro.utils.Utils;

import java.util.List;

public class MyStockListAdapter extends RecyclerView.Adapter<MyStockListHolder> {
    private List<GeneratePurchaseOrder> mPurchaseOrderList;
    private Context mContext;
    private IMyStockList mCallback;

    public MyStockListAdapter(Context context, List<GeneratePurchaseOrder> purchaseOrderList, IMyStockList callback) {
        this.mPurchaseOrderList = purchaseOrderList;
        this.mCallback = callback;
        this.mContext = context;
    }

    @Override
    public MyStockListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyStockListHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stock_list, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(MyStockListHolder holder, int position) {
        GeneratePurchaseOrder item = mPurchaseOrderList.get(position);
        holder.mTextOrganization.setText(Utils.getValueOrDefault(item.getOrganizationName(), "-"));
        holder.mTextAgency.setText(Utils.getValueOrDefault(item.getVendorName(), "-"));
        holder.mTextDepartment.setText(Utils.getValueOrDefault(item.getDepartmentName(), "-"));
        holder.mTextExpectedDelivery.setText(Utils.getValueOrDefault(Utils.getEventDate(item.getExpectedDelivery()), "-"));
        holder.mTextPODate.setText(Utils.getValueOrDefault(Utils.getEventDate(item.getpODate()), "-"));

        // The status combines two fields. pOType 1 means drafted and any other type means created;
        // a grnId of 0 means a PO, anything else a GRN. So pOType 1 with grnId 0 shows "Drafted
        // PO", and pOType 2 with grnId 7 shows "Created GRN".
        if (item.getpOType() == 1) {

            if (item.getGrnId() == 0) {
                holder.mTextStatus.setText("Drafted PO");
            } else {
                holder.mTextStatus.setText("Drafted GRN");
            }
        } else {
            if (item.getGrnId() == 0) {
                holder.mTextStatus.setText("Created Po");
            } else {
                holder.mTextStatus.setText("Created GRN");
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is reused only for the same row.
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemCount() {
        return mPurchaseOrderList.size();
    }
}
