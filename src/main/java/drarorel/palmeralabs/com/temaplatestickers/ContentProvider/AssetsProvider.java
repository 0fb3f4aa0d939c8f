/*
 * Answers queries over DataBaseModel's files table and picks the rows from the URI path alone. The
 * last segment chooses folder rows or file rows, and the segment before it, if there is one, names
 * the parent. The database helper is built once in onCreate and every query reads through it.
 * Projection and sort order pass straight through, while selection and its arguments are ignored.
 */
package drarorel.palmeralabs.com.temaplatestickers.ContentProvider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import java.util.List;

/**
 * Serves the files table to this app and to other template apps. Paths: "files" and "folders"
 * at the root, "p/files" and "p/folders" for the rows whose parent is p.
 */
public class AssetsProvider extends ContentProvider {
    private DataBaseModel dataBaseModel;

    @Override
    public boolean onCreate() {
        dataBaseModel = DataBaseModel.newInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> segments = uri.getPathSegments();
        // With one segment the parent is empty, which matches the root rows; "stickers/folders"
        // gives parent "stickers".
        String parent = segments.size() > 1 ? segments.get(segments.size() - 2) : "";
        // Any last segment other than "folders" is read as a file listing.
        boolean folders = segments.get(segments.size() - 1).equals("folders");
        String type = (folders ? DataBaseModel.TYPE_FILE.FOLDER : DataBaseModel.TYPE_FILE.FILE).getValue();
        // "folders" alone lists every named folder; every other path is filtered by its parent.
        String where = folders && segments.size() == 1
                ? DataBaseModel.COLUMN_NAME_FILE + " != ?" : DataBaseModel.COLUMN_PARENT + " = ?";
        // One argument array serves both forms of where: for bare "folders" the empty parent value
        // drops the unnamed root folder instead of filtering by parent.
        return dataBaseModel.getReadableDatabase().query(DataBaseModel.TABLE_FILES, projection,
                DataBaseModel.COLUMN_TYPE_FILE + " = ? AND " + where, new String[]{type, parent}, null, null, sortOrder);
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
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
