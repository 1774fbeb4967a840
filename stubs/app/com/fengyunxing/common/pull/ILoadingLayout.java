package com.fengyunxing.common.pull;

/**
 * Stand-in for the maker's pull-to-refresh library: the labels of a pull header.
 */
public interface ILoadingLayout {

	/** Shown while pulling, before the threshold. */
	void setPullLabel(CharSequence label);

	/** Shown while refreshing. */
	void setRefreshingLabel(CharSequence label);

	/** Shown when the pull is past the threshold: letting go refreshes. */
	void setReleaseLabel(CharSequence label);
}
