package net.quavetix.bitdynamicapp.view;

import a1.o_2;
import a1.z_2;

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

import androidx.media3.common.a0_2;
import androidx.media3.common.b0_2;
import androidx.media3.common.c0_2;
import androidx.media3.common.d0_2;
import androidx.media3.common.g0_2;
import androidx.media3.common.i_2;
import androidx.media3.common.j0_2;
import androidx.media3.common.v0_2;
import androidx.media3.common.x0_2;
import androidx.media3.exoplayer.a1_2;
import androidx.media3.exoplayer.c1_2;
import androidx.media3.exoplayer.f0_2;
import androidx.media3.exoplayer.h0_2;
import androidx.media3.exoplayer.l0_2;
import androidx.media3.exoplayer.q_2;

import c1.c_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.google.android.gms.internal.mlkit_vision_barcode.l2_2;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import e1.f;
import e1.u_2;

import ga.g1_2;

import helper.ViewHelper;

import j1.k_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import kc.h_2;

import model.VoiceModel;

import n1.o0_2;
import n1.q0_2;
import n1.t_2;

import net.quavetix.bitdynamicapp.R;

import network.AppInterceptor;

import okhttp3.OkHttpClient;

import p1.w_2;

import tasks.ActivityRunnable;

import ui.BaseActivity;
import ui.ClickListener;
import ui.ObserverListener;
import ui.UiTask;

import viewmodel.VoiceViewModel;

/**
 * Full-screen player for one voice passed in the intent. It streams the voice through a cache
 * directory and tints the background with colors supplied by the caller.
 */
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
    public File voiceCacheDir = null;
    public e1.x_2 voiceCache = null;
    public ViewHelper viewHelper;
    public VoiceModel voiceModel;
    public q_2 player;
    public final Handler handler;
    public final ActivityRunnable hideRunnable;
    public ValueAnimator rotateAnimator;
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
        if (fileOrDirectory != null) {
            // Children are deleted first because File.delete only removes an empty directory. Null
            // input does nothing, and failed deletions are not reported.
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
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
        voiceModel = (VoiceModel) getIntent().getSerializableExtra("voiceModel");
        dominantColor = getIntent().getIntExtra("dominantColor", defaultColor);
        vibrantColor = getIntent().getIntExtra("vibrantColor", defaultColor);
        voiceCacheDir = new File(this.getCacheDir(), "sleep_voice");
        // The light status bar flag is cleared only when both colors arrived in the intent. An
        // extra that happens to equal the gray default counts as missing.
        if (dominantColor != defaultColor && vibrantColor != defaultColor) {
            // 颜色提取成功，设置沉浸式状态栏
            View decorView = getWindow().getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
        // 动态设置背景
        LinearLayout root = findViewById(R.id.listening_control_layout);
        // Without supplied colors both ends are the default gray, which gives a flat background.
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
        clickLayout.setOnClickListener(new ClickListener(this, 1));
        playButton.setOnClickListener(new ClickListener(this, 2));
        // Without a model nothing plays and the cover does not rotate; the observers below are
        // registered either way.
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
            // Rotation starts before playback is prepared, so the cover spins even if
            // prepareAndPlay returns early for lack of a token.
            startRotation();
            prepareAndPlay();
        } else {
            validLayout.setVisibility(View.GONE);
        }
        VoiceViewModel.getInstance().currentVoice.observe(this, new ObserverListener(this, 0));
        VoiceViewModel.getInstance().playState.observe(this, new ObserverListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (player != null) {
            ((f0_2) player).r();
            player = null;
        }
        if (this.voiceCache != null) {
            e1.x_2 cache = this.voiceCache;
            // Release happens under the cache's own lock. The flag tested here is set in finally,
            // so even when writing the index fails (which is only logged) the cache counts as
            // released and a repeated pass skips it.
            synchronized (cache) {
                if (!cache.i) {
                    cache.e.clear();
                    cache.k();
                    try {
                        cache.c.s();
                    } catch (IOException e) {
                        o_2.d("SimpleCache", "Storing index file failed", e);
                    } finally {
                        e1.x_2.n(cache.a);
                        cache.i = true;
                    }
                }
            }
            this.voiceCache = null;
        }
        // The cache directory belongs to this screen only and is wiped on every destroy, so
        // nothing downloaded outlives the activity.
        deleteRecursively(voiceCacheDir);
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Pending hide callbacks are dropped so none runs against a destroyed activity.
        handler.removeCallbacks(hideRunnable); // Remove the runnable
        // Shared state is reset so other screens see no voice selected (index -1, null voice).
        VoiceViewModel.getInstance().playIndex.setValue(-1);
        VoiceViewModel.getInstance().currentVoice.setValue(null);
    }

    public final void prepareAndPlay() {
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
        // Without a token no URL is built and the method returns before any player is created. The
        // player then stays null and the UI task at the end is never posted.
        if (!TextUtils.isEmpty(token)) {
            // The token is sent as a query parameter. The ids are inserted as they are, without
            // URL encoding.
            url = "https://console.example/prod-api/app/voice/play/" + voice_id + "/" + file_id + "?token=" + token;
        }
        if (url == null) {
            return;
        }
        androidx.media3.exoplayer.p_2 playerBuilder = new androidx.media3.exoplayer.p_2(this);
        Preconditions.checkState(!playerBuilder.r);
        playerBuilder.r = true;
        this.player = new f0_2(playerBuilder);

        // Build the media item for the stream URL
        Uri uri = Uri.parse(url);
        g1_2 clippingBuilder = new g1_2();
        ImmutableMap.of();
        ImmutableList.of();
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        ga.e_2 liveBuilder = new ga.e_2();
        d0_2 requestMetadata = d0_2.d;
        c0_2 localConfiguration;
        if (uri != null) {
            // -9223372036854775807L is Long.MIN_VALUE + 1, which media3 uses as its "time unset"
            // value.
            localConfiguration = new c0_2(uri, streamKeys, subtitles, -9223372036854775807L);
        } else {
            localConfiguration = null;
        }
        g0_2 mediaItem = new g0_2("", new a0_2(clippingBuilder), localConfiguration, new b0_2(liveBuilder), j0_2.G, requestMetadata);

        // Cached data source backed by a local cache directory
        if (voiceCacheDir == null) {
            voiceCacheDir = new File(this.getCacheDir(), "sleep_voice");
        }
        // One cache instance is reused for the activity's lifetime; onDestroy releases it and sets
        // it back to null.
        if (this.voiceCache == null) {
            this.voiceCache = new e1.x_2(voiceCacheDir, new u_2(), new c_2(this));
        }
        h_2 upstreamFactory = new h_2(httpClient);
        f cacheFactory = new f();
        cacheFactory.a = voiceCache;
        cacheFactory.d = upstreamFactory;
        cacheFactory.e = 2;
        t1.m_2 extractorsFactory = new t1.m_2();
        m0.b_2 extractorFactory = new m0.b_2(extractorsFactory, 11);
        q1.h_2 loadErrorPolicy = new q1.h_2();
        k_2 drmProvider = j1.m_2.a;
        n1.g0_2 mediaSource = new n1.g0_2(mediaItem, cacheFactory, extractorFactory, drmProvider, loadErrorPolicy, 1048576);

        // Replace the player's media sources with the new one
        f0_2 exoPlayer = (f0_2) this.player;
        exoPlayer.A();
        List mediaSources = Collections.singletonList(mediaSource);
        exoPlayer.A();
        exoPlayer.A();
        exoPlayer.m(exoPlayer.U);
        exoPlayer.j();
        exoPlayer.B++;
        if (!exoPlayer.n.isEmpty()) {
            int removeCount = exoPlayer.n.size();
            // Entries are removed from the end, so each remaining index stays valid while the list
            // shrinks.
            for (int index = removeCount - 1; index >= 0; index--) {
                exoPlayer.n.remove(index);
            }
            o0_2 shuffleOrder = exoPlayer.G;
            int removedCount = removeCount + 0;
            int[] shuffled = shuffleOrder.b;
            int[] newShuffled = new int[shuffled.length - removedCount];
            int removedBefore = 0;
            // Drops every shuffled entry that pointed at a removed source and shifts the others
            // down by the removed count; removing 2 from [3, 0, 2, 1] gives [1, 0].
            for (int index = 0; index < shuffled.length; index++) {
                int value = shuffled[index];
                if (value >= 0 && value < removeCount) {
                    removedBefore++;
                } else {
                    int target = index - removedBefore;
                    if (value >= 0) {
                        value -= removedCount;
                    }
                    newShuffled[target] = value;
                }
            }
            // The new order's generator is seeded from the old one, so its sequence stays derived
            // from the previous order.
            long seed = shuffleOrder.a.nextLong();
            Random random = new Random(seed);
            exoPlayer.G = new o0_2(newShuffled, random);
        }
        ArrayList holders = new ArrayList<>();
        for (int index = 0; index < mediaSources.size(); index++) {
            n1.a_2 source = (n1.a_2) mediaSources.get(index);
            boolean useLazyPreparation = exoPlayer.o;
            a1_2 holder = new a1_2(source, useLazyPreparation);
            holders.add(holder);
            ArrayList snapshots = exoPlayer.n;
            Object uid = holder.b;
            n1.o_2 holderSource = holder.a;
            snapshots.add(index + 0, new androidx.media3.exoplayer.d0_2(uid, holderSource));
        }
        exoPlayer.G = exoPlayer.G.a(holders.size());
        androidx.media3.exoplayer.g1_2 timeline = new androidx.media3.exoplayer.g1_2(exoPlayer.n, exoPlayer.G);
        boolean timelineEmpty = timeline.q();
        long startPositionMs = -9223372036854775807L;
        if (!timelineEmpty && -1 >= timeline.d) {
            throw new androidx.media3.common.x_2(timeline, -1, -9223372036854775807L);
        }
        int startWindowIndex = timeline.a(false);
        c1_2 oldPlaybackInfo = exoPlayer.U;
        if (timeline.q()) {
            exoPlayer.V = startWindowIndex;
            exoPlayer.W = 0L;
        } else {
            int windowIndex;
            // An out-of-range start index falls back to the timeline's default window, which
            // starts at that window's default position converted from milliseconds.
            if (startWindowIndex != -1 && startWindowIndex < timeline.d) {
                windowIndex = startWindowIndex;
            } else {
                windowIndex = timeline.a(false);
                startPositionMs = a1.b0_2.O(timeline.n(windowIndex, exoPlayer.a).m);
            }
            periodPosition = timeline.j(exoPlayer.a, exoPlayer.m, windowIndex, a1.b0_2.D(startPositionMs));
        }
        // A non-empty timeline must have produced a period position here, because the branch below
        // reads it without a null check.
        Preconditions.checkArgument(timeline.q() || periodPosition != null);
        x0_2 oldTimeline = oldPlaybackInfo.a;
        long oldContentPositionMs = exoPlayer.e(oldPlaybackInfo);
        c1_2 playbackInfo = oldPlaybackInfo.g(timeline);
        updatePosition:
        {
            long bufferedPositionUs;
            if (timeline.q()) {
                t_2 placeholderId = c1_2.t;
                long positionUs = a1.b0_2.D(exoPlayer.W);
                playbackInfo = playbackInfo.c(placeholderId, positionUs, positionUs, positionUs, 0L, q0_2.d, exoPlayer.b, ImmutableList.of()).b(placeholderId);
                bufferedPositionUs = playbackInfo.r;
            } else {
                Object oldPeriodUid = playbackInfo.b.a;
                boolean periodChanged = !oldPeriodUid.equals(periodPosition.first);
                t_2 periodId;
                if (periodChanged) {
                    Object first = periodPosition.first;
                    periodId = new t_2(first);
                } else {
                    periodId = playbackInfo.b;
                }
                // Positions on this path are in microseconds; the old content position is
                // converted from milliseconds before the comparison.
                long newPositionUs = (Long) periodPosition.second;
                long oldPositionUs = a1.b0_2.D(oldContentPositionMs);
                if (!oldTimeline.q()) {
                    oldPositionUs -= oldTimeline.h(oldPeriodUid, exoPlayer.m).e;
                }
                w_2 trackSelectorResult;
                List staticMetadata;
                long requestedPositionUs;
                q0_2 trackGroups;
                long totalBufferedDurationUs;
                long positionUs;
                // Staying in the same period and moving forward keeps what is already buffered.
                // With 5,000,000 µs buffered and a 2,000,000 µs advance, 3,000,000 µs remain, and
                // the result never goes below 0.
                if (!periodChanged && newPositionUs >= oldPositionUs) {
                    if (newPositionUs != oldPositionUs) {
                        Preconditions.checkState(!periodId.b());
                        long remainingBufferedUs = Math.max(0L, playbackInfo.q - (newPositionUs - oldPositionUs));
                        bufferedPositionUs = playbackInfo.p;
                        if (playbackInfo.k.equals(playbackInfo.b)) {
                            bufferedPositionUs = newPositionUs + remainingBufferedUs;
                        }
                        playbackInfo = playbackInfo.c(periodId, newPositionUs, newPositionUs, newPositionUs, remainingBufferedUs, playbackInfo.h, playbackInfo.i, playbackInfo.j);
                    } else {
                        int loadingPeriodIndex = timeline.b(playbackInfo.k.a);
                        if (loadingPeriodIndex != -1) {
                            v0_2 period = exoPlayer.m;
                            timeline.g(loadingPeriodIndex, period, false);
                            int loadingWindowIndex = period.c;
                            Object periodUid = periodId.a;
                            v0_2 currentPeriod = exoPlayer.m;
                            timeline.h(periodUid, currentPeriod);
                            if (loadingWindowIndex == currentPeriod.c) {
                                // Breaking out here also skips the buffered-position write after
                                // this block, so the playback info is left as copied.
                                break updatePosition;
                            }
                        }
                        timeline.h(periodId.a, exoPlayer.m);
                        boolean isAd = periodId.b();
                        v0_2 period = exoPlayer.m;
                        bufferedPositionUs = isAd ? period.a(periodId.b, periodId.c) : period.d;
                        positionUs = playbackInfo.r;
                        requestedPositionUs = playbackInfo.r;
                        newPositionUs = playbackInfo.d;
                        totalBufferedDurationUs = bufferedPositionUs - playbackInfo.r;
                        trackGroups = playbackInfo.h;
                        trackSelectorResult = playbackInfo.i;
                        staticMetadata = playbackInfo.j;
                        playbackInfo = playbackInfo.c(periodId, positionUs, requestedPositionUs, newPositionUs, totalBufferedDurationUs, trackGroups, trackSelectorResult, staticMetadata).b(periodId);
                    }
                } else {
                    Preconditions.checkState(!periodId.b());
                    trackGroups = periodChanged ? q0_2.d : playbackInfo.h;
                    trackSelectorResult = periodChanged ? exoPlayer.b : playbackInfo.i;
                    staticMetadata = periodChanged ? ImmutableList.of() : playbackInfo.j;
                    totalBufferedDurationUs = 0L;
                    bufferedPositionUs = newPositionUs;
                    positionUs = bufferedPositionUs;
                    requestedPositionUs = positionUs;
                    playbackInfo = playbackInfo.c(periodId, positionUs, requestedPositionUs, newPositionUs, totalBufferedDurationUs, trackGroups, trackSelectorResult, staticMetadata).b(periodId);
                }
            }
            playbackInfo.p = bufferedPositionUs;
        }
        int playbackState = playbackInfo.e;
        int stateEnded = 4;
        // State 1 (idle) is kept. Any other state becomes 2 (buffering) when the start window
        // exists in a non-empty timeline, and 4 (ended) otherwise.
        if (startWindowIndex != -1 && playbackState != 1) {
            if (!timeline.q() && startWindowIndex < timeline.d) {
                playbackState = 2;
            } else {
                playbackState = 4;
            }
        }
        c1_2 newPlaybackInfo = playbackInfo.f(playbackState);
        l0_2 internalPlayer = exoPlayer.j;
        long startPositionUs = a1.b0_2.D(-9223372036854775807L);
        o0_2 shuffleOrder = exoPlayer.G;
        internalPlayer.h.a(17, new h0_2(holders, shuffleOrder, startWindowIndex, startPositionUs)).a();
        exoPlayer.x(newPlaybackInfo, 0, 1, !exoPlayer.U.b.a.equals(newPlaybackInfo.b.a) && !exoPlayer.U.a.q(), 4, exoPlayer.k(newPlaybackInfo));

        // Switch the repeat mode
        f0_2 repeatPlayer = (f0_2) this.player;
        repeatPlayer.A();
        // Repeat mode 1 loops the single item. Listeners are notified only when the mode actually
        // changes.
        if (repeatPlayer.A != 1) {
            repeatPlayer.A = 1;
            z_2 handlerWrapper = repeatPlayer.j.h;
            a1.y_2 message = z_2.b();
            message.a = handlerWrapper.a.obtainMessage(11, 1, 0);
            message.a();
            androidx.media3.exoplayer.w_2 repeatEvent = new androidx.media3.exoplayer.w_2(1);
            t.e_2 listeners = repeatPlayer.k;
            listeners.j(8, repeatEvent);
            repeatPlayer.v();
            listeners.g();
        }

        // Prepare the player and start playback
        f0_2 preparePlayer = (f0_2) this.player;
        preparePlayer.A();
        boolean playWhenReady = preparePlayer.n();
        int focusResult = preparePlayer.w.e(2, playWhenReady);
        preparePlayer.w(focusResult, playWhenReady && focusResult != 1 ? 2 : 1, playWhenReady);
        c1_2 currentInfo = preparePlayer.U;
        // Preparing only happens from idle. It moves to buffering (2) when there is media and to
        // ended (4) otherwise.
        if (currentInfo.e == 1) {
            c1_2 clearedInfo = currentInfo.e(null);
            c1_2 preparedInfo = clearedInfo.f(!clearedInfo.a.q() ? 2 : stateEnded);
            preparePlayer.B++;
            z_2 handlerWrapper = preparePlayer.j.h;
            a1.y_2 message = z_2.b();
            message.a = handlerWrapper.a.obtainMessage(0);
            message.a();
            preparePlayer.x(preparedInfo, 1, 1, false, 5, -9223372036854775807L);
        }
        ((f0_2) this.player).t(true);
        i_2 basePlayer = (i_2) this.player;
        ((f0_2) basePlayer).t(true);
        runOnUiThread(new UiTask(this, 13));
    }

    public final void startRotation() {
        if (rotateAnimator == null) {
            // One full turn every 20 seconds, at constant speed, repeating without end.
            rotateAnimator = ValueAnimator.ofFloat(0f, 360f);
            rotateAnimator.setDuration(20000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.addUpdateListener(animation -> {
                float rotation = (float) animation.getAnimatedValue();
                coverImage.setRotation(rotation);
            });
        } else {
            // A restart continues from the current angle instead of snapping back to 0; a cover
            // stopped at 135° animates from 135° to 495°.
            float currentRotation = coverImage.getRotation() % 360f;
            rotateAnimator.setFloatValues(currentRotation, currentRotation + 360f);
        }
        rotateAnimator.start();
    }
}
