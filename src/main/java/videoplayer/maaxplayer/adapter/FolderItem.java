/*
 * Holds one folder's display name, its path and the public list of videos found in it. Equality
 * and hash codes use the path only, so two items for the same folder match in sets and maps
 * whatever their names or lists hold.
 */
package videoplayer.maaxplayer.adapter;

import java.util.ArrayList;

/**
 * A folder and the videos in it. Two items are equal when their paths are equal.
 */
public class FolderItem {
    String name;
    String path;
    public ArrayList<Video> videoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        // A null path makes this throw NullPointerException, and hashCode does the same.
        return o instanceof FolderItem && path.equals(((FolderItem) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
