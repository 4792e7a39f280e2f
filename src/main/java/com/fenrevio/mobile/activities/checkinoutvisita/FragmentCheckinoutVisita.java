/*
 * Inflates the check-in visit fragment layout without adding behavior. The view is returned and is
 * not attached to the container.
 */
package com.fenrevio.mobile.activities.checkinoutvisita;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;

public class FragmentCheckinoutVisita extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_checkinout_visita, container, false);
        return view;
    }
}
