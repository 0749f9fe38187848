/*
 * Provides the master data screen for discount types, pairing a validation pass over every table
 * row with a details panel for the selected row. getNewObject creates each row's DTO with a fresh
 * client id. The inner panel edits the row's name, rate and description once setNode binds each
 * field to the matching child of the row node, and it cannot become enabled before that. AALayout
 * stacks the three fields at a fixed width of 200, spaced by the table's cell padding. kill
 * releases the components once, guarded by isKilled.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.DiscountTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DiscountTypeConfig extends MasterDataInsert<DiscountTypeComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param parentModule
	 *            parent module
	 */
	public DiscountTypeConfig(MasterDataModule parentModule) {
		super(parentModule);
	}

	@Override
	public DetailsPanel getDetails() {
		// Each call builds a new panel with its own field components.
		return new DiscountTyoeConfigPanel();
	}

	@Override
	public DiscountTypeComplete getNewObject() {
		DiscountTypeComplete dt = new DiscountTypeComplete();
		// The id comes from ADTO.getNextId before the object is handed back.
		dt.setClientOId(ADTO.getNextId());
		return dt;
	}

	@Override
	public Class<DiscountTypeComplete> getMasterDataClass() {
		return DiscountTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		// Display title, taken from the i18n Words table.
		return Words.DiscountTypes;
	}

	private class DiscountTyoeConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Bound to the row's name child in setNode, and also the field named by getAttributeName.
		 */
		private TitledItem<TextField> name;

		/**
		 * A DOUBLE-typed text field bound to the rate child.
		 */
		private TitledItem<TextField> rate;

		private TitledItem<TextField> description;

		public DiscountTyoeConfigPanel() {

			// The background colour is read from the look-and-feel attribute and converted from
			// its string form.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));

			this.name = new TitledItem<TextField>(new TextField(null), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);
			this.rate = new TitledItem<TextField>(new TextField(null, TextFieldType.DOUBLE), Words.RatePercent,
					TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);

			// AALayout sets every bound itself, so no constraints are passed to add.
			setLayout(new AALayout());
			add(this.name);
			add(this.rate);
			add(this.description);
		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {

				// Example: with cell padding 5 and a name preferred height of 40, name sits at
				// (5,5) sized 200x40 and rate starts at y = 5 + 40 + 5 = 50.
				DiscountTyoeConfigPanel.this.name.setLocation(DiscountTypeConfig.this.masterDataTable.getCellPadding(),
						DiscountTypeConfig.this.masterDataTable.getCellPadding());
				DiscountTyoeConfigPanel.this.name.setSize(200,
						(int) DiscountTyoeConfigPanel.this.name.getPreferredSize().getHeight());

				// Each y is computed from the field above after that field has been placed, so
				// these statements must stay in top-to-bottom order.
				DiscountTyoeConfigPanel.this.rate.setLocation(DiscountTypeConfig.this.masterDataTable.getCellPadding(),
						DiscountTyoeConfigPanel.this.name.getY() + DiscountTyoeConfigPanel.this.name.getHeight()
								+ DiscountTypeConfig.this.masterDataTable.getCellPadding());
				DiscountTyoeConfigPanel.this.rate.setSize(200,
						(int) DiscountTyoeConfigPanel.this.rate.getPreferredSize().getHeight());

				DiscountTyoeConfigPanel.this.description.setLocation(
						DiscountTypeConfig.this.masterDataTable.getCellPadding(),
						DiscountTyoeConfigPanel.this.rate.getY() + DiscountTyoeConfigPanel.this.rate.getHeight()
								+ DiscountTypeConfig.this.masterDataTable.getCellPadding());
				DiscountTyoeConfigPanel.this.description.setSize(200,
						(int) DiscountTyoeConfigPanel.this.description.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// The layout reports a 0 x 0 preferred size.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Starts from the name field's focus list and appends the rate and description fields'.
			final List<Component> components = this.name.getFocusComponents();
			components.addAll(this.rate.getFocusComponents());
			components.addAll(this.description.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.name.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.name.setVisibleContainer(pane);
			this.rate.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second call returns here, so the components are never torn down twice.
			if (isKilled()) {
				return;
			}
			// The base panel is killed before its child items.
			super.kill();
			this.name.kill();
			this.rate.kill();
			this.description.kill();
			this.name = null;
			this.rate = null;
			this.description = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// stays disabled until a node is bound
			if (isNodeSet()) {
				isEnabled = isEnabled;
			} else {
				isEnabled = false;
			}
			// The resolved flag goes to the panel and to every field, so all of them end in the
			// same state.
			super.setEnabled(isEnabled);
			this.name.setEnabled(isEnabled);
			this.rate.setEnabled(isEnabled);
			this.description.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// node must not be null, because its children are looked up by DtoField; each field
			// then reads and writes its own child node.
			this.name.getElement().setNode(node.getChildNamed(DiscountTypeComplete_.name));
			this.rate.getElement().setNode(node.getChildNamed(DiscountTypeComplete_.rate));
			this.description.getElement().setNode(node.getChildNamed(DiscountTypeComplete_.decription));
			// Called after binding, since setEnabled passes true through only when isNodeSet
			// reports a bound node.
			setEnabled(true);
			// Also enables the enclosing insert.
			DiscountTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			return DiscountTypeComplete_.name;
		}

	}

	/**
	 * Walks every child node of the table model and collects FATAL results: one per repeated name,
	 * plus a single one if any name is null. Example: names A, B, A, null give "Code A is not
	 * unique." and "Ensure all Codes are set". The first A is kept in the set, so only later
	 * repeats are reported.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
		Iterator<Node<?>> iterator = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		// Stays true only while every row seen so far has a name.
		boolean boo = true;
		while (iterator.hasNext()) {
			Node child = iterator.next();
			if (child.getChildNamed(DiscountTypeComplete_.name).getValue() == null) {
				boo = false;
				// Rows without a name are skipped so null never enters the set; they only trigger
				// the summary message.
				continue;
			}
			// HashSet uses String equals, so "a" and "A" count as different names.
			if (codes.contains(child.getChildNamed(DiscountTypeComplete_.name).getValue())) {
				ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Code " + child.getChildNamed(DiscountTypeComplete_.name).getValue() + " is not unique.");
				results.add(vo);
			} else {
				codes.add((String) child.getChildNamed(DiscountTypeComplete_.name).getValue());
			}
		}
		if (!boo) {
			ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Codes are set");
			results.add(vo);
		}
		// The list is empty when every name is set and distinct.
		return results;
	}

}
