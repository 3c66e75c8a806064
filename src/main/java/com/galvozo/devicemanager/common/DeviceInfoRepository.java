package com.galvozo.devicemanager.common;

import androidx.lifecycle.c0_2;
import androidx.lifecycle.e0_2;
import androidx.lifecycle.t0_2;

import com.galvozo.devicemanager.models.DevicePower;
import com.galvozo.devicemanager.models.DeviceProfile;
import com.galvozo.devicemanager.models.RemoteEqSetting;

import java.util.Map;

//设备信息存储库
public class DeviceInfoRepository extends t0_2 {
    public static DeviceInfoRepository instance;
    public final e0_2<Boolean> linkState = new e0_2<>();
    public final e0_2<DevicePower> devicePower = new e0_2<>();
    public final e0_2<String> deviceName = new e0_2<>();
    public final e0_2<String> modelUrl = new e0_2<>();
    public final e0_2<Integer> workMode = new e0_2<>();
    public final e0_2<RemoteEqSetting> eqSetting = new e0_2<>();
    public final e0_2<Map<Integer, Integer>> keyMap = new e0_2<>();
    public final e0_2<DeviceProfile> deviceProfile = new e0_2<>();

    private DeviceInfoRepository() {
    }

    /**
     * Synchronized so two threads calling at once cannot each create an instance; every later call
     * returns the same object.
     */
    public static synchronized DeviceInfoRepository getInstance() {
        if (instance == null) {
            instance = new DeviceInfoRepository();
        }
        return instance;
    }

    /**
     * Getters hand out the same objects as the public fields, typed as the supertype c0_2, which
     * e0_2 must extend for these returns to compile.
     */
    public c0_2<Boolean> getLinkState() {
        return linkState;
    }

    public c0_2<DevicePower> getDevicePower() {
        return devicePower;
    }

    public c0_2<String> getDeviceName() {
        return deviceName;
    }

    public c0_2<String> getModelUrl() {
        return modelUrl;
    }

    public c0_2<Integer> getWorkMode() {
        return workMode;
    }

    public c0_2<RemoteEqSetting> getEqSetting() {
        return eqSetting;
    }

    public c0_2<Map<Integer, Integer>> getKeyMap() {
        return keyMap;
    }

    public c0_2<DeviceProfile> getDeviceProfile() {
        return deviceProfile;
    }

    /**
     * Each update passes the value straight through to h on the matching field; none of these
     * methods check for null.
     */
    public void updateLinkState(Boolean linkState) {
        this.linkState.h(linkState);
    }

    public void updateDevicePower(DevicePower power) {
        this.devicePower.h(power);
    }

    public void updateDeviceName(String deviceName) {
        this.deviceName.h(deviceName);
    }

    public void updateModelUrl(String modelUrl) {
        this.modelUrl.h(modelUrl);
    }

    public void updateWorkMode(Integer workMode) {
        this.workMode.h(workMode);
    }

    public void updateEqSetting(RemoteEqSetting eqSetting) {
        this.eqSetting.h(eqSetting);
    }

    public void updateKeyMap(Map<Integer, Integer> newMap) {
        this.keyMap.h(newMap);
    }

    public void updateDeviceProfile(DeviceProfile profile) {
        this.deviceProfile.h(profile);
    }

    /**
     * 清空设备相关的 LiveData 数据
     */
    public void reset() {
        // linkState is left untouched, so its observers keep the last link value while every other
        // device field is set to null.
        devicePower.h(null);
        deviceName.h(null);
        modelUrl.h(null);
        workMode.h(null);
        eqSetting.h(null);
        keyMap.h(null);
        deviceProfile.h(null);
    }
}
