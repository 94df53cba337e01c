/*
 * Adds a fixed pixel margin on every side of each RecyclerView item, so neighbouring items end up
 * twice that margin apart.
 */
package videoplayer.maaxplayer.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the given number of pixels around each item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // There is no check of position, so the first and last items get the same margin as the
        // rest.
        outRect.set(space, space, space, space);
    }
}
