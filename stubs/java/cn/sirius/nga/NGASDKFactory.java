/* Stand-in for the UC ad SDK: not the real SDK, only what lets this project run. */
package cn.sirius.nga;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

/** init succeeds; loadAd requests and readies an ad whose showAd plays it to the end at once. */
public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK() {
        @Override
        public void init(Activity activity, Map<String, Object> params, InitCallback callback) {
            Log.i("NGASDK-stub", "init " + params);
            callback.success();
        }

        @Override
        public void loadAd(NGAVideoProperties properties) {
            final NGAVideoListener listener = properties.getListener();
            listener.onRequestAd();
            listener.onReadyAd(new NGAVideoController() {
                @Override
                public boolean hasCacheAd() {
                    return true;
                }

                @Override
                public void showAd() {
                    listener.onShowAd();
                    listener.onCompletedAd();
                    listener.onCloseAd();
                }
            });
        }
    };

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
