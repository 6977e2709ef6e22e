/*
 * Holds the relative path pieces for server requests and builds full paths by string
 * concatenation. Getters for channel, publication, search and concept prefix the settable context.
 * The product-based links use the "product/" prefix with no context. Favorites are placed under a
 * caller-given parent path. Products and YouTube data links are returned unchanged.
 */
package com.oblevex.presenter.rpc;

import java.io.Serializable;

public class RequestContext implements Serializable {

    private String context;
    private String channelLink;
    private String publicationLink;
    private String searchLink;
    private String conceptLink;
    private String favoritesLink;
    private String productsLink;
    private String metadata;
    private String product;
    private String youtubeData;

    public RequestContext() {
        context = "/mobilebrowser";
        channelLink = "/index";
        publicationLink = "/pageview/publications";
        searchLink = "/search/";
        conceptLink = "/concept/";
        favoritesLink = "favorites/";
        productsLink = "/products.xml";
        metadata = "/metadata.xml";
        product = "product/";
        youtubeData = "http://gdata.youtube.com/feeds/mobile/videos/";
    }

    public void setContext(String aContext){
        // Affects only the four context-prefixed links; product, favorites and YouTube links
        // ignore it.
        context = aContext;
    }

    public String getContext(){
        return context;
    }

    public String getChannelLink(){
        return context + channelLink;
    }

    public String getPublicationLink(){
        return context + publicationLink;
    }

    public String getSearchLink(){
        return context + searchLink;
    }

    public String getConceptLink(){
        return context + conceptLink;
    }

    public String getProductsLink(){
        return productsLink;
    }

    public String getEditionReferenceLink(String aProductId){
        // Example: product id "42" gives "product/42/metadata.xml".
        return product + aProductId + metadata;
    }

    public String getEditionpackageLink(String aProductId){
        // The trailing slash lets a thumbnail source be appended directly, e.g. "product/42/" +
        // "cover.jpg".
        return product + aProductId + "/";
    }

    public String getPageImageLink(String aProductId){
        // Unlike the other product links this has no "product/" prefix.
        return aProductId + "/content";
    }

    public String getFavoritesLink(String aParentPath){
        // Plain concatenation, so aParentPath must end with a separator.
        return aParentPath + favoritesLink;
    }

    public String getEditionPdfLink(String aProductId){
        return product + aProductId + "/content/edition.pdf";
    }

    public String getYoutubeDataLink(){
        return youtubeData;
    }
}
