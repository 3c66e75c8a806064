package viewmodel;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.t0_2;

import model.VoiceModel;

/** The voice being played, whether it plays, and its index, shared by the screens. */
public class VoiceViewModel extends t0_2 {
    public static VoiceViewModel instance;
    public final e0_2<VoiceModel> currentVoice = new e0_2<>();
    public final e0_2<Boolean> playState = new e0_2<>();
    public final e0_2<Integer> playIndex = new e0_2<>();

    public static synchronized VoiceViewModel getInstance() {
        if (instance == null) {
            instance = new VoiceViewModel();
        }
        return instance;
    }
}
