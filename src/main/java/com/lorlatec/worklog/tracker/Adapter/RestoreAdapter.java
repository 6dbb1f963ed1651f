/*
 * Shows backup entries as rows with a name, a date and a size, and passes taps back through an
 * OnRecyclerItemClick. A tap on the row and a tap on its delete icon both pass the row's position,
 * told apart by CLICK_TYPE_ROW or CLICK_TYPE_DELETE; the caller decides what either means.
 */
package com.lorlatec.worklog.tracker.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlatec.worklog.tracker.R;
import com.lorlatec.worklog.tracker.backupRestore.OnRecyclerItemClick;
import com.lorlatec.worklog.tracker.backupRestore.RestoreRowModel;
import com.lorlatec.worklog.tracker.utils.Constant;

import java.util.ArrayList;

public class RestoreAdapter extends RecyclerView.Adapter<RestoreAdapter.RowHolder> {

    /**
     * Held by reference, so the caller's changes show once the adapter is notified.
     */
    ArrayList<RestoreRowModel> list;
    OnRecyclerItemClick onRecyclerItemClick;

    public RestoreAdapter(ArrayList<RestoreRowModel> list, OnRecyclerItemClick onRecyclerItemClick) {
        this.list = list;
        this.onRecyclerItemClick = onRecyclerItemClick;
    }

    public class RowHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtDate, txtSize;
        ImageView imgDelete;

        public RowHolder(View view) {
            super(view);
            txtName = view.findViewById(R.id.txtName);
            txtDate = view.findViewById(R.id.txtDate);
            txtSize = view.findViewById(R.id.txtSize);
            imgDelete = view.findViewById(R.id.imgDelete);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getAdapterPosition is read at tap time, so it matches the row's current
                    // place even after rows above it moved; during a change it can be NO_POSITION
                    // (-1).
                    onRecyclerItemClick.onClick(getAdapterPosition(), Constant.CLICK_TYPE_ROW);
                }
            });
            imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onRecyclerItemClick.onClick(getAdapterPosition(), Constant.CLICK_TYPE_DELETE);
                }
            });
        }
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_restore, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        // Date and size are shown as the model holds them, already as text.
        holder.txtName.setText(list.get(position).getTitle());
        holder.txtDate.setText(list.get(position).getDate());
        holder.txtSize.setText(list.get(position).getSize());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
