/*
 * Builds the SQLite index of sticker assets that CONTENT_PROVIDER_URI addresses point into. The
 * helper opens "stickers.db" at BuildConfig.DATABASE_VERSION. On creation or a version change it
 * rebuilds the single files table. It fills the table by running the statements in the
 * stickers.sql asset or, when that asset cannot be opened, by walking the assets tree. Each row
 * holds a name, the name of its parent folder, a folder or file type and a content URI.
 */
package drarorel.palmeralabs.com.temaplatestickers.Model;

import android.content.Context;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;

import java.io.IOException;
import java.io.InputStream;

public class DataBaseModel extends SQLiteOpenHelper {
    private static String DATABASE_NAME = "stickers.db";

    private final String DROP_TABLE_FILES = "DROP TABLE IF EXISTS \"files\";";
    private final String CREATE_TABLE_FILES = "CREATE TABLE `files` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT,`file_name` TEXT,`type` TEXT,`parent` TEXT,`uri` TEXT);";

    public static final String TABLE_FILES = "files";
    public static final String COLUMN_ID_ROW = "_id";
    public static final String COLUMN_NAME_FILE = "file_name";
    public static final String COLUMN_TYPE_FILE = "type";
    public static final String COLUMN_PARENT = "parent";
    public static final String COLUMN_URI = "uri";

    public static String FILE_DB = "stickers.sql";

    private Context context;

    /**
     * Values written to the type column. A constructor argument other than 0 or 1 would leave
     * value empty.
     */
    public enum TYPE_FILE {

        FOLDER(0), FILE(1);
        String value = "";

        TYPE_FILE(int value) {
            switch (value) {
                case 0:
                    this.value = "folder";
                    break;
                case 1:
                    this.value = "file";
                    break;
            }
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The constructor is private, so instances come from newInstance. The context is kept so
     * assets can be read in onCreate.
     */
    private DataBaseModel(Context context) {
        super(context, DATABASE_NAME, null, BuildConfig.DATABASE_VERSION);
        this.context = context;
    }

    public static DataBaseModel newInstance(Context context) {
        return new DataBaseModel(context);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // Dropping the table first lets onUpgrade reuse this method to rebuild it from nothing,
        // which discards the old rows.
        db.execSQL(DROP_TABLE_FILES);
        db.execSQL(CREATE_TABLE_FILES);
        // Null means stickers.sql could not be opened. When it can be opened, readSQLFile reads
        // the file a second time.
        if (loadDataFromAsset(FILE_DB) != null) {
            Log.d("INIT DB", "init");
            readSQLFile(db);

        } else {
            readAssets("", "", db);

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion)
            onCreate(db);
    }


    // Walks the assets tree recursively, inserting a row for each folder and file
    private void readAssets(String path, String name, SQLiteDatabase db) {
        Resources resources = context.getResources();
        try {
            String[] files_folders = resources.getAssets().list(path);
            // Example: path "stickers/cats" gives new_path "stickers/cats/". The split drops the
            // trailing empty piece, giving ["stickers","cats"], so parent is "stickers". At the
            // root, parts is [""] and parent stays empty.
            String new_path = path.length() > 0 ? path + "/" : path;
            String[] parts = new_path.split("/");
            String parent = parts.length > 1 ? parts[parts.length - 2] : "";
            // A folder's own row goes in before its children. The root row has an empty name and
            // the bare provider URI.
            db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                    new Object[]{name, parent, BuildConfig.CONTENT_PROVIDER_URI + new_path, TYPE_FILE.FOLDER.getValue()});

            for (String file_folder : files_folders) {
                String new_url = new_path.length() == 0 ? file_folder : new_path + file_folder;
                // An entry that lists children is treated as a folder and handled by recursion. An
                // empty directory lists nothing, so it is stored as a file whose parent is this
                // folder's name.
                if (resources.getAssets().list(new_url).length > 0) {
                    readAssets(new_url, file_folder, db);
                } else {
                    db.execSQL("INSERT INTO " + TABLE_FILES + "( file_name,parent,uri,type) values(?, ?, ?, ? );",
                            new Object[]{file_folder, name, BuildConfig.CONTENT_PROVIDER_URI + new_path + file_folder, TYPE_FILE.FILE.getValue()});
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void readSQLFile(SQLiteDatabase db) {

        String query = loadDataFromAsset(FILE_DB);
        if (query == null) return;
        // Splitting on every ";" also cuts a statement whose text contains a semicolon. A piece
        // that fails is logged and skipped, and the remaining pieces still run.
        String[] queries = query.split(";");
        for (String query_ : queries) {
            Log.d("INIT DB", query_);
            try {
                db.execSQL(query_);
            } catch (Exception e) {
                Log.d("queryDB", query + " Exception ->  Type: " + e.toString());
            }
        }

    }

    public String loadDataFromAsset(String fileName) {
        try {
            InputStream is = context.getAssets().open(fileName);

            // The whole asset is read in one read() call sized by available(), then decoded with
            // the platform default charset.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            return new String(buffer);

        } catch (IOException e) {
            return null;
        }

    }

}
