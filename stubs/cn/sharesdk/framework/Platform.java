// Stand-in for a ShareSDK platform: authorising signs in a local stand-in user and reports it to the listener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

public class Platform {
    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return db.getToken() != null;
    }

    public void removeAccount(boolean removeCookie) {
        db.data.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    // Signs in the stand-in user of this platform (if not yet) and reports its profile; account null = self.
    public void showUser(String account) {
        // No platform sign-in happens here; ShareSDK authorises through the platform itself.
        if (!isAuthValid()) {
            String id = name.toLowerCase() + "_" + UUID.randomUUID().toString().substring(0, 8);
            db.data.put("userID", id);
            db.data.put("nickname", "SinaWeibo".equals(name) ? "微博用户" : "微信用户");
            db.data.put("icon", "");
            db.data.put("token", UUID.randomUUID().toString().replace("-", ""));
            db.data.put("unionid", "union_" + id);
            db.data.put("followerCount", "0");
        }
        final HashMap<String, Object> user = new HashMap<String, Object>(db.data);
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onComplete(this, 8, user));
        }
    }
}
