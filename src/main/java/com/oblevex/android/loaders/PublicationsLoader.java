/*
 * Fetches the publication list through the RPC adapter and shows it in the list view, one inflated
 * row per publication with its title and a medium image loaded asynchronously. loadPublications
 * shows the list's loader and starts the request. The callback either installs an ArrayAdapter
 * over the result or puts the no-content message on the list and sends it to the message handler.
 * A click on a row hands its publication to the subclass's loadPublication.
 */
package com.oblevex.android.loaders;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.oblevex.android.KvMessageHandler;
import com.oblevex.android.R;
import com.oblevex.android.components.TextViewUtil;
import com.oblevex.presenter.domain.ImageType;
import com.oblevex.presenter.domain.Publication;
import com.oblevex.presenter.domain.Publications;
import com.oblevex.presenter.rpc.Adapter;
import com.oblevex.presenter.rpc.GotImage;
import com.oblevex.presenter.rpc.GotPublications;
import com.oblevex.ui.components.KvListView;

/** Loads Publications into a given {@link KvListView} */
public abstract class PublicationsLoader
{
	private Context context;
	private Adapter adapter;
	private KvMessageHandler messageHandler;
	private KvListView listView;

	public PublicationsLoader(Context aContext, Adapter anAdapter, KvListView aListView, KvMessageHandler aMessageHandler)
	{
		context = aContext;
		adapter = anAdapter;
		messageHandler = aMessageHandler;
		listView = aListView;
	}

	public void loadPublications()
	{
		listView.showLoader(true);
		adapter.listPublications(new GotPublications()
		{
			public void got(Publications aPublications)
			{
				loadPublications(aPublications);
			}

			public void isEmpty()
			{
				listView.setMessage(R.string.noContent);
				messageHandler.sendMessage(R.string.noContent);
			}
		}, messageHandler);
	}

	/**
	 * Called with the clicked row's publication; what opening it means is left to the subclass.
	 */
	protected abstract void loadPublication(Publication aPublication);

	private void loadPublications(final Publications aPublications)
	{
		// Resource id 0 is never inflated, because getView is overridden and inflates its own
		// layout.
		listView.setAdapter(new ArrayAdapter<Publication>(context, 0, aPublications)
		{
			@Override
			public View getView(int aPosition, View aConvertView, ViewGroup aParent)
			{
				final Publication _publication = aPublications.get(aPosition);
				// A recycled row is reused as it is; only a null convert view inflates a new row.
				if (aConvertView == null)
				{
					aConvertView = LayoutInflater.from(aParent.getContext()).inflate(R.layout.publication_layout, null);
				}
				TextViewUtil.getTextView(context, aConvertView, R.id.publication_title).setText(_publication.getTitle());
				final ImageView _image = (ImageView) aConvertView.findViewById(R.id.publication_img);
				// Clearing first keeps a recycled row from showing the previous publication's
				// image until the new bitmap arrives, and the tag records which publication the
				// pending request belongs to.
				_image.setImageDrawable(null);
				_image.setTag(_publication);
				adapter.getImageFactory().publicationImage(_publication, ImageType.MEDIUM, new GotImage()
				{
					public void got(Bitmap aBitmap)
					{
						// the row may show another publication by now
						if (_image.getTag() == _publication)
							_image.setImageBitmap(aBitmap);
					}
				}, messageHandler);
				aConvertView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View aView)
					{ loadPublication(_publication); }
				});
				return aConvertView;
			}
		});
	}
}
