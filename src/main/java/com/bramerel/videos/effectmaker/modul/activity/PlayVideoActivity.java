/*
 * Shows one template's preview. onCreate reads the template from the video_object extra as Gson
 * JSON and wires the title and back button. onStart builds a fresh ExoPlayer that streams the
 * template's video_url on repeat, and onStop releases it. The player field therefore holds a live
 * player only between onStart and onStop, and each return to the screen plays from a new instance.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import app.model.Template;

/**
 * Previews a template: plays its video_url in a loop, with its title and a back button.
 */
public class PlayVideoActivity extends AppCompatActivity {

    public ImageView backButton;
    public TextView titleView;
    public PlayerView playerView;
    public SimpleExoPlayer player;
    public Template template;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        backButton = findViewById(R.id.ib_back);
        titleView = findViewById(R.id.tv_template_title);
        playerView = findViewById(R.id.exo_player_template);

        // The extra must hold a Template as a JSON string. The template is kept in a field because
        // onStart needs its video_url again on every restart.
        template = new Gson().fromJson(getIntent().getStringExtra("video_object"), Template.class);
        titleView.setText(template.getTitle());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Paired with the release in onStop, as in PlayMyVideoActivity.
     */
    @Override
    public void onStart() {
        super.onStart();
        player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        // The user agent goes into the data source factory, which sends it with HTTP requests. The
        // URL string is parsed as it stands.
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication"))).createMediaSource(Uri.parse(template.getVideoUrl())));
        player.setPlayWhenReady(true);
        // With a single item, REPEAT_MODE_ALL restarts it at its end, so the preview loops.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // A released ExoPlayer cannot be used again, which is why onStart always builds a new one.
        player.release();
    }
}
