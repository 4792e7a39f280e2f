/*
 * Fragment that only shows the sync layout, with no logic of its own.
 */
package com.fenrevio.mobile.activities.framework.sincroniza;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;

public class FragmentSincroniza extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_sincroniza, container, false);
    }
}
