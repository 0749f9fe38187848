/*
 * Configures the master-data screen for product types. It supplies the DTO class, a blank product
 * type with a fresh client-side id, and a details panel with a code field and a description field.
 * setNode binds the panel to a selected row: it hands each text field the matching child node,
 * then enables both the panel and this insert. Until a node is set, setEnabled keeps the fields
 * disabled. Before an insert is accepted, validateInsert scans every row of the table model and
 * reports missing or repeated codes as fatal errors.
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
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete_;
import ch.selsalia.pegasus.server.core.i18n.Phrase;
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

public class ProductTypeConfig extends MasterDataInsert<ProductTypeComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Creates a new <code>ProductTypeConfig</code>.
	 * 
	 * @param masterDataModule
	 */
	public ProductTypeConfig(MasterDataModule masterDataModule) {
		super(masterDataModule);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MasterDataInsert#getDetails()
	 */
	@Override
	public DetailsPanel getDetails() {
		return new ProductTypeConfigPanel();
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MasterDataInsert#getNewObject()
	 */
	@Override
	public ProductTypeComplete getNewObject() {
		// Only the client-side id is filled, taken from ADTO.getNextId; every other field keeps
		// the constructor's defaults.
		ProductTypeComplete productType = new ProductTypeComplete();
		productType.setClientOId(ADTO.getNextId());
		return productType;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.MasterDataInsert#getMasterDataClass()
	 */
	@Override
	public Class<ProductTypeComplete> getMasterDataClass() {
		return ProductTypeComplete.class;
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.GenericInsert#getInsertName()
	 */
	@Override
	public String getInsertName() {
		return Words.ProductTypes;
	}

	/**
	 * Holds the code and description fields for one selected product type; both fields are created
	 * without a node and are bound only in setNode.
	 */
	private class ProductTypeConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;

		private TitledItem<TextField> description;

		/**
		 * Creates a new <code>ProductTypeConfigPanel</code>.
		 */
		public ProductTypeConfigPanel() {
			// The background colour comes from the look-and-feel attribute
			// inner_panel_background_color, converted from its string form.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.code = new TitledItem<TextField>(new TextField(null), Words.Code, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description, TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(this.code);
			add(this.description);
		}

		/**
		 * Stacks the two fields vertically at a fixed width of 200 pixels, each at its preferred
		 * height, using the table's cell padding as left margin, top margin and gap.
		 */
		private class AALayout extends DefaultLayout {

			/**
			 * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
			 */
			@Override
			public void layoutContainer(Container parent) {

				ProductTypeConfigPanel.this.code.setLocation(masterDataTable.getCellPadding(), masterDataTable.getCellPadding());
				ProductTypeConfigPanel.this.code.setSize(200, (int) ProductTypeConfigPanel.this.code.getPreferredSize().getHeight());

				// Description goes below code at y = code.y + code.height + padding; with padding
				// 5 and a code height of 40, code sits at y 5 and description at y 50.
				ProductTypeConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(), ProductTypeConfigPanel.this.code.getY()
					+ ProductTypeConfigPanel.this.code.getHeight() + masterDataTable.getCellPadding());
				ProductTypeConfigPanel.this.description.setSize(200, (int) ProductTypeConfigPanel.this.description.getPreferredSize().getHeight());
			}

			/**
			 * @see java.awt.LayoutManager2#preferredLayoutSize(java.awt.Container)
			 */
			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// Reports a preferred size of 0 by 0, so this layout asks for no space of its own.
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order is the code components followed by the description components, built by
			// appending to the list the code field returns.
			List<Component> components = this.code.getFocusComponents();
			components.addAll(this.description.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second kill returns at once; otherwise the superclass is killed first, then both
			// fields, and the field references are dropped.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.description.kill();
			this.code = null;
			this.description = null;
		}

		/**
		 * @see java.awt.Component#setEnabled(boolean)
		 */
		@Override
		public void setEnabled(boolean isEnabled) {
			// With no node bound, any request to enable becomes false, so the panel and both
			// fields stay disabled until setNode has run.
			isEnabled = isNodeSet() ? isEnabled : false;
			super.setEnabled(isEnabled);
			this.code.setEnabled(isEnabled);
			this.description.setEnabled(isEnabled);
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel#getConverter()
		 */
		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.GUIMasterDataElement#setNode(ch.selsalia.pegasus.client.node.impls.Node)
		 */
		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// Each field is bound to the child node named by the matching ProductTypeComplete_
			// metamodel field.
			this.code.getElement().setNode(node.getChildNamed(ProductTypeComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(ProductTypeComplete_.description));
			// Enabling comes after binding, because setEnabled only passes true through once
			// isNodeSet holds; the outer insert is enabled as well.
			setEnabled(true);
			ProductTypeConfig.this.setEnabled(true);
		}

		/**
		 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.panels.DetailsPanel#getAttributeName()
		 */
		@Override
		public DtoField getAttributeName() {
			return ProductTypeComplete_.code;
		}

	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.modules.masterdata.GenericInsert#validateInsert()
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		// Codes are compared by equality in a set. A row with a null code clears codeSet and is
		// skipped. The first row with a given code is recorded, and each later row with the same
		// code adds one FATAL codeIsNotUnique message. For rows with codes A, B, A, A and null,
		// the result is two messages for A plus one EnsureCodeIsSet.
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node<?> n = it.next();
			if (n.getChildNamed(ProductTypeComplete_.code).getValue() == null) {
				codeSet = false;
				continue;
			}
			if (codes.contains(n.getChildNamed(ProductTypeComplete_.code).getValue())) {
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Phrase.getPhrase(Phrase.codeIsNotUnique, n
					.getChildNamed(ProductTypeComplete_.code).getValue())));
			} else {
				codes.add(n.getChildNamed(ProductTypeComplete_.code).getValue());
			}
		}
		// Only one EnsureCodeIsSet message is added, however many rows lack a code.
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
		}
		return validationObjects;
	}

}
