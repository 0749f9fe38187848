/*
 * Edits the additional data of one product variant in a two-column Swing detail panel. The
 * constructor builds right-dependent widgets, creating optional ones only when a view or system
 * setting is TRUE, and installs the inner Layout. setNode then binds each widget to a child node
 * of the variant and reloads most combo-box choices from affix lists. Toggling the special-meal, à
 * la carte or standard checkbox rebuilds the shared menu-type affix list, and setEnabled ties most
 * widgets to the variant being in draft state. validateParagraph checks the bound node tree for
 * inconsistent combinations, and kill releases every widget.
 */
package ch.selsalia.pegasus.client.gui.modules.product.details;

import ch.selsalia.pegasus.client.converter.AircraftTypeConverter;
import ch.selsalia.pegasus.client.converter.BoundDirectionConverter;
import ch.selsalia.pegasus.client.converter.ColorConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.GalleyEquipmentInsertTypeConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.MealTypeConverter;
import ch.selsalia.pegasus.client.converter.PaxMealTypeConverter;
import ch.selsalia.pegasus.client.converter.ProductTypeCompleteConverter;
import ch.selsalia.pegasus.client.converter.UnitConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.screentemplates.details.StateDependantDetailsPanel;
import ch.selsalia.pegasus.client.gui.table.RowEditor;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.InputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDCheckBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDInputComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiHaulTypeComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiLabelTagSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiMenuTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDMultiServiceTypeSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDTextField;
import ch.selsalia.pegasus.client.gui.utils.skins.SizedSkin1Field;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.DtoFieldConstants;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AircraftTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.AlaCarteMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ColorComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.GalleyEquipmentInsertTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PaxMealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ProductTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.QuantityComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SpecialMenuTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.UnitComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductSalesComponentComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductSalesComponentComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.ProductVariantLight_;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.ProductAccess;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.PriceComplete_;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.i18n.WordsToolkit;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds every widget as a field so the constructor, setNode, setEnabled, the Layout and kill can
 * all reach it. An optional field stays null when its setting was off at construction; later code
 * skips it either by a null check or by re-reading the same setting.
 */
public class VariantSpecificationsDetailsPanelPart2 extends StateDependantDetailsPanel<ProductComplete> {

    private static final long serialVersionUID = 1L;

    private TitledItem<RDCheckBox> standard;

    private TitledItem<RDCheckBox> specialMeal;

    private TitledItem<RDCheckBox> alaCarte;

    /**
     * Full-width line between the three menu checkboxes at the top and the two-column area below
     * them.
     */
    private HorizontalSeparator sep1;

    private TitledItem<RDMultiClassSelectionComboBox> cabinClass;

    private TitledItem<RDMultiServiceTypeSelectionComboBox> serviceType;

    private TitledItem<RDMultiMenuTypeSelectionComboBox> specialMealType;

    private TitledItem<RDMultiHaulTypeComboBox> haulType;

    private TitledItem<RDComboBox> aircraftType;

    private TitledItem<RDComboBox> inout;

    private TitledItem<RDCheckBox> isAdditional;

    private TitledItem<RDCheckBox> hideOnLabel;

    private TitledItem<RDComboBox> defaultTray;

    private TitledItem<RDComboBox> defaultLabelColor;

    private TitledItem<RDTextField> cycle;

    /**
     * Info button placed right of the cycle field; it shows the text returned by
     * ProductToolkit.getCycleDescriptionString().
     */
    private InfoButton cycleInfo;

    private TitledItem<RDCheckBox> labeled;

    private TitledItem<RDCheckBox> alwaysOnDeliverySlip;

    private TitledItem<RDComboBox> productType;

    private TitledItem<RDTextField> productToMealMultiplier;

    private TitledItem<RDComboBox> mealType;

    private TitledItem<RDCheckBox> excludeFromReporting;

    private TitledItem<RDCheckBox> nominated;

    private TitledItem<RDCheckBox> showOnDailyOps;

    private TitledItem<RDCheckBox> excludeFromCanBeUsedByOtherCustomers;

    private TitledItem<RDCheckBox> useMasterDataForProductGroupTypes;

    private TitledItem<RDCheckBox> takeKonterProbe;

    private TitledItem<RDComboBox> department;

    private TitledItem<RDTextField> netWeight;

    private TitledItem<RDTextField> grossWeight;

    private TitledItem<RDComboBox> paxMealType;

    private TitledItem<RDComboBox> deliveryUnit;

    private TitledItem<RDComboBox> labelUnit;

    private TitledItem<RDTextField> packSize;

    private TitledItem<RDTextField> productsPerLabel;

    /**
     * A bare checkbox rather than a TitledItem. It sits left of defaultExpiryDate and, through
     * buttonPressed and setEnabled, decides whether that field can be edited. Both are null unless
     * the expiry-date view setting is TRUE.
     */
    private RDCheckBox useExpiryDate;

    private TitledItem<RDTextField> defaultExpiryDate;

    private TitledItem<RDMultiLabelTagSelectionComboBox> labelTags;

    /**
     * Quantity, name and price of the variant's sales component. All three exist only when the
     * sales-component setting is TRUE, and each is bound in setNode to a nested child of
     * productSalesComponent.
     */
    private TitledItem<RDInputComboBox> salesComponentQuantity;

    private TitledItem<RDTextField> salesComponentName;

    private TitledItem<RDInputComboBox> salesComponentPrice;

    /**
     * Set once in the constructor from the provider's write right on menuTypes and never updated.
     * setEnabled ANDs it into the three menu checkboxes, so without that right they stay disabled
     * even on an editable draft.
     */
    private boolean isMenuSelectable;

    /**
     * Builds and registers all widgets after the base constructor has run. The inherited
     * viewSettings and settings objects decide which optional widgets exist; each test uses
     * Boolean.TRUE.equals, so a null setting counts as off.
     */
    public VariantSpecificationsDetailsPanelPart2(final RowEditor<ProductComplete> editor, final RDProvider provider) {
        super(editor, provider);
        setTitleText(Words.AdditionalData);

        // Read only here, so a change of rights after construction does not reach the menu
        // checkboxes.
        isMenuSelectable = provider.isWritable(ProductVariantComplete_.menuTypes);

        // The three menu checkboxes are always created; their TitledItem orientation EAST puts the
        // title beside the box, while combo boxes and text fields below use NORTH.
        standard = new TitledItem<>(new RDCheckBox(provider), Words.Standard, TitledItem.TitledItemOrientation.EAST);
        specialMeal = new TitledItem<>(new RDCheckBox(provider), Words.SpecialMeal, TitledItem.TitledItemOrientation.EAST);
        alaCarte = new TitledItem<>(new RDCheckBox(provider), Words.AlaCarte, TitledItem.TitledItemOrientation.EAST);
        if (Boolean.TRUE.equals(viewSettings.getShowProductNominated())) {
            nominated = new TitledItem<>(new RDCheckBox(provider), Words.Nominated, TitledItem.TitledItemOrientation.EAST);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowProductCheckerSheet())) {
            showOnDailyOps = new TitledItem<>(new RDCheckBox(provider), Words.ShowOnOpsAndCheckerSheet,
                    TitledItem.TitledItemOrientation.EAST);
        }
        // The panel listens to the three menu checkboxes so buttonPressed can rebuild the merged
        // menu-type list whenever one of them is toggled.
        standard.getElement().addButtonListener(this);
        specialMeal.getElement().addButtonListener(this);
        alaCarte.getElement().addButtonListener(this);

        netWeight = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE), Words.NetWeight,
                TitledItem.TitledItemOrientation.NORTH);
        grossWeight = new TitledItem<>(new RDTextField(provider, TextFieldType.DOUBLE), Words.GrossWeight,
                TitledItem.TitledItemOrientation.NORTH);
        // Both weight fields accept decimals (TextFieldType.DOUBLE) and are limited through
        // setMaxKommaStellen(3).
        netWeight.getElement().setMaxKommaStellen(3);
        grossWeight.getElement().setMaxKommaStellen(3);

        sep1 = new HorizontalSeparator();

        cabinClass = new TitledItem<>(new RDMultiClassSelectionComboBox(provider), Words.CabinClass,
                TitledItem.TitledItemOrientation.NORTH);

        if (Boolean.TRUE.equals(viewSettings.getShowProductLabeledInCatalog())) {
            labeled = new TitledItem<>(new RDCheckBox(provider), Words.LabeledInCatalog, TitledItem.TitledItemOrientation.EAST);
            labeled.setInnerGap(5);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductAlwaysOnDeliverySlip())) {
            alwaysOnDeliverySlip = new TitledItem<>(new RDCheckBox(provider), Words.AlwaysOnDelvierySlip,
                    TitledItem.TitledItemOrientation.EAST);
            alwaysOnDeliverySlip.setInnerGap(5);
        }

        productType = new TitledItem<>(new RDComboBox(provider,
                ConverterRegistry.getConverter(ProductTypeCompleteConverter.class), true, true), Words.ProductType2,
                TitledItem.TitledItemOrientation.NORTH);
        productType.setInnerGap(5);

        // Integer field whose allowed value depends on productType: validateParagraph requires a
        // nonzero value when a product type is set, and null or zero when none is.
        productToMealMultiplier = new TitledItem<>(new RDTextField(provider, TextFieldType.INT), Words.ItemsPerProduct,
                TitledItem.TitledItemOrientation.NORTH);
        productToMealMultiplier.setInnerGap(5);

        department = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(CostCenterConverter.class), true), Words.Department,
                TitledItem.TitledItemOrientation.NORTH);

        serviceType = new TitledItem<>(new RDMultiServiceTypeSelectionComboBox(provider), Words.ServiceType,
                TitledItem.TitledItemOrientation.NORTH);
        paxMealType = new TitledItem<>(
                new RDComboBox(provider, ConverterRegistry.getConverter(PaxMealTypeConverter.class), true), Words.PaxMealType,
                TitledItem.TitledItemOrientation.NORTH);
        // Built with the PRODUCT_MENU_TYPES field name, the same name under which createMergedList
        // publishes its rebuilt affix list.
        specialMealType = new TitledItem<>(
                new RDMultiMenuTypeSelectionComboBox(provider, DtoFieldConstants.PRODUCT_MENU_TYPES.getFieldName()),
                WordsToolkit.toCapitalLetter(Words.MenuType), TitledItem.TitledItemOrientation.NORTH);
        if (Boolean.TRUE.equals(viewSettings.getShowProductDefaultTray())) {
            GalleyEquipmentInsertTypeConverter tViewConverter = ConverterRegistry
                    .getConverter(GalleyEquipmentInsertTypeConverter.class);
            defaultTray = new TitledItem<>(new RDComboBox(provider, (Converter) tViewConverter, true, true), Words.DefaultTray,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        if (Boolean.TRUE.equals(settings.getEnableProductDefaultLabelColor())) {
            defaultLabelColor = new TitledItem<>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(ColorConverter.class), true, true),
                    Words.DefaultLabelColor, TitledItem.TitledItemOrientation.NORTH);
        }
        HaulTypeConverter haulTypeViewConverter = ConverterRegistry.getConverter(HaulTypeConverter.class);
        haulType = new TitledItem<>(new RDMultiHaulTypeComboBox(provider), Words.HaulType,
                TitledItem.TitledItemOrientation.NORTH);
        // Aircraft choices are loaded once here, unlike most combo boxes, which reload their
        // choices on every setNode call.
        if (Boolean.TRUE.equals(viewSettings.getShowProductAircraft())) {
            AircraftTypeConverter aircraftTypeViewConverter = ConverterRegistry
                    .getConverter(AircraftTypeConverter.class);
            aircraftType = new TitledItem<>(new RDComboBox(provider, (Converter) aircraftTypeViewConverter, true), Words.AircraftType,
                    TitledItem.TitledItemOrientation.NORTH);
            aircraftType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(AircraftTypeComplete.class));
        }
        // Bound directions come from a static enum service; like the aircraft list, the inout
        // choices are set only once, at construction.
        Node<?> possibleValues = StaticEnumServiceManager.getAllBoundDirections();
        BoundDirectionConverter viewConverter = ConverterRegistry
                .getConverter(BoundDirectionConverter.class);
        inout = new TitledItem<>(new RDComboBox(provider, (Converter) viewConverter, true), Words.InOut,
                TitledItem.TitledItemOrientation.NORTH);
        inout.getElement().refreshPossibleValues(possibleValues);

        if (Boolean.TRUE.equals(viewSettings.getShowProductDeliverableForFlightOrder())) {
            isAdditional = new TitledItem<>(new RDCheckBox(provider), Words.DeliverableForFlightOrder,
                    TitledItem.TitledItemOrientation.EAST);
            isAdditional.setInnerGap(5);
        }
        hideOnLabel = new TitledItem<>(new RDCheckBox(provider), Words.HideOnLabel, TitledItem.TitledItemOrientation.EAST);
        hideOnLabel.setInnerGap(5);

        // The cycle field is a plain text field; its info button is created next and laid out
        // immediately to its right.
        cycle = new TitledItem<>(new RDTextField(provider, TextFieldType.NORMAL), Words.Cycle,
                TitledItem.TitledItemOrientation.NORTH);
        cycle.getElement().setOverrideName(ProductAccess.CYCLE);

        cycleInfo = new InfoButton(SizedSkin1Field.SkinSize.MEDIUM);
        cycleInfo.installStringViewer(ProductToolkit.getCycleDescriptionString());

        mealType = new TitledItem<RDComboBox>(
                new RDComboBox(provider, ConverterRegistry.getConverter(MealTypeConverter.class), true, true), Words.MealType,
                TitledItem.TitledItemOrientation.NORTH);

        if (Boolean.TRUE.equals(viewSettings.getShowProductExcludeFromReporting())) {
            excludeFromReporting = new TitledItem<>(new RDCheckBox(provider), Words.ExcludeFromReporting,
                    TitledItem.TitledItemOrientation.EAST);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowProductUseByOtherCustomers())) {
            excludeFromCanBeUsedByOtherCustomers = new TitledItem<>(new RDCheckBox(provider),
                    Words.ExcludeFromCanBeUsedByOtherCustomer, TitledItem.TitledItemOrientation.EAST);
        }
        if (Boolean.TRUE.equals(settings.getUseMasterDataForProductGroupNames())) {
            useMasterDataForProductGroupTypes = new TitledItem<>(new RDCheckBox(provider), Words.UseDropDownForGroupNames,
                    TitledItem.TitledItemOrientation.EAST);
        }

        takeKonterProbe = new TitledItem<>(new RDCheckBox(provider), Words.TakeKonterProbe,
                TitledItem.TitledItemOrientation.EAST);
        // The delivery-unit widget is identical in both branches apart from its title: when
        // CompanyUtil.isFPB(settings) holds it reads UnitOnDeliverySlipForOneProduct, otherwise
        // DeliveryUnit.
        if (Boolean.TRUE.equals(viewSettings.getShowProductDeliveryUnit())) {
            if (CompanyUtil.isFPB(settings)) {
                deliveryUnit = new TitledItem<>(
                        new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class), true),
                        Words.UnitOnDeliverySlipForOneProduct, TitledItem.TitledItemOrientation.NORTH);
            } else {
                deliveryUnit = new TitledItem<>(
                        new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class), true), Words.DeliveryUnit,
                        TitledItem.TitledItemOrientation.NORTH);
            }
        }
        if (Boolean.TRUE.equals(viewSettings.getProductShowLabelUnit())) {
            labelUnit = new TitledItem<>(
                    new RDComboBox(provider, ConverterRegistry.getConverter(UnitConverter.class), true), Words.LabelUnit,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        // packSize and productsPerLabel share one setting, so they are created, bound, laid out
        // and killed together; both accept an empty value (INT_NULLABLE).
        if (Boolean.TRUE.equals(viewSettings.getShowProductPackSize())) {
            packSize = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE), Words.PackSize,
                    TitledItem.TitledItemOrientation.NORTH);
            productsPerLabel = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE), Words.ItemsPerLabels,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductLabelTags())) {
            labelTags = new TitledItem<>(new RDMultiLabelTagSelectionComboBox(provider), Words.LabelTags,
                    TitledItem.TitledItemOrientation.NORTH);
        }
        // Unlike the menu checkboxes, the expiry checkbox registers the listener on itself, so in
        // buttonPressed it falls to the final else branch.
        if (Boolean.TRUE.equals(viewSettings.getShowProductExpiryDate())) {
            useExpiryDate = new RDCheckBox(provider);
            useExpiryDate.addButtonListener(this);
            defaultExpiryDate = new TitledItem<>(new RDTextField(provider, TextFieldType.INT_NULLABLE), Words.ExpiryDays,
                    TitledItem.TitledItemOrientation.NORTH);
        }

        if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
            salesComponentQuantity = new TitledItem<>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                    Words.SalesComponentQty, TitledItem.TitledItemOrientation.NORTH);
            salesComponentName = new TitledItem<>(new RDTextField(provider), Words.SalesProductName,
                    TitledItem.TitledItemOrientation.NORTH);
            salesComponentPrice = new TitledItem<>(new RDInputComboBox(provider, InputComboBox.InputComboBoxType.PRICE_DOUBLE),
                    Words.SalesProductPrice, TitledItem.TitledItemOrientation.NORTH);
            // All three widgets share one override name, the parent productSalesComponent field,
            // although setNode binds each to a different nested child of it.
            salesComponentQuantity.getElement().setOverrideName(ProductVariantComplete_.productSalesComponent);
            salesComponentName.getElement().setOverrideName(ProductVariantComplete_.productSalesComponent);
            salesComponentPrice.getElement().setOverrideName(ProductVariantComplete_.productSalesComponent);
        }

        // The Layout reads the fields directly at layout time, so it sees whichever optional
        // widgets were created above.
        setCustomLayouter(new Layout());

        // Every created widget is added to the view; each optional one is added under the same
        // condition that created it, either its null check or the same setting.
        addToView(department);
        addToView(paxMealType);

        addToView(cabinClass);
        addToView(serviceType);
        addToView(specialMealType);
        addToView(haulType);
        addToView(takeKonterProbe);
        if (labelTags != null) {
            addToView(labelTags);
        }
        if (excludeFromCanBeUsedByOtherCustomers != null) {
            addToView(excludeFromCanBeUsedByOtherCustomers);
        }
        if (useMasterDataForProductGroupTypes != null) {
            addToView(useMasterDataForProductGroupTypes);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductAircraft())) {
            addToView(aircraftType);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductDefaultTray())) {
            addToView(defaultTray);
        }
        if (defaultLabelColor != null) {
            addToView(defaultLabelColor);
        }

        addToView(inout);
        if (isAdditional != null) {
            addToView(isAdditional);
        }
        addToView(hideOnLabel);
        addToView(cycle);
        addToView(cycleInfo);
        if (Boolean.TRUE.equals(viewSettings.getShowProductLabeledInCatalog())) {
            addToView(labeled);
        }
        if (alwaysOnDeliverySlip != null) {
            addToView(alwaysOnDeliverySlip);
        }
        addToView(mealType);

        if (nominated != null) {
            addToView(nominated);
        }
        if (showOnDailyOps != null) {
            addToView(showOnDailyOps);
        }
        addToView(productType);
        addToView(productToMealMultiplier);

        addToView(specialMeal);
        addToView(alaCarte);
        addToView(standard);
        addToView(sep1);
        if (excludeFromReporting != null) {
            addToView(excludeFromReporting);
        }

        addToView(netWeight);
        addToView(grossWeight);
        if (Boolean.TRUE.equals(viewSettings.getShowProductDeliveryUnit())) {
            addToView(deliveryUnit);
        }
        if (Boolean.TRUE.equals(viewSettings.getProductShowLabelUnit())) {
            addToView(labelUnit);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductPackSize())) {
            addToView(packSize);
            addToView(productsPerLabel);
        }
        if (useExpiryDate != null) {
            addToView(useExpiryDate);
            addToView(defaultExpiryDate);
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
            addToView(salesComponentName);
            addToView(salesComponentPrice);
            addToView(salesComponentQuantity);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public DtoField<ModificationStateE> getStateChildName() {
        // Names the variant's modification-state field for the state-dependent base panel.
        return ProductVariantLight_.state;
    }

    /**
     * Binds every widget to its child of the given variant node and refreshes combo-box choices.
     * The node set here is the one validateParagraph and createMergedList later read. The
     * sales-component branch reads the node's value as a ProductVariantComplete, though the panel
     * is typed on ProductComplete.
     */
    @Override
    public void setNode(final Node<?> node) {
        // super.setNode runs first because createMergedList, called further down, reads the
        // inherited node field that it sets.
        super.setNode(node);
        cabinClass.getElement().setNode(node.getChildNamed(ProductVariantComplete_.cabinClasses));
        serviceType.getElement().setNode(node.getChildNamed(ProductVariantComplete_.serviceTypes));
        // Tray choices are reloaded from the affix list on every call, not just once; the same
        // pattern applies to the label colour, product type, meal type, department, pax meal type
        // and unit combo boxes.
        if (Boolean.TRUE.equals(viewSettings.getShowProductDefaultTray())) {
            defaultTray.getElement().setNode(node.getChildNamed(ProductVariantComplete_.defaultInsertType));
            defaultTray.getElement()
                    .refreshPossibleValues(NodeToolkit.getAffixList(GalleyEquipmentInsertTypeComplete.class));
        }
        if (defaultLabelColor != null) {
            defaultLabelColor.getElement().setNode(node.getChildNamed(ProductVariantComplete_.defaultLabelColor));
            defaultLabelColor.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ColorComplete.class));
        }
        haulType.getElement().setNode(node.getChildNamed(ProductVariantComplete_.haulTypes));
        if (labelTags != null) {
            labelTags.getElement().setNode(node.getChildNamed(ProductVariantComplete_.labelTags));
        }
        takeKonterProbe.getElement().setNode(node.getChildNamed(ProductVariantComplete_.takeKonterProbe));
        if (excludeFromCanBeUsedByOtherCustomers != null) {
            excludeFromCanBeUsedByOtherCustomers.getElement()
                    .setNode(node.getChildNamed(ProductVariantLight_.excludeFromCanBeUseFromOtherCustomers));
        }
        if (useMasterDataForProductGroupTypes != null) {
            useMasterDataForProductGroupTypes.getElement()
                    .setNode(node.getChildNamed(ProductVariantLight_.useMasterDataForProductGroupTypes));
        }
        // aircraftType exists exactly when this setting was TRUE in the constructor, so the
        // setting stands in for a null check here.
        if (Boolean.TRUE.equals(viewSettings.getShowProductAircraft())) {
            aircraftType.getElement().setNode(node.getChildNamed(ProductVariantComplete_.aircraftType));
        }
        inout.getElement().setNode(node.getChildNamed(ProductVariantComplete_.boundDirection));
        if (isAdditional != null) {
            isAdditional.getElement().setNode(node.getChildNamed(ProductVariantComplete_.additional));
        }
        hideOnLabel.getElement().setNode(node.getChildNamed(ProductVariantLight_.hideOnLabel));
        cycle.getElement().setNode(node.getChildNamed(ProductVariantComplete_.productCycle));
        if (Boolean.TRUE.equals(viewSettings.getShowProductLabeledInCatalog())) {
            labeled.getElement().setNode(node.getChildNamed(ProductVariantComplete_.labeled));
        }
        if (alwaysOnDeliverySlip != null) {
            alwaysOnDeliverySlip.getElement().setNode(node.getChildNamed(ProductVariantComplete_.alwaysOnDeliverySlip));
        }
        productType.getElement().setNode(node.getChildNamed(ProductVariantLight_.productType));
        productType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(ProductTypeComplete.class));

        productToMealMultiplier.getElement().setNode(node.getChildNamed(ProductVariantLight_.productToMealMultiplier));

        mealType.getElement().setNode(node.getChildNamed(ProductVariantComplete_.mealType));
        mealType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(MealTypeComplete.class));
        department.getElement().setNode(node.getChildNamed(ProductVariantComplete_.department));
        // Department choices are the internal cost centers passed through
        // ComboBoxFactory.filterDepartmentsAll for PRODUCT_UNIT, together with the variant's
        // current department node.
        department.getElement()
                .refreshPossibleValues(ComboBoxFactory.filterDepartmentsAll(
                        NodeToolkit.getAffixList(InternalCostCenterComplete.class),
                        node.getChildNamed(ProductVariantComplete_.department), ComboBoxFactory.DepartmentType.PRODUCT_UNIT));
        paxMealType.getElement().setNode(node.getChildNamed(ProductVariantComplete_.paxMealType));
        paxMealType.getElement().refreshPossibleValues(NodeToolkit.getAffixList(PaxMealTypeComplete.class));
        if (excludeFromReporting != null) {
            excludeFromReporting.getElement().setNode(node.getChildNamed(ProductVariantLight_.excludeFromReporting));
        }
        if (nominated != null) {
            nominated.getElement().setNode(node.getChildNamed(ProductVariantLight_.nominated));
        }

        // The three menu checkboxes are bound before configToMergedMenuTypeList runs, and the
        // merged list is rebuilt from the spmlProduct and alaCarteProduct node values, so the
        // menu-type choices match the loaded variant before specialMealType is bound below.
        specialMeal.getElement().setNode(node.getChildNamed(ProductVariantLight_.spmlProduct));
        alaCarte.getElement().setNode(node.getChildNamed(ProductVariantLight_.alaCarteProduct));
        standard.getElement().setNode(node.getChildNamed(ProductVariantLight_.standardProduct));
        configToMergedMenuTypeList();

        netWeight.getElement().setNode(node.getChildNamed(ProductVariantComplete_.nettoWeight));
        grossWeight.getElement().setNode(node.getChildNamed(ProductVariantComplete_.bruttoWeight));

        // specialMealType shows the variant's chosen menu types, while its choices come from the
        // affix list just rebuilt.
        Node<?> menuTypes = node.getChildNamed(ProductVariantComplete_.menuTypes);
        specialMealType.getElement().setNode(menuTypes);

        if (showOnDailyOps != null) {
            showOnDailyOps.getElement().setNode(node.getChildNamed(ProductVariantComplete_.showOnDailyOpsSheet));
        }

        if (Boolean.TRUE.equals(viewSettings.getShowProductDeliveryUnit())) {
            deliveryUnit.getElement().setNode(node.getChildNamed(ProductVariantComplete_.deliveryUnit));
            deliveryUnit.getElement().refreshPossibleValues(NodeToolkit.getAffixList(UnitComplete.class));
        }
        if (Boolean.TRUE.equals(viewSettings.getProductShowLabelUnit())) {
            labelUnit.getElement().setNode(node.getChildNamed(ProductVariantComplete_.labelUnit));
            labelUnit.getElement().refreshPossibleValues(NodeToolkit.getAffixList(UnitComplete.class));
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductPackSize())) {
            packSize.getElement().setNode(node.getChildNamed(ProductVariantComplete_.packSize));
            productsPerLabel.getElement().setNode(node.getChildNamed(ProductVariantComplete_.productsPerLabel));
        }
        if (useExpiryDate != null) {
            useExpiryDate.setNode(node.getChildNamed(ProductVariantLight_.useExpiryDate));
            defaultExpiryDate.getElement().setNode(node.getChildNamed(ProductVariantLight_.defaultExpiryDate));
        }
        if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
            // A variant without a sales component gets a default one before any nested node is
            // looked up: a new client id, quantity 0 in the configured piece unit, price 0 in the
            // configured currency and an empty name. It is stored on the variant itself.
            ProductVariantComplete variant = node.getValue(ProductVariantComplete.class);
            if (variant.getProductSalesComponent() == null) {
                ProductSalesComponentComplete comp = new ProductSalesComponentComplete();
                comp.setClientOId(ADTO.getNextId());
                comp.setComponentQuantity(new QuantityComplete(Double.valueOf(0.0), settings.getPieceUnit()));
                comp.setSalesProductPrice(new PriceComplete(settings.getCurrency(), Double.valueOf(0.0)));
                comp.setSalesProductName("");
                variant.setProductSalesComponent(comp);
            }
            // Price and quantity each bind two nodes, the amount and its currency or unit, reached
            // by three-step child paths through productSalesComponent; the name binds one two-step
            // path.
            salesComponentPrice.getElement().setNode(
                    node.getChildNamed(ProductVariantComplete_.productSalesComponent, ProductSalesComponentComplete_.salesProductPrice,
                            PriceComplete_.price),
                    node.getChildNamed(ProductVariantComplete_.productSalesComponent, ProductSalesComponentComplete_.salesProductPrice,
                            PriceComplete_.currency));
            salesComponentQuantity.getElement().setNode(node.getChildNamed(ProductVariantComplete_.productSalesComponent,
                    ProductSalesComponentComplete_.componentQuantity, QuantityComplete_.quantity), node
                            .getChildNamed(ProductVariantComplete_.productSalesComponent,
                                    ProductSalesComponentComplete_.componentQuantity, QuantityComplete_.unit));
            salesComponentName.getElement().setNode(node.getChildNamed(ProductVariantComplete_.productSalesComponent,
                    ProductSalesComponentComplete_.salesProductName));
        }

    }

    /**
     * Rebuilds the merged menu-type list when one of the three menu checkboxes fires, matching the
     * source by identity against each checkbox's editor. Any other source, including the expiry
     * checkbox, re-runs setEnabled with the current enabled state so the expiry-days field follows
     * the checkbox.
     */
    @Override
    public void buttonPressed(final Button source, final int x, final int y) {
        super.buttonPressed(source, x, y);

        // standard contributes no menu types of its own, but toggling it still rebuilds the list
        // from the current spmlProduct and alaCarteProduct values.
        if (source == standard.getElement().getEditor()) {
            configToMergedMenuTypeList();
        } else if (source == specialMeal.getElement().getEditor()) {
            configToMergedMenuTypeList();
        } else if (source == alaCarte.getElement().getEditor()) {
            configToMergedMenuTypeList();
        } else {
            // use expiry date box: refresh the enabled state of the expiry days field
            setEnabled(isEnabled());
        }
    }

    /**
     * Discards the node returned by createMergedList; only its effect on the affix store is used.
     */
    private void configToMergedMenuTypeList() {
        createMergedList();
    }

    /**
     * Builds a fresh menu-type list from affix master data and replaces the PRODUCT_MENU_TYPES
     * affix with it. Special menu types are included only when spmlProduct is TRUE, à la carte
     * ones only when alaCarteProduct is TRUE; with neither, the affix becomes an empty list. Each
     * entry is inserted at index 0, so entries end up in reverse order, à la carte ones ahead of
     * special ones: specials S1, S2 and à la carte A1 give A1, S2, S1.
     */
    private Node createMergedList() {
        ViewNode<List<AMenuTypeComplete>> list = new ViewNode<>(DtoFieldConstants.PRODUCT_MENU_TYPES.getFieldName());
        list.setName(DtoFieldConstants.PRODUCT_MENU_TYPES);

        // Reads the node value, not the checkbox, so a toggle counts here only once it has reached
        // the node.
        if (Boolean.TRUE.equals(node.getChildNamed(ProductVariantLight_.spmlProduct).getValue())) {
            for (SpecialMenuTypeComplete specialMenuTypeComplete : (List<SpecialMenuTypeComplete>) (List) NodeToolkit
                    .getAffixList(SpecialMenuTypeComplete.class).getValue()) {
                list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(specialMenuTypeComplete, true, true), 0);
            }
        }

        if (Boolean.TRUE.equals(node.getChildNamed(ProductVariantLight_.alaCarteProduct).getValue())) {
            for (AlaCarteMenuTypeComplete specialMenuTypeComplete : (List<AlaCarteMenuTypeComplete>) (List) NodeToolkit
                    .getAffixList(AlaCarteMenuTypeComplete.class).getValue()) {
                list.addChild(INodeCreator.getDefaultImpl().getNode4DTO(specialMenuTypeComplete, true, true), 0);
            }
        }

        // Replacing the affix rather than editing it means every call starts again from master
        // data, so unchecking a box drops that box's menu types from the choices.
        NodeToolkit.removeAffixNamed(DtoFieldConstants.PRODUCT_MENU_TYPES.getFieldName());
        NodeToolkit.addAffix(list);

        return list;
    }

    /**
     * Collects the focusable widgets in a fixed order that is the order of the returned list, not
     * the on-screen position. Optional fields are passed even when they are null, leaving that
     * case to CheckedListAdder.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<>();
        CheckedListAdder.addToList(focusList, standard);
        CheckedListAdder.addToList(focusList, specialMeal);
        CheckedListAdder.addToList(focusList, alaCarte);
        CheckedListAdder.addToList(focusList, cabinClass);
        CheckedListAdder.addToList(focusList, inout);
        CheckedListAdder.addToList(focusList, aircraftType);
        CheckedListAdder.addToList(focusList, haulType);
        CheckedListAdder.addToList(focusList, serviceType);
        CheckedListAdder.addToList(focusList, specialMealType);
        CheckedListAdder.addToList(focusList, isAdditional);
        CheckedListAdder.addToList(focusList, hideOnLabel);
        CheckedListAdder.addToList(focusList, defaultTray);
        CheckedListAdder.addToList(focusList, defaultLabelColor);
        CheckedListAdder.addToList(focusList, mealType);
        CheckedListAdder.addToList(focusList, labeled);
        CheckedListAdder.addToList(focusList, alwaysOnDeliverySlip);
        CheckedListAdder.addToList(focusList, excludeFromReporting);
        CheckedListAdder.addToList(focusList, nominated);
        CheckedListAdder.addToList(focusList, showOnDailyOps);
        CheckedListAdder.addToList(focusList, excludeFromCanBeUsedByOtherCustomers);
        CheckedListAdder.addToList(focusList, takeKonterProbe);
        CheckedListAdder.addToList(focusList, useMasterDataForProductGroupTypes);
        CheckedListAdder.addToList(focusList, cycle);
        CheckedListAdder.addToList(focusList, labelUnit);
        CheckedListAdder.addToList(focusList, netWeight);
        CheckedListAdder.addToList(focusList, grossWeight);

        CheckedListAdder.addToList(focusList, productType);
        CheckedListAdder.addToList(focusList, productToMealMultiplier);

        CheckedListAdder.addToList(focusList, department);
        CheckedListAdder.addToList(focusList, paxMealType);
        CheckedListAdder.addToList(focusList, deliveryUnit);
        CheckedListAdder.addToList(focusList, packSize);
        CheckedListAdder.addToList(focusList, useExpiryDate);
        CheckedListAdder.addToList(focusList, defaultExpiryDate);
        CheckedListAdder.addToList(focusList, productsPerLabel);
        CheckedListAdder.addToList(focusList, labelTags);
        CheckedListAdder.addToList(focusList, salesComponentQuantity);
        CheckedListAdder.addToList(focusList, salesComponentName);
        CheckedListAdder.addToList(focusList, salesComponentPrice);

        return focusList;
    }

    /**
     * No-op: this panel does nothing when the button state changes.
     */
    @Override
    public void switchState(final Button.ButtonState newState) {
    }

    /**
     * Combines the requested flag with the variant's draft state and applies the result to the
     * base panel and to each widget, optional ones only when they exist.
     */
    @Override
    public void setEnabled(final boolean isEnabled) {
        boolean isDraft = isStateDraft();
        // Example: a panel enabled while the variant is not a draft gives enabled false, so every
        // widget below turns off except the sales-component trio.
        boolean enabled = isEnabled && isDraft;
        super.setEnabled(enabled);
        // The menu checkboxes also need the write right on menuTypes captured at construction.
        standard.setEnabled(enabled && isMenuSelectable);
        specialMeal.setEnabled(enabled && isMenuSelectable);
        alaCarte.setEnabled(enabled && isMenuSelectable);
        cabinClass.setEnabled(enabled);
        serviceType.setEnabled(enabled);
        specialMealType.setEnabled(enabled);
        haulType.setEnabled(enabled);
        if (useMasterDataForProductGroupTypes != null) {
            useMasterDataForProductGroupTypes.setEnabled(enabled);
        }
        if (labelTags != null) {
            labelTags.setEnabled(enabled);
        }
        inout.setEnabled(enabled);
        if (aircraftType != null) {
            aircraftType.setEnabled(enabled);
        }
        if (isAdditional != null) {
            isAdditional.setEnabled(enabled);
        }
        hideOnLabel.setEnabled(enabled);
        if (defaultTray != null) {
            defaultTray.setEnabled(enabled);
        }
        if (defaultLabelColor != null) {
            defaultLabelColor.setEnabled(enabled);
        }
        if (cycle != null) {
            cycle.setEnabled(enabled);
        }
        cycleInfo.setEnabled(enabled);
        if (labeled != null) {
            labeled.setEnabled(enabled);
        }
        if (alwaysOnDeliverySlip != null) {
            alwaysOnDeliverySlip.setEnabled(enabled);
        }
        mealType.setEnabled(enabled);
        if (excludeFromReporting != null) {
            excludeFromReporting.setEnabled(enabled);
        }
        if (nominated != null) {
            nominated.setEnabled(enabled);
        }
        if (showOnDailyOps != null) {
            showOnDailyOps.setEnabled(enabled);
        }
        if (excludeFromCanBeUsedByOtherCustomers != null) {
            excludeFromCanBeUsedByOtherCustomers.setEnabled(enabled);
        }
        takeKonterProbe.setEnabled(enabled);

        netWeight.setEnabled(enabled);
        grossWeight.setEnabled(enabled);
        if (deliveryUnit != null) {
            deliveryUnit.setEnabled(enabled);
        }
        if (labelUnit != null) {
            labelUnit.setEnabled(enabled);
        }

        productType.setEnabled(enabled);
        productToMealMultiplier.setEnabled(enabled);
        department.setEnabled(enabled);
        paxMealType.setEnabled(enabled);
        if (packSize != null) {
            packSize.setEnabled(enabled);
            productsPerLabel.setEnabled(enabled);
        }
        // The checkbox follows enabled, while the expiry-days field also needs the checkbox
        // ticked; this is why buttonPressed re-runs setEnabled when that checkbox changes.
        if (useExpiryDate != null) {
            useExpiryDate.setEnabled(enabled);
            defaultExpiryDate.setEnabled(enabled && useExpiryDate.isChecked());
        }
        // These three follow the incoming isEnabled flag directly, without the draft-state
        // condition applied to the rest.
        if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
            salesComponentQuantity.setEnabled(isEnabled);
            salesComponentName.setEnabled(isEnabled);
            salesComponentPrice.setEnabled(isEnabled);
        }
    }

    /**
     * Returns at once when already killed, so repeated calls are harmless. super.kill runs first,
     * then each widget is killed, optional ones under the same null or setting checks as at
     * creation, and the references are cleared. After this, setNode, setEnabled and the Layout
     * would dereference null fields, while validateParagraph returns early through its own
     * isKilled check.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }

        super.kill();
        cabinClass.kill();
        serviceType.kill();
        specialMealType.kill();
        haulType.kill();
        if (aircraftType != null) {
            aircraftType.kill();
        }
        if (isAdditional != null) {
            isAdditional.kill();
        }
        hideOnLabel.kill();
        inout.kill();
        cycle.kill();
        cycleInfo.kill();
        if (labeled != null) {
            labeled.kill();
        }
        if (labelTags != null) {
            labelTags.kill();
        }
        labelTags = null;
        if (alwaysOnDeliverySlip != null) {
            alwaysOnDeliverySlip.kill();
        }
        standard.kill();
        alaCarte.kill();
        specialMeal.kill();
        if (excludeFromReporting != null) {
            excludeFromReporting.kill();
        }
        productType.kill();
        productToMealMultiplier.kill();
        if (nominated != null) {
            nominated.kill();
        }
        if (showOnDailyOps != null) {
            showOnDailyOps.kill();
        }
        if (excludeFromCanBeUsedByOtherCustomers != null) {
            excludeFromCanBeUsedByOtherCustomers.kill();
        }
        takeKonterProbe.kill();
        takeKonterProbe = null;
        department.kill();
        mealType.kill();
        paxMealType.kill();
        netWeight.kill();
        grossWeight.kill();
        if (useMasterDataForProductGroupTypes != null) {
            useMasterDataForProductGroupTypes.kill();
        }
        if (deliveryUnit != null) {
            deliveryUnit.kill();
        }
        if (labelUnit != null) {
            labelUnit.kill();
        }
        if (defaultTray != null) {
            defaultTray.kill();
        }
        if (defaultLabelColor != null) {
            defaultLabelColor.kill();
        }
        if (packSize != null) {
            packSize.kill();
        }
        if (productsPerLabel != null) {
            productsPerLabel.kill();
        }
        if (useExpiryDate != null) {
            useExpiryDate.kill();
            defaultExpiryDate.kill();
        }
        // The sales-component widgets are killed and cleared only under their setting; when it is
        // off they were never created and stay null.
        if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
            salesComponentQuantity.kill();
            salesComponentName.kill();
            salesComponentPrice.kill();
            salesComponentQuantity = null;
            salesComponentName = null;
            salesComponentPrice = null;
        }
        excludeFromCanBeUsedByOtherCustomers = null;
        inout = null;
        cabinClass = null;
        paxMealType = null;
        serviceType = null;
        specialMealType = null;
        haulType = null;
        aircraftType = null;
        isAdditional = null;
        hideOnLabel = null;
        cycle = null;
        cycleInfo = null;
        labeled = null;
        alwaysOnDeliverySlip = null;
        mealType = null;
        standard = null;
        alaCarte = null;
        specialMeal = null;
        standard = null;
        specialMeal = null;
        alaCarte = null;
        excludeFromReporting = null;
        productType = null;
        productToMealMultiplier = null;
        nominated = null;
        showOnDailyOps = null;
        department = null;
        netWeight = null;
        grossWeight = null;
        deliveryUnit = null;
        labelUnit = null;
        defaultTray = null;
        defaultLabelColor = null;
        packSize = null;
        productsPerLabel = null;
        useMasterDataForProductGroupTypes = null;
        useExpiryDate = null;
        defaultExpiryDate = null;
    }

    /**
     * Places the widgets in two columns below the menu checkboxes, tracking the next free y of the
     * left column in yColumn1 and of the right column in yColumn2. Each placement advances its
     * column by the widget's height plus inner_verticalBorder, and an optional widget that is
     * absent takes no space.
     */
    private class Layout extends DefaultLayout {
        @Override
        public void layoutContainer(final Container parent) {
            int yColumn1 = verticalBorder;
            int yColumn2 = verticalBorder;
            int w = parent.getWidth();
            // Width of one column: the panel width less two outer borders and one gap, halved.
            // Example: width 600 with both borders 10 gives (600 - 30) / 2 = 285.
            int w2tl = (w - (2 * horizontalBorder + inner_horizontalBorder)) / 2;
            standard.setLocation(horizontalBorder, yColumn1);
            standard.setSize(standard.getPreferredSize());

            yColumn1 = standard.getY() + standard.getHeight() + inner_verticalBorder;
            specialMeal.setLocation(horizontalBorder, yColumn1);
            specialMeal.setSize(specialMeal.getPreferredSize());
            yColumn1 = specialMeal.getY() + specialMeal.getHeight() + inner_verticalBorder;
            alaCarte.setLocation(horizontalBorder, yColumn1);
            alaCarte.setSize(alaCarte.getPreferredSize());
            yColumn1 = alaCarte.getY() + alaCarte.getHeight() + inner_verticalBorder;
            // The separator starts at x 0 and spans the whole parent width, ignoring the side
            // borders.
            sep1.setLocation(0, yColumn1);
            sep1.setSize(parent.getWidth(), (int) sep1.getPreferredSize().getHeight());
            yColumn1 = sep1.getY() + sep1.getHeight() + inner_verticalBorder;

            // Both columns start just below the separator.
            yColumn2 = yColumn1;

            cabinClass.setLocation(horizontalBorder, yColumn1);
            cabinClass.setSize(w2tl, (int) cabinClass.getPreferredSize().getHeight());
            // inout sits to the right of cabinClass in the same row, starting one gap past
            // cabinClass's right edge.
            inout.setLocation(cabinClass.getX() + cabinClass.getWidth() + inner_horizontalBorder, yColumn2);
            inout.setSize(w2tl, (int) inout.getPreferredSize().getHeight());
            yColumn1 = cabinClass.getY() + cabinClass.getHeight() + inner_verticalBorder;

            // The right column is reset to the left one after cabinClass, so haulType sits level
            // with aircraftType, or with serviceType when no aircraft field exists.
            yColumn2 = yColumn1;

            if (aircraftType != null) {
                aircraftType.setLocation(horizontalBorder, yColumn1);
                aircraftType.setSize(w2tl, (int) aircraftType.getPreferredSize().getHeight());
                yColumn1 = aircraftType.getY() + aircraftType.getHeight() + inner_verticalBorder;
            }

            haulType.setLocation(cabinClass.getX() + cabinClass.getWidth() + inner_horizontalBorder, yColumn2);
            haulType.setSize(w2tl, (int) haulType.getPreferredSize().getHeight());
            yColumn2 = haulType.getY() + haulType.getHeight() + inner_verticalBorder;

            serviceType.setLocation(horizontalBorder, yColumn1);
            serviceType.setSize(w2tl, (int) serviceType.getPreferredSize().getHeight());
            yColumn1 = serviceType.getY() + serviceType.getHeight() + inner_verticalBorder;

            specialMealType.setLocation(serviceType.getX() + serviceType.getWidth() + inner_horizontalBorder, yColumn2);
            specialMealType.setSize(w2tl, (int) specialMealType.getPreferredSize().getHeight());
            yColumn2 = specialMealType.getY() + specialMealType.getHeight() + inner_verticalBorder;

            if (isAdditional != null) {
                // The checkboxes in the left column are shifted down 3 pixels relative to the
                // titled widgets above them.
                isAdditional.setLocation(horizontalBorder, yColumn1 + 3);
                isAdditional.setSize(isAdditional.getPreferredSize());
                yColumn1 = isAdditional.getY() + isAdditional.getHeight() + inner_verticalBorder;
            }

            hideOnLabel.setLocation(horizontalBorder, yColumn1 + 3);
            hideOnLabel.setSize(hideOnLabel.getPreferredSize());
            yColumn1 = hideOnLabel.getY() + hideOnLabel.getHeight() + inner_verticalBorder;

            // The right column continues under specialMealType with mealType, then the optional
            // tray and label-colour combo boxes.
            mealType.setLocation(specialMealType.getX(), yColumn2);
            mealType.setSize(w2tl, (int) mealType.getPreferredSize().getHeight());
            yColumn2 = mealType.getY() + mealType.getHeight() + inner_verticalBorder;

            if (defaultTray != null) {
                defaultTray.setLocation(specialMealType.getX(), yColumn2);
                defaultTray.setSize(w2tl, (int) defaultTray.getPreferredSize().getHeight());
                yColumn2 = defaultTray.getY() + defaultTray.getHeight() + inner_verticalBorder;
            }
            if (defaultLabelColor != null) {
                defaultLabelColor.setLocation(inout.getX(), yColumn2);
                defaultLabelColor.setSize(w2tl, (int) defaultLabelColor.getPreferredSize().getHeight());
                yColumn2 = defaultLabelColor.getY() + defaultLabelColor.getHeight() + inner_verticalBorder;
            }

            // From here the left column stacks the optional checkboxes at serviceType's x, that is
            // the left border, each advancing yColumn1 only when present.
            if (labeled != null) {
                labeled.setLocation(serviceType.getX(), yColumn1);
                labeled.setSize(labeled.getPreferredSize());
                yColumn1 = labeled.getY() + labeled.getHeight() + inner_verticalBorder;
            }

            if (alwaysOnDeliverySlip != null) {
                alwaysOnDeliverySlip.setLocation(serviceType.getX(), yColumn1);
                alwaysOnDeliverySlip.setSize(alwaysOnDeliverySlip.getPreferredSize());
                yColumn1 = alwaysOnDeliverySlip.getY() + alwaysOnDeliverySlip.getHeight() + inner_verticalBorder;
            }

            if (excludeFromReporting != null) {
                excludeFromReporting.setLocation(serviceType.getX(), yColumn1);
                excludeFromReporting.setSize(excludeFromReporting.getPreferredSize());
                yColumn1 = excludeFromReporting.getY() + excludeFromReporting.getHeight() + inner_verticalBorder;
            }

            if (nominated != null) {
                nominated.setLocation(serviceType.getX(), yColumn1);
                nominated.setSize(nominated.getPreferredSize());
                yColumn1 = nominated.getY() + nominated.getHeight() + inner_verticalBorder;
            }

            if (showOnDailyOps != null) {
                showOnDailyOps.setLocation(serviceType.getX(), yColumn1);
                showOnDailyOps.setSize(showOnDailyOps.getPreferredSize());
                yColumn1 = showOnDailyOps.getY() + showOnDailyOps.getHeight() + inner_verticalBorder;
            }

            if (excludeFromCanBeUsedByOtherCustomers != null) {
                excludeFromCanBeUsedByOtherCustomers.setLocation(serviceType.getX(), yColumn1);
                excludeFromCanBeUsedByOtherCustomers.setSize(excludeFromCanBeUsedByOtherCustomers.getPreferredSize());
                yColumn1 = excludeFromCanBeUsedByOtherCustomers.getY() + excludeFromCanBeUsedByOtherCustomers.getHeight()
                        + inner_verticalBorder;
            }

            takeKonterProbe.setLocation(serviceType.getX(), yColumn1);
            takeKonterProbe.setSize(takeKonterProbe.getPreferredSize());
            yColumn1 = takeKonterProbe.getY() + takeKonterProbe.getHeight() + inner_verticalBorder;

            if (useMasterDataForProductGroupTypes != null) {
                useMasterDataForProductGroupTypes.setLocation(serviceType.getX(), yColumn1);
                useMasterDataForProductGroupTypes.setSize(useMasterDataForProductGroupTypes.getPreferredSize());
                yColumn1 = useMasterDataForProductGroupTypes.getY() + useMasterDataForProductGroupTypes.getHeight()
                        + inner_verticalBorder;
            }
            // labelUnit comes before the weights, so the weight row moves down by its height when
            // it exists.
            if (labelUnit != null) {
                labelUnit.setLocation(serviceType.getX(), yColumn1);
                // labelUnit takes the same width as netWeight, computed the same way as below.
                labelUnit.setSize(((cabinClass.getWidth() - inner_horizontalBorder) / 2),
                        (int) labelUnit.getPreferredSize().getHeight());
                yColumn1 = labelUnit.getY() + labelUnit.getHeight() + inner_verticalBorder;
            }
            // Each weight field takes half of the left column less one gap: with cabinClass 285
            // wide and a gap of 10, (285 - 10) / 2 = 137 by integer division, and grossWeight
            // starts 10 pixels past netWeight's right edge.
            netWeight.setLocation(serviceType.getX(), yColumn1);
            netWeight.setSize(((cabinClass.getWidth() - inner_horizontalBorder) / 2),
                    (int) netWeight.getPreferredSize().getHeight());
            grossWeight.setLocation(netWeight.getX() + netWeight.getWidth() + inner_horizontalBorder, yColumn1);
            grossWeight.setSize(((cabinClass.getWidth() - inner_horizontalBorder) / 2),
                    (int) grossWeight.getPreferredSize().getHeight());
            // innerY tracks the area under the weight row, separated by the full verticalBorder
            // rather than the inner one.
            int innerY = netWeight.getY() + netWeight.getHeight() + verticalBorder;

            if (deliveryUnit != null) {
                deliveryUnit.setLocation(serviceType.getX(), innerY);
                deliveryUnit.setSize(netWeight.getWidth(), (int) deliveryUnit.getPreferredSize().getHeight());
                innerY = deliveryUnit.getY() + deliveryUnit.getHeight();
                innerY += verticalBorder;
            }
            if (useExpiryDate != null) {
                // The checkbox is aligned to the bottom of the expiry field: shifted down by the
                // height difference, then up 2 pixels. Example: a field 40 high and a checkbox 20
                // high put the checkbox at innerY + 18.
                useExpiryDate.setLocation(netWeight.getX(), innerY
                        + (int) (defaultExpiryDate.getPreferredSize().getHeight() - useExpiryDate.getPreferredSize().getHeight())
                        - 2);
                useExpiryDate.setSize(useExpiryDate.getPreferredSize());
                defaultExpiryDate.setLocation(useExpiryDate.getX() + useExpiryDate.getWidth() + 5, innerY);
                // The expiry field fills the rest of netWeight's width after the checkbox and a
                // 5-pixel gap, so the pair is exactly as wide as netWeight.
                defaultExpiryDate.setSize(netWeight.getWidth() - (useExpiryDate.getWidth() + 5),
                        (int) defaultExpiryDate.getPreferredSize().getHeight());
                innerY = defaultExpiryDate.getY() + defaultExpiryDate.getHeight();
            }
            // packSize and productsPerLabel stack under grossWeight's column, starting from the
            // weight row's bottom independently of innerY, so they sit beside deliveryUnit and the
            // expiry row.
            if (packSize != null) {

                packSize.setLocation(netWeight.getX() + netWeight.getWidth() + inner_horizontalBorder,
                        netWeight.getY() + netWeight.getHeight() + verticalBorder);
                packSize.setSize(netWeight.getWidth(), (int) packSize.getPreferredSize().getHeight());
                productsPerLabel.setLocation(netWeight.getX() + netWeight.getWidth() + inner_horizontalBorder,
                        packSize.getY() + packSize.getHeight() + verticalBorder);
                productsPerLabel.setSize(netWeight.getWidth(), (int) packSize.getPreferredSize().getHeight());
            }

            // The sales row starts at the left border below innerY, with fixed widths of 200, 150
            // and 150 for name, quantity and price from left to right.
            if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
                salesComponentName.setLocation(horizontalBorder, innerY + verticalBorder);
                salesComponentName.setSize(200, (int) salesComponentName.getPreferredSize().getHeight());
                salesComponentQuantity.setLocation(salesComponentName.getX() + salesComponentName.getWidth() + inner_horizontalBorder,
                        salesComponentName.getY());
                salesComponentQuantity.setSize(150, (int) salesComponentQuantity.getPreferredSize().getHeight());
                salesComponentPrice.setLocation(
                        salesComponentQuantity.getX() + salesComponentQuantity.getWidth() + inner_horizontalBorder,
                        salesComponentName.getY());
                salesComponentPrice.setSize(150, (int) salesComponentPrice.getPreferredSize().getHeight());
            }

            // The right column resumes: cycle sits below the last right-column widget, and its
            // width leaves room for the info button plus 5 pixels so the pair spans mealType's
            // width.
            cycle.setLocation(inout.getX(), yColumn2);
            cycle.setSize((int) (mealType.getWidth() - (cycleInfo.getPreferredSize().getWidth() + 5)),
                    (int) cycle.getPreferredSize().getHeight());
            // The info button is aligned to the bottom of the cycle field, lifted 2 pixels.
            cycleInfo.setLocation(cycle.getX() + cycle.getWidth() + 5,
                    (int) (cycle.getY() + cycle.getHeight() - cycleInfo.getPreferredSize().getHeight()) - 2);
            cycleInfo.setSize(cycleInfo.getPreferredSize());

            yColumn2 = cycle.getY() + cycle.getHeight() + inner_verticalBorder;

            productType.setLocation(cycle.getX(), yColumn2);
            // productType is 50 pixels narrower than mealType, and productToMealMultiplier, 5
            // pixels to its right, stretches to the parent's right border. Example: mealType 285
            // wide gives productType 235.
            productType.setSize(mealType.getWidth() - 50, (int) productType.getPreferredSize().getHeight());
            productToMealMultiplier.setLocation(productType.getX() + productType.getWidth() + 5, productType.getY());
            productToMealMultiplier.setSize(parent.getWidth() - (productToMealMultiplier.getX() + horizontalBorder),
                    (int) productToMealMultiplier.getPreferredSize().getHeight());
            yColumn2 = productType.getY() + productType.getHeight() + inner_verticalBorder;

            department.setLocation(cycle.getX(), yColumn2);
            // department and paxMealType share productType's width of mealType minus 50;
            // labelTags, the last right-column widget, is 50 pixels narrower still.
            department.setSize(mealType.getWidth() - 50, (int) department.getPreferredSize().getHeight());
            yColumn2 = department.getY() + department.getHeight() + inner_verticalBorder;

            paxMealType.setLocation(cycle.getX(), yColumn2);
            paxMealType.setSize(mealType.getWidth() - 50, (int) paxMealType.getPreferredSize().getHeight());
            yColumn2 = paxMealType.getY() + paxMealType.getHeight() + inner_verticalBorder;

            if (labelTags != null) {
                labelTags.setLocation(paxMealType.getX(), yColumn2);
                labelTags.setSize(paxMealType.getWidth() - 50, (int) labelTags.getPreferredSize().getHeight());
            }
        }

        /**
         * Sums preferred heights down each column, h1 for the left and h2 for the right, and
         * returns the taller sum with a width of 0. Example: h1 = 420 and h2 = 390 give
         * Dimension(0, 420).
         */
        @Override
        public Dimension preferredLayoutSize(final Container parent) {

            int h1 = verticalBorder;
            h1 = (int) (h1 + standard.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;
            h1 = (int) (h1 + specialMeal.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;
            h1 = (int) (h1 + alaCarte.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;
            h1 = (int) (h1 + sep1.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;

            // Both column sums start from the height of the checkbox block and the separator.
            int h2 = h1;

            h1 = (int) (h1 + cabinClass.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;

            if (aircraftType != null) {
                h1 = (int) (h1 + aircraftType.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            h1 = (int) (h1 + serviceType.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;

            if (isAdditional != null) {
                h1 = (int) (h1 + isAdditional.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }
            h1 = (int) (h1 + hideOnLabel.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;
            if (labeled != null) {
                h1 = (int) (h1 + labeled.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            if (alwaysOnDeliverySlip != null) {
                h1 = (int) (h1 + alwaysOnDeliverySlip.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            if (excludeFromReporting != null) {
                h1 = (int) (h1 + excludeFromReporting.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            if (nominated != null) {
                h1 = (int) (h1 + nominated.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }
            if (showOnDailyOps != null) {
                h1 = (int) (h1 + showOnDailyOps.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            if (excludeFromCanBeUsedByOtherCustomers != null) {
                h1 = (int) (h1 + excludeFromCanBeUsedByOtherCustomers.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            h1 = (int) (h1 + takeKonterProbe.getPreferredSize().getHeight());
            h1 += inner_verticalBorder;

            if (useMasterDataForProductGroupTypes != null) {
                h1 = (int) (h1 + useMasterDataForProductGroupTypes.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }

            // Rows below the weight row are added with their own spacing; the left sum then closes
            // with one verticalBorder.
            h1 = (int) (h1 + netWeight.getPreferredSize().getHeight());

            if (deliveryUnit != null) {
                h1 += verticalBorder;
                h1 += inner_verticalBorder;
                h1 = (int) (h1 + deliveryUnit.getPreferredSize().getHeight());
            }
            if (labelUnit != null) {
                h1 = (int) (h1 + labelUnit.getPreferredSize().getHeight());
                h1 += inner_verticalBorder;
            }
            if (packSize != null) {
                h1 += inner_verticalBorder;
                h1 = (int) (h1 + packSize.getPreferredSize().getHeight());
            }
            if (productsPerLabel != null) {
                h1 += inner_verticalBorder;
                h1 = (int) (h1 + productsPerLabel.getPreferredSize().getHeight());
            }
            h1 += verticalBorder;

            h2 = (int) (h2 + inout.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;

            h2 = (int) (h2 + haulType.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;

            h2 = (int) (h2 + specialMeal.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;
            h2 = (int) (h2 + mealType.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;

            if (defaultTray != null) {
                h2 = (int) (h2 + defaultTray.getPreferredSize().getHeight());
                h2 += inner_verticalBorder;
            }

            if (defaultLabelColor != null) {
                h2 = (int) (h2 + defaultLabelColor.getPreferredSize().getHeight());
                h2 += inner_verticalBorder;
            }

            h2 = (int) (h2 + cycle.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;

            h2 = (int) (h2 + productType.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;
            h2 = (int) (h2 + department.getPreferredSize().getHeight());
            h2 += inner_verticalBorder;
            h2 = (int) (h2 + paxMealType.getPreferredSize().getHeight());
            h2 += verticalBorder;

            // The sales row adds to the left column only, after its closing border.
            if (Boolean.TRUE.equals(viewSettings.getShowProductSalesComponent())) {
                h1 = (int) (h1 + salesComponentName.getPreferredSize().getHeight());
                h1 += verticalBorder;
            }

            // The right column gets two extra verticalBorder units of bottom padding before the
            // two sums are compared.
            h2 += verticalBorder;
            h2 += verticalBorder;
            return new Dimension(0, h1 > h2 ? h1 : h2);
        }

    }

    /**
     * Does nothing for this panel.
     */
    @Override
    public void requestFocusInWindowNow() {

    }

    /**
     * Checks the bound variant and returns its FATAL messages; the list is empty when every rule
     * holds or when the panel is killed. The menu rules read node children directly, so they see
     * what setNode bound. The department widget is also marked invalid when the
     * mandatory-department rule fails.
     */
    @Override
    public List<ScreenValidationObject> validateParagraph() {

        List<ScreenValidationObject> o = new ArrayList<>();
        if (isKilled()) {
            return new ArrayList<>();
        }
        // The multiplier rule applies only when the field is writable. With a product type set,
        // null or 0 items per product fails; without one, any other value fails. Example: no
        // product type and a multiplier of 3 gives EnsureItemPerProductIsEqualsZero.
        if (productType.getElement().getNode().getValue() != null) {
            if (productToMealMultiplier.getElement().isWritable()) {
                Integer count = (Integer) productToMealMultiplier.getElement().getNode().getValue();
                if (count == null || count == 0) {
                    o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureItemPerProductIsGreaterOrEqualsToOne));
                }
            }
        } else {
            if (productToMealMultiplier.getElement().isWritable()) {
                Integer count = (Integer) productToMealMultiplier.getElement().getNode().getValue();
                if (count != null && count != 0) {
                    o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                            Words.EnsureItemPerProductIsEqualsZero));
                }
            }
        }
        // The special-meal rules take precedence: because of the else-if, the à la carte rules run
        // only when the special-meal box is unchecked.
        if (specialMeal.getElement().isChecked()) {
            // add starts true, so with no menu types the meal-type and service-type checks are
            // skipped, and only the missing-menu-type and cabin-class messages can appear.
            boolean add = true;
            if (node.getChildNamed(ProductVariantLight_.menuTypes).getValue() == null) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoMenuTypeForSpmlSelected));
            } else {
                // add is true when any chosen menu type is a special menu type flagged additional,
                // and such variants need no meal type or service type. Example: a single special
                // type with additional TRUE leaves only the menu-type and cabin-class rules.
                add = isAdditional(node.getChildNamed(ProductVariantLight_.menuTypes).getValue());
            }
            if (node.getChildNamed(ProductVariantLight_.cabinClasses).getChildCount() == 0) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoCabinClassForSpmlSelected));
            }
            if (!add && node.getChildNamed(ProductVariantLight_.mealType).getValue() == null) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoMealTypeForSpmlSelected));
            }
            if (!add && node.getChildNamed(ProductVariantLight_.serviceTypes).getChildCount() == 0) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoServiceTypeForSpmlSelected));
            }
        } else if (alaCarte.getElement().isChecked()) {
            // À la carte requires all four: menu types, at least one cabin class, a meal type and
            // at least one service type.
            if (node.getChildNamed(ProductVariantLight_.menuTypes).getValue() == null) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoMenuTypeForAlacarteSelected));
            }
            if (node.getChildNamed(ProductVariantLight_.cabinClasses).getChildCount() == 0) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoCabinClassForAlacarteSelected));
            }
            if (node.getChildNamed(ProductVariantLight_.mealType).getValue() == null) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoMealTypeForAlacarteSelected));
            }
            if (node.getChildNamed(ProductVariantLight_.serviceTypes).getChildCount() == 0) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.NoServiceTypeForAlacarteSelected));
            }
        }
        // System settings are read from the affix store into a local variable that shadows the
        // inherited settings field.
        SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class)
                .getValue();
        if (Boolean.TRUE.equals(settings.getProductDefaultDepartmentMandatory())) {
            // Only a writable department can fail this rule; a read-only department passes even
            // when it is empty.
            if (department.getElement().isWritable() && department.getElement().getNode().getValue() == null) {
                o.add(new ScreenValidationObject(ScreenValidationObject.ValidationStateE.FATAL,
                        Words.DefaultDepartmentMustBeSet));
                department.getElement().setInvalid();
            }
        }
        return o;
    }

    /**
     * Returns true on the first SpecialMenuTypeComplete whose additional flag is TRUE. Other
     * menu-type subclasses and a null flag count as not additional, and an empty list gives false.
     * The list must be non-null, which validateParagraph ensures by testing the node value first.
     */
    private boolean isAdditional(final List<AMenuTypeComplete> specialMenuTypeComplete) {
        for (AMenuTypeComplete aMenuTypeComplete : specialMenuTypeComplete) {
            if (aMenuTypeComplete instanceof SpecialMenuTypeComplete) {
                SpecialMenuTypeComplete specialMealType = (SpecialMenuTypeComplete) aMenuTypeComplete;
                if (Boolean.TRUE.equals(specialMealType.getAdditional())) {
                    return true;
                }
            }
        }
        return false;
    }

}
