package li.yapp.sdk.model.gson;

/** A feed entry (id, title, links) as detail feeds carry it. */
public class YLEntry extends YLCommonEntry {
}
