/*
 * Exposes identifier values keyed by name, such as Asset_ID.
 */
package com.sysavio.metadatamanager.spec;

import java.util.Map;

public interface IIdentifier
{
	Map<String, String> getSpecIdentifiers();
}
