/*
 * Runs one part of a multi-thread download on its own thread. Another thread reads progress
 * through getSum and stops the copy loop through setFlag. Both fields are volatile so those reads
 * and writes cross threads. The offset stored per index lets a later run start where this one
 * stopped.
 */
package com.yd.master.utils;

import android.app.Activity;

import com.yd.master.callback.CSMasterLoginAsyTask;

import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 分段下载线程：按Range下载 start..end 写入文件对应位置，进度保存在 "thread"+index 以便续传
 */
public class MultiThread extends Thread {
	private Activity activity;
	private int index;
	private long start;
	private long end;
	private String url;
	private String filePath;
	private volatile long sum = 0;
	private volatile boolean flag = true;

	public MultiThread(Activity activity, int index, long start, long end, String url, String filePath) {
		this.activity = activity;
		this.index = index;
		this.start = start;
		this.end = end;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public void run() {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(CSMasterLoginAsyTask.TIME_OUT);
			connection.setReadTimeout(CSMasterLoginAsyTask.TIME_OUT);
			// Both ends of an HTTP Range are inclusive, so start=0 and end=1023 asks for 1024
			// bytes.
			connection.setRequestProperty("Range", "bytes=" + start + "-" + end);
			InputStream is = connection.getInputStream();
			RandomAccessFile file = new RandomAccessFile(filePath, "rw");
			// seek places this range's bytes at their own offset, so threads given disjoint ranges
			// can write the same file without overlapping.
			file.seek(start);
			byte[] buffer = new byte[8 * 1024];
			int len;
			long position = start;
			// Clearing flag stops the loop after the current chunk, and the saved offset then
			// names the first unwritten byte.
			while (flag && (len = is.read(buffer)) != -1) {
				file.write(buffer, 0, len);
				position += len;
				sum += len;
				// A wrapper is built and committed after every read of up to 8 KB, so the stored
				// offset never trails the file by more than one chunk.
				AppPreference.getInstance(activity).putLong("thread" + index, position);
			}
			file.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public long getSum() {
		return sum;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
