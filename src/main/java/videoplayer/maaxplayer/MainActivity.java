/*
 * Hosts a ViewPager whose pages TabsAdapter builds on demand, one fragment per tab title. The page
 * count comes from the length of the tabs string array. getItem maps positions 0 and 1 to the
 * videos and folders fragments and every later position to the recent fragment.
 */
package videoplayer.maaxplayer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import videoplayer.maaxplayer.Fragments.FolderFragment;
import videoplayer.maaxplayer.Fragments.RecentFragments;
import videoplayer.maaxplayer.Fragments.VideosFragment;

/**
 * The launcher: three swipeable tabs, Videos, Folders and Recent.
 */
public class MainActivity extends FragmentActivity {
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
    }

    class TabsAdapter extends FragmentPagerAdapter {
        /**
         * Read when the adapter is created inside onCreate, through the enclosing activity's
         * resources.
         */
        String[] titles = getResources().getStringArray(R.array.tabs);

        TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new VideosFragment();
                case 1:
                    return new FolderFragment();
                default:
                    // Every position from 2 up lands here, so a tabs array longer than three would
                    // show extra Recent pages.
                    return new RecentFragments();
            }
        }

        @Override
        public int getCount() {
            // The page count equals the number of titles, so getPageTitle never indexes past the
            // array.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
