/*
 * Holds playback state shared by all screens through one lazily created process-wide instance
 * rather than a ViewModelProvider, so it is not scoped to any single screen.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import model.VoiceModel;

/** The voice being played, whether it plays, and its index, shared by the screens. */
public class VoiceViewModel extends ViewModel {
    public static VoiceViewModel instance;
    public final MutableLiveData<VoiceModel> currentVoice = new MutableLiveData<>();
    public final MutableLiveData<Boolean> playState = new MutableLiveData<>();
    public final MutableLiveData<Integer> playIndex = new MutableLiveData<>();

    /**
     * Synchronized so that two threads calling it first at the same time still share a single
     * instance.
     */
    public static synchronized VoiceViewModel getInstance() {
        if (instance == null) {
            instance = new VoiceViewModel();
        }
        return instance;
    }
}
