/*
 * Builds fully qualified API package names: service 1, 2 or 3 picks trading, finding or shopping.
 * Type 1 or 2 then adds an input or output subpackage.
 */
package com.ixnerex.droidauctions.api;

public class API {
	/**
	 * For example, (2, 1) gives the finding input package. An unknown service or type code adds
	 * nothing, so the result ends at the prefix or the trailing dot.
	 */
	public static String getServicePath(int service, int type){
		String path = "com.ixnerex.droidauctions.api.";
		switch(service){
			case 1:
				path+="trading.";
				break;
			case 2:
				path+="finding.";
				break;
			case 3:
				path+="shopping.";
				break;
		}
		switch(type){
			case 1:
				path+="input";
				break;
			case 2:
				path+="output";
				break;
		}
		
		return path;
	}
	public static String getServicePackage(int service){
		String path = "com.ixnerex.droidauctions.api.";
		switch(service){
			case 1:
				path+="trading";
				break;
			case 2:
				path+="finding";
				break;
			case 3:
				path+="shopping";
				break;
		}
		return path;
	}
}
