/*
 * Posts the enter-game report built by CSMasterEnterDataChannel to the enter-data endpoint, either
 * plain or with a mutex flag. Responses and failures are only logged and never passed back to the
 * caller.
 */
package com.yd.master.entity.collect;

import android.util.Log;

import com.yd.master.callback.CSMasterHttpCallBack;
import com.yd.master.callback.CSMasterLoginAsyTask;
import com.yd.master.http.CSMasterHttp;

import java.util.Map;

/**
 * 进入游戏数据上报任务
 */
public class CSMasterEnterDataTask {

    public static CSMasterEnterDataTask newInstance() {
        return new CSMasterEnterDataTask();
    }

    /**
     * 老功能：不互斥上报
     */
    public void doRequest(CSMasterEnterDataChannel channel) {
        post(channel.buildParams());
    }

    /**
     * 新功能：标记为互斥上报
     */
    public void doEnterDataRequest(CSMasterEnterDataChannel channel) {
        Map<String, Object> params = channel.buildParams();
        // The only difference from doRequest: the map gains mutex=1 before posting.
        params.put("mutex", "1");
        post(params);
    }

    private void post(Map<String, Object> params) {
        CSMasterLoginAsyTask.newInstance().doPost(CSMasterHttp.URL_ENTER_DATA, params, CSMasterHttp.API_ENTER_DATA, new CSMasterHttpCallBack() {
            @Override
            public void onResponse(String result) {
                Log.e("tag", "进入游戏上报返回：" + result);
            }

            @Override
            public void onCancel() {
                Log.e("tag", "进入游戏上报失败");
            }
        });
    }
}
