/*
 * Binds VideoItem objects to RecyclerView cells from item_video. Each cell shows the file name and
 * is sized so that it keeps the video's aspect ratio at half the screen width. A tap hands the
 * listener the cell's current position and the bound item.
 */
package com.bramerel.videos.effectmaker.modul.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.videos.effectmaker.modul.model.VideoItem;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.util.ArrayList;

/**
 * One cell per video in a two-column grid, as tall as the video is to its width.
 */
public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.ViewHolder> {

    public interface OnVideoClickListener {
        void onVideoClick(int pos, VideoItem video);
    }

    private final ArrayList<VideoItem> videos;
    private final Context context;
    private final OnVideoClickListener listener;

    public VideoAdapter(ArrayList<VideoItem> videos, Context context, OnVideoClickListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final VideoItem video = videos.get(position);
        holder.name.setText(video.getName());
        // Half the display's pixel width, which is the screen's width and not the RecyclerView's.
        int columnWidth = context.getResources().getDisplayMetrics().widthPixels / 2;
        // Integer math, multiplying before dividing. On a 1440-pixel-wide display the column is
        // 720, and a video of height 1280 and width 720 gives 720 * 1280 / 720 = 1280. The layout
        // params are changed in place and apply at the next layout.
        holder.itemView.getLayoutParams().height = columnWidth * video.getHeight() / video.getWidth();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time, so it reflects moves made since binding.
                listener.onVideoClick(holder.getAdapterPosition(), video);
            }
        });
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_video_name);
        }
    }
}
