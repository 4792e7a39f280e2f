/*
 * Screen with no views, events or menu that runs TaskProcessImage on the file path stored under
 * "path.file.str" in the repository while a progress dialog is shown. On success it replaces that
 * path with the processed file's absolute path. On an exception or a null result it shows an error
 * message instead. Whether or not a path was stored, it dismisses the dialog and finishes once the
 * work is done.
 */
package com.fenrevio.mobile.activities.framework.baseactivity;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.tasks.TaskProcessImage;

import java.sql.SQLException;

public class ProcessPictureActivity extends BaseActivity {

    public ProcessPictureActivity() {
        super(R.layout.activity_process_picture);
    }

    @Override
    public void initViews() throws SQLException {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        // Processing starts from initOthersProperties, so it begins as part of the base activity's
        // setup.
        processPicture();
    }

    private void processPicture() {
        showProgressDialog(R.string.msg_process_img);
        String finalFile = (String) getRepoObjects().get("path.file.str");
        if (finalFile != null) {
            TaskProcessImage t = new TaskProcessImage(finalFile, this) {
                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    if (getException() == null) {
                        if (getResultFile() != null) {
                            // The result goes back into the same repository key, so after this
                            // screen finishes the key holds the processed file's path rather than
                            // the original one.
                            ProcessPictureActivity.this.getRepoObjects().put("path.file.str", getResultFile().getAbsolutePath());
                        } else {
                            ProcessPictureActivity.this.showMsgDialog(R.string.erro_processar_imagem);
                        }
                    } else {
                        ProcessPictureActivity.this.showMsgDialog(R.string.erro_processar_imagem);
                    }
                    ProcessPictureActivity.this.dismissProgressDialog();
                    ProcessPictureActivity.this.finish();
                }
            };
            t.execute();
        } else {
            // With no stored path there is nothing to process, so the screen closes at once.
            dismissProgressDialog();
            finish();
        }
    }

}
