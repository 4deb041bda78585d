/*
 * Describes one selectable voice prompt and passes it between components as a Parcelable. announce
 * stores this model's value in the system config under a key chosen by the weight trend type.
 * playDefaultSound reads the stored voice_switch setting to decide which sound resource to hand to
 * SoundPlayer.
 */
package com.torravel.foreign.system.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import app.system.config.SystemConfigStore;
import app.system.voice.SoundPlayer;
import com.dravanex.weight_health.R;

public class VoiceDataModel implements Parcelable {
    public int value;
    public String name;
    public int type;
    public int flag;

    /**
     * 语音模式切换key
     */
    public static final String VOICE_TYPE_KEY = "voice_type";

    /**
     * 是否播放语音
     */
    public static boolean voiceSwitchOn = true;

    //体重上升
    public static final int VOICE_ADD = 1;
    //体重持平
    public static final int VOICE_STEADY = 2;
    //体重下降
    public static final int VOICE_REDUCE = 3;

    /**
     * 保存所选语音
     *
     * @param type
     */
    public void announce(int type) {
        // The argument, not the type field, picks the key. Any value other than the three VOICE_
        // constants, such as 0, keeps this default key.
        String key = "voice_baby_name";
        switch (type) {
            case VOICE_ADD: {
                key = "voice_add_name";
                break;
            }
            case VOICE_REDUCE: {
                key = "voice_reduce_name";
                break;
            }
            case VOICE_STEADY: {
                key = "voice_steady_name";
                break;
            }
        }
        // Only value is stored; this model's name, type and flag are not saved.
        SystemConfigStore.instance.saveValue(key, value, 0L, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order int, string, int, int must match the private Parcel constructor.
        dest.writeInt(this.value);
        dest.writeString(this.name);
        dest.writeInt(this.type);
        dest.writeInt(this.flag);
    }

    public VoiceDataModel() {
    }

    /**
     * 播放默认铃声
     */
    public static void playDefaultSound(Context context) {
        // voice_switch counts as true when unset. When it is off, playSound receives resource id 0
        // instead of the default sound. The static voiceSwitchOn flag is not read here.
        if (SystemConfigStore.instance.getBooleanValue("voice_switch", true, 0L)) {
            SoundPlayer.getInstance().playSound(context, R.raw.bai_gan_jiao_ji);
        } else {
            SoundPlayer.getInstance().playSound(context, 0);
        }
    }

    private VoiceDataModel(Parcel in) {
        this.value = in.readInt();
        this.name = in.readString();
        this.type = in.readInt();
        this.flag = in.readInt();
    }

    public static final Parcelable.Creator<VoiceDataModel> CREATOR = new Parcelable.Creator<VoiceDataModel>() {
        @Override
        public VoiceDataModel createFromParcel(Parcel source) {
            return new VoiceDataModel(source);
        }

        @Override
        public VoiceDataModel[] newArray(int size) {
            return new VoiceDataModel[size];
        }
    };
}
