/*
 * Looks up one device id on the server, builds a device model from the first entry of the reply,
 * and either binds it at once or hands it to the view. fetchDeviceList drives the flow, and
 * bindDevice is reached only from its success path. Failures are reported to the view through
 * onBindFailed. setView must run before a fetch, because the callbacks of both fetchDeviceList and
 * bindDevice call the view. loadMeasuredData is separate and only logs what it receives.
 */
package app.device.presenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.base.Presenter;
import com.torravel.foreign.base.presentation.SetViewPresenter;
import com.torravel.foreign.domain.base.exception.BizErrorException;
import com.torravel.foreign.domain.measure.dao.MeasuredDataListResult;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;
import com.dravanex.weight_health.R;

import app.common.data.user.GdprManager;
import app.system.config.SystemConfigStore;
import app.debug.DebugLog;
import app.device.repository.WiFiDeviceRepository;
import app.device.view.DeviceView;
import app.repository.device.BindDeviceRepository;
import app.measure.store.MeasureDataRepository;
import com.torravel.foreign.ui.toast.ToastUtil;
import rx.Subscriber;

import java.util.Date;

public class DevicePresenter implements SetViewPresenter<DeviceView> {
    DeviceView view;
    WiFiDeviceRepository deviceRepository = WiFiDeviceRepository.INSTANCE;
    MeasureDataRepository measureRepository = MeasureDataRepository.INSTANCE;
    BindDeviceRepository bindRepository = new BindDeviceRepository();
    GdprManager gdprManager = new GdprManager();

    @Override
    public void setView(DeviceView view){
        this.view = view;
    }

    public void fetchDeviceList(final String deviceId){
        deviceRepository.getDeviceInfo(deviceId).subscribe(new DefaultSubscriber<JsonObject>(){
            @Override
            public void onError(Throwable e) {
                super.onError(e);

                // A BizErrorException's own message is shown as it is. Any other error shows the
                // generic network_bad string. Either way the view is then told the bind failed.
                if(e instanceof BizErrorException){
                    ToastUtil.show(view.getContext(),e.getMessage());
                }else{
                    ToastUtil.show(view.getContext(), view.getContext().getString(R.string.network_bad));
                }

                DebugLog.logDebug("jdoe",(e.getMessage()+""));
                view.onBindFailed();
            }

            @Override
            public void onNext(JsonObject _jsonObj) {
                super.onNext(_jsonObj);

                // Only the status "20000" counts as success. Any other code shows the server's
                // status_message and fails the bind. A success reply with an empty
                // device_lists_ary ends here silently, with neither showDevice nor onBindFailed
                // called.
                if(_jsonObj.get("status_code").getAsString().equals("20000")){
                    JsonArray deviceArray = _jsonObj.get("device_lists_ary").getAsJsonArray();
                    if(deviceArray.size() > 0 ){
                        // Only the first device in the array is used, and its deviceId comes from
                        // the caller rather than from the reply.
                        JsonObject deviceObj = deviceArray.get(0).getAsJsonObject();

                        final TorraVelDeviceModel device = new TorraVelDeviceModel();
                        // These five keys are read without a has() check. If one is absent, Gson's
                        // get returns null and the getAs call throws.
                        device.scaleName = deviceObj.get("scale_name").getAsString();
                        device.internalModel = deviceObj.get("internal_model").getAsString();
                        device.scaleType = deviceObj.get("scale_type").getAsInt();
                        device.bleVersion = deviceObj.get("hw_ble_version").getAsInt();
                        device.softwareVersion = deviceObj.get("hw_software_version").getAsInt();
                        device.deviceId = deviceId;
                        device.date = new Date();

                        // The two optional fields get defaults when missing: device_type becomes 2
                        // and demo becomes an empty string.
                        if(deviceObj.has("device_type"))device.deviceType = deviceObj.get("device_type").getAsInt();
                        else device.deviceType = 2;

                        if(deviceObj.has("demo"))device.demo = deviceObj.get("demo").getAsString();
                        else device.demo = "";

                        // bind right away once the current user has a weight, otherwise hand the device to the view
                        if(CurUser.INSTANCE.getCurUser().weight != 0.0f){
                            bindDevice(device);
                        }else{
                            view.showDevice(device);
                        }
                    }
                }else{
                    ToastUtil.show(view.getContext(),_jsonObj.get("status_message").getAsString());
                    view.onBindFailed();
                }
            }
        });
    }

    private void bindDevice(final TorraVelDeviceModel device){
        // With the GDPR check disabled, permission is assumed. Otherwise permission depends on
        // whether gdprManager reports an account user.
        boolean hasUserGdprPermission;
        if (AppSettings.isGdprCheckEnabled()) {
            hasUserGdprPermission = gdprManager.hasAccountUser();
        } else {
            hasUserGdprPermission = true;
        }

        // The flag is copied into a final local so the anonymous subscriber can read it in onNext.
        final boolean allowed = hasUserGdprPermission;

        bindRepository.bindDevice(device, hasUserGdprPermission).subscribe(new DefaultSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.onBindFailed();
            }
            @Override
            public void onNext(JsonObject jsonObject) {
                super.onNext(jsonObject);
                // When permission is false, the reply is not read and only an error is logged, so
                // neither onBindSuccess nor onBindFailed reaches the view.
                if (allowed) {
                    String _status = jsonObject.get("status_code").getAsString();
                    DebugLog.logDebug("jdoe","绑定操作响应吗="+jsonObject.get("status_code").getAsString());
                    if(_status.equals("20000")){
                        // On status "20000" the device id is saved under "current_device" before
                        // the view hears of success.
                        SystemConfigStore.INSTANCE.saveValue("current_device",device.deviceId, 0L,1);
                        view.onBindSuccess();
                    }else{
                        view.onBindFailed();
                    }
                } else {
                    DebugLog.logError("bindWiFiDevice", "GDPR方案这里的逻辑需要重新理");
                }
            }
        });
    }

    public void loadMeasuredData(long userId){
        // This uses a plain rx Subscriber rather than DefaultSubscriber. Errors are dropped and
        // results are only logged.
        measureRepository.fetchMeasuredData(userId).subscribe(new Subscriber<MeasuredDataListResult>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(MeasuredDataListResult measuredDataListResult) {
                DebugLog.logDebug("jdoe","measuredDataListResult"+measuredDataListResult);
            }
        });
    }
}
