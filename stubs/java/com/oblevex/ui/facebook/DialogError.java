/*
 * Stand-in for the error of Facebook's sign-in dialog, which is not rebuilt here.
 */
package com.oblevex.ui.facebook;

public class DialogError extends Throwable {
}
