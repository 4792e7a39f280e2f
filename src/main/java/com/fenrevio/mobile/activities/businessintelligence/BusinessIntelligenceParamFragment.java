/*
 * Lets the user review and edit the parameters of a BusinessIntelligence object received through
 * the host activity's intent, then choose an output format and request the report. Tapping a list
 * row opens EditDialog, which pages through the parameter list with previous and next buttons. For
 * each parameter it shows one typed editor pair and an operation spinner, and it writes the values
 * back before every move. The generate button opens EditFormatoSaidaDialog, which sets the chosen
 * format and the current company, user and person ids on the shared businessIntelligence field. It
 * then starts SendBIGetFileService behind a progress dialog; that field is the state all three
 * parts read and write.
 */
package com.fenrevio.mobile.activities.businessintelligence;

import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.businessintelligence.adapter.BusinessIntelligenceParamAdapter;
import com.fenrevio.mobile.activities.businessintelligence.adapter.SpinnerOpAdapter;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDate;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditInteger;
import com.fenrevio.mobile.components.TouchEditLong;
import com.fenrevio.mobile.components.TouchEditShort;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchListView;
import com.fenrevio.mobile.components.TouchRadioButton;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.constants.ConstantsMobile;
import com.fenrevio.mobile.converterutil.FinderRestrictionsFactory;
import com.fenrevio.mobile.converterutil.OpFinder;
import com.fenrevio.mobile.converterutil.RestrictionOption;
import com.fenrevio.mobile.modeltemp.BusinessIntelligence;
import com.fenrevio.mobile.modeltemp.BusinessIntelligenceParam;
import com.fenrevio.mobile.service.send.businessintelligence.SendBIGetFileService;

import java.util.Date;
import java.util.List;

/**
 * The fragment is both the click listener of the generate button and the item listener of the
 * parameter list.
 */
public class BusinessIntelligenceParamFragment extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {


    private TouchListView listBusinessIntelligenceParam;
    private TouchButton btnGerarBI;

    /**
     * Intent extra key under which the caller must put a serializable BusinessIntelligence;
     * onCreateView reads the extra with this key.
     */
    public static final String BUSINESS_INTELLIGENCE = "business.intelligence";
    /**
     * Loaded once in onCreateView and shared: its parameter list backs the list adapter, and both
     * the format dialog and gerarBISevidor act on this same object.
     */
    private BusinessIntelligence businessIntelligence;
    /**
     * Created lazily by showProgressDialog, reused across requests and dismissed in the service's
     * onPostExecute.
     */
    private ProgressDialog pDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_business_intelligence_param, container, false);

        listBusinessIntelligenceParam = (TouchListView) v.findViewById(R.id.listBusinessIntelligenceParam);
        btnGerarBI = (TouchButton) v.findViewById(R.id.btnGerarBI);

        btnGerarBI.setOnClickListener(this);
        listBusinessIntelligenceParam.setOnItemClickListener(this);

        // The parameters come only from the launching intent, so this screen depends on its host
        // activity having been started with the extra.
        if (getActivity().getIntent() != null) {
            businessIntelligence = (BusinessIntelligence) getActivity().getIntent().getSerializableExtra(BUSINESS_INTELLIGENCE);
            showParams(businessIntelligence);
        }

        return v;
    }

    private void showParams(BusinessIntelligence businessIntelligence) {
        // The adapter wraps the object's parameter list; EditDialog later edits items taken from
        // adp.getObjects() and then notifies this adapter.
        BusinessIntelligenceParamAdapter adp = new BusinessIntelligenceParamAdapter(getActivity(), businessIntelligence.getParametros());
        listBusinessIntelligenceParam.setAdapter(adp);
    }

    @Override
    public void onClick(View v) {
        // btnGerarBI is the only view registered with this listener, so no id check is needed.
        gerarBI();
    }

    private void gerarBI() {
        // Passing the fragment's own field means the format and ids the dialog sets end up on the
        // object that gerarBISevidor later sends.
        Dialog d = new EditFormatoSaidaDialog(getActivity(), businessIntelligence);
        d.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is fetched only to skip null rows; the dialog receives the whole list and the
        // position so it can page to neighbouring parameters.
        BusinessIntelligenceParamAdapter adp = (BusinessIntelligenceParamAdapter) listBusinessIntelligenceParam.getAdapter();
        BusinessIntelligenceParam item = (BusinessIntelligenceParam) adp.getItem(position);
        if (item != null) {
            Dialog d = new EditDialog(getActivity(), adp.getObjects(), position);
            d.show();
        }
    }

    /**
     * Pager-style editor over the parameter list, starting at the tapped position. showItem fills
     * the widgets for one parameter and setQtdCurrentItem saves them back. Every move and every
     * confirm saves first, so edits are not lost when the widgets are refilled for another item.
     */
    public class EditDialog extends Dialog implements View.OnClickListener {

        private TouchEditText txtParametro;
        private TouchEditText txtObservacao;
        private TouchButton btnProximo;
        private TouchButton btnAnterior;
        private List<BusinessIntelligenceParam> itens;
        /**
         * Index of the item on screen; anterior and proximo keep it within 0..itens.size()-1.
         */
        private int position;
        private TouchSpinner cmbOperacao;
        /**
         * Each value type has its own editor pair for the first and second value; only the pair
         * for the current item's type is visible.
         */
        private TouchEditDouble txtValorParamDouble;
        private TouchEditText txtValorParamText;
        private TouchEditLong txtValorParamLong;
        private TouchEditDate txtValorParamDate;
        private TouchEditInteger txtValorParamInteger;
        private TouchEditShort txtValorParamShort;
        private TouchEditDouble txtValor2ParamDouble;
        private TouchEditText txtValor2ParamText;
        private TouchEditLong txtValor2ParamLong;
        private TouchEditDate txtValor2ParamDate;
        private TouchEditInteger txtValor2ParamInteger;
        private TouchEditShort txtValor2ParamShort;
        private TouchButton btnConfirmar;

        /**
         * Record which editor pair showItem made visible. setQtdCurrentItem reads them to find the
         * widgets that hold the user's input, so they must describe the item at position when it
         * runs.
         */
        boolean visibleFieldDec = false, visibleFieldDate = false, visibleFieldText = false, visibleFieldInt = false, visibleFieldLong = false, visibleFieldShort = false;

        public EditDialog(Context context, List<BusinessIntelligenceParam> itens, int position) {
            super(context);
            this.itens = itens;
            this.position = position;
            setContentView(R.layout.dialog_param_bi);
            setTitle("Parametros");
            txtParametro = (TouchEditText) findViewById(R.id.txtParametro);
            txtObservacao = (TouchEditText) findViewById(R.id.txtObservacao);
            btnProximo = (TouchButton) findViewById(R.id.btnProximo);
            btnAnterior = (TouchButton) findViewById(R.id.btnAnterior);

            cmbOperacao = (TouchSpinner) findViewById(R.id.cmbOperacao);


            txtValorParamDouble = (TouchEditDouble) findViewById(R.id.txtValorParamDouble);
            txtValorParamText = (TouchEditText) findViewById(R.id.txtValorParamText);
            txtValorParamLong = (TouchEditLong) findViewById(R.id.txtValorParamLong);
            txtValorParamDate = (TouchEditDate) findViewById(R.id.txtValorParamDate);
            txtValorParamInteger = (TouchEditInteger) findViewById(R.id.txtValorParamInteger);
            txtValorParamShort = (TouchEditShort) findViewById(R.id.txtValorParamShort);

            txtValor2ParamDouble = (TouchEditDouble) findViewById(R.id.txtValor2ParamDouble);
            txtValor2ParamText = (TouchEditText) findViewById(R.id.txtValor2ParamText);
            txtValor2ParamLong = (TouchEditLong) findViewById(R.id.txtValor2ParamLong);
            txtValor2ParamDate = (TouchEditDate) findViewById(R.id.txtValor2ParamDate);
            txtValor2ParamInteger = (TouchEditInteger) findViewById(R.id.txtValor2ParamInteger);
            txtValor2ParamShort = (TouchEditShort) findViewById(R.id.txtValor2ParamShort);

            btnConfirmar = (TouchButton) findViewById(R.id.btnConfirmar);


            btnAnterior.setOnClickListener(this);
            btnProximo.setOnClickListener(this);
            btnConfirmar.setOnClickListener(this);

            // Fills the widgets for the tapped item before the dialog is shown.
            showItem(getCurrentItem());
        }

        @Override
        public void onClick(View v) {
            // The three buttons share this listener and are told apart by view id.
            if (v.getId() == btnAnterior.getId()) {
                anterior();
            } else if (v.getId() == btnProximo.getId()) {
                proximo();
            } else if (v.getId() == btnConfirmar.getId()) {
                confirmar();
            }
        }

        private void anterior() {
            // The save must come before the move, because the visibility flags describe the item
            // at the old position. At index 0 the values are still saved, but the view does not
            // change.
            setQtdCurrentItem();
            if (position - 1 >= 0) {
                position--;
                showItem(getCurrentItem());
            }
        }

        /**
         * Converts the visible editor pair to native storage strings using the OpFinder for the
         * item's value class, then writes both to valor1 and valor2. Both values are overwritten
         * on every call, and the text flag is the fallback in showItem, so some flag is always set
         * here.
         */
        private void setQtdCurrentItem() {
            OpFinder op = FinderRestrictionsFactory.getRestrictions(getCurrentItem().getClasseValor());
            String value1 = null;
            String value2 = null;
            // The branch order differs from showItem, but showItem sets exactly one flag, so the
            // order has no effect.
            if (visibleFieldDate) {
                value1 = op.convertValueToStringNative(txtValorParamDate.getDate());
                value2 = op.convertValueToStringNative(txtValor2ParamDate.getDate());
            } else if (visibleFieldDec) {
                value1 = op.convertValueToStringNative(txtValorParamDouble.getDouble());
                value2 = op.convertValueToStringNative(txtValor2ParamDouble.getDouble());
            } else if (visibleFieldInt) {
                value1 = op.convertValueToStringNative(txtValorParamInteger.getInteger());
                value2 = op.convertValueToStringNative(txtValor2ParamInteger.getInteger());
            } else if (visibleFieldLong) {
                value1 = op.convertValueToStringNative(txtValorParamLong.getLong());
                value2 = op.convertValueToStringNative(txtValor2ParamLong.getLong());
            } else if (visibleFieldShort) {
                value1 = op.convertValueToStringNative(txtValorParamShort.getShort());
                value2 = op.convertValueToStringNative(txtValor2ParamShort.getShort());
            } else if (visibleFieldText) {
                value1 = op.convertValueToStringNative(txtValorParamText.getString());
                value2 = op.convertValueToStringNative(txtValor2ParamText.getString());
            }

            getCurrentItem().setValor1(value1);
            getCurrentItem().setValor2(value2);

            // The operation is saved only when the spinner has an adapter and is enabled. A
            // parameter with tipoParametro 0 therefore keeps its stored operation unchanged.
            ArrayAdapter r = (ArrayAdapter) cmbOperacao.getAdapter();


            if (r != null && cmbOperacao.isEnabled()) {
                if (cmbOperacao.getSelectedItem() != null) {
                    RestrictionOption sel = (RestrictionOption) cmbOperacao.getSelectedItem();
                    getCurrentItem().setOperacao(sel.getRestriction().value);
                }
            }
        }

        private void showItem(BusinessIntelligenceParam item) {
            txtParametro.setText(item.getDescricao());
            txtObservacao.setText(item.getObservacao());

            // Only the field matching the current item's type may stay visible
            visibleFieldDec = false;
            visibleFieldDate = false;
            visibleFieldText = false;
            visibleFieldInt = false;
            visibleFieldLong = false;
            visibleFieldShort = false;

            OpFinder op = FinderRestrictionsFactory.getRestrictions(item.getClasseValor());

            // Stored values are native strings. Parsing them with convertStrNativeValue and
            // formatting with convertValueToString gives the display form the typed editors take,
            // while the text branch below shows the raw stored values.
            String value1 = op.convertValueToString(op.convertStrNativeValue(item.getValor1()));
            String value2 = op.convertValueToString(op.convertStrNativeValue(item.getValor2()));

            // Class names are matched by canonical name, ignoring case, and java.lang.Float shares
            // the decimal editor with Double. A null or unrecognised class name falls through to
            // the text editor.
            if (item.getClasseValor() != null && (item.getClasseValor().equalsIgnoreCase(Double.class.getCanonicalName()) || item.getClasseValor().equalsIgnoreCase(Float.class.getCanonicalName()))) {
                visibleFieldDec = true;
                txtValorParamDouble.setString(value1);
                txtValor2ParamDouble.setString(value2);
            } else if (item.getClasseValor() != null && item.getClasseValor().equalsIgnoreCase(Date.class.getCanonicalName())) {
                visibleFieldDate = true;
                txtValorParamDate.setString(value1);
                txtValor2ParamDate.setString(value2);
            } else if (item.getClasseValor() != null && item.getClasseValor().equalsIgnoreCase(Integer.class.getCanonicalName())) {
                visibleFieldInt = true;
                txtValorParamInteger.setString(value1);
                txtValor2ParamInteger.setString(value2);
            } else if (item.getClasseValor() != null && item.getClasseValor().equalsIgnoreCase(Long.class.getCanonicalName())) {
                visibleFieldLong = true;
                txtValorParamLong.setString(value1);
                txtValor2ParamLong.setString(value2);
            } else if (item.getClasseValor() != null && item.getClasseValor().equalsIgnoreCase(Short.class.getCanonicalName())) {
                visibleFieldShort = true;
                txtValorParamShort.setString(value1);
                txtValor2ParamShort.setString(value2);
            } else {
                visibleFieldText = true;
                txtValorParamText.setString(item.getValor1());
                txtValor2ParamText.setString(item.getValor2());
            }


            // INVISIBLE rather than GONE keeps the layout space of each hidden editor, so the
            // dialog does not shift between items.
            txtValorParamDate.setVisibility(visibleFieldDate ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamDate.setVisibility(visibleFieldDate ? View.VISIBLE : View.INVISIBLE);
            txtValorParamDouble.setVisibility(visibleFieldDec ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamDouble.setVisibility(visibleFieldDec ? View.VISIBLE : View.INVISIBLE);
            txtValorParamInteger.setVisibility(visibleFieldInt ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamInteger.setVisibility(visibleFieldInt ? View.VISIBLE : View.INVISIBLE);
            txtValorParamLong.setVisibility(visibleFieldLong ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamLong.setVisibility(visibleFieldLong ? View.VISIBLE : View.INVISIBLE);
            txtValorParamShort.setVisibility(visibleFieldShort ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamShort.setVisibility(visibleFieldShort ? View.VISIBLE : View.INVISIBLE);
            txtValorParamText.setVisibility(visibleFieldText ? View.VISIBLE : View.INVISIBLE);
            txtValor2ParamText.setVisibility(visibleFieldText ? View.VISIBLE : View.INVISIBLE);

            // Values are editable only when permiteAlterarValor is exactly 1; null or any other
            // value disables all twelve editors, hidden ones included.
            if (item.getPermiteAlterarValor() != null && item.getPermiteAlterarValor().shortValue() == (short) 1) {
                txtValorParamDate.setEnabled(true);
                txtValor2ParamDate.setEnabled(true);
                txtValorParamDouble.setEnabled(true);
                txtValor2ParamDouble.setEnabled(true);
                txtValorParamInteger.setEnabled(true);
                txtValor2ParamInteger.setEnabled(true);
                txtValorParamLong.setEnabled(true);
                txtValor2ParamLong.setEnabled(true);
                txtValorParamShort.setEnabled(true);
                txtValor2ParamShort.setEnabled(true);
                txtValorParamText.setEnabled(true);
                txtValor2ParamText.setEnabled(true);
            } else {
                txtValorParamDate.setEnabled(false);
                txtValor2ParamDate.setEnabled(false);
                txtValorParamDouble.setEnabled(false);
                txtValor2ParamDouble.setEnabled(false);
                txtValorParamInteger.setEnabled(false);
                txtValor2ParamInteger.setEnabled(false);
                txtValorParamLong.setEnabled(false);
                txtValor2ParamLong.setEnabled(false);
                txtValorParamShort.setEnabled(false);
                txtValor2ParamShort.setEnabled(false);
                txtValorParamText.setEnabled(false);
                txtValor2ParamText.setEnabled(false);
            }

            loadSpinner(item);

        }


        private void loadSpinner(BusinessIntelligenceParam item) {
            // A tipoParametro of 0 disables the spinner and leaves its adapter untouched. Any
            // other value rebuilds the options from the item's value class.
            if (item.getTipoParametro().shortValue() == (short) 0) {
                cmbOperacao.setEnabled(false);
            } else {
                cmbOperacao.setEnabled(true);
                OpFinder options = FinderRestrictionsFactory.getRestrictions(item.getClasseValor());
                // A new adapter is built for every item and the item's stored operation is selected.
                // There is no placeholder entry, so position 0 is a real operation.
                RestrictionOption[] rest = (RestrictionOption[]) options.getRestrictions().toArray(new RestrictionOption[]{});
                SpinnerOpAdapter adp = new SpinnerOpAdapter(getActivity(), rest);
                cmbOperacao.setFirstPosString(false);
                cmbOperacao.setAdapter(adp);
                // With no stored operation, the spinner keeps whatever it selects after
                // setAdapter, and setQtdCurrentItem saves that choice as the item's operation.
                if (item.getOperacao() != null) {
                    selPosItemSpinner(item.getOperacao(), adp, cmbOperacao);
                }

            }

        }


        /**
         * Scans the options for the one whose restriction value equals operacao and selects its
         * index. For example, options with values 1, 2 and 5 and operacao 5 select index 2.
         */
        private void selPosItemSpinner(Integer operacao, SpinnerOpAdapter spinnerData, TouchSpinner cmbOperacao) {
            int i;
            for (i = 0; i < spinnerData.getCount(); i++) {
                RestrictionOption r = (RestrictionOption) spinnerData.getItem(i);
                if (r.getRestriction().value == operacao) {
                    break;
                }
            }
            cmbOperacao.setSelection(i);
        }


        private void proximo() {
            // Same save-then-move order as anterior; on the last item the values are saved and the
            // view stays put.
            setQtdCurrentItem();
            if (position + 1 < itens.size()) {
                position++;
                showItem(getCurrentItem());
            }
        }

        /**
         * Saves the item on screen, closes the dialog and notifies the list adapter so the rows
         * show the new values. Items visited earlier were already saved when the user left them.
         */
        private void confirmar() {
            setQtdCurrentItem();
            dismiss();
            listBusinessIntelligenceParam.refreshDrawableState();
            ((BusinessIntelligenceParamAdapter) listBusinessIntelligenceParam.getAdapter()).notifyDataSetChanged();
        }

        /**
         * Every read of the current item goes through position, so it always returns the item
         * showItem last displayed until position changes.
         */
        public BusinessIntelligenceParam getCurrentItem() {
            return itens.get(position);
        }
    }


    /**
     * Shows the progress dialog first, then runs the service for the shared businessIntelligence
     * object; onPostExecute closes the dialog.
     */
    private void gerarBISevidor() {
        showProgressDialog();
        SendBIGetFileService sendBI = new SendBIGetFileService(getActivity(), businessIntelligence) {
            @Override
            protected void onPostExecute(Boolean result) {
                // The super call keeps the service's own post-execution handling. The progress
                // dialog is then closed only if it is still showing, since the user may already
                // have cancelled it.
                super.onPostExecute(result);
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
                if (getActivity() == null || result) {

                }

            }
        };

        sendBI.execute(0);
    }

    private void showProgressDialog() {
        // Built once and kept in pDialog; later calls reuse it with the same message and spinner
        // style.
        if (pDialog == null) {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage(getString(R.string.gerando_bi));
            pDialog.setIndeterminate(true);
            pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Cancelling only closes the dialog; nothing here stops the running service.
            pDialog.setCancelable(true);
        }
        if (pDialog != null && !pDialog.isShowing()) {
            pDialog.show();
        }
    }

    /**
     * Lets the user pick one of the output formats this BusinessIntelligence allows, then starts
     * generation.
     */
    public class EditFormatoSaidaDialog extends Dialog implements View.OnClickListener {

        /**
         * When opened from gerarBI, this is the same object as the fragment's field.
         */
        private BusinessIntelligence businessIntelligence;
        private TouchRadioButton rdbPDF, rdbWord, rdbExcel, rdbExcelDireto, rdbODT, rdbHtml;
        private TouchButton btnConfirmar;


        public EditFormatoSaidaDialog(Context context, BusinessIntelligence bi) {
            super(context);
            this.businessIntelligence = bi;
            setContentView(R.layout.dialog_formato_saida_bi);
            setTitle("Tipo Arquivo");

            rdbPDF = (TouchRadioButton) findViewById(R.id.rdbPDF);
            rdbWord = (TouchRadioButton) findViewById(R.id.rdbWord);
            rdbExcel = (TouchRadioButton) findViewById(R.id.rdbExcel);
            rdbExcelDireto = (TouchRadioButton) findViewById(R.id.rdbExcelDireto);
            rdbODT = (TouchRadioButton) findViewById(R.id.rdbODT);
            rdbHtml = (TouchRadioButton) findViewById(R.id.rdbHtml);

            btnConfirmar = (TouchButton) findViewById(R.id.btnConfirmar);
            btnConfirmar.setOnClickListener(this);

            showItem();
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == btnConfirmar.getId()) {
                confirmar();
            }
        }

        private void showItem() {
            // Each format flag must be exactly 1 to enable its radio button; null or any other
            // value disables it. Only the enabled state is set, and checked states are left as
            // they are.
            if (businessIntelligence.getLiberarExcel() != null && businessIntelligence.getLiberarExcel().shortValue() == (short) 1) {
                rdbExcel.setEnabled(true);
            } else {
                rdbExcel.setEnabled(false);
            }
            if (businessIntelligence.getLiberarExcelDireto() != null && businessIntelligence.getLiberarExcelDireto().shortValue() == (short) 1) {
                rdbExcelDireto.setEnabled(true);
            } else {
                rdbExcelDireto.setEnabled(false);
            }
            if (businessIntelligence.getLiberarHtml() != null && businessIntelligence.getLiberarHtml().shortValue() == (short) 1) {
                rdbHtml.setEnabled(true);
            } else {
                rdbHtml.setEnabled(false);
            }
            if (businessIntelligence.getLiberarODT() != null && businessIntelligence.getLiberarODT().shortValue() == (short) 1) {
                rdbODT.setEnabled(true);
            } else {
                rdbODT.setEnabled(false);
            }
            if (businessIntelligence.getLiberarPDF() != null && businessIntelligence.getLiberarPDF().shortValue() == (short) 1) {
                rdbPDF.setEnabled(true);
            } else {
                rdbPDF.setEnabled(false);
            }
            if (businessIntelligence.getLiberarWord() != null && businessIntelligence.getLiberarWord().shortValue() == (short) 1) {
                rdbWord.setEnabled(true);
            } else {
                rdbWord.setEnabled(false);
            }
        }

        private void confirmar() {
            Short formatoSaida = null;
            // The first checked button in this order decides the format: Word, Excel, PDF, ODT,
            // direct Excel, HTML.
            if (rdbWord.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_DOCX;
            } else if (rdbExcel.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_XLSX;
            } else if (rdbPDF.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_PDF;
            } else if (rdbODT.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_ODT;
            } else if (rdbExcelDireto.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_EXCEL_DIRETO;
            } else if (rdbHtml.isChecked()) {
                formatoSaida = ConstantsMobile.REPORT_XHTML;
            }

            // With nothing checked, a toast asks for a format and the dialog stays open for
            // another try.
            if (formatoSaida == null) {
                Toast.makeText(getActivity(), R.string.selecione_formato_geracao, Toast.LENGTH_LONG).show();
            } else {
                businessIntelligence.setFormatoGeracao(formatoSaida);
                // Company, user and person ids are read from StaticObjects at confirm time, right
                // before the request is built.
                businessIntelligence.setIdEmpresa(StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador());
                businessIntelligence.setIdUsuario(StaticObjects.getInstance(getActivity()).getUsuario().getIdentificador());
                businessIntelligence.setIdPessoa(StaticObjects.getInstance(getActivity()).getUsuario().getIdPessoa());
                // The request starts before this dialog closes; the progress dialog is built on
                // the fragment's activity, so dismissing this dialog does not hide it.
                gerarBISevidor();
                dismiss();
            }
        }
    }


}
