/*
 * Queues an APK download with the system DownloadManager into the public Downloads directory. The
 * returned download id is saved as text under "download_update" through PrefsUtil. installApk
 * separately opens a package URI with the system package viewer.
 */
package com.draranex.fenrun.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import com.draranex.fenrun.R;

import java.io.File;

/**
 * APP升级下载
 */
public class DownloadUtil {
	public static void downloadApk(Context context, String url, String fileName) {
		DownloadManager downloadManager = (DownloadManager) context
				.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.allowScanningByMediaScanner();
		// Downloads are allowed over both mobile data and Wi-Fi.
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE
				| DownloadManager.Request.NETWORK_WIFI);
		// 通知栏中的标题
		request.setTitle(context.getString(R.string.update_download));
		// Android 10 起只能下载到标准公共目录
		File destDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		boolean canUse = false;

		// A missing directory is created; if that fails, a toast is shown and nothing is queued.
		if (destDir.exists() && destDir.isDirectory()) {
			canUse = true;
		} else {
			canUse = destDir.mkdirs();
		}
		if (canUse) {
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
			request.setVisibleInDownloadsUi(true);
			// 通过downloadManager 将下载的request存入下载列表中
			long downloadId = downloadManager.enqueue(request);
			// Stored as a decimal string, so a reader must parse it back to a long.
			PrefsUtil.putString(context, "download_update", downloadId + "");
		} else {
			Toast.makeText(context, R.string.cannot_use_sd, Toast.LENGTH_LONG)
					.show();
		}
	}

	/**
	 * 安装下载的APK
	 */
	public static void installApk(Context context, Uri uri) {
		Intent intent = new Intent();
		// NEW_TASK is required when the context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

}
