/*
 * Model of a web content tab's feed. It holds request headers that may be overridden, exception
 * links, CSS rules per URL pattern, credential keys and categories. getParsedCategory turns the
 * category list into two booleans.
 */
package li.yapp.sdk.model.gson.fragmented;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import li.yapp.sdk.model.gson.YLCommonFeed;
import li.yapp.sdk.model.gson.YLLink;

/** The feed of a web content tab. */
public class YLCustomDetailJSON {
    public Feed feed;

    public static class Feed extends YLCommonFeed {
        public Map<String, List<String>> overridableHttpHeaderField = new HashMap<>();
        public List<YLLink> exceptionLink = new ArrayList<>();
        public List<Entry> entry = new ArrayList<>();
        public AndroidCredential androidCredential;
        public List<Category> category = new ArrayList<>();

        /** Flags from categories {_term: "isAutoReloading"|"canGoBack", _label: "false"}; both default true. */
        public ParsedCategory getParsedCategory(Context context) {
            ParsedCategory parsed = new ParsedCategory();
            // A null list gives both defaults, true and true.
            if (category == null) return parsed;
            for (Category c : category) {
                if (c == null || c._term == null) continue;
                // Only a label of "false" in any case, or "0", turns a flag off; a null or other
                // label leaves it on. With two categories for the same term, the later one wins,
                // and other terms are ignored.
                boolean on = !"false".equalsIgnoreCase(c._label) && !"0".equals(c._label);
                if (c._term.equals("isAutoReloading")) parsed.isAutoReloading = on;
                else if (c._term.equals("canGoBack")) parsed.canGoBack = on;
            }
            return parsed;
        }
    }

    /** A custom CSS rule: content is the CSS, title the URL pattern ('*' matches non-space). */
    public static class Entry {
        public String content;
        public String title;
    }

    public static class AndroidCredential {
        public String overrideUrlKey;
        public String credentialJsonKey;
    }

    public static class Category {
        public String _term;
        public String _label;
    }

    public static class ParsedCategory {
        public boolean isAutoReloading = true;
        public boolean canGoBack = true;
    }
}
