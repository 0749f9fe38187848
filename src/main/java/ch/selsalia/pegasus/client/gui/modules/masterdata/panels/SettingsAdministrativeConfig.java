/*
 * Builds and runs an administrative settings form that edits a single settings node. The
 * constructor installs Layout2 on the panel, and insertElements creates each titled editor and
 * adds it to the viewport of a scroll pane laid out by Layout. loadData runs a background loader
 * that first fills the master-data caches and then fetches the settings node, and
 * remoteObjectLoaded passes that node to setNode, which binds each editor to one child. Editor
 * fields stay null until insertElements sets isInserted, so setEnabled, kill, getFocusComponents,
 * requestFocusInWindowNow, setNode and both layouts check that flag before touching them. The edit
 * button opens a contact popup, and its close handler commits the edited company contact back into
 * the settings node.
 */
package ch.selsalia.pegasus.client.gui.modules.masterdata.panels;

import ch.selsalia.pegasus.client.converter.CurrencyConverter;
import ch.selsalia.pegasus.client.converter.PasswordSecurityLevelConverter;
import ch.selsalia.pegasus.client.converter.StandaloneContactConverter;
import ch.selsalia.pegasus.client.converter.TimeUnitEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.masterdata.AbstractDataInsertModule;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import ch.selsalia.pegasus.client.gui.utils.InnerPopUpListener2;
import ch.selsalia.pegasus.client.gui.utils.ScrollableTextArea;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.EditButton;
import ch.selsalia.pegasus.client.gui.utils.buttons.InfoButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.client.gui.utils.image.ImageChooser;
import ch.selsalia.pegasus.client.gui.utils.panels.ScrollableBackground;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopUp2;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchTextField2Factory;
import ch.selsalia.pegasus.client.gui.utils.tables.TaxRateSearchTable;
import ch.selsalia.pegasus.client.gui.utils.textfield.DateTimeTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.NumberTextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextField;
import ch.selsalia.pegasus.client.gui.utils.textfield.TextFieldType;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.CalendarUtil;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.ScreenValidationObject;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ContactComplete_;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CurrencyComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PasswordSecurityLevelComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.product.TaxRateComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete_;
import ch.selsalia.pegasus.server.core.dtos.util.TimeUnitE;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.dtos.metamodel.DtoField;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.sql.Time;
import java.util.ArrayList;
import java.util.List;

/**
 * Administrative system-settings screen. It builds one scrollable form of title-wrapped editors
 * and binds each editor to a child of a single SystemSettingsComplete node. Saving runs on a
 * background loader through SettingsLoader.
 */
public class SettingsAdministrativeConfig extends DefaultDataInsert implements ButtonListener, InnerPopUpListener2 {

    private static final long serialVersionUID = 1L;

    /**
     * Settings node received by remoteObjectLoaded while in the LOAD state. getNode returns it,
     * and setNode binds the editors to its children. It stays null until the first load completes.
     */
    Node<SystemSettingsComplete> node;

    /**
     * Scroll container that holds every editor in its viewport. The viewport uses Layout for
     * absolute positions, and Layout2 stretches this pane over the whole panel with a one-pixel
     * margin.
     */
    private ScrollableBackground scrollPane;

    /**
     * Currency combo box. Its choices are refreshed in setNode from
     * NodeToolkit.getAffixList(CurrencyComplete.class) just before it is bound to the currency
     * child.
     */
    private TitledItem<ComboBox> homeCurrency;

    /**
     * Free-text settings fields, each bound in setNode to the child of the same name.
     * validateInsert reports nothing, so no check on their content runs on this screen.
     */
    private TitledItem<TextField> defaultBugMailAddress;
    /**
     * Bound to the defaultTimeZone child. The field name keeps its spelling and is used the same
     * way throughout the file.
     */
    private TitledItem<TextField> defaultTimeZome;
    private TitledItem<TextField> defaultLocale;
    private TitledItem<TextField> defaultCountry;
    private TitledItem<TextField> defaultDateFormat;
    /**
     * Info button that shows the static text from CalendarUtil.getDateFormatInfo. Layout places it
     * 3 pixels to the right of defaultDateFormat and centres it vertically on that field's input
     * element.
     */
    private InfoButton dateFormatInfo;
    private TitledItem<TextField> defaultTimeFormat;
    /**
     * Counterpart of dateFormatInfo for the time format. It shows CalendarUtil.getTimeFormatInfo
     * and is placed 3 pixels to the right of defaultTimeFormat with the same centring formula.
     */
    private InfoButton timeFormatInfo;

    /**
     * Text field bound to the companyCode child. Layout gives it its own row directly below the
     * first row of four fixed-width fields.
     */
    private TitledItem<TextField> companyCode;

    /**
     * Three airport search fields, built by SearchTextField2Factory with identical arguments so
     * that only their node binding differs. In setNode they are bound to homeBase, nightStop and
     * dayStop respectively.
     */
    private TitledItem<SearchTextField2> homeBase;
    private TitledItem<SearchTextField2> nightStop;
    private TitledItem<SearchTextField2> dayStop;

    /**
     * Integer fields for the preferred image settings, bound to preferredImage_dpi,
     * preferredHorizontalImage_size and preferredVericalImage_size. Layout puts all three on one
     * row, each 120 pixels wide.
     */
    private TitledItem<TextField> img_dpi;
    private TitledItem<TextField> img_width;
    private TitledItem<TextField> img_height;

    /**
     * Read-only label that renders the company contact through StandaloneContactConverter. Its
     * node is the company child, which buttonPressed may fill with a new contact and popUpClosed
     * commits after the popup closes.
     */
    private TitledItem<TextLabel> companyContact;
    /**
     * Edit button with this panel as its listener. It is the only source buttonPressed reacts to.
     */
    private EditButton editCompany;

    /**
     * Image choosers that reach into the company contact through two-step field paths. companyLogo
     * binds company.image and burNumber binds company.companyNumber, so both depend on the same
     * company child as companyContact.
     */
    TitledItem<ImageChooser> companyLogo;
    TitledItem<ImageChooser> burNumber;

    /**
     * Image choosers bound directly to the catitLogo and logoutLogo children. Layout stacks them
     * below burNumber with 5-pixel gaps.
     */
    TitledItem<ImageChooser> catitLogo;
    TitledItem<ImageChooser> logoutLogo;

    /**
     * Checkbox bound to the autoClosePrintPopup child.
     */
    private TitledItem<CheckBox> closePopupAfterPrint;

    /**
     * Password security combo box. Its choices are refreshed in setNode from the
     * PasswordSecurityLevelComplete list before it is bound to the securityLevel child.
     */
    private TitledItem<ComboBox> securityLevel;
    /**
     * Lockout settings: a checkbox bound to limitLoginAttempts and an integer field bound to
     * maxLoginAttempts. Layout places the field directly below the checkbox with no gap.
     */
    private TitledItem<CheckBox> limitLoginAttempts;
    private TitledItem<TextField> maxLoginAttempts;

    /**
     * Double field bound to productSalesPriceFactor. Its title, built in insertElements, spells
     * out the net-price-times-factor formula.
     */
    private TitledItem<TextField> productSalesPriceFactor;
    /**
     * Day-time field bound to dayStart. If that child is null, setNode fills it with the current
     * time before binding.
     */
    private TitledItem<TextField> dayStartTime;

    /**
     * Checkbox bound to autoManageArticleCode. It is the only checkbox constructed with an
     * explicit null argument.
     */
    private TitledItem<CheckBox> autoManageArticleCode;

    /**
     * Checkboxes bound to autoCloseInvoicedFlights, autoAcceptInvoicedTradeGoods,
     * articleStdPriceRestrictiv, useProductTenderScenario and forceFlightCategory. Layout stacks
     * most of them with quarter-border gaps.
     */
    private TitledItem<CheckBox> autoCloseInvoicedFlights;
    private TitledItem<CheckBox> autoAcceptInvoicedTradeGoods;
    private TitledItem<CheckBox> articlePriceRestricted;
    private TitledItem<CheckBox> useProductTenderScenario;
    private TitledItem<CheckBox> flightCategoryIsMandatory;

    /**
     * Checkbox bound through the nested path matDispoSettings then
     * showMatDispoSupplierAndStoreSelection, so it edits a field of a child DTO rather than of the
     * settings node itself.
     */
    private TitledItem<CheckBox> showMatDispoSupplierAndStoreSelection;

    /**
     * Checkbox bound to the limeFlightMigrationSetting child.
     */
    private TitledItem<CheckBox> showLimeFlightMigration;

    /**
     * Maintenance toggle and message area, bound to maintenanceMode and maintenanceMessage. Layout
     * gives the message area a fixed 350x200 size because its preferred height is ignored.
     */
    private TitledItem<CheckBox> maintenanceMode;
    private TitledItem<ScrollableTextArea> maintenanceMessage;

    /**
     * Tax-rate table bound through its model to defaultAirportTaxRate. Layout gives it a fixed
     * 350x150 size.
     */
    private TaxRateSearchTable defaultTaxratesTable;

    /**
     * Image chooser bound to the labelCompanyIcon child. Layout places it between companyContact
     * and companyLogo.
     */
    TitledItem<ImageChooser> labelCompanyIcon;
    /**
     * Inactive-user logout settings: a checkbox bound to closeInactiveUsers, a double field bound
     * to inactiveUserTimeValue, and a TimeUnitE combo box bound to inactiveUserTimeUnit. Layout
     * puts all three on one row.
     */
    private TitledItem<CheckBox> closeInactiveUsers;
    private TitledItem<TextField> inactiveTimeValue;
    private TitledItem<ComboBox> inactiveTimeUnit;
    /**
     * Checkboxes bound to showWarningsForDeletedArticle and coloringExcelRowForDeletedArticle.
     */
    private TitledItem<CheckBox> showWarningForDeletedArticle;
    private TitledItem<CheckBox> coloringExcelRowForDeletedArticle;
    protected Node<SystemSettingsComplete> settings;

    /**
     * Checkboxes bound to useMasterDataForProductGroupNames and
     * autoCalculateProductGroupProductionName. Their field names differ from the DTO fields they
     * edit.
     */
    private TitledItem<CheckBox> useProductGroupTypesForProductGroupNameing;
    private TitledItem<CheckBox> calculateProductGroupNameAutomatically;

    /**
     * Installs only the panel-level layout. No editor exists yet, so every editor field is null
     * until insertElements runs.
     */
    public SettingsAdministrativeConfig(AbstractDataInsertModule parent) {
        super(parent);
        setLayout(new Layout2());
    }

    /**
     * Creates every editor, gives the viewport its absolute Layout, adds the editors and the
     * scroll pane, and only then sets isInserted. Because of that order, methods guarded by
     * isInserted never see a half-built set of fields.
     */
    @Override
    public void insertElements() {
        // Scroll pane created first. Its viewport is the container that receives every editor
        // below.
        this.scrollPane = new ScrollableBackground(false);
        // The combo box starts with no values; setNode fills its possible values from the loaded
        // currency list. The converter controls how each CurrencyComplete is rendered.
        this.homeCurrency = new TitledItem<>(
                new ComboBox(null, null, ConverterRegistry.getConverter(CurrencyConverter.class)), Words.HomeCurrency,
                TitledItem.TitledItemOrientation.NORTH);
        // The three airport fields come from the same factory call with the same arguments, so
        // they behave alike and differ only in the node setNode gives them.
        this.homeBase = new TitledItem<>(SearchTextField2Factory.getAirportSearchField(true, null), Words.HomeBase,
                TitledItem.TitledItemOrientation.NORTH);
        this.nightStop = new TitledItem<>(SearchTextField2Factory.getAirportSearchField(true, null), Words.NightStop,
                TitledItem.TitledItemOrientation.NORTH);
        this.dayStop = new TitledItem<>(SearchTextField2Factory.getAirportSearchField(true, null), Words.DayStop,
                TitledItem.TitledItemOrientation.NORTH);

        // NORTH places each title above its field. The checkboxes further down use EAST instead,
        // placing the title beside the box.
        this.defaultBugMailAddress = new TitledItem<>(new TextField(), Words.DefaultBugMailAddress,
                TitledItem.TitledItemOrientation.NORTH);

        this.defaultTimeZome = new TitledItem<>(new TextField(), Words.DefaultTimeZone,
                TitledItem.TitledItemOrientation.NORTH);

        this.defaultLocale = new TitledItem<>(new TextField(), Words.DefaultLocale,
                TitledItem.TitledItemOrientation.NORTH);

        this.defaultCountry = new TitledItem<>(new TextField(), Words.DefaultCountry,
                TitledItem.TitledItemOrientation.NORTH);

        this.defaultDateFormat = new TitledItem<>(new TextField(), Words.DefaultDateFormat,
                TitledItem.TitledItemOrientation.NORTH);

        // The info button receives a fixed string once, at build time. It is never bound to a node
        // and therefore shows the same text whatever settings are loaded.
        this.dateFormatInfo = new InfoButton("Date Format Info");
        this.dateFormatInfo.installStringViewer(CalendarUtil.getDateFormatInfo());
        this.companyCode = new TitledItem<>(new TextField(), Words.CompanyCode, TitledItem.TitledItemOrientation.NORTH);

        this.defaultTimeFormat = new TitledItem<>(new TextField(), Words.DefaultTimeFormat,
                TitledItem.TitledItemOrientation.NORTH);

        this.timeFormatInfo = new InfoButton("Time Format Info");
        this.timeFormatInfo.installStringViewer(CalendarUtil.getTimeFormatInfo());

        // INT-typed number fields for the image settings, each created with a null first argument,
        // unlike the single-argument NumberTextField calls used for other numeric fields.
        this.img_dpi = new TitledItem<>(new NumberTextField(null, TextFieldType.INT), Words.ImageDpi,
                TitledItem.TitledItemOrientation.NORTH);
        this.img_width = new TitledItem<>(new NumberTextField(null, TextFieldType.INT), Words.ImageWidth,
                TitledItem.TitledItemOrientation.NORTH);
        this.img_height = new TitledItem<>(new NumberTextField(null, TextFieldType.INT), Words.ImageHeight,
                TitledItem.TitledItemOrientation.NORTH);

        // The label takes a converter but no node. setNode later gives it the company child, and
        // popUpClosed calls updateString to re-render it after editing.
        this.companyContact = new TitledItem<>(
                new TextLabel(null, ConverterRegistry.getConverter(StandaloneContactConverter.class)),
                Words.CompanyContact, TitledItem.TitledItemOrientation.NORTH);
        this.editCompany = new EditButton();
        // Registering this panel makes buttonPressed run on each press of the edit button.
        this.editCompany.addButtonListener(this);

        this.showMatDispoSupplierAndStoreSelection = new TitledItem<>(new CheckBox(),
                Words.ShowMatdispoStoreAndSupplierSelection, TitledItem.TitledItemOrientation.EAST);

        this.showLimeFlightMigration = new TitledItem<>(new CheckBox(), Words.ShowLimitFlightMigration,
                TitledItem.TitledItemOrientation.EAST);

        this.closeInactiveUsers = new TitledItem<>(new CheckBox(), Words.AutoLogoutInactiveUsers,
                TitledItem.TitledItemOrientation.EAST);
        // Value and unit get empty titles. Layout places them on the same row, to the right of the
        // closeInactiveUsers checkbox.
        this.inactiveTimeValue = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE), "",
                TitledItem.TitledItemOrientation.NORTH);
        // TimeUnitE combo box. Its choices come from NodeToolkit.getAffixList(TimeUnitE.class) in
        // setNode.
        this.inactiveTimeUnit = new TitledItem<>(
                new ComboBox(null, null, ConverterRegistry.getConverter(TimeUnitEConverter.class)), "",
                TitledItem.TitledItemOrientation.NORTH);

        this.showWarningForDeletedArticle = new TitledItem<>(new CheckBox(), Words.ShowWarningForDeletedArticle,
                TitledItem.TitledItemOrientation.EAST);
        this.coloringExcelRowForDeletedArticle = new TitledItem<>(new CheckBox(),
                Words.ColoringExcelRowForDeletedArticle, TitledItem.TitledItemOrientation.EAST);

        // Image choosers start empty. Each receives its node in setNode, and two of them
        // (companyLogo and burNumber) read through the company contact.
        this.companyLogo = new TitledItem<>(new ImageChooser(), Words.CompanyLogo,
                TitledItem.TitledItemOrientation.NORTH);
        this.burNumber = new TitledItem<>(new ImageChooser(), Words.BurNumber, TitledItem.TitledItemOrientation.NORTH);
        this.catitLogo = new TitledItem<>(new ImageChooser(), Words.CatitLogo, TitledItem.TitledItemOrientation.NORTH);
        this.logoutLogo = new TitledItem<>(new ImageChooser(), Words.LogoutLogo,
                TitledItem.TitledItemOrientation.NORTH);

        this.closePopupAfterPrint = new TitledItem<>(new CheckBox(), Words.ClosePopupAfterPrinting,
                TitledItem.TitledItemOrientation.EAST);

        // Choices are added in setNode after the password-level list has been cached during
        // loadData.
        this.securityLevel = new TitledItem<>(
                new ComboBox(null, null, ConverterRegistry.getConverter(PasswordSecurityLevelConverter.class)),
                Words.PasswordSecurityLevel, TitledItem.TitledItemOrientation.NORTH);

        this.limitLoginAttempts = new TitledItem<>(new CheckBox(),
                Words.ActivateUserLockoutWhenExceedingMaxAllowedFailedLoginAttempts,
                TitledItem.TitledItemOrientation.EAST);
        this.maxLoginAttempts = new TitledItem<>(new NumberTextField(TextFieldType.INT),
                Words.MaximumAllowedLoginAttemptsBeforeUserLockout, TitledItem.TitledItemOrientation.NORTH);

        // The title is assembled from two Words values and literal text. With Words values A and B
        // it reads "Product Price Factor (A * Factor = B)".
        this.productSalesPriceFactor = new TitledItem<>(new NumberTextField(TextFieldType.DOUBLE),
                "Product Price Factor (" + Words.NetPrice + " * Factor = " + Words.CalculatedGrossPrice + ")",
                TitledItem.TitledItemOrientation.NORTH);

        // DAYTIME field for the day start. setNode guarantees its node holds a non-null Time value
        // before binding.
        this.dayStartTime = new TitledItem<>(new DateTimeTextField(TextFieldType.DAYTIME), Words.DayStartTime,
                TitledItem.TitledItemOrientation.NORTH);

        this.autoManageArticleCode = new TitledItem<>(new CheckBox(null), Words.ManageArticleCodeAutomaticly,
                TitledItem.TitledItemOrientation.EAST);

        this.autoCloseInvoicedFlights = new TitledItem<>(new CheckBox(), Words.AutoCloseInvoicedFlights,
                TitledItem.TitledItemOrientation.EAST);
        this.autoAcceptInvoicedTradeGoods = new TitledItem<>(new CheckBox(), Words.AutoAcceptInvoicedTradeGoods,
                TitledItem.TitledItemOrientation.EAST);
        this.useProductTenderScenario = new TitledItem<>(new CheckBox(), Words.UseProductTenderScenario,
                TitledItem.TitledItemOrientation.EAST);
        this.articlePriceRestricted = new TitledItem<>(new CheckBox(),
                Words.ArticleStandardPriceMustBeGreaterThan0, TitledItem.TitledItemOrientation.EAST);

        this.flightCategoryIsMandatory = new TitledItem<>(new CheckBox(), Words.FlightCategoryIsMandatory,
                TitledItem.TitledItemOrientation.EAST);

        // Maintenance checkbox. The text area below holds the message bound to maintenanceMessage.
        this.maintenanceMode = new TitledItem<>(new CheckBox(), Words.MaintenanceMode,
                TitledItem.TitledItemOrientation.EAST);
        this.maintenanceMessage = new TitledItem<>(new ScrollableTextArea(), Words.MaintenanceMessage,
                TitledItem.TitledItemOrientation.NORTH);

        // The message area's own preferred height is not used. Layout sizes it to a fixed 350x200,
        // and preferredLayoutSize reserves a fixed 200 pixels for it.
        this.maintenanceMessage.setIgnorePrefHeight(true);

        // The title string is passed straight to the table. The table is not wrapped in a
        // TitledItem, so setNode binds it through getModel.
        this.defaultTaxratesTable = new TaxRateSearchTable("Default Airport Taxes");

        this.labelCompanyIcon = new TitledItem<>(new ImageChooser(), Words.LabelCompanyIcon,
                TitledItem.TitledItemOrientation.NORTH);

        this.useProductGroupTypesForProductGroupNameing = new TitledItem<>(new CheckBox(),
                Words.UseProductGroupTypesForProductGroupNameing, TitledItem.TitledItemOrientation.EAST);
        this.calculateProductGroupNameAutomatically = new TitledItem<>(new CheckBox(),
                Words.CalculateProductGroupSProductionNameAutomatically, TitledItem.TitledItemOrientation.EAST);

        // Layout positions every child absolutely, so the add order below fixes only the
        // container's child order, not where anything appears on screen.
        this.scrollPane.getViewPort().setLayout(new Layout());

        // Each editor has to be added here to appear on screen, and also has to be placed in
        // Layout.layoutContainer, or it keeps a zero size.
        this.scrollPane.getViewPort().add(this.labelCompanyIcon);
        this.scrollPane.getViewPort().add(this.homeCurrency);
        this.scrollPane.getViewPort().add(this.defaultBugMailAddress);
        this.scrollPane.getViewPort().add(this.defaultCountry);
        this.scrollPane.getViewPort().add(this.defaultTimeZome);
        this.scrollPane.getViewPort().add(this.defaultLocale);
        this.scrollPane.getViewPort().add(this.showMatDispoSupplierAndStoreSelection);
        this.scrollPane.getViewPort().add(this.showLimeFlightMigration);
        this.scrollPane.getViewPort().add(this.closeInactiveUsers);
        this.scrollPane.getViewPort().add(this.inactiveTimeValue);
        this.scrollPane.getViewPort().add(this.inactiveTimeUnit);
        this.scrollPane.getViewPort().add(this.showWarningForDeletedArticle);
        this.scrollPane.getViewPort().add(this.coloringExcelRowForDeletedArticle);
        this.scrollPane.getViewPort().add(this.homeBase);
        this.scrollPane.getViewPort().add(this.nightStop);
        this.scrollPane.getViewPort().add(this.dayStop);

        this.scrollPane.getViewPort().add(this.img_dpi);
        this.scrollPane.getViewPort().add(this.img_width);
        this.scrollPane.getViewPort().add(this.img_height);

        this.scrollPane.getViewPort().add(this.companyContact);
        this.scrollPane.getViewPort().add(this.editCompany);

        this.scrollPane.getViewPort().add(this.companyLogo);
        this.scrollPane.getViewPort().add(this.burNumber);

        this.scrollPane.getViewPort().add(this.catitLogo);

        this.scrollPane.getViewPort().add(this.logoutLogo);
        this.scrollPane.getViewPort().add(this.closePopupAfterPrint);
        this.scrollPane.getViewPort().add(this.securityLevel);
        this.scrollPane.getViewPort().add(this.limitLoginAttempts);
        this.scrollPane.getViewPort().add(this.maxLoginAttempts);
        this.scrollPane.getViewPort().add(this.productSalesPriceFactor);
        this.scrollPane.getViewPort().add(this.dayStartTime);
        this.scrollPane.getViewPort().add(this.companyCode);
        this.scrollPane.getViewPort().add(this.autoManageArticleCode);

        this.scrollPane.getViewPort().add(this.defaultDateFormat);
        // The info buttons are added as separate children rather than inside the titled items.
        // Layout positions each one from its text field's bounds.
        this.scrollPane.getViewPort().add(this.dateFormatInfo);
        this.scrollPane.getViewPort().add(this.defaultTimeFormat);
        this.scrollPane.getViewPort().add(this.timeFormatInfo);

        this.scrollPane.getViewPort().add(this.autoCloseInvoicedFlights);
        this.scrollPane.getViewPort().add(this.autoAcceptInvoicedTradeGoods);
        this.scrollPane.getViewPort().add(this.useProductTenderScenario);
        this.scrollPane.getViewPort().add(this.articlePriceRestricted);
        this.scrollPane.getViewPort().add(this.flightCategoryIsMandatory);

        this.scrollPane.getViewPort().add(this.maintenanceMode);
        this.scrollPane.getViewPort().add(this.maintenanceMessage);

        // The tax table is added directly. Its size is fixed at 350x150 in layoutContainer.
        this.scrollPane.getViewPort().add(this.defaultTaxratesTable);

        this.scrollPane.getViewPort().add(this.useProductGroupTypesForProductGroupNameing);
        this.scrollPane.getViewPort().add(this.calculateProductGroupNameAutomatically);
        // The scroll pane is the only direct child of this panel. Layout2 sizes it to fill the
        // panel.
        this.add(this.scrollPane);

        // Setting the flag last makes every isInserted-guarded method safe to call from this point
        // on.
        this.isInserted = true;
    }

    /**
     * Fixed name "Settings", independent of the loaded data.
     */
    @Override
    public String getInsertName() {
        return "Settings";
    }

    /**
     * Raw Node type as declared by the overridden method. The value is null until a LOAD-state
     * result has arrived.
     */
    @Override
    public Node getNode() {
        return this.node;
    }

    /**
     * Tears down the screen in three steps: super.kill runs first, then the editors are killed if
     * insertElements ran, then the editor references are cleared. A second call returns at once
     * through isKilled.
     */
    @Override
    public void kill() {
        if (isKilled()) {
            return;
        }
        super.kill();
        // Without the isInserted guard, the kill calls would dereference null fields on a screen
        // whose elements were never inserted.
        if (isInserted) {
            this.homeCurrency.kill();
            this.homeBase.kill();
            this.dayStop.kill();
            this.nightStop.kill();

            this.img_dpi.kill();
            this.img_width.kill();
            this.img_height.kill();

            this.companyContact.kill();
            this.editCompany.kill();

            this.companyLogo.kill();
            this.burNumber.kill();

            this.catitLogo.kill();
            this.logoutLogo.kill();

            this.closePopupAfterPrint.kill();

            this.securityLevel.kill();
            this.limitLoginAttempts.kill();
            this.maxLoginAttempts.kill();

            this.productSalesPriceFactor.kill();
            this.dayStartTime.kill();

            this.labelCompanyIcon.kill();

            this.autoManageArticleCode.kill();

            this.showMatDispoSupplierAndStoreSelection.kill();
            this.showLimeFlightMigration.kill();
            this.closeInactiveUsers.kill();
            this.inactiveTimeValue.kill();
            this.inactiveTimeUnit.kill();
            this.showWarningForDeletedArticle.kill();
            this.coloringExcelRowForDeletedArticle.kill();

            this.companyCode.kill();

            this.dateFormatInfo.kill();
            this.defaultDateFormat.kill();
            this.timeFormatInfo.kill();
            this.defaultTimeFormat.kill();

            this.useProductGroupTypesForProductGroupNameing.kill();
            this.calculateProductGroupNameAutomatically.kill();

            this.defaultBugMailAddress.kill();
            this.defaultCountry.kill();
            this.defaultTimeZome.kill();
            this.defaultLocale.kill();

            this.autoCloseInvoicedFlights.kill();
            this.autoAcceptInvoicedTradeGoods.kill();
            this.useProductTenderScenario.kill();
            this.flightCategoryIsMandatory.kill();

            this.articlePriceRestricted.kill();

            this.maintenanceMode.kill();
            this.maintenanceMessage.kill();
        }
        // The references are cleared outside the isInserted check. On a screen that was never
        // inserted these fields are already null, so the clearing changes nothing there.
        this.dateFormatInfo = null;
        this.defaultDateFormat = null;
        this.timeFormatInfo = null;
        this.defaultTimeFormat = null;
        this.companyCode = null;
        this.defaultBugMailAddress = null;
        this.defaultTimeZome = null;
        this.defaultCountry = null;
        this.defaultLocale = null;
        this.homeCurrency = null;
        this.companyLogo = null;
        this.burNumber = null;
        this.catitLogo = null;
        this.logoutLogo = null;
        this.showMatDispoSupplierAndStoreSelection = null;
        this.showLimeFlightMigration = null;
        this.closeInactiveUsers = null;
        this.inactiveTimeValue = null;
        this.inactiveTimeUnit = null;
        this.showWarningForDeletedArticle = null;
        this.coloringExcelRowForDeletedArticle = null;
        this.homeBase = null;
        this.dayStop = null;
        this.nightStop = null;
        this.img_dpi = null;
        this.img_width = null;
        this.img_height = null;
        this.companyContact = null;
        this.editCompany = null;
        this.closePopupAfterPrint = null;
        this.securityLevel = null;
        this.limitLoginAttempts = null;
        this.useProductGroupTypesForProductGroupNameing = null;
        this.calculateProductGroupNameAutomatically = null;
        this.maxLoginAttempts = null;
        this.productSalesPriceFactor = null;
        this.dayStartTime = null;
        this.autoManageArticleCode = null;
        this.autoCloseInvoicedFlights = null;
        this.autoAcceptInvoicedTradeGoods = null;
        this.articlePriceRestricted = null;
        this.useProductTenderScenario = null;
        this.maintenanceMode = null;
        this.maintenanceMessage = null;
        this.labelCompanyIcon = null;
        this.flightCategoryIsMandatory = null;
    }

    /**
     * super.setEnabled runs first, then each listed editor is toggled individually when inserted.
     * A new editor has to be added to this list to follow the panel's enabled state.
     */
    @Override
    public void setEnabled(boolean isEnabled) {
        super.setEnabled(isEnabled);
        // Skipped before insertion, because every field used below is still null at that point.
        if (isInserted) {
            this.defaultTimeFormat.setEnabled(isEnabled);
            this.defaultDateFormat.setEnabled(isEnabled);
            this.timeFormatInfo.setEnabled(isEnabled);
            this.dateFormatInfo.setEnabled(isEnabled);

            this.showMatDispoSupplierAndStoreSelection.setEnabled(isEnabled);
            this.showLimeFlightMigration.setEnabled(isEnabled);
            this.closeInactiveUsers.setEnabled(isEnabled);
            this.inactiveTimeValue.setEnabled(isEnabled);
            this.inactiveTimeUnit.setEnabled(isEnabled);
            this.showWarningForDeletedArticle.setEnabled(isEnabled);
            this.coloringExcelRowForDeletedArticle.setEnabled(isEnabled);
            this.labelCompanyIcon.setEnabled(isEnabled);

            this.defaultCountry.setEnabled(isEnabled);
            this.defaultLocale.setEnabled(isEnabled);
            this.defaultTimeZome.setEnabled(isEnabled);
            this.defaultBugMailAddress.setEnabled(isEnabled);
            this.companyCode.setEnabled(isEnabled);
            this.useProductGroupTypesForProductGroupNameing.setEnabled(isEnabled);
            this.calculateProductGroupNameAutomatically.setEnabled(isEnabled);

            this.homeCurrency.setEnabled(isEnabled);
            this.homeBase.setEnabled(isEnabled);
            this.dayStop.setEnabled(isEnabled);
            this.nightStop.setEnabled(isEnabled);

            this.img_dpi.setEnabled(isEnabled);
            this.img_width.setEnabled(isEnabled);
            this.img_height.setEnabled(isEnabled);

            this.companyContact.setEnabled(isEnabled);
            this.editCompany.setEnabled(isEnabled);

            this.companyLogo.setEnabled(isEnabled);
            this.burNumber.setEnabled(isEnabled);

            this.catitLogo.setEnabled(isEnabled);
            this.logoutLogo.setEnabled(isEnabled);

            this.closePopupAfterPrint.setEnabled(isEnabled);

            this.useProductTenderScenario.setEnabled(isEnabled);

            this.securityLevel.setEnabled(isEnabled);
            this.limitLoginAttempts.setEnabled(isEnabled);
            this.maxLoginAttempts.setEnabled(isEnabled);

            this.productSalesPriceFactor.setEnabled(isEnabled);
            this.dayStartTime.setEnabled(isEnabled);

            this.autoManageArticleCode.setEnabled(isEnabled);

            this.autoCloseInvoicedFlights.setEnabled(isEnabled);
            this.autoAcceptInvoicedTradeGoods.setEnabled(isEnabled);

            this.articlePriceRestricted.setEnabled(isEnabled);

            this.maintenanceMode.setEnabled(isEnabled);
            this.maintenanceMessage.setEnabled(isEnabled);
            this.flightCategoryIsMandatory.setEnabled(isEnabled);
        }
    }

    /**
     * Collects focusable components in the order of the calls below. It returns null before
     * insertion, so callers must handle a null list.
     */
    @Override
    public List<Component> getFocusComponents() {
        if (isInserted) {
            // The list returned by homeCurrency serves as the accumulator and grows in place, so
            // that list has to accept addAll.
            List<Component> focusComponents = this.homeCurrency.getFocusComponents();
            focusComponents.addAll(this.homeBase.getFocusComponents());
            focusComponents.addAll(this.nightStop.getFocusComponents());
            focusComponents.addAll(this.dayStop.getFocusComponents());

            // CheckedListAdder.addToList receives the titled item itself, while the addAll calls
            // append the item's own focus list. Both forms are mixed throughout this method.
            CheckedListAdder.addToList(focusComponents, this.companyCode);

            CheckedListAdder.addToList(focusComponents, this.defaultLocale);
            CheckedListAdder.addToList(focusComponents, this.defaultCountry);
            CheckedListAdder.addToList(focusComponents, this.defaultTimeZome);
            CheckedListAdder.addToList(focusComponents, this.defaultBugMailAddress);

            focusComponents.addAll(this.img_dpi.getFocusComponents());
            focusComponents.addAll(this.img_width.getFocusComponents());
            focusComponents.addAll(this.img_height.getFocusComponents());

            focusComponents.addAll(this.editCompany.getFocusComponents());

            focusComponents.addAll(this.companyLogo.getFocusComponents());
            focusComponents.addAll(this.labelCompanyIcon.getFocusComponents());
            focusComponents.addAll(this.burNumber.getFocusComponents());
            focusComponents.addAll(this.catitLogo.getFocusComponents());
            focusComponents.addAll(this.logoutLogo.getFocusComponents());

            focusComponents.addAll(this.closePopupAfterPrint.getFocusComponents());

            focusComponents.addAll(this.securityLevel.getFocusComponents());
            focusComponents.addAll(this.limitLoginAttempts.getFocusComponents());
            focusComponents.addAll(this.maxLoginAttempts.getFocusComponents());

            focusComponents.addAll(this.productSalesPriceFactor.getFocusComponents());
            focusComponents.addAll(this.dayStartTime.getFocusComponents());

            focusComponents.addAll(this.autoManageArticleCode.getFocusComponents());

            focusComponents.addAll(this.defaultDateFormat.getFocusComponents());
            focusComponents.addAll(this.defaultTimeFormat.getFocusComponents());

            focusComponents.addAll(this.autoCloseInvoicedFlights.getFocusComponents());
            focusComponents.addAll(this.autoAcceptInvoicedTradeGoods.getFocusComponents());

            focusComponents.addAll(this.articlePriceRestricted.getFocusComponents());

            CheckedListAdder.addToList(focusComponents, this.useProductTenderScenario);
            CheckedListAdder.addToList(focusComponents, this.flightCategoryIsMandatory);

            CheckedListAdder.addToList(focusComponents, this.showMatDispoSupplierAndStoreSelection);
            CheckedListAdder.addToList(focusComponents, this.showLimeFlightMigration);
            CheckedListAdder.addToList(focusComponents, this.closeInactiveUsers);
            CheckedListAdder.addToList(focusComponents, this.inactiveTimeValue);
            CheckedListAdder.addToList(focusComponents, this.inactiveTimeUnit);
            CheckedListAdder.addToList(focusComponents, this.showWarningForDeletedArticle);
            CheckedListAdder.addToList(focusComponents, this.coloringExcelRowForDeletedArticle);

            CheckedListAdder.addToList(focusComponents, this.useProductGroupTypesForProductGroupNameing);
            CheckedListAdder.addToList(focusComponents, this.calculateProductGroupNameAutomatically);
            // The tax table is added through CheckedListAdder because it is not a TitledItem with
            // its own getFocusComponents list.
            CheckedListAdder.addToList(focusComponents, this.defaultTaxratesTable);

            focusComponents.addAll(this.maintenanceMode.getFocusComponents());
            focusComponents.addAll(this.maintenanceMessage.getFocusComponents());

            return focusComponents;
        }
        // Returned when insertElements has not run yet, because no editor exists to focus.
        return null;
    }

    /**
     * Empty implementation: the container passed in is neither stored nor used by this screen.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {
    }

    /**
     * Gives focus to the currency combo box, the first field on the first row. Nothing happens
     * before insertion.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (isInserted) {
            this.homeCurrency.requestFocusInWindowNow();
        }
    }

    /**
     * Runs the inherited save step first, then starts SettingsLoader on ThreadSafeLoader, passing
     * this panel for both constructor arguments.
     */
    @Override
    public void saveIt() {
        super.saveIt();
        ThreadSafeExecutable run = new SettingsLoader(this, this);
        ThreadSafeLoader.run(run);
    }

    /**
     * Runs super.loadData, then starts a background ThreadSafeExecutable whose returned node is
     * the load result. getInvoker names this panel as the RemoteLoader, and remoteObjectLoaded
     * binds the node only in the LOAD state.
     */
    @Override
    public void loadData() {
        super.loadData();

        ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

            @Override
            public Node<?> loadData() throws Exception {
                // Progress text moves through "Load 1/3 Modules" to "Load 3/3 Modules", one step
                // per cached master-data list requested below.
                SettingsAdministrativeConfig.this.changeLoadingState("Load 1/3 Modules");
                // The returned list is discarded; only the side effect of the cached call is used.
                // setNode later requests the lists for the same classes through
                // NodeToolkit.getAffixList.
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(CurrencyComplete.class);
                SettingsAdministrativeConfig.this.changeLoadingState("Load 2/3 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(PasswordSecurityLevelComplete.class);

                SettingsAdministrativeConfig.this.changeLoadingState("Load 3/3 Modules");
                ServiceManagerRegistry.getService(MasterDataServiceManager.class)
                        .getAllCached(TaxRateComplete.class);

                // The time-duration list is requested here and its result discarded, before
                // setNode asks for the TimeUnitE choices.
                StaticEnumServiceManager.getPartOfTimeDurations();

                // The settings node is fetched last, after every list call, and becomes the load
                // result handed on for binding.
                return ServiceManagerRegistry
                        .getService(SystemSettingsServiceManager.class).getSettingsUnCached();
            }

            // Returns the outer panel, so this panel is the RemoteLoader tied to the load.
            @Override
            public RemoteLoader getInvoker() {
                return SettingsAdministrativeConfig.this;
            }

            // Returns the constant 0 for every load run by this screen.
            @Override
            public long getID() {
                return 0;
            }
        };
        ThreadSafeLoader.run(run);
    }

    /**
     * Always lets the superclass handle the result, but binds the editors only in the LOAD state.
     * In any other state the editors stay bound to the node they already have.
     */
    @Override
    public void remoteObjectLoaded(Node<?> node) {
        super.remoteObjectLoaded(node);
        if (this.currentState == LoadingState.LOAD) {
            setNode(node);
        }
    }

    /**
     * Stores the node even before insertion so that getNode works, and binds the editors only once
     * they exist. For each combo box, the possible values are refreshed before its node is set.
     */
    @SuppressWarnings("unchecked")
    private void setNode(Node<?> node) {
        // Unchecked cast: because of type erasure nothing is verified at runtime, so the node must
        // hold a SystemSettingsComplete value.
        this.node = (Node<SystemSettingsComplete>) node;
        if (!isInserted) {
            return;
        }

        // The currency choices are replaced just before binding, so the list reflects the data
        // cached during loadData.
        this.homeCurrency.getElement()
        .refreshPossibleValues(NodeToolkit.getAffixList(CurrencyComplete.class));
        this.homeCurrency.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.currency));

        this.homeBase.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.homeBase));
        this.companyCode.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.companyCode));

        this.defaultCountry.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultCountry));
        this.defaultLocale.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultLocale));
        this.defaultTimeZome.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultTimeZone));
        this.defaultBugMailAddress
        .getElement()
        .setNode(node.getChildNamed(SystemSettingsComplete_.defaultBugMailAddress));

        this.dayStop.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.dayStop));
        this.nightStop.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.nightStop));

        this.img_dpi.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.preferredImage_dpi));
        this.img_width.getElement()
        .setNode(node.getChildNamed(SystemSettingsComplete_.preferredHorizontalImage_size));
        this.img_height.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.preferredVericalImage_size));

        this.companyContact.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.company));
        // A DtoField array walks a path: first the company child, then its image field. The
        // chooser therefore edits the image inside the company contact.
        this.companyLogo.getElement().setNode(node.getChildNamed(new DtoField[]{SystemSettingsComplete_.company,
                ContactComplete_.image}));
        this.labelCompanyIcon.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.labelCompanyIcon));
        // Same path technique: burNumber edits companyNumber inside the company contact, even
        // though it is an image chooser.
        this.burNumber.getElement()
        .setNode(node.getChildNamed(new DtoField[]{SystemSettingsComplete_.company, ContactComplete_.companyNumber}));

        this.catitLogo.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.catitLogo));
        this.logoutLogo.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.logoutLogo));
        this.closePopupAfterPrint.getElement().setNode(node
                .getChildNamed(SystemSettingsComplete_.autoClosePrintPopup));

        // The password-level choices are refreshed before binding, matching the order used for the
        // currency combo box.
        this.securityLevel.getElement().refreshPossibleValues(
                NodeToolkit.getAffixList(PasswordSecurityLevelComplete.class));
        this.securityLevel.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.securityLevel));
        this.limitLoginAttempts
        .getElement()
        .setNode(node.getChildNamed(SystemSettingsComplete_.limitLoginAttempts));
        this.maxLoginAttempts.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.maxLoginAttempts));

        this.productSalesPriceFactor.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.productSalesPriceFactor));
        // A null day start is replaced with the current time before binding, so the day-time field
        // never receives a null value. For example, loading at 14:05 stores 14:05. Unlike
        // buttonPressed, which passes the current millis as the second setValue argument, this
        // call passes 0L.
        if (node.getChildNamed(SystemSettingsComplete_.dayStart).getValue() == null) {
            node.getChildNamed(SystemSettingsComplete_.dayStart).setValue(new Time(System.currentTimeMillis()), 0L);
        }
        this.dayStartTime.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.dayStart));
        this.useProductTenderScenario.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.useProductTenderScenario));
        this.flightCategoryIsMandatory.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.forceFlightCategory));

        // Two-step path: the matDispoSettings child, then its
        // showMatDispoSupplierAndStoreSelection field.
        this.showMatDispoSupplierAndStoreSelection.getElement().setNode(node.getChildNamed(new DtoField[]{
                SystemSettingsComplete_.matDispoSettings, MatDispoSettingsComplete_.showMatDispoSupplierAndStoreSelection}));
        this.showLimeFlightMigration.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.limeFlightMigrationSetting));
        this.closeInactiveUsers.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.closeInactiveUsers));
        this.inactiveTimeValue.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.inactiveUserTimeValue));
        // The TimeUnitE choices are set before the unit combo box is bound, following the same
        // order as the other combo boxes.
        this.inactiveTimeUnit.getElement().refreshPossibleValues(NodeToolkit.getAffixList(TimeUnitE.class));
        this.inactiveTimeUnit.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.inactiveUserTimeUnit));
        this.showWarningForDeletedArticle.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.showWarningsForDeletedArticle));
        this.coloringExcelRowForDeletedArticle.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.coloringExcelRowForDeletedArticle));

        this.autoManageArticleCode.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.autoManageArticleCode));

        this.defaultTimeFormat.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultTimeFormat));
        this.defaultDateFormat.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.defaultDateFormat));

        this.autoCloseInvoicedFlights.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.autoCloseInvoicedFlights));
        this.autoAcceptInvoicedTradeGoods.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.autoAcceptInvoicedTradeGoods));

        this.articlePriceRestricted.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.articleStdPriceRestrictiv));

        this.maintenanceMode.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.maintenanceMode));
        this.maintenanceMessage.getElement().setNode(node.getChildNamed(SystemSettingsComplete_.maintenanceMessage));

        // The tax table is bound through its model because it is not wrapped in a TitledItem with
        // getElement.
        this.defaultTaxratesTable.getModel().setNode(
                node.getChildNamed(SystemSettingsComplete_.defaultAirportTaxRate));
        this.defaultTaxratesTable.getModel().setNode(
                node.getChildNamed(SystemSettingsComplete_.defaultAirportTaxRate));
        this.defaultTaxratesTable.getModel().setNode(
                node.getChildNamed(SystemSettingsComplete_.defaultAirportTaxRate));

        // The product-group checkboxes bind to DTO fields with different names:
        // useMasterDataForProductGroupNames and autoCalculateProductGroupProductionName.
        this.useProductGroupTypesForProductGroupNameing.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.useMasterDataForProductGroupNames));
        this.calculateProductGroupNameAutomatically.getElement().setNode(node.getChildNamed(
                SystemSettingsComplete_.autoCalculateProductGroupProductionName));

    }

    /**
     * Absolute layout for the viewport. preferredLayoutSize adds up preferred heights and gaps to
     * give the scrollable height. layoutContainer positions each component from the bounds of one
     * placed before it, so its statements must keep their order.
     */
    private class Layout extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            // Gaps used below: border is 10, border / 2 is 5, and border / 4 is 2, because integer
            // division drops the 0.5.
            int border = 10;
            // h is an int. Each += of a double height narrows implicitly, which loses nothing
            // because Dimension heights are whole numbers.
            int h = border;
            // Before insertion only the initial border counts, so the preferred size is 0x10.
            if (isInserted) {
                h += SettingsAdministrativeConfig.this.homeCurrency.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.companyCode.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.defaultCountry.getPreferredSize().getHeight();
                h += border / 2;
                h += SettingsAdministrativeConfig.this.defaultLocale.getPreferredSize().getHeight();
                h += border / 2;
                h += SettingsAdministrativeConfig.this.defaultTimeZome.getPreferredSize().getHeight();
                h += border / 2;
                h += SettingsAdministrativeConfig.this.defaultBugMailAddress.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.img_dpi.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.closePopupAfterPrint.getPreferredSize().getHeight();
                h += border / 4;
                h += SettingsAdministrativeConfig.this.autoManageArticleCode.getPreferredSize().getHeight();

                h += border / 4;
                h += SettingsAdministrativeConfig.this.autoCloseInvoicedFlights.getPreferredSize().getHeight();
                h += border / 4;
                h += SettingsAdministrativeConfig.this.articlePriceRestricted.getPreferredSize().getHeight();
                h += border / 4;
                h += SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods.getPreferredSize().getHeight();
                h += border / 4;
                h += SettingsAdministrativeConfig.this.useProductTenderScenario.getPreferredSize().getHeight();
                h += border / 4;
                h += SettingsAdministrativeConfig.this.flightCategoryIsMandatory.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection.getPreferredSize()
                        .getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.showLimeFlightMigration.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.closeInactiveUsers.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.showWarningForDeletedArticle.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle.getPreferredSize()
                        .getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.companyContact.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.companyLogo.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.labelCompanyIcon.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.burNumber.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.catitLogo.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.logoutLogo.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.securityLevel.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.limitLoginAttempts.getPreferredSize().getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.maxLoginAttempts.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.dayStartTime.getPreferredSize().getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing.getPreferredSize()
                        .getHeight();
                h += border;
                h += SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically.getPreferredSize()
                        .getHeight();

                h += border;
                h += SettingsAdministrativeConfig.this.productSalesPriceFactor.getPreferredSize().getHeight();

                h += border;
                // The table's preferred height is added and then a further fixed 150 pixels, in
                // addition to its border gaps.
                h += SettingsAdministrativeConfig.this.defaultTaxratesTable.getPreferredSize().getHeight();
                h += border;
                h += 150;

                h += border;
                h += SettingsAdministrativeConfig.this.maintenanceMode.getPreferredSize().getHeight();

                // The quarter gap and the fixed 200 cover the maintenance message area, which
                // layoutContainer sizes to 350x200 regardless of its preferred size.
                h += border / 4;
                h += 200;
                h += border;
            }
            // Width 0 is reported. Only the height is computed, from the sums above.
            return new Dimension(0, h);
        }

        /**
         * Places each editor at absolute coordinates. w is a third of the width left after three
         * borders; for a width of 930, (930 - 30) / 3 = 300. Parents narrower than 30 pixels give
         * a negative w, because Java division truncates toward zero.
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            int w = parent.getWidth() - 3 * border;
            w = w / 3;
            if (isInserted) {

                // First row: four 120-pixel fields separated by 10-pixel gaps, at x = 10, 140, 270
                // and 400, in the order homeCurrency, homeBase, dayStop, nightStop.
                SettingsAdministrativeConfig.this.homeCurrency.setLocation(border, border);
                SettingsAdministrativeConfig.this.homeCurrency
                .setSize(120, (int) SettingsAdministrativeConfig.this.homeCurrency.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.homeBase.setLocation(SettingsAdministrativeConfig.this.homeCurrency
                        .getX() + SettingsAdministrativeConfig.this.homeCurrency.getWidth() + border, border);
                SettingsAdministrativeConfig.this.homeBase.setSize(120,
                        (int) SettingsAdministrativeConfig.this.homeBase.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.dayStop.setLocation(SettingsAdministrativeConfig.this.homeBase
                        .getX() + SettingsAdministrativeConfig.this.homeBase.getWidth() + border, border);
                SettingsAdministrativeConfig.this.dayStop.setSize(120,
                        (int) SettingsAdministrativeConfig.this.dayStop.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.nightStop.setLocation(SettingsAdministrativeConfig.this.dayStop
                        .getX() + SettingsAdministrativeConfig.this.dayStop.getWidth() + border, border);
                SettingsAdministrativeConfig.this.nightStop.setSize(120,
                        (int) SettingsAdministrativeConfig.this.nightStop.getPreferredSize().getHeight());

                // Rows below begin at nightStop's bottom edge, so the first row's height is taken
                // from nightStop alone.
                SettingsAdministrativeConfig.this.companyCode.setLocation(border,
                        SettingsAdministrativeConfig.this.nightStop.getY()
                        + SettingsAdministrativeConfig.this.nightStop.getHeight() + border);
                SettingsAdministrativeConfig.this.companyCode.setSize(120,
                        (int) SettingsAdministrativeConfig.this.companyCode.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.defaultCountry.setLocation(border,
                        SettingsAdministrativeConfig.this.companyCode.getY()
                        + SettingsAdministrativeConfig.this.companyCode.getHeight() + border);
                SettingsAdministrativeConfig.this.defaultCountry.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultCountry.getPreferredSize().getHeight());

                // Country, locale, time zone and bug-mail address are stacked with half gaps of 5
                // pixels instead of the full 10.
                SettingsAdministrativeConfig.this.defaultLocale.setLocation(border,
                        SettingsAdministrativeConfig.this.defaultCountry.getY()
                        + SettingsAdministrativeConfig.this.defaultCountry.getHeight() + border / 2);
                SettingsAdministrativeConfig.this.defaultLocale.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultLocale.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.defaultTimeZome.setLocation(border,
                        SettingsAdministrativeConfig.this.defaultLocale.getY()
                        + SettingsAdministrativeConfig.this.defaultLocale.getHeight() + border / 2);
                SettingsAdministrativeConfig.this.defaultTimeZome.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultTimeZome.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.defaultBugMailAddress.setLocation(border,
                        SettingsAdministrativeConfig.this.defaultTimeZome.getY()
                        + SettingsAdministrativeConfig.this.defaultTimeZome.getHeight() + border / 2);
                SettingsAdministrativeConfig.this.defaultBugMailAddress.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultBugMailAddress.getPreferredSize().getHeight());

                // Image row: dpi at x = 10, width at x = 140, height at x = 270, all sharing
                // img_dpi's y.
                SettingsAdministrativeConfig.this.img_dpi.setLocation(border,
                        SettingsAdministrativeConfig.this.defaultBugMailAddress.getY()
                        + SettingsAdministrativeConfig.this.defaultBugMailAddress.getHeight() + border);
                SettingsAdministrativeConfig.this.img_dpi.setSize(120,
                        (int) SettingsAdministrativeConfig.this.img_dpi.getPreferredSize().getHeight());
                SettingsAdministrativeConfig.this.img_width.setLocation(SettingsAdministrativeConfig.this.img_dpi
                        .getX() + SettingsAdministrativeConfig.this.img_dpi.getWidth() + border,
                        SettingsAdministrativeConfig.this.img_dpi.getY());
                SettingsAdministrativeConfig.this.img_width.setSize(120,
                        (int) SettingsAdministrativeConfig.this.img_width.getPreferredSize().getHeight());
                SettingsAdministrativeConfig.this.img_height.setLocation(
                        SettingsAdministrativeConfig.this.img_width.getX()
                        + SettingsAdministrativeConfig.this.img_width.getWidth() + border,
                        SettingsAdministrativeConfig.this.img_width.getY());
                SettingsAdministrativeConfig.this.img_height.setSize(120,
                        (int) SettingsAdministrativeConfig.this.img_height.getPreferredSize().getHeight());

                // The checkboxes from here on use their preferred size rather than a fixed width.
                // Most are spaced by quarter gaps of 2 pixels.
                SettingsAdministrativeConfig.this.closePopupAfterPrint.setLocation(border,
                        SettingsAdministrativeConfig.this.img_height.getY()
                        + SettingsAdministrativeConfig.this.img_height.getHeight() + border);
                SettingsAdministrativeConfig.this.closePopupAfterPrint
                .setSize(SettingsAdministrativeConfig.this.closePopupAfterPrint.getPreferredSize());

                SettingsAdministrativeConfig.this.autoManageArticleCode.setLocation(border,
                        SettingsAdministrativeConfig.this.closePopupAfterPrint.getY()
                        + SettingsAdministrativeConfig.this.closePopupAfterPrint.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.autoManageArticleCode
                .setSize(SettingsAdministrativeConfig.this.autoManageArticleCode.getPreferredSize());

                SettingsAdministrativeConfig.this.autoCloseInvoicedFlights.setLocation(border,
                        SettingsAdministrativeConfig.this.autoManageArticleCode.getY()
                        + SettingsAdministrativeConfig.this.autoManageArticleCode.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.autoCloseInvoicedFlights
                .setSize(SettingsAdministrativeConfig.this.autoCloseInvoicedFlights.getPreferredSize());

                SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods.setLocation(border,
                        SettingsAdministrativeConfig.this.autoCloseInvoicedFlights.getY()
                        + SettingsAdministrativeConfig.this.autoCloseInvoicedFlights.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods
                .setSize(SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods.getPreferredSize());

                SettingsAdministrativeConfig.this.articlePriceRestricted.setLocation(border,
                        SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods.getY()
                        + SettingsAdministrativeConfig.this.autoAcceptInvoicedTradeGoods.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.articlePriceRestricted
                .setSize(SettingsAdministrativeConfig.this.articlePriceRestricted.getPreferredSize());

                SettingsAdministrativeConfig.this.useProductTenderScenario.setLocation(border,
                        SettingsAdministrativeConfig.this.articlePriceRestricted.getY()
                        + SettingsAdministrativeConfig.this.articlePriceRestricted.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.useProductTenderScenario
                .setSize(SettingsAdministrativeConfig.this.useProductTenderScenario.getPreferredSize());

                // flightCategoryIsMandatory follows with a full 10-pixel gap instead of the
                // 2-pixel gap used for the checkboxes above it.
                SettingsAdministrativeConfig.this.flightCategoryIsMandatory.setLocation(border,
                        SettingsAdministrativeConfig.this.useProductTenderScenario.getY()
                        + SettingsAdministrativeConfig.this.useProductTenderScenario.getHeight() + border);
                SettingsAdministrativeConfig.this.flightCategoryIsMandatory
                .setSize(SettingsAdministrativeConfig.this.flightCategoryIsMandatory.getPreferredSize());

                SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection.setLocation(border,
                        SettingsAdministrativeConfig.this.flightCategoryIsMandatory.getY()
                        + SettingsAdministrativeConfig.this.flightCategoryIsMandatory.getHeight() + border);
                SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection
                .setSize(SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection
                        .getPreferredSize());

                SettingsAdministrativeConfig.this.showLimeFlightMigration.setLocation(border,
                        SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection.getY()
                        + SettingsAdministrativeConfig.this.showMatDispoSupplierAndStoreSelection.getHeight()
                        + border);
                SettingsAdministrativeConfig.this.showLimeFlightMigration
                .setSize(SettingsAdministrativeConfig.this.showLimeFlightMigration.getPreferredSize());

                SettingsAdministrativeConfig.this.closeInactiveUsers.setLocation(border,
                        SettingsAdministrativeConfig.this.showLimeFlightMigration.getY()
                        + SettingsAdministrativeConfig.this.showLimeFlightMigration.getHeight() + border);
                SettingsAdministrativeConfig.this.closeInactiveUsers
                .setSize(SettingsAdministrativeConfig.this.closeInactiveUsers.getPreferredSize());
                // The inactive-time value sits 10 pixels to the right of the checkbox and is 60
                // wide. The unit combo box follows 10 pixels further right and is 120 wide.
                SettingsAdministrativeConfig.this.inactiveTimeValue.setLocation(
                        SettingsAdministrativeConfig.this.closeInactiveUsers.getX()
                        + SettingsAdministrativeConfig.this.closeInactiveUsers.getWidth() + border,
                        SettingsAdministrativeConfig.this.closeInactiveUsers.getY());
                SettingsAdministrativeConfig.this.inactiveTimeValue.setSize(60,
                        (int) SettingsAdministrativeConfig.this.inactiveTimeValue.getPreferredSize().getHeight());
                SettingsAdministrativeConfig.this.inactiveTimeUnit.setLocation(
                        SettingsAdministrativeConfig.this.inactiveTimeValue.getX()
                        + SettingsAdministrativeConfig.this.inactiveTimeValue.getWidth() + border,
                        SettingsAdministrativeConfig.this.inactiveTimeValue.getY());
                SettingsAdministrativeConfig.this.inactiveTimeUnit.setSize(120,
                        (int) SettingsAdministrativeConfig.this.inactiveTimeUnit.getPreferredSize().getHeight());

                // The next row starts below inactiveTimeValue's bottom edge rather than the
                // checkbox's.
                SettingsAdministrativeConfig.this.showWarningForDeletedArticle.setLocation(border,
                        SettingsAdministrativeConfig.this.inactiveTimeValue.getY()
                        + SettingsAdministrativeConfig.this.inactiveTimeValue.getHeight() + border);
                SettingsAdministrativeConfig.this.showWarningForDeletedArticle
                .setSize(SettingsAdministrativeConfig.this.showWarningForDeletedArticle.getPreferredSize());

                SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle.setLocation(border,
                        SettingsAdministrativeConfig.this.showWarningForDeletedArticle.getY()
                        + SettingsAdministrativeConfig.this.showWarningForDeletedArticle.getHeight() + border);
                SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle
                .setSize(SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle.getPreferredSize());

                SettingsAdministrativeConfig.this.companyContact.setLocation(border,
                        SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle.getY()
                        + SettingsAdministrativeConfig.this.coloringExcelRowForDeletedArticle.getHeight() + border);
                SettingsAdministrativeConfig.this.companyContact
                .setSize(SettingsAdministrativeConfig.this.companyContact.getPreferredSize());

                // labelCompanyIcon goes directly under companyContact. companyLogo is then placed
                // below labelCompanyIcon, so the icon sits between the contact and the logos.
                SettingsAdministrativeConfig.this.labelCompanyIcon.setLocation(border,
                        SettingsAdministrativeConfig.this.companyContact.getY()
                        + SettingsAdministrativeConfig.this.companyContact.getHeight() + border);
                SettingsAdministrativeConfig.this.labelCompanyIcon
                .setSize(SettingsAdministrativeConfig.this.labelCompanyIcon.getPreferredSize());

                // The edit button sits 5 pixels to the right of the contact label and is
                // bottom-aligned with it: y = contactY + contactHeight - buttonHeight. For
                // example, 500 + 40 - 20 = 520.
                SettingsAdministrativeConfig.this.editCompany.setLocation((SettingsAdministrativeConfig.this.companyContact
                        .getX() + SettingsAdministrativeConfig.this.companyContact.getWidth() + 5),
                        (int) (SettingsAdministrativeConfig.this.companyContact.getY()
                                + SettingsAdministrativeConfig.this.companyContact.getHeight() - SettingsAdministrativeConfig.this.editCompany
                                .getPreferredSize().getHeight()));
                SettingsAdministrativeConfig.this.editCompany
                .setSize(SettingsAdministrativeConfig.this.editCompany.getPreferredSize());

                // The logo choosers share companyContact's x and stack with 5-pixel gaps: logo,
                // then burNumber, catitLogo and logoutLogo.
                SettingsAdministrativeConfig.this.companyLogo
                .setLocation(SettingsAdministrativeConfig.this.companyContact.getX(),
                        SettingsAdministrativeConfig.this.labelCompanyIcon.getY()
                        + SettingsAdministrativeConfig.this.labelCompanyIcon.getHeight() + 5);
                SettingsAdministrativeConfig.this.companyLogo.setSize(SettingsAdministrativeConfig.this.companyLogo
                        .getPreferredSize());

                SettingsAdministrativeConfig.this.burNumber.setLocation(
                        SettingsAdministrativeConfig.this.companyLogo.getX(),
                        SettingsAdministrativeConfig.this.companyLogo.getY()
                        + SettingsAdministrativeConfig.this.companyLogo.getHeight() + 5);
                SettingsAdministrativeConfig.this.burNumber.setSize(SettingsAdministrativeConfig.this.burNumber
                        .getPreferredSize());

                SettingsAdministrativeConfig.this.catitLogo.setLocation(
                        SettingsAdministrativeConfig.this.burNumber.getX(),
                        SettingsAdministrativeConfig.this.burNumber.getY()
                        + SettingsAdministrativeConfig.this.burNumber.getHeight() + 5);
                SettingsAdministrativeConfig.this.catitLogo.setSize(SettingsAdministrativeConfig.this.catitLogo
                        .getPreferredSize());

                SettingsAdministrativeConfig.this.logoutLogo.setLocation(
                        SettingsAdministrativeConfig.this.catitLogo.getX(),
                        SettingsAdministrativeConfig.this.catitLogo.getY()
                        + SettingsAdministrativeConfig.this.catitLogo.getHeight() + 5);
                SettingsAdministrativeConfig.this.logoutLogo.setSize(SettingsAdministrativeConfig.this.logoutLogo
                        .getPreferredSize());

                // From the security section on, the widths use w, a third of the usable width,
                // instead of fixed pixel values.
                SettingsAdministrativeConfig.this.securityLevel.setLocation(border,
                        SettingsAdministrativeConfig.this.logoutLogo.getY()
                        + SettingsAdministrativeConfig.this.logoutLogo.getHeight() + border);
                SettingsAdministrativeConfig.this.securityLevel.setSize(w,
                        (int) SettingsAdministrativeConfig.this.securityLevel.getPreferredSize().getHeight());

                // There is a double gap of 20 pixels above limitLoginAttempts, and no gap between
                // it and maxLoginAttempts below.
                SettingsAdministrativeConfig.this.limitLoginAttempts.setLocation(border,
                        SettingsAdministrativeConfig.this.securityLevel.getY()
                        + SettingsAdministrativeConfig.this.securityLevel.getHeight() + border * 2);
                SettingsAdministrativeConfig.this.limitLoginAttempts.setSize(w,
                        (int) SettingsAdministrativeConfig.this.limitLoginAttempts.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.maxLoginAttempts.setLocation(border,
                        SettingsAdministrativeConfig.this.limitLoginAttempts.getY()
                        + SettingsAdministrativeConfig.this.limitLoginAttempts.getHeight());
                SettingsAdministrativeConfig.this.maxLoginAttempts.setSize(w,
                        (int) SettingsAdministrativeConfig.this.maxLoginAttempts.getPreferredSize().getHeight());
                // One row holds dayStartTime, defaultDateFormat with its info button, and
                // defaultTimeFormat with its info button, all at dayStartTime's y.
                SettingsAdministrativeConfig.this.dayStartTime.setLocation(border,
                        SettingsAdministrativeConfig.this.maxLoginAttempts.getY()
                        + SettingsAdministrativeConfig.this.maxLoginAttempts.getHeight() + border);
                SettingsAdministrativeConfig.this.dayStartTime.setSize(SettingsAdministrativeConfig.this.dayStartTime.getPreferredSize());

                SettingsAdministrativeConfig.this.defaultDateFormat.setLocation(
                        SettingsAdministrativeConfig.this.dayStartTime.getX()
                        + SettingsAdministrativeConfig.this.dayStartTime.getWidth() + border,
                        SettingsAdministrativeConfig.this.dayStartTime.getY());
                SettingsAdministrativeConfig.this.defaultDateFormat.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultDateFormat.getPreferredSize().getHeight());

                // The button's top is set to fieldBottom - (elementHeight + buttonHeight) / 2.0,
                // which puts its vertical centre elementHeight/2 above the item's bottom edge.
                // With y 700, height 40, element 24 and button 16, the top is 700 + 40 - 20 = 720.
                SettingsAdministrativeConfig.this.dateFormatInfo
                .setLocation(
                        (SettingsAdministrativeConfig.this.defaultDateFormat.getX()
                                + SettingsAdministrativeConfig.this.defaultDateFormat.getWidth() + 3),
                                (int) (SettingsAdministrativeConfig.this.defaultDateFormat.getY()
                                        + SettingsAdministrativeConfig.this.defaultDateFormat.getHeight() - (SettingsAdministrativeConfig.this.defaultDateFormat
                                                .getElement().getHeight() + SettingsAdministrativeConfig.this.dateFormatInfo.getPreferredSize()
                                                .getHeight()) / 2.0));
                SettingsAdministrativeConfig.this.dateFormatInfo
                .setSize(SettingsAdministrativeConfig.this.dateFormatInfo.getPreferredSize());
                // The time-format field starts 10 pixels right of the date info button and takes
                // its y from defaultDateFormat, keeping the row aligned.
                SettingsAdministrativeConfig.this.defaultTimeFormat
                .setLocation(
                        SettingsAdministrativeConfig.this.dateFormatInfo.getX()
                        + SettingsAdministrativeConfig.this.dateFormatInfo.getWidth() + border,
                        SettingsAdministrativeConfig.this.defaultDateFormat.getY());
                SettingsAdministrativeConfig.this.defaultTimeFormat.setSize(120,
                        (int) SettingsAdministrativeConfig.this.defaultTimeFormat.getPreferredSize().getHeight());
                SettingsAdministrativeConfig.this.timeFormatInfo.setLocation((SettingsAdministrativeConfig.this.defaultTimeFormat
                        .getX() + SettingsAdministrativeConfig.this.defaultTimeFormat.getWidth() + 3), (int) (SettingsAdministrativeConfig.this.defaultTimeFormat
                                .getY()
                                + SettingsAdministrativeConfig.this.defaultTimeFormat.getHeight()
                                - (SettingsAdministrativeConfig.this.defaultTimeFormat.getElement().getHeight() + SettingsAdministrativeConfig.this.timeFormatInfo
                                        .getPreferredSize().getHeight()) / 2.0));
                SettingsAdministrativeConfig.this.timeFormatInfo
                .setSize(SettingsAdministrativeConfig.this.timeFormatInfo.getPreferredSize());

                // The next row starts below defaultTimeFormat, which relies on the date and time
                // fields on that row having the same height.
                SettingsAdministrativeConfig.this.productSalesPriceFactor
                .setLocation(border,
                        SettingsAdministrativeConfig.this.defaultTimeFormat.getY()
                        + SettingsAdministrativeConfig.this.defaultTimeFormat.getHeight() + border);
                SettingsAdministrativeConfig.this.productSalesPriceFactor.setSize(w,
                        (int) SettingsAdministrativeConfig.this.productSalesPriceFactor.getPreferredSize().getHeight());

                SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing.setLocation(border,
                        SettingsAdministrativeConfig.this.productSalesPriceFactor.getY()
                        + SettingsAdministrativeConfig.this.productSalesPriceFactor.getHeight() + border);
                SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing.setSize(w,
                        (int) SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing
                        .getPreferredSize()
                        .getHeight());

                SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically
                .setLocation(
                        border,
                        SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing.getY()
                        + SettingsAdministrativeConfig.this.useProductGroupTypesForProductGroupNameing
                        .getHeight() + border);
                SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically.setSize(w,
                        (int) SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically
                        .getPreferredSize()
                        .getHeight());

                // The tax table gets a fixed 350x150 size, no matter what its preferred size is.
                SettingsAdministrativeConfig.this.defaultTaxratesTable
                .setLocation(border,
                        SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically.getY()
                        + SettingsAdministrativeConfig.this.calculateProductGroupNameAutomatically.getHeight()
                        + border);
                SettingsAdministrativeConfig.this.defaultTaxratesTable.setSize(350, 150);

                SettingsAdministrativeConfig.this.maintenanceMode.setLocation(border,
                        SettingsAdministrativeConfig.this.defaultTaxratesTable.getY()
                        + SettingsAdministrativeConfig.this.defaultTaxratesTable.getHeight() + border);

                SettingsAdministrativeConfig.this.maintenanceMode
                .setSize(SettingsAdministrativeConfig.this.maintenanceMode.getPreferredSize());
                // The message area sits 2 pixels below the maintenance checkbox at a fixed
                // 350x200.
                SettingsAdministrativeConfig.this.maintenanceMessage.setLocation(border,
                        SettingsAdministrativeConfig.this.maintenanceMode.getY()
                        + SettingsAdministrativeConfig.this.maintenanceMode.getHeight() + border / 4);
                SettingsAdministrativeConfig.this.maintenanceMessage.setSize(350, 200);
            }

        }

    }

    /**
     * Panel-level layout. It reports a preferred size of 0x0 and, on each pass, calls
     * layoutAnimation before sizing the scroll pane.
     */
    private class Layout2 extends DefaultLayout {

        @Override
        public Dimension preferredLayoutSize(Container parent) {
            return new Dimension(0, 0);
        }

        @Override
        public void layoutContainer(Container parent) {
            // layoutAnimation runs on every layout pass, even before insertion, when the scroll
            // pane does not exist yet.
            SettingsAdministrativeConfig.this.layoutAnimation(parent);
            if (SettingsAdministrativeConfig.this.isInserted) {
                // The scroll pane fills the panel inset by one pixel on each side; an 800x600
                // panel gives a 798x598 pane at (1,1).
                SettingsAdministrativeConfig.this.scrollPane.setLocation(1, 1);
                SettingsAdministrativeConfig.this.scrollPane.setSize(parent.getWidth() - 2, parent.getHeight() - 2);
            }
        }
    }

    /**
     * Reacts only to the edit button. Before opening the contact popup it makes sure the company
     * node holds a contact, so the popup always edits a non-null value.
     */
    @Override
    public void buttonPressed(Button source, int x, int y) {
        if (source == this.editCompany) {
            // After kill has run, companyContact is null, and this check then skips the whole
            // action.
            if (this.companyContact != null) {
                // When no company contact exists yet, a standalone ContactComplete with the next
                // client id is created and stored, stamped with the current millis.
                if (this.companyContact.getElement().getNode().getValue() == null) {
                    ContactComplete contact = new ContactComplete();
                    contact.setStandalone(true);
                    contact.setClientOId(ADTO.getNextId());
                    this.companyContact.getElement().getNode().setValue(contact, System.currentTimeMillis());
                }
                // The popup edits the company node in place and reports back to this panel, whose
                // popUpClosed commits the change.
                InnerPopupFactory.showContactEditPopup(this.companyContact.getElement().getNode(), x, y, source,
                        this, "Edit Company Address");
            }
        }
    }

    /**
     * Runs on every popup close, whatever args are passed. It commits the company node as a
     * ContactComplete and then re-renders the label so it shows the edited contact.
     */
    @Override
    public void popUpClosed(InnerPopUp2 source, Object... args) {
        this.companyContact.getElement().getNode().commitThis(ContactComplete.class);
        this.companyContact.getElement().updateString();
    }

    /**
     * Returns a new empty list on each call, so this screen reports no validation problems of its
     * own.
     */
    @Override
    public List<ScreenValidationObject> validateInsert() {
        return new ArrayList<ScreenValidationObject>();
    }

}
