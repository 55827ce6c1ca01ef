/*
 * Provides the shared base for per-channel SDK adapters: subclasses supply the channel name,
 * config keys, version and quit-UI flag, and inherit the common flow. initApplication stores the
 * static context and loads config, initGameActivity stores the activity and handles OAID and
 * permissions, and later calls (login, payment, role reporting, age and server-type queries) read
 * that stored state. Network-backed methods check connectivity first, wrap their arguments in a
 * request entity and hand it to a task object that reports through the caller's callback. Device
 * activation runs on Timer threads after a delay.
 */
package com.yd.master.api;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterInitCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.callback.CSMasterUpdateCallback;
import com.yd.master.callback.CSOAIDCallBack;
import com.yd.master.callback.CSServerTypeCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterAdOrderInfo;
import com.yd.master.entity.CSMasterConfig;
import com.yd.master.entity.CSMasterDeviceInfo;
import com.yd.master.entity.CSMasterSDKConfigInfo;
import com.yd.master.entity.collect.CSMasterEnterDataChannel;
import com.yd.master.entity.collect.CSMasterEnterDataTask;
import com.yd.master.entity.member.CSMasterMemberInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterGotAdPayInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.pay.CSMasterNewPayChannel;
import com.yd.master.entity.pay.CSMasterPayChannel;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterLoginChannel;
import com.yd.master.entity.user.CSMasterNewLoginChannel;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.http.CSMasterGotAdOrderNewTask;
import com.yd.master.http.CSMasterGotPayOrderTask;
import com.yd.master.http.CSMasterGotUserTask;
import com.yd.master.http.CSMasterHttp;
import com.yd.master.http.CSMasterNewGotPayOrderTask;
import com.yd.master.http.CSMasterNewGotUserTask;
import com.yd.master.utils.AppPreference;
import com.yd.master.utils.CSHttpUtil;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.CrashHandler;
import com.yd.master.utils.LogUtil;
import com.yd.master.utils.NetworkUtil;
import com.yd.master.utils.OaIdUtils;
import com.yd.master.utils.RoleInfoSubmitUtils;
import com.yd.master.utils.SharedPreferenceUtil;
import com.yd.master.utils.UIUtil;
import com.yd.master.utils.UpdateUtil;
import com.yd.master.utils.YdPermissionUtil;
import com.yd.master.utils.decrypt.CSRsaTool;
import com.yd.master.widget.CSMasterUPdateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class CSMasterBaseSDK implements CSMasterApi.CSMasterPlatformAPI, CSMasterApi.MasterCSAPI {

	/**
	 * Shared by all instances because it is static; starts as an empty array.
	 */
	public static Object[] objects = new Object[0];
	/**
	 * Set by initGameActivity; login, killAllProcess, activeGameData and
	 * onRequestPermissionsResult read it, so those depend on initGameActivity having run.
	 */
	public Activity mActivity;
	public CSMasterConfig masterConfig;
	public CSMasterCallBack<CSMasterGotUserInfo> loginCallBack;
	public CSMasterCallBack<Bundle> payCallBack;
	public CSMasterQuitCallBack quitCallBack;
	public CSMasterInitCallBack initCallBack;
	/**
	 * Loaded in initApplication; a non-zero error code there stops the rest of setup.
	 */
	public CSMasterSDKConfigInfo configInfo;
	public static CSMasterDeviceInfo deviceInfo = null;
	/**
	 * Static and assigned in initApplication, so the last context passed in is the one every
	 * instance sees; initGameActivity and submitUserInfo read it.
	 */
	public static Context mContext;
	public abstract String getChannelName();

	/**
	 * Static copy of getChannelName() taken in initApplication.
	 */
	public static String channelname;
	public abstract String[] getConfigKeys();

	public abstract String getPlatformVersion();

	public abstract boolean hadPlatformQuitUI();

	/**
	 * Overwritten with the current time by each call to timeOut or setTtimeOut.
	 */
	public long startTime = 0;

	@Override
	public void initApplication(Context context, CSMasterConfig masterConfig) {
		// Assigned first so getApplicationContext works even if config loading below returns
		// early.
		this.mContext = context;
		channelname = getChannelName();

		LogUtil.i("==========initApplication=========="+channelname);

		try {
			// When the meta flag is absent or false, OAID setup happens here; when it is true it
			// is deferred to initGameActivity. Any exception is caught and printed so application
			// init continues.
			boolean initOaId = ConfigUtil.getMetaValue(context, "delayInitOaid", false);
			if (!initOaId){
				Log.e("tag", "应部分要求是否延迟初始化oaid: 当前默认不延迟");
				// Loads the AsyncTask class before OAID setup; a failure here skips OAID init but
				// is swallowed by the catch.
				Class.forName("android.os.AsyncTask");
				OaIdUtils.initOaid(context);
				OaIdUtils.OAID(context, new CSOAIDCallBack() {
					@Override
					public void getOAIDSuccess(String oaid) {
						Log.e("tag", "oaid:" + oaid);
					}
				});
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		this.masterConfig = masterConfig;
		configInfo = ConfigUtil.loadConfig(context, getConfigKeys());
		// A non-zero error code returns early, so the debug flag and crash handler below are never
		// set up in that case.
		if (configInfo.getErrorCode() != 0) {
			LogUtil.i("缺少sdk.properties文件");
			return;
		}

		CSMasterHttp.setIsDebug(masterConfig.isDebug());
		LogUtil.i("==========initApplication==========");

		CrashHandler handler = CrashHandler.getInstance();
		// The crash handler receives the loaded config and this SDK instance, so it must come
		// after loadConfig.
		handler.init(context, configInfo, this);
	}

	@Override
	public void initGameActivity(Activity activity) {
		LogUtil.i("==========initGameActivity==========");

		if (activity == null) {
			LogUtil.e("==========initGameActivity========activity==null");
		}
		this.mActivity = activity;

		// Counterpart of the check in initApplication: OAID is initialised here only when the meta
		// flag is true, so exactly one of the two places runs it.
		boolean initOaId = ConfigUtil.getMetaValue(activity, "delayInitOaid", false);
		if (initOaId){
			Log.e("tag", "应部分要求是否延迟初始化oaid: 当前开启延迟");
			try {
				Class.forName("android.os.AsyncTask");
				OaIdUtils.initOaid(activity);
				OaIdUtils.OAID(activity,new CSOAIDCallBack() {
					@Override
					public void getOAIDSuccess(String oaid) {
						Log.e("tag","oaid:"+oaid);
					}
				});
			}catch (Exception e){
				e.printStackTrace();
			}
		}


		//这里请求动态权限
		boolean yd_Permissions_CallBack = ConfigUtil.getMetaValue(activity, "yd_Permissions_CallBack", true);
		if (yd_Permissions_CallBack){
			YdPermissionUtil.requestPermission(activity);
		}
		// Reads the static context from initApplication, so that method must run before this one.
		// Apps targeting below API 23 do not get runtime permission prompts, so activation is
		// started here from the OAID callback instead.
		int sdkVersion =  mContext.getApplicationInfo().targetSdkVersion;
		if (sdkVersion < 23){
			OaIdUtils.OAID(activity, new CSOAIDCallBack() {
				@Override
				public void getOAIDSuccess(String oaid) {
					Log.e("tag","mmmmkkkkk:"+oaid);
					TimerTask timerTask = new TimerTask() {
						@Override
						public void run() {
							activeGameData();//激活相关
						}
					};
					Timer timer = new Timer();
					// Runs activeGameData on the Timer's background thread 2000 ms after the OAID
					// arrives.
					timer.schedule(timerTask,2000);

				}
			});
		}
	}

	@Override
	public void login(Context context,CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		LogUtil.i("==========login==========");

		loginCallBack = callBack;
		// The stored flag makes login-triggered activation happen only until it has once
		// completed; the flag is saved inside the task, after activeGameData returns.
		boolean isShowPermissions = (boolean) SharedPreferenceUtil.getPreference(mActivity, "permission_active_game", false);
		if (!isShowPermissions){
			Log.e("tag","登录激活");
			TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					activeGameData();
					SharedPreferenceUtil.savePreference(mActivity, "permission_active_game", true);
				}
			};
			Timer timer = new Timer();
			// Activation runs 3500 ms later on a Timer thread, not on the caller's thread.
			timer.schedule(timerTask,3500);

		}
	}



	@Override
	public void onGamePaySuccessCallBack(Context context, String price,String productName ) {
		LogUtil.i("==========onGamePaySuccessCallBack==========");

	}

	@Override
	public void setFloatViewSwitchAccountListener(Context context,CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		LogUtil.i("==========setFloatViewSwitchAccountListener==========");
	}

	@Override
	public void doPayBySDK(Context context,CSMasterCpPayInfo userPayInfo,
                           CSMasterCallBack<Bundle> masterPayCallBack) {
		LogUtil.i("==========doPayBySDK==========");
		// Only stores the callback; channel subclasses perform the actual payment.
		this.payCallBack = masterPayCallBack;
	}

	@Override
	public void initCSSDK(Context context,CSMasterInitCallBack initCallBack) {
		this.initCallBack = initCallBack;
	}
	/**
	 * a.当游戏内创建角色后，尽快提交一次角色信息至我们服务器 b.建议当角色等级改变时（升级或创建），
	 * 将角色信息更新至我们服务器 c.CS平台建议使用9377 ID输入框/区域ID/角色ID，以免因同名导致功能异常
	 *
	 * CSMasterGameAction == null 如果为空说明是登录后传入的数据，否则为上报上来的值
	 */
	@Override
	public void submitUserInfo(Context context, CSMasterGameAction gameAction,CSMasterPlatformSubUserInfo platformUserInfo) {
		LogUtil.i("==========submitUserInfo==========：" + gameAction);
		LogUtil.i("==========submitUserInfo==========："+ platformUserInfo.toString());
		// Without a network nothing is reported, neither role info nor enter data.
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG)
					.show();
			return;
		}

		// Role reporting covers only these three actions and happens before the channel check
		// below, so it runs for every channel.
		if ( (gameAction == CSMasterGameAction.LEVEL_UP)
				|| (gameAction == CSMasterGameAction.ENTER_SERVER)
				|| (gameAction == CSMasterGameAction.CREATE_ROLE)) {

			RoleInfoSubmitUtils.reportRoleInfo(context,getChannelName(),gameAction,platformUserInfo);
		}

		if (getChannelName().equals("9377")){
			//93sdk不需要上传数据
			return;
		}

		CSMasterEnterDataChannel ydEnterDataInfo = new CSMasterEnterDataChannel(context,
				platformUserInfo);

		// Only the exact string "true" picks doEnterDataRequest; an empty, missing or any other
		// value falls back to doRequest. The switch is read from the static context, not the
		// context argument.
		if (!TextUtils.isEmpty(ConfigUtil.getSwitchTip(mContext)) && (ConfigUtil.getSwitchTip(mContext)).equals("true")){
			//新功能默认互斥(true  开启互斥  false 关闭)
			CSMasterEnterDataTask.newInstance().doEnterDataRequest(ydEnterDataInfo);
		}else {
			//老功能默认不互斥  不需要配置字段(true  关闭互斥  false 开启互斥)
			CSMasterEnterDataTask.newInstance().doRequest(ydEnterDataInfo);
		}

	}

	@Override
	public void quit(Context context,CSMasterQuitCallBack quitCallBack) {
		LogUtil.i("==========ydquit==========");
		LogUtil.i("==========this platform have exit ui:"+ hadPlatformQuitUI() +"================");

		this.quitCallBack = quitCallBack;
		// Shows the default quit UI even when hadPlatformQuitUI() is true; that value is only
		// logged.
		UIUtil.showDefaultQuit(context,quitCallBack);
	}

	/**
	 * 用户注销SDK：清空平台信息并结束所有进程
	 */
	@Override
	public void destroySDK(Context context) {
		LogUtil.i("==========destroySDK==========");
		// Platform id and user name are cleared before the processes are killed, so the next start
		// begins with no stored login.
		AppPreference.getInstance(context).setPlatformId("");
		AppPreference.getInstance(context).setUserName("");
		killAllProcess();
	}
	/**
	 * Kills every other process listed for the app first and the current process last, because
	 * killing the current one ends this loop. Uses mActivity, so initGameActivity must have run.
	 */
	private void killAllProcess() {
		ActivityManager activityManager = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : processes) {
			Log.e("tag", "AppProcess name==" + runningAppProcessInfo.processName);
			if(runningAppProcessInfo.pid != android.os.Process.myPid()) {
				android.os.Process.killProcess(runningAppProcessInfo.pid);
			}
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}


	@Override
	public void onGotUserInfo(Context context,String platformID, Map<String, String> params,
                              CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		// On no network the toast is the only outcome; the callback is never invoked.
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}
		CSMasterLoginChannel loginInFoChannel = new CSMasterLoginChannel(context,
				platformID, params);
		// Parameters are wrapped in a CSMasterLoginChannel and the task delivers the server result
		// to callBack.
		CSMasterGotUserTask.newInstance(context).doRequest(loginInFoChannel, callBack);
	}

	@Override
	public void onGotOrderInfo(Context context,String channelId, CSMasterCpPayInfo cpPayInfo,
                               Map<String, Object> partExtData, CSMasterCallBack<CSMasterGotPayInfo> payOrderCallBack) {
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}
		// Same pattern as onGotUserInfo: wrap the CP pay info and extra data, then let the order
		// task answer through payOrderCallBack.
		CSMasterPayChannel payChannel = new CSMasterPayChannel(context, channelId, cpPayInfo, partExtData);
		CSMasterGotPayOrderTask.newInstance(context).doRequest(payChannel, payOrderCallBack);
	}

	@Override
	public void onGotOrderInfoOfAdPay(Context context, CSMasterAdOrderInfo masterAdOrderInfo,
			CSMasterCallBack<CSMasterGotAdPayInfo> payOrderCallBack) {
		LogUtil.i("==========onGotOrderInfoOfAdPay=========="+masterAdOrderInfo.toString());
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}

		// An empty user name ends the call with a toast and no callback, so no order is requested.
		if (TextUtils.isEmpty(masterAdOrderInfo.getUsername())) {
			Toast.makeText(context, "创建订单失败", Toast.LENGTH_LONG).show();
			LogUtil.e("username 为空");
			return ;
		}

		Map<String,Object> params = new HashMap<>();
		params.put("username",masterAdOrderInfo.getUsername());// 用户名
		params.put("game_id",masterAdOrderInfo.getGame_id());// 游戏标识
		params.put("extra_info",masterAdOrderInfo.getExtra_info());// 透传值
		params.put("channel_code",masterAdOrderInfo.getChannel_code());// 激活渠道
		params.put("ad_channel",masterAdOrderInfo.getAd_channel());// 广告渠道
		params.put("_server_id",masterAdOrderInfo.get_server_id());// 区服id
		params.put("_server_name",masterAdOrderInfo.get_server_name());// 区服名称
		params.put("role_id",masterAdOrderInfo.getRole_id());// 角色id
		params.put("role_name",masterAdOrderInfo.getRole_name());// 角色名称
		// The SDK version sent is fixed here, not read from getPlatformVersion().
		params.put("sdk_version", "3.0.0");
		params.put("money",masterAdOrderInfo.getMoney());// 支付金额
		params.put("productId",masterAdOrderInfo.getProductId());// 支付商品
		params.put("gid",masterAdOrderInfo.getGid());// 游戏id   广告方获取的渠道包id

		String jsonStr = CSHttpUtil.JSONParams(params);
		LogUtil.e("request ad ","params:" + jsonStr);
		// The parameter map is serialised to JSON, then RSA-encrypted, and only the encrypted
		// string is sent.
		String encodeJson = CSRsaTool.encrypt(jsonStr);

		CSMasterGotAdOrderNewTask.newInstance(context).doRequest(context,encodeJson, payOrderCallBack);
	}


	@Override
	public void onGotNewUserInfo(Context context, String channeId, String channelSwitch,Map<String, String> params,
								 CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}
		CSMasterNewLoginChannel loginInFoChannel = new CSMasterNewLoginChannel(context,
				channeId, channelSwitch,params);
		// The new-style login adds channelSwitch to the entity; otherwise it follows the same flow
		// as onGotUserInfo.
		CSMasterNewGotUserTask.newInstance(context).doRequest(loginInFoChannel, callBack);
	}


	@Override
	public void onGotNewOrderInfo(Context context, String channeId, String channelSwitch,CSMasterCpPayInfo cpPayInfo,
								  Map<String, Object> partExtData, CSMasterCallBack<CSMasterGotPayInfo> payOrderCallBack) {
		if (!NetworkUtil.isNetworkConnected(context)) {
			Toast.makeText(context, "没有网络,请检查网络设置", Toast.LENGTH_LONG).show();
			return;
		}
		CSMasterNewPayChannel payChannel = new CSMasterNewPayChannel(context, channeId,channelSwitch, cpPayInfo, partExtData);
		// New-style order request; like onGotOrderInfo but also carries channelSwitch.
		CSMasterNewGotPayOrderTask.newInstance(context).doRequest(payChannel, payOrderCallBack);
	}


	@Override
	public void logout(Context context, CSMasterCallBack<String> callBack) {
		// Only logs here; channel subclasses supply real logout behaviour.
		LogUtil.i("==========logout==========");
	}

	@Override
	public void submitGiftCode(Context context, String gitfCode) {
	}

	@Override
	public void onCheckUpdate(final Activity activity, final CSMasterUpdateCallback callBack) {
		// Checks for an update using the game app id from config; the callback below maps the
		// result onto checkFinish.
		UpdateUtil.checkUpdate(activity,ConfigUtil.getAppgameAppId(activity),new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String result) {
				// A non-null result is the download URL: the dialog is shown and checkFinish(true)
				// reports that an update exists.
				if (result != null){
					// 有更新地址时弹出更新框
					CSMasterUPdateDialog dialog = new CSMasterUPdateDialog(activity);
					dialog.setFileUrl(result);
					dialog.show();
					callBack.checkFinish(true);
				}else {
					// With no update, the stored updateSize is reset to 0 before reporting false.
					AppPreference.getInstance(activity).putLong("updateSize", 0);
					callBack.checkFinish(false);
				}
			}

			@Override
			public void onCancel() {
				// A cancelled check is reported the same way as no update.
				callBack.checkFinish(false);
			}
		});
	}

	@Override
	public String getPlatformId(Context context) {
		return AppPreference.getInstance(context).getPlatformId();
	}

	@Override
	public CSMasterMemberInfo onGetMemberInfo(Context context) {
		LogUtil.i("==========onMemberRight==========");
		// Always returns null here; a channel subclass must override it to supply member info.
		return null;
	}

	/**
	 * This and the following lifecycle hooks only log; subclasses override them for
	 * channel-specific handling.
	 */
	@Override
	public void onCreate(Context context) {
		LogUtil.i("==========onCreate==========");
	}

	@Override
	public void onStart(Context context) {
		LogUtil.i("==========onStart==========");
	}

	@Override
	public void onResume(Context context) {
		LogUtil.i("==========onResume==========");
	}

	@Override
	public void onPause(Context context) {
		LogUtil.i("==========onPause==========");
	}

	@Override
	public void onStop(Context context) {
		LogUtil.i("==========onStop==========");
	}

	@Override
	public void onDestroy(Context context) {
		LogUtil.i("==========onDestroy==========");
	}

	@Override
	public void onRestart(Context context) {
		LogUtil.i("==========onRestart==========");
	}

	@Override
	public void onNewIntent(Context context, Intent intent) {
		LogUtil.i("==========onNewIntent==========");
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode,
                                 Intent data) {
		LogUtil.i("==========onActivityResult==========");
	}

	@Override
	public void onConfigurationChanged(Context context, Configuration newConfig) {
		LogUtil.i("==========onConfigurationChanged==========");
	}

	@Override
	public void onSaveInstanceState(Context context, Bundle outState) {
		LogUtil.i("==========onSaveInstanceState==========");
	}

	@Override
	public void onGetQQMemberUI(String containerName) {
		LogUtil.i("==========onGetQQMemberUI==========");
	}

	@Override
	public void setAntiAddictTimeLimited(Context context,Long time, int type) {
		LogUtil.i("==========antiAddictTimeLimited=========="+time+",timeline:"+type);
	}


	/**
	 * 获取用户是否为成年状态
	 *
	 * @param context 上下文
	 * @param callBack 成年状态的回调函数
	 */
	@Override
	public void getUserAge(Context context,CSGetAgeCallBack callBack) {
		LogUtil.i("==========getUserAge=========="+getChannelName());
		Log.e("tag","获取用户名："+SharedPreferenceUtil.getPreference(context,"user",""));
		// For these two channel names the callback fires at once with age 1 and not adult, and no
		// request is made.
		if (getChannelName().equals("cshr") || getChannelName().equals("93hr")){
			LogUtil.i("==========九楼或十楼融合时长处理=========="+getChannelName());
			callBack.onResponse(1, false);
		}else {
			// The user name stored under "user" is needed; when it is empty the method only logs
			// and the callback is never called.
			String userName = (String)SharedPreferenceUtil.getPreference(context,"user","");
			if (!TextUtils.isEmpty(userName)){
				String GET_AGE = "https://api.example/api/user_info_jsonp.php?user_name="+Uri.encode(userName);
				//调用专门获取是否为成年的接口
				CSMasterLoginAsyTask.newInstance().doPost(GET_AGE, null, CSMasterHttp.API_USER_AGE, new CSMasterHttpCallBack() {
					@Override
					public void onResponse(String result) {
						Log.e("tag","认证返回："+result);
						try {
							JSONObject jsonObject = new JSONObject(result);
							int age = jsonObject.getInt("age");
							// The age is cached under "anti_age" before the adult check. Example:
							// {"age":20,"is_adult":1} stores 20 and calls onResponse(20, true);
							// is_adult 0 gives onResponse(20, false).
							SharedPreferenceUtil.savePreference(context,"anti_age",age);
							int isAdult = jsonObject.getInt("is_adult");
							if(isAdult == 1) {
								callBack.onResponse(age,true);
							}else{
								callBack.onResponse(age,false);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
					@Override
					public void onCancel() {


					}
				});
			}else {
				Log.e("tag","没打入平台sdk，用户名:"+userName);
			}
		}
	}

	@Override
	public void setAutoLoginCallBack(CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		LogUtil.i("==========AutoLoginCallBack==========");
	}

	/**
	 *  获取配置服务时间标识
	 */
	@Override
	public void onGetServerType(Context context, CSServerTypeCallBack callBack) {
		LogUtil.i("==========onGetServerType==========："+ConfigUtil.getVersionCode(context));
		Map<String, Object> params =  new HashMap<>();
		// The request names the game, the config key "ServerTypeSwitchConfig" and the app's
		// version code.
		params.put("game_id", ConfigUtil.getAppgameAppId(context));
		params.put("postfix","ServerTypeSwitchConfig");
		params.put("version",ConfigUtil.getVersionCode(context));

		CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_GET_SERVER_TYPE, params, CSMasterHttp.API_SERVER_TYPE, new CSMasterHttpCallBack() {
			@Override
			public void onResponse(String result) {
				Log.e("tag","服务器返回："+result);
				try {
					JSONObject jsonObject = new JSONObject(result);
					JSONObject data = jsonObject.getJSONObject("data");
					if (data != null && data.has("server_type")){
						// server_type 1 gives true and any other integer false; if "data" or
						// "server_type" is missing, or parsing fails, the callback is not invoked.
						int serverType = data.getInt("server_type");
						if (serverType == 1){
							callBack.onResponse(true);
						}else {
							callBack.onResponse(false);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onCancel() {

			}
		});
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Forwards the permission result together with the stored activity and channel name.
		YdPermissionUtil.onRequestPermissionsResult(mActivity,requestCode,permissions,grantResults,getChannelName());
	}
	/**
	 * Called from the Timer tasks in initGameActivity and login; final so subclasses cannot
	 * replace the activation step.
	 */
	final  void activeGameData(){
		YdPermissionUtil.activeGameData(mActivity,getChannelName());
	}



	/**
	 * Returns true once more than one whole second has passed since startTime0; integer division
	 * means 1999 ms gives 1 (false) and 2000 ms gives 2 (true). Each call also stores the current
	 * time in startTime, so passing startTime back in measures the gap since the previous call.
	 */
	public boolean timeOut(long startTime0) {
		long currentTime = System.currentTimeMillis();
		this.startTime = currentTime;
		long elapsedSeconds = (startTime - startTime0) / 1000;
		if (elapsedSeconds > 1) {
			return true;
		}
		return false;
	}

	/**
	 * Same as timeOut with a caller-chosen limit: with second = 3, 3999 ms gives 3 (false) and
	 * 4000 ms gives 4 (true). It also overwrites startTime with the current time.
	 */
	public boolean setTtimeOut(long startTime0, int second) {
		long currentTime = System.currentTimeMillis();
		this.startTime = currentTime;
		long elapsedSeconds = (startTime - startTime0) / 1000;
		if (elapsedSeconds > second) {
			return true;
		}
		return false;
	}
	/**
	 * Returns whatever context initApplication stored, or null before that call.
	 */
	public static Context getApplicationContext() {
		return mContext;
	}
	/**
	 * 竖屏
	 */
	private static boolean isScreenOriatationPortrait(Context context) {
		// True only for portrait; landscape and undefined orientations return false.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
