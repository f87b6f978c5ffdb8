package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Model.More;
import com.tortaza.R;

import java.util.ArrayList;

/**
 * Plain list of menu rows, each a title and icon from a More entry. No click handling is set here.
 */
public class AdapterMore extends RecyclerView.Adapter<AdapterMore.ViewHolder> {


    private Context context;
    private ArrayList<More> moreArrayList;


    public AdapterMore(ArrayList<More> moreArrayList, Context context) {
        this.moreArrayList = moreArrayList;
        this.context = context;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_more, parent, false);

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_title;
        ImageView iv_menu_icon;
        public ViewHolder(View itemView) {
            super(itemView);

            tv_title = itemView.findViewById(R.id.tv_title);
            iv_menu_icon = itemView.findViewById(R.id.iv_menu_icon);

        }

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        More bean = moreArrayList.get(position);
        holder.tv_title.setText(bean.getTitle());
        // getImage() must be a drawable resource id. It is set synchronously, so no placeholder is
        // needed.
        holder.iv_menu_icon.setImageResource(bean.getImage());

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return moreArrayList.size();
    }

}
