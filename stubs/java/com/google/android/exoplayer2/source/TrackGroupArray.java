// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.source.TrackGroupArray), written from its callers.
package com.google.android.exoplayer2.source;

/**
 * Holds no track groups, unlike ExoPlayer's, which has a length and get.
 */
public final class TrackGroupArray {
}
