/*
 * Shows the user's favourite songs. Creating the view hides the shared header, sets this screen's
 * header and posts the stored user id to Const.GET_FAV. On success it marks the song
 * MediaController reports as current, writes the track count and attaches an AdapterMyFav.
 * HomeActivity calls onLoadSong when a song starts, which re-marks the list and refreshes the
 * adapter.
 */
package com.tortaza.Fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tortaza.Adapter.AdapterMyFav;
import com.tortaza.CustomView.CustomHeader;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFavDjsSongs2;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.Const;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.RestClient;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's favourite songs and their count.
 */
public class FragmentMyFav extends Fragment {

    /**
     * Static, so it refers to the label of the most recently created view of this screen.
     */
    public static TextView tv_name;

    private Context context;
    private RelativeLayout rl_fragments_header;
    private RecyclerView rv_my_fav;
    /**
     * Empty until the response arrives. onLoadSong on an empty list changes nothing, and the list
     * is replaced as a whole on success.
     */
    private ArrayList<GsonFavDjsSongs2> arrayList = new ArrayList<>();
    private AdapterMyFav adapter;

    public FragmentMyFav(Context context, RelativeLayout rl_fragments_header) {
        this.context = context;
        this.rl_fragments_header = rl_fragments_header;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_my_fav, container, false);
        CustomHeader.setInnerFragment(getActivity(), rl_fragments_header);

        CustomHeader.setScreenHeader(getActivity(), rootView, "MY FAVOURITES");
        tv_name = rootView.findViewById(R.id.tv_name);
        rv_my_fav = rootView.findViewById(R.id.rv_my_fav);
        rv_my_fav.setLayoutManager(new LinearLayoutManager(context));

        getFavourites();
        return rootView;
    }

    public void onLoadSong(String url) {
        for (GsonFavDjsSongs2 song : arrayList) {
            // Exact URL match, so only the song whose url equals the given one gets "1" and all
            // others get "0".
            song.setNowPlaying(song.getUrl().equals(url) ? "1" : "0");
        }
        // Before the first response there is no adapter, and only the flags are updated.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void getFavourites() {
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
                Utils.getInstance().toast((Activity) context, msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    String data = new JSONObject(response).getJSONArray("data").toString();
                    arrayList = new Gson().fromJson(data, new TypeToken<ArrayList<GsonFavDjsSongs2>>() {
                    }.getType());
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A response without a "data" array leaves the list, count label and adapter
                    // as they were, with no toast.
                    return;
                }
                PojoSongForPlayer playing = MediaController.getInstance().getPlayingSongDetail();
                // With nothing playing an empty string is matched, so no song is marked unless its
                // url is empty.
                onLoadSong(playing == null ? "" : playing.getS_url());
                // For example, twelve favourites show "12 Tracks".
                tv_name.setText(arrayList.size() + " Tracks");
                // The adapter gets the same list object that onLoadSong edits, so later flag
                // changes show after notifyDataSetChanged.
                adapter = new AdapterMyFav(context, arrayList, getFragmentManager());
                rv_my_fav.setAdapter(adapter);
            }

            @Override
            public void onFail(String msg) {
                Utils.getInstance().toast((Activity) context, msg);
            }
        });
        JSONObject jsonObject = new JSONObject();
        try {
            // The stored user id, or an empty string when none is saved.
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, Const.USER_ID, ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestClient.getInstance().doPostRequest(context, Const.GET_FAV, jsonObject.toString());
    }
}
