/*
 * Edits one product variant inside a product row editor: its name, label name, customer product
 * number, top and sub category, image, state, hint, sales price and validity period. setNode binds
 * each field to a child of the variant node, and the number field and the customer lookup to the
 * owning product node. It also rebuilds the state choices from the ACCEPTED right and registers
 * this panel as a listener on the state combo, the top category combo, the variant state node and
 * the product's customer node. itemStateChanged and valueChanged then react to those sources.
 * setEnabled gates editing on the draft state, and kill detaches the listeners and releases the
 * fields. The inner Layout places every field with absolute coordinates.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SolarVariantSpecificationsDetailsPanelPart1 extends StateDependantDetailsPanel<ProductComplete>
	implements ItemListener, NodeListener {

	private static final long serialVersionUID = 1L;

	private TitledItem<RDTextField> productName;

	private TitledItem<RDTextArea> productLabelName;

	private TitledItem<RDTextField> customerProductNumber;

	private TitledItem<RDComboBox> topCategory;

	private TitledItem<RDComboBox> category;

	private TitledItem<RDImageChooser> productImage;

	private TitledItem<RDComboBox> stateCombo;

	private TitledItem<RDTextField> hint;

	private TitledItem<TextLabel> number;

	private TitledPeriodEditor period;

	private TitledItem<RDInputComboBox> price;

	/**
	 * Set to true by valueChanged when the bound variant state node fires, and reset by setNode.
	 * While true, setEnabled keeps the state combo enabled for a non-draft variant even without
	 * the REDRAFT_INVOICED right.
	 */
	private boolean stateChangedNow;

	/**
	 * Last state the variant held before the current combo selection. itemStateChanged writes it
	 * back when ACCEPTED is chosen without a fixed price. It is refreshed on every other accepted
	 * selection.
	 */
	private ModificationStateE oldState;

	/**
	 * Fields are created and added here, but none is bound to data until setNode runs.
	 */
	public SolarVariantSpecificationsDetailsPanelPart1(final RowEditor<ProductComplete> editor, final RDProvider provider) {
		super(editor, provider);
		this.setTitleText(Words.VariantSpecification);

		this.productName = new TitledItem<>(new RDTextField(this.provider), Words.Name, TitledItemOrientation.NORTH);
		this.productLabelName =
			new TitledItem<>(new RDTextArea(this.provider), Words.LabelName, TitledItemOrientation.NORTH);
		this.productLabelName.getElement().setOverrideName(ProductAccess.SHORT_NAME);
		// The label name area ignores its preferred height. Layout gives it a fixed height of 76
		// instead, and preferredLayoutSize counts the same 76.
		this.productLabelName.setIgnorePrefHeight(true);
		// Lifts the field's own length cap, so any length reaches validateParagraph unchanged.
		this.productLabelName.getElement().setMaxStringLength(Integer.MAX_VALUE);
		this.number = new TitledItem<>(new TextLabel(), Words.Number, TitledItemOrientation.NORTH);
		this.period =
			new TitledPeriodEditor(null, null, true, this.provider, ProductComplete_.period.getFieldName());
		this.period.enableInfinity(false, true);
		this.price =
			new TitledItem<>(new RDInputComboBox(this.provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE), Words.Price,
				TitledItem.TitledItemOrientation.NORTH);
		this.price.getElement().setOverrideName(ProductVariantComplete_.salesPrice);
		this.stateCombo =
			new TitledItem<>(new RDComboBox(this.provider, ConverterRegistry
				.getConverter(ModificationStateEConverter.class)), Words.State, TitledItemOrientation.NORTH);
		this.productImage = new TitledItem<>(new RDImageChooser(this.provider), Words.Image, TitledItemOrientation.NORTH);

		this.topCategory =
			new TitledItem<>(new RDComboBox(this.provider, ConverterRegistry
				.getConverter(SingleCategoryConverter.class)), Words.Category,
				TitledItem.TitledItemOrientation.NORTH);
		// Both category combos use the same override name ProductVariantLight_.category, because
		// the subcategory is the only category value stored on the variant.
		this.topCategory.getElement().setOverrideName(ProductVariantLight_.category);

		this.category =
			new TitledItem<>(new RDComboBox(this.provider, ConverterRegistry
				.getConverter(SingleCategoryConverter.class)), Words.SubCategory,
				TitledItem.TitledItemOrientation.NORTH);
		this.category.getElement().setOverrideName(ProductVariantLight_.category);

		this.customerProductNumber =
			new TitledItem<>(new RDTextField(this.provider), Words.CustomerProductNumber,
				TitledItemOrientation.NORTH);
		this.hint =
			new TitledItem<>(new RDTextField(this.provider, TextFieldType.NORMAL), Words.Hint,
				TitledItemOrientation.NORTH);

		// Layout, below, positions every component, so the order of the addToView calls does not
		// decide placement.
		this.setCustomLayouter(new Layout());

		this.addToView(this.productName);
		this.addToView(this.productLabelName);
		this.addToView(this.customerProductNumber);
		this.addToView(this.topCategory);
		this.addToView(this.category);
		this.addToView(this.productImage);
		this.addToView(this.stateCombo);
		this.addToView(this.hint);
		this.addToView(this.price);
		this.addToView(this.period);
		this.addToView(this.number);

	}

	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantLight_.state;
	}

	@Override
	public List<ScreenValidationObject> validateParagraph() {
		// Earlier invalid marks are cleared first, so a field only stays red if it fails again in
		// this pass.
		this.productLabelName.getElement().setValid();
		this.productName.getElement().setValid();
		this.stateCombo.getElement().setValid();
		List<ScreenValidationObject> validationObjects = new ArrayList<>();
		// Product-wide checks from ProductToolkit fill the list. The checks below mostly mark
		// fields without adding entries.
		ProductToolkit.validateProduct(this.editor.getModel().getNode(), this.provider, validationObjects);

		// A missing state only marks the combo. It adds no validation object, and it is skipped
		// when the combo is read-only.
		if (this.stateCombo.getElement().isWritable() && this.stateCombo.getElement().getNode().getValue() == null) {
			this.stateCombo.getElement().setInvalid();
		}

		if (this.productName.getElement().isWritable()
			&& (this.productName.getElement().getNode().getValue() == null
				|| ((String) this.productName.getElement().getNode().getValue()).isEmpty())) {
			this.productName.getElement().setInvalid();
		}
		// The label name is only checked while the variant is not ACCEPTED, so an accepted variant
		// with an empty label passes this block.
		if (this.productLabelName.getElement().isWritable()
			&& this.node.getChildNamed(ProductVariantLight_.state).getValue() != ModificationStateE.ACCEPTED) {

			// salesOnBoard may be null, and Boolean.TRUE.equals treats null as false. A label
			// "A\nB" is therefore FATAL only when salesOnBoard is true, and allowed when it is
			// false or null.
			Boolean salesOnBoard =
				(Boolean) this.editor.getModel().getNode().getChildNamed(ProductComplete_.salesOnBoard)
					.getValue();

			if (this.productLabelName.getElement().getNode().getValue() == null) {
				this.productLabelName.getElement().setInvalid();
			} else if (((String) this.productLabelName.getElement().getNode().getValue()).isEmpty()) {
				this.productLabelName.getElement().setInvalid();

			} else if (((String) this.productLabelName.getElement().getNode().getValue())
				.contains("\n") && Boolean.TRUE.equals(salesOnBoard)) {
				this.productLabelName.getElement().setInvalid();
				// This is the only check in the method that adds a FATAL entry. The other failures
				// just mark their field invalid.
				validationObjects.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
					Words.NewLineInLabelNameIsNotAllowedForSobProducts));

			}

		}
		return validationObjects;
	}

	@Override
	public void setNode(final Node<?> node) {
		// A newly bound variant starts with no pending state change, so setEnabled falls back to
		// the REDRAFT_INVOICED right.
		this.stateChangedNow = false;
		// The listener has to come off the previous variant's state node before super.setNode
		// replaces this.node. Otherwise that node would keep notifying this panel.
		if (this.node != null && this.node.getChildNamed(ProductVariantComplete_.state) != null) {
			this.node.getChildNamed(ProductVariantComplete_.state).removeNodeListener(this);
		}
		super.setNode(node);

		if (this.stateCombo.getElement().getEditor() != null) {
			this.stateCombo.getElement().removeItemListener(this);
		}
		// Remove then add keeps exactly one registration on the customer node, even when setNode
		// runs many times for the same product.
		this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).removeNodeListener(this);
		this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).addNodeListener(this);

		this.productName.getElement().setNode(
			node.getChildNamed(ProductVariantComplete_.name));

		this.productImage.getElement().setNode(
			node.getChildNamed(ProductVariantComplete_.imageReference));
		// Needs this.node already replaced by super.setNode, because it reads the variant's
		// category and filters by the current customer.
		this.revalidateSelectableCategories();

		this.customerProductNumber.getElement().setNode(
			node.getChildNamed(ProductVariantComplete_.customerProductNumber));

		this.productLabelName.getElement().setNode(node.getChildNamed(ProductVariantComplete_.labelName));

		this.number.getElement().setNode(this.editor.getModel().getNode().getChildNamed(ProductComplete_.number));

		this.period.setStartDateNode(node.getChildNamed(ProductVariantLight_.validityPeriod,
			PeriodComplete_.startDate));

		this.period.setEndDateNode(node.getChildNamed(ProductVariantLight_.validityPeriod,
			PeriodComplete_.endDate));

		this.price.getElement().setNode(
			node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.price),
			node.getChildNamed(ProductVariantLight_.salesPrice, PriceComplete_.currency));

		// The ACCEPTED entry is edited in place in the node returned by NodeToolkit.getAffixList.
		// Without the right and with a non-accepted variant it is removed. Otherwise it is
		// re-inserted at index 0 if missing, so an already accepted variant can still show its
		// value.
		boolean canAccepted = this.provider.isWritable(ProductAccess.CAN_ACCEPTED_PRODUCT);

		this.oldState = node.getChildNamed(ProductVariantComplete_.state).getValue();
		// Example: the variant is DRAFT and the user lacks CAN_ACCEPTED_PRODUCT, so ACCEPTED is
		// dropped from the choices. If the variant is already ACCEPTED, the else branch keeps or
		// restores it.
		if (this.oldState != ModificationStateE.ACCEPTED && !canAccepted) {
			Iterator<Node<?>> it =
				NodeToolkit.getAffixList(ModificationStateE.class).getChilds();
			while (it.hasNext()) {
				Node<?> n = (Node<?>) it.next();
				if (n.getValue().equals(ModificationStateE.ACCEPTED)) {
					it.remove();
				}
			}
		} else {
			boolean found = false;
			Iterator<Node<?>> it =
				NodeToolkit.getAffixList(ModificationStateE.class).getChilds();
			while (it.hasNext()) {
				Node<?> n = (Node<?>) it.next();
				if (n.getValue().equals(ModificationStateE.ACCEPTED)) {
					found = true;
				}
			}
			if (!found) {
				NodeToolkit.getAffixList(ModificationStateE.class).addChild(
					INodeCreator.getDefaultImpl().getNode4DTO(ModificationStateE.ACCEPTED, true, false), 0);
			}
		}

		// Choices are refreshed before the state node is bound, so the combo can show the current
		// value.
		this.stateCombo.getElement().refreshPossibleValues(
			NodeToolkit.getAffixList(ModificationStateE.class));
		this.stateCombo.getElement().setNode(node.getChildNamed(ProductVariantComplete_.state));
		// A new row is forced to DRAFT, and oldState follows. A rejected ACCEPTED selection on a
		// new row therefore falls back to DRAFT.
		if (this.editor.getModel().isAddRow()) {
			Node n = node;
			n.getChildNamed(ProductVariantComplete_.state).setValue(ModificationStateE.DRAFT, 0);
			this.oldState = ModificationStateE.DRAFT;
		}
		// The item listener goes on only after the state value is bound and possibly forced to
		// DRAFT.
		if (this.stateCombo.getElement().getEditor() != null) {
			this.stateCombo.getElement().getEditor().addItemListener(this);
		}
		// Feeds valueChanged, which sets stateChangedNow and re-applies setEnabled whenever the
		// state changes.
		node.getChildNamed(ProductVariantComplete_.state).addNodeListener(this);
		this.hint.getElement().setNode(node.getChildNamed(ProductVariantComplete_.additionalComment));

	}

	/**
	 * Keeps every category whose customer restriction is not TRUE, null included. A restricted
	 * category is kept only if its allowed customers contain the product's current customer, by
	 * equals. Order is preserved. Example: A unrestricted, B restricted to {C1}, customer C2 gives
	 * [A]. With a null customer, B is kept only if its allowed list contains null.
	 */
	private Node<List<ProductCategoryComplete>> getFilteredCategories(
		final List<ProductCategoryComplete> cats) {
		List<ProductCategoryComplete> categories = new ArrayList<>();

		CustomerLight customer = (CustomerLight) this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).getValue();

		for (ProductCategoryComplete cat : cats) {
			if (Boolean.TRUE.equals(cat.getCustomerRestriction())) {
				if (cat.getAllowedCustomers().contains(customer)) {
					categories.add(cat);
				}
			} else {
				categories.add(cat);
			}
		}

		return INodeCreator.getDefaultImpl().createNodes(categories, false);

	}

	private Node<List<ProductCategoryComplete>> getSubCategoriesFiltered(final ProductCategoryComplete parent) {
		return this.getFilteredCategories(parent.getSubCategories());
	}

	/**
	 * Top-level categories come from the affix list of ProductCategoryComplete and pass through
	 * the same customer filter.
	 */
	private Node<List<ProductCategoryComplete>> getTopLevelCategoriesFiltered() {
		Node<List<ProductCategoryComplete>> categories =
			NodeToolkit.getAffixList(ProductCategoryComplete.class);
		return this.getFilteredCategories(categories.getValue());
	}

	@Override
	public List<Component> getFocusComponents() {
		// The order of the adds sets the focus traversal order, which is not the visual order: the
		// label name comes after the customer number, and the state combo comes last.
		List<Component> focusList = new ArrayList<>();

		CheckedListAdder.addToList(focusList, this.productName);
		CheckedListAdder.addToList(focusList, this.customerProductNumber);
		CheckedListAdder.addToList(focusList, this.productLabelName);
		CheckedListAdder.addToList(focusList, this.period);
		CheckedListAdder.addToList(focusList, this.topCategory);
		CheckedListAdder.addToList(focusList, this.category);
		CheckedListAdder.addToList(focusList, this.price);
		CheckedListAdder.addToList(focusList, this.productImage);
		CheckedListAdder.addToList(focusList, this.hint);
		CheckedListAdder.addToList(focusList, this.stateCombo);
		return focusList;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	@Override
	public void switchState(final Button.ButtonState newState) {

	}

	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}

	@Override
	public void setEnabled(final boolean isEnabled) {
		// Example: the variant is not draft, stateChangedNow is false, and the user lacks
		// REDRAFT_INVOICED. Every field is disabled, including the state combo. In draft, all
		// fields follow isEnabled.
		boolean isDraft = this.isStateDraft();
		boolean canStateChange = true;
		if (!isDraft) {
			if (this.stateChangedNow) {
				canStateChange = true;
			} else {
				canStateChange = this.provider.isWritable(ProductAccess.REDRAFT_INVOICED);
			}
		}
		// The state combo is excluded from b, so a non-draft variant can still have its state
		// changed when canStateChange allows it.
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);

		this.productName.setEnabled(b);
		this.customerProductNumber.setEnabled(b);
		this.productLabelName.setEnabled(b);
		this.number.setEnabled(b);
		this.period.setEnabled(b);
		this.topCategory.setEnabled(b);
		this.category.setEnabled(b);
		this.productImage.setEnabled(b);
		// The image preview follows isEnabled alone, so it stays usable for non-draft variants
		// whose image field is disabled.
		this.productImage.getElement().enablePreviewAnyWay(isEnabled);
		this.stateCombo.setEnabled(isEnabled && canStateChange);
		this.hint.setEnabled(b);
		this.price.setEnabled(b);

	}

	@Override
	public void kill() {
		// Repeated kill calls return here, so listeners and fields are only released once.
		if (this.isKilled()) {
			return;
		}
		super.kill();
		// Listeners are detached while the fields still exist. After the fields are nulled,
		// revalidateSelectableCategories returns early because topCategory is null.
		if (this.node != null && this.node.getChildNamed(ProductVariantComplete_.state) != null) {
			this.node.getChildNamed(ProductVariantComplete_.state).removeNodeListener(this);
		}
		if (this.editor.getModel().getNode() != null
				&& this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer) != null) {
			this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).removeNodeListener(this);

		}
		this.productName.kill();
		this.topCategory.kill();
		this.category.kill();
		this.productImage.kill();
		this.customerProductNumber.kill();
		this.productLabelName.kill();
		this.number.kill();
		this.stateCombo.kill();
		this.hint.kill();
		this.price.kill();
		this.period.kill();

		this.period = null;
		this.number = null;
		this.price = null;
		this.productName = null;
		this.topCategory = null;
		this.category = null;
		this.productImage = null;
		this.productLabelName = null;
		this.customerProductNumber = null;
		this.stateCombo = null;
		this.hint = null;
	}

	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {

			// Usable width after two outer and two inner horizontal borders. Example: width 800,
			// horizontalBorder 10 and inner border 5 give w = 770, w2 = (770 - 75) / 2 = 347 and
			// w2tl = (770 - 40) / 2 = 365.
			int w =
				parent.getWidth()
					- (2 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder + 2
						* SolarVariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder);
			// The 75 subtracted here is the fixed width given to the number label below, leaving
			// two equal halves for the name and the customer product number.
			int w2 = (w - 75) / 2;
			int w4tl =
				(w - (2 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder + 3 * (2 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder))) / 4;
			int w2tl =
				(w - (2 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder + 2
					* SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder)) / 2;

			// First row: the number label, then the name, then the customer product number, all at
			// the same top border.
			SolarVariantSpecificationsDetailsPanelPart1.this.number.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.number.setSize(75,
				(int) SolarVariantSpecificationsDetailsPanelPart1.this.number.getPreferredSize().getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.productName.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.number.getX()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.number.getWidth()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.productName.setSize(w2, (int) SolarVariantSpecificationsDetailsPanelPart1.this.productName
				.getPreferredSize().getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.customerProductNumber
				.setLocation(
					SolarVariantSpecificationsDetailsPanelPart1.this.productName.getX()
						+ SolarVariantSpecificationsDetailsPanelPart1.this.productName.getWidth()
						+ SolarVariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder,
					SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.customerProductNumber.setSize(w2,
				(int) SolarVariantSpecificationsDetailsPanelPart1.this.customerProductNumber.getPreferredSize()
					.getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.productLabelName.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.productName.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.productName.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			// The fixed height of 76 must match the constant added in preferredLayoutSize, or the
			// panel's preferred height will be wrong.
			SolarVariantSpecificationsDetailsPanelPart1.this.productLabelName.setSize(w2tl, 76);

			SolarVariantSpecificationsDetailsPanelPart1.this.period.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.productLabelName.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.productLabelName.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.period
				.setSize(SolarVariantSpecificationsDetailsPanelPart1.this.period.getPreferredSize());

			SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.period.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.period.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			// Top category and subcategory share one row, each taking half of the width left after
			// three borders.
			SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.setSize(
				(w - 3 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder) / 2,
				(int) SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight());
			SolarVariantSpecificationsDetailsPanelPart1.this.category.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getX()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getWidth()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getY());
			// Uses the top category's preferred height so both combos in the row line up.
			SolarVariantSpecificationsDetailsPanelPart1.this.category.setSize(
				(w - 3 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder) / 2,
				(int) SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.price.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.price
				.setSize(SolarVariantSpecificationsDetailsPanelPart1.this.price.getPreferredSize());

			SolarVariantSpecificationsDetailsPanelPart1.this.productImage.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.price.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.price.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.productImage.setSize(w2tl, (int) SolarVariantSpecificationsDetailsPanelPart1.this.productImage
				.getPreferredSize().getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.hint.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				SolarVariantSpecificationsDetailsPanelPart1.this.productImage.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.productImage.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			// The hint spans the full parent width minus the two outer borders, unlike the rows
			// above it that use w2tl.
			SolarVariantSpecificationsDetailsPanelPart1.this.hint.setSize(parent.getWidth()
				- 2 * SolarVariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
				(int) SolarVariantSpecificationsDetailsPanelPart1.this.hint.getPreferredSize().getHeight());

			SolarVariantSpecificationsDetailsPanelPart1.this.stateCombo.setLocation(
				SolarVariantSpecificationsDetailsPanelPart1.this.hint.getX(),
				SolarVariantSpecificationsDetailsPanelPart1.this.hint.getY()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.hint.getHeight()
					+ SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			SolarVariantSpecificationsDetailsPanelPart1.this.stateCombo.setSize(w2tl, (int) SolarVariantSpecificationsDetailsPanelPart1.this.stateCombo
				.getPreferredSize().getHeight());

		}

		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			// Sums the rows in the same top-to-bottom order as layoutContainer, with one border
			// around each row. Each += of a double height into the int h truncates at that step.
			int h = SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += 76;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.period.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.price.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.productImage.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.hint.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h += SolarVariantSpecificationsDetailsPanelPart1.this.stateCombo.getPreferredSize().getHeight();
			h += SolarVariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			// Width 0 leaves the horizontal size to the parent.
			return new Dimension(0, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		this.productName.requestFocusInWindowNow();
	}

	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		this.productImage.getElement().addFocusCycleChangeListener(listener);
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		// Deselection events are ignored, so each selection change is handled once.
		if (e.getStateChange() == ItemEvent.SELECTED) {
			// This panel listens to both the state combo editor and the top category combo, so the
			// event source decides which branch runs.
			if (e.getSource() == this.stateCombo.getElement().getEditor()) {

				// accepting requires a fixed price, otherwise the previous state is restored
				if (((Node) e.getItem()).getValue() == ModificationStateE.ACCEPTED) {
					if (!this.node.getChildNamed(
						ProductVariantComplete_.fixedPrice).getValue()) {
						Node n = this.node;
						// Writing oldState back into the state node undoes the selection that was
						// just made.
						n.getChildNamed("state").setValue(this.oldState, 0);
						InnerPopupFactory
							.showMessageDialog(
								Words.EnsureSalesPriceIsSetAllAcceptedProductsNeedsAFixPrice,
								this.stateCombo);
					} else {
						// The new state becomes the fallback for the next rejected ACCEPTED
						// selection.
						this.oldState = this.node.getChildNamed(
							ProductVariantComplete_.state).getValue();
					}
				} else {
					this.oldState = this.node.getChildNamed(
						ProductVariantComplete_.state).getValue();
				}

			} else if (e.getSource() == this.topCategory.getElement().getEditor()) {
				Node newParent = (Node) this.topCategory.getElement().getEditor().getSelectedItem();
				ProductCategoryComplete cat = (ProductCategoryComplete) newParent.getValue();
				// Picking a top category preselects its first subcategory allowed for the customer,
				// or clears the subcategory when there is none.
				Node<List<ProductCategoryComplete>> subCategories = this.getSubCategoriesFiltered(cat);
				List<ProductCategoryComplete> filtered = subCategories.getValue();
				this.category.getElement().getNode().setValue(filtered.isEmpty() ? null : filtered.get(0), 0);
				this.category.getElement().refreshPossibleValues(subCategories);
			}
		}
	}

	/**
	 * Rebuilds the top category choices for the current customer and reselects the parent of the
	 * stored subcategory. It runs from setNode and again whenever the customer changes.
	 */
	private void revalidateSelectableCategories() {
		if (this.topCategory == null) {
			return;
		}
		// The item listener is detached while the combo is repopulated and reselected. Otherwise
		// setSelectedItem would run itemStateChanged and overwrite the stored subcategory with the
		// first filtered one.
		this.topCategory.getElement().removeItemListener(this);
		this.topCategory.getElement().setNode(null);
		this.topCategory.getElement().refreshPossibleValues(this.getTopLevelCategoriesFiltered());
		if (this.node != null) {
			Node<ProductCategoryLight> categoryNode = this.node.getChildNamed(ProductVariantLight_.category);
			if (categoryNode != null) {
				ProductCategoryLight cat = categoryNode.getValue(ProductCategoryLight.class);
				// The subcategory combo is unbound before its choices change, so the refresh
				// cannot write into the variant's category node.
				this.category.getElement().setNode(null);
				if (cat != null) {
					ProductCategoryComplete parent = cat.getParent();
					Node<ProductCategoryComplete> parentNode =
						INodeCreator.getDefaultImpl().getNode4DTO(parent, false, false);
					this.topCategory.getElement().setSelectedItem(parentNode);
					this.category.getElement().refreshPossibleValues(this.getSubCategoriesFiltered(parent));
				}
				// The listener is re-attached only when a category node exists, and only after the
				// selection is set.
				this.topCategory.getElement().addItemListener(this);
				// The subcategory node is bound last, so the combo shows the stored value among
				// the refreshed choices.
				this.category.getElement().setNode(categoryNode);
			}
		}
	}

	@Override
	public void valueChanged(final Node<?> node) {
		// Category restrictions depend on the customer, so a customer change re-filters both
		// category lists.
		if (node.getName().equals(ProductComplete_.customer.getFieldName())) {
			this.revalidateSelectableCategories();
		} else {
			// Any other watched node is the variant state. Once it changes, setEnabled lets the
			// state combo stay editable even without the REDRAFT_INVOICED right; setNode resets the
			// flag when another variant is bound.
			this.stateChangedNow = true;
			this.editor.setEnabled(this.editor.isEnabled());

		}
	}

	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {

	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {

	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {

	}

	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
