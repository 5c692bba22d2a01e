/*
 * Defines two fixed choices, FlatFile and MySQL, as enum constants.
 */
package me.taldavan.itranslate.savetype;

public enum SaveType {

	FlatFile,
	MySQL;

}
