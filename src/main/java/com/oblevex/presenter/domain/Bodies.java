/*
 * Typed list of Body line lists, used by DetailedItem for multi-part text.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Bodies
extends ArrayList <Body>
{
}
