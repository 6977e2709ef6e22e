/*
 * Shows an edition's pages one at a time, each as a zoomable image under a "page n/total" title,
 * with previous and next buttons. When a connection is reported, it takes the edition left in the
 * shared data model and clears it there. It then asks the adapter for the edition's pages and
 * shows the first one. Every shown page rebinds the image and button click handlers, so navigation
 * is always relative to the page on screen. Bitmaps are kept in an in-memory LRU cache keyed by
 * page id, and a cache miss fetches a medium image asynchronously.
 */
package com.oblevex.android.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.util.LruCache;
import android.view.View;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Pages;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.presenter.rpc.GotPages;
import com.oblevex.ui.components.touchimage.TouchImageView;

public class PagesActivity extends OrientationActivity {
	private ImageCache imageCache;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState, R.layout.page_layout);
		// ImageCache does not override sizeOf, so each bitmap counts as one and 30 is a number of
		// pages. Adding the 31st distinct page evicts the least recently used one.
		imageCache = new ImageCache(30);
	}

	@Override
	protected void onConnection() {
		if(getShareDataModel().getEditionModel().hasItem()){
			loadPages(getShareDataModel().getEditionModel().getItem());
			// Clearing the edition after starting the load means a later onConnection call finds
			// no edition and does not restart from the first page.
			getShareDataModel().getEditionModel().setItem(null);
		}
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
		return PagesActivity.class;
	}

	public void loadPages(Edition aEdition) {
		// The loader stays visible until a page image is shown or the page list turns out to be
		// empty.
		findViewById(R.id.loader).setVisibility(View.VISIBLE);		
		getAdapter().listPages(aEdition, new GotPages() {
			public void got(final Pages aPages) {
				// The first page is shown here; the empty case arrives through isEmpty instead.
				addPage(aPages.get(0) , aPages);
			}

			public void isEmpty() {
				findViewById(R.id.loader).setVisibility(View.GONE);
				getMessageHandler().sendMessage(R.string.noContent);
			}

		}, getMessageHandler());
	}

	public void addPage(final Page aPage, final Pages aPages) {
		// For example, the third of 12 pages gets the page label followed by "3/12", since the
		// number comes from the page itself and the total from the list size.
		TextViewUtil.getTextView(this, R.id.page_title).setText(getString(R.string.page) + " " + aPage.getPageNumber() + "/" + aPages.size());

		final TouchImageView _image = (TouchImageView) findViewById(R.id.page_image);
        imageCache.loadPageImage(aPage, _image);

		if (R().config().isArticlesEnabled())
			_image.setOnClickListener(new View.OnClickListener() {
				public void onClick(View aView) {
					loadRelatedItems(aPage);
				}
			});

		findViewById(R.id.page_next).setOnClickListener(new View.OnClickListener() {
			public void onClick(View aView) {
				// The position is looked up again on each click. With 12 pages, index 11 is the
				// last, so next does nothing there. The loader is shown first, and a cache hit in
				// addPage hides it again at once.
				if (aPages.indexOf(aPage) < aPages.size() - 1){
					findViewById(R.id.loader).setVisibility(View.VISIBLE);
					addPage(aPages.get(aPages.indexOf(aPage) + 1), aPages);
				}
			}
		});

		findViewById(R.id.page_prev).setOnClickListener(new View.OnClickListener() {
			public void onClick(View aView) {
				// Index 0 is the first page, so previous does nothing there.
				if (aPages.indexOf(aPage) > 0){
					findViewById(R.id.loader).setVisibility(View.VISIBLE);
					addPage(aPages.get(aPages.indexOf(aPage) - 1), aPages);
				}
			}
		});
	}
	
	private void loadRelatedItems(Page aPage) {
		// PageItemsActivity gets the page through the shared model, so the page is set before the
		// activity is started.
		getShareDataModel().getPageModel().setItem(aPage);
		loadActivity(PageItemsActivity.class);
	}

    /**
     * Kept as an inner class so it can reach the activity's views, adapter and message handler.
     */
    class ImageCache extends LruCache<Long, Bitmap> {
                
        public ImageCache(int aMaxSize) {
            super(aMaxSize);
        }
        
        public void loadPageImage(Page aPage, TouchImageView aImageView){
            // The tag records which page this view should show now. The loadImage callback checks
            // it so that a late image for another page is dropped.
            aImageView.setTag(aPage);
            // On a cache hit the bitmap is shown at once, with its own width and height, and no
            // request is made.
            if (get(aPage.getId()) != null){
                findViewById(R.id.loader).setVisibility(View.GONE);					
                aImageView.setImage(get(aPage.getId()),
                        get(aPage.getId()).getWidth(),
                        get(aPage.getId()).getHeight());
            }
            else
                loadImage(aPage, aImageView);
            
        }
        
        /**
         * Fetches the page's image at medium size through the adapter's image factory. Only a
         * non-null result is shown and cached.
         */
        private void loadImage(final Page aPage, final TouchImageView aImageView){
            getAdapter().getImageFactory().pageImage(aPage, ImageType.MEDIUM, new GotImage() {
                public void got(Bitmap aBitmap) {
                	// an image that comes after the user moved to another page is not shown
                	if (aImageView.getTag() != aPage) {
                		return;
                	}
                	// The loader is hidden even for a null bitmap. In that case the view keeps its
                	// old content and nothing is cached, so the next visit to the page fetches the
                	// image again.
                	findViewById(R.id.loader).setVisibility(View.GONE);
                	if(aBitmap != null){
	                	aImageView.setImage(aBitmap, aBitmap.getWidth(), aBitmap.getHeight());
	                    put(aPage.getId(), aBitmap);
                	}
                }		

            }, getMessageHandler());
        }
    }
}
