/*
 * Orders list items by the code of the CabinClassComplete carried as user object by each item's
 * CheckBox element, using the code's natural ordering.
 */
package ch.selsalia.pegasus.client.comparators;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;

import java.util.Comparator;

public class CabinClassCodeSorter implements Comparator<Object>
		{

	@Override
	public int compare ( Object o1 , Object o2 )
			{
		// Any item that is not a TitledItem wrapping a CheckBox with a CabinClassComplete user
		// object fails here with ClassCastException.
		CabinClassComplete c1 = ( CabinClassComplete ) ( ( CheckBox ) ( ( TitledItem ) o1 ).getElement ( ) ).getUserObject ( );
		CabinClassComplete c2 = ( CabinClassComplete ) ( ( CheckBox ) ( ( TitledItem ) o2 ).getElement ( ) ).getUserObject ( );
		return c1.getCode ( ).compareTo ( c2.getCode ( ) );
			}

		}
