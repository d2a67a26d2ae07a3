package com.alibaba.sdk.android.push;

/**
 * Stand-in for the client of the Aliyun push service (com.alibaba.sdk.android.push), which no
 * registry serves. The push server gives a device id when the device registers; nothing registers
 * here, so there is none.
 */
public class CloudPushService {

    public String getDeviceId() {
        return null;
    }
}
