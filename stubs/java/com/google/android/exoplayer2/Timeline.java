// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.Timeline), written from its callers.
package com.google.android.exoplayer2;

/**
 * Declares no window or period methods, unlike ExoPlayer's abstract Timeline.
 */
public abstract class Timeline {
}
