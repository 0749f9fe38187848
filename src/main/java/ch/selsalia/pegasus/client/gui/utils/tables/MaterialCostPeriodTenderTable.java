/*
 * Same table for tender variants, where adding a row hands the parent component and the model node
 * to a TemporalVariantInserter instead of using the base class's inline date logic. The inner
 * inserter supplies what it is built on: the last child node as latest data, or null for an empty
 * table, a fresh tender variant DTO, the start and end date nodes under validityPeriod, and a
 * setter for the period.
 */
package ch.selsalia.pegasus.client.gui.utils.tables;

import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.MaterialCostFactorTenderVariantComplete_;

import java.sql.Date;

import javax.swing.JComponent;

public class MaterialCostPeriodTenderTable extends MaterialCostPeriodTable {

	private static final long serialVersionUID = 1L;

	public MaterialCostPeriodTenderTable(JComponent parentComponent, RDProvider provider) {
		this(parentComponent, provider, false);
	}

	public MaterialCostPeriodTenderTable(JComponent parentComponent, RDProvider provider, boolean showCustomer) {
		super(parentComponent, provider, showCustomer);
	}

	@Override
	protected void createNewMaterialCost() {
		// A new inserter is made on each call and works on the table's current model node.
		new MaterialCostVariantInserter().insertNewVariant(this.parentComponent, this.getModel().getNode());
	}

	private class MaterialCostVariantInserter extends TemporalVariantInserter<MaterialCostFactorTenderVariantComplete> {

		@Override
		public Node<MaterialCostFactorTenderVariantComplete> getLatestData() {
			return MaterialCostPeriodTenderTable.this.getModel().getNode().getChildCount() > 0
					? MaterialCostPeriodTenderTable.this.getModel().getNode()
							.getChildAt(MaterialCostPeriodTenderTable.this.getModel().getNode().getChildCount() - 1)
					: null;
		}

		@Override
		public MaterialCostFactorTenderVariantComplete createNewVariant() {
			return new MaterialCostFactorTenderVariantComplete();
		}

		@Override
		public Node<Date> getStartDate(Node<MaterialCostFactorTenderVariantComplete> node) {
			return node.getChildNamed(MaterialCostFactorTenderVariantComplete_.validityPeriod,
					PeriodComplete_.startDate);
		}

		@Override
		public Node<Date> getEndDate(Node<MaterialCostFactorTenderVariantComplete> node) {
			return node.getChildNamed(MaterialCostFactorTenderVariantComplete_.validityPeriod,
					PeriodComplete_.endDate);
		}

		@Override
		public void setValidityPeriod(MaterialCostFactorTenderVariantComplete data, PeriodComplete period) {
			data.setValidityPeriod(period);
		}

	}

}
