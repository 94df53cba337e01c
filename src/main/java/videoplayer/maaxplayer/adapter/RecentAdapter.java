/*
 * Reuses VideoListAdapter's rows for the recent list and changes only the second line.
 */
package videoplayer.maaxplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows each recently played video's title, with its duration below.
 */
public class RecentAdapter extends VideoListAdapter {

    public RecentAdapter(Context context, ArrayList<Video> videoList) {
        super(context, videoList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass sets the title and "duration   size"; the second line is then replaced by
        // the duration alone, e.g. "62:05".
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position).getDuration());
        return view;
    }
}
