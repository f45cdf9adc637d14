/*
 * Handles metadata documents whose root element is "ADI", building identifiers from asset fields
 * and controlling how old child assets survive a merge. Class loading reads optional settings from
 * the classpath once, and these decide whether derived assets of listed types are kept. extractId
 * asks a new identifier for its key-to-path map and fills in the first field value found at each
 * path. During merging, old targets of a retained and allowed type are folded into the new asset;
 * all others go to the parent class.
 */
package com.sysavio.metadatamanager.specimpl.cl1_1;

import com.sysavio.metadatamanager.model.Asset;
import com.sysavio.metadatamanager.model.Field;
import com.sysavio.metadatamanager.model.Relation;
import com.sysavio.metadatamanager.spec.IIdentifier;
import com.sysavio.metadatamanager.specimpl.IdentifierBase;
import com.sysavio.metadatamanager.specimpl.SingleTitleSpecHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public class CL1_1SpecHandler extends SingleTitleSpecHandler
{
	private static final String ADI_ROOTELEMENT_NAME = "ADI";
	/**
	 * Only the static block below sets this, so it stays false unless the properties file turns it
	 * on.
	 */
	private static boolean CL1_1_RETAIN_DERIVED_ASSETS = false;
	private static String[] LIST_OF_ASSET_TYPES_TO_RETAIN = new String[]{ "MOVIE" };
	/**
	 * A retained type must also appear here before specSpecificMergingNoSave merges it, so
	 * configuring an unlisted type has no effect there.
	 */
	private final static String[] LIST_OF_ALLOWED_ASSET_TYPES = new String[]{ "MOVIE", "PREVIEW", "POSTER", "BOXCOVER", "TRICK", "ENCRYPTED", "BARKER" }; 
	
	// Optional overrides from cl1_1.properties on the classpath
	static
	{
		Properties config = new Properties();
		InputStream fileStream = CL1_1SpecHandler.class.getResourceAsStream("/cl1_1.properties");
		if (fileStream != null)
		{
			// If loading fails the trace is printed, both lookups below return null, and the
			// defaults stay in place.
			try (InputStream stream = fileStream) { config.load(stream); } catch (IOException e)	{ e.printStackTrace(); }
			String retainAssetsFlag = config.getProperty("cl1_1.retainDerivedAssets");
			// Any value other than a case-insensitive "true" leaves retention off.
			if (retainAssetsFlag != null && "true".compareToIgnoreCase(retainAssetsFlag) == 0) CL1_1_RETAIN_DERIVED_ASSETS = true;
			String assetTypes = config.getProperty("cl1_1.assetTypesToRetain");
			// Spaces around commas are dropped, so "movie , poster" becomes {"MOVIE", "POSTER"}.
			if (assetTypes != null && assetTypes.length() > 0) LIST_OF_ASSET_TYPES_TO_RETAIN = assetTypes.toUpperCase().split("( *),( *)");
		}
	}
	
	public CL1_1SpecHandler()
	{
		alias = "CL1_1"; 
		rootElementName = ADI_ROOTELEMENT_NAME;
	}
	
	public IIdentifier extractId(Asset asset) 
	{
		CL1_1_Identifier id = new CL1_1_Identifier();
		id.setSearchService(getSearchService());
		id.setMappingResourceUrl(getMappingResourceUrl());
		
		Map<String, String> idXPaths = id.getTTVPaths();
		Map<String, String> idValues = new HashMap<String, String>();
		
		for(Iterator<Map.Entry<String, String>> iter = idXPaths.entrySet().iterator();iter.hasNext();)
		{
			Map.Entry<String, String> entry = iter.next();
			
			// A key whose path finds no field is left out of idValues.
			Field f = asset.getFirstField(entry.getValue());
			if(f != null) {
				idValues.put(entry.getKey(), f.getValue());
			}
		}
		
		id.setSpecIdentifiers(idValues);
		return id;
	}

	public IdentifierBase getIdentifier()
	{
		CL1_1_Identifier identifier = new CL1_1_Identifier();
		identifier.setSearchService(searchService);
		identifier.setMappingResourceUrl(mappingResourceUrl);
		return identifier;
	}
	
	public String getSpecDisplayName() 
	{
		return "CableLabsVOD1.1";
	}
	
	@Override
	protected boolean requireSpecSpecificMerging(String assetType)
	{
		// The flag is checked only here; specSpecificMergingNoSave tests the type lists alone.
		if (CL1_1_RETAIN_DERIVED_ASSETS && Arrays.asList(LIST_OF_ASSET_TYPES_TO_RETAIN).contains(assetType))
		{
			return true;
		}
		return super.requireSpecSpecificMerging(assetType);
	}

	@Override
	protected void specSpecificMergingNoSave(Asset newAsset, Relation oldRelation, Asset oldTargetAsset)
	{
		if (Arrays.asList(LIST_OF_ASSET_TYPES_TO_RETAIN).contains(oldTargetAsset.getType()) 
			&& Arrays.asList(LIST_OF_ALLOWED_ASSET_TYPES).contains(oldTargetAsset.getType()))
		{
			mergeOldAsset(newAsset, oldTargetAsset);
		}
		else
		{
			super.specSpecificMergingNoSave(newAsset, oldRelation, oldTargetAsset);
		}
	}
	
	private void mergeOldAsset(Asset newAsset, Asset oldTargetAsset)
	{
		// If a match is found among the new asset's direct children, the old data is merged into
		// it; otherwise a copy of the whole old tree is added as a new child.
		Asset newTargetAsset = findAsset(oldTargetAsset, newAsset.getImmediateChildren());
		if (newTargetAsset != null)
		{
			mergeRecursively(newTargetAsset, oldTargetAsset);
		}
		else
		{
			newAsset.addChild(copyAssetTree(oldTargetAsset));
		}
		
	}	

}
