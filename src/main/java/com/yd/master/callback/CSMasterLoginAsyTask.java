/*
 * Runs one HTTP request on a background thread and passes the body to a CSMasterHttpCallBack on
 * the main thread. doPost or doGET stores the API name and callback, then starts the task.
 * doInBackground makes up to three attempts, sending a JSON body for POST. onPostExecute or
 * onCancelled then reports the outcome and clears the callback. An AsyncTask can run only once, so
 * each request needs a fresh instance from newInstance.
 */
package com.yd.master.callback;

import android.os.AsyncTask;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录相关网络请求异步任务
 *
 * @Package com.yd.master.callback
 */
public class CSMasterLoginAsyTask extends AsyncTask<Object, Void, String>{
	private CSMasterHttpCallBack httpCallBack;
	private static final int BUFFER_SIZE = 8 * 1024; // 8k
	/**
	 * Applied separately to connect and read, so one attempt can wait about 30 s and three
	 * attempts about 90 s.
	 */
	public static final int TIME_OUT = 15*1000;
	private static final String SERVLET_POST = "POST";
	private static final String TAG = "task";
	private String apiName;
	/**
	 * Counts attempts in doInBackground and is never reset; the loop ends when it reaches
	 * MAX_RETRY_TIME.
	 */
	private int retryCount;
	private static final int MAX_RETRY_TIME = 3;

	/***
	 * POST方式访问网络
	 *
	 * @param url url地址
	 * @param paramMap 请求参数
	 */
	public void doPost(String url, Map<String, Object> paramMap,String apiName, CSMasterHttpCallBack httpCallBack){
		// apiName and the callback must be set before execute, because doInBackground reads
		// apiName for headers and onPostExecute reads the callback. A null map becomes empty, so
		// the body is "". The two-argument execute selects the POST branch.
		this.apiName = apiName;
		this.httpCallBack = httpCallBack;
		if(paramMap == null){
			paramMap = new HashMap<>();
		}
		this.execute(url, paramMap);
	}

	/**
	 * 通过GET方式访问网络
	 *
	 * @param url url地址
	 * @param paramMap 参数
	 */
	public void doGET(String url, Map<String, Object> paramMap,String apiName, CSMasterHttpCallBack httpCallBack){
		// The extra "GET" argument makes params.length 3, which is all doInBackground checks when
		// it picks the GET branch; the map is passed but not read there.
		this.apiName = apiName;
		this.httpCallBack = httpCallBack;
		if(paramMap == null){
			paramMap = new HashMap<>();
		}
		this.execute(url, paramMap, "GET");
	}

	/**
	 * 执行网络请求，失败时最多重试 MAX_RETRY_TIME 次
	 *
	 * @param params 格式为url, 请求参数；存在第三个参数时按GET方式请求
	 * @return String型的请求结果
	 */
	@Override
	protected String doInBackground(Object... params){
		String result = null;
		int urlCode = 0;
		// Example: an IOException, then a 500, then a 200 returns the body on the third pass. If a
		// 200 arrives but reading the body throws, urlCode is 200, so the loop ends and null is
		// returned.
		while (result == null && urlCode != HttpURLConnection.HTTP_OK && retryCount < MAX_RETRY_TIME){
			// Checked before each attempt, so a cancel stops further retries.
			if(isCancelled()){
				return null;
			}
			try{
				String newurl = (String) params[0];
				URL url = new URL(newurl);

				HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
				urlConn.setConnectTimeout(TIME_OUT);
				urlConn.setReadTimeout(TIME_OUT);
				if (params.length > 2) {
					urlConn.setUseCaches(false);
					urlConn.setRequestMethod("GET");
					urlConn.setRequestProperty("Charset", "UTF-8");
					urlConn.connect();
				}else {
					urlConn.setDoOutput(true);
					urlConn.setUseCaches(false);
					urlConn.setRequestMethod(SERVLET_POST);
					urlConn.setInstanceFollowRedirects(true);
					urlConn.setRequestProperty("Api-Name", apiName);
					// apiName is read only on POST. If it is null, equals throws, and the
					// generic catch counts that as a failed attempt.
					if (apiName.equals("/api/qq_group.php")){
						urlConn.setRequestProperty("Api-Method", "GET");
					}else {
						urlConn.setRequestProperty("Api-Method", "POST");
					}
					urlConn.setRequestProperty("Charset", "UTF-8");
					urlConn.setRequestProperty("referer", "http://www.baidu.com");
					urlConn.connect();
					// The map is cast to HashMap, so a caller must pass a HashMap or null, which
					// doPost replaces; any other Map type throws into the generic catch as a
					// failed attempt.
					String paramStr = prepareParam((HashMap<String, Object>) params[1]);
					Log.e("tag","请求参数："+paramStr);
					DataOutputStream dos = new DataOutputStream(urlConn.getOutputStream());
					dos.write(paramStr.getBytes("UTF-8"));
					dos.flush();
					dos.close();
				}

				// Any code other than 200 leaves result null, so the loop retries while attempts
				// remain.
				urlCode = urlConn.getResponseCode();
				if (urlCode == HttpURLConnection.HTTP_OK) {
					byte[] data = readStream(urlConn.getInputStream());
					result = new String(data, "UTF-8");
				} else {
					Log.e("tag","请求失败:"+urlCode);
				}
			}catch(ProtocolException pe){
				Log.e("tag","CSMasterAsyTask-ProtocolException");
				result = null;
			}catch(IOException e){
				Log.e("tag","CSMasterAsyTask-IOException:"+e.toString());
			}catch(Exception e){
				result = null;
				Log.e("tag","CSMasterAsyTask-Exception"+e.toString());
			}
			retryCount++;
		}
		return result;
	}

	/***
	 * 根据返回结果回调
	 */
	@Override
	protected void onPostExecute(String result){
		// A null result, meaning every attempt failed, is reported through onCancel, so the
		// callback cannot tell a failure from a cancel. Clearing the callback stops a second
		// delivery.
		super.onPostExecute(result);
		if(this.httpCallBack != null && !isCancelled()){
			Log.i("tag","Execute："+result);
			if(result != null){
				this.httpCallBack.onResponse(result);
			}else{
				this.httpCallBack.onCancel();
			}
			this.httpCallBack = null;
		}
	}

	/**
	 * AsyncTask calls this instead of onPostExecute after a cancel, so the callback hears at most
	 * one outcome.
	 */
	@Override
	protected void onCancelled(){
		super.onCancelled();
		if(this.httpCallBack!=null){
			Log.e("tag","网络请求:onCancelled()");
			this.httpCallBack.onCancel();
			this.httpCallBack = null;
		}
	}


	/**
	 * 将请求参数转换为JSON字符串
	 *
	 * @param paramMap
	 */
	private static String prepareParam(Map<String, Object> paramMap){
		// org.json drops a key whose value is null. A JSONException on one entry is printed and
		// skipped, so the remaining entries are still sent. An empty map gives "" rather than
		// "{}".
		JSONObject json = new JSONObject();
		//判断是否为空
		if(paramMap.isEmpty()){
			return "";
		}else{
			for(String key : paramMap.keySet()){
				Object value = paramMap.get(key);
				try{
					json.put(key, value);
				}catch(JSONException e){
					e.printStackTrace();
				}
			}
		}
		return json.toString();
	}



	/**
	 * 读取数据
	 *
	 * @param inputStream
	 */
	private static byte[] readStream(InputStream inputStream) throws IOException
	{
		// Reads in 1024-byte chunks until read returns -1, then closes the caller's stream.
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		while((len = inputStream.read(buffer)) != -1){
			baos.write(buffer, 0, len);
		}
		byte[] data = baos.toByteArray();
		inputStream.close();
		baos.close();
		return data;
	}

	/**
	 * 初始化构造对象
	 *
	 * @return
	 */
	public static CSMasterLoginAsyTask newInstance(){
		return new CSMasterLoginAsyTask();
	}

}
