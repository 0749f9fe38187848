/*
 * Provides the master-data insert for product group types. It builds new ProductGroupTypeComplete
 * rows, supplies a details panel with a code field above a description field, and validates the
 * table before insert. setNode binds both fields to the selected row's child nodes and enables the
 * panel and the enclosing insert; before that, setEnabled keeps the fields disabled.
 * validateInsert requires every row to have a code and each code to be unique, and leaves
 * descriptions unchecked.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductGroupTypeComplete_;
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

public class ProductGroupTypeConfig extends MasterDataInsert<ProductGroupTypeComplete> {

	private static final long serialVersionUID = 1L;

	public ProductGroupTypeConfig(final MasterDataModule mdModule) {
		super(mdModule);
	}

	@Override
	public DetailsPanel getDetails() {
		// Returns a new AirportConfigPanel on each call; that panel edits product group type rows.
		return new AirportConfigPanel();
	}

	@Override
	public ProductGroupTypeComplete getNewObject() {
		ProductGroupTypeComplete object = new ProductGroupTypeComplete();
		// The new row gets a client object id from ADTO.getNextId before it is returned.
		object.setClientOId(ADTO.getNextId());
		return object;
	}

	@Override
	public Class<ProductGroupTypeComplete> getMasterDataClass() {
		return ProductGroupTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return Words.ProductGroupType;
	}

	/**
	 * Form for one product group type row; both text fields are built with a null argument and get
	 * data only through setNode.
	 */
	private class AirportConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> code;

		private TitledItem<TextField> description;

		public AirportConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));
			this.code = new TitledItem<TextField>(new TextField(null), Words.Code,
					TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);

			setLayout(new AALayout());

			add(this.code);
			add(this.description);

		}

		/**
		 * Places code at the cell padding offset and description below it after one more padding
		 * gap, both 200 pixels wide. Example: padding 4 and a code height of 22 put description at
		 * y 4 + 22 + 4 = 30.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				AirportConfigPanel.this.code.setLocation(ProductGroupTypeConfig.this.masterDataTable.getCellPadding(),
						ProductGroupTypeConfig.this.masterDataTable.getCellPadding());
				AirportConfigPanel.this.code.setSize(200,
						(int) AirportConfigPanel.this.code.getPreferredSize().getHeight());

				AirportConfigPanel.this.description.setLocation(ProductGroupTypeConfig.this.masterDataTable.getCellPadding(),
						AirportConfigPanel.this.code.getY() + AirportConfigPanel.this.code.getHeight()
								+ ProductGroupTypeConfig.this.masterDataTable.getCellPadding());
				AirportConfigPanel.this.description.setSize(200,
						(int) AirportConfigPanel.this.description.getPreferredSize().getHeight());
			}

			/**
			 * Reports a 0 x 0 preferred size instead of summing the two fields.
			 */
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Adds description's focus components to the list returned by code, so that list must
			// accept additions; focus runs from code to description.
			final List<Component> focusList = this.code.getFocusComponents();
			focusList.addAll(this.description.getFocusComponents());
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// A second kill returns at the guard. After the first, both fields are null, so no
			// other method of the panel may be called.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.code.kill();
			this.description.kill();
			this.code = null;
			this.description = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Disabled is forced while no node is set; otherwise the requested state goes to the
			// panel and both fields.
			final boolean b;
			if (isNodeSet()) {
				b = isEnabled;
			} else {
				b = false;
			}
			super.setEnabled(b);
			this.code.setEnabled(b);
			this.description.setEnabled(b);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(final Node<?> node) {
			super.setNode(node);
			this.code.getElement().setNode(node.getChildNamed(ProductGroupTypeComplete_.code));
			this.description.getElement().setNode(node.getChildNamed(ProductGroupTypeComplete_.description));
			setEnabled(true);
			ProductGroupTypeConfig.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// Returns code, not description, as this panel's attribute, unlike the commission
			// panel.
			return ProductGroupTypeComplete_.code;
		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();

		Iterator<Node<?>> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			if (n.getChildNamed(ProductGroupTypeComplete_.code).getValue() == null) {
				codeSet = false;
			} else {
				if (codes.contains(n.getChildNamed(ProductGroupTypeComplete_.code).getValue())) {
					validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
							Phrase.getPhrase(Phrase.codeIsNotUnique,
									n.getChildNamed(ProductGroupTypeComplete_.code).getValue())));
				} else {
					// Only the first occurrence is stored, as a String, so later matches count as
					// duplicates.
					codes.add((String) n.getChildNamed(ProductGroupTypeComplete_.code).getValue());
				}
			}
		}
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureCodeIsSet));
		}
		return validationObjects;
	}

}
