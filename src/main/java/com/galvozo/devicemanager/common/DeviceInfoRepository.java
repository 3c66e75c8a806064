/*
 * Keeps the connected device's state in LiveData holders reached through one shared instance.
 * Writers call the update methods, which post values and so may be called from any thread.
 * Observers subscribe through the getters or the public fields and receive the values on the main
 * thread.
 */
package com.galvozo.devicemanager.common;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.DeviceProfile;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

//设备信息存储库
public class DeviceInfoRepository extends ViewModel {
    /**
     * getInstance creates this only while it is null, and every later call returns the same
     * object.
     */
    public static DeviceInfoRepository instance;
    public final MutableLiveData<Boolean> linkState = new MutableLiveData<>();
    public final MutableLiveData<DevicePower> devicePower = new MutableLiveData<>();
    public final MutableLiveData<String> deviceName = new MutableLiveData<>();
    public final MutableLiveData<String> modelUrl = new MutableLiveData<>();
    public final MutableLiveData<Integer> workMode = new MutableLiveData<>();
    public final MutableLiveData<RemoteEqSetting> eqSetting = new MutableLiveData<>();
    public final MutableLiveData<Map<Integer, Integer>> keyMap = new MutableLiveData<>();
    public final MutableLiveData<DeviceProfile> deviceProfile = new MutableLiveData<>();

    private DeviceInfoRepository() {
    }

    /**
     * Synchronized, so the null check and the creation happen together and concurrent first calls
     * get one shared instance.
     */
    public static synchronized DeviceInfoRepository getInstance() {
        if (instance == null) {
            instance = new DeviceInfoRepository();
        }
        return instance;
    }

    /**
     * Getters hand out the same objects as the public fields, typed as the read-only LiveData.
     */
    public LiveData<Boolean> getLinkState() {
        return linkState;
    }

    public LiveData<DevicePower> getDevicePower() {
        return devicePower;
    }

    public LiveData<String> getDeviceName() {
        return deviceName;
    }

    public LiveData<String> getModelUrl() {
        return modelUrl;
    }

    public LiveData<Integer> getWorkMode() {
        return workMode;
    }

    public LiveData<RemoteEqSetting> getEqSetting() {
        return eqSetting;
    }

    public LiveData<Map<Integer, Integer>> getKeyMap() {
        return keyMap;
    }

    public LiveData<DeviceProfile> getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Each update passes the value straight through to postValue on the matching field; none of
     * these methods check for null.
     */
    public void updateLinkState(Boolean linkState) {
        // postValue hands the value to the main thread; if several posts arrive before it runs,
        // observers see only the last one.
        this.linkState.postValue(linkState);
    }

    public void updateDevicePower(DevicePower power) {
        this.devicePower.postValue(power);
    }

    public void updateDeviceName(String deviceName) {
        this.deviceName.postValue(deviceName);
    }

    public void updateModelUrl(String modelUrl) {
        this.modelUrl.postValue(modelUrl);
    }

    public void updateWorkMode(Integer workMode) {
        this.workMode.postValue(workMode);
    }

    public void updateEqSetting(RemoteEqSetting eqSetting) {
        this.eqSetting.postValue(eqSetting);
    }

    public void updateKeyMap(Map<Integer, Integer> newMap) {
        this.keyMap.postValue(newMap);
    }

    public void updateDeviceProfile(DeviceProfile profile) {
        this.deviceProfile.postValue(profile);
    }

    /**
     * 清空设备相关的 LiveData 数据
     */
    public void reset() {
        // linkState is left out, so clearing the device details does not change the reported
        // connection state.
        devicePower.postValue(null);
        deviceName.postValue(null);
        modelUrl.postValue(null);
        workMode.postValue(null);
        eqSetting.postValue(null);
        keyMap.postValue(null);
        deviceProfile.postValue(null);
    }
}
