/*
 * Shows a list of MultiSelectValue options, each with a custom check drawable, and tracks the
 * chosen options in the static mSelectedList. Binding sets the drawable from the item's selected
 * flag and adds a copy to mSelectedList or removes entries from it to match. A click on either the
 * checkbox or the whole row flips that flag, swaps the drawable and updates mSelectedList in the
 * same way. Because the list is static, each new adapter replaces the selections of the previous
 * one, and all instances share it.
 */
package com.telratro.venuepro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.telratro.venuepro.R;
import com.telratro.venuepro.callbacks.AlertsTeamCallback;
import com.telratro.venuepro.holder.AlertsTeamHolder;
import com.telratro.venuepro.model.appDataModel.MultiSelectValue;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActoinFormMultiSelectAdapter extends RecyclerView.Adapter<AlertsTeamHolder> {

    private List<MultiSelectValue> moptionList;
    private AlertsTeamCallback mCallback;
    private Context mContext;
    /**
     * Static and replaced by every constructor call, so it holds the selections of the most
     * recently built adapter only.
     */
    public static ArrayList<MultiSelectValue> mSelectedList;

    public ActoinFormMultiSelectAdapter(Context context, List<MultiSelectValue> optionList, AlertsTeamCallback callback) {
        this.moptionList = optionList;
        this.mCallback = callback;
        this.mContext = context;
        mSelectedList = new ArrayList<>();
    }

    @Override
    public AlertsTeamHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlertsTeamHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.team_item_alerts, parent, false), mCallback);
    }

    @Override
    public void onBindViewHolder(AlertsTeamHolder holder, final int position) {

        final MultiSelectValue teams = moptionList.get(position);
        holder.mCheckboxName.setText(teams.getName());
        // The detail image is hidden in every row of this list.
        holder.mImageViewDetail.setVisibility(View.GONE);

        // The drawable, not the CheckBox's checked state, shows whether the item is selected, and
        // it is set from the model each time the row is bound.
        if(teams.getIsSelected())
        {
            holder.mCheckboxName.setSelected(true);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
        }
        else
        {
            holder.mCheckboxName.setSelected(false);
            holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
        }

        // Iterating and adding/removing selected records in a list to make sure the CheckBox state is
        // Always correctly defined.

        if(teams.getIsSelected())
        {
            // A copy is appended each time a selected row is bound, and nothing here checks for an
            // existing entry first, so rebinding a selected row adds it again.
            mSelectedList.add(new MultiSelectValue(teams.getId(), teams.getName(), teams.getIsSelected()));
        }
        else
        {
            if(mSelectedList.size() > 0) {
                Iterator<MultiSelectValue> iter = mSelectedList.iterator();
                while (iter.hasNext()) {
                    // Each entry whose name matches is removed, not only the first one.
                    if (iter.next().getName() == teams.getName()) {
                        iter.remove();
                    }
                }
            }
        }
        // Both views carry the same option object. The click handlers change it through the tag
        // and through moptionList, and those refer to one object as long as the list is unchanged.
        holder.mCheckboxName.setTag(moptionList.get(position));
        holder.mItemLayout.setTag(moptionList.get(position));

        holder.mCheckboxName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckBox cb = (CheckBox) view;
                // Toggling reads the model's flag, not the CheckBox's own checked state, so the
                // model decides which way the click goes.
                if(teams.getIsSelected()) {
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    MultiSelectValue multiSelectValue = (MultiSelectValue)cb.getTag();
                    multiSelectValue.setIsSelected(false);
                    moptionList.get(position).setIsSelected(false);
                    if (mSelectedList.size() > 0) {
                        Iterator<MultiSelectValue> iter = mSelectedList.iterator();
                        while (iter.hasNext()) {
                            if (iter.next().getName() == teams.getName()) {
                                iter.remove();
                            }
                        }
                    }
                }
                else
                {
                    MultiSelectValue multiSelectValue = (MultiSelectValue)cb.getTag();
                    multiSelectValue.setIsSelected(true);
                    moptionList.get(position).setIsSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    mSelectedList.add(new MultiSelectValue(teams.getId(), teams.getName(), teams.getIsSelected()));
                }
            }
        });

        // A click on the row does exactly what a click on the checkbox does, so the whole row acts
        // as the toggle.
        holder.mItemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RelativeLayout cb = (RelativeLayout) view;
                if(teams.getIsSelected()) {
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.unchecked));
                    MultiSelectValue multiSelectValue = (MultiSelectValue)cb.getTag();
                    multiSelectValue.setIsSelected(false);
                    moptionList.get(position).setIsSelected(false);
                    if (mSelectedList.size() > 0) {
                        Iterator<MultiSelectValue> iter = mSelectedList.iterator();
                        while (iter.hasNext()) {
                            if (iter.next().getName() == teams.getName()) {
                                iter.remove();
                            }
                        }
                    }
                }
                else
                {
                    MultiSelectValue multiSelectValue = (MultiSelectValue)cb.getTag();
                    multiSelectValue.setIsSelected(true);
                    moptionList.get(position).setIsSelected(true);
                    holder.mCheckboxName.setButtonDrawable(mContext.getDrawable(R.drawable.checked));
                    mSelectedList.add(new MultiSelectValue(teams.getId(), teams.getName(), teams.getIsSelected()));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return moptionList.size();
    }

    /**
     * Uses the position as the view type, so every row gets its own type.
     */
    public int getItemViewType(int position) {
        return position;
    }
}
