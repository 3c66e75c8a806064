/*
 * Carries one voice's server fields as public fields with plain getters. Being Serializable, it
 * can travel in Java-serialized form, such as an Intent extra or a Bundle.
 */
package model;

import java.io.Serializable;

/** A sleep voice: its ids, title, cover, play count and whether it is valid. */
public class VoiceModel implements Serializable {
    public String voiceMgrId;
    public String voiceFileId;
    public String voiceMgrTitle;
    public String voiceMgrImage;
    /**
     * A plain int, so it reads 0 when never set.
     */
    public int voiceMgrPlayNum;
    public boolean valid;

    public String getVoiceMgrId() {
        return voiceMgrId;
    }

    public String getVoiceFileId() {
        return voiceFileId;
    }

    public String getVoiceMgrTitle() {
        return voiceMgrTitle;
    }

    public String getVoiceMgrImage() {
        return voiceMgrImage;
    }

    public int getVoiceMgrPlayNum() {
        return voiceMgrPlayNum;
    }

    public boolean isValid() {
        return valid;
    }
}
