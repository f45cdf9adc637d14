/*
 * Tree node for metadata: a type, a live list of name/value fields, and relations to child assets,
 * with no parent link.
 */
package com.sysavio.metadatamanager.model;

import java.util.ArrayList;
import java.util.List;

public class Asset
{
	private String type;
	private List<Field> fields = new ArrayList<Field>();
	private List<Relation> relations = new ArrayList<Relation>();

	public Asset(String type) { this.type = type; }
	public String getType() { return type; }
	public List<Field> getFields() { return fields; }
	public List<Relation> getRelations() { return relations; }

	public Field getFirstField(String name)
	{
		// First match wins when names repeat; null if none.
		for (Field f : fields) if (f.getName().equals(name)) return f;
		return null;
	}

	public List<Asset> getImmediateChildren()
	{
		// A new list per call, so adding to it leaves the asset's relations unchanged.
		List<Asset> children = new ArrayList<Asset>();
		for (Relation r : relations) children.add(r.getTarget());
		return children;
	}

	public void addChild(Asset child) { relations.add(new Relation(child)); }
}
