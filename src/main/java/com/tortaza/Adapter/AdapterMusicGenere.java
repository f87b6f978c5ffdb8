/*
 * Lists music genres in a RecyclerView using the row_featuring_djs layout. Each row shows the
 * PojoAlbum's genre name, a track count worded in singular or plural, and an icon loaded through
 * Utils.loadGlide. Tapping a row opens FragmentSingleGenre with the banner image.
 * pushInnerFragment passes the genre id and name to it as arguments, replaces the current screen
 * and adds the change to the back stack.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentSingleGenre;
import com.tortaza.Model.PojoAlbum;
import com.tortaza.R;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

public class AdapterMusicGenere extends RecyclerView.Adapter<AdapterMusicGenere.ViewHolder> {

    private Context context;
    private FragmentManager fragmentManager;
    private RelativeLayout rl_fragments_header;
    /**
     * Overwritten on every bind, so it only ever holds the last bound item. The click handlers
     * rely on the final locals instead.
     */
    private PojoAlbum bean;
    private ArrayList<PojoAlbum> arrayList;


    public AdapterMusicGenere(Context context, ArrayList<PojoAlbum> arrayList, FragmentManager fragmentManager, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.rl_fragments_header = rl_fragments_header;


    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs, parent, false);
        ViewHolder viewHolder = new ViewHolder(itemView);

        return viewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        bean = arrayList.get(position);
        final String id = bean.getGenres_id();
        final String genere_name = bean.getGenres_name();
        final String banner_image = bean.getBanner_image();
        String total_genres = bean.getTotal_genres();

        holder.genere_name.setText(genere_name);

        // total_genres must be a decimal integer string, or parseInt throws NumberFormatException.
        // Counts above 1 get "tracks" and every other count gets "track": "3" shows "3 tracks",
        // while "1" shows "1 track" and "0" shows "0 track".
        int intTotalGenres = Integer.parseInt(total_genres);

        if(intTotalGenres>1)
        {
            holder.tv_count.setText( bean.getTotal_genres()+" tracks");
        }
        else
        {
            holder.tv_count.setText( bean.getTotal_genres()+" track");
        }



        Utils.getInstance().loadGlide(context,holder.iv_icon,  bean.getImage());

        holder.rl_main.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
               // Uses the values captured at bind time, so the tap opens this row's genre even
               // after bean has moved on to other rows.
               pushInnerFragment(new FragmentSingleGenre(context,rl_fragments_header,banner_image),"Single",true,id,genere_name);

            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_icon, single_row_more_list;
        public TextView genere_name,tv_count;
        private RelativeLayout rl_main;
        public ViewHolder(View itemView) {
            super(itemView);


            genere_name = itemView.findViewById(R.id.tv_title);
            tv_count = itemView.findViewById(R.id.tv_count);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            rl_main = itemView.findViewById(R.id.rl_main);

        }
    }
    /**
     * The arguments are set before replace and commit, while the fragment is not yet attached,
     * under the keys id and genere_name. Unlike AdapterEvents, the back stack is not cleared here,
     * so each genre that is opened adds a new entry.
     */
    private void pushInnerFragment(Fragment fragment, String tag, boolean addToBackStack,String id,String genere_name)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("genere_name",genere_name);
        fragment.setArguments(bundle);
        transaction.replace(R.id.fragment, fragment,tag);

        if (addToBackStack)
        {
            transaction.addToBackStack(tag);
        }
        // Commits even after the activity has saved its state, so the transaction can be lost if
        // the activity is later restored.
        transaction.commitAllowingStateLoss();

    }


}
