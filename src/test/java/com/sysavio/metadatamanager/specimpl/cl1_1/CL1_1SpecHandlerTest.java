/*
 * Tests CL1_1SpecHandler against hand-built asset trees: identifier extraction with a missing
 * field, mapping lookup, and merging of a title with mixed child types.
 */
package com.sysavio.metadatamanager.specimpl.cl1_1;

import static org.junit.Assert.assertEquals;

import com.sysavio.metadatamanager.model.Asset;
import com.sysavio.metadatamanager.model.Field;
import org.junit.Test;

public class CL1_1SpecHandlerTest
{
	@Test
	public void extractIdLeavesOutMissingFields()
	{
		CL1_1SpecHandler handler = new CL1_1SpecHandler();
		handler.setMappingResourceUrl(getClass().getResource("/cl1_1_mapping.properties"));
		Asset title = new Asset("TITLE");
		title.getFields().add(new Field("AMS/Asset_ID", "A1"));
		// Provider_ID is absent from the asset, so the expected map has only Asset_ID.
		assertEquals("{Asset_ID=A1}", handler.extractId(title).getSpecIdentifiers().toString());
		// Checks the classpath mapping file maps Provider_ID to its AMS path.
		assertEquals("AMS/Provider_ID", handler.getIdentifier().getTTVPaths().get("Provider_ID"));
	}

	@Test
	public void mergeKeepsConfiguredAllowedChildren()
	{
		Asset oldTitle = new Asset("TITLE");
		Asset oldMovie = new Asset("MOVIE");
		oldMovie.getFields().add(new Field("Bit_Rate", "1"));
		oldMovie.getFields().add(new Field("Run_Time", "2"));
		oldTitle.addChild(oldMovie);
		for (String type : new String[]{ "POSTER", "TRAILER", "PREVIEW" }) oldTitle.addChild(new Asset(type));
		Asset newTitle = new Asset("TITLE");
		Asset newMovie = new Asset("MOVIE");
		newMovie.getFields().add(new Field("Bit_Rate", "3"));
		newTitle.addChild(newMovie);
		new CL1_1SpecHandler().mergeNoSave(newTitle, oldTitle);
		// Expected: MOVIE merged in place plus a copied POSTER; TRAILER and PREVIEW dropped.
		assertEquals(2, newTitle.getRelations().size());
		assertEquals("POSTER", newTitle.getImmediateChildren().get(1).getType());
		// New Bit_Rate=3 kept, old Run_Time=2 added.
		assertEquals(2, newMovie.getFields().size());
		assertEquals("3", newMovie.getFirstField("Bit_Rate").getValue());
		assertEquals("2", newMovie.getFirstField("Run_Time").getValue());
	}
}
