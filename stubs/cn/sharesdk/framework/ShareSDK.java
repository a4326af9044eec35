// Stand-in for ShareSDK's entry point: platforms are local stand-ins (no sign-in or sharing service); dev info is kept.
package cn.sharesdk.framework;

import java.util.HashMap;

public class ShareSDK {
    public static final HashMap<String, HashMap<String, Object>> devInfos = new HashMap<>();
    private static final HashMap<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            platform = new Platform(name);
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void setPlatformDevInfo(String name, HashMap<String, Object> info) {
        // This is only stored; ShareSDK applies it to the platform.
        devInfos.put(name, new HashMap<>(info));
    }
}
