package com.draranex.fenrun.wheel;

/**
 * 滚轮当前项变化的监听者。
 * Stands in for the wheel widget's listener that Balance{Check,Examine}WheelListener implement.
 */
public interface WheelChangedListener {

	void onChanged(WheelView wheel, int oldValue, int newValue);

}
