/*
 * Background loader that lists the sticker sources served by this app's own content provider.
 * load_folders probes URIs under CONTENT_PROVIDER_URI. For each one that has rows, it adds a
 * display label and a files URI to two parallel lists. loadInBackground appends these lists to
 * PLApplication's shared lists and returns them under "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LoadStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    Context mContext;

    private ArrayList<String> folders_list;
    private ArrayList<String> uri_content_list;

    private HashMap<String, ArrayList<String>> map;

    public LoadStickers(Context context) {
        super(context);
        folders_list = new ArrayList<>();
        uri_content_list = new ArrayList<>();
        map = new HashMap<>();
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // A repeat load on the same instance returns the cached map without querying or appending
        // again.
        if (folders_list.size() > 0) {
            return map;
        }
        load_folders();

        PLApplication.folders_list.addAll(folders_list);
        PLApplication.uri_content_list.addAll(uri_content_list);

        map.put("folder", folders_list);
        map.put("uri", uri_content_list);
        return map;
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
    }

    public void load_folders() {
        System.out.println("BuildConfig.CONTENT_PROVIDER_URI________________________-" + BuildConfig.CONTENT_PROVIDER_URI);

        ContentResolver contentResolver = PLApplication.getAppContext().getContentResolver();
        Cursor cursor;
        String _uri = BuildConfig.CONTENT_PROVIDER_URI + "files";

        cursor = contentResolver.query(Uri.parse(_uri), null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {

            // The root files table is labelled with the app name, and the stickers/files table
            // with gccl_app_name. Each is added only when it has rows.
            folders_list.add(PLApplication.getStringPL(R.string.app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "files");
        }

        if (cursor != null) cursor.close();
        _uri = BuildConfig.CONTENT_PROVIDER_URI + "stickers/files";
        cursor = contentResolver.query(Uri.parse(_uri), null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            folders_list.add(PLApplication.getStringPL(R.string.gccl_app_name));
            uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + "stickers/files");
        }


        if (cursor != null) cursor.close();
        _uri = BuildConfig.CONTENT_PROVIDER_URI + "folders";
        cursor = contentResolver.query(Uri.parse(_uri), null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            // Each row of the folders table holds a folder name. For example, "cats" gives
            // CONTENT_PROVIDER_URI + "cats/files", which is queried and added only if it returns
            // rows.
            int col_index = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
            // The count check guarantees at least one row, so the do-while reads the first row
            // before advancing.
            cursor.moveToFirst();
            do {
                String folder_text = cursor.getString(col_index);
                Cursor cursor_files = contentResolver.query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + folder_text + "/files"), null, null, null, null);
                if (cursor_files != null && cursor_files.getCount() > 0) {
                    folders_list.add(folder_text);
                    uri_content_list.add(BuildConfig.CONTENT_PROVIDER_URI + folder_text + "/files");
                }
                if (cursor_files != null) cursor_files.close();
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
    }
}
