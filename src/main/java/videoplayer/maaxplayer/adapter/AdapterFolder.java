/*
 * Feeds folder rows to a RecyclerView using the platform two-line list item, with the folder name
 * on the first line and a pluralized video count on the second. The static bind method does all
 * the filling, and FolderListViewAdapter reuses it, so both lists show folders the same way.
 */
package videoplayer.maaxplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import videoplayer.maaxplayer.R;

/**
 * Shows each folder's name and how many videos it holds, in a RecyclerView.
 */
public class AdapterFolder extends RecyclerView.Adapter<AdapterFolder.FolderHolder> {
    Context context;
    ArrayList<FolderItem> folderList;

    public AdapterFolder(Context context, ArrayList<FolderItem> folderList) {
        this.context = context;
        this.folderList = folderList;
    }

    /**
     * Looks both text views up on every call, because FolderHolder keeps no view references.
     */
    static void bind(View view, FolderItem folderItem) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(folderItem.getName());
        // The count is passed twice: once to pick the plural form and once as the format argument,
        // so 1 gives "1 video" and 2 gives "2 videos".
        int count = folderItem.videoList.size();
        ((TextView) view.findViewById(android.R.id.text2))
                .setText(view.getResources().getQuantityString(R.plurals.videos, count, count));
    }

    @Override
    public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // still passed so the row gets matching layout params.
        return new FolderHolder(LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_2, parent, false));
    }

    @Override
    public void onBindViewHolder(FolderHolder holder, int position) {
        bind(holder.itemView, folderList.get(position));
    }

    @Override
    public int getItemCount() {
        return folderList.size();
    }

    static class FolderHolder extends RecyclerView.ViewHolder {
        FolderHolder(View itemView) {
            super(itemView);
        }
    }
}
