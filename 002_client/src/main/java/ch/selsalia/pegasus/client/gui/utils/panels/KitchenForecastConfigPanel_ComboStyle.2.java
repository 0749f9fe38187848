package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBoxFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.ListNode;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.TimestampPeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.rightmanagement.template.def.KitchenForecastAccess;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Options panel for the kitchen forecast report. Its controls are built and added only when
 * isNoPro is false. When isNoPro is true, only the optional period editor is added.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener,
UIStateLoadable {

    /**
     * Fixed once from the system settings in the constructor. Every later null check on the option
     * fields depends on it, because in the no-pro case those fields stay null.
     */
    private final boolean isNoPro;

    /**
     * Stays null unless the constructor is called with showPeriodEditor true. The add step checks
     * for null before adding it.
     */
    private TitledDateTimePeriodChooser periodEditor;
    private TitledItem<ComboBox> type;
    private TitledItem<ComboBox> halalType;
    private TitledItem<CheckBox> foreCastProductBased_PortraitFormat;
    private TitledItem<CheckBox> printRecipes;
    private TitledItem<ComboBox> recipeSelection;
    private TitledItem<CheckBox> insertEmptyRows;
    private TitledItem<CheckBox> insertProducedFlights;
    private TitledItem<CheckBox> ignoreEmptyFlightsAndCustomers;
    private TitledItem<CheckBox> mergeProducts;
    private TitledItem<CheckBox> includeSPML;
    private TitledItem<CheckBox> includeAdditionalOrders;
    private TitledItem<CheckBox> includeALACarte;
    private TitledItem<CheckBox> includeRegularProducts;
    private TitledItem<CheckBox> includeReserve;
    private TitledItem<CheckBox> includeStandardProducts;
    private TitledItem<CheckBox> includeArticleFromStowingList;
    private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;
    private TitledItem<CheckBox> groupSpecialProductsAlwaysToSpecialGroup;
    private TitledItem<CheckBox> mergeAllCabinClasses;
    private TitledItem<CheckBox> mergeCrewCabinClassesToPaxClasses;
    private TitledItem<CheckBox> mergePaxLegs;
    private TitledItem<CheckBox> mergeCrewLegs;
    private TitledItem<CheckBox> splitByCabinClass;
    private TitledItem<CheckBox> useFullLoad;
    private TitledItem<CheckBox> printTSUVersion;
    private TitledItem<CheckBox> showTimePerItem;
    private TitledItem<ComboBox> departments;
    private TitledItem<MultiCostcentersComboBox> departmentsSelection;
    private TitledItem<MultiClassSelectionComboBox> cabinClassesSelection;
    private TitledItem<CheckBox> allCabinClasses;
    private HorizontalSeparator sep1;

    private TitledItem<ComboBox> articleCategory;
    private TitledItem<ComboBox> articleGroups;
    private TitledItem<ComboBox> articleSubGroups;

    private TitledItem<ComboBox> recipeCat1;
    private TitledItem<ComboBox> recipeCat2;
    private TitledItem<ComboBox> recipeCat3;
    private TitledItem<ComboBox> recipeCat4;
    private TitledItem<ComboBox> productCategory;
    private TitledItem<ComboBox> productGroup;
    private TitledItem<ComboBox> flightHaulType;
    private TitledItem<ComboBox> recipePreparationType;

    private TitledItem<RadioButton> asExcel;
    private TitledItem<RadioButton> asPdf;

    private TitledItem<SearchComboBox> cabinClassFilter;
    private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;
    private TitledItem<ComboBox> categoryFilter;
    private TitledItem<CheckBox> mergeCabinClassByGroup;
    private TitledItem<CheckBox> sortByCategory;
    private TitledItem<CheckBox> mergeRecipes;
    private TitledItem<DateChooser> productionDate;
    private TextLabel selection;
    /**
     * False whenever no RDProvider is given. A null provider therefore hides rights-dependent
     * choices rather than failing.
     */
    private boolean hasReserveAccess;
    /**
     * Also false without a provider. When false, the OPRP05 pre-process report type is removed
     * from the type combo.
     */
    private boolean hasOprp05PreProcessAccess;


    /**
     * Build order matters. All controls are created first, then added in a fixed order, and only
     * then is the initial report type selected. That way selectNewState sees every field it may
     * touch already constructed.
     */
    public KitchenForecastConfigPanel_ComboStyle(RDProvider provider, boolean showPeriodEditor) {
        final SystemSettingsComplete settings = (SystemSettingsComplete) NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        isNoPro = CompanyUtil.isNoPro(settings);
        setLayout(new ViewPortLayout());
        // Rights are read before any control is built, because the type combo setup below depends
        // on them.
        hasReserveAccess = provider != null ? provider.isWritable(KitchenForecastAccess.INCLUDE_RESERVE) : false;
        hasOprp05PreProcessAccess = provider != null ? provider.isWritable(KitchenForecastAccess.OPRP05_BY_RECIPE) : false;
        if (showPeriodEditor) {
            // The default period is a single day, tomorrow. If today is the 31st, the DAY_OF_MONTH
            // add rolls over into the next month, as Calendar.add does. Start and end are the same
            // date.
            final Date today = new Date(System.currentTimeMillis());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            final PeriodComplete period = new PeriodComplete(new Date(cal.getTimeInMillis()), new Date(cal.getTimeInMillis()));
            // The period is converted from date-based to timestamp-based because the chooser works
            // on TimestampPeriodComplete.
            final TimestampPeriodComplete p = new TimestampPeriodComplete(new Timestamp(period.getStartDate().getTime()),
                    new Timestamp(period.getEndDate().getTime()));
            periodEditor = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        }
        // Every option control lives inside this branch. In the no-pro case, all these fields
        // remain null, so code that reads them must check isNoPro first.
        if (!isNoPro) {
            productionDate = new TitledItem<DateChooser>(new DateChooser(), Words.ProductionDate, TitledItemOrientation.NORTH);
            productionDate.getFader().setPermanent(true);

            halalType = new TitledItem<>(new ComboBox(), Words.Halal, TitledItemOrientation.NORTH);
            halalType.getElement().addItem(Words.All);
            halalType.getElement().addItem(Words.HalalOnly);
            halalType.getElement().addItem(Words.NotHalalOnly);
            halalType.getFader().setPermanent(true);

            // The production date defaults to the current day. The node is filled before it is
            // attached so the chooser shows a value right away.
            final Node<Date> date = new ViewNode("");
            final Timestamp ts = new Timestamp(System.currentTimeMillis());
            final Date s = new Date(ts.getTime());
            date.setValue(s, 0);
            productionDate.getElement().setNode(date);

            // Default inclusion set: SPML, additional orders, à la carte, regular products and
            // reserve start checked. Standard and dead-head products start unchecked.
            includeSPML = new TitledItem<>(new CheckBox(), Words.IncludeSpml, TitledItemOrientation.EAST);
            includeAdditionalOrders = new TitledItem<>(new CheckBox(), Words.IncludeAdditionals, TitledItemOrientation.EAST);
            includeALACarte = new TitledItem<>(new CheckBox(), Words.IncludeAlacarte, TitledItemOrientation.EAST);
            includeRegularProducts = new TitledItem<>(new CheckBox(), Words.IncludeRegularProducts, TitledItemOrientation.EAST);
            includeStandardProducts = new TitledItem<>(new CheckBox(), Words.IncludeStandardAndDeadHead, TitledItemOrientation.EAST);
            includeReserve = new TitledItem<>(new CheckBox(), Words.IncludeReserve, TitledItemOrientation.EAST);
            includeArticleFromStowingList = new TitledItem<>(new CheckBox(), Words.IncludeArticlesFromStowingList, TitledItemOrientation.EAST);
            includeArticleFromStowingList.getFader().setPermanent(true);
            useDefaultDepartmentForRecipeInRecipe = new TitledItem<>(new CheckBox(), Words.UseDefaultDepartmentForRecipeInRecipe,
                    TitledItemOrientation.EAST);
            useDefaultDepartmentForRecipeInRecipe.getElement().setChecked(false);
            useDefaultDepartmentForRecipeInRecipe.getFader().setPermanent(true);
            printTSUVersion = new TitledItem<>(new CheckBox(), Words.PrintTsuVersion, TitledItemOrientation.EAST);
            printTSUVersion.getElement().setChecked(false);
            printTSUVersion.getFader().setPermanent(true);
            includeSPML.getElement().setChecked(true);
            includeAdditionalOrders.getElement().setChecked(true);
            includeALACarte.getElement().setChecked(true);
            includeRegularProducts.getElement().setChecked(true);
            includeStandardProducts.getElement().setChecked(false);
            // Reserve starts checked even when hasReserveAccess is false. The constructor does not
            // use that flag here.
            includeReserve.getElement().setChecked(true);
            includeSPML.getFader().setPermanent(true);
            includeAdditionalOrders.getFader().setPermanent(true);
            includeALACarte.getFader().setPermanent(true);
            includeRegularProducts.getFader().setPermanent(true);
            includeStandardProducts.getFader().setPermanent(true);
            includeReserve.getFader().setPermanent(true);

            showTimePerItem = new TitledItem<>(new CheckBox(), Words.ShowTimePerItem, TitledItemOrientation.EAST);
            showTimePerItem.getFader().setPermanent(true);

            mergeAllCabinClasses = new TitledItem<CheckBox>(new CheckBox(), Words.MergeAllClasses, TitledItemOrientation.EAST);
            mergeAllCabinClasses.getFader().setPermanent(true);

            mergeCrewCabinClassesToPaxClasses = new TitledItem<CheckBox>(new CheckBox(), Words.MergeCrewToPaxClasses,
                    TitledItemOrientation.EAST);
            mergeCrewCabinClassesToPaxClasses.getFader().setPermanent(true);

            mergePaxLegs = new TitledItem<CheckBox>(new CheckBox(), Words.MergePaxLegs, TitledItemOrientation.EAST);
            mergePaxLegs.getFader().setPermanent(true);

            mergeCrewLegs = new TitledItem<CheckBox>(new CheckBox(), Words.MergeCrewLegs, TitledItemOrientation.EAST);
            // Crew legs start merged, while pax legs do not.
            mergeCrewLegs.getElement().setChecked(true);
            mergeCrewLegs.getFader().setPermanent(true);

            splitByCabinClass = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByPaxClass, TitledItemOrientation.EAST);
            splitByCabinClass.getElement().setChecked(false);
            splitByCabinClass.getFader().setPermanent(true);

            useFullLoad = new TitledItem<CheckBox>(new CheckBox(), Words.UseFullLoad, TitledItemOrientation.EAST);
            useFullLoad.getElement().setChecked(false);
            useFullLoad.getFader().setPermanent(true);
            // Full load starts disabled and unchecked. Nothing in the constructor enables it.
            useFullLoad.setEnabled(false);

            mergeCabinClassByGroup = new TitledItem<>(new CheckBox(), Words.MergePaxClassByGroup, TitledItemOrientation.EAST);
            mergeCabinClassByGroup.getFader().setPermanent(true);
            groupSpecialProductsAlwaysToSpecialGroup = new TitledItem<>(new CheckBox(), Words.GroupSpecialProductAlwaysToSpecialGroup,
                    TitledItemOrientation.EAST);
            groupSpecialProductsAlwaysToSpecialGroup.getElement().setChecked(false);
            groupSpecialProductsAlwaysToSpecialGroup.getFader().setPermanent(true);

            sortByCategory = new TitledItem<CheckBox>(new CheckBox(), Words.SortByCategory, TitledItemOrientation.EAST);
            sortByCategory.getFader().setPermanent(true);

            mergeRecipes = new TitledItem<CheckBox>(new CheckBox(), Words.MergeRecipes, TitledItemOrientation.EAST);
            mergeRecipes.getFader().setPermanent(true);

            // Only one output format should be active, and PDF is the default. Grouping the two
            // buttons is not done here.
            asExcel = new TitledItem<RadioButton>(new RadioButton(), Words.Excel, TitledItemOrientation.EAST);
            asPdf = new TitledItem<RadioButton>(new RadioButton(), Words.Pdf, TitledItemOrientation.EAST);
            asPdf.getElement().setChecked(true);

            asExcel.getFader().setPermanent(true);
            asPdf.getFader().setPermanent(true);
            recipeSelection = new TitledItem<>(ComboBoxFactory.getKitchenForecastRecipeSelectionTypeComboBox(), Words.Type,
                    TitledItemOrientation.NORTH);
            recipeSelection.getFader().setPermanent(true);
            selection = new TextLabel(Words.Selection);

            // The panel listens to the report type so it can change which options apply. The
            // listener is registered before the OPRP05 entry is removed, so that removal may also
            // reach itemStateChanged.
            type = new TitledItem(ComboBoxFactory.getKitchenForecastTypeCombo(false), Words.ReportType,
                    TitledItemOrientation.NORTH);
            // Gives the report type title the same color as the selection label.
            type.getTitle().setForeground(selection.getComponentForeground()); // to match with selection title color
            type.getElement().addItemListener(this);
            // Without OPRP05 write access, this report type cannot be chosen at all.
            if (!hasOprp05PreProcessAccess) {
                type.getElement().removeItem(KitchenForecastType.OPRP05_PRE_PROCESS);
            }

            recipePreparationType = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(PreparationGroupConverter.class), true),
                    Words.PreparationGroup, TitledItemOrientation.NORTH);
            recipePreparationType.getFader().setPermanent(true);

            cabinClassFilter = new TitledItem<SearchComboBox>(SearchComboBoxFactory.getCabinClassSearchField(true, new DTOProxyNode()),
                    Words.CabinClass, TitledItemOrientation.NORTH);
            cabinClassFilter.getFader().setPermanent(true);

            foreCastProductBased_PortraitFormat = new TitledItem<>(new CheckBox(), Words.Portrait, TitledItemOrientation.EAST);
            foreCastProductBased_PortraitFormat.getFader().setPermanent(true);
            foreCastProductBased_PortraitFormat.getElement().setChecked(true);

            insertEmptyRows = new TitledItem<CheckBox>(new CheckBox(), Words.InsertEmptyRows, TitledItemOrientation.EAST);
            insertEmptyRows.getFader().setPermanent(true);
            insertEmptyRows.getElement().setChecked(true);

            insertProducedFlights = new TitledItem<CheckBox>(new CheckBox(), Words.InsertProducedFlights, TitledItemOrientation.EAST);
            insertProducedFlights.getFader().setPermanent(true);
            insertProducedFlights.getElement().setChecked(true);

            ignoreEmptyFlightsAndCustomers = new TitledItem<CheckBox>(new CheckBox(), Words.IgnoreEmptyFlightsAndCustomers,
                    TitledItemOrientation.EAST);
            ignoreEmptyFlightsAndCustomers.getFader().setPermanent(true);
            ignoreEmptyFlightsAndCustomers.getElement().setChecked(false);

            mergeProducts = new TitledItem<CheckBox>(new CheckBox(), Words.MergeProducts, TitledItemOrientation.EAST);
            mergeProducts.getFader().setPermanent(true);

            categoryFilter = new TitledItem<ComboBox>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(FlightCategoryConverter.class), true),
                    Words.FlightCategory, TitledItemOrientation.NORTH);
            categoryFilter.getFader().setPermanent(true);

            printRecipes = new TitledItem<CheckBox>(new CheckBox(), Words.PrintRecipes, TitledItemOrientation.EAST);
            printRecipes.getFader().setPermanent(true);

            useDefaultDepartmentWhenNoneIsSet = new TitledItem<CheckBox>(new CheckBox(), Words.UseDefaultDepartmentIfNoneIsSet,
                    TitledItemOrientation.EAST);
            useDefaultDepartmentWhenNoneIsSet.getElement().setChecked(true);
            useDefaultDepartmentWhenNoneIsSet.getFader().setPermanent(true);

            departments = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(CostCenterConverter.class), true),
                    Words.Department, TitledItemOrientation.NORTH);
            departments.getElement().setDefaultComboChooseText(Words.All);
            departments.getFader().setPermanent(true);

            // The department multi-select is given this panel so it can call back into it.
            departmentsSelection = new TitledItem<MultiCostcentersComboBox>(
                    new KitchenForecastConfigPanelComboStyleClosure(this, new ListNode()),
                    Words.DepartmentsWithDescription, TitledItemOrientation.NORTH);

            cabinClassesSelection = new TitledItem<MultiClassSelectionComboBox>(new MultiClassSelectionComboBox(new ListNode()),
                    Words.CabinClasses, TitledItemOrientation.NORTH);
            cabinClassesSelection.getFader().setPermanent(true);

            allCabinClasses = new TitledItem<CheckBox>(new CheckBox(), Words.All, TitledItemOrientation.EAST);
            allCabinClasses.getFader().setPermanent(true);
            // The "All" checkbox fills the class multi-select with every known cabin class minus
            // those filtered out. Unchecking it clears the selection to an empty list. updateNode
            // is then called so the combo refreshes.
            allCabinClasses.getElement().addButtonListener((source, x, y) -> {
                ListNode listNode = (ListNode) cabinClassesSelection.getElement().getNode();

                if (allCabinClasses.getElement().isChecked()) {
                    // Items are removed straight from the list value of the shared affix node.
                    // Whether that also changes the shared list depends on getValue returning the
                    // stored list itself.
                    List cabinClassCompletes = (List) NodeToolkit.getAffixList(CabinClassComplete.class).getValue();
                    cabinClassCompletes.removeIf(new KitchenForecastConfigPanelComboStyleClosure2(this));
                    listNode.setValue(cabinClassCompletes, 0);
                } else {
                    // A new empty list is used each time, so it never shares state with the affix
                    // list.
                    listNode.setValue(new ArrayList<>(), 0);
                }

                listNode.updateNode();
            });

            departmentsSelection.getFader().setPermanent(true);

            articleCategory = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                    Words.ArticleCategory, TitledItemOrientation.NORTH);
            articleCategory.getElement().setDefaultComboChooseText(Words.All);
            articleCategory.getFader().setPermanent(true);

            articleGroups = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                    TitledItemOrientation.NORTH);
            articleGroups.getElement().setDefaultComboChooseText(Words.All);
            articleGroups.getFader().setPermanent(true);

            articleSubGroups = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
                    TitledItemOrientation.NORTH);
            articleSubGroups.getElement().setDefaultComboChooseText(Words.All);
            articleSubGroups.getFader().setPermanent(true);

            // Article category and main group drive the groups below them. Sub group has no
            // listener because nothing depends on it.
            articleCategory.getElement().addItemListener(this);
            articleGroups.getElement().addItemListener(this);

            productCategory = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)),
                    Words.ProductCategory, TitledItemOrientation.NORTH);
            productCategory.getElement().setDefaultComboChooseText(Words.All);

            productGroup = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                    TitledItemOrientation.NORTH);
            productGroup.getElement().setDefaultComboChooseText(Words.All);

            productCategory.getFader().setPermanent(true);
            productGroup.getFader().setPermanent(true);
            // Only product category is listened to, since main group is the last level.
            productCategory.getElement().addItemListener(this);
            flightHaulType = new TitledItem<ComboBox>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(HaulTypeConverter.class), true), Words.HaulType,
                    TitledItemOrientation.NORTH);
            flightHaulType.getFader().setPermanent(true);

            recipeCat1 = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.RecipeCategory,
                    TitledItemOrientation.NORTH);
            recipeCat1.getElement().setDefaultComboChooseText(Words.All);
            recipeCat1.getFader().setPermanent(true);

            recipeCat2 = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.MainGroup,
                    TitledItemOrientation.NORTH);
            recipeCat2.getElement().setDefaultComboChooseText(Words.All);
            recipeCat2.getFader().setPermanent(true);

            recipeCat3 = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
                    TitledItemOrientation.NORTH);
            recipeCat3.getElement().setDefaultComboChooseText(Words.All);
            recipeCat3.getFader().setPermanent(true);

            recipeCat4 = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(SingleCategoryConverter.class)), Words.SubGroup,
                    TitledItemOrientation.NORTH);
            recipeCat4.getElement().setDefaultComboChooseText(Words.All);
            recipeCat4.getFader().setPermanent(true);

            // Recipe categories form a four-level chain. Levels one to three each drive the next,
            // and level four is the last one.
            recipeCat1.getElement().addItemListener(this);
            recipeCat2.getElement().addItemListener(this);
            recipeCat3.getElement().addItemListener(this);
            sep1 = new HorizontalSeparator();

        }

        if (periodEditor != null) {
            add(periodEditor);
        }
        // The add order sets the order in which the components are handed to ViewPortLayout.
        // Reordering these calls may move controls on screen.
        if (!isNoPro) {
            add(productionDate);
            add(selection);
            add(groupSpecialProductsAlwaysToSpecialGroup);
            add(type);
            add(categoryFilter);
            add(printRecipes);
            add(includeALACarte);
            add(includeAdditionalOrders);
            add(includeSPML);
            add(includeRegularProducts);
            add(includeStandardProducts);
            add(includeReserve);
            add(includeArticleFromStowingList);
            add(useDefaultDepartmentForRecipeInRecipe);
            add(printTSUVersion);
            add(departments);
            add(departmentsSelection);
            add(cabinClassesSelection);
            add(allCabinClasses);
            add(articleCategory);
            add(articleGroups);
            add(articleSubGroups);
            add(mergeAllCabinClasses);
            add(mergeCrewCabinClassesToPaxClasses);
            add(mergePaxLegs);
            add(mergeCrewLegs);
            add(showTimePerItem);
            add(splitByCabinClass);
            add(useFullLoad);
            add(recipeCat1);
            add(recipeCat2);
            add(recipeCat3);
            add(recipeCat4);
            add(cabinClassFilter);
            add(flightHaulType);
            add(productCategory);
            add(productGroup);
            add(sep1);
            add(foreCastProductBased_PortraitFormat);
            add(recipeSelection);
            add(useDefaultDepartmentWhenNoneIsSet);
            add(asExcel);
            add(asPdf);
            add(mergeCabinClassByGroup);
            add(recipePreparationType);
            add(sortByCategory);
            add(mergeRecipes);
            add(halalType);
            add(insertEmptyRows);
            add(insertProducedFlights);
            add(ignoreEmptyFlightsAndCustomers);
            add(mergeProducts);
        }
        // The initial report type is set last, once all controls exist and are added. No-pro
        // installations start on RECIPE, all others on PRODUCT.
        if (isNoPro) {
            selectNewState(KitchenForecastType.RECIPE);
        } else {
            selectNewState(KitchenForecastType.PRODUCT);
        }
    }

}
