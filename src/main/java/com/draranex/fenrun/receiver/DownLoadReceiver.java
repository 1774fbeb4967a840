/*
 * Download-complete receiver: it reads the finished download's id from the broadcast. Only when
 * that id equals the one saved under the "download_update" preference does it ask DownloadManager
 * for the file's URI and install that APK; other downloads are ignored.
 */
package com.draranex.fenrun.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.draranex.fenrun.util.DownloadUtil;
import com.draranex.fenrun.util.PrefsUtil;

/** 下载监听器*/
public class DownLoadReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
		long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
		String soleId = PrefsUtil.getString(context, "download_update");
		if (null != soleId && !soleId.equals(""))
		{
			if ((id + "").equals(soleId)) 
			{
				DownloadUtil.installApk(context, ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE))
						.getUriForDownloadedFile(id));
			}
		}
	}

}
