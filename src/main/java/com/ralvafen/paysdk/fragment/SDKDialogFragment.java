/*
 * Base for the SDK's bottom dialogs: on attach it keeps the host activity and builds the resource
 * lookup that subclasses and getTheme use to find styles, layouts and ids by name.
 */
package com.ralvafen.paysdk.fragment;

import android.app.Activity;
import android.app.DialogFragment;

import com.ralvafen.paysdk.support.MResource;

/**
 * Base of the SDK's bottom dialogs: keeps the host activity and the resource lookup.
 */
public class SDKDialogFragment extends DialogFragment {
	protected MResource mResource;
	protected Activity activity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		mResource = MResource.init(activity);
	}

	@Override
	public int getTheme() {
		// mResource is set only in onAttach, so the theme can be read only after the fragment is
		// attached.
		return mResource.style("PayDialog");
	}
}
