/*
 * Drives the More screen: it shows the current user's name and phone, sends its seven menu buttons
 * through one MoreMenuClickListener, and offers sharing, logout and password-check dialogs.
 * Sharing goes through ShareSDK, which is set up in initViews. The share methods read shareTitle
 * and shareContent, which initViews fills from string resources, so they must run after it. Wechat
 * and Wechat moments send the logo as a bitmap cached in shareBitmap, while QQ sends a JPEG
 * written to the cache directory. The popup and dialogs are handed to small listener classes that
 * act on them.
 */
package com.draranex.fenrun.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.sharesdk.wechat.utils.WechatHelper;

import com.draranex.fenrun.R;
import com.draranex.fenrun.application.MyApplication;
import com.draranex.fenrun.util.AppUtil;

import java.io.File;
import java.io.FileOutputStream;

public class MoreFragment extends BaseFragment {

	/**
	 * The link sent with every share: as the URL for both Wechat targets and as the title link for
	 * QQ.
	 */
	String shareUrl = "http://203.0.113.10:8083/hyfdsta/LoginController/propagandaZrApp.html";
	/**
	 * Empty until initViews loads the share strings.
	 */
	String shareContent = "";
	String shareTitle = "";
	/**
	 * Decoded on the first Wechat share and then reused; QQ decodes its own copy when it writes
	 * the file.
	 */
	private Bitmap shareBitmap = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.fragment_more, null, false);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		View root = getView();
		initViews(root);
	}

	private void initViews(View root) {
		hideBackButton(root);
		setTitle(R.string.more, root);
		root.findViewById(R.id.scan_login).setOnClickListener(clickListener);
		root.findViewById(R.id.reset_balance_pass).setOnClickListener(clickListener);
		root.findViewById(R.id.reset_login_pass).setOnClickListener(clickListener);
		root.findViewById(R.id.new_function).setOnClickListener(clickListener);
		root.findViewById(R.id.share).setOnClickListener(clickListener);
		root.findViewById(R.id.about).setOnClickListener(clickListener);
		root.findViewById(R.id.exit).setOnClickListener(clickListener);

		TextView name = (TextView) root.findViewById(R.id.name);
		TextView phone = (TextView) root.findViewById(R.id.phone);
		// getCurrentUser() is dereferenced directly, so it must return a user before this screen
		// is built.
		name.setText(MyApplication.getCurrentUser().getName());
		phone.setText(MyApplication.getCurrentUser().getPhone());

		shareTitle = getString(R.string.share_title);
		shareContent = getString(R.string.share_content);
		// Initialisation runs on each view creation, before any share call can happen.
		ShareSDK.initSDK(context);
	}

	/**
	 * Field initialisers run at construction, so both listeners exist before initViews attaches
	 * them, even though they are declared below it.
	 */
	PlatformActionListener platformListener = new ShareActionListener(this);
	private View.OnClickListener clickListener = new MoreMenuClickListener(this);

	final void shareToWechat() {
		final WechatHelper.ShareParams shareParams = new WechatHelper.ShareParams();
		shareParams.setShareType(4);
		shareParams.setText(shareContent);
		shareParams.setTitle(shareTitle);
		// Lazy decode shared with shareToWechatMoments.
		if (shareBitmap == null) {
			shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
		}
		shareParams.setImageData(shareBitmap);
		shareParams.setExtInfo(shareContent);
		shareParams.setUrl(shareUrl);
		// The listener is set before share so the result callbacks reach ShareActionListener.
		final Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
		wechat.setPlatformActionListener(platformListener);
		wechat.share(shareParams);
	}

	final void shareToWechatMoments() {
		WechatHelper.ShareParams shareParams = new WechatHelper.ShareParams();
		shareParams.setShareType(4);
		shareParams.setText(shareContent);
		shareParams.setTitle(shareTitle);
		if (shareBitmap == null) {
			shareBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_logo);
		}
		shareParams.setImageData(shareBitmap);
		shareParams.setExtInfo(shareContent);
		shareParams.setUrl(shareUrl);
		Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
		wechatMoments.setPlatformActionListener(platformListener);
		wechatMoments.share(shareParams);
	}

	final void shareToQq() {
		QQ.ShareParams shareParams = new QQ.ShareParams();
		shareParams.setTitle(shareTitle);
		shareParams.setTitleUrl(shareUrl);
		shareParams.setText(shareContent);

		// May be null when writing the image fails; the path is passed on as it is.
		String imagePath = saveShareImage(context);
		shareParams.setImagePath(imagePath);
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(platformListener);
		qq.share(shareParams);
	}

	// writes the logo into the cache directory once and returns its path, or null on failure
	private static String saveShareImage(Context context) {
		String imagePath = null;
		try {
			// The file name is fixed, so every call maps to the same file under the SDK cache
			// path.
			String cachePath = com.mob.tools.utils.R.getCachePath(context, null);
			imagePath = cachePath + "fenrun.jpg";
			File file = new File(imagePath);
			// An existing file is reused as it is; the logo is written only when the file is
			// missing.
			if (!file.exists()) {
				file.createNewFile();
				Bitmap pic = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_logo);
				FileOutputStream fos = new FileOutputStream(file);
				// JPEG at quality 100. Any exception or error, including a null bitmap from a
				// failed decode, falls to the catch and yields null.
				pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
			}
		} catch (Throwable t) {
			t.printStackTrace();
			imagePath = null;
		}
		return imagePath;
	}

	final void showSharePopup() {
		View root = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
		// The last argument makes the popup focusable, and it fills the screen.
		PopupWindow popupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		// Each option's listener receives the popup window along with the fragment.
		root.findViewById(R.id.cancle).setOnClickListener(new DismissPopupListener(this, popupWindow));
		root.findViewById(R.id.weixin).setOnClickListener(new ShareWechatListener(this, popupWindow));
		root.findViewById(R.id.weixin_circle).setOnClickListener(new ShareWechatMomentsListener(this, popupWindow));
		root.findViewById(R.id.qq).setOnClickListener(new ShareQqListener(this, popupWindow));
		root.findViewById(R.id.sms).setOnClickListener(new ShareSmsListener(this, popupWindow));
		root.findViewById(R.id.copy).setOnClickListener(new CopyLinkListener(this, popupWindow));

		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.rec_transparent));
		popupWindow.showAtLocation(root, Gravity.NO_GRAVITY, 0, 0);
	}

	final void showExitDialog() {
		Dialog dialog = new Dialog(context);
		// The layout is set through showCenteredDialog before findViewById, because the dialog
		// finds views only after its content is set.
		AppUtil.showCenteredDialog(dialog, R.layout.dialog_exit);
		dialog.findViewById(R.id.cancle).setOnClickListener(new CancelDialogListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new LogoutClickListener(this, dialog));
	}

	final void showCheckIdDialog() {
		Dialog dialog = new Dialog(context);
		AppUtil.showCenteredDialog(dialog, R.layout.dialog_check_id);
		// PasswordCheckListener receives this field and the dialog.
		EditText password = (EditText) dialog.findViewById(R.id.e_pass);
		dialog.findViewById(R.id.cancle).setOnClickListener(new DismissDialogListener(this, dialog));
		dialog.findViewById(R.id.confirm).setOnClickListener(new PasswordCheckListener(this, password, dialog));
	}
}
