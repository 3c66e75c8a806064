/*
 * Runs VoicePlayActivity under Robolectric against a local MockWebServer. The launch helper stores
 * a token in the app preferences, builds the activity from an intent carrying a VoiceModel and two
 * colours, and returns its controller. The tests then read the activity's views, reach into the
 * player objects it built, and check the shared VoiceViewModel singleton. The first test follows
 * that singleton from playing to paused and then to its reset on destroy.
 */
package net.quavetix.bitdynamicapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import model.VoiceModel;

import net.quavetix.bitdynamicapp.MyApplication;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import viewmodel.VoiceViewModel;

@RunWith(RobolectricTestRunner.class)
public class VoicePlayActivityTest {
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        // The one queued 404 answers the activity's cover-image request. The test only checks that
        // /cover.png was asked for, so the failed load changes nothing it asserts.
        server.enqueue(new MockResponse().setResponseCode(404));
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private ActivityController<VoicePlayActivity> launch(String token) {
        // Stored before the activity is built, because the activity reads it while starting.
        // withoutTokenNothingPlays shows that an empty value leaves player null.
        MyApplication.preferences.edit().putString("token", token).apply();
        VoiceModel voice = new VoiceModel();
        voice.voiceMgrId = "12";
        voice.voiceFileId = "34";
        voice.voiceMgrTitle = "Rain";
        voice.voiceMgrImage = server.url("/cover.png").toString();
        voice.voiceMgrPlayNum = 7;
        voice.valid = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoicePlayActivity.class)
                .putExtra("voiceModel", voice).putExtra("dominantColor", Color.BLUE).putExtra("vibrantColor", Color.RED);
        // setup() takes the activity through create, start and resume before any test looks at it.
        return Robolectric.buildActivity(VoicePlayActivity.class, intent).setup();
    }

    @Test
    public void playsVoiceLoopingAndCleansUp() throws Exception {
        ActivityController<VoicePlayActivity> controller = launch("tok123");
        VoicePlayActivity activity = controller.get();
        // Runs the work queued on the main looper, where the player's internal handler lives, so
        // the internal state read below has settled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Rain", activity.titleText.getText().toString());
        assertEquals("7 plays", activity.playNumText.getText().toString());
        assertEquals(View.VISIBLE, activity.validLayout.getVisibility());
        assertEquals("/cover.png", server.takeRequest(5, TimeUnit.SECONDS).getPath());

        ExoPlayerImpl player = (ExoPlayerImpl) activity.player;
        // The first playlist holder's MaskingMediaSource wraps the ProgressiveMediaSource that the
        // activity created.
        ProgressiveMediaSource source = (ProgressiveMediaSource) player.internalPlayer.mediaSources.get(0).mediaSource.mediaSource;
        assertEquals(1, player.internalPlayer.mediaSources.size());
        // The play URL is built from voiceMgrId 12, voiceFileId 34 and the stored token tok123.
        assertEquals("https://console.example/prod-api/app/voice/play/12/34?token=tok123", source.mediaItem.localConfiguration.uri.toString());
        // 1 is media3's REPEAT_MODE_ONE, so the voice loops. The 2 checked next is
        // STATE_BUFFERING, the state that prepare gives a non-empty playlist.
        assertEquals(1, player.internalPlayer.repeatMode);
        assertEquals(2, player.internalPlayer.playbackState);
        assertEquals(2, player.playbackInfo.playbackState);
        assertTrue(player.getPlayWhenReady());
        assertEquals(Boolean.TRUE, VoiceViewModel.getInstance().playState.getValue());

        // A tap while playing pauses: playWhenReady and the view model's playState both turn
        // false.
        activity.playButton.performClick();
        assertFalse(player.getPlayWhenReady());
        assertEquals(Boolean.FALSE, VoiceViewModel.getInstance().playState.getValue());

        activity.clickLayout.performClick();
        assertEquals(View.VISIBLE, activity.timeText.getVisibility());
        // Three seconds of idle time let the delayed hide of timeText run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.timeText.getVisibility());

        File cacheDir = activity.voiceCacheDir;
        assertTrue(cacheDir.isDirectory());
        // Tapping again resumes and starts the cover rotation, so the destroy below can be seen
        // stopping it.
        activity.playButton.performClick();
        assertTrue(activity.rotateAnimator.isStarted());
        // Destroy must stop the animator, delete the voice cache folder, drop the player, and
        // reset the view model to index -1 with no current voice.
        controller.pause().stop().destroy();
        assertFalse(activity.rotateAnimator.isStarted());
        assertFalse(cacheDir.exists());
        assertNull(activity.player);
        assertEquals(Integer.valueOf(-1), VoiceViewModel.getInstance().playIndex.getValue());
        assertNull(VoiceViewModel.getInstance().currentVoice.getValue());
    }

    @Test
    public void withoutTokenNothingPlays() {
        VoicePlayActivity activity = launch("").get();
        assertEquals("Rain", activity.titleText.getText().toString());
        assertNull(activity.player);
    }
}
