/*
 * Typed list of Image values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Images
extends ArrayList <Image>
{
	
}
