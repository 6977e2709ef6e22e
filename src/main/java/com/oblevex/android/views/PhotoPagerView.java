/*
 * Wraps a ViewPager, inflated from a layout, with previous and next image buttons and a
 * "current/total" label. setAdapter wires them together. The buttons move currentIndex and push it
 * to the pager. The pager's page-change listener writes the selected position back into
 * currentIndex and refreshes the label, so swipes and taps stay in step. Each constructor runs
 * init first, because the listeners rely on the views init looks up.
 */
package com.oblevex.android.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.ui.components.KvTextView;

/**
 * The photo pager view.
 */
public class PhotoPagerView extends RelativeLayout {
	
	private KvTextView pageNumber;
	private ImageView nextPhoto;
	private ImageView prevPhoto;
	
	/**
	 * Shared by both button listeners and the page-change listener. It is not reset when another
	 * adapter is set.
	 */
	private int currentIndex = 0;
	
	public PhotoPagerView(Context aContext ) {
		super(aContext);
		this.init(aContext);
	}
	
	public PhotoPagerView(Context aContext, AttributeSet aAttrs) {
		super(aContext, aAttrs);
		this.init(aContext);
	}

	private void init(Context aContext) {
		LayoutInflater.from(aContext).inflate(R.layout.photo_pager_view, this, true);
		
		pageNumber = TextViewUtil.getTextView(aContext, this, R.id.photo_number);
		
		nextPhoto = (ImageView) this.findViewById(R.id.photo_next);
		prevPhoto = (ImageView) this.findViewById(R.id.photo_prev);
	}
	
	/**
	 * Sets adapter.
	 * 
	 * @param aPagerAdapter pager adapter
	 */
	public void setAdapter(final PagerAdapter aPagerAdapter) {	
		final ViewPager _pager = (ViewPager) this.findViewById(R.id.image_pager);

		
		nextPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentIndex++;
				// Wraps past the last page: with 5 pages, index 4 becomes 5, which is greater than
				// 4, so it goes back to 0.
				if (currentIndex > aPagerAdapter.getCount() - 1) {
					currentIndex = 0;
				}
				
				_pager.setCurrentItem(currentIndex);
				
			}
		});
		
		
		prevPhoto.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				currentIndex--;
				// Wraps before the first page: from 0 it becomes -1, so with 5 pages it jumps to
				// index 4.
				if (currentIndex < 0) {
					currentIndex = aPagerAdapter.getCount() - 1;
				}
				
				_pager.setCurrentItem(currentIndex);
			}
		});
		
		
		
		_pager.setAdapter(aPagerAdapter);
		
		
		_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int aPosition) {
				// Keeps currentIndex in step after a swipe, so the next button tap starts from the
				// page actually shown.
				currentIndex = aPosition;
				// The label is one-based: position 2 of 5 shows 3/5.
				pageNumber.setText((aPosition + 1) + "/" + aPagerAdapter.getCount());
			}
			
			@Override
			public void onPageScrolled(int aPosition, float aPositionOffset, int aPositionOffsetPixels) {	
			}
			
			@Override
			public void onPageScrollStateChanged(int aState) {	
			}
		});
		
		// The first label assumes the pager starts on page one.
		pageNumber.setText("1/" + aPagerAdapter.getCount());
	}

}
