/*
 * Edge from a parent's relation list to one child asset.
 */
package com.sysavio.metadatamanager.model;

public class Relation
{
	private Asset target;

	public Relation(Asset target) { this.target = target; }
	public Asset getTarget() { return target; }
}
