/*
 * Builds and drives a settings panel for invoice-related system settings: three long term texts,
 * the invoice number sequence, an approval threshold, the invoice number format, three company
 * text fields and a set of checkboxes. loadData fetches, on the ThreadSafeLoader, the current
 * invoice sequence and the uncached system settings; the sequence node is registered as an affix
 * named "invoiceSequence", and the settings node comes back through remoteObjectLoaded into
 * setNode, which binds every widget to one child of that node. saveIt commits the widget edits,
 * sends both the settings and the sequence to SystemSettingsServiceManager, and puts the returned
 * settings back into the same node. All widgets exist only after insertElements has run, so every
 * method that touches them checks isInserted first. Layout2 stretches the scroll pane over the
 * panel, and the inner Layout stacks the widgets inside the scroll pane's viewport.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.CustomSequenceEditor;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.textfield.InvoiceNoFormatEditor;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.system.CustomSequenceComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SequenceIdentifierE;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

/**
 * Panel inside a data insert module; the parent module is passed to the base class, which supplies
 * isInserted, currentState, loading-state handling and the base load and save steps used below.
 */
public class SettingsInvoiceConfig extends DefaultDataInsert {

    private static final long serialVersionUID = 1L;

    /**
     * Settings node received from the loader; it stays null until the first load arrives, and
     * saveIt commits and refreshes it in place.
     */
    private Node<SystemSettingsComplete> node;

    /**
     * Holds every widget in its viewport; Layout2 sizes it to the panel and Layout arranges its
     * contents.
     */
    private ScrollableBackground scrollPane;

    /**
     * Each of the three term text areas is capped at 10000 characters in insertElements and given
     * a fixed height of 100 by Layout.
     */
    private TitledItem<ScrollableTextArea> invoiceTaxTermsText;

    private TitledItem<ScrollableTextArea> invoicePaymentTermsText;

    private TitledItem<ScrollableTextArea> creditNoteTermsText;

    /**
     * Unlike the other widgets, this editor is not bound to a child of the settings node but to
     * the separate sequence node that loadData registers under the affix name "invoiceSequence".
     */
    private CustomSequenceEditor invoiceSequenceEditor;

    /**
     * Accepts a double and is bound to the orderReviewSumTreshold child of the settings node;
     * setNode replaces a null value with 0.0 before binding.
     */
    private TitledItem<TextField> twmApproveTreshold;

    /**
     * Bound to defaultInvoiceNoFormat; setNode marks it valid right after binding.
     */
    private TitledItem<InvoiceNoFormatEditor> defaultInvoiceFormat;

    private TitledItem<TextField> commercialRegister;

    private TitledItem<TextField> districtCourt;

    private TitledItem<TextField> management;

    /**
     * The checkboxes below each map to one boolean-like child of the settings node, with the label
     * drawn to the right (EAST) of the box.
     */
    private TitledItem<CheckBox> includeNullValues;

    private TitledItem<CheckBox> useProductsInsteadOfFixMeals;

    private TitledItem<CheckBox> totalTaxGroups;

    private TitledItem<CheckBox> showLegInExport;

    private TitledItem<CheckBox> mergeFillUpProducts;

    private TitledItem<CheckBox> sortByMealPlan;

    private TitledItem<CheckBox> sortByNumber;

    private TitledItem<CheckBox> sortByName;

    private TitledItem<CheckBox> showProductsInsteadOfFixPrices;

    private TitledItem<CheckBox> showAdditionalOrderName;

    private TitledItem<CheckBox> useTodayForDefaultInvoiceDate;


    /**
     * Only the outer layout is set here; the widgets and the scroll pane are created later in
     * insertElements, so Layout2 must cope with isInserted being false.
     */
    public SettingsInvoiceConfig(final AbstractDataInsertModule parent) {
        super(parent);
        // Layout2 positions only the scroll pane; the widgets themselves are positioned by Layout,
        // which insertElements puts on the viewport.
        this.setLayout(new Layout2());
    }

    @Override
    public void insertElements() {
        this.scrollPane = new ScrollableBackground(false);
        this.invoiceTaxTermsText = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(),
                Words.InvoiceTaxTermsTextFooter1Max10000Letters,
                TitledItem.TitledItemOrientation.NORTH);
        // The layout gives this item a fixed 100-pixel height, so its own preferred height is not
        // used for sizing.
        this.invoiceTaxTermsText.setIgnorePrefHeight(true);
        // Limits the text to 10000 characters, the same limit shown in the label key.
        this.invoiceTaxTermsText.getElement().setMaxStringLength(10000);

        this.invoicePaymentTermsText = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(),
                Words.InvoicePaymentTermsTextFooter2Max10000Letters,
                TitledItem.TitledItemOrientation.NORTH);
        // Same fixed-height handling and 10000-character limit as the tax terms text above.
        this.invoicePaymentTermsText.setIgnorePrefHeight(true);
        this.invoicePaymentTermsText.getElement().setMaxStringLength(10000);

        this.creditNoteTermsText = new TitledItem<ScrollableTextArea>(new ScrollableTextArea(),
                Words.CreditNoteTermsTextMax10000Letters,
                TitledItem.TitledItemOrientation.NORTH);
        // Same fixed-height handling and 10000-character limit as the other two term texts.
        this.creditNoteTermsText.setIgnorePrefHeight(true);
        this.creditNoteTermsText.getElement().setMaxStringLength(10000);

        this.invoiceSequenceEditor = new CustomSequenceEditor();

        // NumberTextField with TextFieldType.DOUBLE, so the bound threshold value is handled as a
        // double; setNode seeds it with 0.0d when the stored value is null.
        this.twmApproveTreshold = new TitledItem<TextField>(new NumberTextField(TextFieldType.DOUBLE),
                Words.TwmApproveThreshold, TitledItem.TitledItemOrientation.NORTH);

        this.defaultInvoiceFormat = new TitledItem<InvoiceNoFormatEditor>(new InvoiceNoFormatEditor(),
                Words.InvoiceNumberFormat, TitledItem.TitledItemOrientation.NORTH);

        this.commercialRegister = new TitledItem<TextField>(new TextField(),
                Words.CommercialRegister, TitledItem.TitledItemOrientation.NORTH);

        this.districtCourt = new TitledItem<TextField>(new TextField(),
                Words.Court, TitledItem.TitledItemOrientation.NORTH);

        this.management = new TitledItem<TextField>(new TextField(),
                Words.Management, TitledItem.TitledItemOrientation.NORTH);

        this.includeNullValues = new TitledItem<CheckBox>(new CheckBox(),
                Words.IncludeNullValues, TitledItem.TitledItemOrientation.EAST);

        this.useProductsInsteadOfFixMeals = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseProductsInsteadOfFixMeals, TitledItem.TitledItemOrientation.EAST);

        this.totalTaxGroups = new TitledItem<CheckBox>(new CheckBox(),
                Words.TotalTaxGroups, TitledItem.TitledItemOrientation.EAST);

        this.showProductsInsteadOfFixPrices = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowProductsInsteadOfFixPrices, TitledItem.TitledItemOrientation.EAST);

        this.showAdditionalOrderName = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowAdditionalOrderName, TitledItem.TitledItemOrientation.EAST);

        this.showLegInExport = new TitledItem<CheckBox>(new CheckBox(),
                Words.ShowLegInExport, TitledItem.TitledItemOrientation.EAST);

        this.mergeFillUpProducts = new TitledItem<CheckBox>(new CheckBox(),
                Words.MergeFillupProductsInInvoiceExport, TitledItem.TitledItemOrientation.EAST);

        this.sortByMealPlan = new TitledItem<CheckBox>(new CheckBox(),
                Words.SortByMealplan, TitledItem.TitledItemOrientation.EAST);

        this.sortByNumber = new TitledItem<CheckBox>(new CheckBox(),
                Words.SortByNumber, TitledItem.TitledItemOrientation.EAST);

        this.sortByName = new TitledItem<CheckBox>(new CheckBox(),
                Words.SortByName, TitledItem.TitledItemOrientation.EAST);

        this.useTodayForDefaultInvoiceDate = new TitledItem<CheckBox>(new CheckBox(),
                Words.UseTodayForDefaultInvoiceDate, TitledItem.TitledItemOrientation.EAST);

        // Layout places each widget by field, not by the order of these add calls, so adding a new
        // widget also needs a position in Layout.layoutContainer, a height in
        // Layout.preferredLayoutSize and entries in kill, setEnabled, getFocusComponents and
        // setNode.
        this.scrollPane.getViewPort().setLayout(new Layout());
        this.scrollPane.getViewPort().add(this.invoiceTaxTermsText);
        this.scrollPane.getViewPort().add(this.invoicePaymentTermsText);
        this.scrollPane.getViewPort().add(this.creditNoteTermsText);
        this.scrollPane.getViewPort().add(this.invoiceSequenceEditor);
        this.scrollPane.getViewPort().add(this.twmApproveTreshold);
        this.scrollPane.getViewPort().add(this.defaultInvoiceFormat);
        this.scrollPane.getViewPort().add(this.commercialRegister);
        this.scrollPane.getViewPort().add(this.districtCourt);
        this.scrollPane.getViewPort().add(this.management);
        this.scrollPane.getViewPort().add(this.includeNullValues);
        this.scrollPane.getViewPort().add(this.useProductsInsteadOfFixMeals);
        this.scrollPane.getViewPort().add(this.totalTaxGroups);
        this.scrollPane.getViewPort().add(this.showProductsInsteadOfFixPrices);
        this.scrollPane.getViewPort().add(this.sortByMealPlan);
        this.scrollPane.getViewPort().add(this.sortByNumber);
        this.scrollPane.getViewPort().add(this.sortByName);
        this.scrollPane.getViewPort().add(this.showAdditionalOrderName);
        this.scrollPane.getViewPort().add(this.showLegInExport);
        this.scrollPane.getViewPort().add(this.mergeFillUpProducts);
        this.scrollPane.getViewPort().add(this.useTodayForDefaultInvoiceDate);

        this.add(this.scrollPane);

        // Set last, so any method that checks isInserted sees either no widgets or the full set.
        this.isInserted = true;
    }

    @Override
    public String getInsertName() {
        return "Settings";
    }

    @Override
    public Node getNode() {
        return this.node;
    }

    @Override
    public void kill() {
        if (this.isKilled()) {
            return;
        }
        // The base class is killed first, before any widget; after this the isKilled guard stops
        // repeated calls.
        super.kill();

        // Widgets are killed only if insertElements created them, but the fields are nulled in
        // both cases.
        if (this.isInserted) {
            this.invoiceTaxTermsText.kill();
            this.invoicePaymentTermsText.kill();
            this.creditNoteTermsText.kill();
            this.invoiceSequenceEditor.kill();
            this.twmApproveTreshold.kill();
            this.defaultInvoiceFormat.kill();
            this.commercialRegister.kill();
            this.districtCourt.kill();
            this.management.kill();
            this.includeNullValues.kill();
            this.useProductsInsteadOfFixMeals.kill();
            this.totalTaxGroups.kill();
            this.showProductsInsteadOfFixPrices.kill();
            this.sortByMealPlan.kill();
            this.sortByNumber.kill();
            this.sortByName.kill();
            this.showAdditionalOrderName.kill();
            this.showLegInExport.kill();
            this.mergeFillUpProducts.kill();
            this.useTodayForDefaultInvoiceDate.kill();
        }
        // Nulling the fields lets the widgets be collected even if the panel itself stays
        // referenced.
        this.invoiceTaxTermsText = null;
        this.invoicePaymentTermsText = null;
        this.creditNoteTermsText = null;
        this.invoiceSequenceEditor = null;
        this.twmApproveTreshold = null;
        this.defaultInvoiceFormat = null;
        this.commercialRegister = null;
        this.districtCourt = null;
        this.management = null;
        this.includeNullValues = null;
        this.useProductsInsteadOfFixMeals = null;
        this.totalTaxGroups = null;
        this.showProductsInsteadOfFixPrices = null;
        this.sortByMealPlan = null;
        this.sortByNumber = null;
        this.sortByName = null;
        this.showAdditionalOrderName = null;
        this.showLegInExport = null;
        this.mergeFillUpProducts = null;
        this.useTodayForDefaultInvoiceDate = null;
    }

    @Override
    public void setEnabled(final boolean isEnabled) {
        super.setEnabled(isEnabled);
        if (this.isInserted) {
            this.invoiceTaxTermsText.setEnabled(isEnabled);
            this.invoicePaymentTermsText.setEnabled(isEnabled);
            this.creditNoteTermsText.setEnabled(isEnabled);
            this.invoiceSequenceEditor.setEnabled(isEnabled);
            this.twmApproveTreshold.setEnabled(isEnabled);
            this.defaultInvoiceFormat.setEnabled(isEnabled);
            this.commercialRegister.setEnabled(isEnabled);
            this.districtCourt.setEnabled(isEnabled);
            this.management.setEnabled(isEnabled);
            this.includeNullValues.setEnabled(isEnabled);
            this.useProductsInsteadOfFixMeals.setEnabled(isEnabled);
            this.totalTaxGroups.setEnabled(isEnabled);
            this.showProductsInsteadOfFixPrices.setEnabled(isEnabled);
            this.sortByMealPlan.setEnabled(isEnabled);
            this.sortByNumber.setEnabled(isEnabled);
            this.sortByName.setEnabled(isEnabled);
            this.showAdditionalOrderName.setEnabled(isEnabled);
            this.showLegInExport.setEnabled(isEnabled);
            this.mergeFillUpProducts.setEnabled(isEnabled);
            this.useTodayForDefaultInvoiceDate.setEnabled(isEnabled);
        }
    }

    @Override
    public List<Component> getFocusComponents() {
        if (this.isInserted) {
            final List<Component> focusComponents = new ArrayList<Component>();
            // The term texts, sequence editor, threshold and format editor supply their own focus
            // component lists, which are appended as a whole.
            focusComponents.addAll(this.invoiceTaxTermsText.getFocusComponents());
            focusComponents.addAll(this.invoicePaymentTermsText.getFocusComponents());
            focusComponents.addAll(this.creditNoteTermsText.getFocusComponents());
            focusComponents.addAll(this.invoiceSequenceEditor.getFocusComponents());
            focusComponents.addAll(this.twmApproveTreshold.getFocusComponents());
            focusComponents.addAll(this.defaultInvoiceFormat.getFocusComponents());
            // The plain text fields and checkboxes go through CheckedListAdder instead of being
            // asked for their own focus lists.
            CheckedListAdder.addToList(focusComponents, this.commercialRegister);
            CheckedListAdder.addToList(focusComponents, this.districtCourt);
            CheckedListAdder.addToList(focusComponents, this.management);
            CheckedListAdder.addToList(focusComponents, this.includeNullValues);
            CheckedListAdder.addToList(focusComponents, this.useProductsInsteadOfFixMeals);
            CheckedListAdder.addToList(focusComponents, this.showAdditionalOrderName);
            CheckedListAdder.addToList(focusComponents, this.totalTaxGroups);
            CheckedListAdder.addToList(focusComponents, this.showProductsInsteadOfFixPrices);
            CheckedListAdder.addToList(focusComponents, this.sortByMealPlan);
            CheckedListAdder.addToList(focusComponents, this.sortByNumber);
            CheckedListAdder.addToList(focusComponents, this.sortByName);
            CheckedListAdder.addToList(focusComponents, this.showLegInExport);
            CheckedListAdder.addToList(focusComponents, this.mergeFillUpProducts);
            CheckedListAdder.addToList(focusComponents, this.useTodayForDefaultInvoiceDate);
            return focusComponents;
        }
        return null;
    }

    @Override
    public void setVisibleContainer(final VisibleContainer pane) {
    }

    @Override
    public void requestFocusInWindowNow() {
        if (this.isInserted) {
            this.invoiceSequenceEditor.requestFocusInWindowNow();
        }
    }


    @Override
    public void saveIt() {
        super.saveIt();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Writes the values edited in the bound widgets into the SystemSettingsComplete
                // value held by the node, so the value read on the next line contains the edits.
                SettingsInvoiceConfig.this.node.commitThis(SystemSettingsComplete.class);
                SystemSettingsComplete s = SettingsInvoiceConfig.this.node
                        .getValue(SystemSettingsComplete.class);
                // The server's updated copy replaces the local value in s; that copy is written
                // back into the node at the end.
                s = ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateSystemSettings(s).getValue();
                // The sequence lives in its own node, so it needs its own commit and its own
                // service call; the result of updateCustomSequence is not used.
                final Node<CustomSequenceComplete> seq = SettingsInvoiceConfig.this.invoiceSequenceEditor
                        .getNode();
                seq.commit(CustomSequenceComplete.class);
                ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .updateCustomSequence(seq.getValue());
                // Removes the existing values, stores the server copy at index 0 and refreshes the
                // node, so the bound widgets show the saved state without rebinding.
                SettingsInvoiceConfig.this.node.removeExistingValues();
                SettingsInvoiceConfig.this.node.setValue(s, 0);
                SettingsInvoiceConfig.this.node.updateNode();
                // No node is returned; the settings node has already been refreshed in place
                // above.
                return null;
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsInvoiceConfig.this;
            }

            @Override
            public long getID() {
                // Both executables in this class report the same ID, 0.
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void loadData() {
        super.loadData();
        final ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Updates the loading text shown by the base panel during the fetch.
                SettingsInvoiceConfig.this.changeLoadingState("Load 1/1 Modules");
                // Asks the service for the current sequence whose identifier is
                // SequenceIdentifierE.INVOICE.
                final CustomSequenceComplete invoiceSequence = ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class)
                        .getCurrentCustomSequence(SequenceIdentifierE.INVOICE).getValue();
                final Node<CustomSequenceComplete> sqNode = INodeCreator.getDefaultImpl()
                        .getNode4DTO(invoiceSequence, false, false);
                // This name must match the affix lookup in setNode; if the two strings differ, the
                // sequence editor cannot find its node.
                sqNode.setName("invoiceSequence"); //$NON-NLS-1$
                // Registers the sequence node with NodeToolkit, so setNode can get it later by
                // name even though only the settings node is returned.
                NodeToolkit.addAffix(sqNode);
                // The uncached settings node is the result delivered to remoteObjectLoaded.
                return ServiceManagerRegistry.getService(SystemSettingsServiceManager.class)
                        .getSettingsUnCached();
            }

            @Override
            public RemoteLoader getInvoker() {
                return SettingsInvoiceConfig.this;
            }

            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    @Override
    public void remoteObjectLoaded(final Node<?> node) {
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            this.setNode(node);
        }
    }

    /**
     * Stores the node even before insertion, then binds each widget to its named child of the
     * settings node; the unchecked cast assumes the loader delivered a SystemSettingsComplete
     * node.
     */
    private void setNode(final Node<?> node) {
        this.node = (Node<SystemSettingsComplete>) node;
        // Without widgets nothing can be bound, so only the node reference is kept.
        if (!this.isInserted) {
            return;
        }
        this.invoiceTaxTermsText.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.invoiceTaxTermsText));
        this.invoicePaymentTermsText.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.invoicePaymentTermsText));
        this.creditNoteTermsText.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.creditnoteTermsText));
        // Gets the sequence node from the affix registered in loadData rather than from the
        // settings node.
        this.invoiceSequenceEditor.setNode(NodeToolkit.getAffixNamed("invoiceSequence")); //$NON-NLS-1$
        this.defaultInvoiceFormat.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.defaultInvoiceNoFormat));
        // Marks the format editor valid right after binding it to the loaded value.
        this.defaultInvoiceFormat.getElement().setValid();
        // A null threshold is replaced by 0.0 at index 0 before binding; this changes the node
        // itself, so the next save writes 0.0 instead of null.
        if (node.getChildNamed(SystemSettingsComplete_.orderReviewSumTreshold).getValue() == null) {
            node.getChildNamed(SystemSettingsComplete_.orderReviewSumTreshold).setValue(0.0d, 0);
        }
        this.twmApproveTreshold.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.orderReviewSumTreshold));
        this.commercialRegister.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.commercialRegister));
        this.districtCourt.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.districtCourt));
        this.management.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.management));
        this.includeNullValues.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.includeNullValues));
        this.showAdditionalOrderName.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.showAdditionalOrderName));
        this.useProductsInsteadOfFixMeals.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.useProductsInsteadOfFixMeals));
        this.totalTaxGroups.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.totalTaxGroups));
        this.showProductsInsteadOfFixPrices.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.showProductsInsteadOfFixPrices));
        this.sortByMealPlan.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.sortByMealpan));
        this.sortByNumber.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.sortByNumber));
        this.sortByName.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.sortByName));
        this.showLegInExport.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.includeLegInInvoiceExport));
        this.mergeFillUpProducts.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.mergeFillUpProducts));
        this.useTodayForDefaultInvoiceDate.getElement().setNode(
                node.getChildNamed(SystemSettingsComplete_.useToadyForDefaultInvoiceDate));
    }

    /**
     * Arranges the widgets inside the scroll pane viewport in a single column, except that the
     * payment terms text sits to the right of the tax terms text.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            final int border = 10;
            int h = border;
            if (SettingsInvoiceConfig.this.isInserted) {
                // Each compound addition of a double height to the int h narrows the sum back to
                // int, so any fractions are dropped at every step.
                h += SettingsInvoiceConfig.this.invoiceSequenceEditor.getPreferredSize().getHeight();
                h += border;
                // Two fixed 120-pixel slots are added here in place of measuring the term text
                // areas, which layoutContainer sizes to a fixed height of 100.
                h += 120;
                h += border;
                h += 120;
                h += border;
                h += SettingsInvoiceConfig.this.defaultInvoiceFormat.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.commercialRegister.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.districtCourt.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.management.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.includeNullValues.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.showAdditionalOrderName.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.getPreferredSize()
                        .getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.getPreferredSize()
                        .getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.totalTaxGroups.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.sortByMealPlan.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.sortByNumber.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.sortByName.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.showLegInExport.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.mergeFillUpProducts.getPreferredSize().getHeight();
                h += border;
                h += SettingsInvoiceConfig.this.useTodayForDefaultInvoiceDate.getPreferredSize()
                        .getHeight();
                h += border;
            }
            return new Dimension(0, h);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // The column width w is half of the parent width minus 40; for a parent 840 pixels
            // wide, w = (840 - 40) / 2 = 400.
            int w = parent.getWidth() - 40;
            final int border = 10;
            w = w / 2;
            if (SettingsInvoiceConfig.this.isInserted) {
                // The sequence editor starts the column at (10, 10) with width w and its preferred
                // height; every later row starts 10 pixels below the bottom of the row above it.
                SettingsInvoiceConfig.this.invoiceSequenceEditor.setLocation(border, border);
                SettingsInvoiceConfig.this.invoiceSequenceEditor.setSize(
                        w,
                        (int) SettingsInvoiceConfig.this.invoiceSequenceEditor.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.twmApproveTreshold.setLocation(border,
                        SettingsInvoiceConfig.this.invoiceSequenceEditor.getY()
                                + SettingsInvoiceConfig.this.invoiceSequenceEditor.getHeight()
                                + border);
                // The threshold field gets a fixed width of 120 regardless of the parent width.
                SettingsInvoiceConfig.this.twmApproveTreshold.setSize(
                        120,
                        (int) SettingsInvoiceConfig.this.twmApproveTreshold.getPreferredSize()
                                .getHeight());

                SettingsInvoiceConfig.this.invoiceTaxTermsText.setLocation(border,
                        SettingsInvoiceConfig.this.twmApproveTreshold.getY()
                                + SettingsInvoiceConfig.this.twmApproveTreshold.getHeight() + border);
                // With w = 400 the tax terms text spans x 10 to 410, and the payment terms text
                // below starts at 410 + 10 = 420 on the same row and ends at 820.
                SettingsInvoiceConfig.this.invoiceTaxTermsText.setSize(w, 100);

                SettingsInvoiceConfig.this.invoicePaymentTermsText.setLocation(
                        SettingsInvoiceConfig.this.invoiceTaxTermsText.getX()
                                + SettingsInvoiceConfig.this.invoiceTaxTermsText.getWidth() + border,
                        SettingsInvoiceConfig.this.invoiceTaxTermsText.getY());
                SettingsInvoiceConfig.this.invoicePaymentTermsText.setSize(w, 100);

                // Uses the payment terms y plus its height; since both term texts share the same y
                // and height of 100, this is the row under both of them.
                SettingsInvoiceConfig.this.creditNoteTermsText.setLocation(
                        SettingsInvoiceConfig.this.invoiceTaxTermsText.getX(),
                        SettingsInvoiceConfig.this.invoicePaymentTermsText.getY()
                                + SettingsInvoiceConfig.this.invoicePaymentTermsText.getHeight() + border);
                SettingsInvoiceConfig.this.creditNoteTermsText.setSize(w, 100);

                SettingsInvoiceConfig.this.defaultInvoiceFormat.setLocation(
                        SettingsInvoiceConfig.this.creditNoteTermsText.getX(),
                        SettingsInvoiceConfig.this.creditNoteTermsText.getY()
                                + SettingsInvoiceConfig.this.creditNoteTermsText.getHeight() + border);
                // The format editor gets a fixed width of 180 and its preferred height.
                SettingsInvoiceConfig.this.defaultInvoiceFormat.setSize(
                        180,
                        (int) SettingsInvoiceConfig.this.defaultInvoiceFormat.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.commercialRegister.setLocation(
                        SettingsInvoiceConfig.this.invoiceTaxTermsText.getX(),
                        SettingsInvoiceConfig.this.defaultInvoiceFormat.getY()
                                + SettingsInvoiceConfig.this.defaultInvoiceFormat.getHeight() + border);
                // The text fields and checkboxes from here on use a fixed width of 480 and their
                // preferred height, so they do not follow the parent width.
                SettingsInvoiceConfig.this.commercialRegister.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.commercialRegister.getPreferredSize()
                                .getHeight());

                SettingsInvoiceConfig.this.districtCourt.setLocation(
                        SettingsInvoiceConfig.this.commercialRegister.getX(),
                        SettingsInvoiceConfig.this.commercialRegister.getY()
                        + SettingsInvoiceConfig.this.commercialRegister.getHeight() + border);
                SettingsInvoiceConfig.this.districtCourt.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.districtCourt.getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.management.setLocation(
                        SettingsInvoiceConfig.this.districtCourt.getX(),
                        SettingsInvoiceConfig.this.districtCourt.getY()
                        + SettingsInvoiceConfig.this.districtCourt.getHeight() + border);
                SettingsInvoiceConfig.this.management.setSize(480, (int) SettingsInvoiceConfig.this.management
                        .getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.includeNullValues.setLocation(
                        SettingsInvoiceConfig.this.management.getX(),
                        SettingsInvoiceConfig.this.management.getY()
                                + SettingsInvoiceConfig.this.management.getHeight() + border);
                SettingsInvoiceConfig.this.includeNullValues.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.includeNullValues.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.showAdditionalOrderName.setLocation(
                        SettingsInvoiceConfig.this.management.getX(),
                        SettingsInvoiceConfig.this.includeNullValues.getY()
                                + SettingsInvoiceConfig.this.includeNullValues.getHeight() + border);
                SettingsInvoiceConfig.this.showAdditionalOrderName.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.showAdditionalOrderName.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.setLocation(
                        SettingsInvoiceConfig.this.includeNullValues.getX(),
                        SettingsInvoiceConfig.this.showAdditionalOrderName.getY()
                                + SettingsInvoiceConfig.this.showAdditionalOrderName.getHeight() + border);
                SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.totalTaxGroups.setLocation(
                        SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.getX(),
                        SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.getY()
                                + SettingsInvoiceConfig.this.useProductsInsteadOfFixMeals.getHeight() + border);
                SettingsInvoiceConfig.this.totalTaxGroups.setSize(480,
                        (int) SettingsInvoiceConfig.this.totalTaxGroups.getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.setLocation(
                        SettingsInvoiceConfig.this.totalTaxGroups.getX(),
                        SettingsInvoiceConfig.this.totalTaxGroups.getY()
                                + SettingsInvoiceConfig.this.totalTaxGroups.getHeight() + border);
                SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.getPreferredSize()
                        .getHeight());

                SettingsInvoiceConfig.this.sortByMealPlan.setLocation(
                        SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.getX(),
                        SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.getY()
                                + SettingsInvoiceConfig.this.showProductsInsteadOfFixPrices.getHeight() + border);
                SettingsInvoiceConfig.this.sortByMealPlan.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.sortByMealPlan.getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.sortByNumber
                        .setLocation(
                                SettingsInvoiceConfig.this.sortByMealPlan.getX(),
                                SettingsInvoiceConfig.this.sortByMealPlan.getY()
                                + SettingsInvoiceConfig.this.sortByMealPlan.getHeight() + border);
                SettingsInvoiceConfig.this.sortByNumber.setSize(480,
                        (int) SettingsInvoiceConfig.this.sortByNumber.getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.sortByName.setLocation(
                        SettingsInvoiceConfig.this.sortByNumber.getX(),
                        SettingsInvoiceConfig.this.sortByNumber.getY()
                        + SettingsInvoiceConfig.this.sortByNumber.getHeight() + border);
                SettingsInvoiceConfig.this.sortByName.setSize(480,
                        (int) SettingsInvoiceConfig.this.sortByName.getPreferredSize().getHeight());

                // The x comes from sortByNumber, which, like every item in this column, sits at x
                // 10.
                SettingsInvoiceConfig.this.showLegInExport.setLocation(
                        SettingsInvoiceConfig.this.sortByNumber.getX(),
                        SettingsInvoiceConfig.this.sortByName.getY()
                        + SettingsInvoiceConfig.this.sortByName.getHeight() + border);
                SettingsInvoiceConfig.this.showLegInExport.setSize(480,
                        (int) SettingsInvoiceConfig.this.showLegInExport.getPreferredSize().getHeight());

                SettingsInvoiceConfig.this.mergeFillUpProducts.setLocation(
                        SettingsInvoiceConfig.this.sortByNumber.getX(),
                        SettingsInvoiceConfig.this.showLegInExport.getY() + SettingsInvoiceConfig.this.showLegInExport
                        .getHeight() + border);
                SettingsInvoiceConfig.this.mergeFillUpProducts.setSize(
                        480,
                        (int) SettingsInvoiceConfig.this.mergeFillUpProducts.getPreferredSize().getHeight());
                SettingsInvoiceConfig.this.useTodayForDefaultInvoiceDate.setLocation(
                        SettingsInvoiceConfig.this.mergeFillUpProducts.getX(),
                        SettingsInvoiceConfig.this.mergeFillUpProducts.getY()
                                + SettingsInvoiceConfig.this.mergeFillUpProducts.getHeight() + border);
                // The last checkbox takes its full preferred size, not the fixed width of 480 used
                // by the rows above.
                SettingsInvoiceConfig.this.useTodayForDefaultInvoiceDate.setSize(SettingsInvoiceConfig.this.useTodayForDefaultInvoiceDate.getPreferredSize());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        final List<ScreenValidationObject> validationObjects = new ArrayList<>();

        return validationObjects;
    }

    /**
     * Outer layout of the panel; it only positions the scroll pane, which in turn uses Layout for
     * its contents.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(final Container parent) {
            // Always reports a preferred size of 0 by 0, so the size of this panel comes from its
            // container.
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(final Container parent) {
            // Animation layout runs on every pass, before the isInserted check, so it also runs
            // while the widgets do not exist yet.
            SettingsInvoiceConfig.this.layoutAnimation(parent);
            if (SettingsInvoiceConfig.this.isInserted) {
                // Leaves a 1-pixel margin on every side; for an 800 by 600 panel the scroll pane
                // sits at (1, 1) with size 798 by 598.
                SettingsInvoiceConfig.this.scrollPane.setLocation(1, 1);
                SettingsInvoiceConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }
}
