/*
 * Binds check-in and check-out records to list rows. Each row shows a formatted time and an "in"
 * icon for type 1 or an "out" icon for type 2. Each row also looks ahead to the next record: when
 * that record is not the opposite type, a second card is shown with the opposite icon. The view
 * type and item id are both the row position.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.holder.AccrediationHolder;
import com.telratro.venuepro.model.apiDataModel.AccrediationInfo;
import com.telratro.venuepro.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AccrediationAdapter extends RecyclerView.Adapter<AccrediationHolder> {
    private ArrayList<AccrediationInfo> mAccrediationList;
    private Context mContext;

    public AccrediationAdapter(Context context, ArrayList<AccrediationInfo> dataList) {
        this.mAccrediationList = dataList;
        this.mContext = context;
    }

    @Override
    public AccrediationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AccrediationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accrediation_list, parent, false));
    }

    @Override
    public void onBindViewHolder(AccrediationHolder holder, int position) {
        AccrediationInfo accrediationInfo = mAccrediationList.get(position);
        AccrediationInfo accrediationInfo1 = null;
        // The last row has no next record, so accrediationInfo1 stays null and the extra card is
        // hidden.
        if (position != (mAccrediationList.size() - 1)) {
            accrediationInfo1 = mAccrediationList.get(position + 1);
        }
        System.out.println("ticketlist" + mAccrediationList.get(position).getType());
        if (accrediationInfo.getCheckInOut() != null && !accrediationInfo.getCheckInOut().isEmpty() && !accrediationInfo.equals("null")) {
            // Only the text before the first "Z" is formatted, and "-" is passed to
            // Utils.getValueOrDefault as the fallback.
            holder.mTextDate.setText(Utils.getValueOrDefault(Utils.gettodolisttime(accrediationInfo.getCheckInOut().split("Z")[0]), "-"));
        }
        // An exception here is printed and swallowed, so the row keeps whatever was bound before
        // the failure.
        try {
            if (accrediationInfo.getType() == 1) {
                Glide.with(mContext).load(R.drawable.in).into(holder.mTextTimeType);

                // Example: a type 1 row followed by another type 1 row shows the card with an
                // "out" icon; if the next row is type 2, the card is hidden.
                if (accrediationInfo1 != null && accrediationInfo1.getType() != 2) {
                    holder.cvnullData.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.out).into(holder.mTextAltTimeType);

                } else {
                    holder.cvnullData.setVisibility(View.GONE);

                }
            } else if (accrediationInfo.getType() == 2) {
                Glide.with(mContext).load(R.drawable.out).into(holder.mTextTimeType);
                Log.i("dfdgrvg", accrediationInfo1 != null ? String.valueOf(accrediationInfo1.getType()) : "vfbf");

                // Mirror of the case above: a type 2 row followed by anything other than type 1
                // shows an "in" icon.
                if (accrediationInfo1 != null && accrediationInfo1.getType() != 1) {
                    holder.cvnullData.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(R.drawable.in).into(holder.mTextAltTimeType);

                } else {
                    holder.cvnullData.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            System.out.println("ticketException" + e);
        }

    }


    @Override
    public int getItemCount() {
        return mAccrediationList.size();
    }

    /**
     * Returns the position as the id, so ids follow places in the list rather than records.
     */
    public long getItemId(int position) {
        return position;
    }

    public int getItemViewType(int position) {
        return position;
    }
}
