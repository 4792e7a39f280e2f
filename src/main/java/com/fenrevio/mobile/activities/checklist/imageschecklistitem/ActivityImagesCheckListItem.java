package com.fenrevio.mobile.activities.checklist.imageschecklistitem;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.fenrevio.mobile.R;
import com.fenrevio.mobile.activities.checklist.actions.BaseMenuDeleteFoto;
import com.fenrevio.mobile.activities.framework.baseactivity.BaseActivity;
import com.fenrevio.mobile.components.TouchButton;
import com.fenrevio.mobile.model.CheckListItem;
import com.fenrevio.mobile.model.CheckListItemFoto;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.DecoderException;
import org.apache.commons.codec.binary.Hex;

/**
 * Shows the photos of the CheckListItem stored under "item" in the repo objects, one at a time,
 * with previous/next buttons and a tap-to-zoom view.
 */
public class ActivityImagesCheckListItem
extends
BaseActivity {

	private TouchButton btnAnterior, btnProximo;
	private ImageButton imgProduto;
	private int currentIndex = 0;

	public ActivityImagesCheckListItem() {
		super( R.layout.activity_images_check_list_item, R.menu.menu_activity_images_check_list_item );
	}

	@Override
	public void initViews() {
		imgProduto = ( ImageButton ) findViewById ( R.id.imageButton );
		btnProximo = ( TouchButton ) findViewById ( R.id.btnProximo );
		btnAnterior = ( TouchButton ) findViewById ( R.id.btnAnterior );
		container = findViewById ( R.id.container );
	}

	@Override
	public void initEvents() {
		btnProximo.setOnClickListener ( this );
		btnAnterior.setOnClickListener ( this );
	}

	@Override
	public void initMenu() {
		addMenuAction ( R.id.action_excluir, new BaseMenuDeleteFoto() );
	}

	@Override
	public void initOthersProperties() {
		// showImage does not use the animation duration, so this order works. Both are set before
		// the click listener exists, so a zoom always has a duration.
		showImage ( 0 );
		mShortAnimationDuration = getResources().getInteger ( android.R.integer.config_shortAnimTime );
		imgProduto.setOnClickListener ( new View.OnClickListener() {

			@Override
			public void onClick( View arg0 ) {
				zoomImageFromThumb ( imgProduto );
			}
		} );
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onClick( View v ) {
		// Any clicked view other than btnAnterior advances, including btnProximo.
		if ( v.getId() == R.id.btnAnterior ) {
			showImage ( currentIndex - 1 );
		} else {
			showImage ( currentIndex + 1 );
		}
	}

	/**
	 * Photos are stored as hex text. Every two characters become one byte, so 2n characters give n
	 * bytes, and an odd length throws DecoderException. Returns null when the index is past the
	 * list or the photo is null.
	 */
	private Bitmap getBitmap()
	throws DecoderException {
		// The list is queried again on every call, so it reflects the current database contents.
		List<CheckListItemFoto> fotos = getItensFotos();
		CheckListItemFoto vo = currentIndex < fotos.size() ? fotos.get ( currentIndex ) : null;
		Bitmap bitmap = null;
		if ( vo != null ) {
			if ( vo.getFoto() != null ) {
				char data[] = vo.getFoto().toCharArray();
				byte[] ret = Hex.decodeHex ( data );
				bitmap = BitmapFactory.decodeByteArray ( ret, 0, ret.length );
			}
		}
		return bitmap;
	}

	private void showImageInView() {
		try {
			Bitmap b = getBitmap();
			imgProduto.setImageBitmap ( b );
		} catch ( DecoderException e ) {
			logError ( e );
			showMsgDialog ( R.string.erro_exibir_imagem );
		}
	}

	private void clearImage() {
		imgProduto.setImageBitmap ( null );
	}

	/**
	 * Out-of-range indexes are clamped rather than rejected. With 3 photos, index 3 wraps to 0 and
	 * index -1 also becomes 0. With no photos, the image is cleared and currentIndex and the
	 * button states are left as they were.
	 */
	private void showImage( int index ) {
		if ( ( getItem() == null ) || ( getItensFotos() == null ) || ( getItensFotos().size() <= 0 ) ) {
			clearImage();
		} else {
			currentIndex = index;
			if ( currentIndex >= getItensFotos().size() ) {
				currentIndex = 0;
			} else if ( currentIndex < 0 ) {
				currentIndex = 0;
			}
			showImageInView();
			enableDisableButtons ( getItensFotos(), currentIndex );
		}
	}

	/**
	 * Reads currentIndex. With a single photo, the first branch matches, so Next stays enabled,
	 * and pressing it wraps back to 0.
	 */
	private void enableDisableButtons( List<CheckListItemFoto> itens, int index ) {
		if ( currentIndex == 0 ) {
			btnAnterior.setEnabled ( false );
			btnProximo.setEnabled ( true );
		} else if ( currentIndex == ( itens.size() - 1 ) ) {
			btnProximo.setEnabled ( false );
			btnAnterior.setEnabled ( true );
		} else {
			btnAnterior.setEnabled ( true );
			btnProximo.setEnabled ( true );
		}
	}

	private CheckListItem getItem() {
		return ( CheckListItem ) getRepoObjects().get ( "item" );
	}

	/**
	 * Never returns null here. When there is no item or the query fails, the result is an empty
	 * list, after showing the error dialog in the failure case.
	 */
	private List<CheckListItemFoto> getItensFotos() {
		List<CheckListItemFoto> list;
		if ( ( getItem() == null ) ) {
			list = new ArrayList<CheckListItemFoto>();
		} else {
			try {
				list = getDaoFactory().getCheckListItemFotoDAO().getItensFoto ( getItem() );
			} catch ( SQLException e ) {
				logError ( e );
				showMsgDialog ( R.string.erro_conectar_banco_generico_0031 );
				list = new ArrayList<CheckListItemFoto>();
			}
		}
		return list;
	}

	private int mShortAnimationDuration;
	private Animator mCurrentAnimator;
	private View container;

	private void zoomImageFromThumb( final View thumbView ) {
		// If there's an animation in progress, cancel it
		// immediately and proceed with this one.
		if ( mCurrentAnimator != null ) {
			mCurrentAnimator.cancel();
		}

		// A decode failure is only printed, and b stays null, so nothing zooms.
		Bitmap b = null;
		try {
			b = getBitmap();
		} catch ( DecoderException e ) {
			e.printStackTrace();
		}
		if ( b != null ) {
			// Load the high-resolution "zoomed-in" image.
			final ImageView expandedImageView = ( ImageView ) findViewById ( R.id.imagem );

			final ImageView expandedImage = expandedImageView;
			expandedImage.setImageBitmap ( b );

			// Calculate the starting and ending bounds for the zoomed-in image.
			// This step involves lots of math. Yay, math.
			final Rect startBounds = new Rect();
			final Rect finalBounds = new Rect();
			final Point globalOffset = new Point();

			// The start bounds are the global visible rectangle of the thumbnail,
			// and the final bounds are the global visible rectangle of the container
			// view. Also set the container view's offset as the origin for the
			// bounds, since that's the origin for the positioning animation
			// properties (X, Y).
			thumbView.getGlobalVisibleRect ( startBounds );
			container.getGlobalVisibleRect ( finalBounds, globalOffset );
			startBounds.offset ( -globalOffset.x, -globalOffset.y );
			finalBounds.offset ( -globalOffset.x, -globalOffset.y );

			// Adjust the start bounds to be the same aspect ratio as the final
			// bounds using the "center crop" technique. This prevents undesirable
			// stretching during the animation. Also calculate the start scaling
			// factor (the end scaling factor is always 1.0).
			float startScale;
			// Example: a 100x100 thumbnail and a 400x800 container. The final ratio 0.5 is not
			// greater than 1, so the vertical branch runs. startScale = 100/400 = 0.25,
			// startHeight = 200, deltaHeight = 50, and the start rect becomes 100x200, matching
			// the 1:2 ratio.
			if ( ( ( float ) finalBounds.width ()
					/ finalBounds.height ()
			) > ( ( float ) startBounds.width () / startBounds.height () ) ) {
				// Extend start bounds horizontally
				startScale = ( float ) startBounds.height ()
				/ finalBounds.height ();
				float startWidth = startScale * finalBounds.width ();
				float deltaWidth = ( startWidth - startBounds.width () ) / 2;
				// Rect fields are ints, so the compound assignment truncates the float delta.
				startBounds.left -= deltaWidth;
				startBounds.right += deltaWidth;
			} else {
				// Extend start bounds vertically
				startScale = ( float ) startBounds.width ()
				/ finalBounds.width ();
				float startHeight = startScale * finalBounds.height ();
				float deltaHeight = ( startHeight - startBounds.height () ) / 2;
				startBounds.top -= deltaHeight;
				startBounds.bottom += deltaHeight;
			}

			// Hide the thumbnail and show the zoomed-in view. When the animation
			// begins, it will position the zoomed-in view in the place of the
			// thumbnail.
			thumbView.setAlpha ( 0f );
			expandedImageView.setVisibility ( View.VISIBLE );

			// Set the pivot point for SCALE_X and SCALE_Y transformations
			// to the top-left corner of the zoomed-in view (the default
			// is the center of the view).
			expandedImageView.setPivotX ( 0f );
			expandedImageView.setPivotY ( 0f );

			// Construct and run the parallel animation of the four translation and
			// scale properties (X, Y, SCALE_X, and SCALE_Y).
			AnimatorSet set = new AnimatorSet();
			set.play ( ObjectAnimator.ofFloat ( expandedImageView, View.X, startBounds.left, finalBounds.left ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.Y, startBounds.top, finalBounds.top ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.SCALE_X, startScale, 1f ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.SCALE_Y, startScale, 1f ) );
			set.setDuration ( mShortAnimationDuration );
			set.setInterpolator ( new DecelerateInterpolator() );
			set.addListener ( new AnimatorListenerAdapter() {

				@Override
				public void onAnimationEnd( Animator animation ) {
					// Cleared on both end and cancel so a later click does not cancel an animator
					// that has already stopped.
					mCurrentAnimator = null;
				}

				@Override
				public void onAnimationCancel( Animator animation ) {
					mCurrentAnimator = null;
				}
			} );
			set.start();
			// Stored after start() so a new zoom or the zoom-out can cancel it.
			mCurrentAnimator = set;

			// Upon clicking the zoomed-in image, it should zoom back down
			// to the original bounds and show the thumbnail instead of
			// the expanded image.
			final float startScaleFinal = startScale;
			expandedImageView.setOnClickListener ( new View.OnClickListener() {

				@Override
				public void onClick( View view ) {
					if ( mCurrentAnimator != null ) {
						mCurrentAnimator.cancel();
					}

					// Animate the four positioning/sizing properties in parallel,
					// back to their original values.
					AnimatorSet set = new AnimatorSet();
					set.play ( ObjectAnimator.ofFloat ( expandedImageView, View.X, startBounds.left ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.Y, startBounds.top ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.SCALE_X, startScaleFinal ) ).with ( ObjectAnimator.ofFloat ( expandedImageView, View.SCALE_Y, startScaleFinal ) );
					set.setDuration ( mShortAnimationDuration );
					set.setInterpolator ( new DecelerateInterpolator() );
					set.addListener ( new AnimatorListenerAdapter() {

						@Override
						public void onAnimationEnd( Animator animation ) {
							// The thumbnail is restored on cancel as well as on end. Otherwise an
							// interrupted zoom-out would leave it invisible.
							thumbView.setAlpha ( 1f );
							expandedImageView.setVisibility ( View.GONE );
							mCurrentAnimator = null;
						}

						@Override
						public void onAnimationCancel( Animator animation ) {
							thumbView.setAlpha ( 1f );
							expandedImageView.setVisibility ( View.GONE );
							mCurrentAnimator = null;
						}
					} );
					set.start();
					mCurrentAnimator = set;
				}
			} );
		}
	}

	/**
	 * Removes the current photo from the database, then shows the previous one. From index 0 this
	 * clamps to 0, and if no photos remain the image is cleared.
	 */
	public void deleteCurrentFoto() {
		List<CheckListItemFoto> fotos = getItensFotos();
		CheckListItemFoto vo = currentIndex < fotos.size() ? fotos.get ( currentIndex ) : null;
		if ( vo != null ) {
			try {
				getDaoFactory().getCheckListItemFotoDAO().delete ( vo );
				fotos.remove ( currentIndex );
				// The item no longer counts as having a photo once its last one is gone.
				if ( fotos.isEmpty() ) {
					getItem().setInformadoFoto ( ( short ) 0 );
				}
				showImage ( currentIndex - 1 );
			} catch ( SQLException e ) {
				logError ( e );
				showMsgDialog ( R.string.erro_conectar_banco_generico_0031 );
			}
		}
	}
}
