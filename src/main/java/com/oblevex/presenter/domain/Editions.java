/*
 * Typed list of Edition values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Editions
extends ArrayList <Edition>
{
}
