/*
 * Provides the master data screen for customs document types: a validation pass over all table
 * rows plus a details panel for the selected row. New rows get a DTO with a fresh client id. The
 * panel edits a name text field, a description, and three checkboxes: customs relevance, use in
 * mobile purchase receive, and the mobile purchase receive default. setNode binds each item to the
 * matching child of the row node and then enables both the panel and the enclosing insert; until a
 * node is bound, setEnabled forces everything disabled. AALayout stacks the five items at a fixed
 * width of 200, and kill tears them down once and drops the references.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.MasterDataModule;
import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CustomsDocumentTypeComplete_;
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

public class DocumentTypePanel extends MasterDataInsert<CustomsDocumentTypeComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * @param parentModule
	 *            parent module
	 */
	public DocumentTypePanel(MasterDataModule parentModule) {
		super(parentModule);
	}

	@Override
	public DetailsPanel getDetails() {
		// A new panel with its own components is built on each call.
		return new CustomsDocumentTypeConfigPanel();
	}

	@Override
	public CustomsDocumentTypeComplete getNewObject() {
		CustomsDocumentTypeComplete dt = new CustomsDocumentTypeComplete();
		// Each new object gets its client id from ADTO.getNextId.
		dt.setClientOId(ADTO.getNextId());
		return dt;
	}

	@Override
	public Class<? extends CustomsDocumentTypeComplete> getMasterDataClass() {
		return CustomsDocumentTypeComplete.class;
	}

	@Override
	public String getInsertName() {
		// The title is a fixed English string rather than a Words entry.
		return "Document Types";
	}

	private class CustomsDocumentTypeConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		/**
		 * Shown with the Words.Name title and bound to the name child; validateInsert reports both
		 * a missing value and a duplicate of it.
		 */
		private TitledItem<TextField> code;

		private TitledItem<TextField> description;

		/**
		 * A checkbox bound to the customsRelevant child of the row node.
		 */
		private TitledItem<CheckBox> customsRelevant;

		/**
		 * A checkbox bound to the showInMobilePurchaseReceive child.
		 */
		private TitledItem<CheckBox> showInMobilePurchaseReceive;

		/**
		 * A checkbox bound to the mobilePurchaseReceiveDefault child.
		 */
		private TitledItem<CheckBox> mobilePurchaseReceiveDefault;

		public CustomsDocumentTypeConfigPanel() {
			// The background comes from the look-and-feel attribute, converted from its string
			// form.
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute(
					"inner_panel_background_color")));

			this.code = new TitledItem<TextField>(new TextField(null), Words.Name,
					TitledItem.TitledItemOrientation.NORTH);
			this.description = new TitledItem<TextField>(new TextField(null), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);
			// The three checkbox items reuse the NORTH title placement of the text fields.
			this.customsRelevant = new TitledItem<CheckBox>(new CheckBox(), Words.CustomsRelevant, TitledItem.TitledItemOrientation.NORTH);
			this.showInMobilePurchaseReceive = new TitledItem<CheckBox>(new CheckBox(), Words.UseForMobilePurchaseReceive, TitledItem.TitledItemOrientation.NORTH);
			this.mobilePurchaseReceiveDefault = new TitledItem<CheckBox>(new CheckBox(), Words.MobilePurchaseReceiveDefault, TitledItem.TitledItemOrientation.NORTH);

			// AALayout places every child itself, so add needs no constraints.
			setLayout(new AALayout());
			add(this.code);
			add(this.description);
			add(this.customsRelevant);
			add(this.showInMobilePurchaseReceive);
			add(this.mobilePurchaseReceiveDefault);
		}

		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(Container parent) {

				// The first item sits at (padding, padding); each later item starts one padding
				// below the bottom of the item above.
				CustomsDocumentTypeConfigPanel.this.code.setLocation(DocumentTypePanel.this.masterDataTable.getCellPadding(),
						DocumentTypePanel.this.masterDataTable.getCellPadding());
				CustomsDocumentTypeConfigPanel.this.code.setSize(200, (int) CustomsDocumentTypeConfigPanel.this.code.getPreferredSize().getHeight());

				// Example: with padding 5 and a code height of 40, description starts at y = 5 +
				// 40 + 5 = 50.
				CustomsDocumentTypeConfigPanel.this.description.setLocation(DocumentTypePanel.this.masterDataTable.getCellPadding(),
						CustomsDocumentTypeConfigPanel.this.code.getY()
								+ CustomsDocumentTypeConfigPanel.this.code.getHeight()
								+ DocumentTypePanel.this.masterDataTable.getCellPadding());
				CustomsDocumentTypeConfigPanel.this.description.setSize(200,
						(int) CustomsDocumentTypeConfigPanel.this.description.getPreferredSize().getHeight());

				// The y values chain from the previous item's already-set bounds, so the
				// statements must stay in top-to-bottom order.
				CustomsDocumentTypeConfigPanel.this.customsRelevant.setLocation(DocumentTypePanel.this.masterDataTable.getCellPadding(),
						CustomsDocumentTypeConfigPanel.this.description.getY()
								+ CustomsDocumentTypeConfigPanel.this.description.getHeight()
								+ DocumentTypePanel.this.masterDataTable.getCellPadding());
				CustomsDocumentTypeConfigPanel.this.customsRelevant.setSize(200,
						(int) CustomsDocumentTypeConfigPanel.this.customsRelevant.getPreferredSize().getHeight());

				CustomsDocumentTypeConfigPanel.this.showInMobilePurchaseReceive.setLocation(DocumentTypePanel.this.masterDataTable.getCellPadding(),
						CustomsDocumentTypeConfigPanel.this.customsRelevant.getY()
								+ CustomsDocumentTypeConfigPanel.this.customsRelevant.getHeight()
								+ DocumentTypePanel.this.masterDataTable.getCellPadding());
				CustomsDocumentTypeConfigPanel.this.showInMobilePurchaseReceive.setSize(200,
						(int) CustomsDocumentTypeConfigPanel.this.showInMobilePurchaseReceive.getPreferredSize().getHeight());

				CustomsDocumentTypeConfigPanel.this.mobilePurchaseReceiveDefault.setLocation(DocumentTypePanel.this.masterDataTable.getCellPadding(),
						CustomsDocumentTypeConfigPanel.this.showInMobilePurchaseReceive.getY()
								+ CustomsDocumentTypeConfigPanel.this.showInMobilePurchaseReceive.getHeight()
								+ DocumentTypePanel.this.masterDataTable.getCellPadding());
				// Every item takes its own preferred height, so taller checkbox titles push only
				// the items below them.
				CustomsDocumentTypeConfigPanel.this.mobilePurchaseReceiveDefault.setSize(200,
						(int) CustomsDocumentTypeConfigPanel.this.mobilePurchaseReceiveDefault.getPreferredSize().getHeight());
			}

			@Override
			public Dimension preferredLayoutSize(Container parent) {
				// A 0 x 0 preferred size is reported for the panel.
				return new Dimension();
			}

		}

		@Override
		public List<Component> getFocusComponents() {
			// Collects focus components in the order code, description, customsRelevant,
			// showInMobilePurchaseReceive.
			final List<Component> components = this.code.getFocusComponents();
			components.addAll(this.description.getFocusComponents());
			components.addAll(this.customsRelevant.getFocusComponents());
			components.addAll(this.showInMobilePurchaseReceive.getFocusComponents());
			// The default checkbox goes in through CheckedListAdder.addToList rather than addAll.
			CheckedListAdder.addToList(components, this.mobilePurchaseReceiveDefault);
			return components;
		}

		@Override
		public void requestFocusInWindowNow() {
			// Initial focus goes to the name text field.
			this.code.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(VisibleContainer pane) {
			this.code.setVisibleContainer(pane);
			this.description.setVisibleContainer(pane);
			this.customsRelevant.setVisibleContainer(pane);
			this.showInMobilePurchaseReceive.setVisibleContainer(pane);
			this.mobilePurchaseReceiveDefault.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// Repeated calls stop here, so each item is killed at most once.
			if (isKilled()) {
				return;
			}
			// The base panel is killed first, then each item, and only then are the references
			// cleared.
			super.kill();
			this.code.kill();
			this.description.kill();
			this.customsRelevant.kill();
			this.showInMobilePurchaseReceive.kill();
			this.mobilePurchaseReceiveDefault.kill();
			this.code = null;
			this.description = null;
			this.customsRelevant = null;
			this.showInMobilePurchaseReceive = null;
			this.mobilePurchaseReceiveDefault = null;
		}

		@Override
		public void setEnabled(boolean isEnabled) {
			// stays disabled until a node is bound
			if (isNodeSet()) {
				isEnabled = isEnabled;
			} else {
				isEnabled = false;
			}
			// The resolved flag goes to the panel and all five items alike.
			super.setEnabled(isEnabled);
			this.code.setEnabled(isEnabled);
			this.description.setEnabled(isEnabled);
			this.customsRelevant.setEnabled(isEnabled);
			this.showInMobilePurchaseReceive.setEnabled(isEnabled);
			this.mobilePurchaseReceiveDefault.setEnabled(isEnabled);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

		@Override
		public void setNode(Node<?> node) {
			super.setNode(node);
			// Each item is pointed at its own child node, looked up by DtoField; node must not be
			// null.
			this.code.getElement().setNode(node.getChildNamed(CustomsDocumentTypeComplete_.name));
			this.description.getElement().setNode(node.getChildNamed(CustomsDocumentTypeComplete_.description));
			this.customsRelevant.getElement().setNode(node.getChildNamed(CustomsDocumentTypeComplete_.customsRelevant));
			this.showInMobilePurchaseReceive.getElement().setNode(node.getChildNamed(CustomsDocumentTypeComplete_.showInMobilePurchaseReceive));
			this.mobilePurchaseReceiveDefault.getElement().setNode(node.getChildNamed(CustomsDocumentTypeComplete_.mobilePurchaseReceiveDefault));
			// Enabling comes after binding because setEnabled passes true through only once
			// isNodeSet reports a node.
			setEnabled(true);
			// The enclosing insert is enabled together with the panel.
			DocumentTypePanel.this.setEnabled(true);
		}

		@Override
		public DtoField getAttributeName() {
			// The name field serves as this panel's attribute.
			return CustomsDocumentTypeComplete_.name;
		}

	}

	/**
	 * Checks every row of the table model and returns FATAL results: one per repeated name, one if
	 * any name is missing, and one if any description is missing. Example: rows (A, d1), (A,
	 * null), (null, d3) give "Name A is not unique.", "Ensure all Codes are set" and "Ensure all
	 * Descriptions are set".
	 */
	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> results = new ArrayList<ScreenValidationObject>();
		Iterator<Node> iterator = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean boo = true;
		// Stays true only while every row seen so far has a description.
		boolean bee = true;
		while (iterator.hasNext()) {
			Node child = iterator.next();
			// The description test runs before the name test, so a row that lacks both still
			// counts against descriptions before it is skipped.
			if (child.getChildNamed(CustomsDocumentTypeComplete_.description).getValue() == null) {
				bee = false;
			}
			if (child.getChildNamed(CustomsDocumentTypeComplete_.name).getValue() == null) {
				boo = false;
				// Null names never enter the set; those rows only feed the summary message.
				continue;
			}
			// HashSet matching uses String equals, so names must match exactly to count as
			// duplicates.
			if (codes.contains(child.getChildNamed(CustomsDocumentTypeComplete_.name).getValue())) {
				ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
						"Name " + child.getChildNamed(CustomsDocumentTypeComplete_.name).getValue() + " is not unique.");
				results.add(vo);
			} else {
				// The first occurrence is stored and produces no message; only later repeats are
				// reported.
				codes.add((String) child.getChildNamed(CustomsDocumentTypeComplete_.name).getValue());
			}
		}
		// At most one summary message is added for missing names, however many rows lack one.
		if (!boo) {
			ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Codes are set");
			results.add(vo);
		}
		if (!bee) {
			ScreenValidationObject vo = new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					"Ensure all Descriptions are set");
			results.add(vo);
		}
		// The list is empty only when every name is set and distinct and every description is set.
		return results;
	}

}
