/*
 * Connects the common master SDK flow to the UC game SDK, and optionally to the NGA ad SDK.
 * initGameActivity obtains the UC SDK, and onCreate then initialises it and registers an event
 * receiver. From then on, UC events drive initCallBack, loginCallBack, switchCallBack,
 * quitCallBack and payCallBack. A UC login yields a sid, which onGotUserInfo verifies with the
 * server; the verified extra is stored as accountId and is sent later by channelPay and the
 * account-switch reply. doPayBySDK splits on terminalId: an "ad" request gets an ad order, then
 * plays or skips a reward video and reports the result to the server, and any other request
 * creates a server order and hands it to UC pay. So initGameActivity must run before onCreate, and
 * a login should complete before a pay.
 */
package com.yd.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.open.OrderInfo;
import cn.gundam.sdk.shell.open.ParamInfo;
import cn.gundam.sdk.shell.open.UCOrientation;
import cn.gundam.sdk.shell.param.SDKParams;
import cn.sirius.nga.NGASDK;
import cn.sirius.nga.NGASDKFactory;
import cn.uc.gamesdk.UCGameSdk;

import com.yd.master.api.CSMasterBaseSDK;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterAdOrderInfo;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.pay.CSMasterGotAdPayInfo;
import com.yd.master.entity.pay.CSMasterGotPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;
import com.yd.master.http.CSMasterAdNotifyTask;
import com.yd.master.utils.CSMasterUtil;
import com.yd.master.utils.ConfigUtil;
import com.yd.master.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YdMasterSDK extends CSMasterBaseSDK {
	//Uc渠道 ad
	private static final String TAG = "uc_ad";

	/**
	 * Shared instance. getInstance creates it on the first call, inside a lock on the class, and
	 * returns the same object on every later call.
	 */
	private static YdMasterSDK masterSDk ;
	private UCGameSdk ucGameSdk;
	private final String CHANNEL_NAME = "aligame";
	/**
	 * Set by setFloatViewSwitchAccountListener. Both the UC logout event and the account-switch
	 * request report to the game through its onFailed with code -1000103.
	 */
	private CSMasterCallBack<CSMasterGotUserInfo> switchCallBack;
	private CSMasterCallBack<CSMasterGotUserInfo> floatCallBack;
	private CSMasterQuitCallBack quitCallBack;
	private CSMasterCallBack<String> logoutCallBack;
	private CSMasterGotUserInfo mUserInfo;
	/**
	 * Set true only by onAccountSwitchRequest. The next verified login sends switchAccountCallback
	 * to UC and then clears the flag. If verification fails or that UC call throws, the flag stays
	 * true.
	 */
	private boolean ucSwitchAccount = false;

	public static YdMasterSDK getInstance(){
		if (masterSDk == null) {
			synchronized (YdMasterSDK.class) {
				if (masterSDk == null) {
					masterSDk = new YdMasterSDK();
				}
			}
		}
		return masterSDk;
	}

	@Override
	public void initGameActivity(Activity gameActivity) {
		super.initGameActivity(gameActivity);
		// ucGameSdk is assigned only here. onCreate, login, quit, logout and the other methods
		// that dereference it depend on this having run first.
		ucGameSdk = UCGameSdk.defaultSdk();
	}

	@Override
	public void onCreate(Context context) {
		super.onCreate(context);
		ucSdkInit();
		ucGameSdk.registerSDKEventReceiver(receiver);
	}

	private void ucSdkInit(){
		// Ad initialisation runs first and does not depend on whether the UC init succeeds.
		initUcAd(mActivity);
		ParamInfo gameParamInfo = new ParamInfo();
		// uc_gameid must be a decimal integer string. A missing or non-numeric value makes
		// Integer.parseInt throw NumberFormatException out of onCreate.
		gameParamInfo.setGameId(Integer.parseInt(configInfo.getSdkConfigMap().get("uc_gameid")));
		if (masterConfig.isLandscape()){
			gameParamInfo.setOrientation(UCOrientation.LANDSCAPE);
		}else{
			gameParamInfo.setOrientation(UCOrientation.PORTRAIT);
		}


		SDKParams sdkParams = new SDKParams();
		sdkParams.put("gameParams", gameParamInfo);
		sdkParams.put("game_had_request_permission", false);
		try {
			// AliLackActivityException is only printed here and initCallBack is not told of it. A
			// successful init is reported later through the receiver's init events.
			ucGameSdk.initSdk(mActivity, sdkParams);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化uc ad，仅在配置YD_UCAD_Open为true时执行
	 */
	private void initUcAd(Activity activity) {
		// The null check comes first so that equals never runs on a missing key. The match is
		// exact and case-sensitive, so "True" leaves ads off.
		if (configInfo.getSdkConfigMap().get("YD_UCAD_Open") != null && configInfo.getSdkConfigMap().get("YD_UCAD_Open").equals("true")) {
			Log.d(TAG, " start init uc ad  uc_adId: " + configInfo.getSdkConfigMap().get("YD_UCAD_AppId"));
			NGASDK ngasdk = NGASDKFactory.getNGASDK();
			Map<String, Object> params = new HashMap<>();

			// String concatenation turns a missing AppId into the text "null" rather than a null
			// value.
			params.put("appId", "" + configInfo.getSdkConfigMap().get("YD_UCAD_AppId"));//这里配置UC AD AppID
			params.put("debugMode", masterConfig.isDebug());//设置是否是测试环境
			ngasdk.init(activity, params, new NGASDK.InitCallback() {
				@Override
				public void success() {
					Log.d(TAG, "initSdk success");
				}

				@Override
				public void fail(Throwable throwable) {
					Log.d(TAG, "initSdk fail");
					throwable.printStackTrace();
				}
			});
		} else {
			Log.d(TAG, "UC AD not open ");
		}
	}
	//UC SDK的事件回调
	private SDKEventReceiver receiver = new SDKEventReceiver() {
		@Subscribe(event = 1)
		private void onInitSucc() {
			Log.e("tag", "初始化成功");
			if (initCallBack!=null){
				initCallBack.onInitSuccess();
			}
		}

		@Subscribe(event = 2)
		private void onInitFailed(String msg) {
			Log.e("tag", "初始化失败");
			if (initCallBack!=null){
				initCallBack.onInitFail();
			}
		}

		// UC's sid is not passed to the game directly. It is first verified through onGotUserInfo
		// under this channel's name.
		@Subscribe(event = 4)
		private void onLoginSucc(String sid) {
			Log.e("tag", "sdk登录成功");
			HashMap<String, String> loginMap = new HashMap<>();
			loginMap.put("sid", sid);
			onGotUserInfo(mActivity, getChannelName(), loginMap, new CSMasterCallBack<CSMasterGotUserInfo>() {
				@Override
				public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
					mUserInfo = csMasterGotUserInfo;
					// The verified extra becomes accountId, which channelPay and the
					// switchAccountCallback reply send on later.
					accountId = csMasterGotUserInfo.getExtra();
					Log.e("tag", "渠道accountId:" + accountId);
					Log.e("ucSDK---", "ucsdk-聚合验签登录验证成功---sid=" + sid
							+ "  accountId=" + accountId + "  ucSwitchAccount=" + ucSwitchAccount);
					//用户在uc sdk切换账号的情况下
					if (ucSwitchAccount) {
						// This runs only after a switch request. It answers UC with the same sid
						// and the verified accountId, then clears the flag so later plain logins
						// skip this step.
						try {
							SDKParams temp = new SDKParams();
							temp.put("success", true);
							temp.put("sid", sid);
							temp.put("account_id", accountId);
							UCGameSdk.defaultSdk().switchAccountCallback(mActivity, temp);//告诉uc sdk切换成功
							ucSwitchAccount = false;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// The game is told of the login only after server verification, and only once
					// that step has succeeded.
					loginCallBack.onSuccess(csMasterGotUserInfo);
				}

				@Override
				public void onFailed(CSMasterErrorInfo masterErrorInfo) {
					loginCallBack.onFailed(masterErrorInfo);
					Log.e("ucSDK---", "ucsdk-登录失败---masterErrorInfo=" + masterErrorInfo.toString()
							+ " ucSwitchAccount=" + ucSwitchAccount);
				}
			});
		}

		@Subscribe(event = 5)
		private void onLoginFailed(String msg) {
			Log.e("tag", "sdk登录失败：" + msg);
			// Uses the same failure code, -100103, that login() uses when ucGameSdk.login throws.
			loginCallBack.onFailed(new CSMasterErrorInfo(-100103,"登录失败"));
		}

		@Subscribe(event = 13)
		private void onLogoutSucc() {
			Log.e("tag","注销成功");
			// A UC logout reaches the game as a switchCallBack failure, the same signal an
			// account-switch request sends.
			if (switchCallBack!=null){
				switchCallBack.onFailed(new CSMasterErrorInfo(-1000103,"用户失效"));
			}
		}

		@Subscribe(event = 14)
		private void onLogoutFailed() {
			Log.e("tag","注销失败");

		}


		// quit() is called and then the process is killed at once, so any saving the game does
		// must finish inside quit().
		@Subscribe(event = 15)
		private void onExit(String msg) {
			//请按游戏的需求处理：先通知游戏保存，再结束进程
			if (quitCallBack!=null){
				quitCallBack.quit();
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}

		@Subscribe(event = 16)
		private void onExitCanceled(String msg) {
			if (quitCallBack!=null){
				quitCallBack.cancel();
			}
		}

		@Subscribe(event = 7)
		private void onCreateOrderSucc(OrderInfo orderInfo) {
			Log.e("tag","生成订单成功:"+orderInfo.getOrderId());
		}

		// Only a null orderInfo fails payCallBack here. A non-null orderInfo is logged and
		// payCallBack is left untouched.
		@Subscribe(event = 8)
		private void onPayUserExit(OrderInfo orderInfo) {
			Log.e("tag","支付页面关闭:"+(orderInfo != null ? orderInfo.getOrderAmount() : null));
			String msg;
			if (orderInfo != null) {
				// The four pairs are appended with no separator, for example
				// 'orderId':'A1''orderAmount':'6''payWay':'x''payWayName':'y'.
				StringBuilder temp = new StringBuilder();
				temp.append(String.format("\'orderId\':\'%s\'", orderInfo.getOrderId()));
				temp.append(String.format("\'orderAmount\':\'%s\'", orderInfo.getOrderAmount()));
				temp.append(String.format("\'payWay\':\'%s\'", orderInfo.getPayWay()));
				temp.append(String.format("\'payWayName\':\'%s\'", orderInfo.getPayWayName()));
				msg = temp.toString();
				Log.e("uc PAy","⽀付界⾯关闭: callback orderInfo = " + msg);

			} else {
				Log.e("uc PAy","⽀付界⾯关闭: orderInfo == null ");
				payCallBack.onFailed(new CSMasterErrorInfo(-100201,"支付失败"));
			}
		}

		// Runs on the UI thread. It first tells the game to drop the current account, then raises
		// ucSwitchAccount. With an empty sid nothing more happens, and the flag stays set until
		// the next onLoginSucc sends the switch reply.
		@Subscribe(event = 23)
		private void onAccountSwitchRequest(String sid) {
			LogUtil.e("libMaster","===========ON_ACCOUNT_SWITCH_REQUEST UCSDK 新版切换账号请求 退出账号并且切换账号");
			mActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (switchCallBack != null) {
						LogUtil.e("libMaster", "通知游戏退出当前账号");
						switchCallBack.onFailed(new CSMasterErrorInfo(-1000103, "用户失效"));
					} else {
						LogUtil.e("libMaster", "switchCallBack == null");
					}
					ucSwitchAccount = true;
					if (!TextUtils.isEmpty(sid)) {
						HashMap<String, String> loginMap = new HashMap<>();
						loginMap.put("sid", sid);
						Log.e("ucSDK---", "=========ON_ACCOUNT_SWITCH_REQUEST ucsdk-登录成功---sid=" + sid
								+ " ucSwitchAccount=" + ucSwitchAccount);
						// The same verification as onLoginSucc, except that mUserInfo is not
						// updated on this path.
						onGotUserInfo(mActivity, getChannelName(), loginMap, new CSMasterCallBack<CSMasterGotUserInfo>() {
							@Override
							public void onSuccess(CSMasterGotUserInfo csMasterGotUserInfo) {
								LogUtil.e("libMaster", "switch account success accountId == " + csMasterGotUserInfo.getExtra());
								accountId = csMasterGotUserInfo.getExtra();
								Log.e("ucSDK---", "ON_ACCOUNT_SWITCH_REQUEST ucsdk-聚合验签登录验证成功---sid=" + sid
										+ "  accountId=" + accountId + "  ucSwitchAccount=" + ucSwitchAccount);
								//用户在uc sdk切换账号的情况下
								if (ucSwitchAccount) {
									try {
										SDKParams temp = new SDKParams();
										temp.put("success", true);
										temp.put("sid", sid);
										temp.put("account_id", accountId);
										UCGameSdk.defaultSdk().switchAccountCallback(mActivity, temp);//告诉uc sdk切换成功
										ucSwitchAccount = false;
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
								loginCallBack.onSuccess(csMasterGotUserInfo);
							}

							@Override
							public void onFailed(CSMasterErrorInfo masterErrorInfo) {
								loginCallBack.onFailed(masterErrorInfo);
								Log.e("ucSDK---", "ucsdk-登录失败---masterErrorInfo=" + masterErrorInfo.toString()
										+ " ucSwitchAccount=" + ucSwitchAccount);
							}
						});
					}
				}
			});
		}
	};






	@Override
	public void login(Context context, final CSMasterCallBack<CSMasterGotUserInfo> callBack) {
		// The login result normally arrives later through the receiver's login events, not from
		// this call.
		super.login(context, callBack);
		//调用sdk的登录
		try {
			// Either exception fails the login callback, as a UC login failure does.
			ucGameSdk.login(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
			callBack.onFailed(new CSMasterErrorInfo(-100103,"登录失败"));
		} catch (AliNotInitException e) {
			e.printStackTrace();
			callBack.onFailed(new CSMasterErrorInfo(-100103,"登录失败"));
		}
		
	}



	/**
	 * Null until a login is verified. Both login paths overwrite it, so pay uses the most recently
	 * verified account.
	 */
	private String accountId;
	@Override
	public void doPayBySDK(Context context, final CSMasterCpPayInfo masterCpPayInfo, CSMasterCallBack<Bundle> masterPayCallBack) {
		// Both branches below report their outcome through the payCallBack field rather than
		// calling masterPayCallBack directly.
		super.doPayBySDK(context, masterCpPayInfo, masterPayCallBack);


		//Uc渠道 ad
		//cpPayInfo.getTerminalId()为广告的标识 ，如果有ad说明是广告


		boolean watchAd = masterCpPayInfo.getTerminalId() != null && masterCpPayInfo.getTerminalId().equals("ad");
		Log.e("watchAd","watchAd:"+watchAd);

		// Only a terminalId exactly equal to "ad" starts the ad flow. For example, "AD" or null
		// take the pay path.
		if (watchAd) {
			//是广告 执行广告流程

			boolean channelAdisOpen = configInfo.getSdkConfigMap().get("YD_UCAD_Open") != null && configInfo.getSdkConfigMap().get("YD_UCAD_Open").equals("true");//是否开启广告
			// A missing AppId or PosId becomes "". Only the AppId is checked later, so an empty
			// PosId still reaches initRewardAd.
			String ucAdAppId = configInfo.getSdkConfigMap().get("YD_UCAD_AppId") != null ? configInfo.getSdkConfigMap().get("YD_UCAD_AppId") : "";//广告AppID
			String ucAdPosId = configInfo.getSdkConfigMap().get("YD_UCAD_VideoPosId") != null ? configInfo.getSdkConfigMap().get("YD_UCAD_VideoPosId") : "";//广告posID

			doWatchAdVideo(context, channelAdisOpen, ucAdAppId, ucAdPosId, masterCpPayInfo);

		} else {
			//充值流程
			//调用SDK的支付
			channelPay(masterCpPayInfo);

		}
	}


	/**
	 * 广告流程
	 * 先判断uc广告是否开启，是否有足够的参数
	 * 1.向服务器获取订单号和token
	 * 2.初始化uc广告 播放广告
	 * 3.根据uc广告的回调通知服务器
	 */
	private void doWatchAdVideo(final Context context, boolean channelAdisOpen, final String ucAdAppId, final String ucAdPosId, final CSMasterCpPayInfo cpPayInfo) {
		// The checks run in order: the ad config switch, then the AppId. Either one fails
		// payCallBack with -100201 and returns before any server request.
		if (!channelAdisOpen) {
			Toast.makeText(mActivity, "未开启广告观看配置", Toast.LENGTH_LONG).show();
			if (payCallBack != null) {
				payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
			}

			return;
		}

		if (TextUtils.isEmpty(ucAdAppId)) {
			Log.e(TAG, "视频广告参数未配置完整");
			if (payCallBack != null) {
				payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
			}

			return;
		}

		final String game_id = ConfigUtil.getAppgameAppId(context);//平台的gameid
		CSMasterAdOrderInfo adOrderInfo = new CSMasterAdOrderInfo();
		// Each value is prefixed with "", so null getters become the text "null". For example, a
		// null zone name is sent as "null".
		adOrderInfo.setUsername(""+cpPayInfo.getCpUserInfo().getUserName());
		adOrderInfo.setMoney(""+cpPayInfo.getAmount());
		adOrderInfo.setProductId(""+cpPayInfo.getProductId());
		adOrderInfo.setExtra_info(""+cpPayInfo.getExtraData());
		adOrderInfo.set_server_id(""+cpPayInfo.getZoneId());
		adOrderInfo.set_server_name(""+cpPayInfo.getZoneName());
		adOrderInfo.setRole_id(""+cpPayInfo.getCpUserInfo().getRoleId());
		adOrderInfo.setAd_channel("uc");
		adOrderInfo.setChannel_code(""+getChannelName());//渠道标识
		adOrderInfo.setGame_id(""+game_id);
		Log.e("uc_adpay","uc ad params:"+adOrderInfo.toString());

		//1 调用服务器接口获取订单号和token
		onGotOrderInfoOfAdPay(context, adOrderInfo, new CSMasterCallBack<CSMasterGotAdPayInfo>() {
			@Override
			public void onSuccess(final CSMasterGotAdPayInfo csMasterGotAdPayInfo) {
				LogUtil.e("uc_ad  ad requset onSuccess", "" + csMasterGotAdPayInfo.toString());
				// When Jump_ad is "1", the video is skipped and the server is notified directly.
				// The completion time is now in seconds plus 5; for example, 12,345 ms gives 12 +
				// 5 = "17".
				if (csMasterGotAdPayInfo.getJump_ad() != null && csMasterGotAdPayInfo.getJump_ad().equals("1")) {
					//跳过广告，直接通知服务器
					Map<String, Object> resultData = new HashMap<>();
					resultData.put("ad_Start", CSMasterUtil.getCurrentTimeStamp());
					resultData.put("ad_Complete", String.valueOf(System.currentTimeMillis() / 1000 + 5));
					resultData.put("ad_jump", csMasterGotAdPayInfo.getJump_ad());//如果跳过广告  ad_jump=1
					adFinishNotifyServer(cpPayInfo, csMasterGotAdPayInfo, "uc_ad", resultData);
				} else {
					//2 初始化并播放uc ad
					UCRewardVideoAdUtils.initRewardAd(mActivity, ucAdAppId, ucAdPosId, new UCRewardVideoAdUtils.IRewardVideoAdCallback() {
						@Override
						public void appRewardVideoAd(boolean isFinish, int adState, Map<String, Object> result) {

							Log.e("uc_ad "," 玩家观看视频情况 isFinish:"+isFinish+" 开发发放奖励__"+adState);

							//3 根据广告观看结果通知服务器
							if (adState==UCRewardVideoAdUtils.RewardVideo_onRewardVerify) {
								Log.e("uc_ad "," 玩家观看视频完成 开发发放奖励__");
								//观看完整
								adFinishNotifyServer(cpPayInfo, csMasterGotAdPayInfo, "uc_ad", result);
							} else {
								 LogUtil.e("uc_ad播放失败---" + csMasterGotAdPayInfo.toString());
								 //播放反馈给到服务器
								 if (payCallBack != null) {
									 adIncompleteNotifyServer(cpPayInfo, csMasterGotAdPayInfo, "uc_ad", result);
								 }
							}
						}
					});
				}
			}

			@Override
			public void onFailed(CSMasterErrorInfo masterErrorInfo) {
				LogUtil.e("uc_ad ad requset onFailed", masterErrorInfo.toString());
				if (payCallBack != null) {
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}
				// The field is cleared after each ad outcome, and the null checks in the ad paths
				// then keep later ad results from reaching the game again.
				payCallBack = null;
			}
		});
	}


	/**
	 * 广告观看完整，通知服务器发货
	 */
	private void adFinishNotifyServer(final CSMasterCpPayInfo cpPayInfo,final CSMasterGotAdPayInfo csMasterGotAdPayInfo,final String TAGType, Map<String, Object> resultData) {
		//调用通知服务器到账
		CSMasterAdNotifyTask.newInstance(mActivity).doRequest(mActivity, csMasterGotAdPayInfo.getOrder_id(), csMasterGotAdPayInfo.getOrder_token(), "", getChannelName(), resultData, new CSMasterCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				LogUtil.e(TAGType + " "," 玩家观看视频完成通知服务器发货 成功");
				Bundle b = new Bundle();
				b.putString("key_order_id", "");
				b.putString("terminalId",""+cpPayInfo.getTerminalId());
				b.putString("extraData",""+cpPayInfo.getExtraData());
				if (payCallBack != null) {
					payCallBack.onSuccess(b);
				}
				payCallBack = null;
			}

			@Override
			public void onFailed(CSMasterErrorInfo masterErrorInfo) {
				LogUtil.e(TAGType + " "," 玩家观看视频完成通知服务器发货 失败");
				if (payCallBack != null) {
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}
				payCallBack = null;
			}
		});
	}

	/**
	 * 广告没有完整观看，上报服务器
	 */
	private void adIncompleteNotifyServer(final CSMasterCpPayInfo cpPayInfo,final CSMasterGotAdPayInfo csMasterGotAdPayInfo, final String TAGType, Map<String, Object> resultData) {
		//上报服务器
		CSMasterAdNotifyTask.newInstance(mActivity).doRequest(mActivity, csMasterGotAdPayInfo.getOrder_id(), csMasterGotAdPayInfo.getOrder_token(), "", getChannelName(), resultData, new CSMasterCallBack<Boolean>() {
			@Override
			public void onSuccess(Boolean aBoolean) {
				LogUtil.e(TAGType + " 播放失败---上报成功");

				if (payCallBack != null) {
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}
				payCallBack = null;
			}

			@Override
			public void onFailed(CSMasterErrorInfo masterErrorInfo) {
				LogUtil.e(TAGType + " 播放失败---上报失败");
				if (payCallBack != null) {
					payCallBack.onFailed(new CSMasterErrorInfo(-100201, "支付失败"));
				}
				payCallBack = null;
			}
		});
	}






	/**
	 * Creates a server order from accountId, amount and uc_gameid, then starts UC pay with fields
	 * the server returns. UC's outcome is seen only through the receiver's order events.
	 */
	private void channelPay(CSMasterCpPayInfo masterCpPayInfo){
		Map<String,Object> temp = new HashMap<>();
		temp.put("accountId",accountId);
		temp.put("amount",masterCpPayInfo.getAmount());
		temp.put("gameId",configInfo.getSdkConfigMap().get("uc_gameid"));
		onGotOrderInfo(mActivity, getChannelName(), masterCpPayInfo, temp, new CSMasterCallBack<CSMasterGotPayInfo>() {
			@Override
			public void onSuccess(CSMasterGotPayInfo csMasterGotPayInfo) {
				Map<String, String> paramMap = new HashMap<String, String>();
				try {
					// ext must be JSON holding notifyUrl, callbackInfo and sign. A missing key
					// throws JSONException, which is caught below and fails payCallBack.
					JSONObject json = new JSONObject(csMasterGotPayInfo.getExt());
					paramMap.put("notifyUrl", json.getString("notifyUrl"));//回调地址
					paramMap.put("amount", masterCpPayInfo.getAmount());//支付金额
					paramMap.put("cpOrderId", csMasterGotPayInfo.getOrderId());//订单号
					paramMap.put("accountId", accountId);//渠道用户id
					paramMap.put("signType", "MD5");//签名类型
					paramMap.put("callbackInfo", json.getString("callbackInfo"));//发货相关信息
					SDKParams sdkParams = new SDKParams();
					Map<String, Object> ucPayParams = new HashMap<String, Object>();
					ucPayParams.putAll(paramMap);
					// paramMap is copied into an Object map and then into SDKParams. The sign is
					// added last, taken as the server gave it; it is not computed here, and
					// signType only names its scheme.
					sdkParams.putAll(ucPayParams);
					String sign = json.getString("sign");
					Log.e("tag","签名："+sign);
					sdkParams.put("sign", sign);
					UCGameSdk.defaultSdk().pay(mActivity, sdkParams);
				} catch (Exception e) {
					Log.e("tag",e.toString());
					e.printStackTrace();
					payCallBack.onFailed(new CSMasterErrorInfo(-100201,"支付失败"));
				}


			}

			@Override
			public void onFailed(CSMasterErrorInfo masterErrorInfo) {
				// The server's error is forwarded unchanged, unlike the fixed -100201 used when
				// the UC pay call fails.
				payCallBack.onFailed(masterErrorInfo);
			}
		});

	}

	@Override
	public void submitUserInfo(Context context, CSMasterGameAction action, CSMasterPlatformSubUserInfo masterSubUserInfo) {
		super.submitUserInfo(context, action, masterSubUserInfo);
		// ENTER_SERVER, CREATE_ROLE and LEVEL_UP are sent to UC as types 1, 2 and 3. Any other
		// action reaches only the base class.
		if (action == CSMasterGameAction.ENTER_SERVER) {
			uploadUserData(masterSubUserInfo, 1);
		} else if (action == CSMasterGameAction.CREATE_ROLE) {
			uploadUserData(masterSubUserInfo, 2);
		} else if (action == CSMasterGameAction.LEVEL_UP) {
			uploadUserData(masterSubUserInfo, 3);
		}
	}

	private void uploadUserData(CSMasterPlatformSubUserInfo masterSubUserInfo, int dataType){
		SDKParams params = new SDKParams();
		params.put("roleId", masterSubUserInfo.getRoleId());
		params.put("roleName", masterSubUserInfo.getRoleName());
		params.put("roleLevel", masterSubUserInfo.getGameLevel());
		params.put("roleCTime", masterSubUserInfo.getRoleCTime());
		params.put("zoneId", masterSubUserInfo.getZoneId());
		params.put("zoneName", masterSubUserInfo.getZoneName());
		try {
			// Both UC exceptions are only printed, so a failed role report is not surfaced to the
			// caller.
			ucGameSdk.submitRoleData(mActivity, params);
		} catch (AliNotInitException e) {
			e.printStackTrace();
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setFloatViewSwitchAccountListener(Context context, CSMasterCallBack<CSMasterGotUserInfo> masterGotUserInfoCallBack) {
		super.setFloatViewSwitchAccountListener(context, masterGotUserInfoCallBack);
		switchCallBack = masterGotUserInfoCallBack;
	}

	@Override
	public void quit(Context context, CSMasterQuitCallBack masterExitCallBack) {
		LogUtil.i("==========quit==========");
		// Stored before exit is called, because the receiver's exit and exit-cancel events read
		// this field to report back.
		quitCallBack = masterExitCallBack;
		try {
			ucGameSdk.exit(mActivity, null);
		} catch (AliLackActivityException e) {
			e.printStackTrace();
		} catch (AliNotInitException e) {
			e.printStackTrace();
		}
	}


	@Override
	public void onPause(Context context) {
		super.onPause(context);
	}

	@Override
	public void onResume(Context context) {
		super.onResume(context);
	}

	@Override
	public void onNewIntent(Context context, Intent intent) {
		super.onNewIntent(context, intent);
	}

	@Override
	public void onStop(Context context) {
		super.onStop(context);
	}

	@Override
	public void onRestart(Context context) {
		super.onRestart(context);
	}

	@Override
	public void onDestroy(Context context) {
		super.onDestroy(context);
		// Detaches the receiver registered in onCreate; after this, UC events no longer reach the
		// callbacks.
		ucGameSdk.unregisterSDKEventReceiver(receiver);
		receiver = null;
	}

	@Override
	public void onStart(Context context) {
		super.onStart(context);
	}

	@Override
	public void onActivityResult(Context context, int requestCode, int resultCode, Intent data) {
		super.onActivityResult(context, requestCode, resultCode, data);
	}

	@Override
	public void destroySDK(Context context) {
		super.destroySDK(context);


	}

	@Override
	public void logout(Context context, final CSMasterCallBack<String> logoutCallBack) {
		LogUtil.i("==========logout==========");
		this.logoutCallBack = logoutCallBack;
		//调用sdk中的登出，无论结果都通知游戏注销成功
		try {
			ucGameSdk.logout(mActivity, null);
			this.logoutCallBack.onSuccess("注销成功");
		} catch (Exception e) {
			this.logoutCallBack.onSuccess("注销成功");
			e.printStackTrace();
		}
	}

	@Override
	public boolean hadPlatformQuitUI() {
		return true;
	}

	@Override
	public String getChannelName() {
		return CHANNEL_NAME;
	}

	@Override
	public String[] getConfigKeys() {
		// These are the keys this class reads from getSdkConfigMap.
		return new String[]{"uc_gameid","YD_UCAD_Open","YD_UCAD_AppId","YD_UCAD_VideoPosId"};
	}

	@Override
	public String getPlatformVersion() {
		return "9.3.5.6_7.6.3.9";
	}
}
