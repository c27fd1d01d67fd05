/*
 * Plain holder whose _type carries a MIME type such as application/json or text/html.
 */
package li.yapp.sdk.model.gson;

/** A link of a feed or entry: its address and content type. */
public class YLLink {
    public String _href;
    public String _type;
}
