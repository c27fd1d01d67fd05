/*
 * Keeps device and registration values in one preferences file, behind a single instance bound to
 * the application context the same way as the activation code manager.
 */
package li.yapp.sdk.config;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** Persisted device, registration and settings values. */
public class YLDefaultManager {
    private static YLDefaultManager instance;
    private final Context app;
    private final SharedPreferences prefs;

    private YLDefaultManager(Context app) {
        this.app = app;
        prefs = app.getSharedPreferences("yl_default", Context.MODE_PRIVATE);
    }

    public static synchronized YLDefaultManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Rebuilt whenever a different application context arrives.
        if (instance == null || instance.app != app) instance = new YLDefaultManager(app);
        return instance;
    }

    public String getSku() {
        return prefs.getString("sku", null);
    }

    public void setSku(String sku) {
        prefs.edit().putString("sku", sku).apply();
    }

    public void setExternalMemberId(String id) {
        prefs.edit().putString("external_member_id", id).apply();
    }

    public String getKarteId() {
        return prefs.getString("karte_id", null);
    }

    public void setRegistered() {
        // Only ever sets true; no method here clears it.
        prefs.edit().putBoolean("registered", true).apply();
    }

    /** A device id made once and kept. */
    public synchronized String getUdid() {
        String udid = prefs.getString("udid", null);
        // The lock makes two first calls on one instance agree on a single new UUID instead of
        // each storing its own.
        if (udid == null) {
            udid = UUID.randomUUID().toString();
            prefs.edit().putString("udid", udid).apply();
        }
        return udid;
    }

    /** The device id of an earlier install format, if one was kept. */
    public String getOldUDID() {
        // Only read here; nothing in this class writes old_udid.
        return prefs.getString("old_udid", null);
    }

    /** The advertising-side id kept for sku, if any. */
    public String getADID(String sku) {
        // A null sku reads the key adid_ alone; sku x reads adid_x.
        return prefs.getString("adid_" + (sku == null ? "" : sku), null);
    }
}
