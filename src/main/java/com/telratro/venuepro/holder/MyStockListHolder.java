/*
 * Holds the organization, agency, department, expected-delivery, PO date and status texts of a
 * stock-order row. Only the view-details text is clickable, and a tap on it calls ItemClick on the
 * stock-list presenter with the row's adapter position.
 */
package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.presenter.IMyStockList;

public class MyStockListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView mTextOrganization, mTextDetails, mTextExpectedDelivery, mTextPODate;
    public TextView mTextDepartment, mTextAgency, mTextStatus;
    private IMyStockList mCallback;

    public MyStockListHolder(View itemView, IMyStockList callback) {
        super(itemView);
        mCallback = callback;
        mTextOrganization = (TextView) itemView.findViewById(R.id.txt_organization);
        mTextAgency = (TextView) itemView.findViewById(R.id.txt_agency);
        mTextDepartment = (TextView) itemView.findViewById(R.id.txt_department);
        mTextExpectedDelivery = (TextView) itemView.findViewById(R.id.txt_expected_delivery);
        mTextPODate = (TextView) itemView.findViewById(R.id.txt_po_date);
        mTextStatus = (TextView) itemView.findViewById(R.id.txt_po_status);
        mTextDetails = (TextView) itemView.findViewById(R.id.txt_view_details);
        mTextDetails.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == mTextDetails) {
            // getAdapterPosition gives RecyclerView.NO_POSITION (-1) if the row was removed or the
            // data changed before the next layout, so ItemClick may receive -1.
            mCallback.ItemClick(getAdapterPosition());
        }

    }
}
