/*
 * Shows a module access right as the display name of its module, and gives NULL_RETURN for a null
 * right.
 */
package ch.selsalia.pegasus.client.converter;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.access.ModuleAccessRightComplete;

public class ModuleAccessRightConverter implements Converter<ModuleAccessRightComplete, String>
		{

	@Override
	public String convert ( ModuleAccessRightComplete o , Node<ModuleAccessRightComplete> currentNode , Object... param )
			{
		if ( o == null )
				{
			return NULL_RETURN;
				}
		return o.getModule ( ).getDisplayName ( );
			}

	@Override
	public Class<? extends ModuleAccessRightComplete> getParameterClass ( )
			{
		// Names ModuleAccessRightComplete as the value type this converter takes.
		return ModuleAccessRightComplete.class;
			}

		}
