/* Stand-in for the UC ad SDK: not the real SDK, only what lets this project run. */
package cn.sirius.nga;

import android.app.Activity;

import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public interface NGASDK {

    void init(Activity activity, Map<String, Object> params, InitCallback callback);

    void loadAd(NGAVideoProperties properties);

    interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }
}
