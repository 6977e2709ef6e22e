/*
 * Stand-in for the AdMob/DFP ad request, which is not rebuilt here: nothing is ever requested.
 */
package com.google.ads;

public class AdRequest {
}
