/*
 * Typed list of DetailedItem values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class DetailedItems
extends ArrayList <DetailedItem>
{
}
