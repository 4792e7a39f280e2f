/*
 * Dialog that lets the user type a quantity for each grade of an order item. buildGrades lays out
 * one label and one decimal input per GradeItemPedido. Each input reports its text changes back to
 * this class, which copies the parsed value into the grade held in that input's tag. Quantities
 * are therefore updated while the user types, not on confirm. The confirm button only closes the
 * dialog and then calls the supplied doItLaterAfterOk callback.
 */
package com.fenrevio.mobile.activities.vendas.pedido.itempedido.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.DialogsHelper;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchEditDouble;
import com.fenrevio.mobile.components.listeners.TextChangeListener;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.model.OpcoesMobile;

import java.util.Collection;

public class DialogDadosGradesItem implements TextChangeListener {

	private Collection<GradeItemPedido> grades;
	private final Context context;
	private final Dialog dialog;
	private DialogsHelper.DoItLate doItLate;

	public DialogDadosGradesItem(Context ctx, Collection<GradeItemPedido> grades, DialogsHelper.DoItLate doItLate) {
		this.grades = grades;
		this.context = ctx;
		this.doItLate = doItLate;
		this.dialog = new Dialog(context);
		dialog.setContentView(R.layout.fragment_grades_item);
		dialog.setTitle("Grades");
		buildGrades((ViewGroup) dialog.findViewById(R.id.pnlGrades));
		TouchButton dialogButton = (TouchButton) dialog.findViewById(R.id.btnConfirmar);
		dialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				doItLate.doItLaterAfterOk();
			}
		});
	}

	private void buildGrades(ViewGroup pnlGrades) {
		// Clearing first means an empty collection leaves the panel blank.
		pnlGrades.removeAllViewsInLayout();
		int contador = 1;
		// Each grade takes two ids, label then field: 1 and 2 for the first grade, 3 and 4 for the
		// second.
		for (GradeItemPedido gradeItemPedido : grades) {
			RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			TextView t = new TextView(context);
			t.setTag(gradeItemPedido);
			t.setText(gradeItemPedido.getGradeProduto().getDescricao());
			t.setLayoutParams(p);
			// The first label has no rule and sits at the top. Each later label goes below the
			// previous grade's input, whose id is one less, so grade two's label (id 3) sits under
			// input 2.
			if (contador > 1) {
				p.addRule(RelativeLayout.BELOW, contador - 1);
			}
			t.setId(contador);
			contador ++;
			pnlGrades.addView(t, p);

			RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			p1.addRule(RelativeLayout.BELOW, contador - 1);

			TouchEditDouble te = new TouchEditDouble(context);
			// Decimal places come from the shared mobile options, which getOpcoesMobile fetches
			// again on every call.
			te.setCasasDecimais(getOpcoesMobile().getNumeroCasasDecQtde().shortValue());
			te.setDouble(gradeItemPedido.getQuantidade());
			te.setTag(gradeItemPedido);
			te.setEms(6);
			te.setLayoutParams(p1);
			te.setId(contador);
			te.addOnTextListener(this);
			pnlGrades.addView(te, p1);
			contador ++;
		}
	}

	public void show() {
		dialog.show();
	}

	public OpcoesMobile getOpcoesMobile() {
		return StaticObjects.getInstance(context).getOpcoesMobile();
	}

	@Override
	public void beforeTextChanged(View view, CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(View view, CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(View view, Editable s) {
		// The cast holds in the shown code because only the TouchEditDouble inputs built in
		// buildGrades register this listener. The tag is the grade that input edits, so typing
		// changes that grade's quantity at once.
		TouchEditDouble v = (TouchEditDouble) view;
		GradeItemPedido g = (GradeItemPedido) v.getTag();
		g.setQuantidade(v.getDouble());
	}

}
