/*
 * Shows the recently played videos stored by DatabaseHelper and opens PlayerActivity on a tap.
 * onCreateView reads the table once, so rows added later appear only when the view is recreated.
 */
package videoplayer.maaxplayer.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

import videoplayer.maaxplayer.Database.DatabaseHelper;
import videoplayer.maaxplayer.PlayerActivity;
import videoplayer.maaxplayer.R;
import videoplayer.maaxplayer.adapter.RecentAdapter;
import videoplayer.maaxplayer.adapter.Video;

public class RecentFragments extends Fragment {
    View view;
    ListView listview_recent;
    RecentAdapter recentAdapter;
    private final String TAG = getTag();
    DatabaseHelper db;
    ArrayList<Video> arrayList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.recent_fragment,
                container, false);
        initView(view);
        db = new DatabaseHelper(getActivity());
        arrayList = db.getAllRecent();
        // Puts the rows getAllRecent returns last at the top; VideosFragment deletes and re-adds a
        // replayed video, so if the table keeps insertion order the latest play comes first.
        Collections.reverse(arrayList);
        recentAdapter = new RecentAdapter(getActivity(), arrayList);
        listview_recent.setAdapter(recentAdapter);
        listview_recent.setOnItemClickListener(new RecentItemClickListener());
        return view;
    }

    protected void initView(View view) {
        listview_recent = (ListView) view.findViewById(R.id.listview_recent);

    }
    class RecentItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the reversed arrayList, and that same list goes in the bundle, so
            // index and list match in the player.
            Intent start = new Intent(getActivity(), PlayerActivity.class);
            start.setAction("video_folder");
            start.putExtra("position", position);
            start.putExtra("name", arrayList.get(position).getTitle());
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST", arrayList);
            start.putExtra("BUNDLE", bundle);
            startActivity(start);
        }
    }
}
