/*
 * Shows and edits a product's specification in a detail panel: its read-only number, customer,
 * validity period, optionally its eligible locations and, unless the company is NoPro, a
 * returns-count combo box and four flag checkboxes. The constructor creates only the widgets
 * allowed by two switches, the view setting for locations and the NoPro check, and every later
 * method repeats those same checks before touching them. setNode binds each widget to a child of
 * the editor model's node, setEnabled gates editing on the draft state, validateParagraph reports
 * missing input, and kill releases everything. The inner Layout class sizes and places the widgets
 * by hand.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.ReturnsCountTypeEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.LocationUtil;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLocationComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchTextField2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.validator.ValidationUtil;
import ch.selsalia.pegasus.server.core.dtos.ALocalizedDeletableDTO_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ReturnsCountTypeE;
import ch.selsalia.pegasus.server.core.dtos.product.SoBProductConfigurationComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

public class ProductSpecificationDetailsPanel extends StateDependantDetailsPanel<ProductComplete> implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Set once per instance in the constructor. All
	 * NoPro-dependent fields are null when it is true, and each method checks it before touching
	 * them.
	 */
	private boolean isNoPro;

	/**
	 * Read-only label bound to the product number; it is left out of the focus list, so the
	 * keyboard never stops on it.
	 */
	private TitledItem<TextLabel> productNumber;

	private TitledItem<RDSearchTextField2<ProductComplete>> customer;

	private TitledPeriodEditor periodEditor;

	private TitledItem<RDMultiLocationComboBox> locations;

	private TitledItem<RDCheckBox> autoCheckout;

	private TitledItem<RDCheckBox> salesOnBoardItem;

	private TitledItem<RDCheckBox> showOnKitchenSheet;

	/**
	 * The node last passed to setNode. setEnabled reads a SoBProductConfigurationComplete value
	 * from it to decide whether the sales-on-board checkbox may change.
	 */
	private Node<?> currentVariant;

	/**
	 * Combo box whose values come from ReturnsCountTypeE through the registered
	 * ReturnsCountTypeEConverter; its value list is refilled on every setNode.
	 */
	private TitledItem<RDComboBox> counted;

	private TitledItem<RDCheckBox> dutyFree;

	public ProductSpecificationDetailsPanel(RowEditor<ProductComplete> editor, RDProvider provider) {
		super(editor, provider);
		// Must be set before any widget is built, because the NoPro branches below and in every
		// other method depend on it.
		isNoPro = CompanyUtil.isNoPro(settings);
		setTitleText(Words.Specification);
		// Locations are created only when the view setting is exactly TRUE; a null setting counts
		// as false, leaving the field null.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.locations = new TitledItem<RDMultiLocationComboBox>(new RDMultiLocationComboBox(provider), Words.Locations,
					TitledItem.TitledItemOrientation.NORTH);
		}

		this.productNumber = new TitledItem<TextLabel>(new TextLabel(), Words.Number, TitledItem.TitledItemOrientation.NORTH);
		this.productNumber.getElement().setReadOnlyTextField(true);
		this.periodEditor = new TitledPeriodEditor(null, null, true, provider, ProductComplete_.period);
		// Arguments follow TitledPeriodEditor's own signature; the same false/true pair is passed
		// to getPreferredWidth in Layout.
		this.periodEditor.enableInfinity(false, true);

		this.customer = new TitledItem<RDSearchTextField2<ProductComplete>>(new RDSearchTextField2<ProductComplete>(provider,
				RDSearchTextField2.SearchTypes.CUSTOMER), Words.Customer, TitledItem.TitledItemOrientation.NORTH);
		if (!isNoPro) {
			this.salesOnBoardItem = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.SalesOnBoardItem, TitledItem.TitledItemOrientation.EAST);
			this.salesOnBoardItem.setInnerGap(5);
			// Only this checkbox reports presses back to the panel, which makes buttonPressed
			// re-run the enabling rules after it is toggled.
			this.salesOnBoardItem.getElement().addButtonListener(this);
			this.autoCheckout = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.IncludeForAutoCheckout, TitledItem.TitledItemOrientation.EAST);
			this.autoCheckout.setInnerGap(5);

			this.dutyFree = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.Bonded, TitledItem.TitledItemOrientation.EAST);
			this.dutyFree.setInnerGap(5);

			this.counted = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
					.getConverter(ReturnsCountTypeEConverter.class)), Words.CountReturnUplift, TitledItem.TitledItemOrientation.NORTH);
			this.showOnKitchenSheet = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.ShowOnKitchenSheet, TitledItem.TitledItemOrientation.EAST);
		}
		// The custom Layout positions every widget itself, so each widget added below must also be
		// placed in Layout.layoutContainer or it keeps no size.
		setCustomLayouter(new Layout());
		addToView(this.periodEditor);
		addToView(this.customer);
		addToView(this.productNumber);
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			addToView(this.locations);
		}
		if (!isNoPro) {
			addToView(this.salesOnBoardItem);

			addToView(this.counted);
			addToView(this.autoCheckout);
			addToView(this.dutyFree);
			addToView(this.showOnKitchenSheet);
		}
	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantComplete_.state;
	}

	@Override
	public void buttonPressed(Button source, int x, int y) {
		// After a checkbox press, the editor is set to its own current enabled state. This makes
		// it apply its enabling rules again, so that dependent fields reflect the new checkbox
		// value.
		super.buttonPressed(source, x, y);
		if (source instanceof CheckBox) {
			this.editor.setEnabled(this.editor.isEnabled());
		}
	}

	@Override
	public void requestFocusInWindowNow() {
		this.customer.requestFocusInWindowNow();
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// A writable customer field with no chosen item is only marked invalid; no
		// ScreenValidationObject is added for it here.
		if (this.customer.getElement().isWritable() && !this.customer.getElement().isItemSelected()) {
			this.customer.getElement().setInvalid();
		}
		// Locations count as missing when the bound node has no children. For example, a writable
		// field with zero selected locations yields one FATAL entry.
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation()) && this.locations.getElement().isWritable()
				&& this.locations.getElement().getNode().getChildCount() < 1) {
			this.locations.getElement().setInvalid();
			validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL, Words.EnsureLocationIsSet));
		}
		// Period checks read the start and end dates through the two-step path period then
		// startDate or endDate of the model's node, the same nodes setNode binds to the period
		// editor.
		validationObjects.addAll(ValidationUtil.validatePeriod(
				this.editor.getModel().getNode().getChildNamed(new DtoField[] { ProductComplete_.period, PeriodComplete_.startDate }),
				this.editor.getModel().getNode().getChildNamed(new DtoField[] { ProductComplete_.period, PeriodComplete_.endDate }), this.periodEditor));
		return validationObjects;
	}

	@Override
	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// Most fields need both the outer enable flag and a draft state. The period editor alone
		// follows only isEnabled, so its dates stay editable outside draft.
		boolean enabled = isStateDraft();
		boolean enabled2 = isEnabled && enabled;
		this.productNumber.setEnabled(enabled2);
		this.customer.setEnabled(enabled2);
		this.periodEditor.setEnabled(isEnabled);
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.locations.setEnabled(enabled2);
		}
		if (!isNoPro) {
			this.counted.setEnabled(enabled2);
			this.dutyFree.setEnabled(enabled2);
			this.autoCheckout.setEnabled(enabled2);
			this.showOnKitchenSheet.setEnabled(enabled2);
			// Defaults to true when no variant node was set yet. Otherwise the checkbox is locked
			// whenever the variant already holds a SoBProductConfigurationComplete. For example,
			// with isEnabled and draft both true but such a configuration present, enabled3 is
			// false and the checkbox is disabled.
			boolean enabled3 = true;
			if (this.currentVariant != null) {
				enabled3 = this.currentVariant.getValue(SoBProductConfigurationComplete.class) == null;
			}
			this.salesOnBoardItem.setEnabled(isEnabled && enabled && enabled3);
		}
	}

	@Override
	public void kill() {
		// Repeated calls return early, so child widgets are never killed twice.
		if (isKilled()) {
			return;
		}
		super.kill();
		this.productNumber.kill();
		this.customer.kill();
		this.periodEditor.kill();
		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.locations.kill();
		}
		if (!isNoPro) {
			this.salesOnBoardItem.kill();
			this.counted.kill();
			this.dutyFree.kill();
			this.autoCheckout.kill();
			this.showOnKitchenSheet.kill();
		}
		// All fields are cleared whether or not they were created; the widgets are no longer
		// usable after this, so no other method may run on a killed panel.
		this.dutyFree = null;
		this.counted = null;
		this.productNumber = null;
		this.customer = null;
		this.periodEditor = null;
		this.locations = null;
		this.salesOnBoardItem = null;
		this.autoCheckout = null;
		this.showOnKitchenSheet = null;
	}

	@Override
	public List<Component> getFocusComponents() {
		// The order of additions sets the focus traversal order: customer first, then period,
		// locations, return count and the four checkboxes. Fields that were never created are
		// still passed in and left to CheckedListAdder.
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.customer);
		CheckedListAdder.addToList(focusList, this.periodEditor);
		CheckedListAdder.addToList(focusList, this.locations);
		CheckedListAdder.addToList(focusList, this.counted);
		CheckedListAdder.addToList(focusList, this.salesOnBoardItem);
		CheckedListAdder.addToList(focusList, this.dutyFree);
		CheckedListAdder.addToList(focusList, this.autoCheckout);
		CheckedListAdder.addToList(focusList, this.showOnKitchenSheet);
		return focusList;
	}

	@Override
	public void setNode(Node<?> node) {
		// The superclass gets the node first, because the bindings below read the editor model's
		// node rather than the argument itself.
		super.setNode(node);
		// For a new row the product DTO is passed to LocationUtil.ensureCurrentLocation before the
		// locations widget is bound, so the widget is bound after that call.
		if (this.editor.getModel().isAddRow()) {
			ProductComplete dto = (ProductComplete) this.editor.getModel().getNode().getValue();
			LocationUtil.ensureCurrentLocation(dto);
		}
		this.currentVariant = node;
		this.productNumber.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.number));
		this.customer.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer));

		this.periodEditor.setStartDateNode(this.editor.getModel().getNode()
				.getChildNamed(new DtoField[] { ProductComplete_.period, PeriodComplete_.startDate }));
		this.periodEditor
				.setEndDateNode(this.editor.getModel().getNode().getChildNamed(new DtoField[] { ProductComplete_.period, PeriodComplete_.endDate }));

		if (Boolean.TRUE.equals(this.viewSettings.getShowLocation())) {
			this.locations.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ALocalizedDeletableDTO_.eligibleLocations));
		}

		if (!isNoPro) {
			this.salesOnBoardItem.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.salesOnBoard));
			// Possible values are refreshed before the node is bound, so the stored
			// ReturnsCountTypeE value can be matched against a filled list.
			this.counted.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ReturnsCountTypeE.class));
			this.counted.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.returnsCountType));
			this.dutyFree.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.bonded));
			this.autoCheckout.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.autoCheckout));
			this.showOnKitchenSheet.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.showOnKitchenSheet));
		}
	}

	/**
	 * Hand-written layout: a row with customer and number, the period editor below it, then
	 * locations and the return-count box side by side, and a two-by-two checkbox grid below the
	 * count box.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Heights are summed top to bottom. Each double preferred height is truncated to int
			// by the compound assignment.
			int h = ProductSpecificationDetailsPanel.this.verticalBorder;
			h += ProductSpecificationDetailsPanel.this.customer.getPreferredSize().getHeight();
			h += ProductSpecificationDetailsPanel.this.inner_verticalBorder;
			h += ProductSpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight();
			h += ProductSpecificationDetailsPanel.this.inner_verticalBorder;
			if (Boolean.TRUE.equals(ProductSpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
				h += ProductSpecificationDetailsPanel.this.locations.getPreferredSize().getHeight();
				h += ProductSpecificationDetailsPanel.this.inner_verticalBorder;
			}
			// The NoPro-only block counts the count box, dutyFree and autoCheckout heights plus
			// borders, and ends with an outer vertical border.
			if (!isNoPro) {
				h += ProductSpecificationDetailsPanel.this.counted.getPreferredSize().getHeight();
				h += ProductSpecificationDetailsPanel.this.inner_verticalBorder;
				h += ProductSpecificationDetailsPanel.this.dutyFree.getPreferredSize().getHeight();
				h += ProductSpecificationDetailsPanel.this.inner_verticalBorder;
				h += ProductSpecificationDetailsPanel.this.autoCheckout.getPreferredSize().getHeight();
				h += ProductSpecificationDetailsPanel.this.verticalBorder;
			}
			// Width is the period editor's preferred width for this panel plus a horizontal border
			// on each side.
			int w = TitledPeriodEditor.getPreferredWidth(ProductSpecificationDetailsPanel.this, false, true);
			w += 2 * ProductSpecificationDetailsPanel.this.horizontalBorder;
			return new Dimension(w, h);
		}

		@Override
		public void layoutContainer(Container parent) {
			int currentY = ProductSpecificationDetailsPanel.this.verticalBorder;
			int w = parent.getWidth();
			// Width of one half column with three borders, left, middle and right. With w 400 and
			// horizontalBorder 10 it is (400 - 30) / 2 = 185.
			int w2tl = (w - 3 * ProductSpecificationDetailsPanel.this.horizontalBorder) / 2;
			// Width of one quarter column, computed as (w - 8 * horizontalBorder) / 4. With w 400
			// and horizontalBorder 10 it is (400 - 80) / 4 = 80.
			int w4tl = (w - (2 * ProductSpecificationDetailsPanel.this.horizontalBorder + 3 * (2 * ProductSpecificationDetailsPanel.this.horizontalBorder))) / 4;
			ProductSpecificationDetailsPanel.this.customer.setLocation(ProductSpecificationDetailsPanel.this.horizontalBorder, currentY);
			// The customer field takes everything left of the number label. With the values above
			// and inner_horizontalBorder 5, its width is 400 - (20 + 5 + 80) = 295, so the number
			// label starts at 10 + 295 + 5 = 310 and ends at 390, one border from the right edge.
			ProductSpecificationDetailsPanel.this.customer.setSize(w
					- (2 * ProductSpecificationDetailsPanel.this.horizontalBorder + ProductSpecificationDetailsPanel.this.inner_horizontalBorder + w4tl),
					(int) ProductSpecificationDetailsPanel.this.customer.getPreferredSize().getHeight());

			ProductSpecificationDetailsPanel.this.productNumber.setLocation(
					ProductSpecificationDetailsPanel.this.customer.getX() + ProductSpecificationDetailsPanel.this.customer.getWidth()
							+ ProductSpecificationDetailsPanel.this.inner_horizontalBorder, currentY);
			ProductSpecificationDetailsPanel.this.productNumber.setSize(w4tl,
					(int) ProductSpecificationDetailsPanel.this.productNumber.getPreferredSize().getHeight());

			// The next row starts below the customer's preferred height plus the inner gap; the
			// period editor is then shifted up by 2 pixels.
			currentY += ProductSpecificationDetailsPanel.this.customer.getPreferredSize().getHeight()
					+ ProductSpecificationDetailsPanel.this.inner_verticalBorder;
			ProductSpecificationDetailsPanel.this.periodEditor.setLocation(ProductSpecificationDetailsPanel.this.horizontalBorder,
					currentY - 2);
			ProductSpecificationDetailsPanel.this.periodEditor.setSize(w - 2 * ProductSpecificationDetailsPanel.this.horizontalBorder,
					(int) ProductSpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight());
			// Right edge of the locations field, or 0 when locations are hidden. The count box
			// then starts at horizontalBorder either way, next to locations or at the left margin.
			int cx = 0;
			if (Boolean.TRUE.equals(ProductSpecificationDetailsPanel.this.viewSettings.getShowLocation())) {
				ProductSpecificationDetailsPanel.this.locations.setLocation(ProductSpecificationDetailsPanel.this.horizontalBorder,
						ProductSpecificationDetailsPanel.this.periodEditor.getY()
								+ ProductSpecificationDetailsPanel.this.periodEditor.getHeight()
								+ ProductSpecificationDetailsPanel.this.inner_verticalBorder - 2);

				// Locations take the period editor's preferred height rather than their own.
				ProductSpecificationDetailsPanel.this.locations.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.periodEditor.getPreferredSize().getHeight());
				// With locations at x 10 and width 185, cx is 195, so the count box below starts
				// at 205.
				cx = ProductSpecificationDetailsPanel.this.locations.getX() + ProductSpecificationDetailsPanel.this.locations.getWidth();
			}
			if (!isNoPro) {
				ProductSpecificationDetailsPanel.this.counted.setLocation(cx + ProductSpecificationDetailsPanel.this.horizontalBorder,
						ProductSpecificationDetailsPanel.this.periodEditor.getY()
								+ ProductSpecificationDetailsPanel.this.periodEditor.getHeight()
								+ ProductSpecificationDetailsPanel.this.inner_verticalBorder - 2);
				ProductSpecificationDetailsPanel.this.counted.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.counted.getPreferredSize().getHeight());

				// The checkbox grid hangs below the count box: salesOnBoard and dutyFree share its
				// x in the left cell, with an outer vertical border under the count box and an
				// inner gap between the two rows.
				ProductSpecificationDetailsPanel.this.salesOnBoardItem.setLocation(ProductSpecificationDetailsPanel.this.counted.getX(),
						ProductSpecificationDetailsPanel.this.counted.getY() + ProductSpecificationDetailsPanel.this.counted.getHeight()
								+ ProductSpecificationDetailsPanel.this.verticalBorder);
				ProductSpecificationDetailsPanel.this.salesOnBoardItem.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.salesOnBoardItem.getPreferredSize().getHeight());

				ProductSpecificationDetailsPanel.this.dutyFree.setLocation(ProductSpecificationDetailsPanel.this.counted.getX(),
						ProductSpecificationDetailsPanel.this.salesOnBoardItem.getY()
								+ ProductSpecificationDetailsPanel.this.salesOnBoardItem.getHeight()
								+ ProductSpecificationDetailsPanel.this.inner_verticalBorder);
				ProductSpecificationDetailsPanel.this.dutyFree.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.dutyFree.getPreferredSize().getHeight());

				// autoCheckout sits to the right of salesOnBoard in the same row, one horizontal
				// border apart.
				ProductSpecificationDetailsPanel.this.autoCheckout.setLocation(
						ProductSpecificationDetailsPanel.this.salesOnBoardItem.getX()
								+ ProductSpecificationDetailsPanel.this.salesOnBoardItem.getWidth()
								+ ProductSpecificationDetailsPanel.this.horizontalBorder,
						ProductSpecificationDetailsPanel.this.salesOnBoardItem.getY());
				ProductSpecificationDetailsPanel.this.autoCheckout.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.autoCheckout.getPreferredSize().getHeight());

				// showOnKitchenSheet sits to the right of dutyFree in the same row, completing the
				// two-by-two grid.
				ProductSpecificationDetailsPanel.this.showOnKitchenSheet.setLocation(
						ProductSpecificationDetailsPanel.this.dutyFree.getX() + ProductSpecificationDetailsPanel.this.dutyFree.getWidth()
								+ ProductSpecificationDetailsPanel.this.horizontalBorder,
						ProductSpecificationDetailsPanel.this.dutyFree.getY());
				ProductSpecificationDetailsPanel.this.showOnKitchenSheet.setSize(w2tl,
						(int) ProductSpecificationDetailsPanel.this.showOnKitchenSheet.getPreferredSize().getHeight());
			}
		}

	}

}
