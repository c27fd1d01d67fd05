// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.PlaybackParameters), written from its callers.
package com.google.android.exoplayer2;

/**
 * Holds no speed or pitch, unlike ExoPlayer's.
 */
public final class PlaybackParameters {
}
