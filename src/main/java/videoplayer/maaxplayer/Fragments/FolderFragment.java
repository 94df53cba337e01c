/*
 * Groups the device's videos by parent folder and shows one row per folder. onCreateView inflates
 * the layout and looks up the views, then starts LoadVideoAsync. That task reads the video list
 * off the main thread and hands it to getFolders on the main thread, which builds folderList and
 * binds it to the ListView. folderList and videoList are static, so every instance of this
 * fragment shares them.
 */
package videoplayer.maaxplayer.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;

import videoplayer.maaxplayer.ListActivity;
import videoplayer.maaxplayer.R;
import videoplayer.maaxplayer.adapter.AdapterFolder;
import videoplayer.maaxplayer.adapter.FolderItem;
import videoplayer.maaxplayer.adapter.FolderListViewAdapter;
import videoplayer.maaxplayer.adapter.SystemMediaQuery;
import videoplayer.maaxplayer.adapter.Video;
import videoplayer.maaxplayer.utils.SpacesItemDecoration;

public class FolderFragment extends Fragment {
    private final String TAG = getTag();
    public static ArrayList<FolderItem> folderList;
    public static ArrayList<Video> videoList;
    View view;
    RecyclerView rList;
    private AdapterFolder adapter;
    ListView listview_folders;
    FolderListViewAdapter folderListViewAdapter;
    LoadVideoAsync loadVideoAsync;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.folders_fragment,
                container, false);


        initView(view);
        // The list stays empty until the task's result arrives and getFolders sets an adapter.
        loadVideoAsync = new LoadVideoAsync();
        loadVideoAsync.execute();
        listview_folders.setOnItemClickListener(new FolderItemClickListener());
        return view;

    }

    /**
     * With false, a query already running is not interrupted; once cancelled, AsyncTask calls
     * onCancelled instead of onPostExecute, so getFolders is never reached.
     */
    @Override
    public void onDestroyView() {
        // A scan still queued or running must not fill a view that is gone.
        loadVideoAsync.cancel(false);
        super.onDestroyView();
    }

    /**
     * Must run before getFolders or updateUI, which use the views it looks up.
     */
    protected void initView(View view) {
        rList = (RecyclerView) view.findViewById(R.id.rvList);
        listview_folders = (ListView) view.findViewById(R.id.listview_folders);
    }

    /**
     * videoList must be non-null, as the loop iterates it directly. Each video is looked up with a
     * probe FolderItem holding only its parent path, so matching goes through FolderItem.equals. A
     * match appends the video; otherwise a new folder named by getParentFolder is added. Folders
     * keep the order of their first video: videos in A, B, A give folders A then B, with two
     * videos in A.
     */
    protected void getFolders(ArrayList<Video> videoList) {
        this.videoList = videoList;
        folderList = new ArrayList<>();
        for (Video tracks : this.videoList) {
            FolderItem folderItem = new FolderItem();
                /*
                 * check if folder exists in the list
                 * */
            folderItem.setPath(tracks.getParentPath());
            if (folderList.contains(folderItem)) {
                FolderItem currentFolder = folderList.get(folderList.indexOf(folderItem));
                if (currentFolder.videoList == null)
                    currentFolder.videoList = new ArrayList<>();
                currentFolder.videoList.add(tracks);
            } else {
                folderItem = new FolderItem();
                folderItem.setName(tracks.getParentFolder());
                folderItem.setPath(tracks.getParentPath());
                folderItem.videoList = new ArrayList<>();
                folderItem.videoList.add(tracks);
                folderList.add(folderItem);
            }
        }
        // A fresh adapter replaces any earlier one, so a second call rebuilds the list rather than
        // adding to it.
        folderListViewAdapter = new FolderListViewAdapter(getActivity(), folderList);
        listview_folders.setAdapter(folderListViewAdapter);
    }

    private class LoadVideoAsync extends AsyncTask<Void, Void, ArrayList<Video>> {
        // Read on the main thread: off it, the fragment may already be detached.
        Context context = getActivity().getApplicationContext();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Video> doInBackground(Void... params) {


            // Runs on a worker thread; the list is passed unchanged to onPostExecute.
            return SystemMediaQuery.getTrackList(context);
        }

        @Override
        protected void onPostExecute(ArrayList<Video> result) {
            // Runs on the main thread, which getFolders needs because it sets the ListView
            // adapter.
            getFolders(result);
            super.onPostExecute(result);
        }
    }

    /**
     * Same grouping as getFolders, but shown in the RecyclerView as a one-column grid with item
     * spacing.
     */
    private void updateUI(ArrayList<Video> videoList) {
        this.videoList = videoList;
        folderList = new ArrayList<>();
        for (Video tracks : this.videoList) {
            FolderItem folderItem = new FolderItem();
                /*
                 * check if folder exists in the list
                 * */
            folderItem.setPath(tracks.getParentPath());
            if (folderList.contains(folderItem)) {
                FolderItem currentFolder = folderList.get(folderList.indexOf(folderItem));
                if (currentFolder.videoList == null)
                    currentFolder.videoList = new ArrayList<>();
                currentFolder.videoList.add(tracks);
            } else {
                folderItem = new FolderItem();
                folderItem.setName(tracks.getParentFolder());
                folderItem.setPath(tracks.getParentPath());
                folderItem.videoList = new ArrayList<>();
                folderItem.videoList.add(tracks);
                folderList.add(folderItem);
            }
        }
        adapter = new AdapterFolder(getActivity(), folderList);
        rList.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        rList.addItemDecoration(new SpacesItemDecoration(5));
        rList.setAdapter(adapter);
    }
     class FolderItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Only the clicked row index goes in the intent; no folder path or video list is
            // attached.
            Intent start = new Intent(getActivity(),ListActivity.class);
            start.putExtra("position",position);
            startActivity(start);

        }
    }
     }
