package cn.sharesdk.system.text;

/**
 * Stand-in for ShareSDK's ShortMessage platform (短信): its name for ShareSDK.getPlatform.
 */
public class ShortMessage {

	public static final String NAME = "ShortMessage";
}
