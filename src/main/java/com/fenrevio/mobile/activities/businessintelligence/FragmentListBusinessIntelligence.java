/*
 * Shows the user's business intelligence entries in a list, narrows the list as text is typed, and
 * opens the parameter screen for a tapped entry. onCreateView binds the views, shows a progress
 * dialog, starts a background load for the logged user's identifier and then installs the text
 * watcher. The load callback closes the dialog and installs the list adapter. Typing before that
 * adapter exists has no effect, because filterBIs checks for a null adapter.
 */
package com.fenrevio.mobile.activities.businessintelligence;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.businessintelligence.adapter.BusinessIntelligenceListAdapter;
import com.fenrevio.mobile.components.TouchAutoCompleteText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;
import com.fenrevio.mobile.service.receive.sincbusinessintelligence.LoaderBusinessIntelligenceService;

import java.util.List;

public class FragmentListBusinessIntelligence extends Fragment implements AdapterView.OnItemClickListener {

    private TouchAutoCompleteText txtBusinessIntelligence;
    private TouchListView         listBusinessIntelligence;
    private ProgressDialog        pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fragment_list_business_intelligence, container, false);
        this.txtBusinessIntelligence = (TouchAutoCompleteText) view.findViewById(R.id.txtBusinessIntelligence);
        this.listBusinessIntelligence = (TouchListView) view.findViewById(R.id.listBusinessIntelligence);
        // The fragment is the click listener, so onItemClick below gets every tap on a list row.
        this.listBusinessIntelligence.setOnItemClickListener(this);
        this.showProgressDialog();
        this.loadBis();
        this.setWatcherNome();
        return view;
    }

    /**
     * Each text change sends the whole current text to filterBIs, not just the characters that
     * changed.
     */
    private void setWatcherNome() {
        txtBusinessIntelligence.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterBIs(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The null check covers typing that happens while the asynchronous load is still running. The
     * adapter is cast to CursorAdapter to reach its filter, and the list is then asked to refresh.
     */
    private void filterBIs(String s) {
        if (this.listBusinessIntelligence.getAdapter() != null) {
            ((CursorAdapter) listBusinessIntelligence.getAdapter()).getFilter().filter(s);
            ((CursorAdapter) listBusinessIntelligence.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * The dialog is built only once and reused on later calls. Because it is cancelable, the user
     * can dismiss it before loading ends.
     */
    private void showProgressDialog() {
        if (this.pDialog == null) {
            this.pDialog = new ProgressDialog(getActivity());
            this.pDialog.setMessage(getString(R.string.carregando_dados));
            this.pDialog.setIndeterminate(true);
            this.pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            this.pDialog.setCancelable(true);
        }
        this.pDialog.show();

    }

    /**
     * The loader receives the context and the logged user's identifier, and execute(0) starts it.
     * onPostExecute always closes the dialog, even when the load fails. The list is shown only
     * when the fragment is still attached and the result is true.
     */
    private void loadBis() {
        new LoaderBusinessIntelligenceService(getActivity(), StaticObjects.getInstance(getActivity()).getUsuario().getIdentificador()) {
            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (getActivity() != null && aBoolean) {
                    // found is the list that the loader collected. It is read here only after a
                    // successful run.
                    showBIs(this.found);
                }
            }
        }.execute(0);
    }

    private void showBIs(List<BusinessIntelligence> lista) {
        this.listBusinessIntelligence.setAdapter(new BusinessIntelligenceListAdapter(getActivity(), lista));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The entry is taken from the list view's own object list by position, so that list must
        // match the row order of the adapter.
        BusinessIntelligence bu = (BusinessIntelligence) listBusinessIntelligence.getObjects().get(position);
        if (bu != null) {
            Intent intent = new Intent(getActivity(), BusinessIntelligenceParamsActivity.class);
            // The chosen entry is passed under the "business.intelligence" key, and the parameter
            // activity reads it from there.
            intent.putExtra("business.intelligence", bu);
            getActivity().startActivity(intent);
        }
    }
}
