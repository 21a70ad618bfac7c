/*
 * Plays one saved video, whose path comes from the "videoFilePath" extra, in a looping ExoPlayer,
 * and offers share and delete. The player follows the activity lifecycle: onStart builds it with
 * preparePlayer, onResume and onPause switch playWhenReady, and onStop releases it. Delete pauses
 * playback and shows a full-screen confirmation dialog with a native ad; on yes, it deletes the
 * file, notifies the media scanner and finishes. Share sends the file through a FileProvider
 * content URI. A player error whose message contains "Unable to connect" reveals a try-again
 * layout that rebuilds the player.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.bramerel.videos.effectmaker.modul.ads.AdManager;
import com.bramerel.videos.effectmaker.modul.utils.MyApplication;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.io.File;

public class PlayMyVideoActivity extends AppCompatActivity {

    public ImageView backButton, shareButton, deleteButton;
    public TextView tryAgainButton;
    public LinearLayout tryAgainLayout;
    public ProgressBar progressBar;
    public PlayerView playerView;
    /**
     * Null when the intent carries no extras; onCreate reads it, and onStart reads it again if it
     * is still null.
     */
    public String videoPath;
    /**
     * Replaced on each preparePlayer call, so the previous player has to be released before that
     * call.
     */
    public SimpleExoPlayer player;

    /**
     * On API 14 and above, this scans the deleted video's path. Below 14, it broadcasts
     * MEDIA_MOUNTED for external storage.
     */
    public void notifyMediaScanner(){
        // With null MIME types, scanFile lets the scanner infer the type from the file extension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            MediaScannerConnection.scanFile(PlayMyVideoActivity.this, new String[]{videoPath}, null, new MediaScannerConnection.OnScanCompletedListener() {
                public void onScanCompleted(String path, Uri uri) {
                    new StringBuilder().append("-> uri=").append(uri);
                }
            });
        } else {
            PlayMyVideoActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        }
    }

    /**
     * The scanner is notified only when a delete call returns true; for a file that does not
     * exist, nothing happens.
     */
    public void deleteVideoFile(File videoFile){
           if(videoFile.exists()){
               if(videoFile.delete()){
                   notifyMediaScanner();
               }
           }

            // Second attempt in case the first delete did not remove the file
            if (videoFile.exists()) {
                if (videoFile.delete()) {
                    notifyMediaScanner();
                }
            }
    }

    /**
     * A new player is built on every call. onStart creates one and onStop releases it, so onResume
     * and onPause always act on the player from the current start cycle; try again releases the
     * failed one before building the next.
     */
    public void preparePlayer(){
        player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();

        playerView.setPlayer(player);
        // videoPath is a plain filesystem path with no scheme, which the default data source reads
        // as a local file. The user agent only matters for network sources.
        player.prepare(new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this, Util.getUserAgent(this, "MyVideoMakerApplication")), new DefaultExtractorsFactory()).createMediaSource(Uri.parse(videoPath)));
        player.setPlayWhenReady(true);
        // REPEAT_MODE_ALL loops the single video without end.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        playerView.hideController();
        player.addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {

            }

            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                // The spinner shows only while buffering; idle, ready and ended all hide it.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        progressBar.setVisibility(View.VISIBLE);
                        return;
                    default:
                        progressBar.setVisibility(View.INVISIBLE);
                        return;
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Only errors whose message contains "Unable to connect" reveal the try-again
                // layout; any other error leaves the screen as it is.
                if (error != null && error.getMessage() != null && error.getMessage().contains("Unable to connect")) {
                    playerView.hideController();
                    tryAgainLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void pausePlayer(){
        player.setPlayWhenReady(false);
        player.getPlaybackState();
    }

    public final void resumePlayer(){
        player.setPlayWhenReady(true);
        player.getPlaybackState();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_my_video);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdManager.getInstance().loadBanner(this, findViewById(R.id.banner_container3));
        backButton = findViewById(R.id.ib_back);
        tryAgainButton = findViewById(R.id.btn_try_again);
        playerView = findViewById(R.id.exo_player_video_detail);
        shareButton = findViewById(R.id.ib_share);
        deleteButton = findViewById(R.id.ib_delete);
        tryAgainLayout = findViewById(R.id.layout_try_again);
        progressBar = findViewById(R.id.progressBar_exoplayer);

        Bundle bundle = new Bundle();
        bundle.putString("screen_name","Play My Video Screen");
        bundle.putString("full_text","Play user's creation screen opened");

        if (getIntent().getExtras() != null) {
            videoPath = getIntent().getStringExtra("videoFilePath");
        }

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tryAgainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spinner is shown right away; the new player's state changes then hide it
                // once it leaves buffering.
                tryAgainLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                player.release();
                preparePlayer();
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Playback is paused before the dialog opens. Closing the dialog does not resume
                // it; it resumes on the next onResume.
                pausePlayer();
                final Dialog dialog = new Dialog(PlayMyVideoActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_delete_video);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                AdManager.getInstance().loadNativeAd(PlayMyVideoActivity.this, dialog.findViewById(R.id.fl_adplaceholderd1), dialog.findViewById(R.id.native_ad_containerd1));

                DisplayMetrics displayMetrics = new DisplayMetrics();
                // getRealMetrics includes the system bars, and a factor of 1.0 makes the dialog
                // cover the whole display over the black_trans background.
                getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

                int height = displayMetrics.heightPixels;
                int width = displayMetrics.widthPixels;
                dialog.getWindow().setBackgroundDrawableResource(R.color.black_trans);
                dialog.getWindow().setLayout((int) (width * 1.0d), (int) (height * 1.0d));

                dialog.findViewById(R.id.iv_close).setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                dialog.findViewById(R.id.tv_yes).setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        // After the file is deleted, the dialog is dismissed and the activity
                        // finished, returning to the previous screen.
                        deleteVideoFile(new File(videoPath));
                        dialog.dismiss();
                        finish();
                    }
                });

                dialog.findViewById(R.id.tv_no).setOnClickListener(new OnClickListener() {
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        shareButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("video/*");
                    // getUriForFile throws IllegalArgumentException for a file outside the
                    // provider's configured paths, and the catch below absorbs it. The read-grant
                    // flag lets the receiving app open the content URI.
                    intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(PlayMyVideoActivity.this, MyApplication.authority, new File(videoPath).getAbsoluteFile()));
                    intent.putExtra(Intent.EXTRA_TEXT, "MV Master Video Status Maker..\n\n" + "https://play.google.com/store/apps/details?id=" + PlayMyVideoActivity.this.getPackageName());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    PlayMyVideoActivity.this.startActivity(Intent.createChooser(intent, "Share Your Image!"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the player is released here; videoPath is not updated from the new intent.
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayer();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumePlayer();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The path is re-read only when onCreate found no extras, so a path read earlier is kept.
        if (videoPath == null && getIntent().getExtras() != null) {
            videoPath = getIntent().getStringExtra("videoFilePath");
        }
        // A fresh player is built on every start, including a return from the background.
        preparePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on stop frees the decoder while the screen is hidden; the next onStart builds
        // a new player.
        player.release();
    }
}
