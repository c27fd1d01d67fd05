/*
 * Carries one immutable flag telling subscribers whether the use action succeeded.
 */
package li.yapp.sdk.event;

/** The result of the "use" action. */
public class YLRouterActionUseEvent {
    public final boolean success;

    public YLRouterActionUseEvent(boolean success) {
        this.success = success;
    }
}
