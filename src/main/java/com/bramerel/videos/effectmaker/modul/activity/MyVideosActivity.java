/*
 * Lists the user's saved videos from a folder on external storage named after the app_name string,
 * in a two-column staggered grid. On every resume, loadVideos reads the width and height of each
 * .mp4 or .3gp file with MediaMetadataRetriever into VideoItem objects, and the screen then binds
 * a VideoAdapter or shows the empty layout. Tapping a video shows an interstitial and, once it
 * closes, opens PlayMyVideoActivity with the file path. The start-creating button does the same
 * toward MainActivity. The static instance is set in onCreate and is the context that loadVideos
 * and setupRecyclerView pass on, so both run only after onCreate.
 */
package com.bramerel.videos.effectmaker.modul.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bramerel.videos.effectmaker.modul.adapter.VideoAdapter;
import com.bramerel.videos.effectmaker.modul.ads.AdManager;
import app.file.FileNewestFirstComparator;
import com.bramerel.videos.effectmaker.modul.model.VideoItem;
import com.powerpixelphotos.musicwavebeat.animationeffectvideomaker.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class MyVideosActivity extends AppCompatActivity implements VideoAdapter.OnVideoClickListener {

    public ImageView backButton;
    public LinearLayout emptyLayout;
    /**
     * Holds a retriever only while one file is being read; loadVideos resets it to null after each
     * file.
     */
    public MediaMetadataRetriever retriever;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public TextView startCreatingButton;
    /**
     * Static reference set in onCreate, so it points at the most recently created instance of this
     * screen.
     */
    public static MyVideosActivity instance;
    /**
     * The same list object is cleared and refilled by loadVideos and handed to the adapter.
     */
    public ArrayList<VideoItem> videos = new ArrayList<>();

    /**
     * The activity argument is not read. mkdir creates only the last folder level, and the
     * returned path ends with a separator, for example "<storage root>/<app_name>/".
     */
    public final String getOutputDirectory(Activity activity) {
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(com.wang.avi.R.string.app_name));
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        return mediaStorageDir.getAbsolutePath() + File.separator;
    }

    public ArrayList<VideoItem> loadVideos(){

        // Clearing first keeps repeated resumes from adding the same files twice.
        videos.clear();
        File parentFile = new File(getOutputDirectory(instance));
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }

        // listFiles returns null when the path is not a readable folder; the null checks then skip
        // both the sort and the loop, and the list stays empty.
        File[] files = parentFile.listFiles();
        if (files != null) {
            // FileNewestFirstComparator decides the order in which the grid shows the files.
            Arrays.sort(files, FileNewestFirstComparator.INSTANCE);
        }


        if (files != null && files.length > 0) {
            for (File fileEntry : files) {

                try {
                    if (fileEntry != null && fileEntry.getAbsolutePath() != null && !fileEntry.getAbsolutePath().isEmpty()) {

                        // The extension check is case-sensitive, so a file ending in ".MP4" is
                        // skipped.
                        if (fileEntry.getName().endsWith(".mp4") || fileEntry.getName().endsWith(".3gp")) {
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(fileEntry.getAbsolutePath());

                            // extractMetadata returns null for a file without video height or
                            // width, and Integer.parseInt(null) then throws NumberFormatException.
                            // The catch below leaves that file out. Height is passed before width.
                            VideoItem videoItem = new VideoItem(
                                    fileEntry.getName(),
                                    fileEntry.getAbsolutePath(),
                                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                                    Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH))
                            );

                            videos.add(videoItem);
                        }
                    }

                } catch (Exception e) {
                    // A failure on one file skips only that file; the loop moves on to the next
                    // entry.
                    e.printStackTrace();
                }

                // Each file's retriever is released once its metadata is read or fails
                if (retriever != null) {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    retriever = null;
                }
            }
        }
        return videos;
    }

    public void setupRecyclerView(){
        // Two columns laid out vertically, so items of different heights stagger.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the videos list and reports taps back to this activity through
        // onVideoClick.
        VideoAdapter videoAdapter = new VideoAdapter(videos, instance, this);
        recyclerView.setAdapter(videoAdapter);
    }

    @Override
    public void onVideoClick(int pos, final VideoItem video) {

        AdManager.getInstance().showInterstitial(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
                // PlayMyVideoActivity reads the path from the "videoFilePath" extra.
                startActivity(new Intent(MyVideosActivity.this, PlayMyVideoActivity.class).putExtra("videoFilePath", video.getPath()));
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_videos);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdManager.getInstance().preload(this);
        AdManager.getInstance().loadBanner(this, findViewById(R.id.banner_container2));
        swipeRefresh = findViewById(R.id.swipe_video_list);
        startCreatingButton = findViewById(R.id.btn_start_creating);
        emptyLayout = findViewById(R.id.layout_start_creating);
        progressBar = findViewById(R.id.progress_video_list);
        recyclerView = findViewById(R.id.rv_video_list);
        backButton = findViewById(R.id.ib_back);
        instance = this;

        Bundle bundle = new Bundle();
        bundle.putString("screen_name","My Videos Screen");
        bundle.putString("full_text","User's creations list screen opened");

        // Pull-to-refresh is off; the list is refreshed only by onResume.
        swipeRefresh.setEnabled(false);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        startCreatingButton.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                AdManager.getInstance().showInterstitial(MyVideosActivity.this, new AdManager.AdCallback() {
                    @Override
                    public void onAdClosed() {
                        startActivity(new Intent(MyVideosActivity.this, MainActivity.class));
                        // Finishing this screen means back from MainActivity does not return to
                        // it.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is rebuilt on every resume, so a video deleted in PlayMyVideoActivity is gone
        // when returning here, and the grid and the empty layout follow the folder.
        videos = loadVideos();
        if (videos.size() > 0) {
            setupRecyclerView();
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            // Dropping the adapter clears a grid left from an earlier resume, for example after
            // the last video was deleted.
            recyclerView.setAdapter(null);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


}
