package com.draranex.fenrun.wheel;

/**
 * 以数组为数据的滚轮适配器。
 * Stands in for the wheel widget's adapter that the Balance* screens build from their date list.
 */
public class ArrayWheelAdapter<T> {

	private final T[] items;

	public ArrayWheelAdapter(T[] items) {
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public String getItem(int index) {
		return String.valueOf(items[index]);
	}

}
