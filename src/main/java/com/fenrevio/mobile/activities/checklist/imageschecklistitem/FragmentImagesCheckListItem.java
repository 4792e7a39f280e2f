/*
 * Inflates the fragment's layout without attaching it to the parent, because attachToRoot is false
 * and the fragment framework adds the returned view itself.
 */
package com.fenrevio.mobile.activities.checklist.imageschecklistitem;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;

public class FragmentImagesCheckListItem
extends
Fragment {

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		View rootView = inflater.inflate ( R.layout.fragment_images_check_list_item, container, false );
		return rootView;
	}
}
