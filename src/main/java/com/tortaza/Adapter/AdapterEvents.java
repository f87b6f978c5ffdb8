/*
 * Shows a list of events in a RecyclerView, one row per GsonGetEvents2, with a remote image,
 * title, address and a reformatted date followed by the time. onCreateViewHolder inflates the row
 * and builds the image options that onBindViewHolder then uses for every image load. Tapping a row
 * opens FragmentSingleEvent for that event through pushFragment, which clears the back stack so
 * that only the new screen is on it.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Fragments.FragmentSingleEvent;
import com.tortaza.Model.GsonGetEvents2;
import com.tortaza.R;
import com.tortaza.utility.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AdapterEvents extends RecyclerView.Adapter<AdapterEvents.ViewHolder> {


    private Context context;
    /**
     * The empty list is replaced by the constructor's list, which is kept by reference, so changes
     * made to that list show up here after a notify call.
     */
    private ArrayList<GsonGetEvents2> arrayList = new ArrayList<>();
    private FragmentManager fragmentManager;
    /**
     * Handed on to each FragmentSingleEvent that is opened from a row.
     */
    private RelativeLayout rl_fragments_header;
    /**
     * Set in onCreateViewHolder, which RecyclerView runs for a holder before binding it, so it is
     * ready before the first image load.
     */
    private DisplayImageOptions options;


    public AdapterEvents(Context context, ArrayList<GsonGetEvents2> arrayList, FragmentManager fragmentManager,
                                 RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
    }


    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // create a new view
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_events_dj, parent, false);

        // Rebuilt each time a row is inflated, and all rows use the latest instance. The
        // placeholder shows while loading, for an empty URI and on failure. Images are cached in
        // memory and on disk, EXIF rotation is applied, and RGB_565 uses half the memory per pixel
        // of ARGB_8888.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.andu_placeholder) // resource or
                .showImageForEmptyUri(R.drawable.andu_placeholder) // resource or
                .showImageOnFail(R.drawable.andu_placeholder) // resource or
                // drawable
                .cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        ViewHolder vh = new ViewHolder(itemView);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{

        ImageView iv_events_arrow_dj, img;
        public TextView tv_events_heading_dj1,tv_events_address_dj2,tv_date_and_time;
        LinearLayout ll_whole_event_item;
        public ViewHolder(View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.iv_events_img_dj);
            tv_events_heading_dj1 = itemView.findViewById(R.id.tv_events_heading_dj1);
            tv_events_address_dj2 = itemView.findViewById(R.id.tv_events_address_dj2);
            tv_date_and_time = itemView.findViewById(R.id.date);
            ll_whole_event_item = itemView.findViewById(R.id.ll_whole_event_item);

        }

    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

         // Captured as final so the click listener opens the event bound to this row.
         final GsonGetEvents2 bean = arrayList.get(position);
        ImageLoader.getInstance().displayImage(bean.getImage(), holder.img, options);

        String dateVal = bean.getStart();

        Utils.getInstance().d("date"+dateVal);
        String timeVal = bean.getTime();


        // Locale.ENGLISH makes parsing and month names independent of the device locale. The start
        // value is expected as year-month-day.
        SimpleDateFormat spf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date newDate = null;

        try {
             newDate = spf.parse(dateVal);

        } catch (ParseException e) {
            // On a malformed date the error is only logged and newDate stays null, which the
            // formatting step below falls back on.
            e.printStackTrace();
        }

        // Reuses the variable for the display pattern: a three-letter English month, a two-digit
        // day, a comma with no space, then the year.
        spf = new SimpleDateFormat("MMM dd,yyyy", Locale.ENGLISH);
        // Fall back to the raw value when the date could not be parsed
        String newDateString = newDate != null ? spf.format(newDate) : dateVal;

        // The time is shown as received, after the literal " at ".
        holder.tv_date_and_time.setText(newDateString + " at " + timeVal);
        holder.tv_events_heading_dj1.setText(bean.getTitle());

        holder.tv_events_address_dj2.setText(bean.getAddress());
        holder.ll_whole_event_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new fragment from the context, the header and this row's
                // event.
                pushFragment(new FragmentSingleEvent(context,rl_fragments_header,bean),"Single event",true);

            }
        });

    }


    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Replaces the content of the container with id fragment by the given fragment. The pop of the
     * whole back stack is queued before the commit, so it runs first. Earlier entries are removed,
     * and when addToBackStack is true this transaction becomes the only entry.
     * commitAllowingStateLoss lets the commit go through after the activity has saved its state,
     * but the change may then be lost on restore.
     */
    private void pushFragment(Fragment fragment, String tag, boolean addToBackStack)
    {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fragment, fragment,tag);
        fragmentManager.popBackStack (null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (addToBackStack)
        {
            transaction.addToBackStack(tag);
        }
        transaction.commitAllowingStateLoss();
    }
}
