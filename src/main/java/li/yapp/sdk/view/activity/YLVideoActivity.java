/*
 * createVideoIntent packs the URL, auto-play flag, title and id into extras, and onCreate reads
 * them back with the same private keys. The title becomes the activity title and the URL is loaded
 * into a VideoView with media controls. Playback starts at once only when auto-play was requested.
 */
package li.yapp.sdk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Plays one video URL with the platform VideoView.
 */
@AndroidEntryPoint
public class YLVideoActivity extends Hilt_YLVideoActivity {
    /**
     * The keys are private, so outside callers build a matching intent through createVideoIntent.
     */
    private static final String EX_URL = "EX_URL";
    private static final String EX_AUTO_PLAY = "EX_AUTO_PLAY";
    private static final String EX_TITLE = "EX_TITLE";
    private static final String EX_ID = "EX_ID";

    public static Intent createVideoIntent(Context context, String url, boolean autoPlay, String title, String id) {
        return new Intent(context, YLVideoActivity.class)
                .putExtra(EX_URL, url)
                .putExtra(EX_AUTO_PLAY, autoPlay)
                .putExtra(EX_TITLE, title)
                .putExtra(EX_ID, id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(EX_TITLE);
        if (title != null) {
            setTitle(title);
        }
        VideoView video = new VideoView(this);
        video.setMediaController(new MediaController(this));
        setContentView(video);
        String url = getIntent().getStringExtra(EX_URL);
        // Without a URL the VideoView stays empty and the auto-play flag is ignored.
        if (url != null) {
            video.setVideoURI(Uri.parse(url));
            // Defaults to false, so an intent without the flag waits for the user to press play in
            // the MediaController.
            if (getIntent().getBooleanExtra(EX_AUTO_PLAY, false)) {
                video.start();
            }
        }
    }
}
