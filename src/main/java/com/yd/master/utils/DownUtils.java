/*
 * Downloads the file at a URL into external storage using five MultiThread workers over byte
 * ranges. A monitor thread reports progress through the callback once a second. Range starts
 * resume from offsets saved under "thread0" to "thread4", and progress is stored under
 * "updateSize". closeThread stops the workers and the monitor. The static fields hold only the
 * latest call's workers and monitor, so a second call replaces them.
 */
package com.yd.master.utils;

import android.app.Activity;
import android.os.Environment;

import com.yd.master.callback.CSMasterDownCallback;
import com.yd.master.callback.CSMasterLoginAsyTask;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownUtils {


	/**
	 * Workers of the latest download; closeThread nulls it.
	 */
	private static MultiThread[] threads;
	/**
	 * Size reported by the server; it drives the range split and the completion test.
	 */
	private static int length;
	private static Thread thread;

	public static void MultiThreadDownload(final Activity activity, final String path, final CSMasterDownCallback callback) {
		thread = new Thread() {
			public void run() {
				try {
					// Progress saved by an earlier run, added to every report below.
					long sum = AppPreference.getInstance(activity).getLong("updateSize",0);
					URL url = new URL(path);
					URLConnection connection = url.openConnection();
					connection.setConnectTimeout(CSMasterLoginAsyTask.TIME_OUT);
					connection.setReadTimeout(CSMasterLoginAsyTask.TIME_OUT);
					// 连不上或服务器未给出大小时为-1
					length = connection.getContentLength();
					if (length <= 0) {
						throw new IOException("获取文件大小失败");
					}
					// 先在本地创建下载文件
					String name = "update.apk";
					int index = path.lastIndexOf("/");
					if (index != -1) {
						name = path.substring(index + 1);
					}
					File file = new File(Environment.getExternalStorageDirectory(), name);
					if (!file.exists()) {
						file.createNewFile();
					}

					threads = new MultiThread[5];
					int threadLen = threads.length;
					// 开启多线程下载
					for (int i = 0; i < threads.length; i++) {
						// Every worker but the last gets a fifth of length: with length 1000,
						// worker 1 covers 200 to 399; a nonzero saved offset replaces the range
						// start so that worker resumes, and the last worker's range ends at
						// length.
						if (i == (threadLen - 1)) {
							long start = AppPreference.getInstance(activity).getLong("thread"+i,0);
							if (start == 0) {
								threads[i] = new MultiThread(activity, i, 0, length, path, file.getAbsolutePath());
							} else {
								threads[i] = new MultiThread(activity, i, start, length, path, file.getAbsolutePath());
							}
						} else {

							long start = AppPreference.getInstance(activity).getLong("thread"+i,0);
							if (start == 0) {
								threads[i] = new MultiThread(activity, i, (length / threadLen) * i, (length / threadLen) * (i + 1) - 1, path, file.getAbsolutePath());
							} else {
								threads[i] = new MultiThread(activity, i, start, (length / threadLen) * (i + 1) - 1, path, file.getAbsolutePath());
							}
						}
						threads[i].start();
					}
					// closeThread清空的是threads，监视循环读自己的副本
					MultiThread[] workers = threads.clone();

					// Polls until the reported total is within 10 bytes of length: with length
					// 5000, a total of 4991 ends the loop; each total reaches onSuccess as a
					// decimal string.
					boolean isFinish = true;
					// 最开始的大小都是0，而且此时isFinish已经初始化为true了,然后就开始下载
					while (isFinish && !thread.isInterrupted()) {
						long getsum = 0;
						// 先取存活状态再取进度，线程已结束时其进度为最终值
						boolean alive = workers[threadLen - 1].isAlive();
						for (MultiThread worker : workers) {
							getsum = worker.getSum();
						}
						getsum = sum + getsum;
						AppPreference.getInstance(activity).putLong("updateSize", getsum);
						callback.onSuccess(getsum + "");

						if (getsum + 10 >= length) {
							isFinish = false;
						} else if (!alive) {
							throw new IOException("下载中断");
						}
						Thread.sleep(1000);
						// 一直循环，直至下载完毕，就中断循环
					}
					// After an interrupt from closeThread, the final callback is skipped;
					// otherwise onSuccess gets the file path, which callers must tell apart from
					// the numeric progress strings, and the saved offsets are reset to 0.
					if(!thread.isInterrupted()){
						callback.onSuccess(file.getAbsolutePath());
					for(int i = 0;i<workers.length;i++) {
						AppPreference.getInstance(activity).putLong("thread"+i, 0);
						}
					}

				} catch (MalformedURLException e) {
					e.printStackTrace();
					callback.onFailed(e.toString());
				} catch (IOException e) {
					e.printStackTrace();
					callback.onFailed(e.toString());
				} catch (InterruptedException e) {
					// An interrupt during sleep lands here and ends the run with no callback.
					e.printStackTrace();
				}
			};
		};
		thread.start();
	}
	
	public static void closeThread() {
		// threads is assigned only inside the monitor's run, after thread is set, so thread is
		// non-null whenever this branch runs.
		if (threads!=null&&threads.length>0) {
			for (int i = 0; i < threads.length; i++) {
				// Each worker is both flagged to stop and interrupted before its slot is cleared.
				threads[i].setFlag(false);	
				threads[i].interrupt();
				threads[i] = null;
			}
			thread.interrupt();
			threads = null;
			
		}
	}

}
