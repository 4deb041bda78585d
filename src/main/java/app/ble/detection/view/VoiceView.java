package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.VoiceDataModel;

import java.util.List;

/**
 * updateVoice targets one entry by index; showVoices passes the whole list.
 */
public interface VoiceView extends ActivityView {
  void updateVoice(int index, VoiceDataModel voiceDataModel);

  void showVoices(List<VoiceDataModel> voiceDataModels);
}
