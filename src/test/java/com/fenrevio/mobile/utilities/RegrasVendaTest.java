/*
 * Robolectric tests that write rows through the DAO factory and check the sales rules against
 * them: order totals from AuxCalcPedidos, unit prices from UtilCalcPrecosProduto under price-table
 * types 1, 2 and 3, and the client credit check from UtilityCliente. setUp gives each test a reset
 * context, hands the shared OpcoesMobile to StaticObjects, and stores one active client in state
 * 1, base price table 1 for that state and one price row for product 7. Each test then adds its
 * own rows and sets fields on the shared objects before it calls the rule. The helpers at the end
 * build items, formula rows and constants with only the fields those rules read.
 */
package com.fenrevio.mobile.utilities;

import android.content.Context;

import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.TestSupport;
import com.fenrevio.mobile.db.DBHelper;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpFormulas;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.EstatisticasCliente;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.TabelaPrecoBase;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;
import com.fenrevio.mobile.model.TabelaPrecoBaseUF;
import com.fenrevio.mobile.model.TabelaPrecoPessoa;
import com.fenrevio.mobile.model.TabelaPrecoPessoaProd;
import com.fenrevio.mobile.model.TabelaPrecosDinamica;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaEmp;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.model.impl.ValoresPrecoItemPedido;
import com.fenrevio.mobile.utilities.impl.pedido.AuxCalcPedidos;
import com.fenrevio.mobile.utilities.impl.pedido.UtilCalcPrecosProduto;
import com.fenrevio.mobile.utilities.impl.cliente.UtilityCliente;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The order and client rules of the data layer, on the tables a sync fills. */
@RunWith(RobolectricTestRunner.class)
public class RegrasVendaTest {

    private Context ctx;
    private DBHelper.DAOFactory daos;
    /**
     * Handed to StaticObjects in setUp; the price tests set its tipoTabelaPreco and pass the same
     * object to findPrecoProduto, and the credit test sets its inactive-client flag.
     */
    private OpcoesMobile op = new OpcoesMobile();
    /**
     * Client with server id 5, person id 50 and state 1; the person table test links to it through
     * idPessoa 50, and the credit test updates its limit and active flag.
     */
    private Cliente cliente = new Cliente();
    /**
     * Billing unit of client 5 in state 1, the state named by the base table's TabelaPrecoBaseUF
     * row.
     */
    private UnidadeFatCliente unidade = new UnidadeFatCliente();
    /**
     * Product 7, the product the base price row and the person and dynamic tables price.
     */
    private Produto produto = new Produto();
    private Empresa empresa = new Empresa();
    private Usuario rep = new Usuario();

    @Before
    public void setUp() throws Exception {
        ctx = TestSupport.resetApp();
        daos = DBHelper.getHelper(ctx).getDaoFactory();
        op.setIdentificador(1L);
        // Credit-analysis mode 0 is the mode the credit test runs under.
        op.setTpAnaliseLimiteCredito(0L);
        StaticObjects.getInstance(ctx).setOpcoesMobile(op);
        empresa.setIdentificador(1L);
        cliente.setIdClienteMentor(5L);
        cliente.setIdUFCliente(1L);
        cliente.setIdPessoa(50L);
        cliente.setAtivo(1);
        daos.getClienteDAO().create(cliente);
        unidade.setIdCliente(5L);
        unidade.setIdUFUnidadeFat(1L);
        produto.setIdentificador(7L);
        produto.setPesoUnitario(2d);
        produto.setVolume(0.5d);
        rep.setIdPessoa(60L);

        // Valid from 0 to Long.MAX_VALUE, so the System.currentTimeMillis() date each price test
        // passes falls inside the table.
        TabelaPrecoBase base = new TabelaPrecoBase();
        base.setIdentificador(1L);
        base.setDataInicial(0L);
        base.setDataFinal(Long.MAX_VALUE);
        daos.getTabelaPrecoBaseDAO().create(base);
        TabelaPrecoBaseUF uf = new TabelaPrecoBaseUF();
        uf.setIdentificador(1);
        uf.setIdTabelaPrecoBase(1L);
        uf.setIdUnidadeFederativa(1L);
        daos.getTabelaPrecoBaseUFDAO().create(uf);
        // Suggested 100, minimum 90, maximum 120, minimum percent 20, maximum percent 10 and
        // commission 5; the expected values in the price tests are all derived from these numbers.
        TabelaPrecoBaseProd preco = new TabelaPrecoBaseProd();
        preco.setIdentificador(1);
        preco.setIdTabelaPrecoBase(1);
        preco.setIdProduto(7);
        preco.setValorSugerido(100d);
        preco.setValorMinimo(90d);
        preco.setValorMaximo(120d);
        preco.setPercMinimo(20d);
        preco.setPercMaximo(10d);
        preco.setPercComissaoPadrao(5d);
        preco.setAtivo("1");
        daos.getTabelaPrecoBaseProdDAO().create(preco);
    }

    @Test
    public void orderTotalsSplitThePercentDiscountOverItems() {
        // Item 1 is 3 × 33.33 = 99.99 against a suggested 30; item 2 is 1 × 100 at its suggested
        // price, so the order total is 199.99.
        Pedido ped = new Pedido();
        // Type 0 with percDesconto 10: 10% of 199.99 is 19.999, which the assertions expect as a
        // discount of 20.00, leaving 179.99.
        ped.setTipoDesconto((short) 0);
        ped.setPercDesconto(10d);
        ped.setItensPedido(Arrays.asList(item(3, 33.33, 30, 5d), item(1, 100, 100, null)));

        new AuxCalcPedidos().calculoPedido(ctx, ped);

        assertEquals(199.99, ped.getValorTotal(), 0.001);
        assertEquals(20.0, ped.getValorDesconto(), 0.001);
        assertEquals(179.99, ped.getValorLiquido(), 0.001);
        // Four units in all, each product weighing 2, give 8.
        assertEquals(8.0, ped.getPesoTotal(), 0.001);
        double descontoItens = 0;
        for (ItemPedido i : ped.getItensPedido()) {
            descontoItens += i.getValorDesconto();
        }
        assertEquals("the rounding residue goes to the last item", 20.0, descontoItens, 0.0001);
        // Matches 5% of the first item after its share of the discount (99.99 − 10.00 = 89.99, ×
        // 0.05 ≈ 4.50); within the 0.01 tolerance, the item with a null commission adds nothing.
        assertEquals(4.5, ped.getValorComissao(), 0.01);
        // Only item 1 sells above its suggested price: (33.33 − 30) × 3 = 9.99.
        assertEquals(9.99, ped.getValorVariacaoPreco(), 0.001);
    }

    @Test
    public void basePriceTakesThePaymentTermSurcharge() throws Exception {
        // Table type 3 prices from the base table; the payment term passed below adjusts both the
        // price and the commission.
        op.setTipoTabelaPreco((short) 3);
        CondicoesPagamento cond = new CondicoesPagamento();
        cond.setNumeroParcelas((short) 3);
        cond.setNumeroDiasVencimento((short) 30);
        cond.setMajoracaoPreco(3d);
        cond.setMinoracaoComissao(2d);

        ValoresPrecoItemPedido val = UtilCalcPrecosProduto.findPrecoProduto(ctx, op, unidade, rep, produto,
                System.currentTimeMillis(), cond, null, null, empresa, null);

        // 3 installments every 30 days: average 60 days, 3% a month = 6%
        assertEquals(106.0, val.getValorSugerido(), 0.0001);
        // 106 lowered by the 20% minimum percent; 116.6 below is 106 raised by the 10% maximum
        // percent. The row's own 90 and 120 are not used here.
        assertEquals(84.8, val.getValorMinimo(), 0.0001);
        assertEquals(116.6, val.getValorMaximo(), 0.0001);
        // The commission of 5 is reduced by 2% a month over the same two months: 5 × (1 − 0.04) =
        // 4.8.
        assertEquals(4.8, val.getComissaoItemPedido().getPercComissao(), 0.0001);
    }

    @Test
    public void personTableAdjustsTheBasePriceAndKeepsItsOwnCommissionAndBonus() throws Exception {
        // Table type 2 reads the person table of the client's person id 50, which points to base
        // table 1.
        op.setTipoTabelaPreco((short) 2);
        TabelaPrecoPessoa tabela = new TabelaPrecoPessoa();
        tabela.setIdentificador(1L);
        tabela.setIdPessoa(50L);
        tabela.setIdTabelaPrecosBase(1L);
        daos.getTabelaPrecoPessoaDAO().create(tabela);
        TabelaPrecoPessoaProd prod = new TabelaPrecoPessoaProd();
        prod.setIdentificador(1L);
        prod.setIdTabelaPrecoPessoa(1L);
        prod.setIdProduto(7L);
        prod.setPercComisao(3d);
        // A 10% adjustment of the base suggested 100 gives the expected 110.
        prod.setPercReajuste(10d);
        prod.setPercBonusRep(2d);
        prod.setAtivo("1");
        daos.getTabelaPrecoPessoaProdDAO().create(prod);

        ValoresPrecoItemPedido val = UtilCalcPrecosProduto.findPrecoProduto(ctx, op, unidade, rep, produto,
                System.currentTimeMillis(), null, null, null, empresa, null);

        assertEquals(110.0, val.getValorSugerido(), 0.0001);
        assertEquals(3.0, val.getComissaoItemPedido().getPercComissao(), 0.0001);
        assertEquals("the base table has no bonus", 2.0, val.getPercBonus(), 0.0001);
    }

    @Test
    public void dynamicTableEvaluatesItsFormula() throws Exception {
        // Table type 1 reaches base table 1 through the dynamic table of company 1 and its
        // condition row, which also names expression evaluator 1.
        op.setTipoTabelaPreco((short) 1);
        TabelaPrecosDinamica tabela = new TabelaPrecosDinamica();
        tabela.setIdentificador(1L);
        daos.getTabelaPrecosDinamicaDAO().create(tabela);
        TabelaPrecosDinamicaEmp emp = new TabelaPrecosDinamicaEmp();
        emp.setIdentificador(1L);
        emp.setIdEmpresa(1L);
        emp.setIdTabelaPrecosDinamica(1L);
        emp.setAtivo((short) 1);
        daos.getTabelaPrecosDinamicaEmpDAO().create(emp);
        TabelaPrecosDinamicaCond cond = new TabelaPrecosDinamicaCond();
        cond.setIdentificador(1L);
        cond.setIdTabelaPrecDinamica(1L);
        cond.setIdTabelaPrecoBase(1L);
        cond.setIdAvaliadorExpressoes(1L);
        cond.setAtivo((short) 1);
        daos.getTabelaPrecosDinamicaCondDAO().create(cond);
        AvaliadorExpressoes aval = new AvaliadorExpressoes();
        aval.setIdentificador(1L);
        daos.getAvaliadorExpressoesDAO().create(aval);
        // The first formula's condition, 10 < 0, is false; if it applied, its result 0 would be
        // the price, so the expected values show it is skipped.
        daos.getAvaliadorExpFormulasDAO().create(formula(1L, "@margem@ < 0", "0"));
        // Condition "1" always applies: a value above 100 is raised by margem percent, any other
        // is kept as it is.
        daos.getAvaliadorExpFormulasDAO().create(formula(2L, "1", "se(@valorVenda@ > 100, @valorVenda@ * (1 + @margem@ / 100), @valorVenda@)"));
        daos.getAvaliadorExpConstVarDAO().create(constante(1L, "margem", 10d));
        // Stored as 0, yet the results show @valorVenda@ replaced by each price in turn.
        daos.getAvaliadorExpConstVarDAO().create(constante(2L, "valorVenda", 0d));

        ValoresPrecoItemPedido val = UtilCalcPrecosProduto.findPrecoProduto(ctx, op, unidade, rep, produto,
                System.currentTimeMillis(), null, null, null, empresa, null);

        // Maximum 120 > 100 gives 120 × 1.10 = 132; the minimum 90 and the suggested 100 are not
        // above 100 and stay unchanged.
        assertEquals(132.0, val.getValorMaximo(), 0.0001);
        assertEquals(90.0, val.getValorMinimo(), 0.0001);
        assertEquals(100.0, val.getValorSugerido(), 0.0001);
    }

    @Test
    public void creditCheckCountsOpenBalanceAndUnsentOrders() throws Exception {
        // Limit 1000, less the 400 open balance and the 300 of the stored unsent order, leaves
        // exactly 300 available.
        cliente.setLimiteCredito(1000d);
        daos.getClienteDAO().update(cliente);
        EstatisticasCliente est = new EstatisticasCliente();
        est.setIdCliente(5L);
        est.setSaldoAberto(400d);
        daos.getEstatisticasClienteDAO().create(est);
        Pedido naoEnviado = new Pedido();
        naoEnviado.setIdentificador(1L);
        naoEnviado.setCliente(cliente);
        naoEnviado.setValorLiquido(300d);
        daos.getPedidoDAO().create(naoEnviado);
        UtilityCliente regra = TouchUtilityFactory.getInst(ctx).getUtilityCliente();

        // 300 fits the 300 left and 301 does not; the last argument, 2, differs from the stored
        // order's id 1.
        assertTrue(regra.validaCliente(cliente, 300d, 2L));
        assertFalse(regra.validaCliente(cliente, 301d, 2L));
        // Runs the work posted to the main looper so that the dialog from the refused check is
        // showing when it is looked up.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // With inactive clients not allowed, an inactive client is refused even for a value of 1,
        // well inside the limit.
        cliente.setAtivo(0);
        op.setPermitirVendaClientesInativos(0L);
        assertFalse(regra.validaCliente(cliente, 1d, 2L));
    }

    /**
     * Builds an item with its own product weighing 2 per unit with volume 0.5, which the weight
     * total reads; percComissao may be null.
     */
    private static ItemPedido item(double qtde, double valor, double sugerido, Double percComissao) {
        Produto p = new Produto();
        p.setPesoUnitario(2d);
        p.setVolume(0.5d);
        ItemPedido i = new ItemPedido();
        i.setProduto(p);
        i.setQuantidadeTotal(qtde);
        i.setValorUnitario(valor);
        i.setValorSugerido(sugerido);
        i.setPercComissao(percComissao);
        return i;
    }

    /**
     * Builds an active formula row of evaluator 1 whose result applies only when condicao holds.
     */
    private static AvaliadorExpFormulas formula(Long id, String condicao, String formula) {
        AvaliadorExpFormulas f = new AvaliadorExpFormulas();
        f.setIdentificador(id);
        f.setIdAvaliadorExpressoes(1L);
        f.setAtivo((short) 1);
        f.setCondAplicacao(condicao);
        f.setFormula(formula);
        return f;
    }

    private static AvaliadorExpConstVar constante(Long id, String nome, Double valor) {
        AvaliadorExpConstVar c = new AvaliadorExpConstVar();
        c.setIdentificador(id);
        c.setIdAvaliadorExpressoes(1L);
        c.setNome(nome);
        c.setTipo((short) 0);
        c.setValor(valor);
        return c;
    }
}
