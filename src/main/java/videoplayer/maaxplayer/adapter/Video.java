/*
 * A plain value object for one video. It is Serializable, so whole lists can travel between
 * activities inside a Bundle, and its parent helpers derive the folder path and name from the file
 * path.
 */
package videoplayer.maaxplayer.adapter;

import java.io.File;
import java.io.Serializable;

/**
 * One video of the media store: its title, file path, mm:ss duration and size text.
 */
public class Video implements Serializable {
    String title;
    String path;
    String duration;
    String size;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    /**
     * The folder that holds the file, e.g. "/sdcard/Movies" for "/sdcard/Movies/a.mp4".
     */
    public String getParentPath() {
        // File.getParent gives null when the path holds no separator, e.g. "a.mp4"; a null path
        // throws NullPointerException.
        return new File(path).getParent();
    }

    /**
     * The name of the folder that holds the file, e.g. "Movies".
     */
    public String getParentFolder() {
        // If getParentPath returns null, constructing the File throws NullPointerException.
        return new File(getParentPath()).getName();
    }
}
