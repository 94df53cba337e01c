/*
 * Plays one video chosen by the intent. The serialized list in the "BUNDLE" extra is indexed by
 * the "position" extra, and that video's path goes to a VideoView that has a MediaController for
 * playback controls.
 */
package videoplayer.maaxplayer;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.ArrayList;

import videoplayer.maaxplayer.adapter.Video;

/**
 * Plays the video at "position" of the "BUNDLE" extra's "ARRAYLIST", titled with the "name" extra.
 */
public class PlayerActivity extends Activity {
    VideoView videoView;
    ArrayList<Video> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_activity);
        videoView = (VideoView) findViewById(R.id.video_view);
        arrayList = (ArrayList<Video>) getIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        setTitle(getIntent().getStringExtra("name"));
        MediaController mediaController = new MediaController(this);
        // Anchoring places the controller's play, pause and seek controls over the video view.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(arrayList.get(getIntent().getIntExtra("position", 0)).getPath());
        // Playback starts at once, after the path has been set.
        videoView.start();
    }
}
