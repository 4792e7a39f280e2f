/*
 * Edits the closing figures of the order held by PedidoNovoActivity: discount, net and total
 * value, weight, volume, representative bonus, commission and price variation. Values travel from
 * the screen into the Pedido through screenToCurrent, the activity recalculates totals, and
 * currentObjectToScreen writes the results back. calcularValores runs that round trip, and it is
 * triggered by toggling the discount radio buttons or by focus changes on the two discount fields.
 * checkOptionDesconto lets only one discount field be edited at a time, and only when options and
 * sync state allow it. The client's average purchase value is loaded asynchronously each time the
 * order is shown.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.vendas.pedidonovo.PedidoNovoActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchRadioButton;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.service.receive.sinccliente.sincinfoadicional.LoaderDataClienteService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;

@SuppressWarnings({"unused", "deprecation"})
public class FragmentFechamentoPed extends Fragment implements CompoundButton.OnCheckedChangeListener,
        View.OnFocusChangeListener {

    // Value and percent discount are both stored in the Pedido, but checkOptionDesconto enables
    // only the one that matches the checked radio button.
    private TouchEditDouble txtValorLiquido;
    private TouchEditDouble txtValorDescontoPedido;
    private TouchEditDouble txtValorTotal;
    private TouchEditDouble txtPercDesconto;

    private TouchEditDouble txtPesoTotal;
    private TouchEditDouble txtVolumeTotal;
    private TouchEditDouble txtPercBonusRep;
    private TouchEditDouble txtValorBonusRep;
    private TouchEditDouble txtPercComissao;
    private TouchEditDouble txtValorComissao;
    private TouchEditDouble txtPercVariacaoPreco;
    private TouchEditDouble txtValorVariacaoPreco;
    private RadioGroup groupDesconto;
    private TouchRadioButton rdbValorDesc;
    private TouchRadioButton rdbPercentualDesc;
    // Filled only by the asynchronous client load in loadInfo and never copied back into the
    // Pedido.
    private TouchEditDouble txtValorMedioCompras;

    // These labels and their fields are only ever made visible here, so their hidden state must
    // come from the layout.
    private TouchTextView lblPercBonusRep;
    private TouchTextView lblValorBonusRep;
    private TouchTextView lblPercComissao;
    private TouchTextView lblValorComissao;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fechamento_ped, container, false);

        txtValorLiquido = (TouchEditDouble) view.findViewById(R.id.txtValorLiquidoPedido);
        txtValorDescontoPedido = (TouchEditDouble) view.findViewById(R.id.txtValorDescontoPedido);
        txtValorTotal = (TouchEditDouble) view.findViewById(R.id.txtValorTotalPedido);
        txtPercDesconto = (TouchEditDouble) view.findViewById(R.id.txtPercDesconto);

        txtPesoTotal = (TouchEditDouble) view.findViewById(R.id.txtPesoTotal);
        txtPercVariacaoPreco = (TouchEditDouble) view.findViewById(R.id.txtPercVariacaoPreco);
        txtValorVariacaoPreco = (TouchEditDouble) view.findViewById(R.id.txtValorVariacaoPreco);
        txtVolumeTotal = (TouchEditDouble) view.findViewById(R.id.txtVolumeTotal);

        groupDesconto = (RadioGroup) view.findViewById(R.id.groupDesconto);

        lblPercBonusRep = (TouchTextView) view.findViewById(R.id.lblPercBonusRep);
        lblValorBonusRep = (TouchTextView) view.findViewById(R.id.lblValorBonusRep);

        txtValorBonusRep = (TouchEditDouble) view.findViewById(R.id.txtValorBonusRep);
        txtPercBonusRep = (TouchEditDouble) view.findViewById(R.id.txtPercBonusRep);

        lblPercComissao = (TouchTextView) view.findViewById(R.id.lblPercComissao);
        lblValorComissao = (TouchTextView) view.findViewById(R.id.lblValorComissao);

        txtValorMedioCompras = (TouchEditDouble) view.findViewById(R.id.txtValorMedioCompras);

        txtValorComissao = (TouchEditDouble) view.findViewById(R.id.txtValorComissao);
        txtPercComissao = (TouchEditDouble) view.findViewById(R.id.txtPercComissao);

        rdbPercentualDesc = (TouchRadioButton) view.findViewById(R.id.rdbPercentualDesc);
        rdbValorDesc = (TouchRadioButton) view.findViewById(R.id.rdbValorDesc);

        // Totals are recalculated before the first display so the fields start from current
        // figures.
        getPedidoActivity().calcularTotaisPedido();
        currentObjectToScreen();
        repopulateFields(savedInstanceState);
        // Reads the freshly written fields back into the Pedido and recalculates, so screen and
        // order agree before any listener is attached.
        calcularValores();

        txtPercDesconto.requestFocus();
        // Must run after currentObjectToScreen has checked one radio button, because it branches
        // on rdbValorDesc.isChecked().
        checkOptionDesconto();

        // Listeners are attached after setup, so the setChecked calls above do not fire
        // onCheckedChanged; later setChecked calls fire it only when the checked state actually
        // changes.
        rdbValorDesc.setOnCheckedChangeListener(this);
        rdbPercentualDesc.setOnCheckedChangeListener(this);
        txtPercDesconto.addOnFocusListener(this);
        txtValorDescontoPedido.addOnFocusListener(this);

        setVisibleFields();

        return view;
    }

    private void setVisibleFields() {
        // Each option must be non-null and exactly 1; any other value leaves that group as the
        // layout defines it. A RuntimeException while reading options is only logged, so the
        // fragment still shows.
        try {
            if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getTrabComissaoRep() != null
            && StaticObjects.getInstance(getActivity()).getOpcoesMobile().getTrabComissaoRep() == 1) {
                lblPercComissao.setVisibility(View.VISIBLE);
                txtPercComissao.setVisibility(View.VISIBLE);
                lblValorComissao.setVisibility(View.VISIBLE);
                txtValorComissao.setVisibility(View.VISIBLE);
            }

            if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getTrabBonusRep() != null
            && StaticObjects.getInstance(getActivity()).getOpcoesMobile().getTrabBonusRep() == 1) {
                lblPercBonusRep.setVisibility(View.VISIBLE);
                txtPercBonusRep.setVisibility(View.VISIBLE);
                lblValorBonusRep.setVisibility(View.VISIBLE);
                txtValorBonusRep.setVisibility(View.VISIBLE);
            }

        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
    }

    // Full round trip. Edited values go into the Pedido, the activity derives the totals, and
    // every field is rewritten with the derived values.
    private void calcularValores() {
        screenToCurrent();
        getPedidoActivity().calcularTotaisPedido();
        currentObjectToScreen();
    }

    private PedidoNovoActivity getPedidoActivity() {
        // Returns null when the fragment is not attached; screenToCurrent and
        // currentObjectToScreen check for that before use.
        return (PedidoNovoActivity) getActivity();
    }

    public void screenToCurrent() {
        if (getPedidoActivity() != null) {
            Pedido vo = getPedidoActivity().getPedido();
            if (vo != null) {
                // Both discount fields are stored whichever one is enabled. tipoDesconto records
                // the checked button and is left unchanged when neither button is checked.
                vo.setValorDesconto(txtValorDescontoPedido.getDouble());
                vo.setPercDesconto(txtPercDesconto.getDouble());

                // 0 = percentual, 1 = valor
                if (rdbPercentualDesc.isChecked()) {
                    vo.setTipoDesconto((short) 0);
                } else if (rdbValorDesc.isChecked()) {
                    vo.setTipoDesconto((short) 1);
                }

                vo.setPercBonusRep(txtPercBonusRep.getDouble());
                vo.setValorBonusRep(txtValorBonusRep.getDouble());

                vo.setPercComissao(txtPercComissao.getDouble());
                vo.setValorComissao(txtValorComissao.getDouble());

                vo.setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
                vo.setValorVariacaoPreco(txtValorVariacaoPreco.getDouble());
            }
        }
    }

    public void currentObjectToScreen() {
        if (getPedidoActivity() != null) {
            Pedido vo = getPedidoActivity().getPedido();
            if (vo != null) {
                // Also starts a client info load through showInfoCliente, so every calcularValores
                // launches a new LoaderDataClienteService.
                txtPercDesconto.setDouble(vo.getPercDesconto());
                txtValorDescontoPedido.setDouble(vo.getValorDesconto());
                txtValorLiquido.setDouble(vo.getValorLiquido());
                txtValorTotal.setDouble(vo.getValorTotal());

                txtPesoTotal.setDouble(vo.getPesoTotal());
                txtVolumeTotal.setDouble(vo.getVolumeTotal());

                txtPercBonusRep.setDouble(vo.getPercBonusRep());
                txtValorBonusRep.setDouble(vo.getValorBonusRep());

                txtPercComissao.setDouble(vo.getPercComissao());
                txtValorComissao.setDouble(vo.getValorComissao());

                txtVolumeTotal.setDouble(vo.getVolumeTotal());

                txtPercVariacaoPreco.setDouble(vo.getPercVariacaoPreco());
                txtValorVariacaoPreco.setDouble(vo.getValorVariacaoPreco());

                // A null tipoDesconto, or any value other than 0, checks the value button, so an
                // unset type and 1 display the same.
                if (vo.getTipoDesconto() != null &&
                        vo.getTipoDesconto() == 0) {
                    rdbPercentualDesc.setChecked(true);
                } else {
                    rdbValorDesc.setChecked(true);
                }
                showInfoCliente();
            }
        }
    }

    public void showInfoCliente() {
        // Needs an attached activity with a Pedido; only a missing client skips the load.
        Cliente cliente = getPedidoActivity().getPedido().getCliente();
        if (cliente != null) {
            loadInfo(cliente);
        }
    }

    private void repopulateFields(Bundle savedInstanceState) {
        // On restore, the fields are filled again from the Pedido the activity holds.
        if (savedInstanceState != null) {
            currentObjectToScreen();
        }
    }

    private void loadInfo(Cliente cliente) {

        try {

            // The load is keyed by the client's mentor id and the company identifier; its outcome
            // is handled in the overridden onPostExecute.
            new LoaderDataClienteService(getActivity(), cliente.getIdClienteMentor(),
                    StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador()) {

                @Override
                protected void onPostExecute(Boolean result) {
                    super.onPostExecute(result);

                    // The fragment may have been detached while the load ran; stop before touching
                    // views or resources.
                    if (FragmentFechamentoPed.this.getActivity() == null) return;

                    if (result) {
                        try {
                            // A successful run can still produce no result; the field then keeps
                            // its previous value.
                            if (getResult() == null) return;

                            txtValorMedioCompras.setDouble(getResult().getValorMedioCompra());

                        } catch (SQLException e) {
                            // Reading the result can throw SQLException; it is logged with the
                            // generic database message and a server connection dialog is shown.
                            Log.e(getClass().getSimpleName(), FragmentFechamentoPed.this.getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
                            DialogsHelper.showDialog(FragmentFechamentoPed.this.getActivity(), R.string.status_erro_conexao_servidor);
                        }
                    }
                }

            }.execute(0);

        } catch (RuntimeException e) {
            // Covers failures while starting the task; the user sees the generic database error
            // dialog.
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_generico_0031);
        }
    }

    private void checkOptionDesconto() {
        try {
            // Discount is editable only when permitirDesconto is exactly 1 and the order is not
            // yet synced; otherwise all four controls are disabled and nothing else changes.
            OpcoesMobile opcoesMobile = StaticObjects.getInstance(getActivity()).getOpcoesMobile();

            boolean permiteDesc = opcoesMobile.getPermitirDesconto() != null
                    && opcoesMobile.getPermitirDesconto() == 1;

            permiteDesc = permiteDesc && !getPedidoActivity().isPedidoSincronizado();

            if (permiteDesc == false) {
                txtPercDesconto.setEnabled(false);
                txtValorDescontoPedido.setEnabled(false);
                rdbPercentualDesc.setEnabled(false);
                rdbValorDesc.setEnabled(false);
                return;
            }

            // When editing is allowed, the checked radio decides. Value checked enables only the
            // value field; any other state, percent included, enables only the percent field.
            if (rdbValorDesc.isChecked()) {
                txtPercDesconto.setEnabled(false);
                txtValorDescontoPedido.setEnabled(true);
                rdbPercentualDesc.setEnabled(true);
                rdbValorDesc.setEnabled(true);
            } else {
                txtPercDesconto.setEnabled(true);
                txtValorDescontoPedido.setEnabled(false);
                rdbPercentualDesc.setEnabled(true);
                rdbValorDesc.setEnabled(true);
            }

        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_generico_0031);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both buttons share this listener, so switching between them can run it once per button.
        // Enable states are refreshed before the recalculation.
        checkOptionDesconto();
        calcularValores();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs when either discount field gains or loses focus, so a typed discount is applied as
        // soon as the user leaves the field.
        calcularValores();
    }
}
