/*
 * Typed list of ItemConcept values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class ItemConcepts
extends ArrayList <ItemConcept>
{
}
