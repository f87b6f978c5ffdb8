/*
 * Lists the user's favourite songs in a RecyclerView and lets each row start playback, toggle a
 * like, share, open comments, add the song to a playlist or remove it from favourites.
 * onCreateViewHolder rebuilds sngList, player entries kept in the same order as arrayList, and a
 * row tap hands that whole list to MediaController starting at the tapped song. Network actions
 * run in AsyncTasks or a RestClient callback, show a ProgressDialog while waiting, and apply the
 * JSON reply on the UI thread to the row, its bean or a dialog. Menu actions chain dialogs:
 * options, then playlist choice, then a new or existing playlist.
 */
package com.tortaza.Adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.tortaza.Activities.HomeActivity;
import com.tortaza.Fragments.FragmentMyFav;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonComment2;
import com.tortaza.Model.GsonFavDjsSongs2;
import com.tortaza.Model.GsonGetPlaylist1;
import com.tortaza.Model.GsonGetPlaylist2;
import com.tortaza.Model.PojoAddToPlaylist;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.phonemidea.PhoneMediaControl;
import com.tortaza.utility.BufferData;
import com.tortaza.utility.CheckNetwork;
import com.tortaza.utility.Prefs;
import com.tortaza.utility.RestClient;
import com.tortaza.utility.Utils;
import com.tortaza.utility.WebInterface;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterMyFav extends RecyclerView.Adapter<AdapterMyFav.ViewHolder> {

    /**
     * Used as a plain Context for views and resources, and also cast to Activity for toasts in the
     * network callbacks, so the adapter has to be created with an Activity or those casts throw.
     */
    private Context context;
    /**
     * Backing list held by reference, not copied; removeItem deletes from it directly, so the
     * caller's list shrinks too.
     */
    private ArrayList<GsonFavDjsSongs2> arrayList;
    /**
     * Shared by every network action except doComment; each onPreExecute replaces it, so each
     * onPostExecute dismisses whatever dialog the field holds when that task finishes.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Kept apart for doComment: its onPostExecute starts setRV, whose onPreExecute runs inside
     * execute() and overwrites mProgressDialog, so the comment loader has to be dismissed through
     * its own field.
     */
    private ProgressDialog mProgressDialog1;
    private FragmentManager fragmentManager;
    /**
     * Player entries in the same order as arrayList; row taps read it by position, so any removal
     * has to drop the same index from both lists, as RemoveFromFav does.
     */
    ArrayList<PojoSongForPlayer> sngList;
    private DisplayImageOptions options;
    private ImageView offradio;
    private String fav_id;

    /**
     * Set from RestClient.getInstance() each time getExistingPlaylist runs.
     */
    RestClient restClient;
    private ImageView menu;


    /**
     * Stores the list and fragment manager; sngList stays null until the first onCreateViewHolder
     * call builds it.
     */
    public AdapterMyFav(Context context, ArrayList<GsonFavDjsSongs2> arrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        this.fav_id = fav_id;
    }


    /**
     * Out-of-range positions and a null list are ignored, so a stale index does nothing. After
     * removing index 2 of 5, the row formerly at index 3 is rebound with position 2 and its
     * listeners then read arrayList.get(2).
     */
    public void removeItem(int pos) {
        if (arrayList != null && pos >= 0 && pos < arrayList.size()) {
            arrayList.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Runs once per new holder; besides inflating the row it rebuilds sngList from the whole
     * arrayList, not just this row, so the list is rebuilt several times while the RecyclerView
     * creates its first holders and reflects the favourites as they are at that moment.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View row_view = layoutInflater.inflate(R.layout.row_featuring_dg_song_new, parent, false);


        // Build the player list from all favourite songs
        sngList = new ArrayList<>();
        for (int j = 0; j < arrayList.size(); j++) {
            GsonFavDjsSongs2 song = arrayList.get(j);
            // Each duration text is converted by Utils.strToMilli and carried as a decimal string
            // of milliseconds, the form PojoSongForPlayer is given here.
            String durationMil = String.valueOf(Utils.getInstance().strToMilli(song.getDuration()));

            PojoSongForPlayer sng = new PojoSongForPlayer(song.getName(), durationMil, song.getUrl(), song.getImage(), song.getArtists_name(), song.getSong_id());
            sngList.add(sng);
        }
        return new ViewHolder(row_view);
    }

    /**
     * Fills the row from the bean at position and wires its listeners. The listeners capture
     * position, not the holder's current adapter position, so they stay correct because the only
     * list change in this class goes through notifyDataSetChanged, which rebinds them.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        final GsonFavDjsSongs2 bean = arrayList.get(position);

        holder.songName.setText(bean.getName());
        // Selecting the view is what starts a marquee scroll when the layout gives the text
        // marquee ellipsizing; the artist name gets the same treatment.
        holder.songName.setSelected(true);
        holder.tv_duration.setText(bean.getDuration());
        holder.tv_artist_name.setText(bean.getArtists_name());
        holder.tv_artist_name.setSelected(true);
        final String nowPlaying = bean.getNowPlaying();

        // The indicator image is loaded into every row on each bind; the visibility set below
        // decides whether it shows.
        DrawableImageViewTarget imageViewTarget = new DrawableImageViewTarget(holder.small_gif);
        Glide.with(context)
                .load(R.drawable.small_kenny)
                .fitCenter()
                .into(imageViewTarget);

        Utils.getInstance().loadGlide(context, holder.img, bean.getImage());

        // A nowPlaying of "1" marks the row as playing. INVISIBLE, not GONE, keeps the indicator's
        // space so rows line up either way; the row click also reads this visibility to tell
        // whether its song is already the current one.
        if (nowPlaying.equals("1")) {
            holder.small_gif.setVisibility(View.VISIBLE);
        } else {
            holder.small_gif.setVisibility(View.INVISIBLE);
        }

        // Like state "1" tints the icon and count with the accent color, anything else with white;
        // changeLikeStatus applies the same rule after the server replies.
        holder.tv_count_like.setText(bean.getTotle_like());
        if (bean.getLike_status().equals("1")) {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.colorAccent));
        } else {
            holder.iv_like.setColorFilter(context.getResources().getColor(R.color.white));
            holder.tv_count_like.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Builds a plain-text ACTION_SEND with the song's name, link and artist, and wraps it in a
        // chooser so the user picks the target app each time.
        holder.rl_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String song_name = bean.getSong_name();
                String artists_name = bean.getArtists_name();
                String song_url = bean.getSong_url();

                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, "Song Name: " + song_name + "\n\n" + "Song Url: " + song_url + "\n\n" + "Artist Name: " + artists_name + "\n\n" + "App Name: By Sample Artist");

                context.startActivity(Intent.createChooser(share, "Share via"));

            }
        });

        // Reads arrayList.get(position) at click time rather than the bound bean, so it acts on
        // whatever item sits at that index then; the holder's own icon and count are passed in and
        // updated in place by changeLikeStatus.
        holder.rl_like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    changeLikeStatus(arrayList.get(position), holder.iv_like, holder.tv_count_like);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the full-screen comment dialog for the song at this position; offline taps only
        // show a toast.
        holder.rl_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    showAndDoComments(arrayList.get(position));
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Opens the options dialog and passes the position along so a later removal can drop the
        // same index from both arrayList and sngList.
        holder.iv_fav_option_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    showOptionDialog(arrayList.get(position), position);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Tapping the row plays or pauses its song. If the indicator is visible the song is
        // already current, so only the player panel is revealed. Otherwise the shared loader from
        // BufferData is shown and playback is toggled, but only when that loader exists and is not
        // already showing, so repeated taps while it is up do nothing.
        holder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    notifyDataSetChanged();
                    // Same index as arrayList, because sngList is built and trimmed in step with
                    // it.
                    final PojoSongForPlayer mDetail = sngList.get(position);

                    if (holder.small_gif.getVisibility() == View.VISIBLE) {
                        HomeActivity.visiblePlayerTwo();
                    } else {

                        if (mDetail != null) {

                            // One loader object obtained from BufferData; when it is null the tap
                            // skips playback entirely.
                            final ProgressDialog progressDialog = BufferData.getInstance().getUniversalProgressLoader();

                            if (progressDialog != null) {
                                Utils.getInstance().d("not null");


                                if (!progressDialog.isShowing()) {
                                    Utils.getInstance().d("not showing");

                                    if (CheckNetwork.isInternetAvailable(context)) {
                                        progressDialog.show();
                                        HomeActivity.visiblePlayerTwo();
                                        // Touching outside closes the loader, which is the way out
                                        // when the delayed check below leaves it showing.
                                        progressDialog.setCanceledOnTouchOutside(true);
                                    } else {
                                        progressDialog.dismiss();
                                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                                    }


                                    // If this very song is playing and not paused the tap pauses
                                    // it; in every other case, including a paused current song,
                                    // the whole favourites list is handed to the player starting
                                    // at this entry.
                                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                                        MediaController.getInstance().pauseAudio(mDetail);
                                    } else {
                                        MediaController.getInstance().setPlaylist(sngList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                                    }

                                    // Dismiss the progress dialog once playback has progressed
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {

                                            // Runs once, 200 ms after the tap; if the loader is
                                            // still up, a second check 100 ms later decides
                                            // whether to close it. Neither check repeats.
                                            if (progressDialog != null && progressDialog.isShowing()) {

                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {

                                                        // Takes the last two characters of the duration text
                                                        // as seconds: "03:25" gives "25". The loader closes
                                                        // only if that number is above 1 and the position
                                                        // within the current minute, audioProgressSec % 60,
                                                        // is above 1; with 3 seconds played r is 3 and it
                                                        // closes, while at 0, 1 or 61 seconds it stays open.
                                                        // A duration not ending in two digits makes parseInt
                                                        // throw.
                                                        String sec_value = bean.getDuration().substring(bean.getDuration().length() - 2); //to extract last data from string
                                                        int r = mDetail.audioProgressSec % 60;

                                                        if (Integer.parseInt(sec_value) > 1 && r > 1) {
                                                            progressDialog.dismiss();
                                                        }
                                                    }
                                                }, 100);
                                            }
                                        }
                                    }, 200);
                                }
                            }

                        }
                    }

                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows the two-option menu. The no-title feature is requested before setContentView, which
     * Android requires, and the transparent window background lets the custom layout's own shape
     * show. Each option closes the menu before moving on, so only one dialog stays on screen.
     */
    private void showOptionDialog(final GsonFavDjsSongs2 bean, final int position) {


        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_songs_options);
        dialog.show();

        TextView tv_custom_dilog_add_playlist = dialog.findViewById(R.id.tv_custom_dilog_add_playlist);
        TextView tv_custom_dilog_remove_from_fav = dialog.findViewById(R.id.tv_custom_dilog_remove_from_fav);

        tv_custom_dilog_add_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    dialog.dismiss();
                    AddToPlaylist(bean);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_custom_dilog_remove_from_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    dialog.dismiss();
                    RemoveFromFav(bean, position);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Posts the favourite's fav_id to the remove endpoint. On status "1" the song leaves both
     * sngList and arrayList at the same index and the track count label is refreshed; any other
     * status only toasts. A null or non-JSON reply throws inside the try and is only logged.
     */
    private void RemoveFromFav(final GsonFavDjsSongs2 bean, final int position) {


        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog = new ProgressDialog(context);
                mProgressDialog.setMessage("Loading");
                // Back can cancel the loader but a touch outside cannot; cancelling it does not
                // stop the request, since no cancel listener is set.
                mProgressDialog.setCanceledOnTouchOutside(false);
                mProgressDialog.setIndeterminate(true);
                mProgressDialog.setCancelable(true);
                mProgressDialog.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("fav_id", bean.getFav_id());

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/favs/remove", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                // The loader is closed before parsing, so it goes away even when the reply cannot
                // be parsed.
                mProgressDialog.dismiss();

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {

                        Utils.getInstance().toast((Activity) context, "Removed Successfully");
                        // Rebinds every row, so the rows after it act on their new positions
                        sngList.remove(position);
                        removeItem(position);
                        // Counts what remains: ten favourites become "9 Tracks". tv_name is a
                        // static field of FragmentMyFav, so that fragment's view has to exist when
                        // the reply arrives.
                        FragmentMyFav.tv_name.setText(arrayList.size() + " Tracks");
                    } else {
                        Utils.getInstance().toast((Activity) context, "Failed");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Posts the stored user id and the song id to the add-favourite endpoint and toasts the
     * server's msg whether or not status is "1"; the adapter's list is not changed.
     */
    private void AddToFav(final GsonFavDjsSongs2 bean) {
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

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("s_id", bean.getSong_id());

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/favs/add", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {

                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                    } else {
                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();
    }

    /**
     * Second step of the add-to-playlist chain: asks whether to use an existing playlist or create
     * one; both paths end in showExistingPlaylist, where the user's playlists are listed for this
     * song.
     */
    private void AddToPlaylist(final GsonFavDjsSongs2 bean) {
        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_playlist_opt);
        dialog.show();

        TextView tv_custom_dilog_existing_playlist = dialog.findViewById(R.id.tv_custom_dilog_existing_playlist);
        TextView tv_custom_dilog_new_playlist = dialog.findViewById(R.id.tv_custom_dilog_new_playlist);

        tv_custom_dilog_existing_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    dialog.dismiss();
                    showExistingPlaylist(bean);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_custom_dilog_new_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckNetwork.isInternetAvailable(context)) {
                    dialog.dismiss();
                    createNewPlaylist(bean);
                } else {
                    Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Asks for a playlist name. Empty input sets an error on the field and keeps the dialog open;
     * otherwise the dialog closes and the name is sent as typed, without trimming.
     */
    private void createNewPlaylist(final GsonFavDjsSongs2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_create_new_playlist);
        dialog.show();

        final EditText et_dialog_create_playlist = dialog.findViewById(R.id.et_dialog_create_playlist);
        Button btn_dialog_create_playlist = dialog.findViewById(R.id.btn_dialog_create_playlist);


        et_dialog_create_playlist.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                //To handle first space
                if (charSequence.length() > 0 && charSequence.subSequence(0, 1).toString().equalsIgnoreCase(" ")) {
                    // Clearing the text fires this watcher again with length 0, which ends the
                    // loop; so pasting " rock" leaves an empty field, and a name can never start
                    // with a space.
                    et_dialog_create_playlist.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        btn_dialog_create_playlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!et_dialog_create_playlist.getText().toString().equals("")) {
                    if (CheckNetwork.isInternetAvailable(context)) {
                        dialog.dismiss();
                        callApiToCreateNewPlaylist(Prefs.getPrefInstance().getValue(context, "user_id", ""), et_dialog_create_playlist.getText().toString(), bean);
                    } else {
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    et_dialog_create_playlist.setError("Please Enter Playlist Name");
                    et_dialog_create_playlist.requestFocus();
                }

            }
        });

    }

    /**
     * Creates the playlist from user id and name only; the song is not part of this request. On
     * status "1" it toasts msg and opens showExistingPlaylist so the song can then be placed in a
     * playlist; other statuses only toast.
     */
    private void callApiToCreateNewPlaylist(final String user_id, final String playlist_name, final GsonFavDjsSongs2 bean) {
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

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("u_id", user_id);
                    jsonObject.put("name", playlist_name);

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/playlist/new", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);
                mProgressDialog.dismiss();

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {

                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                        showExistingPlaylist(bean);
                    } else {
                        Utils.getInstance().toast((Activity) context, jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.execute();


    }

    /**
     * Opens the playlist picker empty and leaves filling it to getExistingPlaylist, which sets the
     * adapter once the server replies.
     */
    private void showExistingPlaylist(GsonFavDjsSongs2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialog);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_existing_playlist);
        dialog.show();

        final RecyclerView rv_existing_playlist = dialog.findViewById(R.id.rv_existing_playlist);
        rv_existing_playlist.setLayoutManager(new LinearLayoutManager(context));

        getExistingPlaylist(rv_existing_playlist, bean, dialog);

    }

    /**
     * Loads the user's playlists via RestClient. The callback is registered through a static
     * setter before doPostRequest, so the response reaches this listener with this song and dialog
     * in scope. On status "1" each playlist becomes a PojoAddToPlaylist carrying this song's id
     * and is shown through AdapterDialogPlaylistDJ, which also receives the dialog; another status
     * or onFail closes the picker and toasts the message.
     */
    private void getExistingPlaylist(final RecyclerView rv, final GsonFavDjsSongs2 bean1, final AppCompatDialog dialog) {

        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage("Loading");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();

        restClient = RestClient.getInstance();

        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onSuccess(String response) {


                Gson gson = new Gson();
                Utils.getInstance().d("mytag" + response);
                GsonGetPlaylist1 res = gson.fromJson(response, GsonGetPlaylist1.class);
                // This local arrayList shadows the adapter's field; it holds playlists, not songs.
                ArrayList<GsonGetPlaylist2> arrayList = res.getData();
                ArrayList<PojoAddToPlaylist> pojolist = new ArrayList<PojoAddToPlaylist>();
                String status = res.getStatus();
                String msg = res.getMsg();
                if (status.equals("1")) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        pojolist.add(new PojoAddToPlaylist("user_id", bean1.getSong_id(), arrayList.get(i).getPlaylist_id(), arrayList.get(i).getPlaylist_name()));
                        Utils.getInstance().d("mytag" + arrayList.get(i).getPlaylist_name());
                    }
                    rv.setLayoutManager(new LinearLayoutManager(context));
                    AdapterDialogPlaylistDJ adapterDialogPlaylistDj = new AdapterDialogPlaylistDJ(
                            pojolist,
                            context, dialog);
                    rv.setAdapter(adapterDialogPlaylistDj);
                    mProgressDialog.dismiss();


                } else {
                    dialog.dismiss();
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(String response) {

                mProgressDialog.dismiss();
                dialog.dismiss();
                Toast.makeText(context, response, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNetworkError(String error) {
                // A network error closes only the loader and keeps the picker open.
                Utils.getInstance().toast((Activity) context, error);
                mProgressDialog.dismiss();
            }
        });

        // The request body holds only the user id; JSONException can only come from put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
            Utils.getInstance().d("mytag" + jsonObject.toString());
            restClient.doPostRequest(context, "http://musicapp.example/api/playlist/user", jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the full-screen comment dialog, loads the song's comments right away through setRV,
     * and wires close and send. Sending trims the text, ignores empty input, and clears the field
     * before posting through doComment, which reloads the list on success.
     */
    private void showAndDoComments(final GsonFavDjsSongs2 bean) {

        final AppCompatDialog dialog = new AppCompatDialog(context, R.style.dialogFullScreen);
        dialog.setContentView(R.layout.custom_dialog_comment_list);
        dialog.show();

        final RecyclerView rv_commentList = dialog.findViewById(R.id.rv_commentList);
        rv_commentList.setLayoutManager(new LinearLayoutManager(context));

        setRV(rv_commentList, bean.getSong_id());


        final EditText edt_comment = dialog.findViewById(R.id.edt_comment);
        TextView tv_send = dialog.findViewById(R.id.tv_send);
        ImageView iv_close_comment = dialog.findViewById(R.id.iv_close_comment);

        iv_close_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = edt_comment.getText().toString().trim();
                if (!comment.equals("") && !comment.equals(null)) {
                    edt_comment.setText(null);
                    if (CheckNetwork.isInternetAvailable(context)) {
                        doComment(Prefs.getPrefInstance().getValue(context, "user_id", ""), bean.getSong_id(), comment, rv_commentList);
                    } else {
                        Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });


    }

    /**
     * Fetches comments for song_id and replaces the list's adapter. A status other than "1" still
     * installs an adapter, an empty one, so earlier comments disappear; only a parse error leaves
     * the previous adapter in place. The loader is closed after the try in both cases.
     */
    private void setRV(final RecyclerView rv_commentList, final String song_id) {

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

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("song_id", song_id);

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/comments", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);

                final ArrayList<GsonComment2> arrayList = new ArrayList<>();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {


                        JSONArray jsonArray = new JSONArray(jsonObject.getString("data"));
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                            // Each comment keeps only u_id and the comment text; a missing key
                            // throws and stops the whole list from being shown.
                            arrayList.add(new GsonComment2(jsonObject1.getString("u_id"), jsonObject1.getString("comment")));

                        }


                    }

                    AdapterCommentList adapterCommentList = new AdapterCommentList(arrayList, context);
                    rv_commentList.setAdapter(adapterCommentList);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                mProgressDialog.dismiss();
            }
        }.execute();

    }

    /**
     * Posts one comment; on status "1" it calls setRV to reload the list from the server rather
     * than appending locally. Its own loader field keeps setRV's new loader from being dismissed
     * here.
     */
    private void doComment(final String user_id, final String song_id, final String comment, final RecyclerView comment_rv) {

        new AsyncTask<Void, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mProgressDialog1 = new ProgressDialog(context);
                mProgressDialog1.setMessage("Loading");
                mProgressDialog1.setCanceledOnTouchOutside(false);
                mProgressDialog1.setIndeterminate(true);
                mProgressDialog1.setCancelable(true);
                mProgressDialog1.show();
            }

            @Override
            protected String doInBackground(Void... voids) {

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("u_id", user_id);
                    jsonObject.put("song_id", song_id);
                    jsonObject.put("comment", comment);

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/comments/add", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String status = jsonObject.getString("status");
                    if (status.equals("1")) {
                        setRV(comment_rv, song_id);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressDialog1.dismiss();
            }
        }.execute();


    }

    /**
     * Toggles the like: the request asks for the opposite of the bean's current like_status, so
     * "1" sends "0" and anything else sends "1". The reply's data object then drives the icon
     * color, the count text and the bean itself, and the updated bean makes the next tap and later
     * rebinds use the new state. The reply's status field is not consulted.
     */
    private void changeLikeStatus(final GsonFavDjsSongs2 bean, final ImageView iv_like, final TextView tv_like) {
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

                String result = null;
                JSONObject jsonObject = new JSONObject();


                try {
                    jsonObject.put("u_id", Prefs.getPrefInstance().getValue(context, "user_id", ""));
                    jsonObject.put("song_id", bean.getSong_id());

                    if (bean.getLike_status().equals("1")) {
                        jsonObject.put("status_id", "0");  // 0-> disliked  1->like
                    } else {
                        jsonObject.put("status_id", "1");  // 0-> disliked  1->like
                    }

                    Utils.getInstance().d("mytag" + jsonObject.toString());

                    result = WebInterface.getInstance().doPostRequest("http://musicapp.example/api/addlike", jsonObject.toString());

                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Utils.getInstance().d("Geners Response:: " + result);
                return result;
            }

            @Override
            protected void onPostExecute(final String result) {
                super.onPostExecute(result);

                Log.i("mytag", "inside class:FragmentGenresDJ" + " \t " + result);


                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // like_status and total_like come from this object. A missing like_status
                    // skips every update; a missing total_like leaves the color and
                    // bean.like_status updated but the count text and bean total unchanged.
                    JSONObject jsonObject1 = new JSONObject(jsonObject.getString("data"));

                    if (jsonObject1.getString("like_status").equals("1")) {
                        iv_like.setColorFilter(context.getResources().getColor(R.color.colorAccent));
                        tv_like.setTextColor(context.getResources().getColor(R.color.colorAccent));
                    } else {
                        iv_like.setColorFilter(context.getResources().getColor(R.color.white));
                        tv_like.setTextColor(context.getResources().getColor(R.color.white));
                    }

                    bean.setLike_status(jsonObject1.getString("like_status"));
                    tv_like.setText(jsonObject1.getString("total_like"));
                    bean.setTotle_like(jsonObject1.getString("total_like"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
                mProgressDialog.dismiss();

            }
        }.execute();
    }


    /**
     * The count follows arrayList directly, so removeItem's deletion is what shrinks the list.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    /**
     * Looks up each row view once when the holder is created, so binding only sets values and
     * listeners. ll_main is the tap target for playback and the three RelativeLayouts are the
     * like, share and comment buttons.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songName, tv_duration, tv_artist_name, tv_count_share, tv_count_like, tv_count_comment;
        ImageView img, iv_share, iv_like, iv_comment, small_gif, iv_fav_option_menu;
        LinearLayout ll_main;
        RelativeLayout rl_like, rl_share, rl_comment;

        public ViewHolder(View itemView) {
            super(itemView);
            small_gif = itemView.findViewById(R.id.img_smallgif);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            img = itemView.findViewById(R.id.iv_favorite_img_dj);
            songName = itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);

            rl_like = itemView.findViewById(R.id.rl_fav_like);
            rl_share = itemView.findViewById(R.id.rl_fav_share);
            rl_comment = itemView.findViewById(R.id.rl_fav_comment);

            iv_like = itemView.findViewById(R.id.iv_like);
            tv_count_like = itemView.findViewById(R.id.tv_fav_like_count);

            iv_fav_option_menu = itemView.findViewById(R.id.iv_fav_option_menu);


            ll_main = itemView.findViewById(R.id.ll_main);

        }
    }


}
