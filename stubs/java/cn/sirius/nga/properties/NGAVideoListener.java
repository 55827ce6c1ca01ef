/* Stand-in for the UC ad SDK: not the real SDK, only what lets this project run. */
package cn.sirius.nga.properties;

public interface NGAVideoListener {

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onRequestAd();

    <T extends NGAdController> void onReadyAd(T controller);

    void onCompletedAd();
}
