/*
 * Each share call becomes one Android intent started from ShareSDK.context, and the listener set
 * last is told the outcome before share returns; no ShareSDK service or platform client is
 * involved.
 */
package cn.sharesdk.framework;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import cn.sharesdk.system.text.ShortMessage;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform: share hands the content to Android's own share instead of a
 * share service. ShortMessage opens an SMS ("smsto:" + address, sms_body = text); every other
 * platform sends a text/plain ACTION_SEND with the title as subject and "text url" as text.
 * The listener then gets onComplete, or onError when no app takes the intent.
 */
public class Platform {

	public static final int ACTION_SHARE = 9;

	private final String name;
	private PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	public void share(ShareParams params) {
		Intent intent;
		if (ShortMessage.NAME.equals(name)) {
			intent = new Intent(Intent.ACTION_SENDTO,
					Uri.parse("smsto:" + (params.address == null ? "" : params.address)));
			intent.putExtra("sms_body", params.text);
		} else {
			String link = params.url != null ? params.url : params.titleUrl;
			intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
			intent.putExtra(Intent.EXTRA_TEXT, link == null ? params.text : params.text + " " + link);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			ShareSDK.context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			if (listener != null) {
				listener.onError(this, ACTION_SHARE, e);
			}
			return;
		}
		if (listener != null) {
			listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
		}
	}

	/**
	 * What to share. Only text, title, url, titleUrl and address reach Android's share; the share
	 * type, image and extra info are accepted and not kept.
	 */
	public static class ShareParams {
		String text;
		String title;
		String url;
		String titleUrl;
		String address;

		public void setShareType(int shareType) {
		}

		public void setText(String text) {
			this.text = text;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setImageData(Bitmap imageData) {
		}

		public void setExtInfo(String extInfo) {
		}

		public void setUrl(String url) {
			this.url = url;
		}

		public void setTitleUrl(String titleUrl) {
			this.titleUrl = titleUrl;
		}

		public void setImagePath(String imagePath) {
		}

		public void setAddress(String address) {
			this.address = address;
		}
	}
}
