/*
 * Static helpers that turn raw scan fields into display values. Capability strings become security
 * names, dBm levels become percentages, and MHz frequencies become channel numbers. The adapters
 * call these to build row text; each method depends only on its arguments.
 */
package org.garvalor.phone.wifi.booster.analyzer;

public class WifiUtils {
    /**
     * The order sets priority, because getSecurityType searches from the end of the array.
     */
    private static final String[] SECURITY_TYPES = new String[] {"WEP", "PSK", "EAP"};

    public static String getSecurityType(String capabilities) {
        String security = "Open";
        if (capabilities != null) {
            // Checks EAP, then PSK, then WEP, and stops at the first match. For example,
            // "[WPA2-PSK-CCMP][ESS]" gives PSK, and a null or unmatched string stays "Open".
            for (int i = SECURITY_TYPES.length - 1; i >= 0; i--) {
                if (capabilities.contains(SECURITY_TYPES[i])) {
                    security = SECURITY_TYPES[i];
                    break;
                }
            }
        }
        return getSecurityName(security);
    }

    public static String getSecurityName(String securityType) {
        String name;
        switch (securityType) {
            case "Open":
                name = "Open";
                break;
            case "PSK":
                name = "WPA/WPA2 PSK";
                break;
            case "EAP":
                name = "Enterprise(802.1x)";
                break;
            case "WEP":
                name = "WEP";
                break;
            default:
                // Only inputs outside the four known keys reach here; getSecurityType never
                // produces such a key.
                name = "Unknown";
                break;
        }
        return name;
    }


    // Maps -100..-40 dBm onto 0..100
    public static int getSignalPercent(int level) {
        // Values outside the range are clamped. For example, -120 dBm gives 0 and -30 dBm gives
        // 100.
        return ViewUtils.clamp((int) ((1.0f / 0.6f) * (level + 100)), 0, 100);
    }


    /**
     * Fixed table from centre frequency in MHz to channel number, covering 2.4 GHz channels 1 to
     * 14, common 5 GHz channels and some 3.6 GHz frequencies. Callers treat 0 as "no channel".
     */
    public static int getChannel(int frequency) {
        switch (frequency) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 5180:
                return 36;
            case 5200:
                return 40;
            case 5220:
                return 44;
            case 5240:
                return 48;
            case 5260:
                return 52;
            case 5280:
                return 56;
            case 5300:
                return 60;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5520:
                return 104;
            case 5540:
                return 108;
            case 5560:
                return 112;
            case 5580:
                return 116;
            case 5600:
                return 120;
            case 5620:
                return 124;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5680:
                return 136;
            case 5700:
                return 140;
            case 5745:
                return 149;
            case 5765:
                return 153;
            case 5785:
                return 157;
            case 5805:
                return 161;
            case 5825:
                return 165;

            case 3660:
                return 132;
            case 3665:
                return 133;
            case 3670:
                return 134;
            case 3680:
                return 136;
            case 3685:
                return 137;
            case 3690:
                return 138;

            default:
                // Unknown frequency
                return 0;
        }
    }
}
