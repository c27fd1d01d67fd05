/*
 * Base class for feed models, holding the fields all feeds share plus a lookup of contributors by
 * name.
 */
package li.yapp.sdk.model.gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Fields every feed shares. */
public class YLCommonFeed {
    public String id;
    public String title;
    public List<YLLink> link = new ArrayList<>();
    public List<YLContributor> contributor = new ArrayList<>();
    public Map<String, String> config;

    /** Contributors whose name equals name, ignoring case; never null. */
    public List<YLContributor> contributorByName(String name) {
        List<YLContributor> result = new ArrayList<>();
        // A feed may carry a null contributor list, hence the check; a null name matches nothing.
        if (contributor == null || name == null) return result;
        for (YLContributor c : contributor) {
            if (c != null && c.name != null && c.name.equalsIgnoreCase(name)) result.add(c);
        }
        return result;
    }
}
