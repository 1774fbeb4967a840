package cn.sharesdk.wechat.utils;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WechatHelper: only its share params, used for Wechat and WechatMoments.
 */
public class WechatHelper {

	public static class ShareParams extends Platform.ShareParams {
	}
}
