/*
 * Lists every video the MediaStore reports on external storage and plays the tapped one.
 * onCreateView asks Dexter for storage permissions, then queries MediaStore synchronously on the
 * main thread into arrayList_video, turning size into megabytes and duration into minutes:seconds,
 * and binds the list to the ListView. The query runs right after check returns, without waiting
 * for the permission listener. A tap records the video in the recent table and starts
 * PlayerActivity with the whole list and the tapped index.
 */
package videoplayer.maaxplayer.Fragments;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import videoplayer.maaxplayer.Database.DatabaseHelper;
import videoplayer.maaxplayer.PlayerActivity;
import videoplayer.maaxplayer.R;
import videoplayer.maaxplayer.adapter.Video;
import videoplayer.maaxplayer.adapter.VideoListAdapter;

public class VideosFragment extends Fragment {
    private final String TAG = getTag();
    View view;
    String video_name;
    ListView listview_video;
    VideoListAdapter videoListAdapter;
    public ArrayList<Video> arrayList_video = new ArrayList<>();

    DatabaseHelper db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.videos_fragment,
                container, false);
        requestStoragePermission();
        // Fills arrayList_video before the adapter below is built over it.
        loadVideos(getActivity());
        initView(view);
        db = new DatabaseHelper(getActivity());
        videoListAdapter = new VideoListAdapter(getActivity(), arrayList_video);
        listview_video.setAdapter(videoListAdapter);
        listview_video.setOnItemClickListener(new VideoItemClickListener());
        return view;
    }

    class VideoItemClickListener implements AdapterView.OnItemClickListener {


        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Records the click in the recent table. If the path is already there, deleteRecent
            // runs before the row is added again, so a replayed video is re-added at the end
            // rather than stored twice.
            ArrayList<Video> arrayList_recent = db.getAllRecent();
            boolean contains = false;
            String exists_path, list_path, name;

            exists_path = arrayList_video.get(position).getPath();
            name = arrayList_video.get(position).getTitle();
            // Exact path string match, so a different path to the same file counts as a new entry.
            for (int i = 0; i < arrayList_recent.size(); i++) {
                list_path = arrayList_recent.get(i).getPath();
                if (exists_path.equals(list_path)) {
                    contains = true;
                    break;
                }
            }
            if (contains) {
                db.deleteRecent(exists_path);
                db.addRecent(arrayList_video.get(position).getPath(),
                        arrayList_video.get(position).getTitle(), arrayList_video.get(position).getDuration());

            }
            if (!contains) {
                db.addRecent(arrayList_video.get(position).getPath(),
                        arrayList_video.get(position).getTitle(), arrayList_video.get(position).getDuration());

            }

            // position indexes arrayList_video, the same list put in the bundle; Video must be
            // serializable for the bundle to be written.
            Intent start = new Intent(getActivity(), PlayerActivity.class);
            start.setAction("video_folder");
            start.putExtra("position", position);
            start.putExtra("name", name);
            Bundle bundle = new Bundle();
            bundle.putSerializable("ARRAYLIST", arrayList_video);
            start.putExtra("BUNDLE", bundle);
            startActivity(start);
        }
    }

    protected void initView(View view) {
        listview_video = (ListView) view.findViewById(R.id.listview_video);

    }

    protected void loadVideos(Context context) {

        ContentResolver contentResolver = context.getContentResolver();
        String[] projection = {
                MediaStore.Video.VideoColumns.DATA,
                MediaStore.Video.VideoColumns.DISPLAY_NAME,
                MediaStore.Video.VideoColumns.DURATION,
                MediaStore.Video.VideoColumns.SIZE};
        // Null selection and sort order return every row of the video table in the provider's
        // default order.
        String selection = null;
        String[] selectionArgs = null;


        Cursor videoCursor = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                selection, selectionArgs, null);

        // A null cursor leaves arrayList_video as it was; otherwise it is cleared first so
        // repeated calls do not append duplicates.
        if (videoCursor != null) {
            arrayList_video.clear();
            videoCursor.getCount();
            while (videoCursor.moveToNext()) {

                Video model_video = new Video();
                // Index 0 is DATA, the first column of the projection, which holds the file path.
                int data = 0;
                String path = videoCursor.getString(data);
                video_name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));

                int duration = videoCursor.getInt(videoCursor.getColumnIndex(MediaStore.Video.Media.DURATION));

                // The byte count is divided by 1024 in long arithmetic before becoming a float, so
                // the remainder is dropped: 5,243,392 bytes gives 5120 KB, then 5.00 MB.
                float size = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media.SIZE)) / 1024;
                float mb = size / 1024;
                DecimalFormat decimalFormat = new DecimalFormat("0.00");

                String MB = decimalFormat.format(mb);
                Log.d("VIDEO", MB);
                // Minutes are total minutes, not split into hours: 125,000 ms gives 2 minutes and
                // 125 − 120 = 5 seconds, "02:05", and 6,000,000 ms gives "100:00".
                String time_duration = String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(duration),
                        TimeUnit.MILLISECONDS.toSeconds(duration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
                );
                model_video.setTitle(video_name);
                model_video.setDuration(time_duration);
                model_video.setPath(path);
                model_video.setSize(MB + " MB");
                arrayList_video.add(model_video);
            }
            videoCursor.close();


        }
    }

    private void requestStoragePermission() {
        Dexter.withActivity(getActivity())
                .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(new PermissionsListener())
                .withErrorListener(new PermissionErrorListener())
                .onSameThread()
                .check();
    }

    class PermissionsListener implements MultiplePermissionsListener {

        @Override
        public void onPermissionsChecked(MultiplePermissionsReport report) {
            // Only the all-granted case gives feedback; a denial shows no message here.
            if (report.areAllPermissionsGranted()) {
                Toast.makeText(getActivity(), "All permissions are granted!", Toast.LENGTH_SHORT).show();
            }
            report.isAnyPermissionPermanentlyDenied();
        }

        @Override
        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
            // Goes straight on to the system dialog without showing any rationale.
            token.continuePermissionRequest();
        }
    }

    class PermissionErrorListener implements PermissionRequestErrorListener {

        @Override
        public void onError(DexterError error) {
            // A Dexter error only produces a toast; onCreateView still loads videos either way.
            Toast.makeText(getActivity(), "Error occurred! ", Toast.LENGTH_SHORT).show();
        }
    }
}
