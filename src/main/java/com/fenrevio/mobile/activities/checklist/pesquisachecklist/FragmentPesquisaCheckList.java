/*
 * Fragment that only inflates the checklist search layout and returns it as its view.
 */
package com.fenrevio.mobile.activities.checklist.pesquisachecklist;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenrevio.mobile.R;

public class FragmentPesquisaCheckList extends Fragment {

    public FragmentPesquisaCheckList() {
    }

    /**
     * The container supplies layout params only; attaching the view is left to the fragment
     * manager.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(
                R.layout.fragment_pesquisa_check_list, container, false);
    }

}
