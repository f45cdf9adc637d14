/*
 * Holds identifier values for a spec and turns a properties resource into a name-to-path map,
 * rereading the resource on each getTTVPaths call.
 */
package com.sysavio.metadatamanager.specimpl;

import com.sysavio.metadatamanager.search.ISearchService;
import com.sysavio.metadatamanager.spec.IIdentifier;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public abstract class IdentifierBase implements IIdentifier
{
	private ISearchService searchService;
	private URL mappingResourceUrl;
	/**
	 * Stored and returned as the same reference, so callers share the map.
	 */
	private Map<String, String> specIdentifiers;

	public void setSearchService(ISearchService searchService) { this.searchService = searchService; }
	public void setMappingResourceUrl(URL mappingResourceUrl) { this.mappingResourceUrl = mappingResourceUrl; }
	public void setSpecIdentifiers(Map<String, String> specIdentifiers) { this.specIdentifiers = specIdentifiers; }
	public Map<String, String> getSpecIdentifiers() { return specIdentifiers; }

	public Map<String, String> getTTVPaths()
	{
		Properties mapping = new Properties();
		// A null URL throws an uncaught NullPointerException; a read failure only prints its
		// trace, keeping whatever loaded before it.
		try (InputStream in = mappingResourceUrl.openStream()) { mapping.load(in); } catch (IOException e) { e.printStackTrace(); }
		Map<String, String> paths = new HashMap<String, String>();
		// A line Provider_ID=AMS/Provider_ID becomes key Provider_ID with value AMS/Provider_ID.
		for (String name : mapping.stringPropertyNames()) paths.put(name, mapping.getProperty(name));
		return paths;
	}
}
