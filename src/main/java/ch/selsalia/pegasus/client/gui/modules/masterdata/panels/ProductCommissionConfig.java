/*
 * Defines the master-data insert for product commission records. It creates new
 * ProductCommissionComplete rows, supplies a details panel whose titled text fields for
 * description, numeric rate and code are bound to the selected row's child nodes, and checks every
 * row in the master-data table before insert. The panel stays disabled until setNode binds it to a
 * node, and setNode then enables both the panel and the enclosing insert. validateInsert walks
 * each row of the table model and returns FATAL messages for missing fields and repeated codes.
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
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.laf.LafLoader;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete_;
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

public class ProductCommissionConfig extends MasterDataInsert<ProductCommissionComplete> {

	private static final long serialVersionUID = 1L;

	public ProductCommissionConfig(final MasterDataModule mdModule) {
		super(mdModule);
	}

	@Override
	public ProductCommissionComplete getNewObject() {
		ProductCommissionComplete object = new ProductCommissionComplete();
		// The new row gets a client object id from ADTO.getNextId before it is handed back to the
		// caller.
		object.setClientOId(ADTO.getNextId());
		return object;
	}

	@Override
	public Class<? extends ProductCommissionComplete> getMasterDataClass() {
		return ProductCommissionComplete.class;
	}

	@Override
	public String getInsertName() {
		return "Product Commission";
	}

	@Override
	public DetailsPanel getDetails() {
		return new ProductCommissionConfigPanel();
	}

	/**
	 * Editing form for one commission row; its fields are created in the constructor and only
	 * receive data once setNode binds them.
	 */
	class ProductCommissionConfigPanel extends DetailsPanel {

		private static final long serialVersionUID = 1L;

		private TitledItem<TextField> description;

		private TitledItem<TextField> rate;

		private TitledItem<TextField> code;

		public ProductCommissionConfigPanel() {
			setBackground(AttributesConverter.getColor4String(LafLoader.getLafLoader().getAttribute("inner_panel_background_color")));

			this.description = new TitledItem<TextField>(new TextField(), Words.Description,
					TitledItem.TitledItemOrientation.NORTH);
			// The rate field is a NumberTextField in DOUBLE mode, so it takes a decimal percentage
			// rather than free text.
			this.rate = new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE), Words.RatePercent,
					TitledItem.TitledItemOrientation.NORTH);

			this.code = new TitledItem<TextField>(new TextField(), Words.Code, TitledItem.TitledItemOrientation.NORTH);

			// Fields are added in description, rate, code order, but AALayout positions them top
			// to bottom as description, code, rate.
			setLayout(new AALayout());

			add(this.description);
			add(this.rate);
			add(this.code);
		}

		@Override
		public DtoField getAttributeName() {
			return ProductCommissionComplete_.description;
		}

		@Override
		public void setNode(final Node<?> n) {
			super.setNode(n);
			this.description.getElement().setNode(n.getChildNamed(ProductCommissionComplete_.description));
			this.rate.getElement().setNode(n.getChildNamed(ProductCommissionComplete_.rate));
			this.code.getElement().setNode(n.getChildNamed(ProductCommissionComplete_.code));
			setEnabled(true);
			// Enables the enclosing insert as well, not only this panel.
			ProductCommissionConfig.this.setEnabled(true);
		}

		/**
		 * Stacks the three fields in one column, each offset by the table's cell padding. Example:
		 * with padding 5 and a description height of 20, description sits at y 5, code at 5 + 20 +
		 * 5 = 30, and rate at 30 plus code's height plus 5.
		 */
		private class AALayout extends DefaultLayout {

			@Override
			public void layoutContainer(final Container parent) {
				ProductCommissionConfigPanel.this.description.setLocation(ProductCommissionConfig.this.masterDataTable.getCellPadding(),
						ProductCommissionConfig.this.masterDataTable.getCellPadding());
				// Description is 200 pixels wide, while code and rate are 100; each takes its own
				// preferred height.
				ProductCommissionConfigPanel.this.description.setSize(200,
						(int) ProductCommissionConfigPanel.this.description.getPreferredSize().getHeight());

				ProductCommissionConfigPanel.this.code.setLocation(ProductCommissionConfig.this.masterDataTable.getCellPadding(),
						ProductCommissionConfigPanel.this.description.getY() + ProductCommissionConfigPanel.this.description.getHeight()
								+ ProductCommissionConfig.this.masterDataTable.getCellPadding());
				ProductCommissionConfigPanel.this.code.setSize(100,
						(int) ProductCommissionConfigPanel.this.code.getPreferredSize().getHeight());

				ProductCommissionConfigPanel.this.rate
						.setLocation(ProductCommissionConfig.this.masterDataTable.getCellPadding(),
								ProductCommissionConfigPanel.this.code.getY() + ProductCommissionConfigPanel.this.code.getHeight()
										+ ProductCommissionConfig.this.masterDataTable.getCellPadding());
				ProductCommissionConfigPanel.this.rate.setSize(100,
						(int) ProductCommissionConfigPanel.this.rate.getPreferredSize().getHeight());
			}

			/**
			 * Reports a 0 x 0 preferred size instead of summing the heights of the three fields.
			 */
			@Override
			public Dimension preferredLayoutSize(final Container parent) {
				return new Dimension();
			}
		}

		@Override
		public List<Component> getFocusComponents() {
			// Focus order follows the visual order, description, code, rate, not the order the
			// fields were added.
			List<Component> focusList = new ArrayList<Component>();
			CheckedListAdder.addToList(focusList, this.description);
			CheckedListAdder.addToList(focusList, this.code);
			CheckedListAdder.addToList(focusList, this.rate);
			return focusList;
		}

		@Override
		public void requestFocusInWindowNow() {
			this.description.requestFocusInWindowNow();
		}

		@Override
		public void setVisibleContainer(final VisibleContainer pane) {
			this.description.setVisibleContainer(pane);
			this.code.setVisibleContainer(pane);
			this.rate.setVisibleContainer(pane);
		}

		@Override
		public void kill() {
			// The isKilled guard makes a second kill a no-op. The fields are nulled after their
			// own kill, so no other method of this panel may be called afterwards.
			if (isKilled()) {
				return;
			}
			super.kill();
			this.description.kill();
			this.code.kill();
			this.rate.kill();
			this.description = null;
			this.code = null;
			this.rate = null;
		}

		@Override
		public void setEnabled(final boolean isEnabled) {
			// Until a node is set the fields stay disabled whatever isEnabled asks for; after that
			// the flag is passed to the panel and to all three fields.
			boolean b = false;
			if (isNodeSet()) {
				b = isEnabled;
			}
			super.setEnabled(b);
			this.description.setEnabled(b);
			this.rate.setEnabled(b);
			this.code.setEnabled(b);
		}

		@Override
		public Converter getConverter() {
			return ConverterRegistry.getConverter(StringConverter.class);
		}

	}

	@Override
	public List<ScreenValidationObject> validateInsert() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		Iterator<Node> it = this.masterDataTable.getModel().getNode().getChilds();
		Set<String> codes = new HashSet<String>();
		boolean codeSet = true;
		boolean descriptionSet = true;
		boolean rateSet = true;
		while (it.hasNext()) {
			Node n = it.next();
			// Only a null value counts as missing here.
			if (n.getChildNamed(ProductCommissionComplete_.description).getValue() == null) {
				descriptionSet = false;
			}
			if (n.getChildNamed(ProductCommissionComplete_.rate).getValue() == null) {
				rateSet = false;
			}

			if (n.getChildNamed(ProductCommissionComplete_.code).getValue() == null) {
				codeSet = false;
			} else {
				if (codes.contains(n.getChildNamed(ProductCommissionComplete_.code).getValue())) {
					validationObjects
							.add(new ScreenValidationObject(
									ScreenValidationObject.ValidationStateE.FATAL, "Code "
											+ n.getChildNamed(ProductCommissionComplete_.code).getValue() + " is not unique."));
				} else {
					// Only the first occurrence of a code is stored, cast to String, so later
					// matches are treated as duplicates.
					codes.add((String) n.getChildNamed(ProductCommissionComplete_.code).getValue());
				}
			}
		}
		// Missing-field messages come after all duplicate-code messages, in code, description,
		// rate order.
		if (!codeSet) {
			validationObjects.add(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Codes are set"));
		}
		if (!descriptionSet) {
			validationObjects.add(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Descriptions are set"));
		}
		if (!rateSet) {
			validationObjects.add(new ScreenValidationObject(
					ScreenValidationObject.ValidationStateE.FATAL, "Ensure all Rates are set"));
		}
		return validationObjects;
	}
}
