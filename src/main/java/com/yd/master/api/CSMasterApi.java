/*
 * Declares the SDK's two surfaces: requests to the platform server for login verification and
 * orders, and the calls a game makes for setup, account, pay, role reporting and lifecycle
 * forwarding. Results come back through callback parameters, except for the platform id and member
 * info getters, which return directly.
 */
package com.yd.master.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterInitCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.callback.CSMasterUpdateCallback;
import com.yd.master.callback.CSServerTypeCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterAdOrderInfo;
import com.yd.master.entity.CSMasterConfig;
import com.yd.master.entity.member.CSMasterMemberInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterGotAdPayInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Map;

/**
 * 融合sdk对外接口
 */
public interface CSMasterApi {

	/**
	 * 平台服务器请求
	 */
	interface MasterCSAPI {

		/**
		 * Takes the same inputs as CSMasterLoginChannel: a platform id and the channel's own login
		 * fields.
		 */
		void onGotUserInfo(Context context, String platformID, Map<String, String> params,
						   CSMasterCallBack<CSMasterGotUserInfo> callBack);

		/**
		 * Takes the same inputs as CSMasterPayChannel; the placed order comes back as
		 * CSMasterGotPayInfo.
		 */
		void onGotOrderInfo(Context context, String channelId, CSMasterCpPayInfo cpPayInfo,
							Map<String, Object> partExtData, CSMasterCallBack<CSMasterGotPayInfo> payOrderCallBack);

		/**
		 * Ad orders use their own request type and return CSMasterGotAdPayInfo.
		 */
		void onGotOrderInfoOfAdPay(Context context, CSMasterAdOrderInfo masterAdOrderInfo,
								   CSMasterCallBack<CSMasterGotAdPayInfo> payOrderCallBack);

		/**
		 * The New variants add a channel switch, matching the extra channel_switch key of the New
		 * login and pay parameter classes.
		 */
		void onGotNewUserInfo(Context context, String channeId, String channelSwitch, Map<String, String> params,
							  CSMasterCallBack<CSMasterGotUserInfo> callBack);

		void onGotNewOrderInfo(Context context, String channeId, String channelSwitch, CSMasterCpPayInfo cpPayInfo,
							   Map<String, Object> partExtData, CSMasterCallBack<CSMasterGotPayInfo> payOrderCallBack);
	}

	/**
	 * 游戏调用的平台接口
	 */
	interface CSMasterPlatformAPI {

		/**
		 * The example calls this first, before initCSSDK, initGameActivity and onCreate.
		 */
		void initApplication(Context context, CSMasterConfig masterConfig);

		void initGameActivity(Activity activity);

		/**
		 * On success the game receives CSMasterGotUserInfo; the example builds its role from that
		 * user name.
		 */
		void login(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack);

		void onGamePaySuccessCallBack(Context context, String price, String productName);

		void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> callBack);

		/**
		 * The pay result comes back to the game as a Bundle.
		 */
		void doPayBySDK(Context context, CSMasterCpPayInfo userPayInfo, CSMasterCallBack<Bundle> masterPayCallBack);

		void initCSSDK(Context context, CSMasterInitCallBack initCallBack);

		/**
		 * gameAction names the event that this role data reports.
		 */
		void submitUserInfo(Context context, CSMasterGameAction gameAction, CSMasterPlatformSubUserInfo platformUserInfo);

		/**
		 * Answers through quit or cancel.
		 */
		void quit(Context context, CSMasterQuitCallBack quitCallBack);

		void destroySDK(Context context);

		void logout(Context context, CSMasterCallBack<String> callBack);

		void submitGiftCode(Context context, String gitfCode);

		void onCheckUpdate(Activity activity, CSMasterUpdateCallback callBack);

		/**
		 * These two return directly instead of through a callback.
		 */
		String getPlatformId(Context context);

		CSMasterMemberInfo onGetMemberInfo(Context context);

		/**
		 * From here on, lifecycle hooks that the game forwards from its own activity callbacks.
		 */
		void onCreate(Context context);

		void onStart(Context context);

		void onResume(Context context);

		void onPause(Context context);

		void onStop(Context context);

		void onDestroy(Context context);

		void onRestart(Context context);

		void onNewIntent(Context context, Intent intent);

		void onActivityResult(Context context, int requestCode, int resultCode, Intent data);

		void onConfigurationChanged(Context context, Configuration newConfig);

		void onSaveInstanceState(Context context, Bundle outState);

		void onGetQQMemberUI(String containerName);

		void setAntiAddictTimeLimited(Context context, Long time, int type);

		/**
		 * Age and adult flag arrive together in one response.
		 */
		void getUserAge(Context context, CSGetAgeCallBack callBack);

		void setAutoLoginCallBack(CSMasterCallBack<CSMasterGotUserInfo> callBack);

		void onGetServerType(Context context, CSServerTypeCallBack callBack);

		/**
		 * Unlike the other forwarded hooks, this one takes no Context.
		 */
		void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
	}
}
