package cn.sharesdk.wechat.friends;

/**
 * Stand-in for ShareSDK's Wechat platform (微信好友): its name for ShareSDK.getPlatform.
 */
public class Wechat {

	public static final String NAME = "Wechat";
}
