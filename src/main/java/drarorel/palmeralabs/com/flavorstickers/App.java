/*
 * Entry activity that hands this flavor's build values to the shared sticker module and then opens
 * StickerActivity.
 */
package drarorel.palmeralabs.com.flavorstickers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import drarorel.palmeralabs.com.temaplatestickers.PLApplication;
import drarorel.palmeralabs.com.temaplatestickers.View.StickerActivity;

public class App extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);

        //NO ADS PURCHASE PRODUCT ID (GooglePlay)
        PLApplication.in_app_no_ads_sku = BuildConfig.in_app_no_ads_sku;

        //KEY_CODE FROM GOOGLEPLAY
        PLApplication.pk_r_p = BuildConfig.pk_r_p;

        // The static fields set above exist only in memory, so save_string also receives both
        // values under the same key names.
        PLApplication.save_string("in_app_no_ads_sku", BuildConfig.in_app_no_ads_sku);
        PLApplication.save_string("pk_r_p", BuildConfig.pk_r_p);

        Intent intentApp = new Intent(this, StickerActivity.class);
        startActivity(intentApp);
        // finish() removes this screen from the back stack, so pressing Back in StickerActivity
        // does not return here.
        finish();
    }
}
