/*
 * Fills each row of a RecyclerView with one GroupObject from a list that is held by reference, so
 * the row count always matches that list's current size. Every row uses one layout and shows the
 * name, its first character and an "Updated on" date. The date is hidden on the first row. Rows
 * alternate their background and the edit button is always hidden. Each binding step has its own
 * try/catch, so one failing step leaves the others applied. A tap passes the row's group id,
 * parsed to a long, to the static listener in CallBack.
 */
package com.telteza.simplepasswordmanager.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telteza.simplepasswordmanager.Object.GroupObject;
import com.telteza.simplepasswordmanager.R;
import com.telteza.simplepasswordmanager.Utils.CallBack;

import java.util.ArrayList;

public class DrawerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context context;
    ArrayList<GroupObject> arrayList;

    public DrawerAdapter(Context context, ArrayList<GroupObject> arrayList) {
        this.context = context;
        this.arrayList = arrayList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.inflate_drawer_adp, parent, false);
        // There is one view type, so every holder is a GenericViewHolder and the instanceof check
        // in binding always passes.
        RecyclerView.ViewHolder vh = new GenericViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof GenericViewHolder) {
            GenericViewHolder viewHolder = (GenericViewHolder) holder;

            try {
                viewHolder.tvName.setText(arrayList.get(position).getName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The large letter is the first character of the name. An empty name throws here,
                // and the letter is cleared.
                viewHolder.tvLargeText.setText(arrayList.get(position).getName().charAt(0) + "");
            } catch (Exception e) {
                viewHolder.tvLargeText.setText("");
                e.printStackTrace();
            }

            try {
                // The first row's date line is hidden and every other row's is shown again. Both
                // branches are needed because holders are reused.
                if (position == 0)
                    viewHolder.tvCount.setVisibility(View.GONE);
                else
                    viewHolder.tvCount.setVisibility(View.VISIBLE);
                // Only the text before the first "at" is kept and then trimmed. For example, "X at
                // Y" shows "Updated on X". The match is plain text, so an "at" inside a word also
                // cuts the value.
                viewHolder.tvCount.setText("Updated on "
                        + arrayList.get(position).getCreatedDateTime().split("at")[0].trim());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The edit button is hidden in every row of this list.
                viewHolder.btnEdit.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Even positions get color2. Odd positions clear the background with resource 0,
                // so a reused row does not keep an earlier color.
                if (position % 2 == 0) {
                    viewHolder.layoutParent.setBackgroundColor(context.getResources().getColor(R.color.color2));
                } else {
                    viewHolder.layoutParent.setBackgroundResource(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // The click handler uses the position from this binding. The group id is parsed
                // only at tap time, outside this try.
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CallBack.mOnGroupSelectListener.onGroupSelectListener(Long.parseLong(arrayList.get(position).getGroupId()));
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets values.
     */
    class GenericViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layoutParent;
        TextView tvLargeText, tvName, tvCount;
        Button btnEdit;

        public GenericViewHolder(View itemView) {
            super(itemView);
            layoutParent = itemView.findViewById(R.id.layoutParent);
            tvLargeText = itemView.findViewById(R.id.tvLargeText);
            tvName = itemView.findViewById(R.id.tvName);
            tvCount = itemView.findViewById(R.id.tvCount);
            btnEdit = itemView.findViewById(R.id.btnEdit);
        }
    }

}
