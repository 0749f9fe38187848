/*
 * Provides the master-data screen for supplier certification types, whose rows hold only a name
 * and a description. getNewObject supplies empty rows with a fresh client id from ADTO. The inner
 * DiscountTyoeConfigPanel binds the two text fields to the selected row's node and lays them out
 * one under the other. validateInsert walks every row of masterDataTable and requires each name to
 * be present and distinct, reporting failures as FATAL results.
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
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SupplierCertificationTypeComplete_;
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

public class SupplierCertificationTypeConfig extends MasterDataInsert<SupplierCertificationTypeComplete> {

	private static final long serialVersionUID = 1L;

	public SupplierCertificationTypeConfig(MasterDataModule module) {
		super(module);
	}

	@Override
	public DetailsPanel getDetails() {
		return new DiscountTyoeConfigPanel();
	}

	@Override
	public SupplierCertificationTypeComplete getNewObject() {
		SupplierCertificationTypeComplete result = new SupplierCertificationTypeComplete();
		result.setClientOId(ADTO.getNextId());
		return result;
	}

	@Override
	public Class<SupplierCertificationTypeComplete> getMasterDataClass() {
		return SupplierCertificationTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		return Words.SupplierCertifications;
	}

	/**
	 * Editor for one row: name and description as plain text fields, enabled only once a row node
	 * is bound.
	 */
	private class DiscountTyoeConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> name;

		@SuppressWarnings("rawtypes")
		private TitledItem<TextField> description;

		@SuppressWarnings("unchecked")
		public DiscountTyoeConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));
			this.name = new TitledItem<TextField>(new TextField(null), Words.Name, TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);
			setLayout(new AALayout());
			add(this.name);
			add(this.description);
		}

		/**
		 * Stacks name above description, both 200 px wide and inset by the table's cell padding.
		 * With padding 5 and a name height of 40, name sits at (5,5) and description at (5,50).
		 * description reads name's y and height, so name must be placed first.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {
				DiscountTyoeConfigPanel.this.name.setLocation(masterDataTable.getCellPadding(),
						masterDataTable.getCellPadding());
				DiscountTyoeConfigPanel.this.name.setSize(200,
						(int) DiscountTyoeConfigPanel.this.name.getPreferredSize().getHeight());
				DiscountTyoeConfigPanel.this.description.setLocation(masterDataTable.getCellPadding(),
						DiscountTyoeConfigPanel.this.name.getY()
								+ DiscountTyoeConfigPanel.this.name.getHeight()
								+ masterDataTable.getCellPadding());
				DiscountTyoeConfigPanel.this.description.setSize(200,
						(int) DiscountTyoeConfigPanel.this.description.getPreferredSize().getHeight());

			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				return new Dimension();
			}
		}

		/**
		 * Focus order is name then description; the list from name's item is extended in place.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public List<Component> getFocusComponents() {
			List<Component> components = this.name.getFocusComponents();
			components.addAll(this.description.getFocusComponents());
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.name.requestFocusInWindowNow();
		}

		@SuppressWarnings("unchecked")
		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.name.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
		}

		/**
		 * Once isKilled holds, repeated calls return at once; after the first call both item
		 * references are null.
		 */
		@Override
		public void kill() {
			if (isKilled()) {
				return;
			}
			super.kill();
			this.name.kill();
			this.description.kill();
			this.name = null;
			this.description = null;
		}

		/**
		 * Any request to enable becomes false while no node is bound; otherwise the state is
		 * passed to the panel and both fields.
		 */
		@SuppressWarnings("unchecked")
		@Override
		public void setEnabled(boolean isEnabled) {
			boolean enable = isEnabled;
			if (isNodeSet()) {
				enable = isEnabled;
			} else {
				enable = false;
			}
			super.setEnabled(enable);
			this.name.setEnabled(enable);
			this.description.setEnabled(enable);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		public void setNode(Node<?> node) {
			// The base node is set first, then name and the decription child are bound, and
			// finally this panel and the outer insert are enabled.
			super.setNode(node);
			this.name.getElement().setNode(node.getChildNamed(SupplierCertificationTypeComplete_.name));
			this.description.getElement().setNode(
					node.getChildNamed(SupplierCertificationTypeComplete_.decription));
			setEnabled(true);
			SupplierCertificationTypeConfig.this.setEnabled(true);
		}

		/**
		 * name is the attribute returned here and also the key that validateInsert checks for
		 * uniqueness.
		 */
		@Override
		public DtoField getAttributeName() {
			return SupplierCertificationTypeComplete_.name;
		}

	}

	/**
	 * Treats each row's name as its code. Rows with no name set codeSet to false and are skipped,
	 * and each later repeat of a name adds a FATAL "not unique" entry. Names X, X, Y, X yield two
	 * such entries and none for Y. An empty list means every row passed.
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		Iterator<Node<?>> children = masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<>();
		boolean codeSet = true;
		while (children.hasNext()) {
			Node<?> child = children.next();
			if (child.getChildNamed(SupplierCertificationTypeComplete_.name).getValue() == null) {
				codeSet = false;
				continue;
			}
			if (codes.contains(child.getChildNamed(SupplierCertificationTypeComplete_.name).getValue())) {
				validationObjects
						.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Code "
								+ child.getChildNamed(SupplierCertificationTypeComplete_.name).getValue()
								+ " is not unique."));
				continue;
			}
			// Only the first occurrence of each name is stored; the cast assumes names are
			// Strings.
			codes.add(child.getChildNamed(SupplierCertificationTypeComplete_.name).getValue());
		}
		// One message covers all rows that lack a name, however many there are.
		if (!codeSet) {
			validationObjects
					.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		return validationObjects;
	}
}
