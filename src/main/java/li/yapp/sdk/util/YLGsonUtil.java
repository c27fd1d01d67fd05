/*
 * Holds one Gson, built once when the class loads, that every caller shares.
 */
package li.yapp.sdk.util;

import com.google.gson.Gson;

/** The shared Gson instance. */
public class YLGsonUtil {
    private static final Gson GSON = new Gson();

    public static Gson gson() {
        return GSON;
    }
}
