package com.sysavio.metadatamanager.search;

// Handed in by the caller; this part calls none of its members.
public interface ISearchService
{
}
