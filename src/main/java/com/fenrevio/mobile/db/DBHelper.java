/*
 * Manages the app's local SQLite database through ORMLite. The helper opens one file at a fixed
 * schema version and creates one table per model class from a shared list. On a version change it
 * first creates any missing tables, then runs the numbered upgrade steps from VersionsFactory. The
 * same list drives the drop-and-recreate path in recreateDB and clearDatabase. getHelper hands out
 * one shared helper, and that helper's DAOFactory builds each DAO on first request against the
 * helper's connection source and caches it. doManyInserts loads a batch of objects through a given
 * DAO on one thread-bound connection with auto-commit off, so the batch is committed together.
 */
package com.fenrevio.mobile.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.support.DatabaseConnection;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.dao.impl.AtivoCentroEstoqueDAO;
import com.fenrevio.mobile.dao.impl.AtivoDAO;
import com.fenrevio.mobile.dao.impl.AvaliadorExpConstVarDAO;
import com.fenrevio.mobile.dao.impl.AvaliadorExpFormulasDAO;
import com.fenrevio.mobile.dao.impl.AvaliadorExpTabExpDAO;
import com.fenrevio.mobile.dao.impl.AvaliadorExpTabExpValorDAO;
import com.fenrevio.mobile.dao.impl.AvaliadorExpressoesDAO;
import com.fenrevio.mobile.dao.impl.CentroEstoqueDAO;
import com.fenrevio.mobile.dao.impl.CheckListAssinaturaDAO;
import com.fenrevio.mobile.dao.impl.CheckListDAO;
import com.fenrevio.mobile.dao.impl.CheckListItemDAO;
import com.fenrevio.mobile.dao.impl.CheckListItemFotoDAO;
import com.fenrevio.mobile.dao.impl.CheckListOpcaoDAO;
import com.fenrevio.mobile.dao.impl.CheckinoutDAO;
import com.fenrevio.mobile.dao.impl.CheckinoutVisitaFotoDAO;
import com.fenrevio.mobile.dao.impl.CidadeDAO;
import com.fenrevio.mobile.dao.impl.ClienteDAO;
import com.fenrevio.mobile.dao.impl.CondicoesPagamentoDAO;
import com.fenrevio.mobile.dao.impl.ConfiguracoesDAO;
import com.fenrevio.mobile.dao.impl.ContratoLocacaoBemDAO;
import com.fenrevio.mobile.dao.impl.ContratoLocacaoDAO;
import com.fenrevio.mobile.dao.impl.EmpresaDAO;
import com.fenrevio.mobile.dao.impl.EspecieDAO;
import com.fenrevio.mobile.dao.impl.EstatisticasClienteDAO;
import com.fenrevio.mobile.dao.impl.EstoqueGradeCorProdDAO;
import com.fenrevio.mobile.dao.impl.FornecedorDAO;
import com.fenrevio.mobile.dao.impl.GradeItemPedidoDAO;
import com.fenrevio.mobile.dao.impl.GradeProdutoDAO;
import com.fenrevio.mobile.dao.impl.GrupoCidadesCidadeDAO;
import com.fenrevio.mobile.dao.impl.GrupoCidadesDAO;
import com.fenrevio.mobile.dao.impl.GrupoUsuariosMobileDAO;
import com.fenrevio.mobile.dao.impl.InfoClienteDAO;
import com.fenrevio.mobile.dao.impl.ItemOrdemCompraDAO;
import com.fenrevio.mobile.dao.impl.ItemPedidoDAO;
import com.fenrevio.mobile.dao.impl.LeituraMaqExpContLocacaoDAO;
import com.fenrevio.mobile.dao.impl.LeituraMaqExpContLocacaoItensDAO;
import com.fenrevio.mobile.dao.impl.LiberacaoOrdemCompraDAO;
import com.fenrevio.mobile.dao.impl.LocalCheckinoutDAO;
import com.fenrevio.mobile.dao.impl.LoginAutomaticoDAO;
import com.fenrevio.mobile.dao.impl.MeioPagamentoDAO;
import com.fenrevio.mobile.dao.impl.MensagemMobileDAO;
import com.fenrevio.mobile.dao.impl.MensagemMobileUsuarioDAO;
import com.fenrevio.mobile.dao.impl.ModeloCheckListDAO;
import com.fenrevio.mobile.dao.impl.ModeloCheckListItemDAO;
import com.fenrevio.mobile.dao.impl.ModeloCheckListItemOpcaoDAO;
import com.fenrevio.mobile.dao.impl.NaturezaOperacaoDAO;
import com.fenrevio.mobile.dao.impl.NodoGrupoMobileDAO;
import com.fenrevio.mobile.dao.impl.OpcoesMobileDAO;
import com.fenrevio.mobile.dao.impl.OrdemCompraDAO;
import com.fenrevio.mobile.dao.impl.OrigemCheckListChListDAO;
import com.fenrevio.mobile.dao.impl.OrigemCheckListDAO;
import com.fenrevio.mobile.dao.impl.PackagePedidosLogDAO;
import com.fenrevio.mobile.dao.impl.PaisDAO;
import com.fenrevio.mobile.dao.impl.PedidoDAO;
import com.fenrevio.mobile.dao.impl.ProdutoDAO;
import com.fenrevio.mobile.dao.impl.RegiaoTabPrecoDinamicaDAO;
import com.fenrevio.mobile.dao.impl.RotaClienteDAO;
import com.fenrevio.mobile.dao.impl.RotaClienteItemDAO;
import com.fenrevio.mobile.dao.impl.ServidorSincronizacaoDAO;
import com.fenrevio.mobile.dao.impl.SincronizacoesDAO;
import com.fenrevio.mobile.dao.impl.SituacaoPedidosDAO;
import com.fenrevio.mobile.dao.impl.SubespecieDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecoBaseDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecoBaseProdDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecoBaseUFDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecoPessoaDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecoPessoaProdDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecosDinamicaCondDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecosDinamicaDAO;
import com.fenrevio.mobile.dao.impl.TabelaPrecosDinamicaEmpDAO;
import com.fenrevio.mobile.dao.impl.TipoCheckInUnidFatClienteDAO;
import com.fenrevio.mobile.dao.impl.TipoFreteDAO;
import com.fenrevio.mobile.dao.impl.TransportadorDAO;
import com.fenrevio.mobile.dao.impl.UnidadeFatClienteDAO;
import com.fenrevio.mobile.dao.impl.UnidadeFatFornecedorDAO;
import com.fenrevio.mobile.dao.impl.UnidadeFederativaDAO;
import com.fenrevio.mobile.dao.impl.UsuarioDAO;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.db.versions.VersionsFactory;
import com.fenrevio.mobile.model.Ativo;
import com.fenrevio.mobile.model.AtivoCentroEstoque;
import com.fenrevio.mobile.model.AvaliadorExpConstVar;
import com.fenrevio.mobile.model.AvaliadorExpFormulas;
import com.fenrevio.mobile.model.AvaliadorExpTabExp;
import com.fenrevio.mobile.model.AvaliadorExpTabExpValor;
import com.fenrevio.mobile.model.AvaliadorExpressoes;
import com.fenrevio.mobile.model.CentroEstoque;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListAssinatura;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;
import com.fenrevio.mobile.model.CheckListOpcao;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.CheckinoutVisitaFoto;
import com.fenrevio.mobile.model.Cidade;
import com.fenrevio.mobile.model.Cliente;
import com.fenrevio.mobile.model.CondicoesPagamento;
import com.fenrevio.mobile.model.Configuracoes;
import com.fenrevio.mobile.model.ContratoLocacao;
import com.fenrevio.mobile.model.ContratoLocacaoBem;
import com.fenrevio.mobile.model.Empresa;
import com.fenrevio.mobile.model.Especie;
import com.fenrevio.mobile.model.EstatisticasCliente;
import com.fenrevio.mobile.model.EstoqueGradeCorProd;
import com.fenrevio.mobile.model.Fornecedor;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.GradeProduto;
import com.fenrevio.mobile.model.GrupoCidades;
import com.fenrevio.mobile.model.GrupoCidadesCidade;
import com.fenrevio.mobile.model.GrupoUsuariosMobile;
import com.fenrevio.mobile.model.InfoCliente;
import com.fenrevio.mobile.model.ItemOrdemCompra;
import com.fenrevio.mobile.model.ItemPedido;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacao;
import com.fenrevio.mobile.model.LeituraMaqExpContLocacaoItens;
import com.fenrevio.mobile.model.LiberacaoOrdemCompra;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.LoginAutomatico;
import com.fenrevio.mobile.model.MeioPagamento;
import com.fenrevio.mobile.model.MensagemMobile;
import com.fenrevio.mobile.model.MensagemMobileUsuario;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.model.ModeloCheckListItemOpcao;
import com.fenrevio.mobile.model.NaturezaOperacao;
import com.fenrevio.mobile.model.NodoGrupoMobile;
import com.fenrevio.mobile.model.OpcoesMobile;
import com.fenrevio.mobile.model.OrdemCompra;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.model.PackagePedidosLog;
import com.fenrevio.mobile.model.Pais;
import com.fenrevio.mobile.model.Pedido;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.model.RegiaoTabPrecoDinamica;
import com.fenrevio.mobile.model.RotaCliente;
import com.fenrevio.mobile.model.RotaClienteItem;
import com.fenrevio.mobile.model.ServidorSincronizacao;
import com.fenrevio.mobile.model.Sincronizacoes;
import com.fenrevio.mobile.model.SituacaoPedido;
import com.fenrevio.mobile.model.Subespecie;
import com.fenrevio.mobile.model.TabelaPrecoBase;
import com.fenrevio.mobile.model.TabelaPrecoBaseProd;
import com.fenrevio.mobile.model.TabelaPrecoBaseUF;
import com.fenrevio.mobile.model.TabelaPrecoPessoa;
import com.fenrevio.mobile.model.TabelaPrecoPessoaProd;
import com.fenrevio.mobile.model.TabelaPrecosDinamica;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaCond;
import com.fenrevio.mobile.model.TabelaPrecosDinamicaEmp;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;
import com.fenrevio.mobile.model.TipoFrete;
import com.fenrevio.mobile.model.Transportador;
import com.fenrevio.mobile.model.UnidadeFatCliente;
import com.fenrevio.mobile.model.UnidadeFatFornecedor;
import com.fenrevio.mobile.model.UnidadeFederativa;
import com.fenrevio.mobile.model.Usuario;
import com.fenrevio.mobile.util.LoggerUtil;

import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Extends ORMLite's SQLite helper, which forwards Android's create and upgrade callbacks to the
 * ConnectionSource overloads below. It also supplies the protected connectionSource field that
 * every DAO built here runs on.
 */
public class DBHelper
        extends OrmLiteSqliteOpenHelper {

    /**
     * Log tag used only by onUpgrade; the other log calls in this class pass a class name directly
     * instead.
     */
    private final String TAG = DBHelper.class.getSimpleName();
    // name of the database file for your application -- change to something appropriate for your app
    private static final String DATABASE_NAME = "mentor_mobile.db";
    // any time you make changes to your database objects, you may have to increase the database version
    private static final int DATABASE_VERSION = 77;
    // we do this so there is only one helper
    private static DBHelper databaseHelper = null;
    /**
     * Raised by one on each getHelper call. Being static, it counts calls across the process
     * rather than per helper instance.
     */
    private static final AtomicInteger usageCounter = new AtomicInteger(0);
    /**
     * Built once per helper in the constructor. As an inner-class instance it reaches this
     * helper's connectionSource, so every DAO it caches is tied to this helper.
     */
    private final DAOFactory daoFactory;

    /**
     * Public, so code can build a helper without getHelper; such a helper gets its own DAOFactory
     * and its own cached DAOs, apart from the shared helper's.
     */
    public DBHelper(Context context) {
        // A null cursor factory selects SQLite's default cursors. The file is not opened here:
        // Android opens it, and runs onCreate or onUpgrade, on the first request for a readable or
        // writable database.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        daoFactory = new DAOFactory();
    }

    /**
     * Get a helper for this action.
     */
    public static synchronized DBHelper getHelper(Context context) {
        // The method is synchronized on the class, so two threads calling at once cannot both see
        // null and build two helpers. The Context from the first call is the one the helper keeps;
        // contexts passed on later calls are ignored.
        if (databaseHelper == null) {
            databaseHelper = new DBHelper(context);
        }
        // Incremented even when the existing helper is returned, so after three calls the counter
        // reads 3 while only one helper exists.
        usageCounter.incrementAndGet();
        return databaseHelper;
    }

    /**
     * ORMLite calls this overload with a connection source wrapping the same database, so
     * TableUtils runs inside Android's create transaction. onUpgrade also calls it directly, so it
     * must work on a database that already has tables, which the if-not-exists create provides.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        // Android runs this only when the file has no stored version yet, inside the same
        // transaction that records the version. A failure is rethrown so the version is not
        // recorded with tables missing.
        try {
            // Tables are created in the order getClassTables returns them; a class that appears
            // again later in the list is skipped by the if-not-exists check.
            for (Class aux : getClassTables()) {
                TableUtils.createTableIfNotExists(connectionSource, aux);
            }
        } catch (SQLException e) {
            LoggerUtil.logError(DBHelper.class.getCanonicalName(), "Can't create database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates each listed table that is absent and leaves existing tables and their rows
     * untouched. onCreate uses the same call, which is why onUpgrade can run it on a populated
     * database.
     */
    private static void createTables(ConnectionSource connectionSource) {
        // The whole loop sits in one try block. An SQLException on one class therefore stops the
        // loop, and the classes after it in the list get no table.
        try {
            for (Class aux : getClassTables()) {
                TableUtils.createTableIfNotExists(connectionSource, aux);
            }
        } catch (SQLException e) {
            // The error is logged and not rethrown, so recreateDB does not report a failed create.
            LoggerUtil.logError(DBHelper.class.getCanonicalName(), "Can't create database", e);
        }
    }

    /**
     * Builds a fresh LinkedList on each call, so no caller can alter a list another caller reads.
     * Its order is used both for creating tables and for dropping them. A class listed twice is
     * handled twice: the second create finds the table and does nothing, and the second drop's
     * error is ignored.
     */
    private static List<Class> getClassTables() {
        LinkedList<Class> aux = new LinkedList<>();
        // Any model whose table must exist on a device needs an entry here. onCreate, onUpgrade
        // and recreateDB all read this list, so a class left out gets no table on new installs,
        // upgrades or rebuilds.
        aux.add(TipoFrete.class);
        aux.add(CondicoesPagamento.class);
        aux.add(Usuario.class);
        aux.add(Transportador.class);
        aux.add(Cliente.class);
        aux.add(UnidadeFatCliente.class);
        aux.add(Produto.class);
        aux.add(GradeProduto.class);
        aux.add(Pedido.class);
        aux.add(ItemPedido.class);
        aux.add(GradeItemPedido.class);
        aux.add(Pais.class);
        aux.add(UnidadeFederativa.class);
        aux.add(Empresa.class);
        aux.add(TabelaPrecoBase.class);
        aux.add(TabelaPrecoBaseProd.class);
        aux.add(TabelaPrecoBaseUF.class);
        aux.add(TabelaPrecoPessoaProd.class);
        aux.add(TabelaPrecoPessoa.class);
        aux.add(TabelaPrecoPessoaProd.class);
        aux.add(PackagePedidosLog.class);
        aux.add(Sincronizacoes.class);
        aux.add(SituacaoPedido.class);
        aux.add(OpcoesMobile.class);
        aux.add(Cidade.class);
        aux.add(NaturezaOperacao.class);
        aux.add(InfoCliente.class);
        aux.add(ServidorSincronizacao.class);
        aux.add(Configuracoes.class);
        aux.add(Fornecedor.class);
        aux.add(UnidadeFatFornecedor.class);
        aux.add(OrdemCompra.class);
        aux.add(LiberacaoOrdemCompra.class);
        aux.add(NodoGrupoMobile.class);
        aux.add(GrupoUsuariosMobile.class);
        aux.add(MensagemMobile.class);
        aux.add(EstoqueGradeCorProd.class);
        aux.add(EstatisticasCliente.class);
        aux.add(RotaCliente.class);
        aux.add(RotaClienteItem.class);
        aux.add(TipoCheckinoutVisita.class);
        aux.add(CheckinoutVisita.class);
        aux.add(MensagemMobileUsuario.class);
        aux.add(LoginAutomatico.class);
        aux.add(Ativo.class);
        aux.add(AtivoCentroEstoque.class);
        aux.add(CentroEstoque.class);
        aux.add(ContratoLocacao.class);
        aux.add(ContratoLocacaoBem.class);
        aux.add(LeituraMaqExpContLocacao.class);
        aux.add(LeituraMaqExpContLocacaoItens.class);
        aux.add(TabelaPrecosDinamica.class);
        aux.add(TabelaPrecosDinamicaCond.class);
        aux.add(TabelaPrecosDinamicaEmp.class);
        aux.add(AvaliadorExpressoes.class);
        aux.add(AvaliadorExpFormulas.class);
        aux.add(AvaliadorExpConstVar.class);
        aux.add(AvaliadorExpTabExp.class);
        aux.add(AvaliadorExpTabExpValor.class);
        aux.add(GrupoCidades.class);
        aux.add(GrupoCidadesCidade.class);
        aux.add(RegiaoTabPrecoDinamica.class);
        aux.add(ItemOrdemCompra.class);
        aux.add(Especie.class);
        aux.add(Subespecie.class);
        aux.add(MeioPagamento.class);
        aux.add(ModeloCheckList.class);
        aux.add(CheckinoutVisita.class);
        aux.add(OrigemCheckListChList.class);
        aux.add(OrigemCheckList.class);
        aux.add(CheckListOpcao.class);
        aux.add(ModeloCheckListItem.class);
        aux.add(ModeloCheckListItemOpcao.class);
        aux.add(CheckListItem.class);
        aux.add(CheckListItemFoto.class);
        aux.add(CheckList.class);
        aux.add(LocalCheckinout.class);
        aux.add(CheckinoutVisitaFoto.class);
        return aux;
    }

    /**
     * Drops every listed table and then creates each one again, so every row in those tables is
     * lost and the tables return with the current model definitions. Tables not in the list are
     * left as they are. clearTables also logs and swallows its SQLException, so a failed drop is
     * not reported, and createTables still runs afterwards.
     */
    public static void recreateDB(ConnectionSource conn) {
        clearTables(conn);
        createTables(conn);
    }

    /**
     * Drops tables in list order, which is the same order createTables uses to build them.
     */
    private static void clearTables(ConnectionSource conn) {
        try {
            for (Class aux : getClassTables()) {
                // Passing true for ignoreErrors makes ORMLite ignore errors from the drop
                // statements, so a table that is already absent does not throw. An SQLException
                // that still escapes ends the loop and leaves the remaining tables in place.
                TableUtils.dropTable(conn, aux, true);
            }
        } catch (SQLException e) {
            LoggerUtil.logError(DBHelper.class.getCanonicalName(), "Can't create database", e);
        }
    }

    /**
     * Android runs this inside its own transaction when the stored version is below
     * DATABASE_VERSION. If it throws, Android rolls back and keeps the old version number, so the
     * whole upgrade is tried again on the next open.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // Runs first so that tables for models added since oldVersion exist before any version
            // step touches them. It only adds missing tables; an existing table keeps its old
            // columns, so a column change has to come from a version step.
            this.onCreate(sqLiteDatabase, connectionSource);
            // Visits each version after the stored one up to the target, inclusive. Upgrading from
            // 74 to 77 asks for steps 75, 76 and 77 in that order; when oldVersion equals
            // newVersion the loop body never runs.
            for (int version = (oldVersion + 1); version <= newVersion; version++) {
                // A version with no step of its own comes back as null, and the check below skips
                // it.
                VersionInterface ver = VersionsFactory.getInstance().getVersion(version);
                if (ver != null) {
                    // Each step gets both the raw SQLiteDatabase and the ORMLite connection
                    // source, and runs inside the same upgrade transaction as the table creation
                    // above.
                    ver.onUpgrade(sqLiteDatabase, connectionSource);
                }
            }
        } catch (SQLException e) {
            // The SQLException is logged under TAG and rethrown unchecked, because the overridden
            // method cannot declare it.
            LoggerUtil.logError(TAG, "Can't upgrade database", e);
            throw new RuntimeException(e);
        } catch (Exception e) {
            LoggerUtil.logError(TAG, "Can't upgrade database", e);
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the same factory on every call, so each DAO fetched through it is built once for
     * this helper and then reused.
     */
    public DAOFactory getDaoFactory() {
        return daoFactory;
    }

    /**
     * Drops and rebuilds every listed table on this helper's own connection source; no row in
     * those tables survives.
     */
    public void clearDatabase() {
        recreateDB(getConnectionSource());
    }

    /**
     * Writes every element of data through the given DAO as one transaction on a connection bound
     * to the calling thread. The method is synchronized on the helper, so two bulk loads through
     * the same helper run one after the other.
     */
    public synchronized void doManyInserts(List<?> data, BaseDaoImpl dao, boolean checkData) throws SQLException {
        // ORMLite reuses the connection from startThreadConnection for this DAO's calls on the
        // same thread until endThreadConnection is called. That is why the create and
        // createOrUpdate calls below share one transaction.
        DatabaseConnection conn = dao.startThreadConnection();
        Savepoint savePoint = null;
        // Set only when the catch block rolls back, which tells the finally block not to commit
        // after the rollback.
        boolean rolledBack = false;
        // Auto-commit is turned off before the loops so the rows are not committed one by one; the
        // finally block turns it back on.
        conn.setAutoCommit(false);
        try {
            // Passing null creates an unnamed savepoint; the commit and the rollback below both
            // take this savepoint.
            savePoint = conn.setSavePoint(null);
            // checkData picks between insert-or-update for each object and a plain insert for each
            // object.
            if (checkData) {
                for (Object o : data) {
                    try {
                        // createOrUpdate looks up the object's id and updates the existing row or,
                        // if there is none, inserts one, so data already on the device is
                        // refreshed rather than duplicated. A failure is printed to standard error
                        // and the loop moves on to the next object.
                        dao.createOrUpdate(o);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                for (Object o : data) {
                    try {
                        // create inserts without checking for an existing id, so an object whose
                        // id is already stored fails with an SQLException, which is logged before
                        // the loop continues. With three objects where the second fails, the first
                        // and third are still committed.
                        dao.create(o);
                    } catch (SQLException e) {
                        LoggerUtil.logError(this.getClass().getSimpleName(), "can't create", e);
                    }
                }
            }
        } catch (SQLException e) {
            // Each row's SQLException is caught inside the loops, so this handler only sees a
            // failure from setSavePoint. It rolls back, marks the rollback and rethrows to the
            // caller.
            LoggerUtil.logError(this.getClass().getSimpleName(), "can't create", e);
            rolledBack = true;
            conn.rollback(savePoint);
            throw e;
        } finally {
            // Runs on every exit except after a rollback, including a normal return and an
            // exception from the loop, so the rows written so far are committed.
            if (!rolledBack) {
                // Commits whatever the loops wrote; with an empty list the loops do nothing and no
                // rows are committed.
                conn.commit(savePoint);
            }
            // Releases the thread binding from startThreadConnection, so later DAO calls on this
            // thread go back to the connection source's normal connection. Auto-commit on the
            // released connection is restored afterwards.
            dao.endThreadConnection(conn);
            conn.setAutoCommit(true);
        }
    }

    /**
     * Non-static inner class: each getter builds its DAO on the enclosing helper's
     * connectionSource and passes the helper itself as the third argument. A DAO is created on
     * first request and kept in its field. If the constructor throws SQLException, the error is
     * logged, the field stays null and the getter returns null, so the next call tries again and
     * callers must be ready for null.
     */
    public class DAOFactory {

        /**
         * Each field starts null and is filled by its getter on first use, one field per DAO type.
         */
        private TipoFreteDAO tipoFreteDAO = null;
        private CondicoesPagamentoDAO condicoesPagamentoDAO = null;
        private UsuarioDAO usuarioDAO = null;
        private TransportadorDAO transportadorDAO = null;
        private ClienteDAO clienteDAO = null;
        private ProdutoDAO produtoDAO = null;
        private UnidadeFatClienteDAO unidadeFatClienteDAO = null;
        private GradeProdutoDAO gradeProdutoDAO = null;
        private PedidoDAO pedidoDAO = null;
        private ItemPedidoDAO itemPedidoDAO = null;
        private GradeItemPedidoDAO gradeItemPedidoDAO = null;
        private TabelaPrecoBaseProdDAO tabelaPrecoBaseProdDAO = null;
        private TabelaPrecoPessoaDAO tabelaPrecoPessoaDAO = null;
        private TabelaPrecoPessoaProdDAO tabelaPrecoPessoaProdDAO = null;
        private TabelaPrecoBaseDAO tabelaPrecoBaseDAO = null;
        private TabelaPrecoBaseUFDAO tabelaPrecoBaseUFDAO = null;
        private ServidorSincronizacaoDAO servidorSincronizacaoDAO = null;
        private ConfiguracoesDAO configuracoesDAO = null;
        private EmpresaDAO empresaDAO = null;
        private UnidadeFederativaDAO unidadeFederativaDAO = null;
        private PaisDAO paisDAO = null;
        private PackagePedidosLogDAO packagePedidosLogDAO = null;
        private SincronizacoesDAO sincronizacoesDAO = null;
        private SituacaoPedidosDAO situacaoPedidosDAO = null;
        private OpcoesMobileDAO opcoesMobileDAO = null;
        private CidadeDAO cidadeDAO = null;
        private NaturezaOperacaoDAO naturezaOperacaoDAO = null;
        private InfoClienteDAO infoClienteDAO = null;
        private FornecedorDAO fornecedorDAO = null;
        private UnidadeFatFornecedorDAO unidadeFatFornecedorDAO = null;
        private OrdemCompraDAO ordemCompraDAO = null;
        private LiberacaoOrdemCompraDAO liberacaoOrdemCompraDAO = null;
        private NodoGrupoMobileDAO nodoGrupoMobileDAO = null;
        private GrupoUsuariosMobileDAO grupoUsuariosMobileDAO = null;
        private MensagemMobileDAO mensagemMobileDAO = null;
        private EstoqueGradeCorProdDAO estoqueGradeCorProdDAO = null;
        private EstatisticasClienteDAO estatisticasClienteDAO = null;
        private RotaClienteDAO rotaClienteDAO = null;
        private RotaClienteItemDAO rotaClienteItemDAO = null;
        private TipoCheckInUnidFatClienteDAO tipoCheckInUnidFatClienteDAO = null;
        private MensagemMobileUsuarioDAO mensagemMobileUsuarioDAO = null;
        private LoginAutomaticoDAO loginAutomaticoDAO = null;
        private AtivoDAO ativoDAO = null;
        private AtivoCentroEstoqueDAO ativoCentroEstoqueDAO = null;
        private CentroEstoqueDAO centroEstoqueDAO = null;
        private ContratoLocacaoDAO contratoLocacaoDAO = null;
        private ContratoLocacaoBemDAO contratoLocacaoBemDAO = null;
        private LeituraMaqExpContLocacaoDAO leituraMaqExpContLocacaoDAO = null;
        private LeituraMaqExpContLocacaoItensDAO leituraMaqExpContLocacaoItensDAO = null;
        private TabelaPrecosDinamicaDAO tabelaPrecosDinamicaDAO = null;
        private TabelaPrecosDinamicaEmpDAO tabelaPrecosDinamicaEmpDAO = null;
        private TabelaPrecosDinamicaCondDAO tabelaPrecosDinamicaCondDAO = null;
        private AvaliadorExpressoesDAO avaliadorExpressoesDAO = null;
        private AvaliadorExpFormulasDAO avaliadorExpFormulasDAO = null;
        private AvaliadorExpConstVarDAO avaliadorExpConstVarDAO = null;
        private AvaliadorExpTabExpDAO avaliadorExpTabExpDAO = null;
        private AvaliadorExpTabExpValorDAO avaliadorExpTabExpValorDAO = null;
        private GrupoCidadesDAO grupoCidadesDAO = null;
        private GrupoCidadesCidadeDAO grupoCidadesCidadeDAO = null;
        private RegiaoTabPrecoDinamicaDAO regiaoTabPrecoDinamicaDAO = null;
        private EspecieDAO especieDAO = null;
        private SubespecieDAO subespecieDAO = null;
        private ItemOrdemCompraDAO itemOrdemCompraDAO = null;
        private MeioPagamentoDAO meioPagamentoDAO = null;

        /**
         * Fields for the checklist and check-in DAOs. Two of them, origemCheckListLocal and
         * modeloCheckListItemOpcao, hold DAOs although their names lack the DAO suffix.
         */
        private ModeloCheckListItemDAO modeloCheckListItemDAO = null;
        private CheckListItemDAO checkListItemDAO = null;
        private CheckListItemFotoDAO checkListItemFotoDAO = null;
        private CheckListAssinaturaDAO checkListAssinaturaDAO = null;
        private ModeloCheckListDAO modeloCheckListDAO = null;
        private CheckListDAO checkListDAO = null;
        private CheckListOpcaoDAO checkListOpcaoDAO = null;
        private CheckinoutDAO checkinoutDAO = null;
        private OrigemCheckListDAO origemCheckListLocal = null;
        private OrigemCheckListChListDAO origemCheckListChListLocalDAO = null;
        private ModeloCheckListItemOpcaoDAO modeloCheckListItemOpcao = null;
        private LocalCheckinoutDAO localCheckinoutDAO = null;
        private CheckinoutVisitaFotoDAO checkinoutVisitaFotoDAO = null;


        /**
         * Built over the CheckinoutVisitaFoto entity. This getter and the ones down to
         * getNodoGrupoMobileDAO log a failed construction through android.util.Log.e, while later
         * getters use LoggerUtil.
         */
        public CheckinoutVisitaFotoDAO getCheckinoutVisitaFotoDAO() {
            try {
                if (checkinoutVisitaFotoDAO == null) {
                    checkinoutVisitaFotoDAO = new CheckinoutVisitaFotoDAO(DBHelper.this.connectionSource, CheckinoutVisitaFoto.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create checkinoutVisitaFotoDAO", ex);
            }
            return checkinoutVisitaFotoDAO;
        }

        /**
         * Built over LocalCheckinout. After the first successful call, the null check fails and
         * the stored instance is returned without touching the connection source.
         */
        public LocalCheckinoutDAO getLocalCheckinoutDAO() {
            try {
                if (localCheckinoutDAO == null) {
                    localCheckinoutDAO = new LocalCheckinoutDAO(DBHelper.this.connectionSource, LocalCheckinout.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create LocalCheckinoutDAO", ex);
            }
            return localCheckinoutDAO;
        }

        /**
         * Built over CheckListItemFoto, whose table is created from getClassTables during onCreate
         * or onUpgrade.
         */
        public CheckListItemFotoDAO getCheckListItemFotoDAO() {
            try {
                if (checkListItemFotoDAO == null) {
                    checkListItemFotoDAO = new CheckListItemFotoDAO(DBHelper.this.connectionSource, CheckListItemFoto.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create checkListItemFotoDAO", ex);
            }
            return checkListItemFotoDAO;
        }

        /**
         * Built over CheckListAssinatura; a caught SQLException leaves the field null, and that
         * null is what the getter returns.
         */
        public CheckListAssinaturaDAO getCheckListAssinaturaDAO() {
            try {
                if (checkListAssinaturaDAO == null) {
                    checkListAssinaturaDAO = new CheckListAssinaturaDAO(DBHelper.this.connectionSource, CheckListAssinatura.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create checkListAssinaturaDAO", ex);
            }
            return checkListAssinaturaDAO;
        }

        /**
         * Built over CheckListItem, with this helper passed so the DAO holds a reference back to
         * the helper that made it.
         */
        public CheckListItemDAO getCheckListItemDAO() {
            try {
                if (checkListItemDAO == null) {
                    checkListItemDAO = new CheckListItemDAO(DBHelper.this.connectionSource, CheckListItem.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create CheckListItemDAO", ex);
            }
            return checkListItemDAO;
        }

        /**
         * Built over CheckList; one instance serves every caller of this factory once it has been
         * created.
         */
        public CheckListDAO getCheckListDAO() {
            try {
                if (checkListDAO == null) {
                    checkListDAO = new CheckListDAO(DBHelper.this.connectionSource, CheckList.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create CheckListDAO", ex);
            }
            return checkListDAO;
        }

        /**
         * Cached in the field modeloCheckListItemOpcao and built over the ModeloCheckListItemOpcao
         * entity.
         */
        public ModeloCheckListItemOpcaoDAO getModeloCheckListItemOpcaoDAO() {
            try {
                if (modeloCheckListItemOpcao == null) {
                    modeloCheckListItemOpcao = new ModeloCheckListItemOpcaoDAO(DBHelper.this.connectionSource, ModeloCheckListItemOpcao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create modeloCheckListItemOpcao", ex);
            }
            return modeloCheckListItemOpcao;
        }

        /**
         * Cached in origemCheckListChListLocalDAO and built over OrigemCheckListChList.
         */
        public OrigemCheckListChListDAO getOrigemCheckListChListDAO() {
            try {
                if (origemCheckListChListLocalDAO == null) {
                    origemCheckListChListLocalDAO = new OrigemCheckListChListDAO(DBHelper.this.connectionSource,
                            OrigemCheckListChList.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create origemCheckListChListLocalDAO", ex);
            }
            return origemCheckListChListLocalDAO;
        }

        /**
         * Cached in origemCheckListLocal and built over OrigemCheckList.
         */
        public OrigemCheckListDAO getOrigemCheckListDAO() {
            try {
                if (origemCheckListLocal == null) {
                    origemCheckListLocal = new OrigemCheckListDAO(DBHelper.this.connectionSource,
                            OrigemCheckList.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create origemCheckListLocalDAO", ex);
            }
            return origemCheckListLocal;
        }

        /**
         * Builds CheckinoutDAO over the CheckinoutVisita entity class, the same class
         * getClassTables lists for its table.
         */
        public CheckinoutDAO getCheckinoutDAO() {
            try {
                if (checkinoutDAO == null) {
                    checkinoutDAO = new CheckinoutDAO(DBHelper.this.connectionSource,
                            CheckinoutVisita.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create localCheckinoutLocalDAO", ex);
            }
            return checkinoutDAO;
        }

        /**
         * Built over ModeloCheckList; failures are logged with the tag DBHelper's fully qualified
         * class name.
         */
        public ModeloCheckListDAO getModeloCheckListDAO() {
            try {
                if (modeloCheckListDAO == null) {
                    modeloCheckListDAO = new ModeloCheckListDAO(DBHelper.this.connectionSource,
                            ModeloCheckList.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create modeloCheckListItemLocalDAO", ex);
            }
            return modeloCheckListDAO;
        }

        /**
         * The getter name starts with a lowercase c after get, so callers must use
         * getcheckListOpcaoDAO exactly. It is built over CheckListOpcao.
         */
        public CheckListOpcaoDAO getcheckListOpcaoDAO() {
            try {
                if (checkListOpcaoDAO == null) {
                    checkListOpcaoDAO = new CheckListOpcaoDAO(DBHelper.this.connectionSource,
                            CheckListOpcao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create checkListOpcaoLocalDAO", ex);
            }
            return checkListOpcaoDAO;
        }

        /**
         * Cached in modeloCheckListItemDAO and built over ModeloCheckListItem.
         */
        public ModeloCheckListItemDAO getModeloCheckListItemDAO() {
            try {
                if (modeloCheckListItemDAO == null) {
                    modeloCheckListItemDAO = new ModeloCheckListItemDAO(DBHelper.this.connectionSource,
                            ModeloCheckListItem.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create modeloCheckListLocalDAO", ex);
            }
            return modeloCheckListItemDAO;
        }

        /**
         * Built over MeioPagamento; until a construction succeeds, each call retries the
         * constructor.
         */
        public MeioPagamentoDAO getMeioPagamentoDAO() {
            try {
                if (meioPagamentoDAO == null) {
                    meioPagamentoDAO = new MeioPagamentoDAO(DBHelper.this.connectionSource, MeioPagamento.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create meioPagamentoDAO", ex);
            }
            return meioPagamentoDAO;
        }

        /**
         * Built over ItemOrdemCompra; it is cached separately from the OrdemCompraDAO that
         * getOrdemCompraDAO returns.
         */
        public ItemOrdemCompraDAO getItemOrdemCompraDAO() {
            try {
                if (itemOrdemCompraDAO == null) {
                    itemOrdemCompraDAO = new ItemOrdemCompraDAO(DBHelper.this.connectionSource, ItemOrdemCompra.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create itemOrdemCompraDAO", ex);
            }
            return itemOrdemCompraDAO;
        }

        /**
         * Built over Subespecie, cached apart from the EspecieDAO returned by getEspecieDAO.
         */
        public SubespecieDAO getSubespecieDAO() {
            try {
                if (subespecieDAO == null) {
                    subespecieDAO = new SubespecieDAO(DBHelper.this.connectionSource, Subespecie.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create subespecieDAO", ex);
            }
            return subespecieDAO;
        }

        public EspecieDAO getEspecieDAO() {
            try {
                if (especieDAO == null) {
                    especieDAO = new EspecieDAO(DBHelper.this.connectionSource, Especie.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create especieDAO", ex);
            }
            return especieDAO;
        }

        /**
         * Built over AvaliadorExpFormulas; the other AvaliadorExp DAOs further down each have
         * their own field and getter.
         */
        public AvaliadorExpFormulasDAO getAvaliadorExpFormulasDAO() {
            try {
                if (avaliadorExpFormulasDAO == null) {
                    avaliadorExpFormulasDAO = new AvaliadorExpFormulasDAO(DBHelper.this.connectionSource, AvaliadorExpFormulas.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create avaliadorExpFormulasDAO", ex);
            }
            return avaliadorExpFormulasDAO;
        }

        /**
         * Built over TabelaPrecosDinamica; its Emp and Cond companions come from
         * getTabelaPrecosDinamicaEmpDAO and getTabelaPrecosDinamicaCondDAO.
         */
        public TabelaPrecosDinamicaDAO getTabelaPrecosDinamicaDAO() {
            try {
                if (tabelaPrecosDinamicaDAO == null) {
                    tabelaPrecosDinamicaDAO = new TabelaPrecosDinamicaDAO(DBHelper.this.connectionSource, TabelaPrecosDinamica.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create tabelaPrecosDinamicaDAO", ex);
            }
            return tabelaPrecosDinamicaDAO;
        }

        public TabelaPrecosDinamicaEmpDAO getTabelaPrecosDinamicaEmpDAO() {
            try {
                if (tabelaPrecosDinamicaEmpDAO == null) {
                    tabelaPrecosDinamicaEmpDAO = new TabelaPrecosDinamicaEmpDAO(DBHelper.this.connectionSource, TabelaPrecosDinamicaEmp.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create tabelaPrecosDinamicaEmpDAO", ex);
            }
            return tabelaPrecosDinamicaEmpDAO;
        }

        /**
         * Built over RegiaoTabPrecoDinamica and cached in regiaoTabPrecoDinamicaDAO.
         */
        public RegiaoTabPrecoDinamicaDAO getRegiaoTabPrecoDinamicaDAO() {
            try {
                if (regiaoTabPrecoDinamicaDAO == null) {
                    regiaoTabPrecoDinamicaDAO = new RegiaoTabPrecoDinamicaDAO(DBHelper.this.connectionSource,
                            RegiaoTabPrecoDinamica.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create regiaoTabPrecoDinamicaDAO", ex);
            }
            return regiaoTabPrecoDinamicaDAO;
        }

        /**
         * Built over GrupoCidadesCidade, cached apart from the GrupoCidadesDAO from
         * getGrupoCidadesDAO.
         */
        public GrupoCidadesCidadeDAO getGrupoCidadesCidadeDAO() {
            try {
                if (grupoCidadesCidadeDAO == null) {
                    grupoCidadesCidadeDAO = new GrupoCidadesCidadeDAO(DBHelper.this.connectionSource,
                            GrupoCidadesCidade.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create GrupoCidadesCidadeDAO", ex);
            }
            return grupoCidadesCidadeDAO;
        }

        public GrupoCidadesDAO getGrupoCidadesDAO() {
            try {
                if (grupoCidadesDAO == null) {
                    grupoCidadesDAO = new GrupoCidadesDAO(DBHelper.this.connectionSource, GrupoCidades.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create grupoCidadesDAO", ex);
            }
            return grupoCidadesDAO;
        }

        /**
         * Built over AvaliadorExpTabExpValor and cached in its own field, apart from
         * AvaliadorExpTabExpDAO.
         */
        public AvaliadorExpTabExpValorDAO getAvaliadorExpTabExpValorDAO() {
            try {
                if (avaliadorExpTabExpValorDAO == null) {
                    avaliadorExpTabExpValorDAO = new AvaliadorExpTabExpValorDAO(DBHelper.this.connectionSource, AvaliadorExpTabExpValor.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create AvaliadorExpTabExpValorDAO", ex);
            }
            return avaliadorExpTabExpValorDAO;
        }

        public AvaliadorExpTabExpDAO getAvaliadorExpTabExpDAO() {
            try {
                if (avaliadorExpTabExpDAO == null) {
                    avaliadorExpTabExpDAO = new AvaliadorExpTabExpDAO(DBHelper.this.connectionSource, AvaliadorExpTabExp.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create avaliadorExpTabExpDAO", ex);
            }
            return avaliadorExpTabExpDAO;
        }

        /**
         * Built over AvaliadorExpConstVar; like the other getters, it returns null after a failed
         * construction.
         */
        public AvaliadorExpConstVarDAO getAvaliadorExpConstVarDAO() {
            try {
                if (avaliadorExpConstVarDAO == null) {
                    avaliadorExpConstVarDAO = new AvaliadorExpConstVarDAO(DBHelper.this.connectionSource, AvaliadorExpConstVar.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create avaliadorExpConstVarDAO", ex);
            }
            return avaliadorExpConstVarDAO;
        }

        public AvaliadorExpressoesDAO getAvaliadorExpressoesDAO() {
            try {
                if (avaliadorExpressoesDAO == null) {
                    avaliadorExpressoesDAO = new AvaliadorExpressoesDAO(DBHelper.this.connectionSource, AvaliadorExpressoes.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create avaliadorExpressoesDAO", ex);
            }
            return avaliadorExpressoesDAO;
        }

        /**
         * Built over TabelaPrecosDinamicaCond and cached in tabelaPrecosDinamicaCondDAO.
         */
        public TabelaPrecosDinamicaCondDAO getTabelaPrecosDinamicaCondDAO() {
            try {
                if (tabelaPrecosDinamicaCondDAO == null) {
                    tabelaPrecosDinamicaCondDAO = new TabelaPrecosDinamicaCondDAO(DBHelper.this.connectionSource, TabelaPrecosDinamicaCond.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create tabelaPrecosDinamicaCondDAO", ex);
            }
            return tabelaPrecosDinamicaCondDAO;
        }

        /**
         * Built over LeituraMaqExpContLocacaoItens; the matching header DAO comes from
         * getLeituraMaqExpContLocacaoDAO.
         */
        public LeituraMaqExpContLocacaoItensDAO getLeituraMaqExpContLocacaoItensDAO() {
            try {
                if (leituraMaqExpContLocacaoItensDAO == null) {
                    leituraMaqExpContLocacaoItensDAO = new LeituraMaqExpContLocacaoItensDAO(DBHelper.this.connectionSource, LeituraMaqExpContLocacaoItens.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create leituraMaqExpContLocacaoItensDAO", ex);
            }
            return leituraMaqExpContLocacaoItensDAO;
        }

        public LeituraMaqExpContLocacaoDAO getLeituraMaqExpContLocacaoDAO() {
            try {
                if (leituraMaqExpContLocacaoDAO == null) {
                    leituraMaqExpContLocacaoDAO = new LeituraMaqExpContLocacaoDAO(DBHelper.this.connectionSource, LeituraMaqExpContLocacao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create leituraMaqExpContLocacaoDAO", ex);
            }
            return leituraMaqExpContLocacaoDAO;
        }

        /**
         * Built over ContratoLocacaoBem; the contract DAO itself comes from getContratoLocacaoDAO
         * just below.
         */
        public ContratoLocacaoBemDAO getContratoLocacaoBemDAO() {
            try {
                if (contratoLocacaoBemDAO == null) {
                    contratoLocacaoBemDAO = new ContratoLocacaoBemDAO(DBHelper.this.connectionSource, ContratoLocacaoBem.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create contratoLocacaoBemDAO", ex);
            }
            return contratoLocacaoBemDAO;
        }

        public ContratoLocacaoDAO getContratoLocacaoDAO() {
            try {
                if (contratoLocacaoDAO == null) {
                    contratoLocacaoDAO = new ContratoLocacaoDAO(DBHelper.this.connectionSource, ContratoLocacao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create contratoLocacaoDAO", ex);
            }
            return contratoLocacaoDAO;
        }

        /**
         * Built over CentroEstoque; AtivoCentroEstoque and Ativo have their own getters next.
         */
        public CentroEstoqueDAO getCentroEstoqueDAO() {
            try {
                if (centroEstoqueDAO == null) {
                    centroEstoqueDAO = new CentroEstoqueDAO(DBHelper.this.connectionSource, CentroEstoque.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create centroEstoqueDAO", ex);
            }
            return centroEstoqueDAO;
        }

        /**
         * Built over AtivoCentroEstoque and cached in ativoCentroEstoqueDAO, a different field
         * from ativoDAO.
         */
        public AtivoCentroEstoqueDAO getAtivoCentroEstoqueDAO() {
            try {
                if (ativoCentroEstoqueDAO == null) {
                    ativoCentroEstoqueDAO = new AtivoCentroEstoqueDAO(DBHelper.this.connectionSource, AtivoCentroEstoque.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create ativoDAO", ex);
            }
            return ativoCentroEstoqueDAO;
        }

        public AtivoDAO getAtivoDAO() {
            try {
                if (ativoDAO == null) {
                    ativoDAO = new AtivoDAO(DBHelper.this.connectionSource, Ativo.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create ativoDAO", ex);
            }
            return ativoDAO;
        }

        /**
         * Built over LoginAutomatico; the first successful call fixes the instance for this
         * helper's lifetime.
         */
        public LoginAutomaticoDAO getLoginAutomaticoDAO() {
            try {
                if (loginAutomaticoDAO == null) {
                    loginAutomaticoDAO = new LoginAutomaticoDAO(DBHelper.this.connectionSource, LoginAutomatico.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create loginAutomaticoDAO", ex);
            }
            return loginAutomaticoDAO;
        }

        /**
         * Built over MensagemMobileUsuario, cached apart from the MensagemMobileDAO that
         * getMensagemMobileDAODAO returns.
         */
        public MensagemMobileUsuarioDAO getMensagemMobileUsuarioDAO() {
            try {
                if (mensagemMobileUsuarioDAO == null) {
                    mensagemMobileUsuarioDAO = new MensagemMobileUsuarioDAO(DBHelper.this.connectionSource, MensagemMobileUsuario.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create mensagemMobileUsuarioDAO", ex);
            }
            return mensagemMobileUsuarioDAO;
        }

        /**
         * Built over RotaCliente; route items come from getRotaClienteItemDAO.
         */
        public RotaClienteDAO getRotaClienteDAO() {
            try {
                if (rotaClienteDAO == null) {
                    rotaClienteDAO = new RotaClienteDAO(DBHelper.this.connectionSource, RotaCliente.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create rotaClienteDAO", ex);
            }
            return rotaClienteDAO;
        }

        public RotaClienteItemDAO getRotaClienteItemDAO() {
            try {
                if (rotaClienteItemDAO == null) {
                    rotaClienteItemDAO = new RotaClienteItemDAO(DBHelper.this.connectionSource, RotaClienteItem.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create rotaClienteItemDAO", ex);
            }
            return rotaClienteItemDAO;
        }

        /**
         * Returns a TipoCheckInUnidFatClienteDAO built over the TipoCheckinoutVisita entity and
         * cached in tipoCheckInUnidFatClienteDAO. Callers reach it only through this getter name.
         */
        public TipoCheckInUnidFatClienteDAO getTipoCheckintoutVisitaDAO() {
            try {
                if (tipoCheckInUnidFatClienteDAO == null) {
                    tipoCheckInUnidFatClienteDAO = new TipoCheckInUnidFatClienteDAO(DBHelper.this.connectionSource,
                            TipoCheckinoutVisita.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create tipoCheckInUnidFatClienteDAO", ex);
            }
            return tipoCheckInUnidFatClienteDAO;
        }

        /**
         * Built over EstatisticasCliente and cached in estatisticasClienteDAO.
         */
        public EstatisticasClienteDAO getEstatisticasClienteDAO() {
            try {
                if (estatisticasClienteDAO == null) {
                    estatisticasClienteDAO = new EstatisticasClienteDAO(DBHelper.this.connectionSource, EstatisticasCliente.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create estatisticasClienteDAO", ex);
            }
            return estatisticasClienteDAO;
        }

        /**
         * Built over EstoqueGradeCorProd; it is the last but one getter that logs through Log.e.
         */
        public EstoqueGradeCorProdDAO getEstoqueGradeCorProdDAO() {
            try {
                if (estoqueGradeCorProdDAO == null) {
                    estoqueGradeCorProdDAO = new EstoqueGradeCorProdDAO(DBHelper.this.connectionSource, EstoqueGradeCorProd.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create estoqueGradeCorProdDAO", ex);
            }
            return estoqueGradeCorProdDAO;
        }

        /**
         * Built over NodoGrupoMobile; this is the last getter that logs a failure through
         * android.util.Log.e.
         */
        public NodoGrupoMobileDAO getNodoGrupoMobileDAO() {
            try {
                if (nodoGrupoMobileDAO == null) {
                    nodoGrupoMobileDAO = new NodoGrupoMobileDAO(DBHelper.this.connectionSource, NodoGrupoMobile.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                Log.e(DBHelper.class.getName(), "Can't create nodoGrupoMobileDAO", ex);
            }
            return nodoGrupoMobileDAO;
        }

        /**
         * From this getter to the end of the factory, a failed construction is logged through
         * LoggerUtil.logError instead of Log.e.
         */
        public GrupoUsuariosMobileDAO getGrupoUsuariosMobileDAO() {
            try {
                if (grupoUsuariosMobileDAO == null) {
                    grupoUsuariosMobileDAO = new GrupoUsuariosMobileDAO(DBHelper.this.connectionSource, GrupoUsuariosMobile.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create grupoUsuariosMobileDAO", ex);
            }
            return grupoUsuariosMobileDAO;
        }

        /**
         * The getter is named getMensagemMobileDAODAO, so callers must use that name; it is built
         * over MensagemMobile.
         */
        public MensagemMobileDAO getMensagemMobileDAODAO() {
            try {
                if (mensagemMobileDAO == null) {
                    mensagemMobileDAO = new MensagemMobileDAO(DBHelper.this.connectionSource, MensagemMobile.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create mensagemMobileDAO", ex);
            }
            return mensagemMobileDAO;
        }

        /**
         * Built over LiberacaoOrdemCompra and cached in liberacaoOrdemCompraDAO.
         */
        public LiberacaoOrdemCompraDAO getLiberacaoOrdemCompraDAO() {
            try {
                if (liberacaoOrdemCompraDAO == null) {
                    liberacaoOrdemCompraDAO = new LiberacaoOrdemCompraDAO(DBHelper.this.connectionSource, LiberacaoOrdemCompra.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create liberacaoOrdemCompraDAO", ex);
            }
            return liberacaoOrdemCompraDAO;
        }

        /**
         * Built over OrdemCompra; item rows for these orders go through getItemOrdemCompraDAO.
         */
        public OrdemCompraDAO getOrdemCompraDAO() {
            try {
                if (ordemCompraDAO == null) {
                    ordemCompraDAO = new OrdemCompraDAO(DBHelper.this.connectionSource, OrdemCompra.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create ordemCompraDAO", ex);
            }
            return ordemCompraDAO;
        }

        /**
         * Built over NaturezaOperacao and cached in naturezaOperacaoDAO.
         */
        public NaturezaOperacaoDAO getNaturezaOperacaoDAO() {
            try {
                if (naturezaOperacaoDAO == null) {
                    naturezaOperacaoDAO = new NaturezaOperacaoDAO(DBHelper.this.connectionSource, NaturezaOperacao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create naturezaOperacaoDAO", ex);
            }
            return naturezaOperacaoDAO;
        }

        /**
         * Built over InfoCliente and cached in infoClienteDAO; the Cliente DAO itself is cached
         * separately.
         */
        public InfoClienteDAO getInfoClienteDAO() {
            try {
                if (infoClienteDAO == null) {
                    infoClienteDAO = new InfoClienteDAO(DBHelper.this.connectionSource, InfoCliente.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create naturezaOperacaoDAO", ex);
            }
            return infoClienteDAO;
        }

        /**
         * Built over Cidade; city groups use getGrupoCidadesDAO and getGrupoCidadesCidadeDAO
         * instead.
         */
        public CidadeDAO getCidadeDAO() {
            try {
                if (cidadeDAO == null) {
                    cidadeDAO = new CidadeDAO(DBHelper.this.connectionSource, Cidade.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create cidadeDAO", ex);
            }
            return cidadeDAO;
        }

        /**
         * Built over UnidadeFatFornecedor, cached apart from the FornecedorDAO below.
         */
        public UnidadeFatFornecedorDAO getUnidadeFatFornecedorDAO() {
            try {
                if (unidadeFatFornecedorDAO == null) {
                    unidadeFatFornecedorDAO = new UnidadeFatFornecedorDAO(DBHelper.this.connectionSource, UnidadeFatFornecedor.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create cidadeDAO", ex);
            }
            return unidadeFatFornecedorDAO;
        }

        public FornecedorDAO getFornecedorDAO() {
            try {
                if (fornecedorDAO == null) {
                    fornecedorDAO = new FornecedorDAO(DBHelper.this.connectionSource, Fornecedor.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create cidadeDAO", ex);
            }
            return fornecedorDAO;
        }

        /**
         * Built over OpcoesMobile and cached in opcoesMobileDAO.
         */
        public OpcoesMobileDAO getOpcoesMobileDAO() {
            try {
                if (opcoesMobileDAO == null) {
                    opcoesMobileDAO = new OpcoesMobileDAO(DBHelper.this.connectionSource, OpcoesMobile.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create opcoesMobileDAO", ex);
            }
            return opcoesMobileDAO;
        }

        public TipoFreteDAO getTipoFreteDAO() {
            try {
                if (tipoFreteDAO == null) {
                    tipoFreteDAO = new TipoFreteDAO(DBHelper.this.connectionSource, TipoFrete.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create tipoFreteDAO", ex);
            }
            return tipoFreteDAO;
        }

        /**
         * Builds SituacaoPedidosDAO over the SituacaoPedido entity class, which getClassTables
         * also lists.
         */
        public SituacaoPedidosDAO getSituacaoPedidosDAO() {
            try {
                if (situacaoPedidosDAO == null) {
                    situacaoPedidosDAO = new SituacaoPedidosDAO(DBHelper.this.connectionSource, SituacaoPedido.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create situacaoPedidosDAO", ex);
            }
            return situacaoPedidosDAO;
        }

        /**
         * Built over Sincronizacoes; getServidorSincronizacaoDAO returns a separate DAO.
         */
        public SincronizacoesDAO getSincronizacoesDAO() {
            try {
                if (sincronizacoesDAO == null) {
                    sincronizacoesDAO = new SincronizacoesDAO(DBHelper.this.connectionSource, Sincronizacoes.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create sincronizacoesDAO", ex);
            }
            return sincronizacoesDAO;
        }

        /**
         * Built over PackagePedidosLog and cached in packagePedidosLogDAO.
         */
        public PackagePedidosLogDAO getPackagePedidosLogDAO() {
            try {
                if (packagePedidosLogDAO == null) {
                    packagePedidosLogDAO = new PackagePedidosLogDAO(DBHelper.this.connectionSource, PackagePedidosLog.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create PackagePedidosLogDAO", ex);
            }
            return packagePedidosLogDAO;
        }

        /**
         * Built over TabelaPrecoPessoa; its product rows use getTabelaPrecoPessoaProdDAO.
         */
        public TabelaPrecoPessoaDAO getTabelaPrecoPessoaDAO() {
            try {
                if (tabelaPrecoPessoaDAO == null) {
                    tabelaPrecoPessoaDAO = new TabelaPrecoPessoaDAO(DBHelper.this.connectionSource, TabelaPrecoPessoa.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create tabelaPrecoPessoaDAO", ex);
            }
            return tabelaPrecoPessoaDAO;
        }

        public PaisDAO getPaisDAO() {
            try {
                if (paisDAO == null) {
                    paisDAO = new PaisDAO(DBHelper.this.connectionSource, Pais.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create paisDAO", ex);
            }
            return paisDAO;
        }

        /**
         * Built over UnidadeFederativa; countries use getPaisDAO, just above.
         */
        public UnidadeFederativaDAO getUnidadeFederativaDAO() {
            try {
                if (unidadeFederativaDAO == null) {
                    unidadeFederativaDAO = new UnidadeFederativaDAO(DBHelper.this.connectionSource, UnidadeFederativa.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create unidadeFederativaDAO", ex);
            }
            return unidadeFederativaDAO;
        }

        public EmpresaDAO getEmpresaDAO() {
            try {
                if (empresaDAO == null) {
                    empresaDAO = new EmpresaDAO(DBHelper.this.connectionSource, Empresa.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create empresaDAO", ex);
            }
            return empresaDAO;
        }

        /**
         * Built over CondicoesPagamento and cached in condicoesPagamentoDAO.
         */
        public CondicoesPagamentoDAO getCondicoesPagamentoDAO() {
            try {
                if (condicoesPagamentoDAO == null) {
                    condicoesPagamentoDAO = new CondicoesPagamentoDAO(DBHelper.this.connectionSource, CondicoesPagamento.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create condicoesPagamentoDAO", ex);
            }
            return condicoesPagamentoDAO;
        }

        public UsuarioDAO getUsuarioDAO() {
            try {
                if (usuarioDAO == null) {
                    usuarioDAO = new UsuarioDAO(DBHelper.this.connectionSource, Usuario.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create usuarioDAO", ex);
            }
            return usuarioDAO;
        }

        public TransportadorDAO getTransportadorDAO() {
            try {
                if (transportadorDAO == null) {
                    transportadorDAO = new TransportadorDAO(DBHelper.this.connectionSource, Transportador.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create transportadorDAO", ex);
            }
            return transportadorDAO;
        }

        /**
         * Built over Cliente; the first call constructs and stores the DAO, and a second call
         * returns that same object.
         */
        public ClienteDAO getClienteDAO() {
            try {
                if (clienteDAO == null) {
                    clienteDAO = new ClienteDAO(DBHelper.this.connectionSource, Cliente.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create clienteDAO", ex);
            }
            return clienteDAO;
        }

        public ProdutoDAO getProdutoDAO() {
            try {
                if (produtoDAO == null) {
                    produtoDAO = new ProdutoDAO(DBHelper.this.connectionSource, Produto.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create produtoDAO", ex);
            }
            return produtoDAO;
        }

        /**
         * Built over GradeProduto, cached apart from ProdutoDAO and GradeItemPedidoDAO.
         */
        public GradeProdutoDAO getGradeProdutoDAO() {
            try {
                if (gradeProdutoDAO == null) {
                    gradeProdutoDAO = new GradeProdutoDAO(DBHelper.this.connectionSource, GradeProduto.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create gradeProdutoDAO", ex);
            }
            return gradeProdutoDAO;
        }

        public UnidadeFatClienteDAO getUnidadeFatClienteDAO() {
            try {
                if (unidadeFatClienteDAO == null) {
                    unidadeFatClienteDAO = new UnidadeFatClienteDAO(DBHelper.this.connectionSource, UnidadeFatCliente.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create unidadeFatClienteDAO", ex);
            }
            return unidadeFatClienteDAO;
        }

        /**
         * Built over Pedido; order items and their grid rows use getItemPedidoDAO and
         * getGradeItemPedidoDAO.
         */
        public PedidoDAO getPedidoDAO() {
            try {
                if (pedidoDAO == null) {
                    pedidoDAO = new PedidoDAO(DBHelper.this.connectionSource, Pedido.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create pedidoDAO", ex);
            }
            return pedidoDAO;
        }

        public ItemPedidoDAO getItemPedidoDAO() {
            try {
                if (itemPedidoDAO == null) {
                    itemPedidoDAO = new ItemPedidoDAO(DBHelper.this.connectionSource, ItemPedido.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create itemPedidoDAO", ex);
            }
            return itemPedidoDAO;
        }

        public GradeItemPedidoDAO getGradeItemPedidoDAO() {
            try {
                if (gradeItemPedidoDAO == null) {
                    gradeItemPedidoDAO = new GradeItemPedidoDAO(DBHelper.this.connectionSource, GradeItemPedido.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create gradeItemPedidoDAO", ex);
            }
            return gradeItemPedidoDAO;
        }

        /**
         * Built over TabelaPrecoBaseProd; the base table and its UF rows have the getters that
         * follow.
         */
        public TabelaPrecoBaseProdDAO getTabelaPrecoBaseProdDAO() {
            try {
                if (tabelaPrecoBaseProdDAO == null) {
                    tabelaPrecoBaseProdDAO = new TabelaPrecoBaseProdDAO(DBHelper.this.connectionSource, TabelaPrecoBaseProd.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create tabelaPrecoBaseProdDAO", ex);
            }
            return tabelaPrecoBaseProdDAO;
        }

        /**
         * Built over TabelaPrecoPessoaProd, the entity getClassTables lists twice; the DAO itself
         * is built once.
         */
        public TabelaPrecoPessoaProdDAO getTabelaPrecoPessoaProdDAO() {
            try {
                if (tabelaPrecoPessoaProdDAO == null) {
                    tabelaPrecoPessoaProdDAO = new TabelaPrecoPessoaProdDAO(DBHelper.this.connectionSource, TabelaPrecoPessoaProd.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create TabelaPrecoPessoaProdDAO", ex);
            }
            return tabelaPrecoPessoaProdDAO;
        }

        public TabelaPrecoBaseDAO getTabelaPrecoBaseDAO() {
            try {
                if (tabelaPrecoBaseDAO == null) {
                    tabelaPrecoBaseDAO = new TabelaPrecoBaseDAO(DBHelper.this.connectionSource, TabelaPrecoBase.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create tabelaPrecoBaseDAO", ex);
            }
            return tabelaPrecoBaseDAO;
        }

        /**
         * Built over TabelaPrecoBaseUF and cached in tabelaPrecoBaseUFDAO.
         */
        public TabelaPrecoBaseUFDAO getTabelaPrecoBaseUFDAO() {
            try {
                if (tabelaPrecoBaseUFDAO == null) {
                    tabelaPrecoBaseUFDAO = new TabelaPrecoBaseUFDAO(DBHelper.this.connectionSource, TabelaPrecoBaseUF.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create tabelaPrecoBaseUFDAO", ex);
            }
            return tabelaPrecoBaseUFDAO;
        }

        /**
         * Built over ServidorSincronizacao and cached in servidorSincronizacaoDAO.
         */
        public ServidorSincronizacaoDAO getServidorSincronizacaoDAO() {
            try {
                if (servidorSincronizacaoDAO == null) {
                    servidorSincronizacaoDAO = new ServidorSincronizacaoDAO(DBHelper.this.connectionSource, ServidorSincronizacao.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create ServidorSincronizacaoDAO", ex);
            }
            return servidorSincronizacaoDAO;
        }

        /**
         * Built over Configuracoes; as with every getter in this factory, a failed construction
         * returns null and is retried on the next call.
         */
        public ConfiguracoesDAO getConfiguracoesDAO() {
            try {
                if (configuracoesDAO == null) {
                    configuracoesDAO = new ConfiguracoesDAO(DBHelper.this.connectionSource, Configuracoes.class, DBHelper.this);
                }
            } catch (SQLException ex) {
                LoggerUtil.logError(DBHelper.class.getName(), "Can't create ConfiguracoesDAO", ex);
            }
            return configuracoesDAO;
        }
    }

}
