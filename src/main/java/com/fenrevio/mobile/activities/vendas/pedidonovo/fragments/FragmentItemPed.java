/*
 * Edits one order item: a product, its unit price, a percentage variation from the suggested
 * price, a total quantity and the quantity for each product grade. onCreateView wires the fields,
 * attaches a numeric keypad fragment, loads the current ItemPedido into the screen and then lets
 * any saved state overwrite it. Choosing a product through produtoChanged loads its grades, price
 * limits and stock from the database. After that, text watchers keep unit price, percentage, total
 * quantity, grade quantities and total value consistent through the shared listGrades and the
 * price fields. salvarItem copies the screen back into the item, validates it and returns it to
 * the host activity in a result Intent. setCliente must be called before a product is picked,
 * because pricing dereferences the client.
 */
package com.fenrevio.mobile.activities.vendas.pedidonovo.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.activities.framework.login.FragmentLogin;
import com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar.ProdutoListCursorAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.FragmentDadosNumericos;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.dao.impl.ProdutoDAO;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.exception.ExceptionProdutoSemPreco;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.GradeProduto;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.util.LoggerUtil;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.util.ValidateUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * Receives product picks from the product list adapter and focus changes from every numeric field,
 * including the grade boxes it creates itself. The focused field is then routed to the keypad
 * fragment.
 */
public class FragmentItemPed extends Fragment implements ProdutoListCursorAdapter.ProdutoSelectionChanged,
        View.OnFocusChangeListener {

    /**
     * Bundle keys. Each one is written in onSaveInstanceState and read back in repopulateFields.
     */
    private static final String NOME_PRODUTO = "nomeprod";
    private static final String VALOR_UNITARIO = "valorunitario";
    private static final String VALOR_TOTAL = "valortotal";
    private static final String QUANTIDADE = "quantidade";
    private static final String PRODUTO = "produto";
    private static final String GRADE_IT_PEDIDO = "gradeItem";
    private static final String GRADES = "grades";
    private static final String CURRENT_ITEM_PED = "itemPed";
    private static final String CLIENTE = "menu_activity_cliente";
    private static final String VALOR_MINIMO = "valorminimo";
    private static final String VALOR_MAXIMO = "valormaximo";
    private static final String VALOR_SUGERIDO = "valorSugerido";
    private static final String PERC_COMISSAO = "percComissao";
    private static final String HABILITAR_CAMPOS = "habilitarcampos";
    private static final String INDEX = "index";
    private static final String ID_ITEM_PEDIDO = "idItemPedido";
    private static final String PERC_BONUS = "percbonus";
    private static final String VARIACAO_PRECO = "VARIACAO.PRECO";
    private static final String VLR_REFERENCIA_UNITARIO = "valorRefUnit";
    private static final String QTD_ESTOQUE = "qtdEstoque";
    /**
     * Item being edited. When it is null, the screen starts cleared, screentoCurrent does nothing
     * and isValidData returns false without showing any message.
     */
    private ItemPedido currentItemPedido;
    /**
     * Points at the first grade in the list whenever a product with grades is loaded. It is saved
     * and restored with the rest of the state.
     */
    private GradeItemPedido gradeItemSelecionada;
    private TouchEditText txtProduto;
    private TouchEditDouble txtValorUnitario;
    private TouchEditDouble txtValorTotal;
    private TouchEditDouble txtQuantidade;
    private TouchEditDouble txtPercVariacaoPreco;
    private TouchEditText txtQuantidadeEstoque;
    private RelativeLayout pnlGrades;

    /**
     * Grade rows shown in pnlGrades. Their quantities are the source for both totals.
     * setListGrades swaps in a new list, and only clearFields empties it in place.
     */
    private ArrayList<GradeItemPedido> listGrades = new ArrayList<GradeItemPedido>();
    /**
     * Price limits and commission data. They come from the price lookup for a new product, or from
     * the item itself when editing. A value of 0.0 stands for "not known".
     */
    private Double valorMinimo = 0.0;
    private Double valorMaximo = 0.0;
    private Double valorSugerido = 0.0;
    private Double percComissao = 0.0;
    private Produto produto;
    private Cliente cliente;
    /**
     * Controls whether quantity and unit price are editable. enableFields treats null as true.
     */
    private Boolean habilitarCampos = true;
    /**
     * Position of the item in the caller's list. It is sent back unchanged in the result Intent.
     */
    private Integer index = 0;
    /**
     * Identifier copied from the item and written back in screentoCurrent. It stays null for an
     * item that has none and is reset to null by clearFields.
     */
    private Integer idItemPedido;
    private Double percBonus = 0.0;

    /**
     * Numeric keypad. onFocusChange points it at whichever numeric field gains or loses focus.
     */
    private FragmentDadosNumericos fragmentDadosNumericos;
    private TouchEditText txtValorUnitRef;
    private TouchEditText txtPrecoUnitarioBase;

    /**
     * Next id to give a view in the grade panel. It starts at 1 and is only ever incremented, in
     * buildPanelGrades.
     */
    private int contador = 1;

    private void setContador(int contador) {
        this.contador = contador;
    }

    public int getContador() {
        return contador;
    }

    /**
     * Field texts are saved as strings, so the same formatted text comes back after recreation.
     * Model objects are saved as Serializable.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(NOME_PRODUTO, txtProduto.getString());
        outState.putString(VALOR_UNITARIO, txtValorUnitario.getString());
        outState.putString(VALOR_TOTAL, txtValorTotal.getString());
        outState.putString(QUANTIDADE, txtQuantidade.getString());
        outState.putString(VLR_REFERENCIA_UNITARIO, txtValorUnitRef.getText().toString());
        outState.putString(QTD_ESTOQUE, txtQuantidadeEstoque.getText().toString());
        outState.putSerializable(PRODUTO, produto);
        outState.putSerializable(GRADE_IT_PEDIDO, gradeItemSelecionada);
        outState.putSerializable(CURRENT_ITEM_PED, currentItemPedido);
        outState.putSerializable(CLIENTE, cliente);
        outState.putDouble(VALOR_MINIMO, getValorMinimo());
        outState.putDouble(VALOR_MAXIMO, getValorMaximo());
        outState.putDouble(VARIACAO_PRECO, txtPercVariacaoPreco.getDouble());
        outState.putDouble(VALOR_SUGERIDO, getValorSugerido());
        outState.putDouble(PERC_COMISSAO, getPercComissao());
        outState.putBoolean(HABILITAR_CAMPOS, habilitarCampos);
        outState.putInt(INDEX, index);
        // putInt takes a primitive int, so a null idItemPedido would fail on unboxing. A missing
        // key later reads back as null.
        if (idItemPedido != null) {
            outState.putInt(ID_ITEM_PEDIDO, idItemPedido);
        }
        outState.putDouble(PERC_BONUS, percBonus);

        // Grades are saved with their current quantities. repopulateFields restores them first, so
        // the rebuilt panel shows what the user had typed.
        outState.putSerializable(GRADES, getListGrades());
    }

    /**
     * Runs after currentObjectToScreen, so saved values win over the ones just loaded from the
     * item. A null bundle (first creation) leaves the loaded values untouched.
     */
    private void repopulateFields(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            setListGrades((ArrayList<GradeItemPedido>) savedInstanceState.getSerializable(GRADES));
            //campos produto
            produto = (Produto) savedInstanceState.getSerializable(PRODUTO);
            gradeItemSelecionada = (GradeItemPedido) savedInstanceState.getSerializable(GRADE_IT_PEDIDO);
            currentItemPedido = (ItemPedido) savedInstanceState.getSerializable(CURRENT_ITEM_PED);
            cliente = (Cliente) savedInstanceState.getSerializable(CLIENTE);
            // These entries were stored with putDouble, putBoolean or putInt. getSerializable
            // returns them as boxed objects, which the casts then accept.
            setValorMinimo((Double) savedInstanceState.getSerializable(VALOR_MINIMO));
            setValorMaximo((Double) savedInstanceState.getSerializable(VALOR_MAXIMO));
            // grupo campo valores
            txtPercVariacaoPreco.setDouble(savedInstanceState.getDouble(VARIACAO_PRECO));
            setValorSugerido((Double) savedInstanceState.getSerializable(VALOR_SUGERIDO));
            setPercComissao((Double) savedInstanceState.getSerializable(PERC_COMISSAO));
            habilitarCampos = (Boolean) savedInstanceState.getSerializable(HABILITAR_CAMPOS);
            index = (Integer) savedInstanceState.getSerializable(INDEX);
            // The key is absent when the id was null at save time, so this yields null again.
            idItemPedido = (Integer) savedInstanceState.getSerializable(ID_ITEM_PEDIDO);
            percBonus = (Double) savedInstanceState.getSerializable(PERC_BONUS);
            //campos produto
            txtProduto.setString(savedInstanceState.getString(NOME_PRODUTO));
            txtValorUnitario.setString(savedInstanceState.getString(VALOR_UNITARIO));
            txtValorTotal.setString(savedInstanceState.getString(VALOR_TOTAL));

            txtQuantidadeEstoque.setText(savedInstanceState.getString(QTD_ESTOQUE));

            txtQuantidade.setString(savedInstanceState.getString(QUANTIDADE));
            txtValorUnitRef.setText(savedInstanceState.getString(VLR_REFERENCIA_UNITARIO));

            // The panel is rebuilt from the restored list, so the grade boxes show the saved
            // quantities.
            buildPanelGrades(getActivity());
        }
    }

    /**
     * Order matters here. initFields must run before anything touches the fields. The item is
     * loaded before saved state is applied, so the saved state wins. enableFields comes last so it
     * sees the restored habilitarCampos.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item_ped, container, false);
        fragmentDadosNumericos = new FragmentDadosNumericos();
        // Each creation puts a fresh keypad fragment into the R.id.fragmentDadosNumericos
        // container.
        getFragmentManager().beginTransaction().replace(R.id.fragmentDadosNumericos, fragmentDadosNumericos).commit();
        initFields(view);
        currentObjectToScreen();
        repopulateFields(savedInstanceState);
        enableFields();
        return view;
    }

    /**
     * Only quantity and unit price are switched. The percentage field and the grade boxes keep
     * whatever state they had.
     */
    public void enableFields() {
        boolean enabled = true;
        if (getHabilitarCampos() != null) {
            enabled = getHabilitarCampos();
        }
        txtQuantidade.setEnabled(enabled);
        txtValorUnitario.setEnabled(enabled);
    }

    /**
     * One TextWatcher class serves the three main numeric fields and tells them apart by view
     * identity. Decimal places for quantity and value come from the mobile options, while the
     * percentage always uses 2.
     */
    private void initFields(View view) {
        txtProduto = (TouchEditText) view.findViewById(R.id.txtProduto);
        txtValorUnitario = (TouchEditDouble) view.findViewById(R.id.txtValorUnitario);
        txtValorTotal = (TouchEditDouble) view.findViewById(R.id.txtValorTotal);
        txtPrecoUnitarioBase = (TouchEditText) view.findViewById(R.id.txtPrecoUnitario);
        txtQuantidade = (TouchEditDouble) view.findViewById(R.id.txtQuantidade);
        txtPercVariacaoPreco = (TouchEditDouble) view.findViewById(R.id.txtPercVariacaoPreco);
        pnlGrades = (RelativeLayout) view.findViewById(R.id.pnlGrades);
        txtValorUnitRef = (TouchEditText) view.findViewById(R.id.txtVlrRefUnitario);
        txtQuantidadeEstoque = (TouchEditText) view.findViewById(R.id.txtQtdEstoque);
        txtQuantidade.addTextChangedListener(new GenericTextWatcher(txtQuantidade));
        txtValorUnitario.addTextChangedListener(new GenericTextWatcher(txtValorUnitario));
        txtPercVariacaoPreco.addTextChangedListener(new GenericTextWatcher(txtPercVariacaoPreco));

        txtQuantidade.addOnFocusListener(this);
        txtValorUnitario.addOnFocusListener(this);
        txtPercVariacaoPreco.addOnFocusListener(this);

        txtQuantidade.setCasasDecimais(getQtdCasasDecQtd());
        txtValorUnitario.setCasasDecimais(getQtdCasasDecValor());
        txtPercVariacaoPreco.setCasasDecimais(2);
    }

    /**
     * Both totals are rebuilt from the grade list first. That way the quantity field and the value
     * field match the grade boxes before screentoCurrent copies them into the item. When
     * validation fails, isValidData has already shown a dialog and the activity stays open.
     */
    public void salvarItem() {
        calcularTotalizadorQtd();
        calcularTotalizadorValor();
        screentoCurrent();
        if (isValidData()) {
            setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    /**
     * The caller gets the item under "item.pedido" and its list position under "index".
     */
    void setResult(int resultCode) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("item.pedido", getCurrentItemPedido());
        resultIntent.putExtra(INDEX, getIndex());
        getActivity().setResult(resultCode, resultIntent);
    }

    /**
     * A null id is ignored. A product whose ativo flag is not 1 only triggers a dialog, and the
     * current product, grades and prices stay as they were.
     */
    @Override
    public void produtoChanged(Integer idProduto) {
        if (idProduto != null) {
            // pega o produto no banco e exibe na tela.
            try {
                Produto prod = DBHelper.getHelper(getActivity()).getDaoFactory().getProdutoDAO().queryForId(idProduto);
                if (prod.getAtivo() != null && prod.getAtivo() == 1) {
                    produto = prod;
                    Collection<GradeProduto> dados = getGradesProduto(produto);
                    // Each product grade becomes a new GradeItemPedido.
                    List<GradeItemPedido> data = getGradesList(dados);
                    // A new product starts from its plain grade list, so quantities from a
                    // previous product are not kept; the grade boxes are rebuilt on that list.
                    setGradesOnListView(null, data);
                    buildPanelGrades(getActivity());
                    txtProduto.setText(produto.getNome());
                    // Prices are loaded after the grades. setPrecoProduto only fills the unit
                    // price field and recolours it; it does not recompute the total value.
                    setPrecoProduto(produto);
                    setQuantidadeEstoque(produto);
                    // Moving focus to the quantity field also retargets the keypad to it through
                    // onFocusChange.
                    txtQuantidade.requestFocus();
                } else {
                    DialogsHelper.showDialog(getActivity(), R.string.val_produto_inativo);
                }
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_produto_0012), e);
                DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_produto_0012);
            }
        }
    }

    /**
     * Stock is formatted with the quantity decimal places. On a database error, a dialog is shown
     * and the field keeps its previous text.
     */
    private void setQuantidadeEstoque(Produto prod) {
        try {
            Double qtdEstoque = getQtdEstoque(prod);
            String str = NumberUtil.convertFromNumberToDBString(qtdEstoque, getQtdCasasDecQtd());
            txtQuantidadeEstoque.setText(str);
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_generic_0007), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_generic_0007);
        }
    }

    /**
     * The result can be null. isValidData treats a null stock as "not enough" when stock blocking
     * is on.
     */
    private Double getQtdEstoque(Produto prod) throws SQLException {
        return DBHelper.getHelper(getActivity()).getDaoFactory()
                .getEstoqueGradeCorProdDAO().getEstoqueProduto(prod);
    }

    private Collection<GradeProduto> getGradesProduto(Produto produto2) throws SQLException {
        return DBHelper.getHelper(getActivity()).getDaoFactory().getGradeProdutoDAO()
                .getGradesProdutos(produto2.getIdentificador().intValue());
    }

    /**
     * Looks up the prices by the client's state, the client, the product, the logged user, the
     * mobile options and today's date. If the lookup throws, none of the limits below are
     * assigned, so they keep the values of the previous product.
     */
    private void setPrecoProduto(Produto produto2) {
        try {
            ProdutoDAO dao = DBHelper.getHelper(getActivity()).getDaoFactory().getProdutoDAO();
            ValoresPrecoItemPedido h = dao.getPrecoProduto(getCliente().getIdUFCliente(), getCliente(), produto2,
                    StaticObjects.getInstance(getActivity()).getUsuario(),
                    StaticObjects.getInstance(getActivity()).getOpcoesMobile(),
                    new Date());

            // Missing prices fall back to 0.0. A zero suggested price turns off the
            // colour check and the link between percentage and unit price.
            setValorSugerido(h.getValorSugerido());
            if (getValorSugerido() == null) {
                setValorSugerido(0.0);
            }

            setValorMinimo(h.getValorMinimo());
            if (getValorMinimo() == null) {
                setValorMinimo(0.0);
            }

            setValorMaximo(h.getValorMaximo());
            if (getValorMaximo() == null) {
                setValorMaximo(0.0);
            }

            // Commission is read through the commission object returned by the lookup, and it
            // defaults to 0.0 like the limits.
            setPercComissao(h.getComissaoItemPedido().getPercComissao());
            if (getPercComissao() == null) {
                setPercComissao(0.0);
            }

            percBonus = h.getPercBonus();
            if (percBonus == null) {
                percBonus = 0.0;
            }
            // The unit price starts at the suggested price and the percentage at 0, which agree
            // with each other: a suggested price of 10.00 with 0% gives 10.00.
            setValorUnitarioOnFieldChangeColor(getValorSugerido());
            txtPercVariacaoPreco.setDouble(0d);
            // Shows the suggested price in the base price field, as the reference the percentage
            // is measured from.
            txtPrecoUnitarioBase.setText(NumberUtil.convertFromNumberToDBString(getValorSugerido(), getQtdCasasDecValor()));
            showValorRefUnitario();
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_pesq_preco_0015), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_pesq_preco_0015);
        } catch (ExceptionProdutoSemPreco e) {
            Log.e(FragmentLogin.class.getSimpleName(), getResources().getString(R.string.produto_sem_tabela_de_preco_0016), e);
            DialogsHelper.showDialog(getActivity(), R.string.produto_sem_tabela_de_preco_0016);
        }
    }

    /**
     * Reference price per volume is the unit price divided by the product's qtdVolume, with any
     * volume of 0 or less treated as 1. For example, a unit price of 12.00 with qtdVolume 6 gives
     * 2.00. With no product or no volume, the reference equals the unit price.
     */
    private void showValorRefUnitario() {
        if (getCurrentProduto() != null && getCurrentProduto().getQtdVolume() != null) {
            Double qtdVol = getCurrentProduto().getQtdVolume();
            qtdVol = qtdVol > 0 ? qtdVol : 1;
            double vlrRef = (txtValorUnitario.getDouble() / qtdVol);
            String str = NumberUtil.convertFromNumberToDBString(vlrRef, getQtdCasasDecValorRef());
            txtValorUnitRef.setText(str);
        } else {
            double vlrRef = txtValorUnitario.getDouble();
            String str = NumberUtil.convertFromNumberToDBString(vlrRef, getQtdCasasDecValorRef());
            txtValorUnitRef.setText(str);
        }
    }

    /**
     * Recalculation happens only for the field that has focus. When setValorUnitario writes the
     * percentage field, that field is not focused, so it does not recompute the unit price back.
     * This stops the two fields from feeding each other in a loop.
     */
    private class GenericTextWatcher implements TextWatcher {

        private View view;

        private GenericTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (view == txtQuantidade && txtQuantidade.hasFocus()) {
                setQuantidadeGradeRateada();
            } else if (view == txtValorUnitario && txtValorUnitario.hasFocus()) {
                setValorUnitario();
            } else if (view == txtPercVariacaoPreco && txtPercVariacaoPreco.hasFocus()) {
                setPercVariacaoPreco();
            }
            // Runs on every change, typed or programmatic. Colour and reference price therefore
            // follow any new unit price.
            changeColorVlrUnit();
        }
    }

    /**
     * Each grade box carries its GradeItemPedido as its tag, and edits are written straight into
     * that grade. The total quantity field is refreshed, but because it has no focus, its watcher
     * does not redistribute the quantity across grades. The total value is not refreshed here;
     * salvarItem recomputes it.
     */
    private class GenericTextWatcherGrade implements TextWatcher {

        private TouchEditDouble view;

        private GenericTextWatcherGrade(TouchEditDouble view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            GradeItemPedido gr = (GradeItemPedido) view.getTag();
            gr.setQuantidade(view.getDouble());
            calcularTotalizadorQtd();
        }
    }

    /**
     * The wrappers start with no item link and the default quantity of a new GradeItemPedido.
     */
    private ArrayList<GradeItemPedido> getGradesList(Collection<GradeProduto> grades) {
        ArrayList<GradeItemPedido> data = new ArrayList<GradeItemPedido>();
        for (GradeProduto gr : grades) {
            GradeItemPedido grItem = new GradeItemPedido();
            grItem.setGradeProduto(gr);
            data.add(grItem);
        }
        return data;
    }

    /**
     * The first grade is selected only when the product has grades (data is not empty). Otherwise
     * the previous selection stays.
     */
    private void setGradesOnListView(Collection<GradeItemPedido> gradesPedido, Collection<GradeItemPedido> data) {
        setListGrades(mesclarGrades(gradesPedido, data));
        if (data.size() > 0) {
            gradeItemSelecionada = getListGrades().get(0);
        }
    }

    /**
     * Keeps every grade already on the item, in its own order, and appends each product grade
     * whose GradeProduto is equal to none of them. For example, an item with A=5 and B=2 on a
     * product with grades A, B, C gives A=5, B=2, C=new. The appends go into gradesPedido itself;
     * currentObjectToScreen passes a LinkedList copy for this reason. With a null gradesPedido,
     * data is used as is.
     */
    private ArrayList<GradeItemPedido> mesclarGrades(Collection<GradeItemPedido> gradesPedido,
            Collection<GradeItemPedido> data) {
        if (gradesPedido != null) {
            for (GradeItemPedido gr : data) {
                boolean achou = false;
                for (GradeItemPedido add : gradesPedido) {
                    if (gr.getGradeProduto().equals(add.getGradeProduto())) {
                        achou = true;
                        break;
                    }
                }

                if (!achou) {
                    gradesPedido.add(gr);
                }

            }
        } else {
            gradesPedido = data;
        }
        // The result is always a new ArrayList over the same grade objects.
        return new ArrayList<GradeItemPedido>(gradesPedido);
    }

    public Double getValorMinimo() {
        return valorMinimo;
    }

    public void setValorMinimo(Double valorMinimo) {
        this.valorMinimo = valorMinimo;
    }

    public Double getValorMaximo() {
        return valorMaximo;
    }

    public void setValorMaximo(Double valorMaximo) {
        this.valorMaximo = valorMaximo;
    }

    public Double getValorSugerido() {
        return valorSugerido;
    }

    public void setValorSugerido(Double valorSugerido) {
        this.valorSugerido = valorSugerido;
    }

    public Double getPercComissao() {
        return percComissao;
    }

    public void setPercComissao(Double percComissao) {
        this.percComissao = percComissao;
    }

    /**
     * Writing the field fires its watcher, which recolours only when the field is unfocused or not
     * handling a change. The direct call recolours and updates the reference price either way.
     */
    public void setValorUnitarioOnFieldChangeColor(Double valor) {
        txtValorUnitario.setDouble(valor);
        changeColorVlrUnit();
    }

    /**
     * If reading the option throws, exbirValor stays 0 and the whole block is skipped. When the
     * option is null or non-zero, the price is compared only if a suggested price exists. Example:
     * with minimum 9, maximum 11 and value 8.5, the text turns red. With a maximum of 0.0, any
     * positive price turns blue.
     */
    private void changeColorVlrUnit() {
        double valor = txtValorUnitario.getDouble();
        Short exbirValor = 0;
        try {
            exbirValor = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getExibirVlrMaximoMinimoItPed();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        if (exbirValor == null || exbirValor != (short) 0) {
            if (valorSugerido != null && valorSugerido > 0) {
                if (valor < valorMinimo) {
                    txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.RED));
                } else if (valor > valorMaximo) {
                    txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.BLUE));
                } else {
                    txtValorUnitario.setTextColor(ColorStateList.valueOf(Color.BLACK));
                }
            }
            // This also refreshes the reference per-volume price, but only when the option is not
            // 0.
            showValorRefUnitario();
        }
    }

    /**
     * Unit price is the suggested price times (1 + pct/100). For example, a suggested price of 10
     * with -5% gives 9.5. The total is then recomputed from the grade quantities. Without a
     * positive suggested price, the edit has no effect on the unit price.
     */
    private void setPercVariacaoPreco() {
        double percVariacaoPreco = txtPercVariacaoPreco.getDouble();
        Double aux = 0d;
        if (getValorSugerido() == null || getValorSugerido() <= 0) {
            return;
        }
        aux = getValorSugerido() + ((percVariacaoPreco / 100d) * getValorSugerido());
        setValorUnitarioOnFieldChangeColor(aux);
        calcularTotalizadorValor();
    }

    /**
     * Inverse of setPercVariacaoPreco: pct = (unit / suggested - 1) * 100. For example, a unit
     * price of 12 with a suggested price of 10 gives 20. Without a positive suggested price,
     * nothing is derived.
     */
    private void setValorUnitario() {
        if (getValorSugerido() == null || getValorSugerido() <= 0) {
            return;
        }
        double percVariacaoPreco = ((txtValorUnitario.getDouble() / getValorSugerido()) - 1) * 100;
        txtPercVariacaoPreco.setDouble(percVariacaoPreco);
        calcularTotalizadorValor();
    }

    /**
     * Splits the typed total across grades by each grade's rateio percentage, after zeroing all
     * grades first. Grades with no rateio get 0 but can still receive the remainder.
     */
    private void setQuantidadeGradeRateada() {
        Double qtd = txtQuantidade.getDouble();
        if (qtd != null) {
            double qtdDistribuida = 0;
            GradeItemPedido gradeReferenciaPrincipal = null;
            GradeItemPedido gr = null;
            for (Object ob : getListGrades()) {
                gr = (GradeItemPedido) ob;
                gr.setQuantidade(0d);
            }
            for (Object ob : getListGrades()) {
                gr = (GradeItemPedido) ob;
                Double qtdRateio = gr.getGradeProduto().getQtdGradeRateio();
                if (qtdRateio != null && qtdRateio > 0) {
                    // For example, 10 units at 34% give 3.4. For a non-fractional product, this is
                    // cut to 3 by intValue.
                    Double aux = qtd * (qtdRateio / 100);
                    if (produto != null && produto.getQtdeNaoFracionada() != null
                            && produto.getQtdeNaoFracionada() == (short) 1) {
                        qtdDistribuida += aux.intValue();
                        gr.setQuantidade((double) aux.intValue());
                    } else {
                        qtdDistribuida += aux;
                        gr.setQuantidade(aux);
                    }
                }
                // When several grades are marked preferred, the last one in the list wins.
                if (gr.getGradeProduto().getGradePreferencial() != null
                        && gr.getGradeProduto().getGradePreferencial() == (short) 1) {
                    gradeReferenciaPrincipal = gr;
                }
            }
            // The rounding remainder, qtd minus what was distributed, goes to the preferred grade,
            // or else to the last grade in the list. Example: 10 units, non-fractional, over
            // 33/33/34% with B preferred gives 3+3+3=9, so B ends at 4. With an empty list,
            // nothing receives quantity.
            if (gradeReferenciaPrincipal != null) {
                gradeReferenciaPrincipal.setQuantidade(gradeReferenciaPrincipal.getQuantidade().doubleValue() + (qtd - qtdDistribuida));
            } else if (gr != null) {
                gr.setQuantidade(gr.getQuantidade().doubleValue() + (qtd - qtdDistribuida));
            }
            calcularTotalizadorValor();
            showValorRefUnitario();
            // The boxes are recreated so they show the new per-grade quantities. Rebuilding also
            // replaces the box the user may have been pointing at.
            buildPanelGrades(getActivity());
        }
    }

    /**
     * Total value is the sum of each grade quantity times the unit price, independent of the
     * quantity field's text. Grades of 4 and 6 at 2.5 give 25.0. Every grade must have a non-null
     * quantity.
     */
    public void calcularTotalizadorValor() {
        double vrUnitario = txtValorUnitario.getDouble();
        double vlrTotal = 0;
        for (int i = 0; i < getListGrades().size(); i++) {
            GradeItemPedido gr = getListGrades().get(i);
            vlrTotal += (gr.getQuantidade().doubleValue() * vrUnitario);
        }
        txtValorTotal.setDouble(vlrTotal);
    }

    /**
     * Writes the sum of grade quantities into the quantity field. That field's watcher
     * redistributes only if it holds focus.
     */
    public void calcularTotalizadorQtd() {
        double qtdTotal = 0;
        for (int i = 0; i < getListGrades().size(); i++) {
            GradeItemPedido gr = getListGrades().get(i);
            qtdTotal += gr.getQuantidade().doubleValue();
        }
        txtQuantidade.setDouble(qtdTotal);
    }

    /**
     * Limits and suggested price are set before the unit price, so the colour check uses this
     * item's limits. The unit price shown is the stored value, not one recomputed from the
     * percentage.
     */
    public void currentObjectToScreen() {
        if (getCurrentItemPedido() == null) {
            clearFields();
        } else {
            this.idItemPedido = getCurrentItemPedido().getIdentificador();
            this.produto = getCurrentItemPedido().getProduto();
            txtProduto.setText(produto.getNome());
            Collection<GradeItemPedido> grades = getCurrentItemPedido().getGradesItem();
            try {
                // The item's grades come first, followed by any product grades it lacks. The
                // LinkedList copy absorbs the appends made by mesclarGrades.
                setGradesOnListView(new LinkedList<GradeItemPedido>(grades), getGradesList(getGradesProduto(produto)));
            } catch (SQLException e) {
                LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conexao_banco_produto_0012), e);
                DialogsHelper.showDialog(getActivity(), R.string.erro_conexao_banco_produto_0012);
            }
            txtQuantidade.setDouble(getCurrentItemPedido().getQuantidadeTotal());
            txtValorTotal.setDouble(getCurrentItemPedido().getValorTotal());
            txtPercVariacaoPreco.setDouble(getCurrentItemPedido().getPercVariacaoPreco());
            // Stock is read from the database again rather than taken from the item.
            setQuantidadeEstoque(produto);
            setValorMaximo(getCurrentItemPedido().getValorMaximo());
            setValorMinimo(getCurrentItemPedido().getValorMinimo());
            setValorSugerido(getCurrentItemPedido().getValorSugerido());
            setValorUnitarioOnFieldChangeColor(getCurrentItemPedido().getValorUnitario());
            setPercComissao(getCurrentItemPedido().getPercComissao());
            percBonus = getCurrentItemPedido().getPercBonusRep();
            txtPrecoUnitarioBase.setText(NumberUtil.convertFromNumberToDBString(getCurrentItemPedido().getValorSugerido(), getQtdCasasDecValor()));
            showValorRefUnitario();
            buildPanelGrades(getActivity());
        }
    }

    /**
     * The product, unit price, quantity and percentage fields are not touched here. Only the base
     * price, stock, total value, the cached prices, the product, the id and the grade list are
     * reset.
     */
    private void clearFields() {
        txtPrecoUnitarioBase.setText("");
        txtQuantidadeEstoque.setText("");
        txtValorTotal.clear();
        setValorMinimo(0.0);
        setValorMaximo(0.0);
        setValorSugerido(0.0);
        setPercComissao(0.0);
        percBonus = 0.0;

        produto = null;
        idItemPedido = null;
        getListGrades().clear();
    }

    /**
     * Copies the screen into the item; it does nothing without an item. The variation value is
     * (unit - suggested) * total quantity. For example, 9.5 against 10 over 10 units gives -5.0.
     */
    public void screentoCurrent() {
        if (getCurrentItemPedido() != null) {
            getCurrentItemPedido().setProduto(this.produto);
            getCurrentItemPedido().setIdentificador(idItemPedido);
            getCurrentItemPedido().setQuantidadeTotal(txtQuantidade.getDouble());
            getCurrentItemPedido().setValorTotal(txtValorTotal.getDouble());
            getCurrentItemPedido().setValorUnitario(txtValorUnitario.getDouble());
            getCurrentItemPedido().setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
            // Only grades with a positive quantity get the item back-reference, but the whole
            // list, zero rows included, becomes the item's grade collection.
            getCurrentItemPedido().setGradesItem(getGradesItem(getCurrentItemPedido()));
            getCurrentItemPedido().setValorMaximo(getValorMaximo());
            getCurrentItemPedido().setValorMinimo(getValorMinimo());
            getCurrentItemPedido().setValorSugerido(getValorSugerido());
            getCurrentItemPedido().setPercComissao(getPercComissao());
            getCurrentItemPedido().setPercBonusRep(percBonus);
            getCurrentItemPedido().setPercVariacaoPreco(txtPercVariacaoPreco.getDouble());
            double vlrVariacaoPreco = (getCurrentItemPedido().getValorUnitario() - getCurrentItemPedido().getValorSugerido())
                    * getCurrentItemPedido().getQuantidadeTotal();
            getCurrentItemPedido().setValorVariacaoPreco(vlrVariacaoPreco);
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a dialog and returns false:
     * product, unit price above 0, quantity above 0, then grades. The grade check reuses the
     * quantity message.
     */
    public boolean isValidData() {
        try {
            if (getCurrentItemPedido() != null) {
                if (!ValidateUtil.validadeData(getCurrentItemPedido().getProduto())) {
                    DialogsHelper.showDialog(getActivity(), R.string.val_informe_produto);
                } else if (!ValidateUtil.validadeNumberGreatherThan0(getCurrentItemPedido().getValorUnitario())) {
                    DialogsHelper.showDialog(getActivity(), R.string.val_informe_valor_unitario);
                } else if (!ValidateUtil.validadeNumberGreatherThan0(getCurrentItemPedido().getQuantidadeTotal())) {
                    DialogsHelper.showDialog(getActivity(), R.string.val_informe_quantidade);
                } else if (!ValidateUtil.validadeData(getCurrentItemPedido().getGradesItem())) {
                    DialogsHelper.showDialog(getActivity(), R.string.val_informe_quantidade);
                } else {
                    // conferir valor unitário maior máximo e menor mínimo
                    if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getNaoValidarPrecos() != null
                            && (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getNaoValidarPrecos() != (short) 1)) {
                        if (getCurrentItemPedido().getValorUnitario() > getCurrentItemPedido().getValorMaximo()) {
                            DialogsHelper.showDialog(getActivity(), formatMessageVlrMaximo(getCurrentItemPedido().getValorMaximo()));
                            return false;
                        } else if (getCurrentItemPedido().getValorUnitario() < getCurrentItemPedido().getValorMinimo()) {
                            DialogsHelper.showDialog(getActivity(), formatMessageVlrMinimo(getCurrentItemPedido().getValorMinimo()));
                            return false;
                        }
                    }
                    // conferir bloquear quando qtd. solicitada for maior que qtd. estoque
                    if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getBloquearSemEstoque() != null
                            && StaticObjects.getInstance(getActivity()).getOpcoesMobile().getBloquearSemEstoque() == 1) {
                        // Stock is read from the database at save time, not taken from the stock
                        // text shown on screen.
                        Double qtdEstoque = getQtdEstoque(getCurrentItemPedido().getProduto());
                        if (qtdEstoque == null || getCurrentItemPedido().getQuantidadeTotal() > qtdEstoque) {
                            DialogsHelper.showDialog(getActivity(), R.string.qtde_informada_maior_estoque);
                            return false;
                        }
                    }
                    return true;
                }
            }
        } catch (SQLException e) {
            LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
            DialogsHelper.showDialog(getActivity(), R.string.erro_conectar_banco_generico_0031);
        }

        return false;
    }

    /**
     * The limit is appended to the message only when the display option equals 1. It is formatted
     * with the value decimal places from the options, or 4 when unset.
     */
    private String formatMessageVlrMaximo(Double valorMaximo) throws SQLException {
        String msgBase = getResources().getString(R.string.val_valor_unitario_maior_vlr_maximo);
        if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getExibirVlrMaximoMinimoItPed() != null
                && (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getExibirVlrMaximoMinimoItPed() == (short) 1)) {
            Short nrCasasDecVlr = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getNumeroCasasDecVlr();
            if (nrCasasDecVlr == null) {
                nrCasasDecVlr = 4;
            }
            msgBase += " " + NumberUtil.convertFromNumberToDBString(valorMaximo, nrCasasDecVlr.shortValue());
        }
        return msgBase;
    }

    /**
     * Same rule as formatMessageVlrMaximo, using the minimum-price message.
     */
    private String formatMessageVlrMinimo(Double valorMinimo) throws SQLException {
        String msgBase = getResources().getString(R.string.val_valor_unitario_menor_valor_minimo);
        if (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getExibirVlrMaximoMinimoItPed() != null
                && (StaticObjects.getInstance(getActivity()).getOpcoesMobile().getExibirVlrMaximoMinimoItPed() == (short) 1)) {
            Short nrCasasDecVlr = StaticObjects.getInstance(getActivity()).getOpcoesMobile().getNumeroCasasDecVlr();
            if (nrCasasDecVlr == null) {
                nrCasasDecVlr = 4;
            }
            msgBase += " " + NumberUtil.convertFromNumberToDBString(valorMinimo, nrCasasDecVlr.shortValue());
        }
        return msgBase;
    }

    /**
     * Returns the fragment's own list instance, not a new one.
     */
    private Collection<GradeItemPedido> getGradesItem(ItemPedido itemPedido) {
        int size = getListGrades().size();
        for (int i = 0; i < size; i++) {
            GradeItemPedido gr = getListGrades().get(i);
            if (gr.getQuantidade() > 0) {
                gr.setItemPedido(itemPedido);
            }
        }
        return getListGrades();
    }

    public Cliente getCliente() {
        return cliente;
    }

    public void setCliente(Cliente cliente) {
        this.cliente = cliente;
    }

    public ItemPedido getCurrentItemPedido() {
        return currentItemPedido;
    }

    public void setCurrentItemPedido(ItemPedido currentItemPedido) {
        this.currentItemPedido = currentItemPedido;
    }

    public Boolean getHabilitarCampos() {
        return habilitarCampos;
    }

    public void setHabilitarCampos(Boolean habilitarCampos) {
        this.habilitarCampos = habilitarCampos;
    }

    public Produto getCurrentProduto() {
        return produto;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    /**
     * Goes through the same path as a pick from the list, re-reading the product by id. A null
     * product is ignored.
     */
    public void showProduto(Produto prod) {
        if (prod != null) {
            produtoChanged(prod.getIdentificador().intValue());
        }
    }

    /**
     * Runs on focus loss as well as gain, since hasFocus is not checked, so the keypad may target
     * a field that is losing focus. Unit price and percentage step by 0.01, 0.1 and 1. Quantity
     * and the grade boxes, which fall into the last branch, step by 1, 10 and 100. Only the
     * percentage may go negative.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (v instanceof TouchEditDouble && fragmentDadosNumericos != null) {
            fragmentDadosNumericos.setEditDouble((TouchEditDouble) v);
            fragmentDadosNumericos.setPermitirValorNeg(false);
            if (v.equals(txtValorUnitario)) {
                fragmentDadosNumericos.setNumeroBase1(0.01d);
                fragmentDadosNumericos.setNumeroBase2(0.1d);
                fragmentDadosNumericos.setNumeroBase3(1d);
            } else if (v.equals(txtQuantidade)) {
                fragmentDadosNumericos.setNumeroBase1(1d);
                fragmentDadosNumericos.setNumeroBase2(10d);
                fragmentDadosNumericos.setNumeroBase3(100d);
            } else if (v.equals(txtPercVariacaoPreco)) {
                fragmentDadosNumericos.setPermitirValorNeg(true);
                fragmentDadosNumericos.setNumeroBase1(0.01d);
                fragmentDadosNumericos.setNumeroBase2(0.1d);
                fragmentDadosNumericos.setNumeroBase3(1d);
            } else {
                fragmentDadosNumericos.setNumeroBase1(1d);
                fragmentDadosNumericos.setNumeroBase2(10d);
                fragmentDadosNumericos.setNumeroBase3(100d);
            }
        }
    }

    /**
     * Decimal places for money values. It falls back to 4 when reading the options throws or
     * returns null.
     */
    public int getQtdCasasDecValor() {
        Short nrCasasDecVlr = 4;
        try {
            nrCasasDecVlr = StaticObjects.getInstance(getActivity())
                    .getOpcoesMobile().getNumeroCasasDecVlr();
        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        if (nrCasasDecVlr == null) {
            nrCasasDecVlr = 4;
        }
        return nrCasasDecVlr;
    }

    /**
     * Decimal places for the per-volume reference price, with the same fallback to 4.
     */
    public int getQtdCasasDecValorRef() {
        Short nrCasasDecVlrRef = 4;
        try {
            nrCasasDecVlrRef = StaticObjects.getInstance(getActivity())
                    .getOpcoesMobile().getNumeroCasasDecVlrRef();
        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        if (nrCasasDecVlrRef == null) {
            nrCasasDecVlrRef = 4;
        }
        return nrCasasDecVlrRef;
    }

    /**
     * Decimal places for quantities, used for the quantity field, stock text and grade boxes, with
     * the same fallback to 4.
     */
    public int getQtdCasasDecQtd() {
        Short nrCasasDecQtd = 4;
        try {
            nrCasasDecQtd = StaticObjects.getInstance(getActivity())
                    .getOpcoesMobile().getNumeroCasasDecQtde();
        } catch (RuntimeException e) {
            LoggerUtil.logError(getClass().getCanonicalName(), e.getMessage(), e);
        }
        if (nrCasasDecQtd == null) {
            nrCasasDecQtd = 4;
        }
        return nrCasasDecQtd;
    }

    public ArrayList<GradeItemPedido> getListGrades() {
        return listGrades;
    }

    public void setListGrades(ArrayList<GradeItemPedido> listGrades) {
        this.listGrades = listGrades;
    }

    /**
     * Replaces the panel contents with one label and one quantity box per grade. The first time,
     * with grades A and B, this gives label A id 1, box A id 2 below 1, label B id 3 below 2, and
     * box B id 4 below 3.
     */
    private synchronized void buildPanelGrades(Activity ctx) {
        pnlGrades.removeAllViewsInLayout();
        for (GradeItemPedido gradeItemPedido : getListGrades()) {
            RelativeLayout.LayoutParams p;
            p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            TextView t = new TextView(ctx);
            t.setTag(gradeItemPedido);
            t.setText(gradeItemPedido.getGradeProduto().getDescricao());
            t.setLayoutParams(p);
            // Ids come from contador, which only ever increases, so each rebuild uses fresh ids.
            // Each view is placed BELOW the view with the previous id. The first label, with
            // contador at its start value 1, gets no BELOW rule.
            if (getContador() > 1) {
                p.addRule(RelativeLayout.BELOW, getContador() - 1);
            }
            t.setId(getContador());
            setContador(getContador() + 1);
            pnlGrades.addView(t, p);

            p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // contador was just incremented, so contador - 1 is the label added above, and the box
            // sits directly under its own label.
            p.addRule(RelativeLayout.BELOW, getContador() - 1);

            TouchEditDouble te = new TouchEditDouble(ctx);
            te.setCasasDecimais(getQtdCasasDecQtd());
            // The quantity is set before the watcher is attached, so filling the box does not fire
            // a recomputation.
            te.setDouble(gradeItemPedido.getQuantidade());
            // The tag is how GenericTextWatcherGrade finds the grade to update.
            te.setTag(gradeItemPedido);
            // Focus routes the box to the keypad, which gives it the 1, 10 and 100 steps of the
            // default branch.
            te.addOnFocusListener(this);
            te.setEms(6);
            te.setLayoutParams(p);
            te.setId(getContador());
            te.addTextChangedListener(new GenericTextWatcherGrade(te));
            pnlGrades.addView(te, p);
            setContador(getContador() + 1);
        }
    }
}
