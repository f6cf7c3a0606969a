/*
 * Lists the stock lines of one transaction in a RecyclerView, one item_transaction_details_list
 * row per TransactionDetailView, showing stock name, quantity, unit and unit price. The inflater
 * is built once from the constructor's context and reused for every row.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.TransactionDetailsHolder;
import com.telratro.venuepro.model.apiDataModel.TransactionDetailView;
import com.telratro.venuepro.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

public class TransactionDetailsAdapter extends RecyclerView.Adapter<TransactionDetailsHolder> {

    private LayoutInflater inflater;
    private ArrayList<TransactionDetailView> transactionDetails;
    private Context context;


    public TransactionDetailsAdapter(Context context,  ArrayList<TransactionDetailView>  transactionDetails) {
        this.context = context;
        this.transactionDetails = transactionDetails;
        inflater = LayoutInflater.from(this.context);
    }

    @Override
    public TransactionDetailsHolder onCreateViewHolder(ViewGroup parent, int position) {
        return new TransactionDetailsHolder(inflater.inflate(R.layout.item_transaction_details_list, parent, false));
    }

    @Override
    public void onBindViewHolder(TransactionDetailsHolder holder, int position) {


        TransactionDetailView detailView = transactionDetails.get(position);
        // Every bound item is logged as JSON via Gson at error level, once per bind, so scrolling
        // repeats the log for rows that come back into view.
        Log.e("detailView",new Gson().toJson(detailView));

        String stockName = Utils.getValueOrDefault(detailView.getStockName(), "-");
        // The numbers go through String.valueOf first, so the "-" default only covers what that
        // string form yields; a quantity of 0 shows as "0", not "-".
        String quantity = Utils.getValueOrDefault(String.valueOf(detailView.getQuantity()), "-");
        String unit = Utils.getValueOrDefault(detailView.getUnit(), "-");
        String unitPrice = Utils.getValueOrDefault(String.valueOf(detailView.getUnitPrice()), "-");



        holder.mTextStock.setText(stockName);
        holder.mTextQuantity.setText(quantity);
        holder.mTextUnit.setText(unit);
        holder.mTextUnitPrice.setText(unitPrice);

    }


    @Override
    public int getItemCount() {
        return transactionDetails.size();
    }



}
