/*
 * Splash flow: stores any launch code and sku, requests the tab bar feed, and on success hands the
 * feed to the application and opens the main activity.
 */
package li.yapp.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import dagger.hilt.android.AndroidEntryPoint;
import li.yapp.sdk.application.YLApplication;
import li.yapp.sdk.config.YLActivationCodeManager;
import li.yapp.sdk.config.YLDefaultManager;
import li.yapp.sdk.model.gson.fragmented.YLTabbarJSON;
import li.yapp.sdk.rx.request.RequestObservable;
import li.yapp.sdk.util.YLAPIUtil;
import li.yapp.sdk.view.activity.YLMainActivity;

/**
 * Launcher: keeps the "code" and "sku" extras, loads the tab bar feed and opens the main screen.
 */
@AndroidEntryPoint
public class YLSplashActivity extends Hilt_YLSplashActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        // An absent extra leaves the value stored by an earlier launch untouched.
        if (code != null) {
            YLActivationCodeManager.getInstance(this).setActivationCode(code);
        }
        String sku = getIntent().getStringExtra("sku");
        if (sku != null) {
            YLDefaultManager.getInstance(this).setSku(sku);
        }
        // Trailing slashes are stripped before the path is added, so a base of a/b// becomes
        // a/b/tabbar.
        String url = YLAPIUtil.endpoint(this).getUrl().replaceAll("/+$", "") + "/tabbar";
        new RequestObservable<>(url, YLTabbarJSON.class,
                json -> {
                    ((YLApplication) getApplication()).setTabbarJson(json);
                    startActivity(new Intent(this, YLMainActivity.class));
                    // Finishing keeps the splash from staying under the main screen; on error the
                    // activity stays open and shows the toast.
                    finish();
                },
                error -> Toast.makeText(this, R.string.no_data_found, Toast.LENGTH_LONG).show())
                .request(this, requestCacheObservable);
    }
}
