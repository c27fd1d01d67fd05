/*
 * Plain holder for one contributor of a feed, read by contributorByName.
 */
package li.yapp.sdk.model.gson;

/** A feed contributor: a name (an sku or comma-separated input names) and a uri. */
public class YLContributor {
    public String name;
    public String uri;
}
