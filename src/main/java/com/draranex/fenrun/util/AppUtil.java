package com.draranex.fenrun.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.math.BigDecimal;
import java.util.Timer;

public class AppUtil {

	/**
	 * 将软键盘隐藏
	 */
	public static void hideKeyboard(Activity context, EditText et) {
		InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		et.requestFocus();
		imm.hideSoftInputFromWindow(et.getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 延时弹出软键盘
	 */
	public static void showKeyboardDelayed(Activity activity) {
		Timer timer = new Timer();
		// Runs KeyboardToggleTask after 200 ms on the new Timer's own thread; each call creates a
		// new Timer.
		timer.schedule(new KeyboardToggleTask(activity), 200);
	}

	public static void showCenteredDialog(Dialog d, int layoutID) {
		Window dialogWindow = d.getWindow();
		// A transparent window background lets only the layout's own drawing show.
		dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
		d.setContentView(layoutID);
		Display display = dialogWindow.getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams p = d.getWindow().getAttributes(); // 获取对话框当前的参数值
		// 85% of the display width, e.g. 1080 px gives 918 px.
		p.width = (int) (display.getWidth() * 0.85);
		dialogWindow.setAttributes(p);
		d.show();
	}

	/**
	 * 获取版本号名
	 */
	public static String getVersionName(Context context) {
		// Stays "" when the package lookup fails.
		String verName = "";
		PackageManager manager = context.getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			verName = info.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return verName;

	}

	/**
	 * 获取版本Code
	 */
	public static String getVersionCode(Context context) {
		// Stays "" when the lookup fails; otherwise the integer code as text, e.g. 12 gives "12".
		String verCode = "";
		PackageManager manager = context.getPackageManager();

		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			verCode = info.versionCode + "";

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return verCode;

	}

	public static String formatMoney(String money, boolean hasDecimal) {
		String ret = "0.00";
		if (money == null) {
			return ret;
		}
		// "", "0", "0.0" and "0.00" all give "0.00", even when hasDecimal is false.
		if (!money.equals("") && !money.equals("0") && !money.equals("0.0")
				&& !money.equals("0.00")) {
			if (money.contains(".")) {
				// HALF_UP to two places, e.g. "1234.567" becomes "1234.57" and then "1,234.57".
				ret = new BigDecimal(money).setScale(2,
						BigDecimal.ROUND_HALF_UP).toString();
				ret = AppUtil.groupThousands(ret);
			} else {
				// Whole numbers, e.g. "1234567" with hasDecimal gives "1,234,567.00".
				ret = AppUtil.formatAmount(money, hasDecimal);
			}
		} else {
			ret = "0.00";
		}
		return ret;
	}

	public static String groupThousands(String value) {
		boolean isnegative = false;
		if (value.contains("-")) {
			isnegative = true;
			value = value.replace("-", "");
		}
		String output = "";
		// Only a value with exactly one '.' is grouped; any other shape returns the trimmed text.
		String[] values = value.trim().split("\\.");
		if (values.length != 2) {
			output = value.trim();
		} else {
			// begin counts full 3-digit groups and left the leading digits, e.g. "1234567" gives 2
			// and 1, grouped as "1","234","567".
			int begin = values[0].length() / 3;
			int left = values[0].length() % 3;
			// Three or fewer integer digits need no comma.
			if (begin == 0 || (begin == 1 && left == 0)) {
				if (isnegative) {
					output = "-" + values[0] + "." + values[1];
				} else {
					output = values[0] + "." + values[1];
				}
			} else {
				// An exact multiple of three, e.g. "123456", moves one full group into the lead:
				// begin 1, left 3, giving "123","456".
				if (left == 0) {
					begin--;
					left = 3;
				}
				String[] amount = new String[begin + 1];
				for (int i = 0; i < begin + 1; i++) {
					if (i == 0) {
						amount[i] = values[0].substring(0, left);
					} else {
						// Group i after the lead covers the indexes from left + 3(i-1) to left +
						// 3i.
						amount[i] = values[0].substring((i - 1) * 3 + left, i
								* 3 + left);
					}
				}
				String aa = "";
				for (int i = 0; i < amount.length; i++) {
					aa += amount[i] + ",";
				}
				if (isnegative) {
					output = "-" + aa.substring(0, aa.length() - 1) + "."
							+ values[1];
				} else {
					output = aa.substring(0, aa.length() - 1) + "." + values[1];
				}
			}
		}
		return output;
	}

	/**
	 * The same grouping as groupThousands, applied to a whole-number string; ".00" is appended
	 * only when hasDecimal. A '-' anywhere is removed and put back at the front.
	 */
	public static String formatAmount(String amount, boolean hasDecimal) {
		boolean isnegative = false;
		if (amount.contains("-")) {
			isnegative = true;
			amount = amount.replace("-", "");
		}
		int begin = amount.length() / 3;
		int left = amount.length() % 3;
		if (begin == 0 || (begin == 1 && left == 0)) {
			if (isnegative) {
				if (hasDecimal) {
					amount = "-" + amount + ".00";
				} else {
					amount = "-" + amount;
				}
			} else {
				if (hasDecimal) {
					amount = amount + ".00";
				}
			}
		} else {
			if (left == 0) {
				begin--;
				left = 3;
			}
			String[] amounts = new String[begin + 1];
			for (int i = 0; i < begin + 1; i++) {
				if (i == 0) {
					amounts[i] = amount.substring(0, left);
				} else {
					amounts[i] = amount.substring((i - 1) * 3 + left, i * 3
							+ left);
				}
			}
			String aa = "";
			for (int i = 0; i < amounts.length; i++) {
				aa += amounts[i] + ",";
			}
			if (isnegative) {
				if (hasDecimal) {
					amount = "-" + aa.substring(0, aa.length() - 1) + ".00";
				} else {
					amount = "-" + aa.substring(0, aa.length() - 1);
				}
			} else {
				if (hasDecimal) {
					amount = aa.substring(0, aa.length() - 1) + ".00";
				} else {
					amount = aa.substring(0, aa.length() - 1);
				}
			}
		}
		return amount;
	}
}
