/*
 * Orders list items by the code of the CostCenterComplete carried as user object by each item's
 * CheckBox element, using the code's natural ordering.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;

import java.util.Comparator;

public class CostCentersSorter implements Comparator<Object>
		{

	@Override
	public int compare ( Object o1 , Object o2 )
			{
		// Any item that is not a TitledItem wrapping a CheckBox with a CostCenterComplete user
		// object fails here with ClassCastException.
		CostCenterComplete c1 = ( CostCenterComplete ) ( ( CheckBox ) ( ( TitledItem ) o1 ).getElement ( ) ).getUserObject ( );
		CostCenterComplete c2 = ( CostCenterComplete ) ( ( CheckBox ) ( ( TitledItem ) o2 ).getElement ( ) ).getUserObject ( );
		return c1.getCode ( ).compareTo ( c2.getCode ( ) );
			}

		}
