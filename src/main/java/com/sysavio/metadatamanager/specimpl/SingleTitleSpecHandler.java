/*
 * Merges an old title's tree into a new one without saving: mergeNoSave hands each immediate old
 * child whose type requireSpecSpecificMerging accepts to the overridable
 * specSpecificMergingNoSave, which can use mergeRecursively and copyAssetTree. By default nothing
 * qualifies, so nothing changes.
 */
package com.sysavio.metadatamanager.specimpl;

import com.sysavio.metadatamanager.model.Asset;
import com.sysavio.metadatamanager.model.Field;
import com.sysavio.metadatamanager.model.Relation;
import com.sysavio.metadatamanager.search.ISearchService;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class SingleTitleSpecHandler
{
	protected String alias;
	protected String rootElementName;
	protected ISearchService searchService;
	protected URL mappingResourceUrl;

	public ISearchService getSearchService() { return searchService; }
	public void setSearchService(ISearchService searchService) { this.searchService = searchService; }
	public URL getMappingResourceUrl() { return mappingResourceUrl; }
	public void setMappingResourceUrl(URL mappingResourceUrl) { this.mappingResourceUrl = mappingResourceUrl; }

	public void mergeNoSave(Asset newAsset, Asset oldAsset)
	{
		for (Relation r : oldAsset.getRelations()) if (requireSpecSpecificMerging(r.getTarget().getType())) specSpecificMergingNoSave(newAsset, r, r.getTarget());
	}

	protected boolean requireSpecSpecificMerging(String assetType) { return false; }

	// Default merging: the old asset is not carried over.
	protected void specSpecificMergingNoSave(Asset newAsset, Relation oldRelation, Asset oldTargetAsset) { }

	protected Asset findAsset(Asset asset, List<Asset> candidates)
	{
		// First same-type candidate wins; null makes the caller copy instead.
		for (Asset a : candidates) if (a.getType().equals(asset.getType())) return a;
		return null;
	}

	protected void mergeRecursively(Asset newAsset, Asset oldAsset)
	{
		// Collected first so the check sees only new's original fields; new values win, e.g. new
		// Bit_Rate=3 with old Bit_Rate=1, Run_Time=2 adds only Run_Time=2.
		List<Field> added = new ArrayList<Field>();
		for (Field f : oldAsset.getFields()) if (newAsset.getFirstField(f.getName()) == null) added.add(f);
		newAsset.getFields().addAll(added);
		for (Asset oldChild : oldAsset.getImmediateChildren())
		{
			// Re-listed each pass: two old POSTERs and no new one give one copy, which the second
			// merges into.
			Asset newChild = findAsset(oldChild, newAsset.getImmediateChildren());
			if (newChild != null) mergeRecursively(newChild, oldChild);
			else newAsset.addChild(copyAssetTree(oldChild));
		}
	}

	protected Asset copyAssetTree(Asset asset)
	{
		Asset copy = new Asset(asset.getType());
		// Field objects are shared; assets and relations are new.
		copy.getFields().addAll(asset.getFields());
		for (Asset child : asset.getImmediateChildren()) copy.addChild(copyAssetTree(child));
		return copy;
	}
}
