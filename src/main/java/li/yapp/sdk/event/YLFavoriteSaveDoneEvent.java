package li.yapp.sdk.event;

/** Posted when a favorite was saved or deleted. */
public class YLFavoriteSaveDoneEvent {
}
