/*
 * "About" screen with a text label and four buttons. Three of them open web pages or dial a
 * number, and one opens the app store listing for a remote-support app. The base activity supplies
 * callPhone, openSite and openPlayStore, and onClick passes each button to its helper.
 */
package com.fenrevio.mobile.activities.framework.sobrementor;

import android.view.View;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchButton;

public class SobreMentorActivity extends BaseActivity {

    private TextView lblSobreMentor;
    private TouchButton btnSite;
    private TouchButton btnTelefone;
    private TouchButton btnChat;
    private TouchButton btnTeamViewer;

    public SobreMentorActivity() {
        super(R.layout.activity_sobre_mentor, R.menu.menu_activity_sobre_mentor);
    }

    @Override
    public void initViews() {
        // Every view looked up here must exist in the layout with the matching type, or the cast
        // or a later click setup fails.
        lblSobreMentor = (TextView) this.findViewById(R.id.lblSobreMentor);
        btnSite = (TouchButton) this.findViewById(R.id.btnSite);
        btnTelefone = (TouchButton) this.findViewById(R.id.btnTelefone);
        btnChat = (TouchButton) this.findViewById(R.id.btnChat);
        btnTeamViewer = (TouchButton) this.findViewById(R.id.btnTeamViewer);
    }

    @Override
    public void initEvents() {
        btnChat.setOnClickListener(this);
        btnSite.setOnClickListener(this);
        btnTelefone.setOnClickListener(this);
        btnTeamViewer.setOnClickListener(this);
    }

    @Override
    public void initMenu() {
    }

    @Override
    public void initOthersProperties() {
        // The label text comes from a string resource, so it can be translated without a code
        // change.
        String text = getResources().getString(R.string.sobre_touch);
        lblSobreMentor.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The checks are separate ifs, not an else-if chain, but a view can match at most one
        // button, so exactly one helper runs per click.
        if (v.equals(btnTeamViewer)) {
            this.openPlayStoreTeamViewer();
        }
        if (v.equals(btnChat)) {
            this.openChat();
        }
        if (v.equals(btnSite)) {
            this.abrirSite();
        }
        if (v.equals(btnTelefone)) {
            this.openTelefone();
        }
    }

    private void openTelefone() {
        // callPhone adds the "tel:" scheme itself.
        String url = "5550100000";
        this.callPhone(url);
    }

    private void abrirSite() {
        this.openSite("http://www.vendor.example");
    }

    private void openChat() {
        // Chat uses the same page as the site button, so both buttons open the same address.
        this.openSite("http://www.vendor.example");
    }

    private void openPlayStoreTeamViewer() {
        // A package name identifies the listing, and openPlayStore receives only this identifier,
        // not a full link.
        String appPackageName = "com.teamviewer.quicksupport.market";
        this.openPlayStore(appPackageName);
    }
}
