/*
 * Shows the closing figures of an order (discount, totals, weight, volume, commission, bonus rep,
 * price variation) and the client's average purchase value, and lets the user enter the order
 * discount. currentObjectToScreen copies the Pedido into the fields, and screenToCurrent copies
 * only the discount, bonus, commission and variation figures back. The radio buttons choose
 * whether the discount is typed as a percent (tipoDesconto 0) or as a value (1), and
 * checkOptionDesconto enables only the matching field. Typing in that field writes it into the
 * order, recomputes the order through the pedido utility and refreshes the totals and the other
 * discount field. The average purchase value arrives later from a background
 * LoaderDataClienteService.
 */
package com.fenrevio.mobile.activities.vendas.pedido;

import android.text.Editable;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.basedraweractivity.BaseDrawerFrag;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchRadioButton;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.constants.ConstantsComponentState;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.service.receive.sinccliente.sincinfoadicional.LoaderDataClienteService;

import java.io.Serializable;
import java.sql.SQLException;

public class PanelFechamentoPedido extends BaseDrawerFrag {

    private TouchEditDouble txtValorLiquido;
    /**
     * Has both a text listener and a focus listener; it is the only field here with a focus
     * listener.
     */
    private TouchEditDouble txtValorDescontoPedido;
    private TouchEditDouble txtValorTotal;
    private TouchEditDouble txtPercDesconto;
    private TouchEditDouble txtPesoTotal;
    private TouchEditDouble txtPercVariacaoPreco;
    private TouchEditDouble txtValorVariacaoPreco;
    private RadioGroup groupDesconto;
    private TouchTextView lblPercBonusRep;
    private TouchTextView lblValorBonusRep;
    private TouchEditDouble txtValorBonusRep;
    private TouchEditDouble txtPercBonusRep;
    private TouchTextView lblPercComissao;
    private TouchTextView lblValorComissao;
    private TouchEditDouble txtVolumeTotal;
    private TouchEditDouble txtValorMedioCompras;
    private TouchEditDouble txtValorComissao;
    private TouchEditDouble txtPercComissao;
    /**
     * Exactly one of these two buttons is meant to be checked; the checked one decides which
     * discount field is editable and which tipoDesconto code is stored.
     */
    private TouchRadioButton rdbPercentualDesc;
    private TouchRadioButton rdbValorDesc;

    @Override
    public int getTitle() {
        return R.string.lblFechamentoTab;
    }

    @Override
    public void initViews(View view) {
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
    }

    @Override
    public void initEvents() {
        rdbValorDesc.setOnCheckedChangeListener(this);
        rdbPercentualDesc.setOnCheckedChangeListener(this);
        txtPercDesconto.addOnTextListener(this);
        txtValorDescontoPedido.addOnTextListener(this);
        txtValorDescontoPedido.addOnFocusListener(this);
    }

    @Override
    public void initOtherProperties() {
        // The commission percent is the only field given four decimal places here.
        txtPercComissao.setCasasDecimais(4);

        // The same option value drives the label and the field of each pair, so a label never
        // shows without its value.
        lblPercComissao.setVisibility(getOpcoesMobile().getTrabComissaoRep());
        txtPercComissao.setVisibility(getOpcoesMobile().getTrabComissaoRep());

        lblValorComissao.setVisibility(getOpcoesMobile().getTrabComissaoRep());
        txtValorComissao.setVisibility(getOpcoesMobile().getTrabComissaoRep());

        lblPercBonusRep.setVisibility(getOpcoesMobile().getTrabBonusRep());
        txtPercBonusRep.setVisibility(getOpcoesMobile().getTrabBonusRep());

        lblValorBonusRep.setVisibility(getOpcoesMobile().getTrabBonusRep());
        txtValorBonusRep.setVisibility(getOpcoesMobile().getTrabBonusRep());

        // The same permission value also gates the enabled state again later, in
        // checkOptionDesconto, each time a discount button changes.
        txtPercDesconto.setEnabled(getOpcoesMobile().getPermitirDesconto());
        txtValorDescontoPedido.setEnabled(getOpcoesMobile().getPermitirDesconto());
        rdbPercentualDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
        rdbValorDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
        // The fragment enables every read-write control once the order is shown, so a forbidden
        // discount also makes these read only.
        if (getOpcoesMobile().getPermitirDesconto() == 0) {
            txtPercDesconto.setCurrentConstant(ConstantsComponentState.READ_ONLY);
            rdbPercentualDesc.setCurrentConstant(ConstantsComponentState.READ_ONLY);
            rdbValorDesc.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        }

        // Unlike the percent field and the buttons, the discount value field gets the read-only
        // state whatever the permission, as do all the computed totals below.
        txtValorDescontoPedido.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorTotal.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorLiquido.setCurrentConstant(ConstantsComponentState.READ_ONLY);

        txtPesoTotal.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtVolumeTotal.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtPercVariacaoPreco.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorVariacaoPreco.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorMedioCompras.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtPercComissao.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorComissao.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtPercBonusRep.setCurrentConstant(ConstantsComponentState.READ_ONLY);
        txtValorBonusRep.setCurrentConstant(ConstantsComponentState.READ_ONLY);
    }

    @Override
    public Serializable screenToCurrent() {
        Pedido vo = (Pedido) getCurrentObject();
        // Both discount fields are saved whichever mode is active, because calcularDesconto keeps
        // the inactive one filled with the derived figure.
        vo.setValorDesconto(txtValorDescontoPedido.getDouble());
        vo.setPercDesconto(txtPercDesconto.getDouble());
        // If neither button is checked, tipoDesconto keeps whatever the order already held.
        if (rdbPercentualDesc.isChecked()) {
            vo.setTipoDesconto((short) 0);
        } else if (rdbValorDesc.isChecked()) {
            vo.setTipoDesconto((short) 1);
        }
        // Totals, weight, volume and the average purchase value are not written back; they are
        // computed or loaded, not typed.
        vo.setPercBonusRep(txtPercBonusRep.getDouble());
        vo.setValorBonusRep(txtValorBonusRep.getDouble());
        vo.setPercComissao(txtPercComissao.getDouble());
        vo.setValorComissao(txtValorComissao.getDouble());
        vo.setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
        vo.setValorVariacaoPreco(txtValorVariacaoPreco.getDouble());
        return vo;
    }

    @Override
    public void currentObjectToScreen() {
        Pedido vo = ((Pedido) getCurrentObject());

        // Only an explicit 0 selects percent mode; null or any other code selects value mode, so a
        // new order with no type opens in value mode. Checking a button fires onCheckedChanged,
        // which sets which discount field is enabled.
        if (vo.getTipoDesconto() != null && vo.getTipoDesconto().shortValue() == 0) {
            rdbPercentualDesc.setChecked(true);
        } else {
            rdbValorDesc.setChecked(true);
        }
        // These setDouble calls change the text of the discount fields; afterTextChanged skips
        // recomputation while isShowingData() is true.
        txtPercDesconto.setDouble(vo.getPercDesconto());
        txtValorDescontoPedido.setDouble(vo.getValorDesconto());
        showValoresPedido(vo);
        showInfoCliente();
    }

    /**
     * The client is read from the repository order, not from getCurrentObject(); an order with no
     * client leaves the average purchase field untouched.
     */
    public void showInfoCliente() {
        Cliente cliente = getPedido().getCliente();
        if (cliente != null) {
            loadInfo(cliente);
        }
    }

    private void loadInfo(Cliente cliente) {
        // Queries by the client's mentor id and the identifier of the company held in
        // StaticObjects; the task runs off the UI thread and onPostExecute delivers the result
        // back.
        new LoaderDataClienteService(getActivity(), cliente.getIdClienteMentor(), StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador()) {
            @Override
            protected void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                // The fragment may have been detached by the time the task finishes, so the field
                // is only touched while an activity is still attached and the load reported
                // success.
                if (PanelFechamentoPedido.this.getActivity() != null && result) {
                    try {
                        if (getResult() != null) {
                            txtValorMedioCompras.setDouble(getResult().getValorMedioCompra());
                        }
                    } catch (SQLException ex) {
                        PanelFechamentoPedido.this.logError(ex);
                        PanelFechamentoPedido.this.showMsgDialog(R.string.status_erro_conexao_servidor);
                    }
                }
            }
        }.execute(0);
    }

    private Pedido getPedido() {
        // Each call looks the order up again in the repository, so calcularDesconto always works
        // on the order currently stored under this key.
        return (Pedido) getObjectFromRepo("current.object");
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_fechamento_ped;
    }

    /**
     * Fires for the button being unchecked as well as the one being checked, so a switch runs
     * checkOptionDesconto twice; it reads the current state each time, so the outcome is the same.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        checkOptionDesconto();
    }

    private void checkOptionDesconto() {
        // Value mode: only the value field can be edited and the percent field is disabled;
        // percent mode is the mirror image. The buttons themselves follow the discount permission
        // in both cases.
        if (rdbValorDesc.isChecked()) {
            txtPercDesconto.setEnabled(false);
            txtValorDescontoPedido.setEnabled(getOpcoesMobile().getPermitirDesconto());
            rdbPercentualDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
            rdbValorDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
        } else {
            txtPercDesconto.setEnabled(getOpcoesMobile().getPermitirDesconto());
            txtValorDescontoPedido.setEnabled(false);
            rdbPercentualDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
            rdbValorDesc.setEnabled(getOpcoesMobile().getPermitirDesconto());
        }
    }

    @Override
    public String toString() {
        return "Fechamento Pedido";
    }

    @Override
    public void afterTextChanged(View view, Editable s) {
        // Recomputation runs only for user edits of the two discount fields, not while the screen
        // is being filled from the order.
        if (!isShowingData()) {
            if ((view.getId() == txtPercDesconto.getId()) || (view.getId() == txtValorDescontoPedido.getId())) {
                calcularDesconto(view);
            }
        }

    }

    private void calcularDesconto(View view) {
        // Requiring the edited view to be enabled stops a loop: the setDouble on the disabled
        // counterpart below fires afterTextChanged again, but that view is disabled, so nothing is
        // recalculated.
        if (view.isEnabled() && getPedido() != null) {
            // Only the figure the user typed is written into the order; calcularValores then
            // derives the other one, for example in percent mode the order's valorDesconto, along
            // with the total and net values.
            if (rdbPercentualDesc.isChecked()) {
                getPedido().setTipoDesconto((short) 0);
                getPedido().setPercDesconto(txtPercDesconto.getDouble());
            } else if (rdbValorDesc.isChecked()) {
                getPedido().setTipoDesconto((short) 1);
                getPedido().setValorDesconto(txtValorDescontoPedido.getDouble());
            }
            getUtilityFactory().getUtilityPedido().calcularValores(getPedido());
            txtValorTotal.setDouble(getPedido().getValorTotal());
            txtValorLiquido.setDouble(getPedido().getValorLiquido());
            // The inactive discount field is disabled again and filled with the derived figure, so
            // both fields agree with the order before screenToCurrent reads them.
            if (rdbPercentualDesc.isChecked() && txtPercDesconto.isEnabled()) {
                txtValorDescontoPedido.setEnabled(false);
                txtValorDescontoPedido.setDouble(getPedido().getValorDesconto());
            } else if (rdbValorDesc.isChecked() && txtValorDescontoPedido.isEnabled()) {
                txtPercDesconto.setEnabled(false);
                txtPercDesconto.setDouble(getPedido().getPercDesconto());
            }
        }
    }

    private void showValoresPedido(Pedido vo) {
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
    }
}
