package com.fenrevio.mobile.activities.vendas.pedidonovo.auxiliar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.model.GradeItemPedido;
import com.fenrevio.mobile.util.NumberUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Lists the grade entries of an order item with at most one highlighted position. Every element
 * must be a GradeItemPedido because getView casts to it.
 */
public class GradeArrayListAdapter<T> extends ArrayAdapter<T> {

	// Aqui vamos construir nosso layout
	private LayoutInflater mInflater;
	/**
	 * -1 means no row is selected.
	 */
	private Integer positionSelected = -1;
	private float textSize = 1.0f;
	
	public <T> GradeArrayListAdapter(Context context, List lista) {
		// Chamamos o layout base customizado, passando o contexto, objeto, e uma lista
		// Obs*: Poderiamos mandar apenas o contexto e passar uma lista existente na
		// nossa classe mas iremos simplificar utilizando o construtor da classe base
		super(context, 0, lista);
		
		// Construimos o objeto para inflar o nosso layout
		mInflater = LayoutInflater.from(context);
	}
	
	// Este é nosso suporte que será utilizado para inflar os dados no layout
	private class ItemSuporte {
		TextView txtDescricao;
		TextView txtQuantidade;
	}
	
	
	// Infla uma nova linha a cada chamada e preenche com os dados da grade
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemSuporte holder = new ItemSuporte();
		
		// convertView is discarded and a new row inflated on every call, so a grey background
		// never carries over to an unselected row.
		convertView = mInflater.inflate(R.layout.list_view_grades, null);
		
			holder.txtDescricao = (TextView) convertView.findViewById(R.id.txtDescricao);
			
			holder.txtDescricao = (TextView) convertView.findViewById(R.id.txtDescricao);
			holder.txtQuantidade = (TextView) convertView.findViewById(R.id.txtQuantidade);
			
			if(holder.txtQuantidade != null){

			}

			if (position == positionSelected) {
				holder.txtDescricao.setBackgroundColor(Color.GRAY);
			}
			
			GradeItemPedido itemGrade = (GradeItemPedido)getItem(position);
			
			holder.txtDescricao.setText(itemGrade.getGradeProduto().getDescricao());
			// Quantity is shown with 2 decimal places.
			holder.txtQuantidade.setText(NumberUtil.convertFromNumberToDBString(itemGrade.getQuantidade(), 2));
		
		
		
		
		 return( convertView );
	}
	
	
	public void setTextSize(float textSize){
		this.textSize = textSize;
	}
	
	public float getTextSize(){
		return this.textSize;
	}
	
	public void setNewSelection(int position) {
		positionSelected = position;
		notifyDataSetChanged();
	}

	public boolean isPositionChecked(int position) {
		return position == positionSelected;
	}

	public Integer getCurrentCheckedPosition() {
		return positionSelected;
	}

	public void removeSelection(int position) {
		positionSelected = -1;
	}

	public void clearSelection() {
		positionSelected = -1;
		notifyDataSetChanged();
	}
	
	/**
	 * Copy of the current elements in adapter order; later changes to the adapter do not affect
	 * it.
	 */
	public List<T> getListElements(){
		int qtdeItens = getCount(); 
		LinkedList<T> result = new LinkedList<T>();
		for (int i = 0 ; i < qtdeItens; i ++){
			T obj =  (T) getItem(i);
			result.add(obj);
		}
		return result;
	}
}
