/*
 * Multi-selection combo box over pax meal types, created without a node. It uses the affix list
 * that the default service manager names for PaxMealTypeComplete and passes PaxMealTypeConverter
 * for both converters.
 */
package ch.selsalia.pegasus.client.gui.utils.combobox.multiselection;

import ch.selsalia.pegasus.client.converter.PaxMealTypeConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;

public class MultiPaxMealTypesComboBox extends MultiSelectionComboBox {

	private static final long serialVersionUID = 1L;

	public MultiPaxMealTypesComboBox() {
		// No sorter class is given, so null is passed as the last argument.
		super(ServiceManagerRegistry
				.getService(DefaultServiceManager.class)
				.getAffixNameForClass(PaxMealTypeComplete.class),
				ConverterRegistry.getConverter(PaxMealTypeConverter.class),
				ConverterRegistry.getConverter(PaxMealTypeConverter.class),
				null);
	}
}
