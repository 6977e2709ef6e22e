/*
 * Typed list of Article values with no behaviour beyond ArrayList.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Articles
extends ArrayList <Article>
{
}
