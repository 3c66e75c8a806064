/*
 * Plays a single voice item passed in the launching intent. onCreate reads the VoiceModel and two
 * colours, paints a gradient background, binds the bottom-bar views, loads a circular cover,
 * starts the cover spinning and calls prepareAndPlay. prepareAndPlay streams the audio through an
 * OkHttp-backed disk cache into an ExoPlayer set to repeat, and builds the player's playlist,
 * position and state by hand. The player, the SimpleCache and its directory are fields shared
 * between onCreate, prepareAndPlay and onDestroy. onDestroy releases the player, then the cache,
 * then deletes the directory, and resets the shared VoiceViewModel state.
 */
package net.quavetix.bitdynamicapp.view;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.C;
import androidx.media3.common.IllegalSeekPositionException;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Timeline;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.SystemHandlerWrapper;
import androidx.media3.common.util.Util;
import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.cache.NoOpCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;
import androidx.media3.datasource.okhttp.OkHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.ExoPlayerImpl;
import androidx.media3.exoplayer.ExoPlayerImplInternal;
import androidx.media3.exoplayer.MediaSourceList;
import androidx.media3.exoplayer.PlaybackInfo;
import androidx.media3.exoplayer.PlaylistTimeline;
import androidx.media3.exoplayer.RepeatModeChangedEvent;
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider;
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MaskingMediaSource;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractorFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.source.ShuffleOrder;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy;
import androidx.media3.extractor.DefaultExtractorsFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.internal.mlkit_vision_barcode.l2_2;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import helper.ViewHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import model.VoiceModel;

import net.quavetix.bitdynamicapp.R;

import network.AppInterceptor;

import okhttp3.OkHttpClient;

import tasks.ActivityRunnable;

import ui.BaseActivity;
import ui.ClickListener;
import ui.ObserverListener;
import ui.UiTask;

import viewmodel.VoiceViewModel;

public class VoicePlayActivity extends BaseActivity {

    public static final int DEFAULT_STATE = 0;

    public ImageView coverImage;
    public TextView titleText;
    public TextView subtitleText;
    public LinearLayout validLayout;
    public LinearLayout clickLayout;
    public TextView titleView;
    public TextView playNumText;
    public ImageView playIcon;
    public ImageView playButton;
    public TextView timeText;
    /**
     * Cache folder under the app cache dir, set in onCreate and again lazily in prepareAndPlay;
     * onDestroy deletes it, so cached audio lasts only as long as this activity.
     */
    public File voiceCacheDir = null;
    /**
     * Created at most once per activity in prepareAndPlay; onDestroy releases it and sets it back
     * to null.
     */
    public SimpleCache voiceCache = null;
    public ViewHelper viewHelper;
    public VoiceModel voiceModel;
    /**
     * Null until prepareAndPlay gets past its early return; onDestroy releases it and nulls it, so
     * every later use must check for null.
     */
    public ExoPlayer player;
    /**
     * Created in the constructor with no Looper argument, so it posts to the looper of the thread
     * that constructs the activity.
     */
    public final Handler handler;
    /**
     * Built with this activity and the integer 17; onDestroy removes it from handler so it cannot
     * run after teardown.
     */
    public final ActivityRunnable hideRunnable;
    /**
     * Created lazily by the first startRotation call and cancelled in onDestroy.
     */
    public ValueAnimator rotateAnimator;
    /**
     * Start colour of the background gradient; falls back to gray_160 when the intent lacks the
     * extra. vibrantColor is the end colour and uses the same fallback.
     */
    public int dominantColor;
    public int vibrantColor;

    public VoicePlayActivity() {
        new MediaPlayer().release();
        handler = new Handler();
        hideRunnable = new ActivityRunnable(this, 17);
    }

    /**
     * 递归删除文件或目录
     *
     * @param fileOrDirectory 要删除的文件或目录
     */
    public static void deleteRecursively(File fileOrDirectory) {
        // A null argument does nothing, which lets onDestroy pass voiceCacheDir without checking
        // it.
        if (fileOrDirectory != null) {
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
                // Children are deleted before their parent because File.delete returns false for a
                // directory that still has entries.
                for (File child : children) {
                    deleteRecursively(child);
                }
            }
            // 删除文件（或空目录）
            fileOrDirectory.delete();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_voice);
        // 获取主题色（可选）
        int defaultColor = getColor(R.color.gray_160); // 默认颜色
        // May be null when the intent lacks the extra; the branch below then hides validLayout and
        // never starts playback.
        voiceModel = (VoiceModel) getIntent().getSerializableExtra("voiceModel");
        dominantColor = getIntent().getIntExtra("dominantColor", defaultColor);
        vibrantColor = getIntent().getIntExtra("vibrantColor", defaultColor);
        voiceCacheDir = new File(this.getCacheDir(), "sleep_voice");
        // The light status bar flag is cleared only when both extras differ from the fallback. For
        // example, if only dominantColor was sent, vibrantColor equals gray_160 and the flag stays
        // as it was.
        if (dominantColor != defaultColor && vibrantColor != defaultColor) {
            // 颜色提取成功，设置沉浸式状态栏
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
        // 动态设置背景
        LinearLayout root = findViewById(R.id.listening_control_layout);
        // The gradient runs from dominantColor at the bottom right to vibrantColor at the top
        // left; with no extras both ends are gray_160, giving a flat background.
        int[] gradientColors = new int[]{dominantColor, vibrantColor};
        GradientDrawable gradientDrawable = new GradientDrawable(
                GradientDrawable.Orientation.BR_TL, // 渐变方向：从右下到左上
                gradientColors
        );
        gradientDrawable.setCornerRadius(0f); // 可选：设置圆角
        root.setBackground(gradientDrawable);
        // 返回按钮
        ImageView backButton = findViewById(R.id.button_back);
        backButton.setOnClickListener(new ClickListener(this, 0));
        titleView = findViewById(R.id.head_title);
        titleText = findViewById(R.id.bottom_bar_title);
        playNumText = findViewById(R.id.bottom_bar_playnum);
        subtitleText = findViewById(R.id.bottom_bar_subtitle);
        coverImage = findViewById(R.id.bottom_bar_voice_cover);
        validLayout = findViewById(R.id.bottom_bar_valid_layout);
        clickLayout = findViewById(R.id.bottom_bar_voice_info_click);
        playIcon = findViewById(R.id.bottom_bar_play_status_icon);
        playButton = findViewById(R.id.bottom_bar_play_status_button);
        timeText = findViewById(R.id.bottom_bar_time);
        // Each click listener and observer is built with this activity and its own integer.
        clickLayout.setOnClickListener(new ClickListener(this, 1));
        playButton.setOnClickListener(new ClickListener(this, 2));
        // Only a non-null model fills the bar and starts playback, which is why prepareAndPlay can
        // read voiceModel without a null check.
        if (voiceModel != null) {
            validLayout.setVisibility(voiceModel.isValid() ? View.VISIBLE : View.GONE);
            titleText.setText(voiceModel.getVoiceMgrTitle());
            playNumText.setText(voiceModel.getVoiceMgrPlayNum() + " " + getString(R.string.text_play_time));
            // Fetch and display the cover image
            RequestManager requestManager = Glide.get(this).getRequestManager(this);
            String voiceMgrImage = voiceModel.getVoiceMgrImage();
            BaseRequestOptions requestBuilder = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context)
                    .load(voiceMgrImage);
            ((RequestBuilder) requestBuilder.transform(new CircleCrop())).into(coverImage);
            // The animation starts before playback is set up, so the cover spins even if
            // prepareAndPlay returns early without a player.
            startRotation();
            prepareAndPlay();
        } else {
            validLayout.setVisibility(View.GONE);
        }
        // Both observers are bound to this activity's lifecycle, so LiveData stops delivering to
        // them once the activity is destroyed.
        VoiceViewModel.getInstance().currentVoice.observe(this, new ObserverListener(this, 0));
        VoiceViewModel.getInstance().playState.observe(this, new ObserverListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The player is released before the cache because the player reads through the cache.
        if (player != null) {
            ((ExoPlayerImpl) player).release();
            player = null;
        }
        if (this.voiceCache != null) {
            SimpleCache cache = this.voiceCache;
            // Runs under the cache's own lock: it clears the listeners, removes stale spans and
            // writes the content index. If the write fails, the error is logged and the finally
            // block still unlocks the folder and marks the cache released.
            synchronized (cache) {
                if (!cache.released) {
                    cache.listeners.clear();
                    cache.removeStaleSpans();
                    try {
                        cache.contentIndex.store();
                    } catch (IOException e) {
                        Log.e("SimpleCache", "Storing index file failed", e);
                    } finally {
                        // Unlocking lets a later SimpleCache open the same sleep_voice folder;
                        // SimpleCache refuses a folder that another open instance still holds.
                        SimpleCache.unlockFolder(cache.cacheDir);
                        cache.released = true;
                    }
                }
            }
            this.voiceCache = null;
        }
        // Deletion comes after the cache release so that the index has been written and the folder
        // unlocked before its files are removed.
        deleteRecursively(voiceCacheDir);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        handler.removeCallbacks(hideRunnable); // Remove the runnable
        // Resets the shared singleton so other observers see no voice selected; LiveData.setValue
        // must be called on the main thread.
        VoiceViewModel.getInstance().playIndex.setValue(-1);
        VoiceViewModel.getInstance().currentVoice.setValue(null);
    }

    /**
     * Needs a non-null voiceModel and must run on the application thread, which the
     * verifyApplicationThread calls below check. It builds the HTTP client, player, media item,
     * cache and source, then replaces the playlist, sets repeat mode, prepares and starts
     * playback.
     */
    public final void prepareAndPlay() {
        // Connect and read timeouts are 30 seconds each.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(30, unit);
        clientBuilder.readTimeout(30, unit);
        clientBuilder.addInterceptor(new AppInterceptor(2));
        OkHttpClient httpClient = clientBuilder.build();
        String voice_id = voiceModel.getVoiceMgrId();
        String file_id = voiceModel.getVoiceFileId();
        String token = l2_2.b();
        Pair periodPosition = null;
        String url = null;
        // When l2_2.b() returns null or an empty string, url stays null and the method returns
        // before any player or cache is created.
        if (!TextUtils.isEmpty(token)) {
            url = "https://console.example/prod-api/app/voice/play/" + voice_id + "/" + file_id + "?token=" + token;
        }
        if (url == null) {
            return;
        }
        ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
        // A builder may produce one player; buildCalled is checked and then set, so building twice
        // from the same builder throws IllegalStateException.
        Preconditions.checkState(!playerBuilder.buildCalled);
        playerBuilder.buildCalled = true;
        this.player = new ExoPlayerImpl(playerBuilder);

        // Build the media item for the stream URL
        Uri uri = Uri.parse(url);
        MediaItem.ClippingConfiguration.Builder clippingBuilder = new MediaItem.ClippingConfiguration.Builder();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        MediaItem.RequestMetadata requestMetadata = MediaItem.RequestMetadata.EMPTY;
        MediaItem.LocalConfiguration localConfiguration;
        if (uri != null) {
            localConfiguration = new MediaItem.LocalConfiguration(uri, streamKeys, subtitles, C.TIME_UNSET);
        } else {
            localConfiguration = null;
        }
        // The media item has an empty id and default clipping, live settings, metadata and request
        // metadata; only its URI and empty stream key and subtitle lists are set.
        MediaItem mediaItem = new MediaItem("", new MediaItem.ClippingProperties(clippingBuilder), localConfiguration, new MediaItem.LiveConfiguration(liveBuilder), MediaMetadata.EMPTY, requestMetadata);

        // Cached data source backed by a local cache directory
        if (voiceCacheDir == null) {
            // Recreates the folder reference in case it is null here.
            voiceCacheDir = new File(this.getCacheDir(), "sleep_voice");
        }
        if (this.voiceCache == null) {
            // NoOpCacheEvictor never evicts, so the cache grows with each byte read until
            // onDestroy deletes the folder.
            this.voiceCache = new SimpleCache(voiceCacheDir, new NoOpCacheEvictor(), new StandaloneDatabaseProvider(this));
        }
        OkHttpDataSource.Factory upstreamFactory = new OkHttpDataSource.Factory(httpClient);
        CacheDataSource.Factory cacheFactory = new CacheDataSource.Factory();
        cacheFactory.cache = voiceCache;
        // Reads go to voiceCache first, and data the cache cannot supply is fetched with the
        // OkHttp client built above.
        cacheFactory.upstreamDataSourceFactory = upstreamFactory;
        cacheFactory.flags = 2;
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaExtractorFactory extractorFactory = new ProgressiveMediaExtractorFactory(extractorsFactory, 11);
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        DrmSessionManagerProvider drmProvider = DefaultDrmSessionManagerProvider.INSTANCE;
        // 1048576 is 1024 × 1024 bytes.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource(mediaItem, cacheFactory, extractorFactory, drmProvider, loadErrorPolicy, 1048576);

        // Replace the player's media sources with the new one
        ExoPlayerImpl exoPlayer = (ExoPlayerImpl) this.player;
        exoPlayer.verifyApplicationThread();
        List mediaSources = Collections.singletonList(mediaSource);
        exoPlayer.verifyApplicationThread();
        exoPlayer.verifyApplicationThread();
        exoPlayer.getCurrentWindowIndexInternal(exoPlayer.playbackInfo);
        exoPlayer.getCurrentPosition();
        // Counts one more operation waiting for the internal player to acknowledge it; until then
        // the player keeps the playbackInfo set below.
        exoPlayer.pendingOperationAcks++;
        // Every existing playlist snapshot is removed from the end backwards, and the shuffle
        // order is rebuilt without those entries.
        if (!exoPlayer.mediaSourceHolderSnapshots.isEmpty()) {
            int removeCount = exoPlayer.mediaSourceHolderSnapshots.size();
            for (int index = removeCount - 1; index >= 0; index--) {
                exoPlayer.mediaSourceHolderSnapshots.remove(index);
            }
            ShuffleOrder.DefaultShuffleOrder shuffleOrder = exoPlayer.shuffleOrder;
            int[] shuffled = shuffleOrder.shuffled;
            int[] newShuffled = new int[shuffled.length - removeCount];
            int removedBefore = 0;
            // Entries in the range 0 to removeCount−1 are dropped and the rest are shifted down by
            // removeCount. For example, shuffled [2,0,1,3] with removeCount 2 gives [0,1]: 2 at
            // index 0 becomes 0, and 3 at index 3, after two drops, lands at index 1 as 1.
            for (int index = 0; index < shuffled.length; index++) {
                int value = shuffled[index];
                if (value >= 0 && value < removeCount) {
                    removedBefore++;
                } else {
                    int target = index - removedBefore;
                    if (value >= 0) {
                        value -= removeCount;
                    }
                    newShuffled[target] = value;
                }
            }
            // The new order gets a Random seeded from the old one, so it continues a single seeded
            // sequence.
            long seed = shuffleOrder.random.nextLong();
            Random random = new Random(seed);
            exoPlayer.shuffleOrder = new ShuffleOrder.DefaultShuffleOrder(newShuffled, random);
        }
        // mediaSources is a singleton list, so this loop adds exactly one holder and one snapshot
        // at index 0.
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            BaseMediaSource source = (BaseMediaSource) mediaSources.get(index);
            boolean useLazyPreparation = exoPlayer.useLazyPreparation;
            MediaSourceList.MediaSourceHolder holder = new MediaSourceList.MediaSourceHolder(source, useLazyPreparation);
            holders.add(holder);
            ArrayList snapshots = exoPlayer.mediaSourceHolderSnapshots;
            Object uid = holder.uid;
            MaskingMediaSource holderSource = holder.mediaSource;
            snapshots.add(index, new ExoPlayerImpl.MediaSourceHolderSnapshot(uid, holderSource));
        }
        // The shuffle order is extended by the number of new holders, which is one here.
        exoPlayer.shuffleOrder = exoPlayer.shuffleOrder.cloneAndInsert(holders.size());
        // The new timeline is built from the snapshot list just rebuilt, so it has one window for
        // the new source.
        PlaylistTimeline timeline = new PlaylistTimeline(exoPlayer.mediaSourceHolderSnapshots, exoPlayer.shuffleOrder);
        boolean timelineEmpty = timeline.isEmpty();
        long startPositionMs = C.TIME_UNSET;
        if (!timelineEmpty && -1 >= timeline.windowCount) {
            throw new IllegalSeekPositionException(timeline, -1, C.TIME_UNSET);
        }
        // With a non-empty timeline this is the first window in non-shuffled order; with an empty
        // one it is -1.
        int startWindowIndex = timeline.getFirstWindowIndex(false);
        PlaybackInfo oldPlaybackInfo = exoPlayer.playbackInfo;
        if (timeline.isEmpty()) {
            exoPlayer.maskingWindowIndex = startWindowIndex;
            exoPlayer.maskingWindowPositionMs = 0L;
        } else {
            int windowIndex;
            // When the start index is valid, startPositionMs stays TIME_UNSET; otherwise the
            // window's default position is used.
            if (startWindowIndex != -1 && startWindowIndex < timeline.windowCount) {
                windowIndex = startWindowIndex;
            } else {
                windowIndex = timeline.getFirstWindowIndex(false);
                startPositionMs = Util.usToMs(timeline.getWindow(windowIndex, exoPlayer.window).defaultPositionUs);
            }
            // Util.msToUs passes TIME_UNSET through unchanged, and getPeriodPositionUs then
            // resolves it to the window's default position and returns the period uid with the
            // position in microseconds.
            periodPosition = timeline.getPeriodPositionUs(exoPlayer.window, exoPlayer.period, windowIndex, Util.msToUs(startPositionMs));
        }
        // A non-empty timeline must have produced a period position; otherwise this throws
        // IllegalArgumentException.
        Preconditions.checkArgument(timeline.isEmpty() || periodPosition != null);
        Timeline oldTimeline = oldPlaybackInfo.timeline;
        // The old content position in milliseconds; below it is converted to microseconds and
        // shifted by the old period's offset in its window, so it can be compared with
        // newPositionUs.
        long oldContentPositionMs = exoPlayer.getContentPositionInternal(oldPlaybackInfo);
        PlaybackInfo playbackInfo = oldPlaybackInfo.copyWithTimeline(timeline);
        // Works out the new period id, positions and buffered position. A break out of this block
        // keeps the copy made with the new timeline and skips the buffered-position assignment at
        // the end.
        updatePosition:
        {
            long bufferedPositionUs;
            // An empty timeline gets the placeholder period at the masking position, with no
            // tracks, and a buffered position equal to the position.
            if (timeline.isEmpty()) {
                MediaPeriodId placeholderId = PlaybackInfo.PLACEHOLDER_MEDIA_PERIOD_ID;
                long positionUs = Util.msToUs(exoPlayer.maskingWindowPositionMs);
                playbackInfo = playbackInfo.copyWithNewPosition(placeholderId, positionUs, positionUs, positionUs, 0L, TrackGroupArray.EMPTY, exoPlayer.emptyTrackSelectorResult, ImmutableList.of()).copyWithLoadingMediaPeriodId(placeholderId);
                bufferedPositionUs = playbackInfo.positionUs;
            } else {
                Object oldPeriodUid = playbackInfo.periodId.periodUid;
                boolean periodChanged = !oldPeriodUid.equals(periodPosition.first);
                MediaPeriodId periodId;
                if (periodChanged) {
                    Object first = periodPosition.first;
                    periodId = new MediaPeriodId(first);
                } else {
                    periodId = playbackInfo.periodId;
                }
                long newPositionUs = (Long) periodPosition.second;
                long oldPositionUs = Util.msToUs(oldContentPositionMs);
                if (!oldTimeline.isEmpty()) {
                    oldPositionUs -= oldTimeline.getPeriodByUid(oldPeriodUid, exoPlayer.period).positionInWindowUs;
                }
                TrackSelectorResult trackSelectorResult;
                List staticMetadata;
                long requestedPositionUs;
                TrackGroupArray trackGroups;
                long totalBufferedDurationUs;
                long positionUs;
                // Same period and no move backwards: the buffer left ahead of the new position can
                // be kept.
                if (!periodChanged && newPositionUs >= oldPositionUs) {
                    if (newPositionUs != oldPositionUs) {
                        Preconditions.checkState(!periodId.isAd());
                        // The buffered duration shrinks by the distance moved, never below zero.
                        // For example, 5,000,000 µs buffered, old 1,000,000 and new 3,000,000
                        // leave 3,000,000, and the buffered position becomes 6,000,000 when the
                        // loading period is the playing one.
                        long remainingBufferedUs = Math.max(0L, playbackInfo.totalBufferedDurationUs - (newPositionUs - oldPositionUs));
                        bufferedPositionUs = playbackInfo.bufferedPositionUs;
                        if (playbackInfo.loadingMediaPeriodId.equals(playbackInfo.periodId)) {
                            bufferedPositionUs = newPositionUs + remainingBufferedUs;
                        }
                        playbackInfo = playbackInfo.copyWithNewPosition(periodId, newPositionUs, newPositionUs, newPositionUs, remainingBufferedUs, playbackInfo.trackGroups, playbackInfo.trackSelectorResult, playbackInfo.staticMetadata);
                    } else {
                        // Same position: if the loading period is in the same window as the
                        // playing period, nothing changes; otherwise loading is moved back to the
                        // playing period.
                        int loadingPeriodIndex = timeline.getIndexOfPeriod(playbackInfo.loadingMediaPeriodId.periodUid);
                        if (loadingPeriodIndex != -1) {
                            Timeline.Period period = exoPlayer.period;
                            timeline.getPeriod(loadingPeriodIndex, period, false);
                            int loadingWindowIndex = period.windowIndex;
                            Object periodUid = periodId.periodUid;
                            Timeline.Period currentPeriod = exoPlayer.period;
                            timeline.getPeriodByUid(periodUid, currentPeriod);
                            if (loadingWindowIndex == currentPeriod.windowIndex) {
                                break updatePosition;
                            }
                        }
                        timeline.getPeriodByUid(periodId.periodUid, exoPlayer.period);
                        boolean isAd = periodId.isAd();
                        Timeline.Period period = exoPlayer.period;
                        // The buffered position becomes the ad's duration for an ad period and the
                        // period's duration otherwise.
                        bufferedPositionUs = isAd ? period.getAdDurationUs(periodId.adGroupIndex, periodId.adIndexInAdGroup) : period.durationUs;
                        positionUs = playbackInfo.positionUs;
                        requestedPositionUs = playbackInfo.positionUs;
                        newPositionUs = playbackInfo.requestedContentPositionUs;
                        totalBufferedDurationUs = bufferedPositionUs - playbackInfo.positionUs;
                        trackGroups = playbackInfo.trackGroups;
                        trackSelectorResult = playbackInfo.trackSelectorResult;
                        staticMetadata = playbackInfo.staticMetadata;
                        playbackInfo = playbackInfo.copyWithNewPosition(periodId, positionUs, requestedPositionUs, newPositionUs, totalBufferedDurationUs, trackGroups, trackSelectorResult, staticMetadata).copyWithLoadingMediaPeriodId(periodId);
                    }
                } else {
                    // The period changed or the position moved backwards: the buffered duration
                    // resets to zero, every position becomes the new one, and tracks and metadata
                    // are cleared only when the period changed.
                    Preconditions.checkState(!periodId.isAd());
                    trackGroups = periodChanged ? TrackGroupArray.EMPTY : playbackInfo.trackGroups;
                    trackSelectorResult = periodChanged ? exoPlayer.emptyTrackSelectorResult : playbackInfo.trackSelectorResult;
                    staticMetadata = periodChanged ? ImmutableList.of() : playbackInfo.staticMetadata;
                    totalBufferedDurationUs = 0L;
                    bufferedPositionUs = newPositionUs;
                    positionUs = bufferedPositionUs;
                    requestedPositionUs = positionUs;
                    playbackInfo = playbackInfo.copyWithNewPosition(periodId, positionUs, requestedPositionUs, newPositionUs, totalBufferedDurationUs, trackGroups, trackSelectorResult, staticMetadata).copyWithLoadingMediaPeriodId(periodId);
                }
            }
            // Stores the buffered position worked out by whichever branch ran.
            playbackInfo.bufferedPositionUs = bufferedPositionUs;
        }
        int playbackState = playbackInfo.playbackState;
        int stateEnded = 4;
        // Unless the start index is -1 or the state is 1, the state becomes 2 when the start
        // window exists in a non-empty timeline and 4 otherwise; with this one-window timeline
        // that is 2.
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!timeline.isEmpty() && startWindowIndex < timeline.windowCount) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        PlaybackInfo newPlaybackInfo = playbackInfo.copyWithPlaybackState(playbackState);
        ExoPlayerImplInternal internalPlayer = exoPlayer.internalPlayer;
        // Stays TIME_UNSET, so the internal player also starts at the default position.
        long startPositionUs = Util.msToUs(C.TIME_UNSET);
        ShuffleOrder.DefaultShuffleOrder shuffleOrder = exoPlayer.shuffleOrder;
        // Hands the holders, shuffle order and start window to the internal player's handler; the
        // masked state below is applied to this object right after the message is queued.
        internalPlayer.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_MEDIA_SOURCES, new ExoPlayerImplInternal.MediaSourceListUpdateMessage(holders, shuffleOrder, startWindowIndex, startPositionUs)).sendToTarget();
        // A position discontinuity is reported only when the period uid changes and the old
        // timeline was not empty.
        exoPlayer.updatePlaybackInfo(newPlaybackInfo, 0, 1, !exoPlayer.playbackInfo.periodId.periodUid.equals(newPlaybackInfo.periodId.periodUid) && !exoPlayer.playbackInfo.timeline.isEmpty(), 4, exoPlayer.getCurrentPositionUsInternal(newPlaybackInfo));

        // Switch the repeat mode
        ExoPlayerImpl repeatPlayer = (ExoPlayerImpl) this.player;
        repeatPlayer.verifyApplicationThread();
        // Acts only when the mode differs: it stores the mode, sends it to the internal player,
        // then queues event 8 and refreshes available commands before one flush delivers them to
        // listeners together.
        if (repeatPlayer.repeatMode != 1) {
            repeatPlayer.repeatMode = 1;
            SystemHandlerWrapper handlerWrapper = repeatPlayer.internalPlayer.handler;
            SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
            message.message = handlerWrapper.handler.obtainMessage(ExoPlayerImplInternal.MSG_SET_REPEAT_MODE, 1, 0);
            message.sendToTarget();
            RepeatModeChangedEvent repeatEvent = new RepeatModeChangedEvent(1);
            ListenerSet listeners = repeatPlayer.listeners;
            listeners.queueEvent(8, repeatEvent);
            repeatPlayer.updateAvailableCommands();
            listeners.flushEvents();
        }

        // Prepare the player and start playback
        ExoPlayerImpl preparePlayer = (ExoPlayerImpl) this.player;
        preparePlayer.verifyApplicationThread();
        boolean playWhenReady = preparePlayer.getPlayWhenReady();
        // The audio focus result decides the value passed to updatePlayWhenReady: 2 when playback
        // is wanted and the result is not 1, otherwise 1.
        int focusResult = preparePlayer.audioFocusManager.updateAudioFocus(2, playWhenReady);
        preparePlayer.updatePlayWhenReady(focusResult, playWhenReady && focusResult != 1 ? 2 : 1, playWhenReady);
        PlaybackInfo currentInfo = preparePlayer.playbackInfo;
        // Only a player in state 1 is prepared: the error is cleared, the state becomes 2 for a
        // non-empty timeline or stateEnded (4) for an empty one, and MSG_PREPARE is sent.
        if (currentInfo.playbackState == 1) {
            PlaybackInfo clearedInfo = currentInfo.copyWithPlaybackError(null);
            PlaybackInfo preparedInfo = clearedInfo.copyWithPlaybackState(!clearedInfo.timeline.isEmpty() ? 2 : stateEnded);
            // Like the playlist change above, preparation waits for an acknowledgement from the
            // internal player.
            preparePlayer.pendingOperationAcks++;
            SystemHandlerWrapper handlerWrapper = preparePlayer.internalPlayer.handler;
            SystemHandlerWrapper.SystemMessage message = SystemHandlerWrapper.obtainSystemMessage();
            message.message = handlerWrapper.handler.obtainMessage(ExoPlayerImplInternal.MSG_PREPARE);
            message.sendToTarget();
            preparePlayer.updatePlaybackInfo(preparedInfo, 1, 1, false, 5, C.TIME_UNSET);
        }
        ((ExoPlayerImpl) this.player).setPlayWhenReady(true);
        BasePlayer basePlayer = (BasePlayer) this.player;
        ((ExoPlayerImpl) basePlayer).setPlayWhenReady(true);
        // After playback is requested, UiTask with this activity and 13 is run on the UI thread.
        runOnUiThread(new UiTask(this, 13));
    }

    /**
     * The first call builds an endless linear 0 to 360 degree animator that rotates coverImage;
     * later calls restart it from the current angle so the cover does not jump back to zero.
     */
    public final void startRotation() {
        if (rotateAnimator == null) {
            rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
            // 20000 ms per turn is 18 degrees per second.
            rotateAnimator.setDuration(20000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(animation -> {
                float rotation = (float) animation.getAnimatedValue();
                coverImage.setRotation(rotation);
            });
        } else {
            // The modulo keeps the start angle below 360; for example, a rotation of 450 gives 90,
            // and the animator then runs from 90 to 450, which looks the same on screen.
            float currentRotation = coverImage.getRotation() % 360f;
            rotateAnimator.setFloatValues(currentRotation, currentRotation + 360f);
        }
        rotateAnimator.start();
    }
}
