/*
 * Base for the app's fragments: onCreate keeps the host activity as context for toasts and
 * subclasses, and two helpers adjust a shared title bar by looking up text_title and back inside a
 * given root view.
 */
package com.draranex.fenrun.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.draranex.fenrun.R;

public class BaseFragment extends Fragment {

	/**
	 * Set in onCreate from getActivity() and null before that, so showToast and subclass code that
	 * uses it must run after onCreate.
	 */
	protected Context context;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * Does nothing when root is null or the layout has no text_title view.
	 */
	protected final void setTitle(int resId, View root) {
		if (root != null) {
			TextView title = (TextView) root.findViewById(R.id.text_title);
			if (title != null) {
				title.setText(resId);
			}
		}
	}

	protected void hideBackButton(View root) {
		if(root != null) {
			View back = root.findViewById(R.id.back);
			if (back != null) {
				back.setVisibility(View.GONE);
			}
		}
	}

	protected void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	protected void showToast(int resId) {
		Toast.makeText(context, getString(resId), Toast.LENGTH_SHORT).show();
	}
}
