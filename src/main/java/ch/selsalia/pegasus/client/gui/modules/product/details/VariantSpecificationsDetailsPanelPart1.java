/*
 * Shows and edits the variant part of a product in a details panel, with name, label, category,
 * state, image, barcode and many optional fields. The constructor builds only the fields that
 * system, view and interface settings switch on, and the inner Layout places them by hand. setNode
 * binds each field to a child of the variant node and wires listeners on the state and customer
 * children. Those listeners drive valueChanged and itemStateChanged, which in turn refresh
 * categories and enabling. setEnabled makes most fields editable only while the variant is a
 * draft. validateParagraph collects errors and marks invalid fields, and kill detaches the
 * listeners and drops every field.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.ProductCommissionConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.table.commiter.RemoteCommitter;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button.ButtonState;
import ch.selsalia.pegasus.client.gui.utils.focus.MutableFocusContainerListener;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDImageChooser;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDSearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextArea;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeListener;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.ScreenValidationObject.ValidationStateE;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.RetailInMotionSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductCommissionComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight;
import ch.selsalia.pegasus.server.core.dtos.supply.CustomerLight_;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryLight;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.util.StringUtil;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Listens to the combos as an ItemListener and to the state and customer nodes as a NodeListener.
 * Every optional field below stays null when its switch was off at construction, and each later
 * use checks it for null first or re-checks the same switch.
 */
public class VariantSpecificationsDetailsPanelPart1 extends StateDependantDetailsPanel<ProductComplete> implements
		ItemListener, NodeListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Bound to the variant name; validateParagraph requires it to be non-empty while it is
	 * writable.
	 */
	private TitledItem<RDTextField> productName;

	/**
	 * Multi-line label name, drawn at a fixed height of 76 by the layout instead of its preferred
	 * height.
	 */
	private TitledItem<RDTextArea> productLabelName;

	private TitledItem<RDTextField> flightCheckerName;

	/**
	 * Created only when the view settings' product-show-name-of-food flag is TRUE.
	 */
	private TitledItem<RDTextField> nameOfFood;

	private TitledItem<RDTextArea> paxName;

	/**
	 * Created only when CompanyUtil.isFPB is true for this.settings.
	 */
	private TitledItem<RDTextField> defaultDeliveryNumber;

	private TitledItem<RDTextField> customerProductNumber;

	/**
	 * sapNumber and createRiMTransactions are created together, only when the
	 * RetailInMotionSettingsComplete affix exists and its interface flag is TRUE.
	 */
	private TitledItem<RDTextField> sapNumber;

	private TitledItem<RDCheckBox> createRiMTransactions;

	/**
	 * The three EAN unit fields and ultraFresh exist only when useMigrosInterface() returned true
	 * at construction.
	 */
	private TitledItem<RDTextField> eanLogisticsUnit;

	private TitledItem<RDTextField> eanTradeUnit;

	private TitledItem<RDTextField> eanCustomerUnit;

	private TitledItem<RDCheckBox> ultraFresh;

	/**
	 * topCategory only holds a selection among filtered top-level categories; the variant's
	 * category value lives in category, the subcategory combo.
	 */
	private TitledItem<RDComboBox> topCategory;

	private TitledItem<RDComboBox> category;

	private TitledItem<RDImageChooser> productImage;

	/**
	 * State combo whose choices come from the shared ModificationStateE affix list, which setNode
	 * trims or refills by the user's rights.
	 */
	private TitledItem<RDComboBox> stateCombo;

	private TitledItem<RDTextField> hint;

	private TitledItem<RDTextField> barCode;

	private TitledItem<RDCheckBox> invoiceForCanceledFlights;

	/**
	 * Created and added only when the system settings switch product commissions on.
	 */
	private TitledItem<RDComboBox> commission;

	private TitledItem<RDCheckBox> excludeFromAutoTaxing;

	private TitledItem<RDCheckBox> useAutoNutritionFeature;

	private TitledItem<RDCheckBox> autoCalculateProcessCostsFeature;

	private TitledItem<RDSearchComboBox> additionalOrderLabelLayout;

	private TitledItem<RDSearchComboBox> additionalOrderLabelLayout2;

	/**
	 * Created only when the view settings' product-show-EAN-code flag is TRUE.
	 */
	private TitledItem<RDTextField> eanCode;

	/**
	 * Set to true by valueChanged when the state node changes and reset to false by each setNode;
	 * while true, setEnabled leaves the state combo editable even for a non-draft variant.
	 */
	private boolean stateChangedNow;

	/**
	 * Last state that was accepted for the variant; itemStateChanged writes it back when an
	 * ACCEPTED choice is refused.
	 */
	private ModificationStateE oldState;

	/**
	 * Builds the fields in a fixed order of creation and a separate order of addToView calls.
	 * Items created but not added, such as the optional checkboxes guarded by null checks, are
	 * added later in this constructor, so every created item ends up in the view.
	 */
	public VariantSpecificationsDetailsPanelPart1(final RowEditor<ProductComplete> editor, final RDProvider provider) {
		super(editor, provider);
		setTitleText(Words.VariantSpecification);
		this.productName = new TitledItem<RDTextField>(new RDTextField(provider), Words.Name,
				TitledItemOrientation.NORTH);
		this.productLabelName = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.LabelName,
				TitledItemOrientation.NORTH);
		// The label area takes the SHORT_NAME access entry as its override name and has its length
		// limit lifted to Integer.MAX_VALUE.
		this.productLabelName.getElement().setOverrideName(ProductAccess.SHORT_NAME);
		this.productLabelName.setIgnorePrefHeight(true);
		this.productLabelName.getElement().setMaxStringLength(Integer.MAX_VALUE);
		this.flightCheckerName = new TitledItem<RDTextField>(new RDTextField(provider), Words.FlightCheckerName,
				TitledItemOrientation.NORTH);
		// Boolean.TRUE.equals treats a null flag as off, so a missing view setting hides the
		// field.
		if (Boolean.TRUE.equals(this.viewSettings.getProductShowNameOfFood())) {
			this.nameOfFood = new TitledItem<RDTextField>(new RDTextField(provider), Words.NameOfFood,
					TitledItemOrientation.NORTH);
		}
		this.paxName = new TitledItem<RDTextArea>(new RDTextArea(provider), Words.ProductAisName,
				TitledItemOrientation.NORTH);
		this.paxName.setIgnorePrefHeight(true);
		this.stateCombo = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(ModificationStateEConverter.class)), Words.State,
				TitledItemOrientation.NORTH);
		this.productImage = new TitledItem<RDImageChooser>(new RDImageChooser(provider), Words.Image,
				TitledItemOrientation.NORTH);
		this.topCategory = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.Category,
				TitledItemOrientation.NORTH);
		// Both category combos take the same category field as override name; only the subcategory
		// combo is later bound to that field's node.
		this.topCategory.getElement().setOverrideName(ProductVariantLight_.category);
		this.category = new TitledItem<RDComboBox>(new RDComboBox(provider,
				ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubCategory,
				TitledItemOrientation.NORTH);
		this.category.getElement().setOverrideName(ProductVariantLight_.category);
		this.customerProductNumber = new TitledItem<RDTextField>(new RDTextField(provider),
				Words.CustomerProductNumber, TitledItemOrientation.NORTH);

		if (CompanyUtil.isFPB(this.settings)) {
			this.defaultDeliveryNumber = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL),
					Words.DefaultDeliveryNumber, TitledItemOrientation.NORTH);
		}

		RetailInMotionSettingsComplete settings = NodeToolkit.getAffixClass(
				RetailInMotionSettingsComplete.class).getValue();
		// A missing settings object counts the same as a FALSE flag.
		if (settings != null && Boolean.TRUE.equals(settings.getUseRetailInMotionInterface())) {
			this.sapNumber = new TitledItem<RDTextField>(new RDTextField(provider), Words.SapNumber,
					TitledItemOrientation.NORTH);
			this.createRiMTransactions = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.CreateRetailInmotionTransactions, TitledItemOrientation.EAST);
		}

		if (useMigrosInterface()) {
			this.eanLogisticsUnit = new TitledItem<RDTextField>(new RDTextField(provider), Words.LogisticsUnitEanCode,
					TitledItemOrientation.NORTH);
			this.eanTradeUnit = new TitledItem<RDTextField>(new RDTextField(provider), Words.TradeUnitEanCode,
					TitledItemOrientation.NORTH);
			this.eanCustomerUnit = new TitledItem<RDTextField>(new RDTextField(provider), Words.CustomerUnitEanCode,
					TitledItemOrientation.NORTH);
			this.ultraFresh = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UltraFrisch,
					TitledItemOrientation.EAST);
		}

		this.hint = new TitledItem<RDTextField>(new RDTextField(provider, TextFieldType.NORMAL), Words.Hint,
				TitledItemOrientation.NORTH);
		if (Boolean.TRUE.equals(this.viewSettings.getShowProductBarCode())) {
			this.barCode = new TitledItem<RDTextField>(new RDTextField(provider), Words.BarCode,
					TitledItemOrientation.NORTH);
		}
		if (Boolean.TRUE.equals(this.viewSettings.getProductShowEanCode())) {
			this.eanCode = new TitledItem<RDTextField>(new RDTextField(provider), Words.EANCode,
					TitledItemOrientation.NORTH);
		}
		this.invoiceForCanceledFlights = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
				Words.InvoiceForCanceledFlights, TitledItemOrientation.EAST);
		// The custom Layout reads the fields directly, so it relies on the null-or-created state
		// set up here.
		setCustomLayouter(new Layout());

		// Unlike the other affix lookups, this value is used without a null check.
		SystemSettingsComplete systemSettings = NodeToolkit.getAffixClass(
				SystemSettingsComplete.class).getValue();
		if (Boolean.TRUE.equals(systemSettings.getProductCommissionActive())) {
			this.commission = new TitledItem<RDComboBox>(new RDComboBox(provider, ConverterRegistry
					.getConverter(ProductCommissionConverter.class), true), Words.Commission,
					TitledItemOrientation.NORTH);
			addToView(this.commission);
		}
		// excludeFromAutoTaxing needs either the retail auto-tax flag or isFPB on the system
		// settings; useAutoNutritionFeature below needs isFPB alone.
		if (Boolean.TRUE.equals(systemSettings.getRetailAutoTax()) || CompanyUtil.isFPB(systemSettings)) {
			this.excludeFromAutoTaxing = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.ExcludeFromAutoTaxing, TitledItemOrientation.EAST);
			addToView(this.excludeFromAutoTaxing);
		}
		if (CompanyUtil.isFPB(systemSettings)) {
			this.useAutoNutritionFeature = new TitledItem<RDCheckBox>(new RDCheckBox(provider), Words.UseAutoNutrition,
					TitledItemOrientation.EAST);
		}

		// Here the test is inverted: only an explicit FALSE hides the checkbox, so a null setting
		// still creates it.
		if (!Boolean.FALSE.equals(this.viewSettings.getShowAutoCalculateProcessCost())) {
			this.autoCalculateProcessCostsFeature = new TitledItem<RDCheckBox>(new RDCheckBox(provider),
					Words.AutoCalculateProcessCosts, TitledItemOrientation.EAST);
		}

		if (this.sapNumber != null) {
			addToView(this.sapNumber);
		}
		if (this.createRiMTransactions != null) {
			addToView(this.createRiMTransactions);
		}
		if (this.defaultDeliveryNumber != null) {
			addToView(this.defaultDeliveryNumber);
		}

		if (Boolean.TRUE.equals(this.viewSettings.getShowProductAdditionalLabel())) {
			this.additionalOrderLabelLayout = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider,
					RDSearchComboBox.BoxSearchTypes.LABELLAYOUT), Words.AdditionalOrderLabel,
					TitledItemOrientation.NORTH);
		}
		if (Boolean.TRUE.equals(this.viewSettings.getShowProductSecondLabel())) {
			this.additionalOrderLabelLayout2 = new TitledItem<RDSearchComboBox>(new RDSearchComboBox(provider,
					RDSearchComboBox.BoxSearchTypes.LABELLAYOUT), Words.AdditionalOrderLabel2,
					TitledItemOrientation.NORTH);
		}

		// Mandatory fields are added unconditionally; optional ones only when they were created
		// above.
		addToView(this.productName);
		addToView(this.productLabelName);
		addToView(this.flightCheckerName);
		if (this.nameOfFood != null) {
			addToView(this.nameOfFood);
		}
		addToView(this.paxName);
		addToView(this.customerProductNumber);
		addToView(this.topCategory);
		addToView(this.category);
		addToView(this.productImage);
		addToView(this.stateCombo);
		addToView(this.hint);
		if (this.useAutoNutritionFeature != null) {
			addToView(this.useAutoNutritionFeature);
		}
		if (this.autoCalculateProcessCostsFeature != null) {
			addToView(this.autoCalculateProcessCostsFeature);
		}
		addToView(this.invoiceForCanceledFlights);
		if (this.barCode != null) {
			addToView(this.barCode);
		}
		if (this.eanCode != null) {
			addToView(this.eanCode);
		}
		if (this.additionalOrderLabelLayout != null) {
			addToView(this.additionalOrderLabelLayout);
		}
		if (this.additionalOrderLabelLayout2 != null) {
			addToView(this.additionalOrderLabelLayout2);
		}
		// Calls useMigrosInterface() again instead of testing the fields, so it relies on the
		// affix giving the same answer as a moment earlier.
		if (useMigrosInterface()) {
			addToView(this.eanLogisticsUnit);
			addToView(this.eanTradeUnit);
			addToView(this.eanCustomerUnit);
			addToView(this.ultraFresh);
		}
	}

	/**
	 * Reads the MigrosSettingsComplete affix and returns true only when it exists and its
	 * interface flag is TRUE. The constructor, setNode, setEnabled and kill each call it, and
	 * those calls that touch the EAN fields assume it still answers as it did when they were
	 * created.
	 */
	private static boolean useMigrosInterface() {
		MigrosSettingsComplete migrosSettings = NodeToolkit.getAffixClass(
				MigrosSettingsComplete.class).getValue();
		return migrosSettings != null && Boolean.TRUE.equals(migrosSettings.getUseMigrosInterface());
	}

	/**
	 * Names the variant's state child as the field whose value the state-dependant base class
	 * reads, such as for isStateDraft in setEnabled.
	 */
	@Override
	public DtoField<ModificationStateE> getStateChildName() {
		return ProductVariantLight_.state;
	}

	/**
	 * Clears the invalid marks of four fields, lets ProductToolkit.validateProduct add
	 * product-wide results, then checks this panel's own rules. Field checks mark the component
	 * invalid; only some of them also add a FATAL ScreenValidationObject to the returned list. A
	 * field that is not writable is skipped, so read-only fields never turn invalid here.
	 */
	@Override
	public List<ScreenValidationObject> validateParagraph() {
		this.productLabelName.getElement().setValid();
		this.productName.getElement().setValid();
		this.stateCombo.getElement().setValid();
		this.flightCheckerName.getElement().setValid();
		List<ScreenValidationObject> validationObjects = new ArrayList<ScreenValidationObject>();
		// Validation runs on the whole product node from the editor model, not on the variant node
		// this panel is bound to.
		ProductToolkit.validateProduct(this.editor.getModel().getNode(), this.provider, validationObjects);

		// A writable state combo with no value is marked invalid but adds no message to the list.
		if (this.stateCombo.getElement().isWritable() && this.stateCombo.getElement().getNode().getValue() == null) {
			this.stateCombo.getElement().setInvalid();
		}

		// When pick-and-pay customers are in use and the product's customer is flagged as one, a
		// blank bar code is a FATAL error. It is checked only when the bar code field is shown,
		// which is also the condition under which this.barCode was created.
		if (Boolean.TRUE.equals(this.settings.getUsePickNPayCustomer())
				&& Boolean.TRUE.equals(getEditor().getModel().getNode()
						.getChildNamed(ProductComplete_.customer, CustomerLight_.pickNPayCustomer).getValue())) {
			if (Boolean.TRUE.equals(this.viewSettings.getShowProductBarCode())) {
				if (StringUtil.isBlank((String) this.barCode.getElement().getNode().getValue())) {
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
							Words.EnsureBarcodeIsSet));
				}
			}
		}

		// An empty or null name marks the field invalid without adding a message.
		if (this.productName.getElement().isWritable()
				&& (this.productName.getElement().getNode().getValue() == null || ((String) this.productName
						.getElement().getNode().getValue()).isEmpty())) {
			this.productName.getElement().setInvalid();
		}
		// The label rules apply only while the variant is not ACCEPTED. Null or empty marks it
		// invalid; a newline is refused only for sales-on-board products. For example
		// "Cheese\nRoll" with salesOnBoard TRUE gives a FATAL message, while the same text with
		// salesOnBoard null or FALSE passes.
		if (this.productLabelName.getElement().isWritable()) {
			if (this.node.getChildNamed(ProductVariantLight_.state).getValue() != ModificationStateE.ACCEPTED) {
				Boolean salesOnBoard = (Boolean) this.editor.getModel().getNode()
						.getChildNamed(ProductComplete_.salesOnBoard).getValue();
				if (this.productLabelName.getElement().getNode().getValue() == null) {
					this.productLabelName.getElement().setInvalid();
				} else if (((String) this.productLabelName.getElement().getNode().getValue()).isEmpty()) {
					this.productLabelName.getElement().setInvalid();
				} else if (((String) this.productLabelName.getElement().getNode().getValue()).contains("\n")
						&& Boolean.TRUE.equals(salesOnBoard)) {
					this.productLabelName.getElement().setInvalid();
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
							Words.NewLineInLabelNameIsNotAllowedForSobProducts));
				}
			}
		}

		// Unlike the label name, the flight checker name is required in every state.
		if (this.flightCheckerName.getElement().isWritable()
				&& (this.flightCheckerName.getElement().getNode().getValue() == null || ((String) this.flightCheckerName
						.getElement().getNode().getValue()).isEmpty())) {
			this.flightCheckerName.getElement().setInvalid();
		}

		// The pax name, like the label name, is required only while the variant is not ACCEPTED.
		if (this.paxName.getElement().isWritable()) {
			if (this.node.getChildNamed(ProductVariantLight_.state).getValue() != ModificationStateE.ACCEPTED) {
				if (this.paxName.getElement().getNode().getValue() == null) {
					this.paxName.getElement().setInvalid();
				} else if (((String) this.paxName.getElement().getNode().getValue()).isEmpty()) {
					this.paxName.getElement().setInvalid();
				}
			}
		}

		// A blank bar code is allowed here; a non-blank one must parse as a Double and be 12 or 13
		// characters long. Both checks run, so a non-numeric 11-character value adds two FATAL
		// messages. For example "12345678901" (11 characters) parses but fails the length check.
		if (this.barCode != null && this.barCode.getElement().isWritable()) {
			String text = this.barCode.getElement().getText();
			if (!StringUtil.isBlank(text)) {
				try {
					Double.valueOf(text);
				} catch (Exception e) {
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
							"Only numbers are allowed for barcode."));
					this.barCode.getElement().setInvalid();
				}
				if (text.length() != 12 && text.length() != 13) {
					validationObjects.add(new ScreenValidationObject(ValidationStateE.FATAL,
							"Barcode lenght must be 12 or 13 digits."));
					this.barCode.getElement().setInvalid();
				}
			}
		}

		return validationObjects;
	}

	/**
	 * Rebinds the panel to a new variant node. Listeners on the old state node are removed before
	 * super.setNode replaces this.node, then each field is bound to its child of the new node. The
	 * state choices are trimmed, the state combo is rebound, and the listeners are attached again
	 * at the end.
	 */
	@Override
	public void setNode(final Node<?> node) {
		// A fresh node starts without the allowance that lets a non-draft state be changed in
		// setEnabled.
		this.stateChangedNow = false;
		// This.node is still the previous variant here, so this detaches the listener from the old
		// state child.
		if (this.node != null && this.node.getChildNamed(ProductVariantComplete_.state) != null) {
			this.node.getChildNamed(ProductVariantComplete_.state).removeNodeListener(this);
		}
		super.setNode(node);
		if (this.stateCombo.getElement().getEditor() != null) {
			this.stateCombo.getElement().removeItemListener(this);
		}
		// Removing first and then adding keeps repeated setNode calls from stacking a second
		// registration on the same customer node.
		this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).removeNodeListener(this);
		this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).addNodeListener(this);
		this.productName.getElement().setNode(node.getChildNamed(ProductVariantComplete_.name));
		this.productImage.getElement().setNode(node.getChildNamed(ProductVariantComplete_.imageReference));
		// Reads this.node, so it runs after super.setNode; it refills the top categories for the
		// current customer and selects the parent of the current category.
		revalidateSelectableCategories();
		this.customerProductNumber.getElement().setNode(
				node.getChildNamed(ProductVariantComplete_.customerProductNumber));
		this.productLabelName.getElement().setNode(node.getChildNamed(ProductVariantComplete_.labelName));
		this.flightCheckerName.getElement().setNode(node.getChildNamed(ProductVariantComplete_.flightCheckerName));
		if (this.nameOfFood != null) {
			this.nameOfFood.getElement().setNode(node.getChildNamed(ProductVariantComplete_.nameOfFood));
		}
		this.paxName.getElement().setNode(node.getChildNamed(ProductVariantLight_.paxName));
		if (this.sapNumber != null) {
			this.sapNumber.getElement().setNode(node.getChildNamed(ProductVariantComplete_.sapNumber));
		}
		if (this.createRiMTransactions != null) {
			this.createRiMTransactions.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.createRetailInMotionTransactions));
		}
		if (this.excludeFromAutoTaxing != null) {
			this.excludeFromAutoTaxing.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.excludeFromAutoTaxing));
		}
		if (this.useAutoNutritionFeature != null) {
			this.useAutoNutritionFeature.getElement().setNode(node.getChildNamed(ProductVariantComplete_.useAutoNutrition));
		}

		if (this.autoCalculateProcessCostsFeature != null) {
			this.autoCalculateProcessCostsFeature.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.autoCalculateProcessCosts));
		}

		// Users without the CAN_ACCEPTED_PRODUCT right who open a variant that isn't yet ACCEPTED
		// lose ACCEPTED from the choices. In every other case ACCEPTED is made present again. For
		// example a DRAFT variant opened without the right shows no ACCEPTED entry, while an
		// ACCEPTED variant keeps it even without the right.
		boolean canAccepted = this.provider.isWritable(ProductAccess.CAN_ACCEPTED_PRODUCT);
		this.oldState = node.getChildNamed(ProductVariantComplete_.state).getValue();
		if (this.oldState != ModificationStateE.ACCEPTED && !canAccepted) {
			// The entry is removed through the iterator of the affix list itself, so the removal
			// lasts beyond this panel and the else branch below must restore it.
			Iterator<Node<?>> it = NodeToolkit.getAffixList(ModificationStateE.class).getChilds();
			while (it.hasNext()) {
				Node<?> n = it.next();
				if (n.getValue().equals(ModificationStateE.ACCEPTED)) {
					it.remove();
				}
			}
		} else {
			boolean found = false;
			Iterator<Node<?>> it = NodeToolkit.getAffixList(ModificationStateE.class).getChilds();
			while (it.hasNext()) {
				Node<?> n = it.next();
				if (n.getValue().equals(ModificationStateE.ACCEPTED)) {
					found = true;
				}
			}
			// A missing ACCEPTED entry is inserted at index 0, so it reappears first in the list.
			if (!found) {
				NodeToolkit.getAffixList(ModificationStateE.class).addChild(
						INodeCreator.getDefaultImpl().getNode4DTO(ModificationStateE.ACCEPTED, true, false), 0);
			}
		}

		if (useMigrosInterface()) {
			this.eanLogisticsUnit.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.eanBarcodeLogisticsUnit));
			this.eanTradeUnit.getElement().setNode(node.getChildNamed(ProductVariantComplete_.eanBarcodeTradeUnit));
			this.eanCustomerUnit.getElement()
					.setNode(node.getChildNamed(ProductVariantComplete_.eanBarcodeCustomerUnit));
			this.ultraFresh.getElement().setNode(node.getChildNamed(ProductVariantComplete_.ultraFresh));
		}

		// The possible values are refreshed before the combo is bound to the state node, so the
		// node's current value is among the choices when it is shown.
		this.stateCombo.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ModificationStateE.class));
		this.stateCombo.getElement().setNode(node.getChildNamed(ProductVariantComplete_.state));
		if (this.commission != null) {
			this.commission.getElement().refreshPossibleValues(
					NodeToolkit.getAffixList(ProductCommissionComplete.class));
			this.commission.getElement().setNode(node.getChildNamed(ProductVariantComplete_.commission));
		}

		// A new row always starts in DRAFT; the raw Node cast lets setValue take the enum without
		// the generic type of the child.
		if (this.editor.getModel().isAddRow()) {

			Node n = node;
			n.getChildNamed(ProductVariantComplete_.state).setValue(ModificationStateE.DRAFT, 0);
		}

		// The combo's item listener is attached only after the DRAFT default and the rebinding, so
		// those programmatic changes don't reach itemStateChanged.
		if (this.stateCombo.getElement().getEditor() != null) {
			this.stateCombo.getElement().getEditor().addItemListener(this);
		}
		// Attached last, after the state was set for a new row, so valueChanged reacts only to
		// later state changes.
		node.getChildNamed(ProductVariantComplete_.state).addNodeListener(this);
		this.hint.getElement().setNode(node.getChildNamed(ProductVariantComplete_.additionalComment));
		if (this.barCode != null) {
			this.barCode.getElement().setNode(node.getChildNamed(ProductVariantComplete_.barCode));
		}
		if (this.eanCode != null) {
			this.eanCode.getElement().setNode(node.getChildNamed(ProductVariantComplete_.productEanCode));
		}
		this.invoiceForCanceledFlights.getElement().setNode(
				node.getChildNamed(ProductVariantComplete_.invoiceForCanceledFlights));
		if (this.defaultDeliveryNumber != null) {
			this.defaultDeliveryNumber.getElement().setNode(node.getChildNamed(ProductVariantLight_.defaultDeliveryNumber));
		}
		if (this.additionalOrderLabelLayout != null) {
			this.additionalOrderLabelLayout.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.additionalOrderLabelLayout));
		}
		if (this.additionalOrderLabelLayout2 != null) {
			this.additionalOrderLabelLayout2.getElement().setNode(
					node.getChildNamed(ProductVariantComplete_.additionalOrderLabelLayout2));
		}
	}

	/**
	 * Keeps each category that is not customer-restricted, and each restricted one whose allowed
	 * customers contain the product's current customer by equals. The kept list is wrapped in a
	 * new node list. For example with categories A (unrestricted) and B (restricted to customer
	 * X), customer X sees A and B and customer Y sees A only.
	 */
	private Node<List<ProductCategoryComplete>> getFilteredCategories(final List<ProductCategoryComplete> cats) {
		List<ProductCategoryComplete> categories = new ArrayList<ProductCategoryComplete>();
		// A product without a customer gives null here, and then a restricted category is kept
		// only if its allowed list contains null.
		CustomerLight customer = (CustomerLight) this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer)
				.getValue();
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

	/**
	 * Applies the same customer filter to the direct subcategories of the given parent.
	 */
	private Node<List<ProductCategoryComplete>> getSubCategoriesFiltered(final ProductCategoryComplete parent) {
		return getFilteredCategories(parent.getSubCategories());
	}

	/**
	 * Starts from the ProductCategoryComplete affix list and filters its value through a raw cast
	 * to a list of categories.
	 */
	private Node<List<ProductCategoryComplete>> getTopLevelCategoriesFiltered() {
		Node<List<ProductCategoryComplete>> categories = NodeToolkit.getAffixList(ProductCategoryComplete.class);

		return getFilteredCategories((List) categories.getValue());
	}

	/**
	 * Returns the tab order of the panel's components; it starts with the customer product number,
	 * not the name, and differs from the visual order. Optional fields are passed in even when
	 * null.
	 */
	@Override
	public List<Component> getFocusComponents() {
		List<Component> focusList = new ArrayList<Component>();
		CheckedListAdder.addToList(focusList, this.customerProductNumber);
		CheckedListAdder.addToList(focusList, this.productName);
		CheckedListAdder.addToList(focusList, this.productLabelName);
		CheckedListAdder.addToList(focusList, this.flightCheckerName);
		CheckedListAdder.addToList(focusList, this.nameOfFood);
		CheckedListAdder.addToList(focusList, this.paxName);
		CheckedListAdder.addToList(focusList, this.sapNumber);
		CheckedListAdder.addToList(focusList, this.defaultDeliveryNumber);
		CheckedListAdder.addToList(focusList, this.createRiMTransactions);
		CheckedListAdder.addToList(focusList, this.topCategory);
		CheckedListAdder.addToList(focusList, this.category);
		CheckedListAdder.addToList(focusList, this.invoiceForCanceledFlights);
		CheckedListAdder.addToList(focusList, this.productImage);
		CheckedListAdder.addToList(focusList, this.stateCombo);
		CheckedListAdder.addToList(focusList, this.hint);
		CheckedListAdder.addToList(focusList, this.barCode);
		CheckedListAdder.addToList(focusList, this.eanCode);
		CheckedListAdder.addToList(focusList, this.commission);
		CheckedListAdder.addToList(focusList, this.excludeFromAutoTaxing);
		CheckedListAdder.addToList(focusList, this.useAutoNutritionFeature);
		CheckedListAdder.addToList(focusList, this.autoCalculateProcessCostsFeature);
		CheckedListAdder.addToList(focusList, this.additionalOrderLabelLayout);
		CheckedListAdder.addToList(focusList, this.additionalOrderLabelLayout2);
		CheckedListAdder.addToList(focusList, this.eanLogisticsUnit);
		CheckedListAdder.addToList(focusList, this.eanTradeUnit);
		CheckedListAdder.addToList(focusList, this.eanCustomerUnit);
		CheckedListAdder.addToList(focusList, this.ultraFresh);
		return focusList;
	}

	@Override
	public boolean grabsFocus() {
		return true;
	}

	/**
	 * The panel ignores button state changes; enabling follows setEnabled instead.
	 */
	@Override
	public void switchState(ButtonState newState) {
	}

	/**
	 * Returns null rather than a list, so this panel hands no remote committers to its caller.
	 */
	@Override
	public List<RemoteCommitter> commitParagraph() {
		return null;
	}

	/**
	 * Enables the fields only when the caller enables the panel and the variant is a draft. The
	 * state combo follows its own rule: it is editable in a draft, after a state change since the
	 * last setNode, or with the REDRAFT_INVOICED right. For example an ACCEPTED variant,
	 * unchanged, opened without that right, gets every field and the state combo disabled.
	 */
	@Override
	public void setEnabled(final boolean isEnabled) {
		boolean isDraft = isStateDraft();
		boolean canStateChange = true;
		if (!isDraft) {
			if (this.stateChangedNow) {
				canStateChange = true;
			} else {
				canStateChange = this.provider.isWritable(ProductAccess.REDRAFT_INVOICED);
			}
		}
		boolean b = isEnabled && isDraft;
		super.setEnabled(b);
		this.productName.setEnabled(b);
		this.customerProductNumber.setEnabled(b);
		this.productLabelName.setEnabled(b);
		this.flightCheckerName.setEnabled(b);
		if (this.nameOfFood != null) {
			this.nameOfFood.setEnabled(b);
		}
		this.paxName.setEnabled(b);
		this.topCategory.setEnabled(b);
		this.category.setEnabled(b);
		this.productImage.setEnabled(b);
		// The image preview follows isEnabled alone, so it stays usable for a non-draft variant
		// while the chooser itself is disabled.
		this.productImage.getElement().enablePreviewAnyWay(isEnabled);
		// Uses canStateChange instead of the draft flag so a non-draft variant can still be moved
		// back when the rules above allow it.
		this.stateCombo.setEnabled(isEnabled && canStateChange);
		this.hint.setEnabled(b);
		if (this.barCode != null) {
			this.barCode.setEnabled(b);
		}
		if (this.eanCode != null) {
			this.eanCode.setEnabled(b);
		}
		if (this.defaultDeliveryNumber != null) {
			this.defaultDeliveryNumber.setEnabled(b);
		}
		this.invoiceForCanceledFlights.setEnabled(b);
		if (this.commission != null) {
			this.commission.setEnabled(b);
		}
		if (this.excludeFromAutoTaxing != null) {
			this.excludeFromAutoTaxing.setEnabled(b);
		}
		if (this.useAutoNutritionFeature != null) {
			this.useAutoNutritionFeature.setEnabled(b);
		}
		if (this.autoCalculateProcessCostsFeature != null) {
			this.autoCalculateProcessCostsFeature.setEnabled(b);
		}
		if (this.sapNumber != null) {
			this.sapNumber.setEnabled(b);
		}
		if (this.createRiMTransactions != null) {
			this.createRiMTransactions.setEnabled(b);
		}
		if (this.additionalOrderLabelLayout != null) {
			this.additionalOrderLabelLayout.setEnabled(b);
		}
		if (this.additionalOrderLabelLayout2 != null) {
			this.additionalOrderLabelLayout2.setEnabled(b);
		}
		// Re-checks useMigrosInterface() rather than the fields, assuming the answer matches the
		// one at construction.
		if (useMigrosInterface()) {
			this.eanLogisticsUnit.setEnabled(b);
			this.eanTradeUnit.setEnabled(b);
			this.eanCustomerUnit.setEnabled(b);
			this.ultraFresh.setEnabled(b);
		}
	}

	/**
	 * Tears the panel down once; a second call returns at once. It detaches the node listeners,
	 * kills every created field and then nulls the field references.
	 */
	@Override
	public void kill() {
		if (isKilled()) {
			return;
		}
		super.kill();
		// Both detaches are null-guarded because the state child or the product node may be absent
		// when the panel is killed.
		if (this.node != null && this.node.getChildNamed(ProductVariantComplete_.state) != null) {
			this.node.getChildNamed(ProductVariantComplete_.state).removeNodeListener(this);
		}
		if (this.editor.getModel().getNode() != null
				&& this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer) != null) {
			this.editor.getModel().getNode().getChildNamed(ProductComplete_.customer).removeNodeListener(this);
		}

		if (this.commission != null) {
			this.commission.kill();
		}
		if (this.defaultDeliveryNumber != null) {
			this.defaultDeliveryNumber.kill();
		}
		this.defaultDeliveryNumber = null;

		this.productName.kill();
		this.topCategory.kill();
		this.category.kill();
		this.productImage.kill();
		this.customerProductNumber.kill();
		this.productLabelName.kill();
		this.flightCheckerName.kill();
		if (this.nameOfFood != null) {
			this.nameOfFood.kill();
		}
		this.stateCombo.kill();
		this.hint.kill();
		this.invoiceForCanceledFlights.kill();
		this.paxName.kill();
		if (this.barCode != null) {
			this.barCode.kill();
		}
		if (this.eanCode != null) {
			this.eanCode.kill();
		}
		this.eanCode = null;
		if (this.excludeFromAutoTaxing != null) {
			this.excludeFromAutoTaxing.kill();
			this.excludeFromAutoTaxing = null;
		}
		if (this.useAutoNutritionFeature != null) {
			this.useAutoNutritionFeature.kill();
			this.useAutoNutritionFeature = null;
		}
		if (this.autoCalculateProcessCostsFeature != null) {
			this.autoCalculateProcessCostsFeature.kill();
			this.autoCalculateProcessCostsFeature = null;
		}
		if (this.sapNumber != null) {
			this.sapNumber.kill();
		}
		if (this.createRiMTransactions != null) {
			this.createRiMTransactions.kill();
		}
		if (this.additionalOrderLabelLayout != null) {
			this.additionalOrderLabelLayout.kill();
		}
		this.additionalOrderLabelLayout = null;
		if (this.additionalOrderLabelLayout2 != null) {
			this.additionalOrderLabelLayout2.kill();
		}
		// The EAN fields are killed only when the interface is still on, but they are nulled in
		// either case.
		if (useMigrosInterface()) {
			this.eanLogisticsUnit.kill();
			this.eanTradeUnit.kill();
			this.eanCustomerUnit.kill();
			this.ultraFresh.kill();
		}
		this.eanLogisticsUnit = null;
		this.eanTradeUnit = null;
		this.eanCustomerUnit = null;
		this.ultraFresh = null;
		this.additionalOrderLabelLayout2 = null;
		this.commission = null;
		this.sapNumber = null;
		this.createRiMTransactions = null;
		this.productName = null;
		this.topCategory = null;
		this.category = null;
		this.productImage = null;
		this.productLabelName = null;
		this.flightCheckerName = null;
		this.nameOfFood = null;
		this.customerProductNumber = null;
		this.stateCombo = null;
		this.hint = null;
		this.invoiceForCanceledFlights = null;
		this.paxName = null;
		this.barCode = null;
	}

	/**
	 * Places every item by absolute coordinates from the outer class's border fields and the
	 * parent's width, and reports a preferred height to match. Changing which fields exist or
	 * their order means changing both methods here.
	 */
	private class Layout extends DefaultLayout {

		@Override
		public void layoutContainer(final Container parent) {
			// Widths of the two-column rows come from w2tl, half of the width left after four
			// horizontal borders. For example with a width of 600 and horizontalBorder 10, w2tl is
			// (600 - 40) / 2 = 280, so the right column starts at 10 + 280 +
			// inner_horizontalBorder.
			int currentY = VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			int w = parent.getWidth();
			int w4tl = (w - (2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder + 3 * (VariantSpecificationsDetailsPanelPart1.this.horizontalBorder * 2))) / 4;
			int w2tl = (w - (2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder + 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder)) / 2;
			// First row: name on the left, customer product number on the right.
			VariantSpecificationsDetailsPanelPart1.this.productName.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.productName.setSize(w2tl,
					(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
			VariantSpecificationsDetailsPanelPart1.this.customerProductNumber.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.productName.getX()
							+ VariantSpecificationsDetailsPanelPart1.this.productName.getWidth()
							+ VariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.customerProductNumber.setSize(w2tl,
					(int) VariantSpecificationsDetailsPanelPart1.this.customerProductNumber.getPreferredSize().getHeight());
			// The row height comes from the customer product number's preferred height, the
			// right-hand item of the row.
			currentY = (int) (currentY + VariantSpecificationsDetailsPanelPart1.this.customerProductNumber
					.getPreferredSize().getHeight() + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);

			// Second row: label name and pax name side by side at the fixed height of 76, the same
			// 76 counted in preferredLayoutSize.
			VariantSpecificationsDetailsPanelPart1.this.productLabelName.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.productLabelName.setSize(w2tl, 76);
			VariantSpecificationsDetailsPanelPart1.this.paxName.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.productLabelName.getX()
							+ VariantSpecificationsDetailsPanelPart1.this.productLabelName.getWidth()
							+ VariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.paxName.setSize(w2tl, 76);
			currentY += VariantSpecificationsDetailsPanelPart1.this.productLabelName.getHeight()
					+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;

			// With a SAP number the rows are SAP number beside flight checker name, then default
			// delivery number beside name of food. Without it, flight checker name sits beside
			// default delivery number and name of food gets a row of its own.
			if (VariantSpecificationsDetailsPanelPart1.this.sapNumber != null) {
				VariantSpecificationsDetailsPanelPart1.this.sapNumber.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
				VariantSpecificationsDetailsPanelPart1.this.sapNumber.setSize(w2tl,
						(int) VariantSpecificationsDetailsPanelPart1.this.sapNumber.getPreferredSize().getHeight());
				VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.sapNumber.getX()
								+ VariantSpecificationsDetailsPanelPart1.this.sapNumber.getWidth()
								+ VariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder, currentY);
				// The flight checker name and the rows below take the name field's preferred
				// height, not their own.
				VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.setSize(w2tl,
						(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
				currentY += VariantSpecificationsDetailsPanelPart1.this.sapNumber.getHeight()
						+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				if (VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber != null) {
					VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber.setLocation(
							VariantSpecificationsDetailsPanelPart1.this.sapNumber.getX(), currentY);
					VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber.setSize(w2tl,
							(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
				}
				if (VariantSpecificationsDetailsPanelPart1.this.nameOfFood != null) {
					VariantSpecificationsDetailsPanelPart1.this.nameOfFood.setLocation(
							VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.getX(), currentY);
					VariantSpecificationsDetailsPanelPart1.this.nameOfFood.setSize(w2tl,
							(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
				}
				// This row advances only if at least one of its two items exists, so an empty row
				// leaves no gap.
				if (VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber != null
						|| VariantSpecificationsDetailsPanelPart1.this.nameOfFood != null) {
					currentY = (int) (currentY + VariantSpecificationsDetailsPanelPart1.this.productName
							.getPreferredSize().getHeight() + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				}
			} else {
				VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
				VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.setSize(w2tl,
						(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
				if (VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber != null) {
					VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber.setLocation(
							VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.getX()
									+ VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.getWidth()
									+ VariantSpecificationsDetailsPanelPart1.this.inner_horizontalBorder, currentY);
					VariantSpecificationsDetailsPanelPart1.this.defaultDeliveryNumber.setSize(w2tl,
							(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
				}
				currentY += VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.getHeight()
						+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				if (VariantSpecificationsDetailsPanelPart1.this.nameOfFood != null) {
					VariantSpecificationsDetailsPanelPart1.this.nameOfFood.setLocation(
							VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
					VariantSpecificationsDetailsPanelPart1.this.nameOfFood.setSize(w2tl,
							(int) VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
					currentY += VariantSpecificationsDetailsPanelPart1.this.nameOfFood.getHeight()
							+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				}
			}
			// The checkbox keeps its preferred size instead of a column width.
			if (VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions != null) {
				VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
				VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions
						.setSize(VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions.getPreferredSize());
				currentY += VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions.getHeight()
						+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			// Category row: two halves of (w - 3 * horizontalBorder) / 2 with a horizontalBorder
			// gap. With a width of 600 and horizontalBorder 10 each combo is 285 wide, the second
			// starting at 305.
			VariantSpecificationsDetailsPanelPart1.this.topCategory.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.topCategory.setSize((w - 3
					* VariantSpecificationsDetailsPanelPart1.this.horizontalBorder) / 2,
					(int) VariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight());
			VariantSpecificationsDetailsPanelPart1.this.category.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.topCategory.getX()
							+ VariantSpecificationsDetailsPanelPart1.this.topCategory.getWidth()
							+ VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.category.setSize((w - 3
					* VariantSpecificationsDetailsPanelPart1.this.horizontalBorder) / 2,
					(int) VariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight());
			// After the categories the gap is the outer verticalBorder rather than the inner one.
			currentY = (int) (currentY + VariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize()
					.getHeight() + VariantSpecificationsDetailsPanelPart1.this.verticalBorder);
			VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights
					.setSize(VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights.getPreferredSize());
			currentY = VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights.getY()
					+ VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights.getHeight()
					+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			VariantSpecificationsDetailsPanelPart1.this.productImage.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, currentY);
			VariantSpecificationsDetailsPanelPart1.this.productImage.setSize(w2tl,
					(int) VariantSpecificationsDetailsPanelPart1.this.productImage.getPreferredSize().getHeight());
			// The state combo sits in the right column, aligned with the customer product number's
			// x and the image's top.
			VariantSpecificationsDetailsPanelPart1.this.stateCombo
					.setLocation(VariantSpecificationsDetailsPanelPart1.this.customerProductNumber.getX(),
							VariantSpecificationsDetailsPanelPart1.this.productImage.getY());
			VariantSpecificationsDetailsPanelPart1.this.stateCombo.setSize(w2tl,
					(int) VariantSpecificationsDetailsPanelPart1.this.stateCombo.getPreferredSize().getHeight());
			// From the hint down every item is full width, and cy tracks the bottom of the last
			// placed item, so optional items close up when absent.
			VariantSpecificationsDetailsPanelPart1.this.hint.setLocation(
					VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
					VariantSpecificationsDetailsPanelPart1.this.productImage.getY()
							+ VariantSpecificationsDetailsPanelPart1.this.productImage.getHeight()
							+ VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
			VariantSpecificationsDetailsPanelPart1.this.hint.setSize(parent.getWidth()
					- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
					(int) VariantSpecificationsDetailsPanelPart1.this.hint.getPreferredSize().getHeight());
			int cy = VariantSpecificationsDetailsPanelPart1.this.hint.getY()
					+ VariantSpecificationsDetailsPanelPart1.this.hint.getHeight();
			if (VariantSpecificationsDetailsPanelPart1.this.barCode != null) {
				VariantSpecificationsDetailsPanelPart1.this.barCode.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.barCode.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.barCode.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.barCode.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.barCode.getHeight();
			}

			if (VariantSpecificationsDetailsPanelPart1.this.eanCode != null) {
				VariantSpecificationsDetailsPanelPart1.this.eanCode.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.eanCode.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.eanCode.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.eanCode.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.eanCode.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit != null) {
				VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.getPreferredSize()
								.getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit != null) {
				VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit != null) {
				VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.getPreferredSize()
								.getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.ultraFresh != null) {
				VariantSpecificationsDetailsPanelPart1.this.ultraFresh.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.ultraFresh.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.ultraFresh.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.ultraFresh.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.ultraFresh.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.commission != null) {
				VariantSpecificationsDetailsPanelPart1.this.commission.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.commission.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.commission.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.commission.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.commission.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing != null) {
				VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.getPreferredSize()
								.getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature != null) {
				VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.getPreferredSize()
								.getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature != null) {
				VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						cy + VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature
								.getPreferredSize().getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature.getHeight();
			}
			// The additional order label layouts are spaced with the outer verticalBorder, a wider
			// gap than the rows above.
			if (VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout != null) {
				VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, cy
								+ VariantSpecificationsDetailsPanelPart1.this.verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder,
						(int) VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout.getPreferredSize()
								.getHeight());
				cy = VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout.getY()
						+ VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout.getHeight();
			}
			if (VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2 != null) {
				VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2.setLocation(
						VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, cy
								+ VariantSpecificationsDetailsPanelPart1.this.verticalBorder);
				VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2.setSize(parent.getWidth()
						- 2 * VariantSpecificationsDetailsPanelPart1.this.horizontalBorder, (int) VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2
						.getPreferredSize().getHeight());
			}
		}

		/**
		 * Reports a width of 0 and a height summed from the fixed rows, one row for each optional
		 * field present, and the borders between them. The bar code is counted on the view flag
		 * that also decides whether the field was created.
		 */
		@Override
		public Dimension preferredLayoutSize(final Container parent) {
			int h = VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.productName.getPreferredSize().getHeight());
			h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			// Matches the fixed 76 used for the label and pax name row in layoutContainer.
			h += 76;
			h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.flightCheckerName.getPreferredSize().getHeight());
			h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			if (VariantSpecificationsDetailsPanelPart1.this.nameOfFood != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.nameOfFood.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.sapNumber != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.sapNumber.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.eanCustomerUnit.getPreferredSize()
						.getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.eanTradeUnit.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.eanLogisticsUnit.getPreferredSize()
						.getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.ultraFresh != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.ultraFresh.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.createRiMTransactions.getPreferredSize()
						.getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			}
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.topCategory.getPreferredSize().getHeight());
			h += VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.invoiceForCanceledFlights.getPreferredSize()
					.getHeight());
			h += VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.productImage.getPreferredSize().getHeight());
			h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
			h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.hint.getPreferredSize().getHeight());
			// Tests the view setting rather than the field, relying on the constructor having
			// created barCode under the same flag.
			if (Boolean.TRUE.equals(VariantSpecificationsDetailsPanelPart1.this.viewSettings.getShowProductBarCode())) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.barCode.getPreferredSize().getHeight());
			}
			if (VariantSpecificationsDetailsPanelPart1.this.eanCode != null) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.eanCode.getPreferredSize().getHeight());
			}
			if (VariantSpecificationsDetailsPanelPart1.this.commission != null) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.commission.getPreferredSize().getHeight());
			}
			if (VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing != null) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.excludeFromAutoTaxing.getPreferredSize()
						.getHeight());
			}
			if (VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature != null) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.useAutoNutritionFeature.getPreferredSize()
						.getHeight());
			}
			if (VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature != null) {
				h += VariantSpecificationsDetailsPanelPart1.this.inner_verticalBorder;
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.autoCalculateProcessCostsFeature
						.getPreferredSize().getHeight());
			}
			h += VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			if (VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout
						.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			}
			if (VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2 != null) {
				h = (int) (h + VariantSpecificationsDetailsPanelPart1.this.additionalOrderLabelLayout2
						.getPreferredSize().getHeight());
				h += VariantSpecificationsDetailsPanelPart1.this.verticalBorder;
			}
			return new Dimension(0, h);
		}

	}

	@Override
	public void requestFocusInWindowNow() {
		this.productName.requestFocusInWindowNow();
	}

	/**
	 * The image chooser gets the listener too, since it has its own focusable parts next to the
	 * panel's focus cycle.
	 */
	@Override
	public void addFocusCycleChangeListener(final MutableFocusContainerListener listener) {
		super.addFocusCycleChangeListener(listener);
		this.productImage.getElement().addFocusCycleChangeListener(listener);
	}

	/**
	 * Reacts to selections only, coming from two sources. In the state combo, ACCEPTED is allowed
	 * only when fixedPrice is true; otherwise the state is set back to oldState and a message
	 * shown. Any allowed choice becomes the new oldState. In the top category combo, a selection
	 * resets and refreshes the subcategory choices.
	 */
	@Override
	public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			if (e.getSource() == this.stateCombo.getElement().getEditor()) {
				if (((Node) e.getItem()).getValue() == ModificationStateE.ACCEPTED) {
					// fixedPrice is unboxed directly, so this branch expects the child to hold a
					// non-null Boolean. For example with oldState DRAFT and fixedPrice FALSE,
					// picking ACCEPTED puts DRAFT back on the node.
					if (!this.node.getChildNamed(ProductVariantComplete_.fixedPrice).getValue()) {

						Node n = this.node;
						// The state child is looked up by the plain name "state" through a raw
						// Node here, while the other lookups use ProductVariantComplete_.state.
						n.getChildNamed("state").setValue(this.oldState, 0);
						InnerPopupFactory.showMessageDialog(Words.EnsureSalesPriceIsSetAllAcceptedProductsNeedsAFixPrice,
								this.stateCombo);
					} else {
						this.oldState = this.node.getChildNamed(ProductVariantComplete_.state).getValue();
					}

				} else {
					this.oldState = this.node.getChildNamed(ProductVariantComplete_.state).getValue();
				}
			} else if (e.getSource() == this.topCategory.getElement().getEditor()) {

				// The selected item is a node wrapping the category, so the category is read
				// through getValue.
				Node<ProductCategoryComplete> newParent = (Node) this.topCategory.getElement().getEditor()
						.getSelectedItem();
				ProductCategoryComplete cat = newParent.getValue();
				// Picking a new top category preselects its first subcategory, or none when it has
				// none, before the choices are refreshed, so the subcategory never stays on one
				// under the old parent.
				this.category.getElement().getNode()
						.setValue(cat.getSubCategories().isEmpty() ? null : cat.getSubCategories().get(0), 0);
				// The subcategory choices go through the same customer filter as in setNode.
				this.category.getElement().refreshPossibleValues(getSubCategoriesFiltered(cat));
			}
		}
	}

	/**
	 * Rebuilds the top category choices for the current customer and restores the selection from
	 * the variant's category. The top combo's item listener is removed first so the reset and
	 * reselection don't run itemStateChanged and overwrite the subcategory. The listener is put
	 * back only inside the branch with a category child, so with no node or no such child the top
	 * combo stays without it until a later call.
	 */
	private void revalidateSelectableCategories() {
		// Guards calls after kill, when the field has been nulled.
		if (this.topCategory == null) {
			return;
		}
		this.topCategory.getElement().removeItemListener(this);
		// The top combo is unbound from any node, so its selection changes never write into the
		// variant.
		this.topCategory.getElement().setNode(null);
		this.topCategory.getElement().refreshPossibleValues(getTopLevelCategoriesFiltered());

		if (this.node != null) {
			Node<ProductCategoryLight> categoryNode = this.node.getChildNamed(ProductVariantLight_.category);
			if (categoryNode != null) {
				ProductCategoryLight cat = categoryNode.getValue(ProductCategoryLight.class);
				// The subcategory combo is unbound while its choices change, then rebound to the
				// category node, so the refresh can't alter the stored category.
				this.category.getElement().setNode(null);
				// A variant without a category leaves the top combo without a selection and the
				// subcategory choices unchanged.
				if (cat != null) {
					ProductCategoryComplete parent = cat.getParent();
					// The parent is wrapped in a new node for selection, so it must match the
					// combo's entries by value rather than by identity.
					Node<ProductCategoryComplete> parentNode = INodeCreator.getDefaultImpl().getNode4DTO(parent, false,
							false);
					this.topCategory.getElement().setSelectedItem(parentNode);
					this.category.getElement().refreshPossibleValues(getSubCategoriesFiltered(parent));
				}
				this.topCategory.getElement().addItemListener(this);
				this.category.getElement().setNode(categoryNode);
			}
		}

	}

	/**
	 * Receives changes from the two nodes this panel listens to. A customer change refilters the
	 * categories, since restricted categories depend on the customer. Any other change comes from
	 * the state child and marks the state as changed now.
	 */
	@Override
	public void valueChanged(final Node<?> node) {
		if (node.getName().equals(ProductComplete_.customer.getFieldName())) {
			revalidateSelectableCategories();
		} else {
			this.stateChangedNow = true;
			// Re-sets the editor to its own current enabled flag; the flag stays the same, and the
			// call makes enabling be worked out again against the new state and stateChangedNow.
			this.editor.setEnabled(this.editor.isEnabled());
		}
	}

	/**
	 * Only value changes matter to this panel; child additions and removals are ignored.
	 */
	@Override
	public void childAdded(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childRemoved(final Node<?> source, final Node<?> child) {
	}

	@Override
	public void childrenAdded(final Node<?> source, final Node<?>... nodes) {
	}

	/**
	 * Tells the node framework this listener works only on the Swing side, as it touches
	 * components directly.
	 */
	@Override
	public boolean isSwingOnly() {
		return true;
	}

}
