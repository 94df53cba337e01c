/*
 * Shows folders in a plain ListView with the same rows that AdapterFolder puts in a RecyclerView.
 */
package videoplayer.maaxplayer.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * Shows each folder's name and how many videos it holds.
 */
public class FolderListViewAdapter extends ArrayAdapter<FolderItem> {

    public FolderListViewAdapter(Context context, ArrayList<FolderItem> folderList) {
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, folderList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass recycles convertView and fills text1 from the item's toString; bind then
        // overwrites text1 with the name and puts the count in text2.
        View view = super.getView(position, convertView, parent);
        AdapterFolder.bind(view, getItem(position));
        return view;
    }
}
