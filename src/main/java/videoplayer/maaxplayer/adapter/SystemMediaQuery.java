/*
 * Gets the media store's videos without a visible VideosFragment, by building a subclass instance
 * only to run its loading code.
 */
package videoplayer.maaxplayer.adapter;

import android.content.Context;

import java.util.ArrayList;

import videoplayer.maaxplayer.Fragments.VideosFragment;

/**
 * Reads the device's videos with the same media-store query that VideosFragment runs.
 */
public class SystemMediaQuery {

    /**
     * Every video of the media store; an empty list when the query gives no cursor.
     */
    public static ArrayList<Video> getTrackList(Context context) {
        // Each call runs a fresh query on a new instance and returns the list field that
        // loadVideos filled.
        return new Query(context).arrayList_video;
    }

    /**
     * Runs VideosFragment's own query without showing the fragment.
     */
    static class Query extends VideosFragment {
        Query(Context context) {
            loadVideos(context);
        }
    }
}
