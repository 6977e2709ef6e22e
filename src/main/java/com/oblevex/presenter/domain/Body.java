/*
 * List of text lines that make up one body, kept in insertion order.
 */
package com.oblevex.presenter.domain;

import java.util.ArrayList;

public class Body
extends ArrayList <String>
{
}
