/* Stand-in for the UC ad SDK: not the real SDK, only what lets this project run. */
package cn.sirius.nga.properties;

import android.app.Activity;

/** The reward video to load; the stand-in plays every position alike, so only the listener is kept. */
public class NGAVideoProperties {
    private NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String posId) {
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    public NGAVideoListener getListener() {
        return listener;
    }
}
