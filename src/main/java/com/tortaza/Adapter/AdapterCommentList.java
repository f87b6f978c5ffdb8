/*
 * Binds each comment to a row_comment row, putting its u_id value in the user label and its text
 * in the comment label. The adapter keeps the list it was given, so changes to that list show only
 * after the caller notifies the adapter.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Model.GsonComment2;
import com.tortaza.R;

import java.util.ArrayList;

public class AdapterCommentList extends RecyclerView.Adapter<AdapterCommentList.ViewHolder> {

    private ArrayList<GsonComment2> arrayList;
    private Context context;

    public AdapterCommentList(ArrayList<GsonComment2> arrayList, Context context) {
        this.arrayList = arrayList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_comment, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        GsonComment2 bean = arrayList.get(position);
        // The user label shows the raw u_id value from the model, not a looked-up name.
        holder.tv_user.setText(bean.getU_id());
        holder.tv_comment.setText(bean.getComment());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_user, tv_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_user = itemView.findViewById(R.id.tv_user);
            tv_comment = itemView.findViewById(R.id.tv_comment);
        }
    }
}
