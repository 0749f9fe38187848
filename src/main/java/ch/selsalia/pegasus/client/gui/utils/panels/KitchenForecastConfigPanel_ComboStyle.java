/*
 * Builds the options panel for kitchen forecast reports and turns the user's choices into a
 * KitchenForecastReportConfiguration. Unless CompanyUtil reports the no-pro case, the constructor
 * creates every option control, listens to the type combo and the category combos, and calls
 * selectNewState for a starting type. selectNewState fades controls in or out for the chosen
 * KitchenForecastType, stores it in selectedType and refreshes the department list. ViewPortLayout
 * then places only that type's controls above a fixed block of include check boxes. loadComboData
 * fills combos from master data, itemStateChanged drives the type switch and the category
 * cascades, and getConfig builds the configuration for selectedType.
 */
package ch.selsalia.pegasus.client.gui.utils.panels;
import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.FlightCategoryConverter;
import ch.selsalia.pegasus.client.converter.HaulTypeConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.SingleCategoryConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.utils.TitledItem.TitledItemOrientation;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBoxFactory;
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
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.FlightCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.HaulTypeComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PreparationGroupComplete;
import ch.selsalia.pegasus.client.gui.utils.CheckedListAdder;
import ch.selsalia.pegasus.client.gui.utils.Selectable;
import ch.selsalia.pegasus.client.gui.utils.focus.VisibleContainer;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryComplete;
import java.awt.Component;
import java.awt.event.ItemEvent;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;
import ch.selsalia.pegasus.server.core.dtos.file.ReportTypeE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.KitchenForecastReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.supply.ProductCategoryReference;
import ch.selsalia.pegasus.server.core.dtos.system.QualitySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.util.SearchResult;
import java.util.Iterator;
import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
import java.awt.Container;
import java.awt.Dimension;
import ch.selsalia.pegasus.client.gui.utils.HorizontalSeparator;
import ch.selsalia.pegasus.client.gui.utils.TextLabel;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiClassSelectionComboBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.multiselection.MultiCostcentersComboBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledDateTimePeriodChooser;
import ch.selsalia.pegasus.client.gui.utils.filterchain.UIStateLoadable;
import ch.selsalia.pegasus.client.gui.utils.focus.Focusable;
import ch.selsalia.pegasus.client.gui.utils.panels.defaults.JPanelFadable;
import ch.selsalia.pegasus.client.gui.utils.rightdependant.RDProvider;
import ch.selsalia.pegasus.client.gui.utils.searchbox.SearchComboBox;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.event.ItemListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Panel that configures kitchen forecast reports.
 */
public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener,
		UIStateLoadable {

	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(KitchenForecastConfigPanel_ComboStyle.class);

	/**
	 * Set once in the constructor from the system settings. When it is true, no option control is
	 * created, so every control field below except periodEditor stays null. The layout,
	 * selectNewState, loadComboData, configureDepartmentFilter and getConfig each take a separate
	 * short path for that case.
	 */
	private final boolean isNoPro;

	/**
	 * Created only when the constructor gets showPeriodEditor true. The layout,
	 * requestFocusInWindowNow and getConfig check it for null before use. When it is present, it
	 * sits at the top of the panel and its period goes into the configuration in both the no-pro
	 * and the full path.
	 */
	private TitledDateTimePeriodChooser periodEditor;

	/**
	 * The report type the panel is currently set up for. It stays null until the constructor's
	 * call to selectNewState, and selectNewState is the only place that changes it. Both layout
	 * methods switch on it, and getConfig branches on it.
	 */
	private KitchenForecastType selectedType;

	/**
	 * Combo holding KitchenForecastType values. Its SELECTED events reach itemStateChanged, which
	 * passes the chosen value to selectNewState. The OPRP05_PRE_PROCESS entry is removed when the
	 * rights provider does not grant that access.
	 */
	private TitledItem<ComboBox> type;

	/**
	 * Holds three plain string items: Words.All, Words.HalalOnly and Words.NotHalalOnly.
	 * readHalalState turns the selection into the tri-state halal filter of the configuration.
	 */
	private TitledItem<ComboBox> halalType;

	/**
	 * Checked at creation. selectNewState shows it only for PRODUCT and PRODUCTS_BY_FLIGHT, but
	 * getConfig copies its state into setPortrait for every non-no-pro type.
	 */
	private TitledItem<CheckBox> foreCastProductBased_PortraitFormat;

	private TitledItem<CheckBox> printRecipes;

	/**
	 * Holds KitchenForecastRecipeTypeSelection values supplied by ComboBoxFactory. It is shown for
	 * RECIPE, RECIPE_HACCP0304 and RECIPE_CCP0102, and getConfig reads it for every non-no-pro
	 * type.
	 */
	private TitledItem<ComboBox> recipeSelection;

	private TitledItem<CheckBox> insertEmptyRows;

	/**
	 * Checked at creation. getConfig reads it only for HACCP05, OPRP05, OPRP05_PRE_PROCESS,
	 * COMPONENT_HACCP05 and COMPONENT_OPRP05, which are also the types that show it.
	 */
	private TitledItem<CheckBox> insertProducedFlights;

	private TitledItem<CheckBox> ignoreEmptyFlightsAndCustomers;

	/**
	 * Whenever the type switches to OPRP05, selectNewState unchecks it; switching to
	 * OPRP05_PRE_PROCESS checks it. Either switch overwrites the user's previous choice. getConfig
	 * reads it only for those two types.
	 */
	private TitledItem<CheckBox> mergeProducts;

	/**
	 * The SPML, additional-orders, à la carte, regular and standard check boxes are shown for
	 * every type except KITCHEN_READY_TIME. getConfig copies all of them into the configuration
	 * whatever the type.
	 */
	private TitledItem<CheckBox> includeSPML;

	private TitledItem<CheckBox> includeAdditionalOrders;

	private TitledItem<CheckBox> includeALACarte;

	private TitledItem<CheckBox> includeRegularProducts;

	/**
	 * Shown only for RECIPE and enabled only when the provider grants write access to
	 * INCLUDE_RESERVE. It starts checked and getConfig copies it for every type, so a user without
	 * that access sends the checked start value unchanged.
	 */
	private TitledItem<CheckBox> includeReserve;

	private TitledItem<CheckBox> includeStandardProducts;

	/**
	 * Shown only for the ARTICLE type. getConfig still copies its state through setIncludeArticles
	 * for every non-no-pro type.
	 */
	private TitledItem<CheckBox> includeArticleFromStowingList;

	/**
	 * Shown only for RECIPE and unchecked at creation. Only the RECIPE branch of getConfig passes
	 * it on.
	 */
	private TitledItem<CheckBox> useDefaultDepartmentForRecipeInRecipe;

	private TitledItem<CheckBox> groupSpecialProductsAlwaysToSpecialGroup;

	private TitledItem<CheckBox> mergeAllCabinClasses;

	private TitledItem<CheckBox> mergeCrewCabinClassesToPaxClasses;

	private TitledItem<CheckBox> mergePaxLegs;

	private TitledItem<CheckBox> mergeCrewLegs;

	private TitledItem<CheckBox> splitByCabinClass;

	/**
	 * Created unchecked and disabled, and no code in this class enables it again. selectNewState
	 * shows it next to splitByCabinClass for ARTICLE, and getConfig copies it there into
	 * setFullLoad.
	 */
	private TitledItem<CheckBox> useFullLoad;

	private TitledItem<CheckBox> printTSUVersion;

	private TitledItem<CheckBox> showTimePerItem;

	/**
	 * Single-choice department combo whose choices come from getDepartmentsForType for the current
	 * type. configureDepartmentFilter refills it and selects Words.All after every type switch.
	 * getConfig copies its node value into setDepartment for all non-no-pro types.
	 */
	private TitledItem<ComboBox> departments;

	/**
	 * Multi-choice department list used only by the COMPONENT type. For that type, getConfig adds
	 * each child node's CostCenterComplete to the configuration's department list.
	 */
	private TitledItem<MultiCostcentersComboBox> departmentsSelection;

	/**
	 * Multi-choice cabin-class list backed by a ListNode. readSelectedCabinClasses returns the
	 * values of its child nodes, and the allCabinClasses check box can replace its whole content.
	 */
	private TitledItem<MultiClassSelectionComboBox> cabinClassesSelection;

	/**
	 * Shown only for OPRP05_PRE_PROCESS. getConfig never reads it; its only effect is through the
	 * button listener, which fills or empties cabinClassesSelection.
	 */
	private TitledItem<CheckBox> allCabinClasses;

	/**
	 * Drawn by the layout between the type-specific controls and the include block, at full parent
	 * width.
	 */
	private HorizontalSeparator sep1;

	/**
	 * First level of a three-level cascade. Selecting a category refills articleGroups with its
	 * sub categories, and that selection in turn refills articleSubGroups. After every refill,
	 * Words.All is added to the child level and selected.
	 */
	private TitledItem<ComboBox> articleCategory;

	private TitledItem<ComboBox> articleGroups;

	private TitledItem<ComboBox> articleSubGroups;

	/**
	 * recipeCat1 to recipeCat4 form a four-level cascade in itemStateChanged: each level is
	 * refilled from the sub categories of the level above. getConfig maps them to main category,
	 * group, sub group and sub-sub group.
	 */
	private TitledItem<ComboBox> recipeCat1;

	private TitledItem<ComboBox> recipeCat2;

	private TitledItem<ComboBox> recipeCat3;

	private TitledItem<ComboBox> recipeCat4;

	/**
	 * productCategory drives productGroup in the same way. Both are shown, and read by getConfig,
	 * only for COMPONENT.
	 */
	private TitledItem<ComboBox> productCategory;

	private TitledItem<ComboBox> productGroup;

	/**
	 * Filled from the HaulTypeComplete affix node in loadComboData. It is shown and read only for
	 * COMPONENT.
	 */
	private TitledItem<ComboBox> flightHaulType;

	/**
	 * Preparation-group combo. getConfig sets its value inside several type branches and then once
	 * more for every non-no-pro type after the branches.
	 */
	private TitledItem<ComboBox> recipePreparationType;

	/**
	 * asExcel and asPdf are two radio buttons, with asPdf checked at creation. getConfig tests
	 * only asExcel, so every state in which asExcel is unchecked yields PDF.
	 */
	private TitledItem<RadioButton> asExcel;

	private TitledItem<RadioButton> asPdf;

	/**
	 * Single cabin-class search field, shown only for ARTICLE. For that type, getConfig passes its
	 * value to setCabinClass.
	 */
	private TitledItem<SearchComboBox> cabinClassFilter;

	/**
	 * Checked at creation. getConfig copies it for all non-no-pro types and then forces it to
	 * false for OPRP05_PRE_PROCESS, whose screen hides the box.
	 */
	private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;

	/**
	 * Flight category combo, shown for every type except KITCHEN_READY_TIME. getConfig casts its
	 * node value to FlightCategoryComplete before any type branch.
	 */
	private TitledItem<ComboBox> categoryFilter;

	private TitledItem<CheckBox> mergeCabinClassByGroup;

	private TitledItem<CheckBox> sortByCategory;

	private TitledItem<CheckBox> mergeRecipes;

	/**
	 * Date chooser bound to a ViewNode that holds the current day as a java.sql.Date. getConfig
	 * converts its value to a Timestamp for the HACCP05 and OPRP05 families and for the two
	 * component variants.
	 */
	private TitledItem<DateChooser> productionDate;

	/**
	 * Title label for the include block. The constructor also copies its foreground colour to the
	 * title of the type combo.
	 */
	private TextLabel selection;

	/**
	 * Read once from the provider; it is false when the provider is null. selectNewState applies
	 * it to includeReserve.setEnabled after every type switch.
	 */
	private boolean hasReserveAccess;

	/**
	 * Read once from the provider; it is false when the provider is null. Without it, the
	 * OPRP05_PRE_PROCESS entry is removed from the type combo, so that type cannot be chosen
	 * there.
	 */
	private boolean hasOprp05PreProcessAccess;

	/**
	 * The report kinds the panel can configure. selectNewState, both layout methods,
	 * getDepartmentsForType and getConfig each branch on these values. A new constant therefore
	 * needs handling in all of them, or it falls through to their default branch or matches no
	 * branch.
	 */
	public enum KitchenForecastType {
		PRODUCT,
		COMPONENT,
		ARTICLE,
		RECIPE,
		RECIPE_EXCEL,
		RECIPE_HACCP0304,
		RECIPE_CCP0102,
		HACCP05,
		OPRP05,
		OPRP05_PRE_PROCESS,
		PRODUCTION_MAN_MINUTES,
		ARTICLE_USAGE,
		KITCHEN_READY_TIME,
		COMPONENT_HACCP05,
		COMPONENT_OPRP05,
		PRODUCTS_BY_FLIGHT;

		/**
		 * Maps each constant to its localized label from Words. These labels are what appears
		 * wherever the value is shown as text. Every current constant returns inside the switch;
		 * the trailing empty-string return exists because javac does not treat a switch statement
		 * over an enum as exhaustive.
		 */
		@Override
		public String toString() {
			switch (this) {
				case PRODUCT:
					return Words.ProductBased;
				case COMPONENT:
					return Words.ProductComponentBased;
				case ARTICLE:
					return Words.KitchenOrderSheet;
				case RECIPE:
					return Words.RecipeBased;
				case RECIPE_EXCEL:
					return Words.RecipeAsExcel;
				case RECIPE_HACCP0304:
					return Words.RecipeHaccpSheet;
				case RECIPE_CCP0102:
					return Words.Ccp0102;
				case HACCP05:
					return Words.Haccp05;
				case OPRP05:
					return Words.Oprp05;
				case OPRP05_PRE_PROCESS:
					return Words.Oprp05PreProcess;
				case PRODUCTION_MAN_MINUTES:
					return Words.ProductionManMinutes;
				case ARTICLE_USAGE:
					return Words.ArticleUsage;
				case KITCHEN_READY_TIME:
					return Words.KitchenReadyTime;
				case COMPONENT_HACCP05:
					return Words.ComponentHaccp05;
				case COMPONENT_OPRP05:
					return Words.ComponentOPRP05;
				case PRODUCTS_BY_FLIGHT:
					return Words.ProductsByFlight;
			}
			return "";
		}
	}

	/**
	 * Labels for the recipe selection combo, built in the same toString pattern as
	 * KitchenForecastType.
	 */
	public enum KitchenForecastRecipeTypeSelection {
		TOP_LEVEL,
		BASE,
		ALL;

		@Override
		public String toString() {
			switch (this) {
				case TOP_LEVEL:
					return Words.DirectlyInProduct;
				case BASE:
					return Words.RecipeInRecipe;
				case ALL:
					return Words.All;
			}
			return "";
		}
	}

	/**
	 * Create the panel.
	 */
	public KitchenForecastConfigPanel_ComboStyle(RDProvider provider) {
		// Delegates with showPeriodEditor set to true, so this constructor always creates the
		// period chooser.
		this(provider, true);
	}


    /**
     * The order of steps matters here. isNoPro must be known before any control is built. All
     * controls must exist before they are added. selectNewState runs last because it reads and
     * fades the controls created above.
     */
    public KitchenForecastConfigPanel_ComboStyle(RDProvider provider, boolean showPeriodEditor) {
        // Company-wide system settings come from the shared affix node. CompanyUtil decides from
        // them whether only the reduced no-pro panel is built.
        final SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
        isNoPro = CompanyUtil.isNoPro(settings);
        setLayout(new ViewPortLayout());
        // With a null provider both rights are false: includeReserve stays disabled and
        // OPRP05_PRE_PROCESS is removed from the type combo.
        hasReserveAccess = provider != null ? provider.isWritable(KitchenForecastAccess.INCLUDE_RESERVE) : false;
        hasOprp05PreProcessAccess = provider != null ? provider.isWritable(KitchenForecastAccess.OPRP05_BY_RECIPE) : false;
        if (showPeriodEditor) {
            // The default period is one day long and lies one day ahead: the current instant plus
            // one DAY_OF_MONTH serves as both start and end. Calendar rolls the last day of a
            // month over into the first day of the next month.
            final Date today = new Date(System.currentTimeMillis());
            final Calendar cal = Calendar.getInstance();
            cal.setTime(today);
            cal.add(Calendar.DAY_OF_MONTH, 1);
            final PeriodComplete period = new PeriodComplete(new Date(cal.getTimeInMillis()), new Date(cal.getTimeInMillis()));
            // The PeriodComplete only supplies two Dates. The chooser is bound to a node created
            // for a TimestampPeriodComplete whose start and end hold the same instant.
            final TimestampPeriodComplete p = new TimestampPeriodComplete(new Timestamp(period.getStartDate().getTime()),
                    new Timestamp(period.getEndDate().getTime()));
            // The period chooser is bound to a node that the default INodeCreator builds from that
            // period DTO.
            periodEditor = new TitledDateTimePeriodChooser(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false));
        }
        // All option controls exist only inside this branch. In the no-pro case they stay null,
        // and the later guarded blocks never touch them.
        if (!isNoPro) {
            productionDate = new TitledItem<DateChooser>(new DateChooser(), Words.ProductionDate, TitledItemOrientation.NORTH);
            productionDate.getFader().setPermanent(true);

            halalType = new TitledItem<>(new ComboBox(), Words.Halal, TitledItemOrientation.NORTH);
            halalType.getElement().addItem(Words.All);
            halalType.getElement().addItem(Words.HalalOnly);
            halalType.getElement().addItem(Words.NotHalalOnly);
            halalType.getFader().setPermanent(true);

            // The production date node starts at the current instant, stored as a java.sql.Date.
            // The Timestamp step keeps the same millisecond value. As a result, HACCP05 and OPRP05
            // reports default to today, while the period chooser defaults to tomorrow.
            final Node<Date> date = new ViewNode("");
            final Timestamp ts = new Timestamp(System.currentTimeMillis());
            final Date s = new Date(ts.getTime());
            date.setValue(s, 0);
            productionDate.getElement().setNode(date);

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
            // Start states: SPML, additional orders, à la carte, regular products and reserve are
            // checked, and standard products is unchecked. getConfig copies all of these as they
            // stand when it runs.
            includeSPML.getElement().setChecked(true);
            includeAdditionalOrders.getElement().setChecked(true);
            includeALACarte.getElement().setChecked(true);
            includeRegularProducts.getElement().setChecked(true);
            includeStandardProducts.getElement().setChecked(false);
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
            // Crew legs start merged. The other merge boxes get no explicit start state here. Only
            // COMPONENT shows these merge boxes and only its branch of getConfig reads them.
            mergeCrewLegs.getElement().setChecked(true);
            mergeCrewLegs.getFader().setPermanent(true);

            splitByCabinClass = new TitledItem<CheckBox>(new CheckBox(), Words.SplitByPaxClass, TitledItemOrientation.EAST);
            splitByCabinClass.getElement().setChecked(false);
            splitByCabinClass.getFader().setPermanent(true);

            useFullLoad = new TitledItem<CheckBox>(new CheckBox(), Words.UseFullLoad, TitledItemOrientation.EAST);
            useFullLoad.getElement().setChecked(false);
            useFullLoad.getFader().setPermanent(true);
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

            asExcel = new TitledItem<RadioButton>(new RadioButton(), Words.Excel, TitledItemOrientation.EAST);
            asPdf = new TitledItem<RadioButton>(new RadioButton(), Words.Pdf, TitledItemOrientation.EAST);
            // PDF is the preselected output format for the types that show the format choice.
            asPdf.getElement().setChecked(true);

            asExcel.getFader().setPermanent(true);
            asPdf.getFader().setPermanent(true);
            recipeSelection = new TitledItem<>(ComboBoxFactory.getKitchenForecastRecipeSelectionTypeComboBox(), Words.Type,
                    TitledItemOrientation.NORTH);
            recipeSelection.getFader().setPermanent(true);
            selection = new TextLabel(Words.Selection);

            // ComboBoxFactory is called with false. Registering the panel as ItemListener is what
            // routes a SELECTED event on this combo to selectNewState.
            type = new TitledItem(ComboBoxFactory.getKitchenForecastTypeCombo(false), Words.ReportType,
                    TitledItemOrientation.NORTH);
            type.getTitle().setForeground(selection.getComponentForeground()); // to match with selection title color
            type.getElement().addItemListener(this);
            // The item is removed rather than disabled. Users without write access to
            // OPRP05_BY_RECIPE therefore cannot reach that type through the combo.
            if (!hasOprp05PreProcessAccess) {
                type.getElement().removeItem(KitchenForecastType.OPRP05_PRE_PROCESS);
            }

            // Built on an empty DTOProxyNode. Its choices arrive later, when loadComboData
            // refreshes it from the PreparationGroupComplete affix list.
            recipePreparationType = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(PreparationGroupConverter.class), true),
                    Words.PreparationGroup, TitledItemOrientation.NORTH);
            recipePreparationType.getFader().setPermanent(true);

            // The cabin-class search field comes from SearchComboBoxFactory and is bound to its
            // own empty DTOProxyNode.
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

            // loadComboData refreshes this combo from the FlightCategoryComplete affix node and
            // selects Words.All.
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

            // Choices are set later by loadComboData and configureDepartmentFilter. Words.All
            // serves as the choose text, so the combo has a label before anything specific is
            // picked.
            departments = new TitledItem<>(
                    new ComboBox(new DTOProxyNode(), null, ConverterRegistry.getConverter(CostCenterConverter.class), true),
                    Words.Department, TitledItemOrientation.NORTH);
            departments.getElement().setDefaultComboChooseText(Words.All);
            departments.getFader().setPermanent(true);

            // The department multi-selection is a KitchenForecastConfigPanelComboStyleClosure that
            // receives this panel and a fresh ListNode. getConfig later reads the children of that
            // node for COMPONENT.
            departmentsSelection = new TitledItem<MultiCostcentersComboBox>(
                    new KitchenForecastConfigPanelComboStyleClosure(this, new ListNode()),
                    Words.DepartmentsWithDescription, TitledItemOrientation.NORTH);

            cabinClassesSelection = new TitledItem<MultiClassSelectionComboBox>(new MultiClassSelectionComboBox(new ListNode()),
                    Words.CabinClasses, TitledItemOrientation.NORTH);
            cabinClassesSelection.getFader().setPermanent(true);

            allCabinClasses = new TitledItem<CheckBox>(new CheckBox(), Words.All, TitledItemOrientation.EAST);
            allCabinClasses.getFader().setPermanent(true);
            // When checked, the listener replaces the content of the cabin-class ListNode with
            // every cabin class from the affix list except those DeletedCabinClassPredicate
            // matches. When unchecked, it sets an empty list. Either way, any cabin classes picked
            // one by one before are replaced.
            allCabinClasses.getElement().addButtonListener((source, x, y) -> {
                ListNode listNode = (ListNode) cabinClassesSelection.getElement().getNode();

                if (allCabinClasses.getElement().isChecked()) {
                    // removeIf runs on the list returned by the affix node's getValue. The
                    // remaining entries are then handed to the ListNode as its new value.
                    List cabinClassCompletes = (List) NodeToolkit.getAffixList(CabinClassComplete.class).getValue();
                    cabinClassCompletes.removeIf(new DeletedCabinClassPredicate(this));
                    listNode.setValue(cabinClassCompletes, 0);
                } else {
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

            // Only the first two article levels listen for changes. A change at level one or two
            // refills the level below; articleSubGroups is the last level and drives nothing.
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
            // Only productCategory listens for changes; productGroup is the last level of that
            // cascade.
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

            // The first three recipe levels each refill the next one in itemStateChanged.
            // recipeCat4 is the last level and has no listener.
            recipeCat1.getElement().addItemListener(this);
            recipeCat2.getElement().addItemListener(this);
            recipeCat3.getElement().addItemListener(this);
            // The separator is created last. Only ViewPortLayout gives it its position and
            // full-width size.
            sep1 = new HorizontalSeparator();

        }

        // The order of the add calls only sets the child order. ViewPortLayout computes every
        // bound itself, so a control added here but not handled in the layout stays unplaced.
        if (periodEditor != null) {
            add(periodEditor);
        }
        // Each field added here was created in the matching no-pro guard above, which is why the
        // same condition is repeated.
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
        // selectedType is still null at this point, so selectNewState never takes its early return
        // on this first call. In the no-pro case it only stores RECIPE, because its fading block
        // and the department refresh are both skipped for no-pro.
        if (isNoPro) {
            selectNewState(KitchenForecastType.RECIPE);
        } else {
            selectNewState(KitchenForecastType.PRODUCT);
        }
    }

    /**
     * Refills the single department combo with the departments flagged for selectedType and then
     * selects Words.All. Every listed case makes the same call. PRODUCTS_BY_FLIGHT and
     * KITCHEN_READY_TIME reach the default branch, which keeps the current choices, but the
     * selection is still reset.
     */
    private void configureDepartmentFilter() {
        if (!this.isNoPro) {
            switch (this.selectedType) {
                case PRODUCT:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case COMPONENT:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case ARTICLE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE_EXCEL:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case RECIPE_HACCP0304:
                case RECIPE_CCP0102:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case HACCP05:
                case OPRP05:
                case OPRP05_PRE_PROCESS:
                case COMPONENT_HACCP05:
                case COMPONENT_OPRP05:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                case PRODUCTION_MAN_MINUTES:
                    this.departments.getElement().refreshPossibleValues(getDepartmentsForType(this.selectedType));
                    break;
                case ARTICLE_USAGE:
                    this.departments.getElement().refreshPossibleValues(
                            getDepartmentsForType(this.selectedType));
                    break;
                default:
                    break;
            }
            // Resetting to Words.All after every switch drops any department picked for the
            // previous type.
            this.departments.getElement().setSelectedItem(Words.All);
        }
    }

    // Returns the departments whose forecast flag matches the given forecast type
    final Node<List<InternalCostCenterComplete>> getDepartmentsForType(KitchenForecastType selectedType) {
        // Each flag is compared with Boolean.TRUE.equals, so a null flag counts as false and
        // leaves the department out. The local variable named departments hides the field of the
        // same name inside this method.
        Node<List<InternalCostCenterComplete>> departments = NodeToolkit
                .getAffixList(InternalCostCenterComplete.class);
        // A missing affix list yields null rather than an empty node. Callers hand that null
        // straight to refreshPossibleValues.
        if (departments == null) {
            return null;
        }
        List<InternalCostCenterComplete> filtered = new ArrayList<InternalCostCenterComplete>();
        // The departments keep the order of the affix list; each one is tested only against the
        // flag that belongs to the requested type.
        for (InternalCostCenterComplete department : departments.getValue()) {
            switch (selectedType) {
                case PRODUCT:
                    if (Boolean.TRUE.equals(department.getKfcProduct())) {
                        filtered.add(department);
                    }
                    break;
                // COMPONENT accepts a department when either its component flag or its
                // product-group-unit flag is true. For example, the flags (null, TRUE) still
                // qualify.
                case COMPONENT:
                    if (Boolean.TRUE.equals(department.getKfcProductComponent())
                            || Boolean.TRUE.equals(department.getProductGroupUnit())) {
                        filtered.add(department);
                    }
                    break;
                case ARTICLE:
                    if (Boolean.TRUE.equals(department.getKfcKitchenOrderSheet())) {
                        filtered.add(department);
                    }
                    break;
                case RECIPE:
                    if (Boolean.TRUE.equals(department.getKfcRecipeBased())) {
                        filtered.add(department);
                    }
                    break;
                case RECIPE_EXCEL:
                    if (Boolean.TRUE.equals(department.getKfcRecipeAsExcel())) {
                        filtered.add(department);
                    }
                    break;
                // The two recipe sheets share the CCP/HACCP flag. HACCP05, OPRP05 and
                // OPRP05_PRE_PROCESS share the OPRP log flag. Switching within either group
                // therefore yields the same list.
                case RECIPE_HACCP0304:
                case RECIPE_CCP0102:
                    if (Boolean.TRUE.equals(department.getKfcCcpHaccp())) {
                        filtered.add(department);
                    }
                    break;
                case HACCP05:
                case OPRP05:
                case OPRP05_PRE_PROCESS:
                    if (Boolean.TRUE.equals(department.getKfcOprpLog())) {
                        filtered.add(department);
                    }
                    break;
                case PRODUCTION_MAN_MINUTES:
                    if (Boolean.TRUE.equals(department.getKfcManMinute())) {
                        filtered.add(department);
                    }
                    break;
                // The two component quality reports share one flag, which is separate from the one
                // used by HACCP05 and OPRP05.
                case COMPONENT_HACCP05:
                case COMPONENT_OPRP05:
                    if (Boolean.TRUE.equals(department.getKfcComponentOprp())) {
                        filtered.add(department);
                    }
                    break;
                case PRODUCTS_BY_FLIGHT:
                    if (Boolean.TRUE.equals(department.getKfcProducedByFlight())) {
                        filtered.add(department);
                    }
                    break;
                // KITCHEN_READY_TIME has no case here. Every department is skipped for it, so the
                // result is a node over an empty list.
                default:
                    break;
            }
        }
        // Returns a fresh node built by the default INodeCreator from the filtered list, so the
        // shared affix node itself is not handed to the combo.
        return INodeCreator.getDefaultImpl().createNodes(filtered, true, false);
    }

    /**
     * Fills the combos whose choices come from master data: departments for the current type, the
     * top-level article, recipe and product categories, flight categories, haul types and
     * preparation groups. Nothing in this class calls it, so whoever owns the panel decides when
     * it runs. Until it runs, the cascades have no first level to start from.
     */
    public void loadComboData() {
        if (!this.isNoPro) {
            this.departments.getElement().refreshPossibleValues(getDepartmentsForType(this.selectedType));
            // Each master-data call sits in its own try block. A failure for article categories
            // still lets recipe and product categories load. A failure is only printed, and that
            // combo keeps its earlier choices.
            try {
                MasterDataServiceManager mdsm = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.articleCategory.getElement().refreshPossibleValues(mdsm.getAllSuperArticleCategoriesCached());
                // Words.All is appended after the server categories and then selected. The cascade
                // in itemStateChanged uses the same pattern for each child level.
                this.articleCategory.getElement().addItem(Words.All);
                this.articleCategory.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
            try {
                MasterDataServiceManager mdsm = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.recipeCat1.getElement().refreshPossibleValues(mdsm.getAllSuperRecipeCategoriesCached());
                this.recipeCat1.getElement().addItem(Words.All);
                this.recipeCat1.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
            try {
                MasterDataServiceManager mdsm = ServiceManagerRegistry
                        .getService(MasterDataServiceManager.class);
                this.productCategory.getElement().refreshPossibleValues(mdsm.getAllSuperProductCategoriesCached());
                this.productCategory.getElement().addItem(Words.All);
                this.productCategory.getElement().setSelectedItem(Words.All);
            } catch (ClientServerCallException e) {
                e.printStackTrace();
            }
            // Flight categories and haul types come from affix class nodes rather than from a
            // service call, so these steps need no exception handling.
            this.categoryFilter.getElement().refreshPossibleValues(
                    NodeToolkit.getAffixClass(FlightCategoryComplete.class));
            this.categoryFilter.getElement().setSelectedItem(Words.All);
            this.flightHaulType.getElement()
                    .refreshPossibleValues(NodeToolkit.getAffixClass(HaulTypeComplete.class));
            this.flightHaulType.getElement().setSelectedItem(Words.All);
            // Preparation groups get no appended Words.All entry and no explicit selection, unlike
            // the other combos filled here.
            this.recipePreparationType.getElement().refreshPossibleValues(
                    NodeToolkit.getAffixList(PreparationGroupComplete.class));
        }
    }

    /**
     * Switches the panel to the given forecast type, fading each option in or
     * out to match it.
     */
    private void selectNewState(KitchenForecastType type) {

        // Choosing the type that is already active does nothing, so neither the fading nor the
        // department refresh is repeated.
        if (type == selectedType)
	    return;

        // Every case below uses the same guard for each control: fadeOut is called only while
        // isFaded() reports true, and fadeIn only while it reports false. A control that a case
        // does not mention keeps the state the previous type left it in.
        if (!isNoPro) {
	    switch (type) {
	    // Product-based reports show only the flight category, the single department combo and the
	    // portrait option among the type-specific controls. Every other type-specific control is
	    // faded out. The include block is handled after the switch.
	    case PRODUCT:
	    case PRODUCTS_BY_FLIGHT:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);

		if (!foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeIn();
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		// The production date is shown only by the HACCP05 and OPRP05 groups; every other case
		// fades it out.
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;

	    // COMPONENT shows the output format, preparation group, product and recipe category
	    // levels, haul type, flight category, all merge options and the two multi-selections.
	    // useDefaultDepartmentWhenNoneIsSet is not touched in this case, although the COMPONENT
	    // layout places it.
	    case COMPONENT:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (!mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeIn();
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (!mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeIn();
		if (!mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeIn();
		if (!mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeIn();
		if (!mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeIn();
		if (!productCategory.getFader().isFaded())
		    productCategory.fadeIn();
		if (!productGroup.getFader().isFaded())
		    productGroup.fadeIn();
		if (!flightHaulType.getFader().isFaded())
		    flightHaulType.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		// COMPONENT swaps the single department combo for the multi-selection. getConfig then
		// reads the departments from departmentsSelection.
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);
		if (!departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeIn();
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		break;
	    // The article kitchen order sheet shows the stowing-list and full-load options, both
	    // output formats, the cabin-class search field, preparation group, the split option,
	    // flight category, single department and the three article levels.
	    case ARTICLE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		// ARTICLE is the only type that shows the stowing-list and full-load options.
		if (!includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeIn();
		if (!useFullLoad.getFader().isFaded())
		    useFullLoad.fadeIn();
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (!cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (!splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeIn();
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (!articleCategory.getFader().isFaded())
		    articleCategory.fadeIn();
		if (!articleGroups.getFader().isFaded())
		    articleGroups.fadeIn();
		if (!articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // The recipe-based report shows the recipe-in-recipe default option, sorting, recipe
	    // merging, preparation group, the four recipe levels, flight category, both department
	    // options, printRecipes and the recipe selection.
	    case RECIPE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (!useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeIn();
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (!sortByCategory.getFader().isFaded())
		    sortByCategory.fadeIn();
		if (!mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeIn();
		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		// printRecipes and recipeSelection are shown together, for RECIPE and for the two recipe
		// sheets.
		if (!printRecipes.getFader().isFaded())
		    printRecipes.fadeIn();
		if (!recipeSelection.getFader().isFaded())
		    recipeSelection.fadeIn();
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		// RECIPE is the only type that shows includeReserve. The code after the switch hides it
		// for every other type.
		if (!includeReserve.getFader().isFaded()) {
		    includeReserve.fadeIn();
		}
		break;
	    // Recipe Excel export shows only the preparation group, the four recipe levels, flight
	    // category and both department options.
	    case RECIPE_EXCEL:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);

		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // The HACCP 03/04 and CCP 01/02 sheets match the recipe-based screen in their filters, and
	    // add the halal filter and empty rows. They hide sorting, merging and the recipe-in-recipe
	    // option.
	    case RECIPE_HACCP0304:
	    case RECIPE_CCP0102:
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (!recipeCat1.getFader().isFaded())
		    recipeCat1.fadeIn();
		if (!recipeCat2.getFader().isFaded())
		    recipeCat2.fadeIn();
		if (!recipeCat3.getFader().isFaded())
		    recipeCat3.fadeIn();
		if (!recipeCat4.getFader().isFaded())
		    recipeCat4.fadeIn();
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (!printRecipes.getFader().isFaded())
		    printRecipes.fadeIn();
		if (!recipeSelection.getFader().isFaded())
		    recipeSelection.fadeIn();
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		// Empty rows are offered for these two sheets and for the OPRP05 pair.
		if (!insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeIn();
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);

		break;

	    // HACCP05 and the two component quality reports work from a production date. They show
	    // halal filter, flight category, both department options, the cabin-class multi-selection
	    // and the produced-flights option, and hide the preparation group and recipe levels.
	    case HACCP05:
	    case COMPONENT_HACCP05:
	    case COMPONENT_OPRP05:
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();

		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeIn();
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		// The cabin-class multi-selection is shown for this group and for the OPRP05 pair; without
		// access to the all-cabin-classes box it is filled by hand.
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (!insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeIn();
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (!productionDate.getFader().isFaded())
		    productionDate.fadeIn();
		break;

	    // The OPRP05 pair shows the HACCP05 set of controls plus empty rows, ignoring empty
	    // flights and customers, and merging products.
	    case OPRP05:
	    case OPRP05_PRE_PROCESS:
		if (!halalType.getFader().isFaded())
		    halalType.fadeIn();

		if (!insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeIn();
		if (!insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeIn();
		if (!ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeIn();
		// The merge-products default is reapplied on every switch into this pair: unchecked for
		// OPRP05 and checked for the pre-process variant.
		if (type == KitchenForecastType.OPRP05) {
		    mergeProducts.getElement().setChecked(false);
		} else {
		    mergeProducts.getElement().setChecked(true);
		}
		if (!mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeIn();
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		// The two OPRP05 variants differ here. The pre-process report hides the default-department
		// option and shows allCabinClasses; OPRP05 shows the option. For OPRP05, allCabinClasses
		// is faded out only inside that guard, that is, only when the option itself was just faded
		// in.
		if (type == KitchenForecastType.OPRP05_PRE_PROCESS) {
		    if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
			useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		    if (!allCabinClasses.getFader().isFaded())
			allCabinClasses.fadeIn();
		} else {
		    if (!useDefaultDepartmentWhenNoneIsSet.getFader().isFaded()) {
			useDefaultDepartmentWhenNoneIsSet.fadeIn();
			if (allCabinClasses.getFader().isFaded())
			    allCabinClasses.fadeOut(false);
		    }
		}
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (!cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeIn();

		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (!productionDate.getFader().isFaded())
		    productionDate.fadeIn();
		break;

	    // Production man minutes shows both output formats, time per item, special-product
	    // grouping, flight category and the single department combo.
	    case PRODUCTION_MAN_MINUTES:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);
		// Time per item and special-product grouping are shown only for this type, and only its
		// getConfig branch reads them.
		if (!showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeIn();
		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (!departments.getFader().isFaded())
		    departments.fadeIn();
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (!groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeIn();
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    // Article usage shows both output formats, preparation group, flight category and the
	    // three article levels, without any department control.
	    case ARTICLE_USAGE:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);

		if (!asExcel.getFader().isFaded())
		    asExcel.fadeIn();
		if (!asPdf.getFader().isFaded())
		    asPdf.fadeIn();
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (!recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeIn();
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		if (!categoryFilter.getFader().isFaded())
		    categoryFilter.fadeIn();
		// Article usage is the only product or article type that hides the single department
		// combo, yet getConfig still reads it in the shared tail.
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);

		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);

		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);

		if (!articleCategory.getFader().isFaded())
		    articleCategory.fadeIn();
		if (!articleGroups.getFader().isFaded())
		    articleGroups.fadeIn();
		if (!articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeIn();
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);

		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
                break;
	    // Kitchen ready time hides every type-specific control, including the flight category and
	    // the whole include block.
	    case KITCHEN_READY_TIME:
		if (halalType.getFader().isFaded())
		    halalType.fadeOut(false);
		if (useDefaultDepartmentForRecipeInRecipe.getFader().isFaded())
		    useDefaultDepartmentForRecipeInRecipe.fadeOut(false);
		if (printTSUVersion.getFader().isFaded())
		    printTSUVersion.fadeOut(false);
		if (includeArticleFromStowingList.getFader().isFaded())
		    includeArticleFromStowingList.fadeOut(false);
		if (useFullLoad.getFader().isFaded())
		    useFullLoad.fadeOut(false);
		if (asExcel.getFader().isFaded())
		    asExcel.fadeOut(false);
		if (asPdf.getFader().isFaded())
		    asPdf.fadeOut(false);
		if (sortByCategory.getFader().isFaded())
		    sortByCategory.fadeOut(false);
		if (mergeRecipes.getFader().isFaded())
		    mergeRecipes.fadeOut(false);

		if (recipePreparationType.getFader().isFaded())
		    recipePreparationType.fadeOut(false);
		if (groupSpecialProductsAlwaysToSpecialGroup.getFader().isFaded())
		    groupSpecialProductsAlwaysToSpecialGroup.fadeOut(false);
		if (showTimePerItem.getFader().isFaded())
		    showTimePerItem.fadeOut(false);
		if (cabinClassFilter.getFader().isFaded())
		    cabinClassFilter.fadeOut(false);
		if (splitByCabinClass.getFader().isFaded())
		    splitByCabinClass.fadeOut(false);
		if (mergeAllCabinClasses.getFader().isFaded())
		    mergeAllCabinClasses.fadeOut(false);
		if (mergeCrewCabinClassesToPaxClasses.getFader().isFaded())
		    mergeCrewCabinClassesToPaxClasses.fadeOut(false);
		if (mergePaxLegs.getFader().isFaded())
		    mergePaxLegs.fadeOut(false);
		if (mergeCabinClassByGroup.getFader().isFaded())
		    mergeCabinClassByGroup.fadeOut(false);
		if (mergeCrewLegs.getFader().isFaded())
		    mergeCrewLegs.fadeOut(false);
		if (flightHaulType.getFader().isFaded())
		    flightHaulType.fadeOut(false);
		if (productCategory.getFader().isFaded())
		    productCategory.fadeOut(false);
		if (productGroup.getFader().isFaded())
		    productGroup.fadeOut(false);
		if (recipeCat1.getFader().isFaded())
		    recipeCat1.fadeOut(false);
		if (recipeCat2.getFader().isFaded())
		    recipeCat2.fadeOut(false);
		if (recipeCat3.getFader().isFaded())
		    recipeCat3.fadeOut(false);
		if (recipeCat4.getFader().isFaded())
		    recipeCat4.fadeOut(false);
		// This is the only case that fades the flight category out.
		if (categoryFilter.getFader().isFaded())
		    categoryFilter.fadeOut(false);
		if (useDefaultDepartmentWhenNoneIsSet.getFader().isFaded())
		    useDefaultDepartmentWhenNoneIsSet.fadeOut(false);
		if (departments.getFader().isFaded())
		    departments.fadeOut(false);
		if (departmentsSelection.getFader().isFaded())
		    departmentsSelection.fadeOut(false);
		if (cabinClassesSelection.getFader().isFaded())
		    cabinClassesSelection.fadeOut(false);
		if (allCabinClasses.getFader().isFaded())
		    allCabinClasses.fadeOut(false);
		if (printRecipes.getFader().isFaded())
		    printRecipes.fadeOut(false);
		if (recipeSelection.getFader().isFaded())
		    recipeSelection.fadeOut(false);
		if (foreCastProductBased_PortraitFormat.getFader().isFaded())
		    foreCastProductBased_PortraitFormat.fadeOut(false);
		if (insertEmptyRows.getFader().isFaded())
		    insertEmptyRows.fadeOut(false);
		if (insertProducedFlights.getFader().isFaded())
		    insertProducedFlights.fadeOut(false);
		if (ignoreEmptyFlightsAndCustomers.getFader().isFaded())
		    ignoreEmptyFlightsAndCustomers.fadeOut(false);
		if (mergeProducts.getFader().isFaded())
		    mergeProducts.getFader().fadeOut(false);

		if (articleCategory.getFader().isFaded())
		    articleCategory.fadeOut(false);
		if (articleGroups.getFader().isFaded())
		    articleGroups.fadeOut(false);
		if (articleSubGroups.getFader().isFaded())
		    articleSubGroups.fadeOut(false);
		// The include boxes are faded out here because the block after the switch skips them for
		// this type.
		if (includeSPML.getFader().isFaded())
		    includeSPML.fadeOut(false);
		if (includeALACarte.getFader().isFaded())
		    includeALACarte.fadeOut(false);
		if (includeAdditionalOrders.getFader().isFaded())
		    includeAdditionalOrders.fadeOut(false);
		if (includeRegularProducts.getFader().isFaded())
		    includeRegularProducts.fadeOut(false);
		if (includeStandardProducts.getFader().isFaded())
		    includeStandardProducts.fadeOut(false);
		if (includeReserve.getFader().isFaded())
		    includeReserve.fadeOut(false);
		if (productionDate.getFader().isFaded())
		    productionDate.fadeOut(false);
		break;
	    default:
		break;
	    }
	    
	    // These five include boxes are shown for every other type from one place after the switch,
	    // so no case has to repeat them.
	    if (type != KitchenForecastType.KITCHEN_READY_TIME) {
		if (!includeSPML.getFader().isFaded())
		    includeSPML.fadeIn();
		if (!includeALACarte.getFader().isFaded())
		    includeALACarte.fadeIn();
		if (!includeAdditionalOrders.getFader().isFaded())
		    includeAdditionalOrders.fadeIn();
		if (!includeRegularProducts.getFader().isFaded())
		    includeRegularProducts.fadeIn();
		if (!includeStandardProducts.getFader().isFaded())
		    includeStandardProducts.fadeIn();
	    }

	    // includeReserve is hidden for every type except RECIPE. Its enabled state is reapplied
	    // from the reserve right on each switch.
	    if (type != KitchenForecastType.RECIPE && includeReserve.getFader().isFaded())
		includeReserve.fadeOut(false);
	    includeReserve.setEnabled(hasReserveAccess);
	}
	// selectedType is set in the no-pro case too, where the block above is skipped.
	// configureDepartmentFilter has to run after this assignment because it reads selectedType.
	selectedType = type;
	configureDepartmentFilter();
    }

    /**
     * Returns a new list of the panel's focusable parts in a fixed order: period, type, output
     * format, filters, options and then the include block. Fields that are null in the no-pro case
     * are passed to CheckedListAdder as they are.
     */
    @Override
    public List<Component> getFocusComponents() {
        List<Component> focusList = new ArrayList<Component>();
        CheckedListAdder.addToList(focusList, periodEditor);
        CheckedListAdder.addToList(focusList, type);
        
        CheckedListAdder.addToList(focusList, asExcel);
        CheckedListAdder.addToList(focusList, asPdf);
        
        CheckedListAdder.addToList(focusList, productionDate);
        CheckedListAdder.addToList(focusList, productCategory);
        CheckedListAdder.addToList(focusList, productGroup);
        CheckedListAdder.addToList(focusList, cabinClassFilter);
        CheckedListAdder.addToList(focusList, flightHaulType);
        CheckedListAdder.addToList(focusList, recipePreparationType);
        CheckedListAdder.addToList(focusList, categoryFilter);
        CheckedListAdder.addToList(focusList, departments);
        CheckedListAdder.addToList(focusList, departmentsSelection);
        CheckedListAdder.addToList(focusList, cabinClassesSelection);
        CheckedListAdder.addToList(focusList, allCabinClasses);

        CheckedListAdder.addToList(focusList, sortByCategory);
        CheckedListAdder.addToList(focusList, mergeRecipes);
        CheckedListAdder.addToList(focusList, recipeCat1);
        CheckedListAdder.addToList(focusList, recipeCat2);
        CheckedListAdder.addToList(focusList, recipeCat3);
        CheckedListAdder.addToList(focusList, recipeCat4);
        CheckedListAdder.addToList(focusList, showTimePerItem);
        CheckedListAdder.addToList(focusList, mergeAllCabinClasses);
        CheckedListAdder.addToList(focusList, mergeCrewCabinClassesToPaxClasses);
        CheckedListAdder.addToList(focusList, mergePaxLegs);
        CheckedListAdder.addToList(focusList, mergeCrewLegs);
        CheckedListAdder.addToList(focusList, mergeCabinClassByGroup);
        CheckedListAdder.addToList(focusList, printTSUVersion);
        CheckedListAdder.addToList(focusList, useDefaultDepartmentWhenNoneIsSet);

        CheckedListAdder.addToList(focusList, halalType);
        CheckedListAdder.addToList(focusList, printRecipes);
        CheckedListAdder.addToList(focusList, recipeSelection);
        CheckedListAdder.addToList(focusList, useDefaultDepartmentForRecipeInRecipe);

        CheckedListAdder.addToList(focusList, foreCastProductBased_PortraitFormat);

        CheckedListAdder.addToList(focusList, articleCategory);
        CheckedListAdder.addToList(focusList, articleGroups);
        CheckedListAdder.addToList(focusList, articleSubGroups);
        CheckedListAdder.addToList(focusList, splitByCabinClass);
        CheckedListAdder.addToList(focusList, useFullLoad);
        CheckedListAdder.addToList(focusList, includeSPML);
        CheckedListAdder.addToList(focusList, includeAdditionalOrders);
        CheckedListAdder.addToList(focusList, includeALACarte);
        CheckedListAdder.addToList(focusList, includeRegularProducts);
        CheckedListAdder.addToList(focusList, includeStandardProducts);
        CheckedListAdder.addToList(focusList, includeReserve);
        CheckedListAdder.addToList(focusList, includeArticleFromStowingList);
        CheckedListAdder.addToList(focusList, insertEmptyRows);
        CheckedListAdder.addToList(focusList, insertProducedFlights);
        CheckedListAdder.addToList(focusList, ignoreEmptyFlightsAndCustomers);
        CheckedListAdder.addToList(focusList, mergeProducts);

        return focusList;
    }

    /**
     * Left empty; the panel keeps no reference to the visible container.
     */
    @Override
    public void setVisibleContainer(VisibleContainer pane) {

    }

    /**
     * No component is named for select delegation.
     */
    @Override
    public Selectable getSelectDelegationComponent() {
        return null;
    }

    /**
     * Only the period chooser can take the initial focus. Without it the call does nothing.
     */
    @Override
    public void requestFocusInWindowNow() {
        if (periodEditor != null) {
            periodEditor.requestFocusInWindow();
        }
    }

    /**
     * Handles only SELECTED events, so a deselect during a combo change is ignored. Events are
     * routed by source: the type combo triggers selectNewState, and each category combo refills
     * the level below it.
     */
    @Override
    public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
            // Level one of the article cascade: the chosen category's sub categories become the
            // choices of articleGroups. When the node yields no ArticleCategoryComplete,
            // articleGroups gets an empty list. In both cases Words.All is appended and selected.
            if (e.getSource() == articleCategory.getElement()) {
                ArticleCategoryComplete cat = (ArticleCategoryComplete) articleCategory.getElement().getNode()
                        .getValue(ArticleCategoryComplete.class);
                if (cat != null) {
                    articleGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    articleGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<ArticleCategoryComplete>(), false));
                }
                articleGroups.getElement().addItem(Words.All);
                articleGroups.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == articleGroups.getElement()) {
                ArticleCategoryComplete cat = (ArticleCategoryComplete) articleGroups.getElement().getNode()
                        .getValue(ArticleCategoryComplete.class);
                if (cat != null) {
                    articleSubGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    articleSubGroups.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<ArticleCategoryComplete>(), false));
                }
                articleSubGroups.getElement().addItem(Words.All);
                articleSubGroups.getElement().setSelectedItem(Words.All);
            } else if (e.getSource() == type.getElement()) {
                KitchenForecastType t = (KitchenForecastType) type.getElement().getSelectedItem();
                selectNewState(t);
            } else if (e.getSource() == recipeCat1.getElement()) {
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat1.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat2.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat2.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                recipeCat2.getElement().addItem(Words.All);
                recipeCat2.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == recipeCat2.getElement()) {
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat2.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat3.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat3.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                recipeCat3.getElement().addItem(Words.All);
                recipeCat3.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == recipeCat3.getElement()) {
                RecipeCategoryComplete cat = (RecipeCategoryComplete) recipeCat3.getElement().getNode()
                        .getValue(RecipeCategoryComplete.class);
                if (cat != null) {
                    recipeCat4.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    recipeCat4.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(new ArrayList<RecipeCategoryComplete>(), false));
                }
                recipeCat4.getElement().addItem(Words.All);
                recipeCat4.getElement().setSelectedItem(Words.All);
            } else 
            if (e.getSource() == productCategory.getElement()) {
                ProductCategoryComplete cat = (ProductCategoryComplete) productCategory.getElement().getNode()
                        .getValue(ProductCategoryComplete.class);
                if (cat != null) {
                    productGroup.getElement().refreshPossibleValues(
                            INodeCreator.getDefaultImpl().createNodes(cat.getSubCategories(), false));
                } else {
                    productGroup.getElement().refreshPossibleValues(INodeCreator.getDefaultImpl().createNodes(new ArrayList<ProductCategoryComplete>(), false));
                }
                productGroup.getElement().addItem(Words.All);
                productGroup.getElement().setSelectedItem(Words.All);
            }
        }
    }

	/**
	 * Builds a new configuration from the controls that belong to selectedType. One branch sets
	 * the type-specific settings. A shared tail then sets department, period, include flags and a
	 * few more for every non-no-pro type, overwriting branch values for the same setters.
	 * ClientGetFromServerException from the stylesheet lookups reaches the caller.
	 */
	public KitchenForecastReportConfiguration getConfig() throws ClientGetFromServerException {
		KitchenForecastReportConfiguration config = new KitchenForecastReportConfiguration();
		// The no-pro panel has no option controls, so every value here is fixed. The method
		// returns before the shared tail, which reads those controls. Only the period can still
		// come from the user.
		if (isNoPro) {
			SearchResult<ReportFileComplete> stylesheet = ServiceManagerRegistry
				.getService(DefaultServiceManager.class)
				.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_RECIPE_BASED);
			config.setStylesheet(stylesheet.getSingleResult());
			config.setGroupBased(false);
			config.setSortByCategory(false);
			config.setShowCustomerDetails(true);
			config.setFormat(ReportingOutputFormatE.PDF);
			config.setTotalItemBased(true);
			config.setIncludeReserve(false);
			config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
			config.setUseDefaultDepartmentForRecipeInRecipe(false);
			config.setUseDefaultDepartmentWhenNoneIsSet(true);
			if (periodEditor != null) {
				config.setPeriod(periodEditor.getTimePeriod());
			}
			config.setIncludeRegular(true);
			config.setIncludeAdditionals(true);
			config.setIncludeAlaCarte(true);
			config.setIncludeStandard(true);
			config.setIncludeSPML(true);
			config.setToplevelRecipeOnly(true);

			return config;
		}
		// The flight category is set for every non-no-pro type, before the type branches.
		FlightCategoryComplete cat = (FlightCategoryComplete) categoryFilter.getElement().getNode().getValue();
		config.setFlightCategory(cat);
		// Turns the recipe selection into a three-state flag: ALL becomes null, TOP_LEVEL becomes
		// true and BASE becomes false. The value is computed here but applied in the tail through
		// setToplevelRecipeOnly.
		Boolean recipeS = recipeSelection.getElement().getSelectedItem() == KitchenForecastRecipeTypeSelection.ALL ? null
				: recipeSelection.getElement()
				.getSelectedItem() == KitchenForecastRecipeTypeSelection.TOP_LEVEL;
		SearchResult<ReportFileComplete> stylesheet = null;
		// PRODUCT and COMPONENT share the product-based stylesheet and report type. COMPONENT is
		// also group based and additionally takes output format, product and recipe filters, merge
		// flags, departments and cabin classes.
		if ((selectedType == KitchenForecastType.PRODUCT || selectedType == KitchenForecastType.COMPONENT)) {
			stylesheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
				.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
			config.setStylesheet(stylesheet.getSingleResult());
			config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
			config.setTotalItemBased(false);
			config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
			if (selectedType == KitchenForecastType.COMPONENT) {
				if (asExcel.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setFlightHaulType((HaulTypeComplete) flightHaulType.getElement().getNode().getValue());
				config.setProductCategory((ProductCategoryReference) productCategory.getElement().getNode().getValue());
				config.setProductGroup((ProductCategoryReference) productGroup.getElement().getNode().getValue());
				config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());
				config.setRecipeMainCat((RecipeCategoryReference) recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup((RecipeCategoryReference) recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup((RecipeCategoryReference) recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup((RecipeCategoryReference) recipeCat4.getElement().getNode().getValue());
				config.setMergeAllClasses(mergeAllCabinClasses.getElement().isChecked());
				config.setMergeCrewToPaxClass(mergeCrewCabinClassesToPaxClasses.getElement().isChecked());
				config.setMergePaxLegs(mergePaxLegs.getElement().isChecked());
				config.setMergeCrewLegs(mergeCrewLegs.getElement().isChecked());
				config.setMergePaxClassByGroup(mergeCabinClassByGroup.getElement().isChecked());
				// For COMPONENT, departments come from the multi-selection's children and are
				// appended to the configuration's own department list. Each child's value is read
				// as a CostCenterComplete.
				Iterator<Node<?>> it = departmentsSelection.getElement().getNode().getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<?> n = it.next();
					CostCenterComplete cc = n.getValue(CostCenterComplete.class);
					config.getDepartments().add(cc);
				}
				// Cabin classes come from the multi-selection through readSelectedCabinClasses, so
				// an empty selection gives an empty list.
				List<CabinClassComplete> cc = readSelectedCabinClasses();
				config.setCabinClasses(cc);
			}

		} else {
			// PRODUCTS_BY_FLIGHT reuses the product-based stylesheet but has its own report type.
			// It is always Excel and always group based.
			if (selectedType == KitchenForecastType.PRODUCTS_BY_FLIGHT) {
				stylesheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCTS_BY_FLIGHT);
				config.setFormat(ReportingOutputFormatE.XLSX);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(true);
				config.setTotalItemBased(false);
			} else if (selectedType == KitchenForecastType.ARTICLE) {
				stylesheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
				config.setTotalItemBased(false);
				config.setMainCat((ArticleCategoryReference) this.articleCategory.getElement().getNode().getValue());
				config.setCatGroup((ArticleCategoryReference) this.articleGroups.getElement().getNode().getValue());
				config.setCatSubGroup((ArticleCategoryReference) this.articleSubGroups.getElement().getNode().getValue());
				config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());
				config.setsplitByCabinClass(splitByCabinClass.getElement().isChecked());
				config.setFullLoad(useFullLoad.getElement().isChecked());
				config.setFormat(asExcel.getElement().isChecked() ? ReportingOutputFormatE.XLSX : ReportingOutputFormatE.PDF);
				config.setCabinClass((CabinClassComplete) cabinClassFilter.getElement().getNode().getValue());
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
			} else if (selectedType == KitchenForecastType.ARTICLE_USAGE) {
				stylesheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_DEPARTMENT_BULK);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(selectedType == KitchenForecastType.COMPONENT);
				config.setTotalItemBased(false);
				config.setMainCat((ArticleCategoryReference) this.articleCategory.getElement().getNode().getValue());
				config.setCatGroup((ArticleCategoryReference) this.articleGroups.getElement().getNode().getValue());
				config.setCatSubGroup((ArticleCategoryReference) this.articleSubGroups.getElement().getNode().getValue());
				config.setFormat(asExcel.getElement().isChecked() ? ReportingOutputFormatE.XLSX : ReportingOutputFormatE.PDF);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_ARTICLE_BASED_EXCEL);
				config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.PRODUCTION_MAN_MINUTES) {
				if (asExcel.getElement().isChecked()) {
					config.setFormat(ReportingOutputFormatE.XLSX);
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_PRODUCT_BASED_EXCEL);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_MAN_MINUTES);
				}
				config.setShowTimePerItem(showTimePerItem.getElement().isChecked());
				config.setGroupSpecialProductsAlwaysToSpecialGroup(
					groupSpecialProductsAlwaysToSpecialGroup.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
				config.setGroupBased(true);
				config.setRecipeMainCat((RecipeCategoryReference) recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup((RecipeCategoryReference) recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup((RecipeCategoryReference) recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup((RecipeCategoryReference) recipeCat4.getElement().getNode().getValue());
				config.setTotalItemBased(true);
				config.setFormat(ReportingOutputFormatE.XLSX);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_RECIPE_AS_EXCEL);
				config.setRecipePreparationType((PreparationGroupComplete) this.recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.RECIPE_HACCP0304
				|| selectedType == KitchenForecastType.RECIPE_CCP0102) {
				if (selectedType == KitchenForecastType.RECIPE_HACCP0304) {
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				} else {
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_CCP0102);

				}
				// getSheet is used instead of getSingleResult so that, when the lookup returns
				// several files, one with an id is preferred.
				config.setStylesheet(getSheet(stylesheet));
				// The printRecipes choice is passed on as the group-based flag.
				config.setGroupBased(printRecipes.getElement().isChecked());
				config.setRecipeMainCat((RecipeCategoryReference) recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup((RecipeCategoryReference) recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup((RecipeCategoryReference) recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup((RecipeCategoryReference) recipeCat4.getElement().getNode().getValue());
				config.setSortByCategory(sortByCategory.getElement().isChecked());
				config.setHalalState(readHalalState());
				config.setIncludeEmptyRows(insertEmptyRows.getElement().isChecked());
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setHaccpVersion(selectedType == KitchenForecastType.RECIPE_HACCP0304);
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				config.setRecipePreparationType((PreparationGroupComplete) this.recipePreparationType.getElement().getNode().getValue());
			} else if (selectedType == KitchenForecastType.HACCP05 || selectedType == KitchenForecastType.OPRP05
				|| selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
				if (selectedType == KitchenForecastType.OPRP05) {

					// The quantity variant of the OPRP05 stylesheet is used only when the quality
					// setting is exactly TRUE; null counts as false. The local variable named type
					// hides the combo field of the same name within this block.
					ReportTypeE type = Boolean.TRUE
						.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
							.getValue().getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05;
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(type);
				} else if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					ReportTypeE type = Boolean.TRUE
						.equals(NodeToolkit.getAffixClass(QualitySettingsComplete.class)
							.getValue().getShowQuantityOnOPRP05()) ? ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE_QTY
							: ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE;
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(type);

				} else {
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_HACCP05);
				}
				// As with the recipe sheets, getSheet picks among several returned stylesheet
				// files.
				config.setStylesheet(getSheet(stylesheet));

				config.setHalalState(readHalalState());
				List<CabinClassComplete> cc = readSelectedCabinClasses();
				config.setCabinClasses(cc);
				// The production date node holds a java.sql.Date. It is converted to a Timestamp
				// with the same millisecond value.
				final Date date = (Date) productionDate.getElement().getNode().getValue();
				final Timestamp timestamp = new Timestamp(date.getTime());
				config.setProductionDate(timestamp);
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}

				// Empty rows, ignoring empty flights and customers, and merging products are read
				// from their boxes only for the OPRP05 variants. HACCP05 sets the first two to
				// false and leaves mergeProducts unset.
				if (selectedType == KitchenForecastType.OPRP05
					|| selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					config.setIncludeEmptyRows(insertEmptyRows.getElement().isChecked());
					config.setIgnoreEmptyFlightsAndCustomers(ignoreEmptyFlightsAndCustomers.getElement().isChecked());
					config.setMergeProducts(mergeProducts.getElement().isChecked());
				} else {
					config.setIncludeEmptyRows(false);
					config.setIgnoreEmptyFlightsAndCustomers(false);
				}
				config.setIncludeProducedFlights(insertProducedFlights.getElement().isChecked());
				// OPRP05_PRE_PROCESS gets the by-recipe report type. HACCP05 and OPRP05 both get
				// KITCHEN_FORECAST_HACCP05 and differ only in the stylesheet fetched above.
				if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_OPRP05_BY_RECIPE);
				} else {
					config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP05);
				}
				config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());
				config.setPrintTSUVersion(printTSUVersion.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.COMPONENT_HACCP05
				|| selectedType == KitchenForecastType.COMPONENT_OPRP05) {
				if (selectedType == KitchenForecastType.COMPONENT_HACCP05) {
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(ReportTypeE.COMPONENT_FORECAST_HACCP05);
				} else {
					stylesheet = ServiceManagerRegistry
						.getService(DefaultServiceManager.class)
						.getReportStyleSheet(ReportTypeE.COMPONENT_FORECAST_OPRP05);
				}
				config.setStylesheet(getSheet(stylesheet));

				config.setHalalState(readHalalState());
				config.setCabinClasses(readSelectedCabinClasses());
				final Date date = (Date) productionDate.getElement().getNode().getValue();
				final Timestamp timestamp = new Timestamp(date.getTime());
				config.setProductionDate(timestamp);
				if (selectedType == KitchenForecastType.RECIPE) {
					config.setShowCustomerDetails(true);
				}
				config.setTotalItemBased(true);
				if (selectedType == KitchenForecastType.RECIPE_EXCEL) {
					config.setFormat(ReportingOutputFormatE.XLSX);
				} else {
					config.setFormat(ReportingOutputFormatE.PDF);
				}
				config.setIncludeProducedFlights(insertProducedFlights.getElement().isChecked());
				config.setReportType(ReportTypeE.COMPONENT_FORECAST_HACCP05);
				config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());

			} else if (selectedType == KitchenForecastType.RECIPE) {
				stylesheet = ServiceManagerRegistry.getService(DefaultServiceManager.class)
					.getReportStyleSheet(ReportTypeE.KITCHEN_FORECAST_RECIPE_BASED);
				config.setStylesheet(stylesheet.getSingleResult());
				config.setGroupBased(printRecipes.getElement().isChecked());
				config.setRecipeMainCat((RecipeCategoryReference) recipeCat1.getElement().getNode().getValue());
				config.setRecipeGroup((RecipeCategoryReference) recipeCat2.getElement().getNode().getValue());
				config.setRecipeSubGroup((RecipeCategoryReference) recipeCat3.getElement().getNode().getValue());
				config.setRecipeSubSubGroup((RecipeCategoryReference) recipeCat4.getElement().getNode().getValue());
				config.setSortByCategory(sortByCategory.getElement().isChecked());
				config.setShowCustomerDetails(true);
				config.setFormat(ReportingOutputFormatE.PDF);
				config.setTotalItemBased(true);
				config.setMergeRecipe(mergeRecipes.getElement().isChecked());
				config.setIncludeReserve(includeReserve.getElement().isChecked());
				config.setReportType(ReportTypeE.KITCHEN_FORECAST_HACCP0304);
				config.setUseDefaultDepartmentForRecipeInRecipe(
					useDefaultDepartmentForRecipeInRecipe.getElement().isChecked());
			} else if (selectedType == KitchenForecastType.KITCHEN_READY_TIME) {
				config.setReportType(ReportTypeE.KITCHEN_READY_TIME);
			}
		}
		// From here on every non-no-pro type gets the same settings. A branch value for the same
		// setter, such as includeReserve in the RECIPE branch, is written again here from the
		// current control state.
		config.setRecipePreparationType((PreparationGroupComplete) recipePreparationType.getElement().getNode().getValue());
		config.setUseDefaultDepartmentWhenNoneIsSet(useDefaultDepartmentWhenNoneIsSet.getElement().isChecked());
		// OPRP05_PRE_PROCESS hides the default-department option, so the setting is forced off
		// regardless of the box.
		if (selectedType == KitchenForecastType.OPRP05_PRE_PROCESS) {
			config.setUseDefaultDepartmentWhenNoneIsSet(false);
		}
		// The single department combo is read for every type, including the types that hide it.
		config.setDepartment((InternalCostCenterComplete) departments.getElement().getNode().getValue());
		if (periodEditor != null) {
			config.setPeriod(periodEditor.getTimePeriod());
		}
		// The include flags are copied for every type, including where the boxes are hidden; for
		// KITCHEN_READY_TIME they keep whatever state they had before that switch.
		config.setIncludeRegular(includeRegularProducts.getElement().isChecked());
		config.setIncludeAdditionals(includeAdditionalOrders.getElement().isChecked());
		config.setIncludeAlaCarte(includeALACarte.getElement().isChecked());
		config.setIncludeStandard(includeStandardProducts.getElement().isChecked());
		config.setIncludeReserve(includeReserve.getElement().isChecked());
		config.setIncludeSPML(includeSPML.getElement().isChecked());
		config.setPortrait(foreCastProductBased_PortraitFormat.getElement().isChecked());
		config.setIncludeArticles(includeArticleFromStowingList.getElement().isChecked());
		config.setToplevelRecipeOnly(recipeS);
		return config;
	}

	/**
	 * Collects the values of the multi-selection's child nodes in iteration order. With no
	 * children it returns an empty list, never null.
	 */
	private List<CabinClassComplete> readSelectedCabinClasses() {
		List<CabinClassComplete> cabinClasses = new ArrayList<>();
		Iterator<Node<?>> it = this.cabinClassesSelection.getElement().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			Node<CabinClassComplete> node = (Node<CabinClassComplete>) it.next();
			cabinClasses.add(node.getValue());
		}
		return cabinClasses;
	}

	/**
	 * Maps the halal combo to a tri-state: NotHalalOnly gives false, HalalOnly gives true, and
	 * Words.All gives null. The combo must have a selected item, because equals is called on it.
	 */
	private Boolean readHalalState() {
		if (this.halalType.getElement().getSelectedItem().equals(Words.NotHalalOnly)) {
			return false;
		} else if (this.halalType.getElement().getSelectedItem().equals(Words.HalalOnly)) {
			return true;
		}
		return null;
	}

	/**
	 * Fixed-position layout for the panel. preferredLayoutSize sums the heights of the controls
	 * for selectedType with a 10-pixel border. layoutContainer places those controls top to
	 * bottom. Both read the panel's fields directly through the outer instance.
	 */
	private class ViewPortLayout extends DefaultLayout {

		// height depends on the controls shown for the selected forecast type
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Worked example: with a 60-pixel period chooser and a 40-pixel type combo, h is 10,
			// then 80, then 130 before the type switch. PRODUCT with a 40-pixel category filter
			// and department combo and a 20-pixel portrait box adds 50, 50 and 30, reaching 260.
			int border = 10;
			int h = border;
			if (KitchenForecastConfigPanel_ComboStyle.this.periodEditor != null) {
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getPreferredSize().getHeight() + border));
			}
			// A no-pro panel adds only one more border below the optional period chooser.
			if (KitchenForecastConfigPanel_ComboStyle.this.isNoPro) {
				h += border;
			} else {
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.type.getPreferredSize().getHeight() + border));

				// Only the controls laid out for the current type add height. KITCHEN_READY_TIME
				// reaches the default branch and adds nothing before the shared footer.
				switch (KitchenForecastConfigPanel_ComboStyle.this.selectedType) {
					default:
						break;
					case PRODUCTS_BY_FLIGHT:
					case PRODUCT:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getPreferredSize().getHeight() + border));
						break;
					case COMPONENT:
						// asExcel and asPdf are added without a gap, matching layoutContainer,
						// which also stacks them directly.
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						// border / 2 is integer division and gives 5 pixels with a border of 10.
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.productCategory.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight());
						h += border;
						break;
					case ARTICLE:
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight() + border));
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getPreferredSize().getHeight());
						h += border;
						break;
					case RECIPE:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe.getPreferredSize().getHeight() + border));
						break;
					case RECIPE_EXCEL:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight() + border));
						break;
					case RECIPE_HACCP0304:
					case RECIPE_CCP0102:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize().getHeight() + border));
						break;
					case HACCP05:
					case COMPONENT_HACCP05:
					case COMPONENT_OPRP05:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight() + border));
						break;
					case OPRP05:
					case OPRP05_PRE_PROCESS:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border / 2));
						// Only OPRP05 reserves height for the default-department option, matching
						// the row that layoutContainer places for that type alone.
						if (KitchenForecastConfigPanel_ComboStyle.this.selectedType == KitchenForecastType.OPRP05) {
							h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getPreferredSize().getHeight() + border));
						}
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getPreferredSize().getHeight() + border / 2));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight() + border));

						break;
					case PRODUCTION_MAN_MINUTES:
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h += border;
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getPreferredSize().getHeight());
						// The gaps here mirror layoutContainer's man-minute rows: 10 after the
						// format buttons, 5 after time per item and 10 after special grouping.
						h += border / 2;
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup.getPreferredSize().getHeight());
						h += border;
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border));
						h += border;
						break;
					case ARTICLE_USAGE:
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight() + border));
						h += border;
						break;
				}

				// Shared footer for every non-no-pro type: the separator, the selection title and
				// the seven include boxes. border / 4 adds 2 pixels after each box except the
				// first.
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.sep1.getPreferredSize().getHeight() + border));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.selection.getPreferredSize().getHeight() + border));
				h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getPreferredSize().getHeight());
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList.getPreferredSize().getHeight() + border / 4));
			}
			// The preferred width is fixed at 200, the width most combos get in layoutContainer;
			// wider rows such as the four recipe columns reach past it.
			return new Dimension(200, h);
		}

	

        /**
         * Places each control with setLocation and setSize and tracks the next free y in cy and
         * currentY. Each row's y is computed from the bottom of the control above it plus a gap,
         * so moving a row means moving the chained lines that follow it.
         */
        @Override
        public void layoutContainer(Container parent) {
            int border = 10;
            int cy = 0;
            // The period chooser, when present, sits at the origin at its preferred size. The next
            // row starts 10 pixels below it.
            if (KitchenForecastConfigPanel_ComboStyle.this.periodEditor != null) {
                KitchenForecastConfigPanel_ComboStyle.this.periodEditor.setLocation(0, 0);
                KitchenForecastConfigPanel_ComboStyle.this.periodEditor.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getPreferredSize());
                cy = KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getHeight() + border;
            }
            // In the no-pro case only the period chooser is placed.
            if (KitchenForecastConfigPanel_ComboStyle.this.isNoPro) {
                return;
            }
            // The type combo always comes first below the period chooser and is 200 pixels wide.
            KitchenForecastConfigPanel_ComboStyle.this.type.setLocation(0, cy);
            KitchenForecastConfigPanel_ComboStyle.this.type.setSize(200,
                    (int) KitchenForecastConfigPanel_ComboStyle.this.type.getPreferredSize().getHeight());
            int currentY = KitchenForecastConfigPanel_ComboStyle.this.type.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.type.getHeight() + border;
            // Each case places the controls belonging to that type. Controls a case does not place
            // keep the bounds from an earlier layout pass.
            switch (KitchenForecastConfigPanel_ComboStyle.this.selectedType) {
            case PRODUCT:
            case PRODUCTS_BY_FLIGHT:

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.setLocation(0,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat
                        .getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getHeight()
                        + border;

                break;
            // COMPONENT packs its many filters into side-by-side rows: product category and group,
            // the four recipe levels, cabin classes with departments, haul type with flight
            // category, then the merge options.
            case COMPONENT:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.productCategory.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productCategory.getPreferredSize()
                                .getHeight());

                // productGroup sits to the right of productCategory on the same row, at x = 0 +
                // 110 + 10 = 120.
                KitchenForecastConfigPanel_ComboStyle.this.productGroup
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.productCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.productCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productGroup.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productGroup.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productGroup.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productGroup.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                // The four recipe columns share one row at x 0, 120, 240 and 360. The next row
                // starts 5 pixels below recipeCat1.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.getPreferredSize()
                                .getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getWidth() + border,
                        currentY);
                // departmentsSelection takes the space left up to the parent's right edge, capped
                // at its preferred width. For example, a 600-pixel parent and x 210 leave 390, and
                // a preferred width of 300 shrinks it to 300.
                int uw = parent.getWidth() - KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getX();
                if (KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                        .getWidth() < uw) {
                    uw = (int) KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                            .getWidth();
                }
                KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.setSize(uw,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departmentsSelection.getPreferredSize()
                                .getHeight());

                // The next row starts below the cabin-class selection, not below the department
                // selection beside it.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.flightHaulType.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getPreferredSize());

                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses
                        .getPreferredSize());

                // mergeCabinClassByGroup joins the merge row to the right of the crew-to-pax
                // option, using that control's y rather than currentY.
                KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getWidth()
                        + border, KitchenForecastConfigPanel_ComboStyle.this.mergeCrewCabinClassesToPaxClasses.getY());
                KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCabinClassByGroup.getPreferredSize());

                // Pax and crew leg merging form their own row 5 pixels below the first merge row;
                // crew legs sit right of pax legs.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeAllCabinClasses.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getPreferredSize());
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeCrewLegs.getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergePaxLegs.getHeight() + border;
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(
                        KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;
                break;
            // The article order sheet stacks the format buttons, then preparation group with the
            // cabin-class field beside it, then flight category, department, the article levels
            // and the split and full-load row.
            case ARTICLE:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                // The cabin-class field shares the preparation group's row at x 0 + 110 + 10 =
                // 120. currentY has already moved past the preparation group at this point.
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.setLocation(
                        KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getWidth()
                        + border, KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY());
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassFilter.getPreferredSize()
                                .getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                // articleCategory takes the x of includeStandardProducts, which this method always
                // sets to 0, so the article row starts at the left edge. The groups and sub groups
                // follow at 120 and 240.
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getX(), currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getPreferredSize());
                // useFullLoad sits right of splitByCabinClass on the same y, and the next row
                // starts below the split box.
                KitchenForecastConfigPanel_ComboStyle.this.useFullLoad
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getWidth() + border,
                        KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getY());
                KitchenForecastConfigPanel_ComboStyle.this.useFullLoad
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.useFullLoad.getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.splitByCabinClass.getHeight() + border;

                break;
            // The recipe-based layout runs top to bottom: preparation group, flight category,
            // department, default-department option, sorting, merging, recipe levels,
            // printRecipes, recipe selection and the recipe-in-recipe option.
            case RECIPE:

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                // The default-department option spans the full parent width instead of the 200
                // pixels used for combos.
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.sortByCategory
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.sortByCategory.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeRecipes.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.printRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.printRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize());
                // recipeSelection and the recipe-in-recipe option are chained from printRecipes
                // with 5-pixel gaps rather than through currentY. currentY is recomputed only
                // after the last of them.
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection
                .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe.setLocation(0,
                        KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                        .getPreferredSize());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentForRecipeInRecipe
                        .getHeight() + border;
                break;
            case RECIPE_EXCEL:
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                break;
            // The recipe sheets add empty rows and the halal filter between the department options
            // and the recipe levels, and end with printRecipes and the recipe selection.
            case RECIPE_HACCP0304:
            case RECIPE_CCP0102:
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getHeight() + border;

                // The halal filter sits above the four recipe columns in this layout.
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat2.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getPreferredSize().getHeight());
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat3.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeCat4.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeCat1.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.printRecipes.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.printRecipes
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getPreferredSize());
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection
                .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.printRecipes.getHeight() + border / 2);
                KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipeSelection.getHeight() + border;

                break;
            // The HACCP05 group starts with the production date and ends with the halal filter.
            // The produced-flights and empty-customer rows span the parent width.
            case HACCP05:
            case COMPONENT_HACCP05:
            case COMPONENT_OPRP05:

                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productionDate.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productionDate.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                        + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getHeight() + border / 2;
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                break;
            // The OPRP05 pair uses the HACCP05 order plus empty rows and merge products. The
            // default-department row is present only for OPRP05.
            case OPRP05:
            case OPRP05_PRE_PROCESS:

                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.productionDate.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.productionDate.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.productionDate.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.productionDate.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                // Only OPRP05 gets a row for the default-department option. For the pre-process
                // variant the cabin-class row moves up into that space.
                if (KitchenForecastConfigPanel_ComboStyle.this.selectedType == KitchenForecastType.OPRP05) {
                    KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setLocation(0,
                            currentY);
                    KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.setSize(
                            parent.getWidth(),
                            (int) KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet
                            .getPreferredSize().getHeight());
                    currentY = KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getY()
                            + KitchenForecastConfigPanel_ComboStyle.this.useDefaultDepartmentWhenNoneIsSet.getHeight()
                            + border;
                }

                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getPreferredSize()
                                .getHeight());

                // allCabinClasses is placed only for the pre-process variant, the only type that
                // shows it.
                if (KitchenForecastConfigPanel_ComboStyle.this.selectedType
                        == KitchenForecastType.OPRP05_PRE_PROCESS) {
                    KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.setSize(
                            KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.getPreferredSize());
                    // x is the cabin-class selection's width plus 10, so 210 for 200 pixels. y is
                    // currentY plus the inner element's height minus half the height difference.
                    // For example, an element height of 24 and a box height of 20 give currentY +
                    // 24 - 2 = currentY + 22.
                    KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses.setLocation(
                            KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getWidth() + border,
                            (int) (currentY
                                    + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getElement()
                                    .getHeight()
                                    - (KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getElement()
                                            .getHeight()
                                            - KitchenForecastConfigPanel_ComboStyle.this.allCabinClasses
                                            .getPreferredSize().getHeight()) / 2.0));

                }

                // The next row is measured from the cabin-class selection alone, so the check box
                // beside it does not push rows down.
                currentY = KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.cabinClassesSelection.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getPreferredSize()
                                .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertEmptyRows.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.insertProducedFlights.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.ignoreEmptyFlightsAndCustomers.getHeight()
                        + border;

                KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.mergeProducts.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.halalType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.halalType.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.halalType.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.halalType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.halalType.getHeight() + border;

                break;
            // Man minutes stacks the format buttons, then the two full-width options, then flight
            // category and department.
            case PRODUCTION_MAN_MINUTES:
                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.setSize(parent.getWidth(),
                        (int) KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getPreferredSize()
                        .getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getHeight() + border / 2;

                KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup.setLocation(0,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                .setSize(parent.getWidth(), (int) KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                        .getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.groupSpecialProductsAlwaysToSpecialGroup
                        .getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.departments.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.departments.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.departments.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.departments.getHeight() + border;

                break;
            // Article usage matches the order sheet's format and preparation rows but has no
            // cabin-class field, department or split row.
            case ARTICLE_USAGE:

                KitchenForecastConfigPanel_ComboStyle.this.asExcel.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asExcel
                .setSize(KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asExcel.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getHeight();

                KitchenForecastConfigPanel_ComboStyle.this.asPdf.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.asPdf
                        .setSize(KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.asPdf.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setLocation(0, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.setSize(200,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight());
                currentY = KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getHeight() + border;

                KitchenForecastConfigPanel_ComboStyle.this.articleCategory
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getX(), currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleCategory.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getWidth() + border,
                        currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getPreferredSize().getHeight());

                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups
                .setLocation(KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getX()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleGroups.getWidth() + border, currentY);
                KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.setSize(110,
                        (int) KitchenForecastConfigPanel_ComboStyle.this.articleSubGroups.getPreferredSize()
                                .getHeight());

                currentY = KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getY()
                        + KitchenForecastConfigPanel_ComboStyle.this.articleCategory.getHeight() + border;

                break;
            default:
                break;
            }

            // The shared footer starts wherever the type's rows ended: the separator spans the
            // parent width and the selection title sits 10 pixels below it.
            KitchenForecastConfigPanel_ComboStyle.this.sep1.setLocation(0, currentY);
            KitchenForecastConfigPanel_ComboStyle.this.sep1.setSize(parent.getWidth(),
                    (int) KitchenForecastConfigPanel_ComboStyle.this.sep1.getPreferredSize().getHeight());

            KitchenForecastConfigPanel_ComboStyle.this.selection.setLocation(0,
                    KitchenForecastConfigPanel_ComboStyle.this.sep1.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.sep1.getHeight() + border);
            KitchenForecastConfigPanel_ComboStyle.this.selection.setSize(KitchenForecastConfigPanel_ComboStyle.this.selection.getPreferredSize());
            // The include boxes follow the title 5 pixels down. Each is placed 2 pixels (border /
            // 4) below the previous one, in a fixed order for every type.
            KitchenForecastConfigPanel_ComboStyle.this.includeSPML
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.selection.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.selection.getHeight() + border / 2);
            KitchenForecastConfigPanel_ComboStyle.this.includeSPML
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeALACarte
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeALACarte
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeReserve
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeReserve
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getPreferredSize());
            KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList
            .setLocation(0, KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getY()
                    + KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getHeight() + border / 4);
            KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList
            .setSize(KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList.getPreferredSize());

        }
}

    /**
     * Picks one stylesheet from a lookup. When there are several results, the first with a
     * non-null id wins; otherwise getSingleResult is used. For example, ids (null, 7) give the
     * second file, while a single result goes straight to getSingleResult.
     */
    private ReportFileComplete getSheet(SearchResult<ReportFileComplete> searchResult) {
        ReportFileComplete file = null;
        // With one result or none the loop is skipped, and the choice is left to getSingleResult.
        if (searchResult.getResults().size() > 1) {
            for (ReportFileComplete res : searchResult.getResults()) {
                if (res.getId() != null) {
                    file = res;
                    break;
                }
            }
        }

        // Also reached when several results all lack an id.
        if (file == null) {
            file = searchResult.getSingleResult();
        }
        return file;
    }

    /**
     * Persistence through UIStateLoadable is switched off: there is no persist string or id, and
     * shouldPersist is false.
     */
    @Override
    public String getPersistString() {
        return null;
    }

    /**
     * Saved state is ignored, so the panel always starts from the constructor defaults.
     */
    @Override
    public void loadState(String data, String id) {
    }

    @Override
    public String getID() {
        return null;
    }

    @Override
    public boolean shouldPersist() {
        return false;
    }

    /**
     * The flag is ignored; shouldPersist keeps returning false.
     */
    @Override
    public void setShouldPersist(boolean persist) {
    }
}
