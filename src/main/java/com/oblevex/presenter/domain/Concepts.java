/*
 * Typed list of Concept values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Concepts
extends ArrayList <Concept>
{
}
