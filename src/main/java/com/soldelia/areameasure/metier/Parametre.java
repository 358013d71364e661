package com.soldelia.areameasure.metier;

/**
 * Settings shared by the screens.
 */
public class Parametre {
	/**
	 * Folder of the map pictures, ending in "/"; MapsActivity sets it at start.
	 */
	public static String pathName;
}
