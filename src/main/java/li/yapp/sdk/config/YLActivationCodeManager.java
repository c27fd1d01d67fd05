/*
 * Persists the activation code in its own preferences file, behind a single instance tied to the
 * application context.
 */
package li.yapp.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the activation code the app was started with. */
public class YLActivationCodeManager {
    private static YLActivationCodeManager instance;
    private final Context app;
    private final SharedPreferences prefs;

    private YLActivationCodeManager(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("yl_activation_code", Context.MODE_PRIVATE);
    }

    public static synchronized YLActivationCodeManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // A different application context replaces the instance, so callers never read through an
        // older context.
        if (instance == null || instance.app != app) instance = new YLActivationCodeManager(app);
        return instance;
    }

    public String getActivationCode() {
        // Without a stored code this returns the empty string, not null.
        return prefs.getString("code", "");
    }

    public void setActivationCode(String code) {
        prefs.edit().putString("code", code).apply();
    }
}
