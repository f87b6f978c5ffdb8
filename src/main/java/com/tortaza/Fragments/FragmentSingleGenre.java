/*
 * Shows the songs of one genre as a list. When the view is created, it hides a shared header
 * passed in by the caller and reads the genre id and name from the fragment arguments. If the
 * network is available, it posts the genre id and stored user id to a songs-by-category endpoint
 * on an AsyncTask. The JSON reply becomes song models, each flagged "1" or "0" by comparing its
 * URL with the song MediaController reports as playing, and is shown through a new adapter.
 * onLoadSong re-flags the same list for a given URL, and onDetach shows the shared header again.
 */
package com.tortaza.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Adapter.AdapterFeaturingDjsSongs;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFeaturingDjsSongs2;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.utility.CheckNetwork;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.Utils;
import com.tortaza.utility.WebInterface;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FragmentSingleGenre extends Fragment {

    private View rootView;
    RelativeLayout header_screen;
    Button all_tacks, all_albums, btn_menu, btn_player;
    private LinearLayout ll_header;
    private String id, title;
    private RecyclerView rv_playlist;

    private ImageView iv_instagram;
    ArrayList<GsonFeaturingDjsSongs2> arrayList = new ArrayList<>();
    private TextView tv_title, tv_single_album_name, tv_single_album;
    private boolean isOuter = false;

    private ProgressDialog mProgressDialog;
    RelativeLayout rl_fragments_header;

    private Context context;
    private DisplayImageOptions options;
    private String banner_image;
    private FragmentManager fm;

    /**
     * The caller must still set arguments holding "id" and "genere_name" before the view is built.
     * The image options use one placeholder for loading, an empty URI and failure, cache in memory
     * and on disk, and decode as RGB_565, which takes two bytes per pixel instead of four for
     * ARGB_8888.
     */
    public FragmentSingleGenre(Context context, RelativeLayout fragments_header, String banner_image) {
        this.context = context;
        rl_fragments_header = fragments_header;
        this.banner_image = banner_image;
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cristian_placeholder)
                .showImageForEmptyUri(R.drawable.cristian_placeholder)
                .showImageOnFail(R.drawable.cristian_placeholder)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_single_genre,
                container, false);

        // The caller's header stays hidden while this screen is attached. onDetach makes it
        // visible again.
        rl_fragments_header.setVisibility(View.GONE);
        rl_fragments_header.setTag("Inner");


        // getArguments() must not be null here, or the next line throws before any view is set up.
        Bundle bundle = this.getArguments();
        id = bundle.getString("id");
        title = bundle.getString("genere_name");


        // init() builds the title text and the request from id and title, so it has to run after
        // they are read.
        init();
        listner();

        return rootView;

    }

    private void init() {
        iv_instagram = rootView.findViewById(R.id.iv_instagram);
        all_tacks = rootView.findViewById(R.id.btn_all_tracks);
        all_albums = rootView.findViewById(R.id.btn_all_albums);
        btn_menu = rootView.findViewById(R.id.btn_menu);
        btn_player = rootView.findViewById(R.id.btn_player);

        rv_playlist = rootView.findViewById(R.id.rv_in_genre_fragment);
        rv_playlist.setLayoutManager(new LinearLayoutManager(context));
        header_screen = rootView.findViewById(R.id.header_screen);
        header_screen.setVisibility(View.VISIBLE);
        tv_single_album = rootView.findViewById(R.id.tv_single_album);
        tv_title = rootView.findViewById(R.id.tv_title);
        tv_single_album_name = rootView.findViewById(R.id.tv_single_album_name);

        tv_title.setText(title);
        tv_single_album_name.setText(title);


        Log.d("mytag", "Banner_image : " + banner_image);


        // With no connection only a toast appears, and the list stays empty with no adapter set.
        if (CheckNetwork.isInternetAvailable(context)) {
            getGenreSongs();
        } else {
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Marks every item whose URL equals url as "1" and all others as "0". For example, items with
     * URLs a, b, c and url b end as "0", "1", "0". Each item's URL must be non-null. A fresh
     * adapter over the same list is set on each pass, so the view shows the updated flags.
     */
    public void onLoadSong(String url) {
        Utils.getInstance().d("url" + url);
        for (GsonFeaturingDjsSongs2 pojo : arrayList) {
            if (pojo.getUrl().equals(url)) {
                pojo.setNowPlaying("1");
            } else {
                pojo.setNowPlaying("0");
            }
            AdapterFeaturingDjsSongs adapter = new AdapterFeaturingDjsSongs(context, arrayList, fm);
            rv_playlist.setAdapter(adapter);
        }
    }

    private void getGenreSongs() {
        final String url = "http://music-api.example/app/api/songsbycategory";
        // The playing song is read once, before the request starts, and may be null when nothing
        // is playing. The parse below compares against this snapshot, not against the song playing
        // when the reply arrives.
        PojoSongForPlayer current_song = MediaController.getInstance().getPlayingSongDetail();
        new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The dialog is shown on the UI thread before the request. It can be cancelled
                // with back but not by touching outside it.
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... params) {
                // response stays null if building the body or the POST throws. Parsing null in
                // onPostExecute then fails inside its try, so the shown list is left as it was.
                String response = null;
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("category_id", id);
                    // The stored user id falls back to an empty string when none is saved.
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    Utils.getInstance().d("mytag" + jsonObject.toString());
                    response = WebInterface.getInstance().doPostRequest(url, jsonObject.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("mytag" + response);
                return response;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // The dialog is dismissed before parsing, so it closes whether the reply parses or
                // not.
                mProgressDialog.dismiss();
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    String status = jsonobject.getString("status");
                    // Only status "1" replaces the list. Any other status leaves the earlier items
                    // and adapter untouched.
                    if (status.equals("1")) {
                        JSONArray data = jsonobject.getJSONArray("data");
                        // Clearing first keeps a repeat load from appending duplicates.
                        arrayList.clear();
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jobj = data.getJSONObject(i);
                            // getString throws if a key is absent. A missing key in item i ends
                            // the loop with only items 0 to i-1 in the cleared list, and no new
                            // adapter is set.
                            String song_id = jobj.getString("song_id");
                            String like_status = jobj.getString("like_status");
                            String song_time = jobj.getString("song_time");
                            String total_likes = jobj.getString("total_likes");
                            String song_name = jobj.getString("song_name");
                            String song_url = jobj.getString("song_url");
                            String image = jobj.getString("image");
                            // read only to require the fields in the response
                            jobj.getString("category_id");
                            jobj.getString("album_id");
                            String artist_name = jobj.getString("artist_name");

                            // For example, if the snapshot URL is s2.mp3, the item with song_url
                            // s2.mp3 gets "1" and every other item gets "0". With no current song,
                            // every item gets "0".
                            String nowPlayingStatus = null;
                            if (current_song != null) {
                                if (current_song.getS_url().equals(song_url)) {
                                    nowPlayingStatus = "1";
                                } else {
                                    nowPlayingStatus = "0";
                                }
                            } else {
                                nowPlayingStatus = "0";
                            }
                            arrayList.add(new GsonFeaturingDjsSongs2(song_id, song_name, song_url, image, like_status, total_likes, song_time, artist_name, nowPlayingStatus));
                        }
                        AdapterFeaturingDjsSongs adapter = new AdapterFeaturingDjsSongs(context, arrayList, fm);
                        rv_playlist.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();


    }

    private void listner() {
        all_tacks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        all_albums.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The menu button leaves this screen through the activity's normal back handling.
        // getActivity() is null if the fragment is already detached.
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        btn_player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the player through a static HomeActivity call, so no activity reference
                // from this fragment is needed.
                HomeActivity.visiblePlayer();

            }
        });
        iv_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the hiding done in onCreateView, so the header returns once this fragment leaves
        // its activity.
        rl_fragments_header.setVisibility(View.VISIBLE);

    }
}
