// Stand-in for AdMob's ad request (play-services-ads), because no package of that
// support-library era is served and ads are a service this build does not reach. It carries the
// test devices and the network extras (such as "npa") that a request would send.
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class AdRequest {

    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private final Set<String> testDevices;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(Builder builder) {
        testDevices = builder.testDevices;
        networkExtras = builder.networkExtras;
    }

    @Override
    public String toString() {
        StringBuilder extras = new StringBuilder();
        for (Map.Entry<Class<?>, Bundle> entry : networkExtras.entrySet()) {
            for (String key : entry.getValue().keySet()) {
                extras.append(' ').append(entry.getKey().getSimpleName()).append(':').append(key)
                        .append('=').append(entry.getValue().get(key));
            }
        }
        return "AdRequest[testDevices=" + testDevices + ", extras=[" + extras.toString().trim() + "]]";
    }

    public static class Builder {

        private final Set<String> testDevices = new LinkedHashSet<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
