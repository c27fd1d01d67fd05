/*
 * Holder for a subscriber key and string attributes parsed from a page's JSON.
 */
package li.yapp.sdk.model.gson.javascriptinterface;

import java.util.Map;

/** Marketing-cloud user data sent from a web page. */
public class SMCUserAttributes {
    public String subscriberKey;
    public Map<String, String> attributes;
}
