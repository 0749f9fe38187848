package ch.selsalia.pegasus.client.gui.utils.panels;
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

	/**
	 * Fixed serialization version for this Swing panel.
	 */
	private static final long serialVersionUID = 1L;

	private static final Logger log = LoggerFactory.getLogger(KitchenForecastConfigPanel_ComboStyle.class);

	/**
	 * Final, so it is fixed once at construction and cannot change for the panel's lifetime.
	 */
	private final boolean isNoPro;

	/**
	 * Chooser for the time span the forecast covers.
	 */
	private TitledDateTimePeriodChooser periodEditor;

	/**
	 * Report type currently chosen; the type combo box holds the KitchenForecastType constants.
	 */
	private KitchenForecastType selectedType;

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
	 * Held per panel instance rather than read again on each use, so a change in rights takes
	 * effect only in a newly built panel.
	 */
	private boolean hasReserveAccess;

	private boolean hasOprp05PreProcessAccess;

	/**
	 * Report kinds offered by this panel; toString supplies the localized label, so a combo box
	 * holding these constants shows the translated text rather than the constant name.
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
		 * Switch on this constant, mapping each one to its Words entry.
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
			// Reached only if a constant has no case above; every current constant is covered, so
			// a new constant added without a case shows as an empty label instead of failing.
			return "";
		}
	}

	/**
	 * Chooses which recipes a recipe report covers: those placed directly in a product, those
	 * nested inside other recipes, or both.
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
			// Same fallback as the report type labels: a constant without a case yields an empty
			// label.
			return "";
		}
	}

	/**
	 * Create the panel.
	 */
	public KitchenForecastConfigPanel_ComboStyle(RDProvider provider) {
		// Delegates to the two-argument constructor with true, so this shortcut always builds the
		// panel with that flag set; use the other constructor when the flag must be false.
		this(provider, true);
	}

}
