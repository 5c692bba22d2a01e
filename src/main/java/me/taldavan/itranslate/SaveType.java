/*
 * Lists the storage backends selectable through the Save_Type setting.
 */
package me.taldavan.itranslate;

public enum SaveType {
	
	FLATFILE, MYSQL;
}
