/*
 * Shows featured DJs in a Gallery and, below it, the songs of the selected DJ. onCreateView hides
 * the activity's shared header, which onDetach restores, and init fetches the DJ list when online.
 * A non-empty list goes to setAlbum, whose selection listener calls getSongs; that waits one
 * second before getFeaturedDjsSongs posts the DJ id and user id and fills the RecyclerView.
 * songList stays null until the first song reply is parsed, and onLoadSong rewrites its
 * now-playing flags for a given URL.
 */
package com.tortaza.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Adapter.AdapterFeaturingDjsSongs;
import com.tortaza.Adapter.ImageAdapter;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFeaturingDjsSongs2;
import com.tortaza.Model.PojoAlbum;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.CheckNetwork;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.Utils;
import com.tortaza.utility.WebInterface;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentFeaturedDjs extends Fragment {


    private View rootView;
    private RecyclerView rv_featured_djs;
    private ProgressDialog mProgressDialog;
    /**
     * Single handler used to debounce gallery selections in getSongs; it is bound to the looper of
     * the thread that constructs the fragment.
     */
    private Handler handler = new Handler();
    private RelativeLayout header_screen;
    private TextView tv_title;
    private Button btn_player;
    private Button btn_menu;
    /**
     * Chooses the tag written onto the shared header in onCreateView: "Outer" when true, "Inner"
     * otherwise.
     */
    private boolean isOuter = false;
    private ImageAdapter adapter;
    private AdapterFeaturingDjsSongs adapterFeaturingDjsSongs;

    ArrayList<PojoAlbum> albumList;
    /**
     * Null until getFeaturedDjsSongs parses a successful reply; each later successful reply
     * replaces it with a new list.
     */
    private ArrayList<GsonFeaturingDjsSongs2> songList;
    private boolean isFragmentLoaded = false;
    private Gallery gallery;
    private Boolean Count;
    private Context context;
    private RelativeLayout rl_fragments_header;
    private FragmentManager fm;

    /**
     * Stores the context, the shared header and the outer flag; unlike the artist-songs screen,
     * this fragment reads no arguments bundle.
     */
    public FragmentFeaturedDjs(Context context, RelativeLayout rl_fragments_header, boolean outer) {
        this.context = context;
        this.isOuter = outer;
        this.rl_fragments_header = rl_fragments_header;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootView = inflater.inflate(R.layout.fragment_featured_djs, container, false);

        // The shared header stays hidden while this fragment is attached, since the layout
        // supplies its own header_screen.
        rl_fragments_header.setVisibility(View.GONE);
        if (isOuter) {
            rl_fragments_header.setTag("Outer");
        } else {
            rl_fragments_header.setTag("Inner");
        }

        init();
        listner();

        return rootView;
    }

    private void init() {

        gallery = rootView.findViewById(R.id.gallery);
        gallery.setSpacing(2);
        rv_featured_djs = rootView.findViewById(R.id.rv_album);
        rv_featured_djs.setLayoutManager(new LinearLayoutManager(context));

        header_screen = rootView.findViewById(R.id.header_screen);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_title.setText("FEATURED DJS");
        btn_menu = rootView.findViewById(R.id.btn_menu);
        btn_player = rootView.findViewById(R.id.btn_player);

        header_screen.setVisibility(View.VISIBLE);

        /*
         * Check if internet is available or not
         */
        if (CheckNetwork.isInternetAvailable(context)) {
            getFeaturedDjs();
        } else {
            // Offline, no DJs load, so the gallery stays empty and no song request can follow.
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }


    }

    private void listner() {

        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getActivity().onBackPressed();
            }
        });

        btn_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeActivity.visiblePlayer();
            }
        });


    }

    /**
     * Undoes the header hiding done in onCreateView once the fragment leaves its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        rl_fragments_header.setVisibility(View.VISIBLE);
    }


    private void getFeaturedDjs() {

        // A new list for each call, so a repeated fetch does not append to earlier entries.
        albumList = new ArrayList<>();

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {

                String response = null;

                try {

                    // On an IOException, response stays null; the parse in onPostExecute then
                    // throws and is caught.
                    response = WebInterface.getInstance().doGet("http://djapp.example/app/api/djs");

                } catch (IOException e) {
                    e.printStackTrace();
                }

                Utils.getInstance().d("Dj's Response : " + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                mProgressDialog.dismiss();

                try {
                    JSONObject rootObject = new JSONObject(response);

                    String status = rootObject.getString("status");

                    // Any status other than "1" leaves the gallery without an adapter.
                    if (status.equals("1")) {
                        JSONArray jsonArray = rootObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String feature_dj_id = jsonObject.getString("feature_dj_id");

                            String name = jsonObject.getString("name");
                            String image = jsonObject.getString("image");
                            String insta_url = jsonObject.getString("insta_url");

                            // A missing key throws from getString, skips setAlbum entirely and
                            // leaves the entries parsed so far in albumList.
                            albumList.add(new PojoAlbum(feature_dj_id,
                                    name, image, insta_url));

                        }

                        // An empty data array sets no adapter and no selection listener, so no
                        // songs are requested.
                        if (albumList.size() > 0) {
                            Utils.getInstance().d("size " + albumList.size());
                            setAlbum();
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.execute();

    }


    private void setAlbum() {

        // Local adapter, captured by the listener below so the highlighted item follows the
        // selected position.
        final ImageAdapter adapter = new ImageAdapter(context, albumList);
        gallery.setAdapter(adapter);


        gallery.setSelection(0);
        gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {


                // position indexes albumList directly, matching the order in which the adapter
                // received it.
                PojoAlbum pojoAlbum = albumList.get(position);


                adapter.setSelectedItem(position);


                // getGenres_id supplies the id that the songs request sends as feature_dj_id.
                getSongs(pojoAlbum.getGenres_id());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


    }

    private void getSongs(final String id) {

        // Clearing all pending callbacks before posting means only the latest selection within one
        // second triggers a request. For example, selecting DJ A at 0 ms, B at 400 ms and C at 800
        // ms cancels the first two runs and fetches only C's songs at 1800 ms.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                /*
                 * Check if internet is available or not
                 */
                if (CheckNetwork.isInternetAvailable(context)) {
                    // The connection is checked when the delayed run fires, not when the DJ was
                    // selected.
                    getFeaturedDjsSongs(id);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        }, 1000);
    }

    /**
     * Flags each entry whose URL equals url as "1" and every other entry as "0", then sets a
     * freshly built adapter on the list so the RecyclerView redraws with the new flags. Example:
     * with songs at URLs u1, u2 and u3 and url u2, the flags become 0, 1, 0.
     */
    public void onLoadSong(String url) {

        Utils.getInstance().d("url" + url);
        // Songs list is only set once a DJ's songs have been loaded
        if (songList == null) {
            return;
        }
        for (GsonFeaturingDjsSongs2 featuringDjsSongs2 : songList) {

            if (featuringDjsSongs2.getUrl().equals(url)) {
                featuringDjsSongs2.setNowPlaying("1");
            } else {
                featuringDjsSongs2.setNowPlaying("0");
            }

            adapterFeaturingDjsSongs = new AdapterFeaturingDjsSongs(context, songList,
                    getFragmentManager());
            rv_featured_djs.setAdapter(adapterFeaturingDjsSongs);
        }
    }


    private void getFeaturedDjsSongs(final String id) {

        // Read when the request starts, so the flags reflect the song playing at that moment; null
        // leaves every flag "0".
        final PojoSongForPlayer songDetail = MediaController.getInstance().getPlayingSongDetail();


        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Back cancels the dialog but touching outside it does not; the request keeps
                // running either way.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();

            }

            @Override
            protected String doInBackground(Void... voids) {

                String response = null;
                JSONObject jsonObject;

                try {

                    jsonObject = new JSONObject();
                    // Sends the saved user_id, or an empty string if none is stored, along with
                    // the selected DJ's id.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("feature_dj_id", id);
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    // A failure of any kind is printed and leaves response null for onPostExecute.
                    response = WebInterface.getInstance().doPostRequest(
                            "http://djapp.example/app/api/djs/songs", jsonObject.toString());

                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("mytag" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);

                mProgressDialog.dismiss();

                try {
                    // A null or non-JSON response throws here and is caught below, leaving
                    // songList and the adapter as they were.
                    JSONObject rootObject = new JSONObject(response);

                    String status = rootObject.getString("status");
                    if (status.equals("1")) {

                        // A new list replaces the old one, so onLoadSong afterwards works on this
                        // DJ's songs. A missing key mid-loop leaves songList partly filled with no
                        // new adapter set.
                        songList = new ArrayList<>();

                        JSONArray jsonArray = rootObject.getJSONArray("data");

                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            String song_id = jsonObject.getString("song_id");
                            String like_status = jsonObject.getString("like_status");
                            String song_time = jsonObject.getString("song_time");
                            String total_likes = jsonObject.getString("total_likes");
                            String song_name = jsonObject.getString("song_name");
                            String song_url = jsonObject.getString("song_url");
                            String image = jsonObject.getString("image");
                            String artist_name = jsonObject.getString("artist_name");

                            String nowplaying = "0";

                            // Same match rule as onLoadSong: an entry is flagged "1" when its
                            // song_url equals the playing song's URL.
                            if (songDetail != null && songDetail.getS_url().equals(song_url)) {
                                nowplaying = "1";
                            }


                            songList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image,
                                    like_status, total_likes, song_time, artist_name, nowplaying));

                        }


                        // A new adapter per reply replaces the list that was showing for the
                        // previously selected DJ.
                        adapterFeaturingDjsSongs = new AdapterFeaturingDjsSongs(context, songList,
                                getFragmentManager());
                        rv_featured_djs.setAdapter(adapterFeaturingDjsSongs);

                    }

                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }.execute();
    }


}
