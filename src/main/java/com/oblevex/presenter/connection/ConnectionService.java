package com.oblevex.presenter.connection;

public interface ConnectionService<T>{
	/**
	 * Fetches the resource named by aParamName and returns it. Failures are reported through
	 * aMessageHandler.
	 */
	public T execute(String aParamName, MessageHandler aMessageHandler);
	
	/**
	 * Sets entry point url.
	 * 
	 * @param anEntryPoint the url 
	 */
	public void setEntryPoint(String anEntryPoint);
	
	/**
	 * Returns entry point url. 
	 * 
	 * @return the string
	 */
	public String getEntryPoint();
}
