/*
 * Plays a game's part against the SDK from the splash base class. When the splash ends it
 * configures and initialises the SDK and logs in, and each callback then starts the next step. The
 * chain runs login, the role report on entering the server, a normal pay, an ad pay (terminal id
 * "ad"), the age, server type and update checks, and finally logout and quit. The role built after
 * login is kept in a field and reused by every pay request. The static finished flag is set once
 * quit answers either way, and a driver can poll it.
 */
package com.yd.example;

import android.app.Activity;
import android.os.Bundle;

import com.yd.lib.csmaster.sdk.YdMasterSDK;
import com.yd.lib.csmaster.sdk.YdMasterSplashActivity;
import com.yd.master.callback.CSGetAgeCallBack;
import com.yd.master.callback.CSMasterCallBack;
import com.yd.master.callback.CSMasterInitCallBack;
import com.yd.master.callback.CSMasterQuitCallBack;
import com.yd.master.callback.CSMasterUpdateCallback;
import com.yd.master.callback.CSServerTypeCallBack;
import com.yd.master.contacts.CSMasterGameAction;
import com.yd.master.entity.CSMasterConfig;
import com.yd.master.entity.CSMasterErrorInfo;
import com.yd.master.entity.pay.CSMasterCpPayInfo;
import com.yd.master.entity.user.CSMasterGotUserInfo;
import com.yd.master.entity.user.CSMasterPlatformSubUserInfo;

/**
 * The game's part: after the splash it drives the SDK as a game does and prints each result.
 */
public class ExampleGameActivity extends YdMasterSplashActivity {
    /** Set when the last job (quit) has answered. */
    static volatile boolean finished;
    /**
     * Instance returned by getInstance; every SDK call in this class goes through it.
     */
    private final YdMasterSDK sdk = YdMasterSDK.getInstance();
    /**
     * Set in enterServer after a successful login. payInfo reads its zone and user, so pay
     * requests can only be built after that.
     */
    private CSMasterPlatformSubUserInfo role;

    @Override
    public void onSplashBefore(Activity activity, Bundle savedInstanceState) {
        print("splash before");
    }

    @Override
    public void onSplashFinish() {
        print("splash finished");
        // Landscape and debug are set before the config is handed to initApplication.
        CSMasterConfig config = new CSMasterConfig();
        config.setLandscape(true);
        config.setDebug(true);
        // Application init comes first, then SDK init with its callback, the activity binding and
        // the lifecycle onCreate. Login is called right after them without waiting for the init
        // callback, so it runs whether init reports success or failure.
        sdk.initApplication(getApplication(), config);
        sdk.initCSSDK(this, new CSMasterInitCallBack() {
            @Override
            public void onInitSuccess() {
                print("init success");
            }

            @Override
            public void onInitFail() {
                print("init failed");
            }
        });
        sdk.initGameActivity(this);
        sdk.onCreate(this);
        // Only a successful login continues the chain; on failure nothing further runs and
        // finished stays false.
        sdk.login(this, new CSMasterCallBack<CSMasterGotUserInfo>() {
            @Override
            public void onSuccess(CSMasterGotUserInfo userInfo) {
                print("login: " + userInfo);
                enterServer(userInfo);
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                print("login failed: " + errorInfo);
            }
        });
    }

    /**
     * Builds the role from the logged-in user name plus a fixed id, name, level and zone, reports
     * it as ENTER_SERVER, then runs two pays one after the other.
     */
    private void enterServer(CSMasterGotUserInfo userInfo) {
        role = new CSMasterPlatformSubUserInfo();
        role.setUserName(userInfo.getUserName());
        role.setRoleId("10001");
        role.setRoleName("勇者");
        role.setGameLevel("1");
        // Creation time in whole seconds: milliseconds divided by 1000, so 1234567 ms gives
        // "1234".
        role.setRoleCTime(String.valueOf(System.currentTimeMillis() / 1000));
        role.setZoneId("1");
        role.setZoneName("一区");
        sdk.submitUserInfo(this, CSMasterGameAction.ENTER_SERVER, role);
        // The first pay has no terminal id. PrintPay calls next on success and on failure, so the
        // ad pay always follows, and its next starts the checks.
        sdk.doPayBySDK(this, payInfo("gem_60", null), new PrintPay() {
            @Override
            void next() {
                sdk.doPayBySDK(ExampleGameActivity.this, payInfo("ad_reward", "ad"), new PrintPay() {
                    @Override
                    void next() {
                        checks();
                    }
                });
            }
        });
    }

    /**
     * Every pay is for amount "6", with extra data "extra-" plus the product id, e.g.
     * "extra-gem_60". Zone and user come from role, so role must already be set.
     */
    private CSMasterCpPayInfo payInfo(String productId, String terminalId) {
        CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
        payInfo.setAmount("6");
        payInfo.setProductId(productId);
        payInfo.setExtraData("extra-" + productId);
        payInfo.setTerminalId(terminalId);
        payInfo.setZoneId(role.getZoneId());
        payInfo.setZoneName(role.getZoneName());
        payInfo.setCpUserInfo(role);
        return payInfo;
    }

    /**
     * Nests the age, server type and update checks so each starts only after the previous one has
     * answered; the update answer leads to leave.
     */
    private void checks() {
        sdk.getUserAge(this, new CSGetAgeCallBack() {
            @Override
            public void onResponse(int age, boolean isAdult) {
                print("age: " + age + ", adult: " + isAdult);
                sdk.onGetServerType(ExampleGameActivity.this, new CSServerTypeCallBack() {
                    @Override
                    public void onResponse(boolean isServerType) {
                        print("server type: " + isServerType);
                        sdk.onCheckUpdate(ExampleGameActivity.this, new CSMasterUpdateCallback() {
                            @Override
                            public void checkFinish(boolean hasUpdate) {
                                print("update check: " + (hasUpdate ? "update offered" : "no update"));
                                leave();
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Logout and quit are issued back to back, and quit does not wait for the logout callback.
     */
    private void leave() {
        sdk.logout(this, new CSMasterCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                print("logout: " + result);
            }

            @Override
            public void onFailed(CSMasterErrorInfo errorInfo) {
                print("logout failed: " + errorInfo);
            }
        });
        // Both quit outcomes set finished, so the run ends whether the user confirms or cancels.
        sdk.quit(this, new CSMasterQuitCallBack() {
            @Override
            public void quit() {
                print("quit: quit");
                finished = true;
            }

            @Override
            public void cancel() {
                print("quit: cancel");
                finished = true;
            }
        });
    }

    /**
     * Pay callback that prints the result and then calls next in both cases, so a failed pay does
     * not stop the chain; subclasses supply the following step.
     */
    private abstract static class PrintPay implements CSMasterCallBack<Bundle> {
        abstract void next();

        @Override
        public void onSuccess(Bundle bundle) {
            print("pay: " + bundle);
            next();
        }

        @Override
        public void onFailed(CSMasterErrorInfo errorInfo) {
            print("pay: " + errorInfo);
            next();
        }
    }

    /**
     * Passes permission results to the SDK after the activity's own handling.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        sdk.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The prefix separates the game's output from the runner's "[run]" lines.
     */
    static void print(String line) {
        System.out.println("[game] " + line);
    }
}
