/*
 * Fills the platform two-line list item for each video, and RecentAdapter builds on it.
 */
package videoplayer.maaxplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each video's title, with its duration and size below.
 */
public class VideoListAdapter extends ArrayAdapter<Video> {

    public VideoListAdapter(Context context, ArrayList<Video> videoList) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, videoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass handles convertView reuse and first sets text1 from toString, which is
        // then overwritten with the title.
        View view = super.getView(position, convertView, parent);
        // The second line joins duration and size with three spaces, e.g. "62:05   5.00 MB"; a
        // null field shows as "null".
        Video video = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(video.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(video.getDuration() + "   " + video.getSize());
        return view;
    }
}
