/*
 * Each row's name is clickable. A click registers response callbacks and then posts the entry's
 * playlist_id and song_id to Const.ADD_NEW_SONG. A success shows the server's "msg" and closes the
 * dialog. A failure shows its message and closes it too, while a network error only shows a toast
 * and leaves the dialog open for another try. The context must be an Activity, since every
 * callback casts it to one.
 */
package com.tortaza.Adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Model.PojoAddToPlaylist;
import com.tortaza.R;
import com.tortaza.utility.Const;
import com.tortaza.utility.RestClient;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's playlists. A tap adds the song to that playlist and closes the dialog.
 */
public class AdapterDialogPlaylistDJ extends RecyclerView.Adapter<AdapterDialogPlaylistDJ.ViewHolder> {

    private ArrayList<PojoAddToPlaylist> arrayList;
    private Context context;
    private AppCompatDialog dialog;

    public AdapterDialogPlaylistDJ(ArrayList<PojoAddToPlaylist> arrayList, Context context, AppCompatDialog dialog) {
        this.arrayList = arrayList;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_playlist, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Final so the click listener can hand this exact entry to addSong.
        final PojoAddToPlaylist bean = arrayList.get(position);
        holder.tv_playlist_name.setText(bean.getPlaylist_name());
        holder.tv_playlist_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addSong(bean);
            }
        });
    }

    private void addSong(PojoAddToPlaylist bean) {
        // Callbacks go in before the post is sent, so the reply reaches this dialog's handler.
        RestClient.setRestClientInterface(new RestClient.getRestClientInterface() {
            @Override
            public void onNetworkError(String msg) {
                Utils.getInstance().toast((Activity) context, msg);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // If the reply has no "msg" string, the JSONException is logged and no toast
                    // appears, but the dialog is still dismissed below.
                    Utils.getInstance().toast((Activity) context, new JSONObject(response).getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }

            @Override
            public void onFail(String msg) {
                Utils.getInstance().toast((Activity) context, msg);
                dialog.dismiss();
            }
        });
        // Body is {"playlist_id": ..., "song_id": ...}, both taken from the tapped playlist entry
        // rather than from the adapter. A failed put is only logged, and the request goes out with
        // whatever fields were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("playlist_id", bean.getPlaylist_id());
            jsonObject.put("song_id", bean.getSong_id());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RestClient.getInstance().doPostRequest(context, Const.ADD_NEW_SONG, jsonObject.toString());
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_playlist_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_playlist_name = itemView.findViewById(R.id.tv_playlist_name);
        }
    }
}
