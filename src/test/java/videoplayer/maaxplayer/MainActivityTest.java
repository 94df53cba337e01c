/*
 * Drives the app end to end under Robolectric. A ContentProvider registered for the "media"
 * authority answers media queries with one row per entry of paths, AsyncTasks run inline, and
 * storage permissions are granted before each test. Helpers start the activity, find a fragment's
 * ListView, render a row's text and click rows to capture the intent they start. The three sample
 * paths make two folders, Movies with a and c and Clips with b, which the folder and recent tests
 * rely on.
 */
package videoplayer.maaxplayer;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import videoplayer.maaxplayer.Database.DatabaseHelper;
import videoplayer.maaxplayer.Fragments.FolderFragment;
import videoplayer.maaxplayer.Fragments.RecentFragments;
import videoplayer.maaxplayer.Fragments.VideosFragment;
import videoplayer.maaxplayer.adapter.Video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts MainActivity as the launcher does, and uses each tab.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both storage permissions, granted in setUp and denied by the test that leaves a request
     * open.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /** The videos of the device's media store; null makes the query give no cursor. */
    static String[] paths;

    /** Answers the media store's query with a row for each of {@link #paths}. */
    public static class MediaStore extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (paths == null)
                return null;
            MatrixCursor cursor = new MatrixCursor(projection);
            // Values go in projection column order, so the query must ask for path, title,
            // duration and size in that order; 3725000 ms is 3725 s, shown as "62:05", and 5242880
            // bytes is 5 × 1048576, shown as "5.00 MB".
            for (String path : paths)
                cursor.addRow(new Object[]{path, Uri.parse(path).getLastPathSegment(), 3725000, 5242880L});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    ShadowApplication application;
    MainActivity activity;

    @Before
    public void setUp() {
        // Reset before each test because the field is static and one test sets it to null.
        paths = new String[]{"/sdcard/Movies/a.mp4", "/sdcard/Clips/b.mp4", "/sdcard/Movies/c.mp4"};
        application = shadowOf(RuntimeEnvironment.getApplication());
        application.grantPermissions(PERMISSIONS);
        // Registers the provider under the "media" authority so the content resolver's media
        // queries reach it.
        ShadowContentResolver.registerProviderInternal("media", Robolectric.setupContentProvider(MediaStore.class));
        // Runs AsyncTask work at once on the calling thread, so the loaded lists exist as soon as
        // the activity is set up.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    MainActivity start() {
        // setup drives the activity through create, start, resume and visible; idling then runs
        // whatever it posted to the main looper.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    ListView list(Class<? extends Fragment> type, int id) {
        // Idles first so fragment transactions and posted work finish before the fragments are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments())
            if (type.isInstance(fragment))
                return (ListView) fragment.getView().findViewById(id);
        // Reached when no fragment of that type is added yet, e.g. Recent before its page is
        // selected.
        throw new AssertionError(type + " not shown");
    }

    static String text(ListView list, int position, int line) {
        // Builds a fresh row with a null convertView, so it works for rows that are not laid out
        // on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(line)).getText().toString();
    }

    Intent click(ListView list, int position) {
        // Calls the list's click listener directly with a null view; getNextStartedActivity then
        // returns and consumes the intent the click started, or null if none.
        list.performItemClick(null, position, 0);
        return application.getNextStartedActivity();
    }

    static ArrayList<Video> shownList(Intent intent) {
        return (ArrayList<Video>) intent.getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
    }

    @Test
    public void startShowsThreeTabs() {
        ViewPager pager = (ViewPager) start().findViewById(R.id.viewpager);
        assertEquals("Videos", pager.getAdapter().getPageTitle(0));
        assertEquals("Folders", pager.getAdapter().getPageTitle(1));
        assertEquals("Recent", pager.getAdapter().getPageTitle(2));
        // Videos and Folders exist without swiping because ViewPager keeps one page on each side
        // of the current one; Recent needs its page selected first.
        list(VideosFragment.class, R.id.listview_video);
        list(FolderFragment.class, R.id.listview_folders);
        pager.setCurrentItem(2);
        list(RecentFragments.class, R.id.listview_recent);
    }

    @Test
    public void grantedPermissionsAreToasted() {
        start();
        assertEquals("All permissions are granted!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondRequestWhileOneIsOngoingIsAnError() {
        // With permissions denied, the first start leaves a request pending, so the second start's
        // request must end in the error toast.
        application.denyPermissions(PERMISSIONS);
        start();
        try {
            start();
            assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
        } finally {
            // Runs even when the assertion fails, so the DexterActivity lifecycle always completes
            // before the next test.
            Robolectric.buildActivity(DexterActivity.class).setup().destroy();
        }
    }

    @Test
    public void videosTabListsTitleDurationAndSize() {
        start();
        ListView videos = list(VideosFragment.class, R.id.listview_video);
        assertEquals(3, videos.getCount());
        assertEquals("a.mp4", text(videos, 0, android.R.id.text1));
        String detail = text(videos, 0, android.R.id.text2);
        assertTrue(detail, detail.contains("62:05") && detail.contains("5.00 MB"));
    }

    @Test
    public void clickRecordsVideoOnceAtTheEndAndStartsPlayer() {
        start();
        ListView videos = list(VideosFragment.class, R.id.listview_video);
        // Clicking a, then b, then a again must leave two rows, b then a: the repeat is stored
        // once and moves to the end of the oldest-first list.
        click(videos, 0);
        click(videos, 1);
        Intent intent = click(videos, 0);
        ArrayList<Video> recent = new DatabaseHelper(activity).getAllRecent();
        assertEquals(2, recent.size());
        assertEquals("/sdcard/Clips/b.mp4", recent.get(0).getPath());
        assertEquals("/sdcard/Movies/a.mp4", recent.get(1).getPath());
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a.mp4", intent.getStringExtra("name"));
        assertEquals(3, shownList(intent).size());
    }

    @Test
    public void playerPlaysTheClickedVideo() {
        start();
        Intent intent = click(list(VideosFragment.class, R.id.listview_video), 1);
        // Feeds the captured intent to PlayerActivity, so it reads the same extras a real start
        // would.
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        VideoView videoView = (VideoView) player.findViewById(R.id.video_view);
        assertEquals("/sdcard/Clips/b.mp4", shadowOf(videoView).getVideoPath());
        assertEquals("b.mp4", player.getTitle().toString());
    }

    @Test
    public void foldersTabGroupsVideosByFolder() {
        start();
        ListView folders = list(FolderFragment.class, R.id.listview_folders);
        // Three paths make two folders: Movies, holding a and c, comes first and Clips, holding b,
        // second.
        assertEquals(2, folders.getCount());
        assertEquals("Movies", text(folders, 0, android.R.id.text1));
        assertEquals("2 videos", text(folders, 0, android.R.id.text2));
        assertEquals("Clips", text(folders, 1, android.R.id.text1));
        assertEquals("1 video", text(folders, 1, android.R.id.text2));
    }

    @Test
    public void openedFolderListsItsVideosAndPlaysOne() {
        start();
        Intent intent = click(list(FolderFragment.class, R.id.listview_folders), 0);
        assertEquals(ListActivity.class.getName(), intent.getComponent().getClassName());
        ListActivity folder = Robolectric.buildActivity(ListActivity.class, intent).setup().get();
        ListView videos = (ListView) folder.findViewById(R.id.listview_video);
        assertEquals(2, videos.getCount());
        // Index 1 within Movies is c.mp4, so positions index the folder's own list rather than the
        // full media list.
        intent = click(videos, 1);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("/sdcard/Movies/c.mp4", shownList(intent).get(1).getPath());
    }

    @Test
    public void recentTabShowsNewestFirstAndPlaysIt() {
        start();
        ListView videos = list(VideosFragment.class, R.id.listview_video);
        // Both clicks are stored before the Recent page is selected, so its fragment is created
        // only afterwards.
        click(videos, 0);
        click(videos, 1);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        ListView recent = list(RecentFragments.class, R.id.listview_recent);
        assertEquals(2, recent.getCount());
        // Storage holds a then b, yet b is shown first, so the Recent tab puts the newest click on
        // top.
        assertEquals("b.mp4", text(recent, 0, android.R.id.text1));
        assertEquals("62:05", text(recent, 0, android.R.id.text2));
        Intent intent = click(recent, 0);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The intent's position must point into the sent list at the clicked video, b.mp4.
        assertEquals("/sdcard/Clips/b.mp4", shownList(intent).get(intent.getIntExtra("position", -1)).getPath());
    }

    @Test
    public void noCursorLeavesBothListsEmpty() {
        // The provider then returns no cursor, and both the videos list and the folders list must
        // come out empty rather than fail.
        paths = null;
        start();
        assertEquals(0, list(VideosFragment.class, R.id.listview_video).getCount());
        assertEquals(0, list(FolderFragment.class, R.id.listview_folders).getCount());
    }
}
