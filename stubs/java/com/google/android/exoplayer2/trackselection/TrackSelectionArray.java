// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.trackselection.TrackSelectionArray), written from its callers.
package com.google.android.exoplayer2.trackselection;

/**
 * Holds no selections, unlike ExoPlayer's, which has a length and get.
 */
public final class TrackSelectionArray {
}
