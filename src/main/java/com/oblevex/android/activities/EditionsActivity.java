/*
 * Shows one edition of a publication at a time, with its title, its date and a zoomable cover
 * image, and next and previous buttons step through the list of editions. On connection it takes
 * the publication left in the shared data model, clears it, requests that publication's editions,
 * sorts them newest first and displays the first. Cover images go through an LruCache keyed by
 * edition id; on a miss, a medium image is fetched asynchronously and cached when it arrives.
 * Tapping the image stores the shown edition in the shared edition model and opens PagesActivity.
 */
package com.oblevex.android.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.View;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.Editions;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Language;
import com.oblevex.presenter.domain.Publication;
import com.oblevex.presenter.rpc.GotEditions;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.ui.components.touchimage.TouchImageView;

import java.text.DateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

public class EditionsActivity extends OrientationActivity {

	private ImageCache imageCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState, R.layout.page_layout);

		// LruCache counts each entry as size 1 unless sizeOf is overridden, so this holds up to 30
		// bitmaps whatever their pixel size.
		imageCache = new ImageCache(30);
	}

	@Override
	protected void onConnection() {
		if(getShareDataModel().getPublicationModel().hasItem())
			loadEditions(getShareDataModel()
					.getPublicationModel().getItem());

		// The publication is cleared whether or not it was present, so it is used by only this one
		// load.
		getShareDataModel().getPublicationModel().setItem(null);
	}

	@Override
	protected void onNotConnected() {
		
	}

	@Override
	protected void onLandscape() {
		
	}

	@Override
	protected void onPortrait() {
		
	}

	@Override
	protected Class<?> getActivity() {
		return EditionsActivity.class;
	}
	
	public void loadEditions(final Publication aPublication){
		findViewById(R.id.loader).setVisibility(View.VISIBLE);
		
		getAdapter().listEditions(aPublication, new GotEditions() {
			@Override
			public void got(Editions aEditions) {
				sortEditionsByPublicationDate(aEditions);
				// After the sort, index 0 is the newest edition that has a date; a result with no
				// editions goes to isEmpty instead.
				addEdition(aEditions.get(0), aEditions);
			}

			@Override
			public void isEmpty() {
				findViewById(R.id.loader).setVisibility(View.GONE);
				getMessageHandler().sendMessage(R.string.noContent);
			}
		}, getMessageHandler());
	}
	
	/**
	 * Each call rebinds all three listeners, so they capture the edition now on screen and next
	 * and previous are worked out from its index.
	 */
	public void addEdition(final Edition aEdition, final Editions aEditions){

		TextViewUtil.getTextView(this, R.id.page_title).setText(aEdition.getTitle());
		setDate(aEdition.getPublicationDate(), aEdition.getLanguage());

		TouchImageView _image = (TouchImageView) findViewById(R.id.page_image);
		imageCache.loadEditionImage(aEdition, _image);

		_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				loadRelatedPages(aEdition);
			}
		});

		findViewById(R.id.page_next).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Example with 3 editions: at index 2 the test 2 < 2 fails and the tap does
				// nothing; at index 1 it opens index 2. The loader shown here is hidden once the
				// image is set.
				if(aEditions.indexOf(aEdition) < (aEditions.size()-1)){
					findViewById(R.id.loader).setVisibility(View.VISIBLE);
					addEdition(aEditions.get(aEditions.indexOf(aEdition)+1), aEditions);
				}
					
			}
		});

		findViewById(R.id.page_prev).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if((aEditions.indexOf(aEdition) > 0)){
					findViewById(R.id.loader).setVisibility(View.VISIBLE);
					addEdition(aEditions.get(aEditions.indexOf(aEdition)-1), aEditions);
				}	
			}
		});
	}

	public void setDate(Date aDate, 
			Language aLanguage) {
		if(aDate != null){		
			DateFormat _df = R().config().getEditionDateFormat(aLanguage);
			TextViewUtil.getTextView(this, R.id.page_date).setText(_df.format(aDate));
		}
	}
	
	private void sortEditionsByPublicationDate(final Editions aEditions) {
		Collections.sort(aEditions, new Comparator<Edition>() {
			@Override
			public int compare(Edition aEdition1, Edition aEdition2) {
				// editions without a date come last
				if (aEdition1.getPublicationDate() == null || aEdition2.getPublicationDate() == null) {
					// Example: first undated and second dated gives 1 - 0 = 1, so the undated one
					// sorts after; both undated gives 0.
					return (aEdition1.getPublicationDate() == null ? 1 : 0) - (aEdition2.getPublicationDate() == null ? 1 : 0);
				}
				// The arguments are reversed, so later dates sort first.
				return aEdition2.getPublicationDate().compareTo(aEdition1.getPublicationDate());
			}
		});
	}
	
	private void loadRelatedPages(final Edition aEdition) {
		getShareDataModel().getEditionModel().setItem(aEdition);
		loadActivity(PagesActivity.class);
	}

	class ImageCache extends LruCache<Long, Bitmap>{

		public ImageCache(int aMaxSize) {
			super(aMaxSize);
		}

		public void loadEditionImage(final Edition aEdition, final TouchImageView aImageView){
			// The tag is set before the lookup, so any image callback still pending can compare
			// against the edition now on display.
			aImageView.setTag(aEdition);
			if(get(aEdition.getId()) != null){
				findViewById(R.id.loader).setVisibility(View.GONE);
				aImageView.setImage(get(aEdition.getId()),
						get(aEdition.getId()).getWidth(), get(aEdition.getId()).getHeight());
			}
			else
				loadImage(aEdition, aImageView);
		}

		private void loadImage(final Edition aEdition, final TouchImageView aImageView){

			getAdapter().getImageFactory()
			.editionImage(aEdition, ImageType.MEDIUM, 
					new GotImage() {
				@Override
				public void got(Bitmap aBitmap) {
					// an image that comes after the user moved to another edition is not shown
					if(aImageView.getTag() != aEdition){
						return;
					}
					findViewById(R.id.loader).setVisibility(View.GONE);
					// A null bitmap hides the loader but leaves the previous image in place and
					// caches nothing, so the next visit to this edition fetches it again.
					if(aBitmap != null){
						aImageView.setImage(aBitmap, aBitmap.getWidth(), aBitmap.getHeight());
						put(aEdition.getId(), aBitmap);
					}
				}
			}, getMessageHandler());	
		}
	}
}
