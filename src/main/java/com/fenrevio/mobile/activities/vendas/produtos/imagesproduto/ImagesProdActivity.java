/*
 * Image viewer that loads a product's pictures from the server and pages through them with
 * previous and next buttons. initOthersProperties starts a LoaderDataProdutoService for the
 * product in the repository. On success it stores the result under "data.produto" in the
 * activity's object repository and shows the first image. The shared currentIndex decides which
 * image is shown and which buttons are enabled.
 */
package com.fenrevio.mobile.activities.vendas.produtos.imagesproduto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.components.TouchImageView;
import com.fenrevio.mobile.components.TouchTextView;
import com.fenrevio.mobile.model.Produto;
import com.fenrevio.mobile.service.receive.model.DataProduto;
import com.fenrevio.mobile.service.receive.model.DataProdutoImagem;
import com.fenrevio.mobile.service.receive.sincdataproduto.LoaderDataProdutoService;

import java.util.List;

public class ImagesProdActivity extends BaseActivity {

	private TouchTextView lblProduto;
	private TouchTextView lblStatus;
	private TouchImageView imgProduto;
	private TouchButton btnProximo;
	private TouchButton btnAnterior;
	
	/**
	 * Position in the DataProduto image list; showImage keeps it within 0 to size-1.
	 */
	private int currentIndex = 0;
	
	public ImagesProdActivity() {
		super(R.layout.activity_images_prod, R.menu.menu_activity_inf_images_prod);
	}

	@Override
	public void initViews() {
		lblProduto = (TouchTextView) findViewById(R.id.lblProduto);
		lblStatus = (TouchTextView) findViewById(R.id.lblStatus);
		
		imgProduto = (TouchImageView) findViewById(R.id.imgProduto);
		btnProximo = (TouchButton) findViewById(R.id.btnProximo);
		btnAnterior = (TouchButton) findViewById(R.id.btnAnterior);
	}

	@Override
	public void initEvents() {
		// The activity is the listener for both buttons, and onClick tells them apart by view id.
		btnProximo.setOnClickListener(this);
		btnAnterior.setOnClickListener(this);		
	}

	@Override
	public void initMenu() {
	}

	@Override
	public void initOthersProperties() {
		lblStatus.setText(getResources().getText(R.string.status_conectando_servidor));
		connectToServerAndGetInfo();
	}
	
	private void connectToServerAndGetInfo(){
		// No progress dialog is shown here; only the status label signals the loading state.
		new LoaderDataProdutoService(this, getProduto().getIdentificador(), getLoggedEmpresa().getIdentificador(), getLoggedUsuario().getIdCentroEstoque(),"2") {
			
		    @Override
			protected void onPostExecute(Boolean found) {
				showDadosProdutos(found);
			}

			private void showDadosProdutos(Boolean found) {
				super.onPostExecute(found);
				if(ImagesProdActivity.this != null){
					if(!found){
						lblStatus.setText(getResources().getText(R.string.status_erro_conexao_servidor));
					}else{
						// The loader's found field holds the DataProduto; it is stored in the
						// repository rather than in a field, and getDataProduto reads it back.
						setDataProduto(this.found);
						showData();
						lblStatus.setText(getResources().getText(R.string.status_informacoes_carregadas));
					}
				}				
			}
			
		}.execute(0);		
	}
	
	@Override
	public void onClick(View v) {
        // Any click that is not on btnAnterior counts as next.
        if (v.getId() == R.id.btnAnterior) {
            showImage(currentIndex - 1);
        } else {
            showImage(currentIndex + 1);
        }
    }
	
	private void showImageInView(DataProdutoImagem dataProdutoImagem){
		 if(dataProdutoImagem.getImagem() != null){
			 // The bytes are decoded in full on the UI thread; a null image clears the view
			 // instead of keeping the previous picture.
			 Bitmap bitmapPhoto = BitmapFactory.decodeByteArray(dataProdutoImagem.getImagem(), 0, dataProdutoImagem.getImagem().length);
			 imgProduto.setImageBitmap(bitmapPhoto);
		 }else{
			 clearImage();
		 }
	}
	
	private void clearImage(){
		imgProduto.setImageBitmap(null);
	}
    
    public void showData(){
    	// The product name is shown only when data was loaded, so a failed load leaves the label
    	// empty.
    	if(getDataProduto()!= null){
			lblProduto.setText(getProduto().getNome());			
		}else{
			lblProduto.setText("");
		}
    	
    	// showImage(0) still runs when there is no data, so that clearImage empties the view.
    	showImage(0);   
    	if(getDataProduto() == null){
    		makeLongToast(R.string.produto_sem_inf_adicional);	
    	}
    	
    }
    
    private void showImage(int newImageIndex) {
        // With no data or an empty image list, the view is cleared and currentIndex stays
        // unchanged.
        if ((getDataProduto() == null) || getDataProduto().getDataProdutoImagem() == null || getDataProduto().getDataProdutoImagem().size()<=0) {
        	clearImage();
            return;
        }
        currentIndex = newImageIndex;
        // Going past either end resets to 0, so next on the last image wraps to the first, and
        // previous on the first stays there. Example: with 3 images, next from index 2 gives 3,
        // which becomes 0.
        if (currentIndex >= getDataProduto().getDataProdutoImagem().size()) {
            currentIndex = 0;
        } else if (currentIndex < 0) {
            currentIndex = 0;
        }
        showImageInView(getDataProduto().getDataProdutoImagem().get(currentIndex));
        enableDisableButtons(getDataProduto().getDataProdutoImagem(), currentIndex);
    }
    
    /**
     * Reads the currentIndex field, not the currentIndex2 parameter. With a single image, index 0
     * matches the first branch, so next stays enabled and clicking it wraps back to 0.
     */
    private void enableDisableButtons(List<DataProdutoImagem> listDataProdutoImagem, int currentIndex2) {
        if (currentIndex == 0) {
        	btnAnterior.setEnabled(false);
        	btnProximo.setEnabled(true);
        } else if (currentIndex == listDataProdutoImagem.size() - 1){
        	btnProximo.setEnabled(false);
        	btnAnterior.setEnabled(true);
        }else{
        	btnAnterior.setEnabled(true);
        	btnProximo.setEnabled(true);
        }
    }
	
	private Produto getProduto() {
		return (Produto)getObjectFromRepo("produto");		
	}

	private DataProduto getDataProduto() {
		// Both this key and "produto" live in the activity's object repository, which holds the
		// screen's data.
		return (DataProduto)getObjectFromRepo("data.produto");		
	}
	
	private void setDataProduto(DataProduto dataProduto) {
		addObjectToRepo("data.produto", dataProduto);
	}
	
}
