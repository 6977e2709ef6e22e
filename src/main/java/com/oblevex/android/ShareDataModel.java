/*
 * Holds the app-wide selection state that screens pass to one another: a stored Channels list, an
 * integer switch value, and one holder per kind of domain object, each with a single current item.
 * ItemModel holders also keep an ordered list, and the current item's position in that list drives
 * next and previous navigation and the 1-based item number. A screen sets the current item on a
 * holder and then starts another activity, which reads it back from this same instance. Each
 * holder is created once with the model and never replaced; only its contents change.
 */
package com.oblevex.android;

import com.oblevex.presenter.domain.Channel;
import com.oblevex.presenter.domain.Channels;
import com.oblevex.presenter.domain.DetailedItem;
import com.oblevex.presenter.domain.Edition;
import com.oblevex.presenter.domain.Item;
import com.oblevex.presenter.domain.ItemConcept;
import com.oblevex.presenter.domain.Page;
import com.oblevex.presenter.domain.Publication;

import java.util.ArrayList;

public class ShareDataModel {
  private Channels channels;
  
  private int switchItemModel = 0;
  private Model<Channel> channelModel = new Model<Channel>();
  
  private ItemModel<Item> itemsModel = new ItemModel<Item>();
  private ItemModel<Item> searchItemsModel = new ItemModel<Item>();
  
  private ItemModel<Item> conceptItemsModel = new ItemModel<Item>();
  private ItemModel<Item> pageItemsModel = new ItemModel<Item>();

  private ItemModel<Item> itemInformationModel = new ItemModel<Item>();
  private ItemModel<DetailedItem> favoriteItems = new ItemModel<DetailedItem>();
  
  private Model<ItemConcept> itemConceptModel = new Model<ItemConcept>();
  
  private Model<Publication> publicationModel = new Model<Publication>();
  private Model<Edition> editionModel = new Model<Edition>();
  private Model<Page> pageModel = new Model<Page>();

  public Channels getChannels() {
    return channels;
  }

  public void setChannels(Channels aChannels) {
    channels = aChannels;
  }

  public int getSwitchItemModel() {
    return switchItemModel;
  }

  public void setSwitchItemModel(int aSwitchItemModel) {
    this.switchItemModel = aSwitchItemModel;
  }

  public Model<Channel> getChannelModel() {
    return channelModel;
  }

  public ItemModel<Item> getItemsModel() {
    return itemsModel;
  }

  public ItemModel<Item> getSearchItemsModel() {
    return searchItemsModel;
  }

  public ItemModel<Item> getConceptItemsModel() {
    return conceptItemsModel;
  }
  
  public ItemModel<Item> getPageItemsModel() {
    return pageItemsModel;
  }

  public ItemModel<Item> getInformationModel() {
    return itemInformationModel;
  }

  public ItemModel<DetailedItem> getFavoriteItemModel() {
    return favoriteItems;
  }

  public Model<Publication> getPublicationModel() {
    return publicationModel;
  }

  public Model<Edition> getEditionModel() {
    return editionModel;
  }

  public Model<ItemConcept> getItemConceptModel() {
    return itemConceptModel;
  }

  public Model<Page> getPageModel() {
    return pageModel;
  }

  /**
   * Model and ItemModel are inner, non-static classes, so each instance is tied to the
   * ShareDataModel that created it.
   */
  public class Model<E> {
    private E item;

    public E getItem() {
      return item;
    }

    public void setItem(E aItem) {
      item = aItem;
    }
    
    /**
     * Reports whether a current item is set; clear() in ItemModel makes this false again.
     */
    public boolean hasItem() {
      return item != null;
    }
  }

  public class ItemModel<E> extends Model<E> {
    public ItemModel() {
      super();
    }

    private ArrayList<E> items = new ArrayList<E>();

    /**
     * Stores the given list itself, not a copy, so later changes by the caller, and clear(), act
     * on the same list.
     */
    public void setItems(ArrayList<E> aItems) {
      items = aItems;
    }

    public ArrayList<E> getItems() {
      return items;
    }

    /**
     * Position comes from indexOf, which compares with equals(); call hasNextItem first, since at
     * the last index get(size) throws, and an absent current item gives -1 so the first element is
     * returned.
     */
    public E getNextItem() {
      int _index = items.indexOf(getItem());
      return items.get(_index + 1);
    }

    /**
     * With three items and the current one at index 2, 2 < 2 is false; an absent current item
     * gives -1 and so reports true for any non-empty list.
     */
    public boolean hasNextItem() {
      return items.indexOf(getItem()) < (items.size() - 1);
    }

    /**
     * At index 0, or when the current item is absent, get receives a negative index and throws;
     * check hasPreviousItem first.
     */
    public E getPreviousItem() {
      int _index = items.indexOf(getItem());
      return items.get(_index - 1);
    }

    public boolean hasPreviousItem() {
      return items.indexOf(getItem()) > 0;
    }

    public int getSize() {
      return items.size();
    }

    /**
     * 1-based position for display: index 2 gives 3, and an absent or null current item gives 0.
     */
    public int getItemNumber() {
      return items.indexOf(getItem()) + 1;
    }
    
    public E getItemAtIndex(int aIndex) {
      return items.get(aIndex);
    }
    
    /**
     * Empties the list in place, so a list passed earlier to setItems is emptied as well.
     */
    public void clear() {
      setItem(null);
      items.clear();
    }
  }
}
