/*
 * Loads and plays a rewarded video through the NGA SDK and reports each outcome once to a single
 * registered callback. initRewardAd stores the callback, builds the video properties if none
 * exist, attaches the shared listener and starts a load. The listener shows the ad as soon as a
 * cached one is ready. Completion, close and error all go through adResultCallBack, which stamps
 * the time, notifies and unregisters the callback, then clears the properties and time map, so a
 * later load needs a fresh initRewardAd call.
 */
package com.yd.lib.csmaster.sdk;

import android.app.Activity;
import android.util.Log;

import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoListener;
import cn.sirius.nga.properties.NGAVideoProperties;
import cn.sirius.nga.properties.NGAdController;

import com.yd.master.utils.CSMasterUtil;

import java.util.HashMap;
import java.util.Map;

public class UCRewardVideoAdUtils {

    /**
     * State codes passed as adState; only onAdFailed, onAdClose and onRewardVerify are sent by the
     * listener below.
     */
    public static int RewardVideo_onAdReady = 0;
    public static int RewardVideo_onAdFailed = -1;
    public static int RewardVideo_onAdClick = 2;
    public static int RewardVideo_onAdShow = 3;
    public static int RewardVideo_onAdClose = 4;
    public static int RewardVideo_onAdErroe = 5;
    public static int RewardVideo_onRewardVerify = 100;


    private static String TAG = "uc_ad";
    private static final String REWARD_SCENE_PLAY_COMPLETE_TIPS = "视频播放完成可以获取一次免费复活机会";// 视频完整播放后发放奖励的场景
    private static final String REWARD_SCENE_LAUNCH_APP_TIPS = "应用安装完成点击打开可以获取一次免费复活机会";// 应用安装后点击打开发放奖励的场景
    private static final String REWARD_SCENE_AD_CLICK = "点击转化按钮领取奖励";// 点击转化按钮发放奖励的场景
    private static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS = "应用安装完成可以获取一次免费复活机会";// 应用安装完成发放奖励的场景
    private static final String REWARD_SCENE_INTERACT_TIPS = "观看并互动获取奖励";// 观看并互动发放奖励的场景
    private static final String REWARD_TOAST_TEXT = "完成任务、恭喜成功获取一次免费复活机会";// 奖励提示文本
    private static String mRewardTips;
    private static IRewardVideoAdCallback adCallback;
    /**
     * Maps each event name to a timestamp and is shared by every ad event; onShowAd adds ad_Start
     * and each result adds its own key before the map is handed to the callback.
     */
    public static Map<String, Object> timeStamp = new HashMap<>();
    private static NGAVideoController mController;
    private static NGAVideoProperties properties;
    private static boolean refresh_again = false;


    public interface IRewardVideoAdCallback {
        /**
         * 视频广告回调结果
         *
         * @param isFinish
         */
        void appRewardVideoAd(boolean isFinish, int adState, Map<String, Object> time);
    }

    /**
     * 初始化reward视频激励广告；
     *
     * @param activity
     */
    public static void initRewardAd(Activity activity, String uc_adAppId, String videoPosId, IRewardVideoAdCallback videoAdCallback) {
        adCallback = videoAdCallback;
        printStatusMsg(" 初始化 广告媒体id（uc_adAppId）： " + uc_adAppId + " videoPosId:" + videoPosId);

        // An existing properties object is reused, so the activity and ids passed here take effect
        // only after destroyVideo has cleared it.
        if (properties == null) {
            properties = new NGAVideoProperties(activity, uc_adAppId, videoPosId);
        }
        properties.setListener(mAdListener);
        NGASDK ngasdk = NGASDKFactory.getNGASDK();
        ngasdk.loadAd(properties);
    }


    static NGAVideoListener mAdListener = new NGAVideoListener() {

        @Override
        public void onShowAd() {
            UCRewardVideoAdUtils.printStatusMsg("onShowAd");
            timeStamp.put("ad_Start", CSMasterUtil.getCurrentTimeStamp());
        }

        //用户点击广告时被调用
        @Override
        public void onClickAd() {
            UCRewardVideoAdUtils.printStatusMsg("onClickAd");
        }

        //视频广告关闭回调
        @Override
        public void onCloseAd() {
            //视频关闭，将 mController 销毁即可
            mController = null;
            UCRewardVideoAdUtils.printStatusMsg("onCloseAd");
            adResultCallBack(false, "ad_Close",RewardVideo_onAdClose);
        }

        /** 广告加载失败
         * @param code SDK 错误码
         * @param message 错误信息
         */
        @Override
        public void onErrorAd(int code, String message) {
            UCRewardVideoAdUtils.printStatusMsg("onErrorAd code=" + code + " message=" + message);
            adResultCallBack(false, "ad_Error",RewardVideo_onAdFailed);
        }

        //广告请求回调
        @Override
        public void onRequestAd() {
            UCRewardVideoAdUtils.printStatusMsg("onRequestAd");
        }

        //广告加载完成回调
        @Override
        public <T extends NGAdController> void onReadyAd(T controller) {
            mController = (NGAVideoController) controller;
            UCRewardVideoAdUtils.printStatusMsg("onReadyAd 广告加载完成可以播放广告");
            // 调用 showAd 方法进行广告展现
            if (mController != null && mController.hasCacheAd()) {
                mController.showAd();
            }
        }

        @Override
        public void onCompletedAd() {
            UCRewardVideoAdUtils.printStatusMsg("onCompletedAd");
            adResultCallBack(true, "ad_Complete",RewardVideo_onRewardVerify);
        }
    };

    /**
     * Reports at most once per registration: after a completion sends true with code 100, the
     * close that follows still stamps ad_Close but finds adCallback null, so only cleanup runs.
     */
    private static void adResultCallBack(boolean isFinish, String adType,int rewardVideo_onAdCode) {
        timeStamp.put(adType, CSMasterUtil.getCurrentTimeStamp());
        if (adCallback != null) {
            adCallback.appRewardVideoAd(isFinish, rewardVideo_onAdCode,timeStamp);
        }
        adCallback = null;
        // destroyVideo clears the same map that was just passed, so a callback must read or copy
        // the times before returning.
        destroyVideo();
    }

    /**
     * log 打印
     *
     * @param txt
     */
    private static void printStatusMsg(String txt) {
        if (txt != null) {
            // Status messages are logged at error level under the uc_ad tag.
            Log.e(TAG, txt);
        }
    }


    /**
     * 释放广告属性并清空时间记录
     */
    public static void destroyVideo() {
        if (properties != null) {
            properties = null;
        }
        timeStamp.clear();
        printStatusMsg("释放视频广告资源.");
    }
}
