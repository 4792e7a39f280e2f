/*
 * Fragment that only inflates R.layout.fragment_assinaturas as its view.
 */
package com.fenrevio.mobile.activities.checklist.assinatura;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;

public class FragmentAssinatura extends Fragment {

    /**
     * Android recreates fragments through a public no-argument constructor.
     */
    public FragmentAssinatura() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_assinaturas, container, false);
    }
}
