/*
 * Adds nothing; inherits mapping loading and identifier storage from IdentifierBase.
 */
package com.sysavio.metadatamanager.specimpl.cl1_1;

import com.sysavio.metadatamanager.specimpl.IdentifierBase;

public class CL1_1_Identifier extends IdentifierBase
{
}
