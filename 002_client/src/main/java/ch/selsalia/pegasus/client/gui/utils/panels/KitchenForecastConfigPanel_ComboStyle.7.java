package ch.selsalia.pegasus.client.gui.utils.panels;

import ch.selsalia.pegasus.client.gui.utils.DefaultLayout;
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
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.i18n.Words;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class KitchenForecastConfigPanel_ComboStyle extends JPanelFadable implements Focusable, ItemListener, UIStateLoadable {

	private final boolean isNoPro;

	private TitledDateTimePeriodChooser periodEditor;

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
	private TitledItem<CheckBox> splitByCabinClass;
	private TitledItem<CheckBox> showTimePerItem;
	private TitledItem<ComboBox> departments;
	private TitledItem<MultiCostcentersComboBox> departmentsSelection;
	private TitledItem<MultiClassSelectionComboBox> cabinClassesSelection;
	private HorizontalSeparator sep1;
	private TitledItem<ComboBox> articleCategory;
	private TitledItem<ComboBox> recipeCat1;
	private TitledItem<ComboBox> productCategory;
	private TitledItem<ComboBox> flightHaulType;
	private TitledItem<ComboBox> recipePreparationType;
	private TitledItem<RadioButton> asExcel;
	private TitledItem<RadioButton> asPdf;
	private TitledItem<CheckBox> useDefaultDepartmentWhenNoneIsSet;
	private TitledItem<ComboBox> categoryFilter;
	private TitledItem<CheckBox> sortByCategory;
	private TitledItem<CheckBox> mergeRecipes;
	private TitledItem<DateChooser> productionDate;
	private TextLabel selection;

	/**
	 * Collects the values of all child nodes of the cabin class combo's node, in the order the
	 * iterator returns them. The result is empty when no class is selected, and it is a new list
	 * that the caller owns.
	 */
	private List<CabinClassComplete> readSelectedCabinClasses() {
		List<CabinClassComplete> cabinClasses = new ArrayList<>();
		Iterator<Node<?>> it = this.cabinClassesSelection.getElement().getNode().getFailSafeChildIterator();
		while (it.hasNext()) {
			// Each child is cast unchecked; a child holding something other than a
			// CabinClassComplete fails at the cast on the next line, not here.
			Node<CabinClassComplete> node = (Node<CabinClassComplete>) it.next();
			cabinClasses.add((CabinClassComplete) node.getValue());
		}
		return cabinClasses;
	}

	/**
	 * Maps the halal combo to a tri-state value: false for NotHalalOnly, true for HalalOnly, and
	 * null for any other choice, which means no halal filter. Callers must handle null before
	 * unboxing.
	 */
	private Boolean readHalalState() {
		// equals is called on the selected item, so the combo must have a selection; an empty
		// selection would throw NullPointerException here.
		if (this.halalType.getElement().getSelectedItem().equals(Words.NotHalalOnly)) {
			return false;
		} else if (this.halalType.getElement().getSelectedItem().equals(Words.HalalOnly)) {
			return true;
		}
		return null;
	}

	/**
	 * Computes the preferred height of the scrolled content from the controls visible for the
	 * chosen forecast type.
	 */
	private class ViewPortLayout extends DefaultLayout {

		// height depends on the controls shown for the selected forecast type
		@Override
		public Dimension preferredLayoutSize(Container parent) {
			// Every row adds its own preferred height plus a gap of border, border / 2 (5) or
			// border / 4 (2, integer division). For example, a 20 pixel combo followed by a full
			// gap adds 30.
			int border = 10;
			int h = border;
			// periodEditor may be absent; without it the height starts at just the top border of
			// 10.
			if (KitchenForecastConfigPanel_ComboStyle.this.periodEditor != null) {
				// The double from getHeight() is added before the cast, so each row's fractional
				// part is dropped once per step rather than accumulating.
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.periodEditor.getPreferredSize().getHeight() + border));
			}
			// When isNoPro is set, only one extra border is added: the type combo, the per-type
			// controls and the include checkboxes are left out of the height entirely.
			if (KitchenForecastConfigPanel_ComboStyle.this.isNoPro) {
				h += border;
			} else {
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.type.getPreferredSize().getHeight() + border));

				// selectedType must be set before layout runs when isNoPro is false: a switch on a
				// null enum throws NullPointerException, and types not listed fall to default and
				// add only the type row and the shared rows below.
				switch (KitchenForecastConfigPanel_ComboStyle.this.selectedType) {
					default:
						break;
					// Product based types show only the category filter, the department combo and
					// the portrait format checkbox.
					case PRODUCTS_BY_FLIGHT:
					case PRODUCT:
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.categoryFilter.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.departments.getPreferredSize().getHeight() + border));
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.foreCastProductBased_PortraitFormat.getPreferredSize().getHeight() + border));
						break;
					// The component type has the tallest list; a control added to or removed from
					// this form for this type must be added or removed here too, or the last rows
					// get clipped or leave empty space.
					case COMPONENT:
						// The two radio buttons are stacked with no gap between them; the gap
						// comes after the next control.
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.recipePreparationType.getPreferredSize().getHeight() + border));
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
					// Both HACCP recipe types share one height; halalType and insertEmptyRows are
					// counted only for these and the HACCP05 and OPRP05 groups.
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
					// The HACCP05 and component HACCP05/OPRP05 types start with the production
					// date instead of the period based rows.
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
						// OPRP05_PRE_PROCESS shares this case but leaves out the
						// useDefaultDepartmentWhenNoneIsSet row, so the two types differ in height
						// by that row plus a full border.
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
					// Gaps here are added separately after each control; the final extra border
					// leaves space below the department combo.
					case PRODUCTION_MAN_MINUTES:
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asExcel.getPreferredSize().getHeight());
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.asPdf.getPreferredSize().getHeight());
						h += border;
						h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.showTimePerItem.getPreferredSize().getHeight());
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

				// These shared rows (separator, selection label and the include checkboxes) follow
				// every non-NoPro type, including ones handled by default.
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.sep1.getPreferredSize().getHeight() + border));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.selection.getPreferredSize().getHeight() + border));
				// includeSPML has no gap after it, while each checkbox that follows adds border /
				// 4 above the next one.
				h = (int) (h + KitchenForecastConfigPanel_ComboStyle.this.includeSPML.getPreferredSize().getHeight());
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeAdditionalOrders.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeALACarte.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeRegularProducts.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeStandardProducts.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeReserve.getPreferredSize().getHeight() + border / 4));
				h = (int) (h + (KitchenForecastConfigPanel_ComboStyle.this.includeArticleFromStowingList.getPreferredSize().getHeight() + border / 4));
			}
			// Width is fixed at 200; the real width comes from the enclosing viewport, so only the
			// height matters here.
			return new Dimension(200, h);
		}

	}

}
