/*
 * Shows the videos of one folder and starts PlayerActivity for a tapped row. It reads the folder
 * straight from the static FolderFragment.folderList, so that list must already be filled and hold
 * an entry at the "position" extra, which defaults to 0.
 */
package videoplayer.maaxplayer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import videoplayer.maaxplayer.Fragments.FolderFragment;
import videoplayer.maaxplayer.adapter.Video;
import videoplayer.maaxplayer.adapter.VideoListAdapter;

/**
 * Lists the videos of the folder at "position" of FolderFragment.folderList.
 */
public class ListActivity extends Activity {
    ListView listview_video;
    ArrayList<Video> arrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videos_fragment);
        listview_video = (ListView) findViewById(R.id.listview_video);
        // The adapter and the click listener share this same list, so a row position is also its
        // index in the list.
        arrayList = FolderFragment.folderList.get(getIntent().getIntExtra("position", 0)).videoList;
        listview_video.setAdapter(new VideoListAdapter(this, arrayList));
        listview_video.setOnItemClickListener(new VideoItemClickListener());
    }

    class VideoItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Sends the whole folder list plus the tapped index, and PlayerActivity picks the
            // video by that index; tapping the second row sends position 1 and the list's item 1.
            Intent start = new Intent(ListActivity.this, PlayerActivity.class);
            start.setAction("video_folder");
            start.putExtra("position", position);
            start.putExtra("name", arrayList.get(position).getTitle());
            Bundle bundle = new Bundle();
            // This works because Video is Serializable; the list travels inside a nested Bundle
            // under "BUNDLE".
            bundle.putSerializable("ARRAYLIST", arrayList);
            start.putExtra("BUNDLE", bundle);
            startActivity(start);
        }
    }
}
