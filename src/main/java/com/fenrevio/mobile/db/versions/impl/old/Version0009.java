/*
 * Upgrade step that adds idCidadeUnidadeFat to unidade_fat_cliente and idCliente to pedido, then
 * backfills pedido.idCliente; the ALTERs must run first because the backfill writes the new
 * column.
 */
package com.fenrevio.mobile.db.versions.impl.old;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.support.ConnectionSource;
import com.fenrevio.mobile.db.versions.VersionInterface;

public class Version0009 implements VersionInterface {

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource) {
        database.execSQL("alter TABLE unidade_fat_cliente  ADD COLUMN idCidadeUnidadeFat INTEGER");
        database.execSQL("alter TABLE pedido   ADD COLUMN idCliente INTEGER");
        atualizarClientePedido(database);
    }

    /**
     * Copies each matching unit's cliente_id into pedido.idCliente; orders the inner join cannot
     * match keep NULL. Example: pedido 5, whose unidadeFatCliente_id is 3, where unit 3 has
     * cliente_id 12, gets idCliente 12.
     */
    private void atualizarClientePedido(SQLiteDatabase database) {
        Cursor cur = database.rawQuery("select p.identificador, u.cliente_id from pedido p  " +
                "inner join unidade_fat_cliente u on p.unidadeFatCliente_id = u.identificador", new String[0]);
        try {
        cur.moveToFirst();
        while (cur.isAfterLast() == false) {
            Long idPedido = cur.getLong(0);
            Integer idCliente = cur.getInt(1);

            database.execSQL("update pedido set idCliente = ? where identificador = ?",
                    new String[]{idCliente.toString(), idPedido.toString()});
            cur.moveToNext();
        }
        } finally {
            cur.close();
        }
    }

}
