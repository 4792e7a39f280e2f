/*
 * Upgrade step that adds bonus and commission columns to tabela_preco_base_prod,
 * tabela_preco_pessoa_prod, item_pedido, pedido and opcoes_mobile, then creates the
 * NaturezaOperacao table through ORMLite. Each table's ALTERs come before its UPDATEs, since an
 * UPDATE on a column not yet added would fail. Statements run strictly in sequence and none is
 * guarded, so the first failure propagates and skips every later step.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.fenrevio.mobile.db.versions.VersionInterface;
import com.fenrevio.mobile.model.NaturezaOperacao;

import java.sql.SQLException;

public class Version0012 implements VersionInterface {
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) throws SQLException {
        //Tabela.....: tabela_preco_base_prod
        //Descrição..: imigrar percBonusRep
        database.execSQL("alter TABLE tabela_preco_base_prod   ADD COLUMN percBonusRep REAL");
        database.execSQL("alter TABLE tabela_preco_pessoa_prod ADD COLUMN percBonusRep REAL");

        // Existing rows are set to 0 so the new REAL columns read as zero rather than NULL; rows
        // inserted later get no default from these ALTERs.
        database.execSQL("update tabela_preco_base_prod  set percBonusRep = 0");
        database.execSQL("update tabela_preco_pessoa_prod set percBonusRep =0 ");

        //Tabela.....: item_pedido
        //Descrição..: imigrar representantes
        database.execSQL("alter TABLE item_pedido ADD COLUMN percBonusRep REAL");
        database.execSQL("alter TABLE item_pedido ADD COLUMN valorBonusRep REAL");
        database.execSQL("alter TABLE item_pedido ADD COLUMN valorLiquido REAL");
        database.execSQL("alter TABLE item_pedido ADD COLUMN valorDesconto REAL");

        database.execSQL("update item_pedido set percBonusRep = 0 ");
        database.execSQL("update item_pedido set valorBonusRep = 0");
        database.execSQL("update item_pedido set valorLiquido = 0");
        database.execSQL("update item_pedido set valorDesconto = 0");

        //Tabela.....: pedido
        //Descrição..: imigrar representantes
        database.execSQL("alter TABLE pedido ADD COLUMN valorBonusRep REAL");
        database.execSQL("alter TABLE pedido ADD COLUMN percBonusRep REAL");
        // Unlike the two REAL columns above, naturezaOperacao_id gets no UPDATE, so existing
        // orders keep NULL in it.
        database.execSQL("alter TABLE pedido ADD COLUMN naturezaOperacao_id INTEGER");

        database.execSQL("update pedido set valorBonusRep = 0");
        database.execSQL("update pedido set percBonusRep  = 0");

        //Tabela.....: opcoes_mobile
        //Descrição..: opcoes de representantes
        database.execSQL("alter TABLE opcoes_mobile ADD COLUMN trabBonusRep INTEGER");
        database.execSQL("alter TABLE opcoes_mobile ADD COLUMN trabComissaoRep INTEGER");
        // idNatOperacaoPref is likewise left NULL; only the two columns above it are zeroed.
        database.execSQL("alter TABLE opcoes_mobile ADD COLUMN idNatOperacaoPref INTEGER");

        database.execSQL("update opcoes_mobile set trabBonusRep  = 0");
        database.execSQL("update opcoes_mobile set trabComissaoRep = 0 ");

        //Tabela.....: NaturezaOperacao
        //Descrição..: Natureza de operação
        TableUtils.createTable(connectionSource, NaturezaOperacao.class);
    }
}
