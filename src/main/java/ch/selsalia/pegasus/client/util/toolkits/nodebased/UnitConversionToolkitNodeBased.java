/*
 * Builds view nodes that list selectable units, for pickers in the client. Every overload works
 * out a list of possible units with UnitConversionToolkit, either from packing quantities, from an
 * article charge, or from an article at a validity date. They all end in the list-based
 * getUnitList, which turns each unit into a node through the default node creator.
 */
package ch.selsalia.pegasus.client.util.toolkits.nodebased;

import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.SupplierConditionComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.UnitConversionToolkit;

import java.sql.Timestamp;
import java.util.List;

public class UnitConversionToolkitNodeBased {

	/**
	 * Wraps each unit in a node built by the default node creator and adds it as a child of a new
	 * view node with an empty name.
	 */
	public static ViewNode getUnitList(final List<UnitComplete> l) {
		ViewNode n = new ViewNode("");
		for (UnitComplete c : l) {
			Node nn = INodeCreator.getDefaultImpl().getNode4DTO(c, false, false);
			n.addChild(nn, 0);
		}
		return n;
	}

	/**
	 * Units come from the supplier condition's packing quantities.
	 */
	public static ViewNode getUnitList(final SupplierConditionComplete charge) {
		return getUnitList(UnitConversionToolkit.getPossibleUnits(charge.getPackingQuantities()));
	}

	public static ViewNode getUnitList(final ArticleChargeComplete charge, final BasicArticleComplete article,
			final boolean allUnitsAllowed, final SystemSettingsComplete settings) {
		return getUnitList(charge, article, new Timestamp(System.currentTimeMillis()), allUnitsAllowed, settings);
	}

	/**
	 * A charge, when one is given, decides the units. Otherwise the article's units valid at
	 * validityDate are used, so the article must then be present.
	 */
	public static ViewNode getUnitList(final ArticleChargeComplete charge, final BasicArticleComplete article,
			final Timestamp validityDate, final boolean allUnitsAllowed, final SystemSettingsComplete settings) {
		if (charge == null) {
			return getUnitList(UnitConversionToolkit.getPossibleUnits(article, validityDate, allUnitsAllowed, settings));
		} else {
			return getUnitList(UnitConversionToolkit.getPossibleUnits(charge, allUnitsAllowed, settings));
		}
	}

	public static ViewNode getUnitList(final BasicArticleComplete artC, final Timestamp validityDate, final boolean allUnitsAllowed,
			final SystemSettingsComplete settings) {
		return getUnitList(UnitConversionToolkit.getPossibleUnits(artC, validityDate, allUnitsAllowed, settings));
	}

	/**
	 * Uses the current time as the validity date.
	 */
	public static ViewNode getUnitList(final BasicArticleComplete artC, final boolean allUnitsAllowed,
			final SystemSettingsComplete settings) {
		return getUnitList(artC, new Timestamp(System.currentTimeMillis()), allUnitsAllowed, settings);
	}

}
