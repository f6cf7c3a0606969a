package com.telratro.venuepro.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;

/**
 * TransactionDetailsHolder
 * to bind data into layout
 */
public class TransactionDetailsHolder extends RecyclerView.ViewHolder {


    /**
     * Constructor. binding views from layout
     * @param itemView view of the layout
     */
    public TransactionDetailsHolder(View itemView) {
        // Caches the stock, quantity, unit and unit price views once so binding only sets text.
        super(itemView);

        mTextStock = itemView.findViewById(R.id.txt_stock);
        mTextQuantity = itemView.findViewById(R.id.txt_quantity);
        mTextUnit = itemView.findViewById(R.id.txt_unit);
        mTextUnitPrice = itemView.findViewById(R.id.txt_unit_price);

    }

    /**
     * Assigned in the constructor; this holder has no listeners and keeps no state.
     */
    public TextView mTextStock, mTextQuantity, mTextUnit,mTextUnitPrice;
}
