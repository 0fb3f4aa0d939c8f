/*
 * Keeps a process-wide Context, captured in onCreate, together with static values the flavor sets
 * at launch, so code without a Context of its own can read strings and write preferences.
 */
package drarorel.palmeralabs.com.temaplatestickers;

import android.app.Application;
import android.content.Context;
import android.preference.PreferenceManager;

import java.util.ArrayList;

/**
 * The app's Application class. It holds the values the flavor hands over and the sticker sets
 * that the loaders find.
 */
public class PLApplication extends Application {
    public static String in_app_no_ads_sku;
    public static String pk_r_p;

    // Folder names and their URIs, as parallel lists filled by the loaders
    public static ArrayList<String> folders_list = new ArrayList<>();
    public static ArrayList<String> uri_content_list = new ArrayList<>();

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * Returns null until onCreate has run, and getStringPL and save_string then throw, since they
     * read the same field.
     */
    public static Context getAppContext() {
        return context;
    }

    public static String getStringPL(int id) {
        return context.getString(id);
    }

    public static void save_string(String key, String value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
