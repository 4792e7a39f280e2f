/*
 * Shows a product's name and pages through its images one at a time, with the data loaded from the
 * server when the view is created. onCreateView takes the product from the launching intent and
 * lets a saved state override it. It then starts a LoaderDataProdutoService whose completion
 * callback stores the loaded data, calls showData and updates the status label. showData and the
 * previous/next clicks all go through showImage, which keeps the index in range, decodes the image
 * bytes and sets the buttons. Only the product survives recreation, so the data is fetched again
 * and the index restarts at 0.
 */
package com.fenrevio.mobile.activities.vendas.produtos;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.StaticObjects;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchImageView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.model.DataProduto;
import com.fenrevio.mobile.service.receive.model.DataProdutoImagem;
import com.fenrevio.mobile.service.receive.sincdataproduto.LoaderDataProdutoService;
import com.fenrevio.mobile.util.LoggerUtil;

import java.util.List;

public class FragmentImagesProduto extends Fragment implements View.OnClickListener{

	public static final String DATA_PRODUTO = "data.produto";

	/**
	 * Same string as InfAdicionalProdActivity.PRODUTO, so it reads the product both activities put
	 * in the intent; it also keys the saved state.
	 */
	private static final String PRODUTO = "produto";

	//Componentes da tela
	private TouchTextView lblProduto;
	private TouchTextView lblStatus;
	private TouchImageView imgProduto;
	private TouchButton btnProximo;
	private TouchButton btnAnterior;
	
	//Objetos para persistir
	private Produto produto;
	private DataProduto dataProduto;
	/**
	 * Index into the loaded image list, valid only while that list is non-empty; each showData
	 * call sets it back to 0.
	 */
	private int currentIndex=0;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// dataProduto and currentIndex are not saved, so a recreated fragment downloads again and
		// starts at the first image.
		outState.putSerializable(PRODUTO, produto);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.fragment_images_produto, container, false);
		
		lblProduto = (TouchTextView) view.findViewById(R.id.lblProduto);
		lblStatus = (TouchTextView) view.findViewById(R.id.lblStatus);
		imgProduto = (TouchImageView) view.findViewById(R.id.imgProduto);
		btnProximo = (TouchButton) view.findViewById(R.id.btnProximo);
		btnAnterior = (TouchButton) view.findViewById(R.id.btnAnterior);
		
		btnProximo.setOnClickListener(this);
		btnAnterior.setOnClickListener(this);

		// The intent value is read first so that a saved state, applied next in repopulateFields,
		// replaces it.
		if(getActivity().getIntent().getExtras() != null){
			produto = (Produto) getActivity().getIntent().getSerializableExtra(PRODUTO);
		}

		lblStatus.setText(getResources().getText(R.string.status_conectando_servidor));

		// Must run before connectToServerAndGetInfo, which passes produto's identifier to the
		// loader.
		repopulateFields(savedInstanceState);
		connectToServerAndGetInfo();

		return view;
	}

	/**
	 * Recarrega os campos.
	 * @param savedInstanceState
	 */
	private void repopulateFields(Bundle savedInstanceState) {
		if(savedInstanceState != null){
			produto = (Produto) savedInstanceState.getSerializable(PRODUTO);
		}
	}
	
	/**
	 * Replaces both the product and its data, restarts at the first image, and shows a toast when
	 * no data came back.
	 */
	public void showData(Produto prod, DataProduto data){
		dataProduto = data;
		produto = prod;
		if(produto != null){
			lblProduto.setText(produto.getNome());
		} else {
			lblProduto.setText("");
		}
		showImage(0);
		if (dataProduto == null ){
			Toast.makeText(getActivity(), R.string.produto_sem_inf_adicional, Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Out-of-range indexes fall back to the first image: with 3 images, asking for 3 or -1 shows
	 * index 0. With no data or an empty list the view is only cleared and the buttons keep their
	 * state.
	 */
	private void showImage(int i){
		if(dataProduto != null && dataProduto.getDataProdutoImagem() != null && dataProduto.getDataProdutoImagem().size() > 0){
			currentIndex = i;
			if(currentIndex >= dataProduto.getDataProdutoImagem().size()){
				currentIndex = 0;
			} else if(currentIndex < 0){
				currentIndex = 0;
			}
			
			showImageInView(dataProduto.getDataProdutoImagem().get(currentIndex));
			
			enableDisableButtons(dataProduto.getDataProdutoImagem(), currentIndex);
		} else {
			clearImage();
		}
	}
	
	private void enableDisableButtons(List<DataProdutoImagem> dataProdutoImagem, int currentIndex) {
		// Index 0 is tested first, so with one image previous is disabled but next stays enabled;
		// pressing next asks for index 1, which showImage turns back into 0.
		if (currentIndex == 0){
			btnAnterior.setEnabled(false);
			btnProximo.setEnabled(true);
		} else if (currentIndex == dataProdutoImagem.size()-1){
			btnProximo.setEnabled(false);
			btnAnterior.setEnabled(true);
		} else {
			btnAnterior.setEnabled(true);
			btnProximo.setEnabled(true);
		}
	}

	private void showImageInView(DataProdutoImagem dataProdutoImagem) {
		if(dataProdutoImagem.getImagem() != null){
			// BitmapFactory returns null for bytes it cannot decode, which leaves the view empty.
			Bitmap bitmap = BitmapFactory.decodeByteArray(dataProdutoImagem.getImagem(), 0, dataProdutoImagem.getImagem().length);
			imgProduto.setImageBitmap(bitmap);
		} else {
			clearImage();
		}
	}

	private void clearImage() {
		imgProduto.setImageBitmap(null);
	}

	@Override
	public void onClick(View v) {
		// Only the two navigation buttons register this listener, so any click other than previous
		// counts as next.
		if(v.getId() == R.id.btnAnterior){
			showImage(currentIndex-1);
		} else {
			showImage(currentIndex+1);
		}

	}

	/**
	 * Conecta com o servidor.
	 */
	private void connectToServerAndGetInfo() {
		try {
			// If produto is null, getIdentificador throws a NullPointerException, which the catch
			// below logs and reports in a toast.
			LoaderDataProdutoService sincron = new LoaderDataProdutoService(getActivity(), produto.getIdentificador(),
					StaticObjects.getInstance(getActivity()).getEmpresa().getIdentificador(), 
					StaticObjects.getInstance(getActivity()).getUsuario().getIdCentroEstoque(),
					"2"){

				protected void onPostExecute(Boolean result) {
					showDadosProdutos(result);
				}

				private void showDadosProdutos(Boolean result) {
					super.onPostExecute(result);
					// The views and getResources are only used while the fragment is still
					// attached to an activity.
					if(getActivity()!=null){
						if(result==false)
							lblStatus.setText(getResources().getText(R.string.status_erro_conexao_servidor));
						else{
							// found is the loader's own result; it is stored in dataProduto before
							// showData reads it.
							setDadosProduto(found);
							showData(produto, dataProduto);
							lblStatus.setText(getResources().getText(R.string.status_informacoes_carregadas));
						}
					}
				}
			};
			sincron.execute(0);
		} catch (RuntimeException e) {
			LoggerUtil.logError(getClass().getSimpleName(), getResources().getString(R.string.erro_conectar_banco_generico_0031), e);
			Toast.makeText(getActivity(), getResources().getString(R.string.erro_conectar_banco_generico_0031), Toast.LENGTH_SHORT).show();
		}
	}
	
	public void setDadosProduto(DataProduto dadosProduto){
		dataProduto = dadosProduto;
	}
	
}
