/*
 * Wraps an array without copying it and turns each item into text with String.valueOf, so a null
 * element shows as the text null.
 */
package com.draranex.fenrun.wheel;

/**
 * 以数组为数据的滚轮适配器。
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
