/*
 * Lists the checklist models linked to the checklist origin held in the shared object repository
 * and, on a tap, prepares a checklist and opens the check-in screen for a result. If the DAO
 * returns an earlier checklist for the origin, that one is reused after a confirmation dialog
 * instead of building a new one. When the repository reports RESULT_OK after check-in, the visit
 * is attached to the checklist, the checklist is saved, and the item selection screen is opened.
 * The repository keys written before check-in are read back in onActivityResult, so both sides
 * must use the same keys.
 */
package com.fenrevio.mobile.activities.checklist.modelochecklist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checkinoutvisita.ActivityCheckInOutVisita;
import com.fenrevio.mobile.activities.checklist.auxiliar.AuxSaveCheckListItem;
import com.fenrevio.mobile.activities.checklist.checklistitem.ActivitySelecionaCheckListItem;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.activities.listadapters.OrigemCheckListAdapter;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.guiutil.DefaultArrayListAdapter;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.ModeloCheckList;
import com.fenrevio.mobile.model.ModeloCheckListItem;
import com.fenrevio.mobile.model.OrigemCheckList;
import com.fenrevio.mobile.model.OrigemCheckListChList;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.sql.SQLException;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ActivitySelecionaModeloCheckList
extends
BaseActivity
implements
OrigemCheckListAdapter.OrigemCheckListChanged {

	private ListView listModelosCheckList;

	public ActivitySelecionaModeloCheckList() {
		super( R.layout.activity_checklist, R.menu.menu_base_menu );
	}

	@Override
	public void initViews()
	throws SQLException {
		listModelosCheckList = ( ListView ) findViewById ( R.id.listModelosCheckList );
	}

	@Override
	public void initEvents() {
		listModelosCheckList.setOnItemClickListener ( this );
	}

	@Override
	public void initMenu() {
	}

	@Override
	public void initOthersProperties() {
		// Without an origin in the repository no adapter is set, so the list stays empty and
		// nothing can be tapped.
		OrigemCheckList orig = ( OrigemCheckList ) getRepoObjects().get ( "origem.check.list" );
		if ( orig != null ) {
			try {
				// Two lookups are chained: first the origin's link rows, then the models those
				// rows point to.
				List<OrigemCheckListChList> checks = getDaoFactory().getOrigemCheckListChListDAO().getOrigemModelosCheckList ( orig );
				List<ModeloCheckList> modelos = getDaoFactory().getModeloCheckListDAO().getModeloCheckList ( checks );
				DefaultArrayListAdapter<ModeloCheckList> adapter = new DefaultArrayListAdapter<ModeloCheckList>( this, modelos );
				adapter.setTextSize ( 25f );
				listModelosCheckList.setAdapter ( adapter );
			} catch ( SQLException e ) {
				logError ( e );
				showMsgDialog ( R.string.erro_conexao_banco_generic_0007 );
			}
		}
	}

	@Override
	public void afterShow() {
	}

	@Override
	public void onItemClick( AdapterView<?> parent, View view, int position, long id ) {
		// The tapped model comes from the adapter set in initOthersProperties, and a null entry is
		// ignored.
		ModeloCheckList mod = ( ModeloCheckList ) listModelosCheckList.getAdapter().getItem ( position );
		if ( mod != null ) {
			createCheckListAndGo ( mod );
		}
	}

	private void createCheckListAndGo( ModeloCheckList mod ) {
		OrigemCheckList orig = ( OrigemCheckList ) getRepoObjects().get ( "origem.check.list" );
		try {
			// The origin's local is loaded by its id converted to int and is later stored under
			// local.checkinout for the check-in screen.
			LocalCheckinout l = getDaoFactory().getLocalCheckinoutDAO().queryForId ( orig.getIdLocalCheckinout().intValue() );
			boolean showMsg = false;
			// A non-null result is reused as it is, so the model tapped by the user is not applied
			// to it, and only the dialog is shown before continuing.
			CheckList cl = checaUltimoCheckList ( orig );
			if ( cl == null ) {
				cl = new CheckList();
				cl.setIdentificador ( UtilGeracaoID.getNewId() );
				cl.setModeloCheckList ( mod );
				cl.setOrigemCheckList ( orig );
				cl.setEmpresa ( getLoggedEmpresa() );
				cl.setUsuario ( getLoggedUsuario() );
				cl.setDataCadastro ( new Date().getTime() );
				// The model must be set before this call, because getItens reads the model's
				// identifier to load its items.
				cl.setItensCheckList ( getItens ( cl ) );
			} else {
				showMsg = true;
			}
			getRepoObjects().put ( "aux.object", cl );
			getRepoObjects().put ( "local.checkinout", l );
			goToAndShowMsg ( cl, showMsg );
		} catch ( SQLException e ) {
			logError ( e );
			showMsgDialog ( R.string.erro_conexao_banco_generic_0007 );
		}
	}

	// Forçar a checkin para ir para o proximo checklist cadastrado
	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data ) {
		super.onActivityResult ( requestCode, resultCode, data );
		// The check-in outcome is taken from the repository, not from the Intent or resultCode, so
		// nothing happens unless all three keys have been filled.
		CheckinoutVisita ret = ( CheckinoutVisita ) getRepoObjects().get ( "current.object" );
		CheckList ch = ( CheckList ) getRepoObjects().get ( "check.list" );
		Integer resCode = ( Integer ) getRepoObjects().get ( "activity.state.result" );

		if ( ( ret != null ) && ( ch != null ) && ( resCode != null ) ) {
			// resCode was checked for null above, so unboxing it for this comparison cannot throw.
			if ( ( resCode == Activity.RESULT_OK ) ) {
				try {
					ch.setCheckInOutVisita ( ret );
					ch = new AuxSaveCheckListItem().save ( ch, getDaoFactory(), false );
					// current.object now holds the saved checklist instead of the visit, and the
					// item selection screen is started with that repository.
					getRepoObjects().put ( "current.object", ch );
					startActivityPassData ( ActivitySelecionaCheckListItem.class, getRepoObjects() );
				} catch ( SQLException e ) {
					logError ( e );
					showMsgDialog ( R.string.erro_conexao_banco_generic_0007 );
				}
			}
		}
	}

	private void goToAndShowMsg( final CheckList cl, boolean showMsg ) {
		if ( showMsg ) {
			// Cancelling this dialog does nothing, which leaves the user on the model list.
			DialogsHelper.showDialog ( ActivitySelecionaModeloCheckList.this, R.string.msg_ultimo_check_list_nao_finalizado, new DialogsHelper.DoItLate() {

				@Override
				public void doItLaterAfterOk() {
					getRepoObjects().put ( "check.list", cl );
					startActivityForResultPassData ( ActivityCheckInOutVisita.class, getRepoObjects() );
				}

				@Override
				public void doItLaterAfterCancel() {
				}
			} );
		} else {
			// check.list is written only right before the check-in screen opens, and
			// onActivityResult reads it back.
			getRepoObjects().put ( "check.list", cl );
			startActivityForResultPassData ( ActivityCheckInOutVisita.class, getRepoObjects() );
		}
	}

	private CheckList checaUltimoCheckList( OrigemCheckList orig )
	throws SQLException {
		return getDaoFactory().getCheckListDAO().getUltimoCheckListNaoFinalizado ( orig );
	}

	/**
	 * Creates one new CheckListItem, with its own id, per model item. A model without items yields
	 * an empty list.
	 */
	private List<CheckListItem> getItens( CheckList cl )
	throws SQLException {
		List<ModeloCheckListItem> itens = getDaoFactory().getModeloCheckListItemDAO().getItens ( cl.getModeloCheckList().getIdentificador() );
		List<CheckListItem> ret = new LinkedList<CheckListItem>();
		// One id is taken for the loop and counted up, since ids taken in the same millisecond are equal.
		Long id = UtilGeracaoID.getNewId();
		for ( ModeloCheckListItem it : itens ) {
			CheckListItem aux = new CheckListItem();
			// For example, if the first id is N, three model items get N, N+1 and N+2.
			aux.setIdentificador ( id++ );
			aux.setCheckList ( cl );
			aux.setModeloCheckListItem ( it );
			ret.add ( aux );
		}
		return ret;
	}

	@Override
	public void origemCheckListChanged( Long idOrigemCheckList ) {
		// Only echoes the received origin id in a message dialog, and the list is not reloaded.
		showMsgDialog ( "Hello " + idOrigemCheckList );
	}
}
