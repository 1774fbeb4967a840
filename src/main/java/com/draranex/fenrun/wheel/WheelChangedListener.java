/*
 * WheelView calls onChanged after its current index changes, passing the old and new index.
 */
package com.draranex.fenrun.wheel;

/**
 * 滚轮当前项变化的监听者。
 */
public interface WheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
