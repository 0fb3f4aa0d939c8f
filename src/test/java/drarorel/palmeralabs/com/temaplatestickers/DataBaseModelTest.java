/*
 * Checks how DataBaseModel fills the files table: from the stickers.sql asset, by walking the
 * assets when that asset is absent, and again after a version change.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBaseModelTest {
    /**
     * A file row's uri is the provider base URI followed by the file's asset path.
     */
    private static final String FLAG = BuildConfig.CONTENT_PROVIDER_URI + "stickers/flags/flag_red.png";

    private final Context context = RuntimeEnvironment.getApplication();

    private static int count(SQLiteDatabase db, String where, String... args) {
        // try-with-resources closes the cursor once the count is read.
        try (Cursor cursor = db.query(DataBaseModel.TABLE_FILES, null, where, args, null, null, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void buildsTheFilesTableFromStickersSql() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();

        // stickers.sql yields seven rows; flag_red.png sits in "flags", which in turn sits in
        // "stickers".
        assertEquals(7, count(db, null));
        assertEquals(1, count(db, "uri = ? AND parent = ? AND type = ?", FLAG, "flags", "file"));
        assertEquals(1, count(db, "file_name = ? AND parent = ? AND type = ?", "flags", "stickers", "folder"));
    }

    @Test
    public void walksTheAssetsWhenTheSqlAssetIsMissing() {
        // FILE_DB is static and shared by every test, so the finally block puts the asset name
        // back.
        DataBaseModel.FILE_DB = "missing.sql";
        try {
            SQLiteDatabase db = DataBaseModel.newInstance(context).getReadableDatabase();
            // The walk adds a root folder row with an empty name and the bare base URI.
            assertEquals(1, count(db, "file_name = ? AND uri = ? AND type = ?", "", BuildConfig.CONTENT_PROVIDER_URI, "folder"));
            assertEquals(1, count(db, "uri = ? AND type = ?", FLAG, "file"));
        } finally {
            DataBaseModel.FILE_DB = "stickers.sql";
        }
    }

    @Test
    public void aVersionChangeRebuildsTheTable() {
        SQLiteDatabase db = DataBaseModel.newInstance(context).getWritableDatabase();
        db.delete(DataBaseModel.TABLE_FILES, null, null);
        // Emptying the table and lowering the stored version by one makes the next open see an
        // upgrade, which must bring back all seven rows.
        db.setVersion(BuildConfig.DATABASE_VERSION - 1);
        db.close();

        assertEquals(7, count(DataBaseModel.newInstance(context).getReadableDatabase(), null));
    }
}
