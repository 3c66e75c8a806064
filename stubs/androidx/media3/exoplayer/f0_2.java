// Stands in for media3's ExoPlayerImpl: keeps playlist, playback info and repeat mode (no sound).
package androidx.media3.exoplayer;

import android.os.Looper;

import androidx.media3.common.i_2;
import androidx.media3.common.v0_2;
import androidx.media3.common.x0_2;

import java.util.ArrayList;
import java.util.Random;

import n1.o0_2;

public final class f0_2 extends i_2 implements q_2 {
    public final x0_2.Window a = new x0_2.Window();
    public final p1.w_2 b = new p1.w_2();
    public final l0_2 j = new l0_2();
    public final t.e_2 k = new t.e_2();
    public final v0_2 m = new v0_2();
    public final ArrayList<d0_2> n = new ArrayList<>();
    public final boolean o = true;
    public final AudioFocusManager w = new AudioFocusManager();
    public final Looper applicationLooper = Looper.myLooper();
    public int A;
    public int B;
    public o0_2 G = new o0_2(new int[0], new Random());
    public c1_2 U;
    public int V;
    public long W;

    public f0_2(p_2 builder) {
        U = new c1_2(new g1_2(n, G), b);
    }

    /** Stands in for media3's AudioFocusManager: without audio attributes focus is not handled. */
    public static final class AudioFocusManager {
        public int e(int playbackState, boolean playWhenReady) {
            return playWhenReady ? 1 : -1;
        }
    }

    public void A() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread");
        }
    }

    public long e(c1_2 info) {
        return a1.b0_2.O(k(info));
    }

    public long j() {
        A();
        return e(U);
    }

    public long k(c1_2 info) {
        return info.a.q() ? a1.b0_2.D(W) : info.r;
    }

    public int m(c1_2 info) {
        return info.a.q() ? V : info.a.h(info.b.a, m).c;
    }

    public boolean n() {
        return U.playWhenReady;
    }

    public void t(boolean playWhenReady) {
        A();
        w(w.e(U.e, playWhenReady), 1, playWhenReady);
    }

    public void w(int playerCommand, int reason, boolean playWhenReady) {
        boolean play = playWhenReady && playerCommand != -1;
        if (U.playWhenReady != play) {
            B++;
            U = U.withPlayWhenReady(play);
        }
    }

    public void x(c1_2 info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
                  int discontinuityReason, long discontinuityWindowStartPositionUs) {
        U = info;
    }

    /** Updates the available commands; this stand-in reports none. */
    public void v() {
    }

    public void r() {
        j.release();
        U = U.f(1);
    }
}
