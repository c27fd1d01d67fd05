// Stand-in for the AppsFlyer attribution SDK, written from the callers of YLAppsFlyer: it records the events.
package li.yapp.stub.attribution

import java.util.Collections

object AttributionStandIn {
    class Event(val name: String, val values: Map<String, Any?>)

    val events: MutableList<Event> = Collections.synchronizedList(ArrayList())

    /**
     * Only records; the real SDK uploads events.
     */
    fun trackEvent(name: String, values: Map<String, Any?>) {
        events += Event(name, values)
    }
}
