/* Stand-in for the UC game SDK (sign-in, billing, role data): not the real SDK, only what lets this project run. */
package cn.uc.gamesdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.gundam.sdk.shell.even.SDKEventReceiver;
import cn.gundam.sdk.shell.even.Subscribe;
import cn.gundam.sdk.shell.exception.AliLackActivityException;
import cn.gundam.sdk.shell.exception.AliNotInitException;
import cn.gundam.sdk.shell.param.SDKParams;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Delivers events by number to the registered receivers. initSdk sends 1, login 4 with a new sid,
 * pay 8 with no order (billing answers unpaid), logout 13, exit 16 (nobody confirms); a run that
 * wants the confirm (15) or an account switch (23) dispatches it itself.
 */
public class UCGameSdk {
    private static final String TAG = "UCGameSdk-stub";
    private static final UCGameSdk SDK = new UCGameSdk();
    private final List<SDKEventReceiver> receivers = new ArrayList<>();
    private boolean inited;

    public static UCGameSdk defaultSdk() {
        return SDK;
    }

    public void registerSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.add(receiver);
    }

    public void unregisterSDKEventReceiver(SDKEventReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Posts the event to the main thread, as the SDK answers after the call returns, where every
     * registered receiver's @Subscribe(event = event) method is called, private ones too.
     */
    public void dispatch(final int event, final Object arg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(event, arg);
            }
        });
    }

    private void deliver(int event, Object arg) {
        for (SDKEventReceiver receiver : new ArrayList<>(receivers)) {
            for (Method method : receiver.getClass().getDeclaredMethods()) {
                Subscribe subscribe = method.getAnnotation(Subscribe.class);
                if (subscribe == null || subscribe.event() != event) {
                    continue;
                }
                try {
                    method.setAccessible(true);
                    if (method.getParameterTypes().length == 0) {
                        method.invoke(receiver);
                    } else {
                        method.invoke(receiver, arg);
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
                }
            }
        }
    }

    public void initSdk(Activity activity, SDKParams params) throws AliLackActivityException {
        if (activity == null) {
            throw new AliLackActivityException("no activity");
        }
        Log.i(TAG, "initSdk " + params);
        inited = true;
        dispatch(1, null);
    }

    private void checkInit() throws AliNotInitException {
        if (!inited) {
            throw new AliNotInitException("initSdk has not run");
        }
    }

    public void login(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInit();
        dispatch(4, UUID.randomUUID().toString());
    }

    public void logout(Activity activity, SDKParams params) {
        dispatch(13, null);
    }

    public void pay(Activity activity, SDKParams params) {
        Log.i(TAG, "pay " + params);
        dispatch(8, null);
    }

    public void exit(Activity activity, SDKParams params) throws AliLackActivityException, AliNotInitException {
        checkInit();
        dispatch(16, null);
    }

    public void submitRoleData(Activity activity, SDKParams params) throws AliNotInitException, AliLackActivityException {
        checkInit();
        Log.i(TAG, "submitRoleData " + params);
    }

    public void switchAccountCallback(Activity activity, SDKParams params) {
        Log.i(TAG, "switchAccountCallback " + params);
    }
}
