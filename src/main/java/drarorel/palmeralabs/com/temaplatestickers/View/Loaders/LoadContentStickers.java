/*
 * Background loader that finds sticker content served by other installed apps built on the same
 * template. It scans every installed package's providers. It keeps those whose authority contains
 * the shared AssetsProvider prefix but not this app's own authority. It probes each kept provider
 * with three queries and records a display label and a files URI for each source that has rows.
 * The two parallel lists, where index i of one matches index i of the other, are appended to
 * PLApplication's shared lists and returned under "folder" and "uri".
 */
package drarorel.palmeralabs.com.temaplatestickers.View.Loaders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

import drarorel.palmeralabs.com.temaplatestickers.BuildConfig;
import drarorel.palmeralabs.com.temaplatestickers.Model.DataBaseModel;
import drarorel.palmeralabs.com.temaplatestickers.PLApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoadContentStickers extends AsyncTaskLoader<HashMap<String, ArrayList<String>>> {
    Context mContext;
    private ArrayList<String> folders;
    private ArrayList<String> uris;
    private HashMap<String, ArrayList<String>> result;

    public LoadContentStickers(Context context) {
        super(context);
        folders = new ArrayList<>();
        uris = new ArrayList<>();
        result = new HashMap<>();
        mContext = context;
    }

    @Override
    public HashMap<String, ArrayList<String>> loadInBackground() {
        // Lists filled by an earlier load on this instance are returned as they are, so the scan
        // and the appends run once per instance. A scan that found nothing is repeated on the next
        // load.
        if (folders.size() > 0) {
            return result;
        }

        getContentProviders();

        PLApplication.folders_list.addAll(folders);
        PLApplication.uri_content_list.addAll(uris);

        result.put("folder", folders);
        result.put("uri", uris);
        return result;
    }

    @Override
    protected void onReset() {
        super.onReset();
        // Stops any pending load after the base reset.
        onStopLoading();
    }

    // Collects sticker content from the asset providers of other installed apps
    public void getContentProviders() {
        try {
            try {
                PackageManager pm = PLApplication.getAppContext().getPackageManager();
                List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_PROVIDERS);
                // GET_PROVIDERS fills pack.providers, which stays null for a package that declares
                // no providers.
                for (PackageInfo pack : packages) {
                    ProviderInfo[] providers = pack.providers;
                    if (providers != null) {
                        for (ProviderInfo provider : providers) {
                            if (provider.authority != null && provider.authority.contains("palmeralabs.template.com.ContentProvider.AssetsProvider")&& !provider.authority.contains(BuildConfig.CONTENT_PROVIDER_URI.substring(10, (BuildConfig.CONTENT_PROVIDER_URI.length() - 1)))) {
                                // A root files table that has rows is listed under the owning
                                // app's label.
                                String clave = "content://" + provider.authority + "/files";
                                Cursor cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(clave), null, null, null, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    uris.add(clave);
                                    folders.add(pm.getApplicationLabel(pack.applicationInfo).toString());

                                }

                                if (cursor != null) cursor.close();
                                // A stickers/files table is checked the same way, so one app can
                                // add its label twice with different URIs.
                                clave = "content://" + provider.authority + "/stickers" + "/files";
                                cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(clave), null, null, null, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    uris.add(clave);
                                    folders.add(pm.getApplicationLabel(pack.applicationInfo).toString());
                                }

                                if (cursor != null) cursor.close();
                                // Each row of stickers/folders names a folder. Its URI is built as
                                // authority/<name>/files and added without querying it.
                                clave = "content://" + provider.authority + "/stickers" + "/folders";
                                cursor = PLApplication.getAppContext().getContentResolver().query(Uri.parse(clave), null, null, null, null);
                                if (cursor != null && cursor.getCount() > 0) {
                                    int col_index = cursor.getColumnIndex(DataBaseModel.COLUMN_NAME_FILE);
                                    while (cursor.moveToNext()) {
                                        String folder_text = cursor.getString(col_index);
                                        uris.add("content://" + provider.authority + "/" + folder_text + "/files");
                                        folders.add(folder_text);
                                    }
                                }
                                if (cursor != null) cursor.close();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception ends the whole scan, and entries collected before it stay in the
                // lists. Errors that are not exceptions are swallowed by the outer catch.
                System.out.println("EXCEPTIO LEYENDO PAQUETES");
            }
        } catch (Throwable e) {
        }
        // Printed whether or not the scan failed.
        System.out.println("FINLY LEYENDO PAQUETES");

    }


}
