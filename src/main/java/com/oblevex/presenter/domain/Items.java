package com.oblevex.presenter.domain;

import java.util.ArrayList;

/**
 * Named list of items, used for referenced items.
 */
public class Items
extends ArrayList <Item>
{
	// Nothing to implement.
}
