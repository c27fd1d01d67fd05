/*
 * Enum of federated id providers, each paired with the lowercase string that getValue returns.
 */
package li.yapp.sdk.model.gson.fragmented;

/** Federated id providers a web page may ask for. */
public class YLFederation {
    public enum Name {
        KARTE("karte");

        private final String value;

        Name(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
