/*
 * Shows featured-DJ songs with name, artist, duration, like count and state, and a now-playing
 * marker. The constructor builds sngList, a player-ready copy of every song in the same order, so
 * a row's position indexes both lists. A tap works against MediaController using that copy, and
 * then always shows the player panel through HomeActivity.
 */
package com.tortaza.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tortaza.Activities.HomeActivity;
import com.tortaza.Manager.MediaController;
import com.tortaza.Model.GsonFeaturingDjsSongs2;
import com.tortaza.Model.PojoSongForPlayer;
import com.tortaza.R;
import com.tortaza.phonemidea.PhoneMediaControl;
import com.tortaza.utility.Utils;

import java.util.ArrayList;

/**
 * A row per song. A tap plays the list from that song, or pauses it when it is the one playing.
 */
public class AdapterFeaturingDjsSongs extends RecyclerView.Adapter<AdapterFeaturingDjsSongs.ViewHolder> {

    private Context context;
    private ArrayList<GsonFeaturingDjsSongs2> arrayList;
    private FragmentManager fragmentManager;
    /**
     * Parallel to arrayList and built once in the constructor, so items added to arrayList later
     * have no player entry.
     */
    private ArrayList<PojoSongForPlayer> sngList = new ArrayList<>();

    public AdapterFeaturingDjsSongs(Context context, ArrayList<GsonFeaturingDjsSongs2> arrayList, FragmentManager fragmentManager) {
        this.context = context;
        this.arrayList = arrayList;
        this.fragmentManager = fragmentManager;
        for (GsonFeaturingDjsSongs2 song : arrayList) {
            // song_time is converted to milliseconds by Utils.strToMilli and passed as text, the
            // form PojoSongForPlayer takes.
            String durationMil = String.valueOf(Utils.getInstance().strToMilli(song.getSong_time()));
            sngList.add(new PojoSongForPlayer(song.getSong_name(), durationMil, song.getUrl(), song.getImage(), song.getArtist_name(), song.getSong_id()));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_featuring_djs_song, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        GsonFeaturingDjsSongs2 bean = arrayList.get(position);
        holder.songName.setText(bean.getSong_name());
        holder.tv_artist_name.setText(bean.getArtist_name());
        holder.tv_duration.setText(bean.getSong_time());
        holder.tv_count_like.setText(bean.getTotal_likes());
        Utils.getInstance().loadGlide(context, holder.img, bean.getImage());

        // like_status "1" tints both the heart and the count with the accent colour; any other
        // value tints them white.
        int likeColor = context.getResources().getColor(bean.getLike_status().equals("1") ? R.color.colorAccent : R.color.white);
        holder.iv_like.setColorFilter(likeColor);
        holder.tv_count_like.setTextColor(likeColor);

        // Only the model's nowPlaying value "1" shows the small animation. The same flag decides
        // below whether a tap reaches the player at all.
        final boolean nowPlaying = bean.getNowPlaying().equals("1");
        holder.small_gif.setVisibility(nowPlaying ? View.VISIBLE : View.INVISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a row flagged "1", the tap skips MediaController and only shows the panel.
                // Otherwise, if MediaController reports this song playing and not paused, it
                // pauses. In every other case the whole list becomes the playlist, starting at the
                // tapped song.
                PojoSongForPlayer mDetail = sngList.get(position);
                if (!nowPlaying) {
                    if (MediaController.getInstance().isPlayingAudio(mDetail) && !MediaController.getInstance().isAudioPaused()) {
                        MediaController.getInstance().pauseAudio(mDetail);
                    } else {
                        MediaController.getInstance().setPlaylist(sngList, mDetail, PhoneMediaControl.SonLoadFor.All.ordinal(), -1);
                    }
                }
                // Runs for every tap, so the panel appears even when nothing changes in playback.
                HomeActivity.visiblePlayerTwo();
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView songName, tv_artist_name, tv_duration, tv_count_like;
        ImageView img, iv_like, small_gif;

        public ViewHolder(View itemView) {
            super(itemView);
            songName = itemView.findViewById(R.id.tv_favorite_song_anme_dj);
            tv_artist_name = itemView.findViewById(R.id.tv_artist_name);
            tv_duration = itemView.findViewById(R.id.tv_duration);
            tv_count_like = itemView.findViewById(R.id.tv_fav_like_count);
            img = itemView.findViewById(R.id.iv_favorite_img_dj);
            iv_like = itemView.findViewById(R.id.iv_like);
            small_gif = itemView.findViewById(R.id.img_smallgif);
        }
    }
}
