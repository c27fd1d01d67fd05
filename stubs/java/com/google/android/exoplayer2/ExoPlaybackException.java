// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ExoPlaybackException), written from its callers.
package com.google.android.exoplayer2;

/**
 * Carries no error type or cause, unlike ExoPlayer's, which records both.
 */
public final class ExoPlaybackException extends Exception {
}
