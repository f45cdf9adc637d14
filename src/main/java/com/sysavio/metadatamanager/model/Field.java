/*
 * Immutable name/value pair; an asset may hold several with one name.
 */
package com.sysavio.metadatamanager.model;

public class Field
{
	private String name;
	private String value;

	public Field(String name, String value) { this.name = name; this.value = value; }
	public String getName() { return name; }
	public String getValue() { return value; }
}
