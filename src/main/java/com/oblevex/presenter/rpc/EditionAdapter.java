/*
 * Declares operations for listing products and for loading or deleting edition data. None returns
 * a value: each reports its result to a listener argument and its errors to a MessageHandler. All
 * but listProducts and deleteEditionReference also take a RequestType.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.MessageHandler;
import com.oblevex.presenter.domain.EditionReference;
import com.oblevex.presenter.domain.PagePackage;
import com.oblevex.presenter.domain.Product;

public interface EditionAdapter {

	public abstract void listProducts(GotProducts aGotProducts,
			MessageHandler aMessageHandler);

	public abstract void loadEditionReference(
			Product aProduct,
			GotEditionReference aEditionReference,
			RequestType aRequestType,
			MessageHandler aMessageHandler);

	public abstract void loadEditionPackage(
			EditionReference aEditionReference,
			GotEditionPackage gotEditionPackage,
			RequestType aRequestType,
			MessageHandler aMessageHandler);

	/**
	 * The three PDF loaders share GotPdf, so one listener type serves single pages, full editions
	 * and previews.
	 */
	public abstract void loadPagePdf(
			PagePackage aPagePackage,
			GotPdf aGotPage,
			RequestType aRequestType,
			MessageHandler aMessageHandler);

	public abstract void loadFullEditionPdf(
			EditionReference aEditionReference,
			GotPdf aGotEdition,
			RequestType aRequestType,
			MessageHandler aMessageHandler);

	/**
	 * Deletion reports through its own GotDeleted listener rather than GotPdf or a load listener.
	 */
	public abstract void deleteEditionReference(
			EditionReference aEditionReference,
			GotDeleted aDeleted,
			MessageHandler aMessageHandler);

	public abstract void loadEditionPreviewPdf(
			EditionReference aEditionReference,
			GotPdf aGotEditionPreview,
			RequestType aRequestType,
			MessageHandler aMessageHandler);

}
