/*
 * Builds a single ListView in code and fills it from two loaders that run together: one for this
 * app's own sets and one for sets that other template apps expose. Both report to this activity,
 * and each result appends its "folder" names, so the order on screen follows the order in which
 * the loaders finish.
 */
package drarorel.palmeralabs.com.temaplatestickers.View;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.loader.content.Loader;

import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadContentStickers;
import drarorel.palmeralabs.com.temaplatestickers.View.Loaders.LoadStickers;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The sticker screen: lists the sets that this app and other installed template apps expose.
 */
public class StickerActivity extends Activity implements Loader.OnLoadCompleteListener<HashMap<String, ArrayList<String>>> {
    private ArrayAdapter<String> adapter;
    private LoadStickers loadStickers;
    private LoadContentStickers loadContentStickers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        setContentView(list);

        // The loaders don't override onStartLoading, so forceLoad() is what sets them going.
        loadStickers = new LoadStickers(this);
        // Listener ids 0 and 1 tell the loaders apart, and registering before forceLoad gives the
        // result a listener to reach.
        loadStickers.registerListener(0, this);
        loadStickers.forceLoad();
        loadContentStickers = new LoadContentStickers(this);
        loadContentStickers.registerListener(1, this);
        loadContentStickers.forceLoad();
    }

    @Override
    public void onLoadComplete(Loader<HashMap<String, ArrayList<String>>> loader, HashMap<String, ArrayList<String>> data) {
        adapter.addAll(data.get("folder"));
    }

    @Override
    protected void onDestroy() {
        // Resetting stops and releases both loaders, so no result reaches the adapter after the
        // activity is gone.
        loadStickers.reset();
        loadContentStickers.reset();
        super.onDestroy();
    }
}
