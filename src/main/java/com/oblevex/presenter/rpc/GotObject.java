/*
 * Generic single-method receiver whose got method may throw ResponseException.
 */
package com.oblevex.presenter.rpc;

import com.oblevex.presenter.connection.ResponseException;

public interface GotObject <T>{
   void got(T aObject) throws ResponseException;
}
