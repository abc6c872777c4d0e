/*
 * Host contract that receives single Wi-Fi scan results on top of WifiHost.
 */
package org.garvalor.phone.wifi.booster.fragments;

import android.net.wifi.ScanResult;

public interface ScanResultListener extends WifiHost {
    void onScanResult(ScanResult scanResult);
}
