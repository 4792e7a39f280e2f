/*
 * Runs the check-in for a visit at the location stored under "local.checkinout" in the shared
 * repository. On setup it reuses the open check-in or creates and saves a new one. It then either
 * opens ActivityGPS to measure the distance to the location or confirms at once. A returned GPS
 * position or a taken photo recomputes the release flag through isCheckInLiberado and confirms
 * without a dialog when isValidBefore passes. The "activity.state.result" entry is set to 0 at
 * setup and after every result, and confirmAction sets it to RESULT_OK. "check.list" carries the
 * checklist from setup through the GPS round trip.
 */
package com.fenrevio.mobile.activities.checkinoutvisita;

import android.content.Intent;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checkinoutvisita.actions.BaseMenuGPS;
import com.fenrevio.mobile.activities.checkinoutvisita.actions.BaseMenuTakeFoto;
import com.fenrevio.mobile.activities.framework.ActivityGPS;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseFormActivity;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchEditText;
import com.fenrevio.mobile.components.TouchSpinner;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.dao.TouchBaseDAO;
import com.fenrevio.mobile.model.CheckList;
import com.fenrevio.mobile.model.CheckinoutVisita;
import com.fenrevio.mobile.model.CheckinoutVisitaFoto;
import com.fenrevio.mobile.model.LocalCheckinout;
import com.fenrevio.mobile.model.TipoCheckinoutVisita;
import com.fenrevio.mobile.model.impl.PosicaoGPS;
import com.fenrevio.mobile.util.DateUtil;
import com.fenrevio.mobile.util.NumberUtil;
import com.fenrevio.mobile.util.UtilGeracaoID;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.Date;

public class ActivityCheckInOutVisita extends BaseFormActivity {

    private TouchSpinner    cmbTipoCheckInOut;
    private TouchEditText   txtDataCheckin;
    private TouchEditText   txtDataCheckout;
    private TouchTextView   lblOrigem;

    /**
     * The superclass receives the layout and menu resources that it inflates.
     */
    public ActivityCheckInOutVisita() {
        super(R.layout.activity_check_in_out_visita, R.menu.menu_activity_check_in_out_visita);
    }

    @Override
    public void initViews() throws SQLException {
        this.txtDataCheckin         = (TouchEditText) findViewById(R.id.txtDataCheckIn);
        this.txtDataCheckout        = (TouchEditText) findViewById(R.id.txtDataCheckOut);
        this.lblOrigem              = (TouchTextView) findViewById(R.id.lblLocalCheckinout);
        this.cmbTipoCheckInOut      = (TouchSpinner) findViewById(R.id.cmbTipoCheckInOut);
        // Both date fields are read-only. They are filled from the current object and parsed back
        // from it, so the user never edits them.
        this.txtDataCheckin.setEnabled(false);
        this.txtDataCheckout.setEnabled(false);
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initMenu() {
        // The two menu entries start the photo capture and the GPS measurement, whose results come
        // back to onActivityPhotoResult and onActivityResult.
        addMenuAction(R.id.action_take_picure, new BaseMenuTakeFoto());
        addMenuAction(R.id.action_gps, new BaseMenuGPS());
    }

    // Builds an identifier from the current date and time
    public static Long getNewId() {
        return UtilGeracaoID.getNewId();
    }

    @Override
    public Class getCurrentObjectClass() {
        return CheckinoutVisita.class;
    }

    @Override
    public void initOthersProperties() {
        // The state starts at 0, so only confirmAction can later mark it as RESULT_OK.
        getRepoObjects().put("activity.state.result", 0);
        LocalCheckinout vo = (LocalCheckinout) getRepoObjects().get("local.checkinout");
        // If the repository holds no location, setup does nothing and no check-in is created.
        if (vo != null) {
            CheckList cl = (CheckList) getRepoObjects().get("check.list");

            lblOrigem.setText(vo.getDescricao());
            try {
                CheckinoutVisita found = getDaoFactory().getCheckinoutDAO().getCheckinoutAberto();
                long count = getDaoFactory().getTipoCheckintoutVisitaDAO().countOf();
                boolean gotToValidadeGPS = true;
                // No open check-in exists, so a new one starts now for the logged user. A visit
                // type is set in advance only when exactly one type exists. With zero types or two
                // or more, the user must choose one in the spinner.
                if (found == null) {
                    found = new CheckinoutVisita();
                    found.setDataCheckIn(new Date().getTime());
                    found.setLocalCheckinout(vo);
                    found.setUsuario(getLoggedUsuario());
                    found.setIdentificador(getNewId());
                    found.setUsuario(getLoggedUsuario());
                    if (count == 1) {
                        found.setTipoCheckinoutVisita(getDaoFactory().getTipoCheckintoutVisitaDAO().getFirst());
                    }
                } else if (found.getCheckInLiberado() == null || found.getCheckInLiberado() == 0) {
                    gotToValidadeGPS = true;
                }
                // A location with a null or zero distance limit skips GPS. This also ensures that
                // validarPosicaoGPS never receives a null limit.
                if (vo.getDistanciaLimite() == null || vo.getDistanciaLimite() == 0) {
                    gotToValidadeGPS = false;
                }
                // A check-in that is already released (flag 1) needs no new GPS check.
                if (found.getCheckInLiberado() != null && found.getCheckInLiberado() == 1) {
                    gotToValidadeGPS = false;
                }

                // The record is saved before either branch, so it exists when ActivityGPS returns
                // or when confirmAction saves again.
                getDao().createOrUpdate(found);
                setCurrentObject(found);

                // When the mobile options do not require check-in validation, GPS is skipped
                // regardless of the location's limit.
                if(!ehObrigadoValCheckin()){
                    gotToValidadeGPS = false;
                }

                if (gotToValidadeGPS) {
                    validarPosicaoGPS(vo, cl);
                } else {
                    // The check-in is attached to the checklist, and confirmAction then saves it
                    // and closes this screen.
                    cl.setCheckInOutVisita(found);
                    confirmAction();
                }

            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
        }

    }

    /**
     * Only the value 1 means validation is required. Null and any other value count as not
     * required.
     */
    private boolean ehObrigadoValCheckin(){
        return getOpcoesMobile().getTipoValidacaoCheckin()!=null && getOpcoesMobile().getTipoValidacaoCheckin() == 1;
    }

    @Override
    public boolean isValidBefore() throws Exception {
        return isValidBefore(true);
    }

    /**
     * A missing visit type always fails. A null release flag passes, while any value other than 1
     * fails: a flag of 0 fails, for example. Automatic paths pass showMsg false, so a failed check
     * shows no dialog.
     */
    private boolean isValidBefore(boolean showMsg) {
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        if (vo.getTipoCheckinoutVisita() == null) {
            if(showMsg) {
                showMsgDialog(R.string.informar_tipo_checkinout);
            }
            return false;
        }
        if (vo.getCheckInLiberado() != null && vo.getCheckInLiberado() != 1) {
            if(showMsg) {
                showMsgDialog(R.string.msg_check_in_invalido);
            }
            return false;
        }
        return true;
    }

    /**
     * Passes the target point and limit to ActivityGPS through the repository; request code REQUEST_GPS_POSITION is
     * matched in onActivityResult. The distance limit must not be null here.
     */
    public void validarPosicaoGPS(LocalCheckinout vo, CheckList cl) {
        PosicaoGPS po = new PosicaoGPS();
        po.setLatitudeParam(vo.getLatitude());
        po.setLongitudeParam(vo.getLongitude());
        po.setDistanciaLimite(vo.getDistanciaLimite().longValue());
        po.setCloseOnLocal(true);
        getRepoObjects().put("aux.object", po);
        // The checklist goes back into the repository so that onActivityResult can read it after
        // ActivityGPS returns.
        getRepoObjects().put("check.list", cl);
        startActivityForResultPassData(ActivityGPS.class, REQUEST_GPS_POSITION);
    }

    @Override
    public TouchBaseDAO getDao() {
        // Saves in initOthersProperties go through this check-in DAO.
        return getDaoFactory().getCheckinoutDAO();
    }

    @Override
    public void currentObjectToScreen() throws SQLException, Exception {
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        if (vo != null) {
            if (vo.getDataCheckIn() != null) {
                // Stored times are epoch milliseconds, and they are shown to the minute in the
                // "dd/MM/yyyy HH:mm" pattern.
                txtDataCheckin.setString(DateUtil.dateToStr(new Date(vo.getDataCheckIn()), "dd/MM/yyyy HH:mm"));
            }
            if (vo.getDataCheckOut() != null) {
                txtDataCheckout.setString(DateUtil.dateToStr(new Date(vo.getDataCheckOut()), "dd/MM/yyyy HH:mm"));
            }

            cmbTipoCheckInOut.setSelection(vo.getTipoCheckinoutVisita());
            if (vo.getLocalCheckinout() != null) {
                lblOrigem.setText(vo.getLocalCheckinout().getDescricao());
            }
        }

    }

    @Override
    public Serializable screenToCurrentObject() {
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        String in = txtDataCheckin.getString();
        String out = txtDataCheckout.getString();
        // An empty field leaves the stored time unchanged. Because the pattern has no seconds, a
        // parsed time lands on a whole minute.
        if (in != null && in.length() > 0) {
            vo.setDataCheckIn(DateUtil.strToDate(in, "dd/MM/yyyy HH:mm").getTime());
        }
        if (out != null && out.length() > 0) {
            vo.setDataCheckOut(DateUtil.strToDate(out, "dd/MM/yyyy HH:mm").getTime());
        }
        vo.setTipoCheckinoutVisita((TipoCheckinoutVisita) cmbTipoCheckInOut.getSelectedItem());
        // The location always comes from the repository, not from the screen.
        vo.setLocalCheckinout((LocalCheckinout) getRepoObjects().get("local.checkinout"));
        return vo;
    }

    // Releases the check-in when validation is not required, a photo exists, or the distance is within the limit
    private void isCheckInLiberado(){
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        CheckinoutVisitaFoto foto = getFoto(vo);

        if(!ehObrigadoValCheckin()){
            vo.setCheckInLiberado((short) 1);
        }

        else if ((foto != null) && (foto.getFoto().length() > 10)) {
            vo.setCheckInLiberado((short) 1);
        }
        else if (vo.getDistanciaLocal() == null || vo.getDistanciaLocal() == 0) {
            vo.setCheckInLiberado((short) 1);
        }
        else if (vo.getDistanciaLocal() != null && vo.getDistanciaLocal() > 0
                && vo.getLocalCheckinout().getDistanciaLimite() != null
                && vo.getLocalCheckinout().getDistanciaLimite() > 0) {
            vo.setCheckInLiberado(vo.getDistanciaLocal() <= vo.getLocalCheckinout().getDistanciaLimite() ? (short) 1 : (short) 0);
        }
    }

    /**
     * Returns null for a null visit or on a database error. A database error is logged and
     * reported in a dialog.
     */
    private CheckinoutVisitaFoto getFoto(CheckinoutVisita vo) {
        CheckinoutVisitaFoto foto = null;
        if (vo != null) {
            try {
                foto = getDaoFactory().getCheckinoutVisitaFotoDAO().getFoto(vo);
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conectar_banco_generico_0031);
            }
        }
        return foto;
    }

    @Override
    public void afterShow() {
        try {
            cmbTipoCheckInOut.loadData(getDaoFactory().getTipoCheckintoutVisitaDAO());
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conexao_banco_generic_0007);
        }
    }

    @Override
    public void confirmAction() throws Exception {
        // Recomputes the release flag, clears any checkout time and saves. The repository then
        // holds RESULT_OK, which is the confirmed state.
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        isCheckInLiberado();
        vo.setDataCheckOut(null);
        super.confirmAction();
        setCurrentObject(vo);
        getRepoObjects().put("activity.state.result", RESULT_OK);
        finish();
    }

    /**
     * After the user accepts the dialog, this stamps the checkout time and saves through the base
     * confirmAction. Unlike the check-in confirmAction, it does not recompute the release flag or
     * set RESULT_OK.
     */
    private void doCheckout(final CheckinoutVisita vo) {
        DialogsHelper.showDialog(this, R.string.msg_realizar_checkout, new DialogsHelper.DoItLate() {
            @Override
            public void doItLaterAfterOk() {
                try {
                    vo.setDataCheckOut(new Date().getTime());
                    ActivityCheckInOutVisita.super.confirmAction();
                    finish();
                } catch (Exception e) {
                    logError(e);
                    showMsgDialog(R.string.erro_conexao_banco_generic_0007);
                }
            }

            @Override
            public void doItLaterAfterCancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Integer resCode = (Integer) getRepoObjects().get("activity.state.result");
        // The current check-in and the checklist are read before the state check, because
        // treatGPSRet needs both.
        CheckinoutVisita vo = (CheckinoutVisita) getCurrentObject();
        CheckList ch = (CheckList) getRepoObjects().get("check.list");
        // Acts only on the GPS request and only when the repository state is RESULT_OK. The state
        // is then reset so a later result is not taken as a confirmation.
        if (requestCode == REQUEST_GPS_POSITION && (resCode != null && resCode == RESULT_OK)){
            treatGPSRet(vo, ch);
        }
        getRepoObjects().put("activity.state.result", 0);
    }

    @Override
    public void onActivityPhotoResult(byte[] byteArray, String hexPhoto) {

        // Each check-in has at most one photo row here: an existing row is overwritten and a new
        // one is created only when none exists.
        CheckinoutVisita ch = (CheckinoutVisita) getCurrentObject();
        CheckinoutVisitaFoto vo = getFoto(ch);
        if (vo == null) {
            vo = new CheckinoutVisitaFoto();
        }

        vo.setFoto(hexPhoto);
        vo.setCheckinoutVisita(ch);

        try {
            TouchBaseDAO dao = getDaoFactory().getCheckinoutVisitaFotoDAO();
            dao.createOrUpdate(vo);
            // The saved photo can release the check-in by itself, and confirmation then runs
            // without a dialog if the visit type is set.
            isCheckInLiberado();
            if(isValidBefore(false)) {
                try {
                    confirmAction();
                } catch (Exception e) {
                    logError(e);
                    showMsgDialog(R.string.erro_conexao_banco_generic_0007);

                }
            }
        } catch (SQLException e) {
            logError(e);
            showMsgDialog(R.string.erro_conectar_banco_generico_0031);
        }
    }

    private void treatFoto(CheckinoutVisita check, CheckList ch) {
    }

    private void treatGPSRet(CheckinoutVisita vo, CheckList ch) {
        // The PosicaoGPS object is the same one that validarPosicaoGPS stored under "aux.object",
        // now holding the measured position and distance.
        PosicaoGPS po = (PosicaoGPS) getRepoObjects().get("aux.object");
        if (po != null) {
            try {
                vo.setLongitude(po.getLongitudeLocal());
                vo.setLatitude(po.getLatitudeLocal());
                vo.setDistanciaLocal(po.getDistanciaPontos());
                isCheckInLiberado();
                // There are three outcomes. A valid check-in is confirmed. A released check-in
                // that is still invalid can only lack a visit type, so the user is asked for one.
                // Otherwise the distance exceeded the limit, and the message shows it rounded to
                // two decimals.
                if (isValidBefore(false)) {
                    confirmAction();
                } else if (vo.getCheckInLiberado() != null && vo.getCheckInLiberado() == 1) {
                    showMsgDialog(R.string.informar_tipo_checkinout);
                } else {
                    showMsgDialog(getResources().getString(R.string.msg_validacao_gps) + "Distancia (metros): " + NumberUtil.arredondaNumero(vo.getDistanciaLocal(), 2));
                }
            } catch (Exception e) {
                logError(e);
                showMsgDialog(R.string.erro_conexao_banco_generic_0007);
            }
        }
    }


}
