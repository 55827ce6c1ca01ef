/* Stand-in for the UC ad SDK: not the real SDK, only what lets this project run. */
package cn.sirius.nga.properties;

import android.app.Activity;

/** The reward video to load: the app id, the position id and who hears its events. */
public class NGAVideoProperties {
    private final String appId;
    private final String posId;
    private NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    public NGAVideoListener getListener() {
        return listener;
    }
}
