/*
 * Checks the path from the files table to the sticker lists: AssetsProvider's answer for each URI
 * shape, LoadStickers over this app's rows, and LoadContentStickers over another installed
 * template app. Each test adds a few rows beside the seven from stickers.sql. The loaders return
 * parallel lists under "folder" and "uri", where the name at index i goes with the URI at index i.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import drarorel.palmeralabs.com.temaplatestickers.ContentProvider.AssetsProvider;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StickerDataTest {
    /**
     * Authority given to the second provider that the other-app test registers.
     */
    private static final String OTHER = "palmeralabs.template.com.ContentProvider.AssetsProvider.app_other";

    private final Context context = RuntimeEnvironment.getApplication();

    // Adds a row beside those of stickers.sql, as readAssets would write it
    private void addRow(String name, String type, String parent) {
        ContentValues row = new ContentValues();
        row.put(DataBaseModel.COLUMN_NAME_FILE, name);
        row.put(DataBaseModel.COLUMN_TYPE_FILE, type);
        row.put(DataBaseModel.COLUMN_PARENT, parent);
        DataBaseModel.newInstance(context).getWritableDatabase().insert(DataBaseModel.TABLE_FILES, null, row);
    }

    private List<String> names(String path) {
        List<String> names = new ArrayList<>();
        // The query goes through the ContentResolver, so it reaches the provider for the app's
        // base URI and not the database directly.
        try (Cursor cursor = context.getContentResolver().query(Uri.parse(BuildConfig.CONTENT_PROVIDER_URI + path), null, null, null, null)) {
            while (cursor.moveToNext()) names.add(cursor.getString(cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE)));
        }
        return names;
    }

    @Test
    public void providerAnswersItsFourPathShapes() {
        // The unnamed root folder row is what bare "folders" must leave out, and root.png is the
        // only file whose parent is the root.
        addRow("", "folder", "");
        addRow("root.png", "file", "");

        assertEquals(Arrays.asList("root.png"), names("files"));
        assertEquals(Arrays.asList("flag_blue.png", "flag_red.png"), names("flags/files"));
        assertEquals(Arrays.asList("stickers", "fireworks", "flags"), names("folders"));
        assertEquals(Arrays.asList("fireworks", "flags"), names("stickers/folders"));
    }

    @Test
    public void loadStickersFindsRootFilesStickersFilesAndSets() {
        addRow("root.png", "file", "");
        addRow("star.png", "file", "stickers");

        // loadInBackground is called directly, so the load runs on the test's own thread with no
        // loader manager.
        HashMap<String, ArrayList<String>> result = new LoadStickers(context).loadInBackground();

        // root.png turns the root into a set with URI "files", and star.png turns the "stickers"
        // folder into one, listed under two names that share "stickers/files".
        assertEquals(Arrays.asList("4th of July Stickers", "Stickers", "stickers", "fireworks", "flags"), result.get("folder"));
        assertEquals(Arrays.asList("files", "stickers/files", "stickers/files", "fireworks/files", "flags/files"),
                stripped(result.get("uri"), BuildConfig.CONTENT_PROVIDER_URI));
    }

    @Test
    public void loadContentStickersFindsOtherAppsSetsAndSkipsItsOwn() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.palmeralabs.other_stickers";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.nonLocalizedLabel = "Other Stickers";
        ProviderInfo provider = new ProviderInfo();
        provider.authority = OTHER;
        provider.packageName = other.packageName;
        other.providers = new ProviderInfo[]{provider};
        // Robolectric's package manager now lists the fake app with one provider under OTHER, and
        // the provider built next answers that authority from the same database.
        shadowOf(context.getPackageManager()).installPackage(other);
        Robolectric.buildContentProvider(AssetsProvider.class).create(OTHER);
        addRow("root.png", "file", "");

        HashMap<String, ArrayList<String>> result = new LoadContentStickers(context).loadInBackground();

        // Only the other app's sets come back, all under its authority, with its label naming the
        // root set; this app's own provider is left out although it holds the same rows.
        assertEquals(Arrays.asList("Other Stickers", "fireworks", "flags"), result.get("folder"));
        assertEquals(Arrays.asList("files", "fireworks/files", "flags/files"),
                stripped(result.get("uri"), "content://" + OTHER + "/"));
    }

    /**
     * Strips the base so paths compare without it; a URI with a different base stays whole and
     * shows up in a failure.
     */
    private static List<String> stripped(List<String> uris, String prefix) {
        List<String> paths = new ArrayList<>();
        for (String uri : uris) paths.add(uri.startsWith(prefix) ? uri.substring(prefix.length()) : uri);
        return paths;
    }
}
