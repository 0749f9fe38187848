/*
 * Picks the Swing panel that draws one table cell (getCellView) or the plain text for that same
 * cell (getCellString). It decides by comparing the column's selected class and by testing the
 * runtime type of the value. Checks run in a fixed order and the first match returns, so moving a
 * branch changes which renderer wins for values that several branches accept. Some branches ignore
 * the value and read the row's own data through model.getParentModel().getNode(). The
 * inventory-period case calls getCellView again with a new class and value. The only shared state
 * is the lazily created singleton.
 */
package ch.selsalia.pegasus.client.gui.table;

import ch.selsalia.pegasus.client.converter.AdditiveRelevanceArticleAdditiveStateConverter;
import ch.selsalia.pegasus.client.converter.AllergenRelevanceArticleAllergenStateConverter;
import ch.selsalia.pegasus.client.converter.ArticleStdPriceConverter;
import ch.selsalia.pegasus.client.converter.BasicArticleUsageConverter;
import ch.selsalia.pegasus.client.converter.BooleanConverter;
import ch.selsalia.pegasus.client.converter.Converter;
import ch.selsalia.pegasus.client.converter.CustomsDocumentListConverter;
import ch.selsalia.pegasus.client.converter.DateConverter;
import ch.selsalia.pegasus.client.converter.FileReferenceConverter;
import ch.selsalia.pegasus.client.converter.FlightReturnsCountStateConverter;
import ch.selsalia.pegasus.client.converter.FlightStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.FlightTypeConverter;
import ch.selsalia.pegasus.client.converter.HandlingCostPriceConverter;
import ch.selsalia.pegasus.client.converter.InventoryPeriodConverter;
import ch.selsalia.pegasus.client.converter.InventoryProgressConverter;
import ch.selsalia.pegasus.client.converter.InverseBooleanConverter;
import ch.selsalia.pegasus.client.converter.LegInfoListConverter;
import ch.selsalia.pegasus.client.converter.MigrosDataTypeEConverter;
import ch.selsalia.pegasus.client.converter.ModificationStateEConverter;
import ch.selsalia.pegasus.client.converter.NutritionRelevanceArticleNutritionStateConverter;
import ch.selsalia.pegasus.client.converter.OrderPricingStateConverter;
import ch.selsalia.pegasus.client.converter.OrderReviewStateConverter;
import ch.selsalia.pegasus.client.converter.PaxConfigConverter;
import ch.selsalia.pegasus.client.converter.PreparationGroupConverter;
import ch.selsalia.pegasus.client.converter.RecipeStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.RecipeVariantPriceConverter;
import ch.selsalia.pegasus.client.converter.ReportTypeConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionHasTransactionsBooleanConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionImportStateConverter;
import ch.selsalia.pegasus.client.converter.RetailInMotionTransactionStateConverter;
import ch.selsalia.pegasus.client.converter.RetailStateEWithWarningConverter;
import ch.selsalia.pegasus.client.converter.SOBIrregularityConverter;
import ch.selsalia.pegasus.client.converter.SOBStateConverter;
import ch.selsalia.pegasus.client.converter.StockIrregularityConverter;
import ch.selsalia.pegasus.client.converter.StringConverter;
import ch.selsalia.pegasus.client.converter.WAGStateEConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.modules.purchaseorder.manager.utils.DeliveryDateWindowConverter;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewArticleCalculationStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewArticleContractStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewBooleanRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewCabinClassRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewChangeNotificationStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewDateTimeWindowRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewDoubleViewRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewFlightTypeRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewHandlingCostTypeRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewImageChooser;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewInternalConsumptionStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewInventoryStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewInvoiceStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewMatDispoStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewModificationStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderPricingStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderReviewStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewOrderStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewPeriodRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewProductTypeRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewPurchaseApprovalStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewRecipeStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewRetailStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewSeasonsRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewStringRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewTimeStampRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.CellViewWAGStateERenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.ComaSeparatedStringRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.DeliveryDateWindowRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.FlightSubstitutionStateRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.HyphenSeparatedStringRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorThreeRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.StateIndicatorTwoRenderer;
import ch.selsalia.pegasus.client.gui.table.renderer.custom.CellViewReturnsCountStateERenderer;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateRenderer;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.toolkits.ArticleToolkit;
import ch.selsalia.pegasus.server.core.dtos.cantine.InternalConsumptionStateE;
import ch.selsalia.pegasus.server.core.dtos.changenotification.ChangeNotificationStateE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.ReturnsCountStateE;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.importer.FlightImportStateE;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostComplete;
import ch.selsalia.pegasus.server.core.dtos.handlingcost.HandlingCostTypeE;
import ch.selsalia.pegasus.server.core.dtos.invoice.InvoiceStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticleModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ArticlePriceModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.InventoryStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.ModificationStateE;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.SeasonComplete;
import ch.selsalia.pegasus.server.core.dtos.matdispo.MatDispoCalculationStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderDeliveryWindowComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderPricingStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderReviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.OrderStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderLight;
import ch.selsalia.pegasus.server.core.dtos.ordering.PurchaseOrderPreviewStateE;
import ch.selsalia.pegasus.server.core.dtos.ordering.safetystock.SafetyStockStateE;
import ch.selsalia.pegasus.server.core.dtos.product.ProductType;
import ch.selsalia.pegasus.server.core.dtos.production_new.WeeklyPlanStateE;
import ch.selsalia.pegasus.server.core.dtos.quality.ccp0102.CCP0102MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.quality.oprp05.OPRP05MeasurementStateE;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeComplete;
import ch.selsalia.pegasus.server.core.dtos.recipe.RecipeVariantComplete;
import ch.selsalia.pegasus.server.core.dtos.store.StoreLight;
import ch.selsalia.pegasus.server.core.dtos.supply.ArticlePriceContractStateE;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.threewaymatch.TWMModificationStateE;
import ch.selsalia.pegasus.server.core.util.StringUtil;

import java.awt.Component;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.JPanel;

public class CellViewFactory {

	/**
	 * The one instance handed out by getViewFactory; it stays null until the first call.
	 */
	private static CellViewFactory instance;

	/**
	 * Returns the single instance of this class
	 *
	 * @return the single instance of this class
	 */
	public static CellViewFactory getViewFactory() {
		// The instance is built on the first call and the same object is returned on every later
		// call.
		if (instance == null) {
			instance = new CellViewFactory();
		}
		return instance;
	}

	/**
	 * Private, so the only way to get a factory is through getViewFactory.
	 */
	private CellViewFactory() {
	}

	/**
	 * Only state 4 yields a panel. selectedClass is usually the column's converter class, but some
	 * branches compare it to a renderer class, a DTO class or Double, Date or Timestamp. Each
	 * branch casts value to the type it expects and throws ClassCastException if the value has
	 * another type. model supplies the header flag, the row node and the column info. delegate is
	 * handed to the text-style renderers.
	 */
	public JPanel getCellView(int state, Class<?> selectedClass, Object value, CellModel model, Component delegate) {
		if (selectedClass.equals(ReportTypeConverter.class)) {
			System.out.println("wait");
		}
		// Every state other than 4 skips the switch and ends at the final return null.
		switch (state) {
		case 4:
			// Stock irregularity columns already hold a Boolean, which is drawn directly with the
			// second flag set to true.
			if (selectedClass.equals(StockIrregularityConverter.class)) {
				return new CellViewBooleanRenderer((Boolean) value, true);
			}
			// Here selectedClass is the renderer class itself, and the value must be the whole
			// PurchaseOrderLight.
			if (selectedClass.equals(CellViewPurchaseApprovalStateERenderer.class)) {
				return new CellViewPurchaseApprovalStateERenderer((PurchaseOrderLight) value);
			}
			// Preview states are matched by value type before any column check below, so such a
			// value gets the two-state indicator in whatever column it appears.
			if (value instanceof PurchaseOrderPreviewStateE) {
				return new StateIndicatorTwoRenderer<PurchaseOrderPreviewStateE>((PurchaseOrderPreviewStateE) value);
			}
			// The article is turned into price text by the registered converter, and the header
			// flag comes from the parent model.
			if (selectedClass.equals(ArticleStdPriceConverter.class)) {
				String t = ConverterRegistry
						.getConverter(ArticleStdPriceConverter.class).convert((BasicArticleLight) value, null);
				return new CellViewStringRenderer(t, model.getParentModel().isHeader(), delegate);
			}
			// SOB state values are expected to be Strings already; any other type fails the cast.
			if (selectedClass.equals(SOBStateConverter.class)) {
				return new CellViewStringRenderer((String) value, model.getParentModel().isHeader(), delegate);
			}
			if (selectedClass.equals(FlightSubstitutionStateRenderer.class)) {
				return new FlightSubstitutionStateRenderer((FlightLight) value);
			}
			// The cell value is ignored and the flight is read from the row node instead. The
			// irregularity flag is negated, so a flight whose getSobFIrregularity is true is
			// passed to the renderer as false.
			if (selectedClass.equals(SOBIrregularityConverter.class)) {
				FlightLight conf = (FlightLight) ((model.getParentModel().getNode())
						.getValue(FlightLight.class));
				return new CellViewBooleanRenderer(!conf.getSobFIrregularity(), true);
			}
			if (selectedClass.equals(CustomsDocumentListConverter.class)) {
				return new CellViewStringRenderer((String) value, model.getParentModel().isHeader(), delegate);
			}
			// The pax configuration text comes from the registered converter applied to the
			// flight.
			if (selectedClass.equals(PaxConfigConverter.class)) {
				String t = ConverterRegistry.getConverter(PaxConfigConverter.class)
						.convert((FlightLight) value, null);
				return new CellViewStringRenderer(t, model.getParentModel().isHeader(), delegate);
			}
			// The flight-state, WAG-state and retail-state columns need a FlightLight value. Any
			// other value drops through to the later checks, usually ending at the string
			// fallback.
			if (selectedClass.equals(FlightStateEWithWarningConverter.class) && value instanceof FlightLight) {
				return new CellViewFlightStateERenderer((FlightLight) value);

			}
			if (selectedClass.equals(WAGStateEConverter.class) && value instanceof FlightLight) {
				return new CellViewWAGStateERenderer((FlightLight) value);

			}

			if (selectedClass.equals(RetailStateEWithWarningConverter.class) && value instanceof FlightLight) {
				return new CellViewRetailStateERenderer((FlightLight) value);
			}
			// The state shown is that of the recipe's current variant, not of the recipe object
			// itself.
			if (selectedClass.equals(RecipeStateEWithWarningConverter.class) && value instanceof RecipeComplete) {
				return new CellViewRecipeStateERenderer(((RecipeComplete) value).getCurrentVariant());
			}
			// From here on, several enum states are matched by value type whatever the column is.
			if (value instanceof ArticlePriceModificationStateE) {
				return new CellViewArticleCalculationStateRenderer((ArticlePriceModificationStateE) value);
			}
			if (value instanceof InternalConsumptionStateE) {
				return new CellViewInternalConsumptionStateRenderer((InternalConsumptionStateE) value);
			}
			// Usage columns pass false as the second flag, unlike the other Boolean renderers
			// here.
			if (selectedClass.equals(BasicArticleUsageConverter.class)) {
				return new CellViewBooleanRenderer(((Boolean) value), false);
			}
			// The import state is shown only for flights whose hasRetailInMotionTransactions is
			// TRUE. Boolean.TRUE.equals treats null as false. Every other case, including a
			// non-FlightLight value, gets an empty non-header text cell with no delegate.
			if (selectedClass.equals(RetailInMotionImportStateConverter.class)) {
				FlightLight f = null;
				if (value instanceof FlightLight) {
					f = (FlightLight) value;
				}
				if (f != null && Boolean.TRUE.equals(f.getHasRetailInMotionTransactions())) {
					return new CellViewBooleanRenderer(f.getRetailInMotionImportState(), true);
				}
				else {
					return new CellViewStringRenderer("", false, null);
				}
			}
			// This column can only show a fixed true mark, when either the RIM or the GRO
			// transaction flag is TRUE. Otherwise the cell is blank and never shows false.
			if (selectedClass.equals(RetailInMotionHasTransactionsBooleanConverter.class)) {
				FlightLight f = null;
				if (value instanceof FlightLight) {
					f = (FlightLight) value;
				}
				if ((f != null) && (Boolean.TRUE.equals(f.getHasRetailInMotionTransactions()) || Boolean.TRUE.equals(f.getHasGroTransactions()))) {
					return new CellViewBooleanRenderer(true, true);
				}
				else {
					return new CellViewStringRenderer("", false, null);
				}
			}
			// The same gating as the import-state column is used, but the renderer shows the
			// transaction validity instead.
			if (selectedClass.equals(RetailInMotionTransactionStateConverter.class)) {
				FlightLight f = null;
				if (value instanceof FlightLight) {
					f = (FlightLight) value;
				}
				if (f != null && Boolean.TRUE.equals(f.getHasRetailInMotionTransactions())) {
					return new CellViewBooleanRenderer(f.getRetailInMotionTransactionValidity(), true);
				}
				else {
					return new CellViewStringRenderer("", false, null);
				}
			}
			// The value's toString is shown, or empty text for null, always as a non-header cell
			// with no delegate.
			if (selectedClass.equals(PreparationGroupConverter.class)) {
				return new CellViewStringRenderer(value != null ? value.toString() : "", false, null);
			}
			// any Boolean value is shown negated here, as are InverseBooleanConverter columns
			if (value instanceof Boolean || selectedClass.equals(InverseBooleanConverter.class)) {
				// A String is parsed with Boolean.valueOf, which gives true only for "true" in any
				// letter case. null and other types become false before the negation. For example,
				// "TRUE" gives b=true and the cell shows false, while null gives b=false and the
				// cell shows true.
				Boolean b = null;
				if (value instanceof Boolean) {
					b = (Boolean) value;
				}
				else if (value instanceof String) {
					b = Boolean.valueOf((String) value);
				}
				if (b == null) {
					b = false;
				}
				return new CellViewBooleanRenderer(!b, true);
			}

			// Every Boolean value was already taken by the branch above, so only BooleanConverter
			// columns with a non-Boolean value reach here. A String is parsed, and any other type
			// leaves b null, which is passed to the renderer as is.
			if (value instanceof Boolean || selectedClass.equals(BooleanConverter.class)) {
				Boolean b = null;
				if (value instanceof Boolean) {
					b = (Boolean) value;
				}
				else if (value instanceof String) {
					b = Boolean.valueOf((String) value);
				}
				return new CellViewBooleanRenderer(b, true);
			}
			// An article that is not allergen-relevant counts as approved (true). For a relevant
			// one the cell shows getAllergensApproved, which may be null.
			if (selectedClass.equals(AllergenRelevanceArticleAllergenStateConverter.class)) {
				BasicArticleLight a = (BasicArticleLight) value;
				Boolean b;
				if (ArticleToolkit.isArticleAllergenRelevant(a)) {
					b = a.getAllergensApproved();
				}
				else {
					b = true;
				}
				return new CellViewBooleanRenderer(b, true);
			}
			// The nutrition flag is passed unchanged, so a null approval reaches the renderer as
			// null.
			if (selectedClass.equals(NutritionRelevanceArticleNutritionStateConverter.class)) {
				BasicArticleLight a = (BasicArticleLight) value;
				return new CellViewBooleanRenderer(a.getNutritionApproved(), true);
			}
			// Boolean.TRUE.equals turns a null additive approval into false before rendering.
			if (selectedClass.equals(AdditiveRelevanceArticleAdditiveStateConverter.class)) {
				BasicArticleLight a = (BasicArticleLight) value;
				return new CellViewBooleanRenderer(Boolean.TRUE.equals(a.getAdditiveApproved()), true);
			}
			// A recipe variant in any column is shown as the price text from
			// RecipeVariantPriceConverter, never as a header cell.
			if (value instanceof RecipeVariantComplete) {
				Converter c = ConverterRegistry.getConverter(RecipeVariantPriceConverter.class);
				String t = (String) c.convert(value, null);
				return new CellViewStringRenderer(t, false, delegate);
			}
			if (value instanceof ArticlePriceContractStateE) {
				return new CellViewArticleContractStateERenderer((ArticlePriceContractStateE) value);
			}
			if (value instanceof InvoiceStateE) {
				return new CellViewInvoiceStateERenderer((InvoiceStateE) value);
			}
			if (value instanceof ChangeNotificationStateE) {
				return new CellViewChangeNotificationStateERenderer(((ChangeNotificationStateE) value));
			}
			if (value instanceof MatDispoCalculationStateE) {
				return new CellViewMatDispoStateERenderer((MatDispoCalculationStateE) value);
			}
			if (value instanceof InventoryStateE) {
				return new CellViewInventoryStateERenderer((InventoryStateE) value);
			}
			// The store is read from the row node. With no inventory in progress, the call repeats
			// with PeriodComplete.class and the store's period, which lands in the PeriodComplete
			// branch below. Otherwise the progress text is rendered through a repeat call with the
			// registered StringConverter's class; unless that class matches a branch, the String
			// ends at the plain text fallback.
			if (selectedClass.equals(InventoryPeriodConverter.class)) {
				StoreLight sl = (StoreLight) ((model.getParentModel().getNode())
						.getValue(StoreLight.class));
				if (sl.getInventoryInProgress() == null) {
					return getCellView(state, PeriodComplete.class, sl.getInventoryPeriod(), model, delegate);
				}
				else {
					Converter c = ConverterRegistry.getConverter(InventoryProgressConverter.class);
					String t = (String) c.convert(sl, null);
					c = ConverterRegistry.getConverter(StringConverter.class);
					return getCellView(state, c.getClass(), t, model, delegate);
				}
			}
			// The value is a two-element array: the delivery Date at index 0 and the delivery
			// window at index 1.
			if (selectedClass.equals(DeliveryDateWindowConverter.class)) {
				Object[] o = (Object[]) value;
				return new DeliveryDateWindowRenderer((Date) o[0], (OrderDeliveryWindowComplete) o[1]);
			}
			// Date and leg-info arrays are joined with hyphens and every other String array with
			// commas. getCellString applies the same rule so the text matches the view.
			if (value instanceof String[]) {
				if (selectedClass == DateConverter.class || selectedClass == LegInfoListConverter.class) {
					return new HyphenSeparatedStringRenderer((String[]) value, model.getParentModel().isHeader(),
							delegate);
				}
				else {
					return new ComaSeparatedStringRenderer((String[]) value, model.getParentModel().isHeader(),
							delegate);
				}
			}
			// The value is compared to the enum's toString text. null, empty or unknown text all
			// fall back to UNCHECKED.
			if (selectedClass == OrderReviewStateConverter.class) {
				if (value != null && !value.equals("")) {
					if (value.equals(OrderReviewStateE.APPROVED.toString())) {
						return new CellViewOrderReviewStateRenderer(OrderReviewStateE.APPROVED);
					}
					else if (value.equals(OrderReviewStateE.UNCHECKED.toString())) {
						return new CellViewOrderReviewStateRenderer(OrderReviewStateE.UNCHECKED);
					}
					else if (value.equals(OrderReviewStateE.NOT_APPROVED.toString())) {
						return new CellViewOrderReviewStateRenderer(OrderReviewStateE.NOT_APPROVED);
					}
				}
				return new CellViewOrderReviewStateRenderer(OrderReviewStateE.UNCHECKED);
			}
			// This works like the review state: the value is cast to String first, and empty or
			// unrecognised text shows UNCHECKED.
			if (selectedClass == OrderPricingStateConverter.class) {
				if (StringUtil.isNotNullAndNotEmpty((String) value)) {
					if (value.equals(OrderPricingStateE.UNCHECKED.toString())) {
						return new CellViewOrderPricingStateRenderer(OrderPricingStateE.UNCHECKED);
					}
					if (value.equals(OrderPricingStateE.IN_REVIEW.toString())) {
						return new CellViewOrderPricingStateRenderer(OrderPricingStateE.IN_REVIEW);
					}
					if (value.equals(OrderPricingStateE.OK_WITH_SAVE.toString())) {
						return new CellViewOrderPricingStateRenderer(OrderPricingStateE.OK_WITH_SAVE);
					}
					if (value.equals(OrderPricingStateE.OK_WITH_MORE.toString())) {
						return new CellViewOrderPricingStateRenderer(OrderPricingStateE.OK_WITH_MORE);
					}
				}
				return new CellViewOrderPricingStateRenderer(OrderPricingStateE.UNCHECKED);
			}

			// A null Double is shown as 0.0. getCellString applies the same default.
			if (selectedClass == Double.class) {
				Double d = 0.0;
				if (value != null) {
					d = (Double) value;
				}
				return new CellViewDoubleViewRenderer(d, model.getParentModel().isHeader(), delegate);
			}
			// A missing value is shown as "-" instead of empty text.
			if (selectedClass == MigrosDataTypeEConverter.class) {
				return new CellViewStringRenderer(value != null ? value.toString() : "-", model
						.getParentModel().isHeader(), delegate);
			}
			if (selectedClass == PeriodComplete.class) {
				return new CellViewPeriodRenderer((PeriodComplete) value, model, delegate);
			}
			if (selectedClass == HandlingCostPriceConverter.class) {
				String t = ConverterRegistry
						.getConverter(HandlingCostPriceConverter.class).convert((HandlingCostComplete) value, null);
				return new CellViewStringRenderer(t, model.getParentModel().isHeader(), delegate);
			}
			if (selectedClass == SeasonComplete.class) {
				return new CellViewSeasonsRenderer((SeasonComplete) value, delegate);
			}
			// The value only has to be a List, but the renderer receives the node's "cabinClasses"
			// value rather than value itself. The CabinClassComplete branch further down does the
			// same without the List test.
			if (value instanceof List && selectedClass == CabinClassComplete.class) {
				return new CellViewCabinClassRenderer((List<CabinClassComplete>) (model.getParentModel().getNode())
						.getValueForNamed("cabinClasses"), delegate);
			}
			// Node values are converted by the grandparent model's converter, with null as the
			// first argument and the node as the second.
			if (selectedClass == Node.class) {
				String a = (String) model.getParentModel().getParentModel().getConverter().convert(null, (Node) value);
				return new CellViewStringRenderer(a, model.getParentModel().isHeader(), delegate);
			}
			if (selectedClass == CabinClassComplete.class) {
				return new CellViewCabinClassRenderer((List<CabinClassComplete>) (model.getParentModel().getNode())
						.getValueForNamed("cabinClasses"), delegate);
			}
			if (value instanceof OrderStateE) {
				return new CellViewOrderStateRenderer((OrderStateE) value);
			}
			// The class compared is java.sql.Date, as imported, not java.util.Date.
			if (selectedClass == Date.class) {
				return new DateRenderer((Date) value);
			}
			if (selectedClass == Timestamp.class) {
				return new CellViewTimeStampRenderer((Timestamp) value, model.getParentModel().isHeader(), delegate);
			}
			// The date-time window column expects an Object[] value, which the renderer
			// interprets.
			if (selectedClass == CellViewDateTimeWindowRenderer.class) {
				return new CellViewDateTimeWindowRenderer((Object[]) value, model.getParentModel().isHeader(), delegate);
			}
			// The image chooser is built from the model and the column's attribute name; the cell
			// value is not passed to it.
			if (selectedClass == FileReferenceConverter.class) {
				return new CellViewImageChooser(model, model.getColumnInfo().getAttributeName());
			}
			// These enum states in the branches that follow all use the generic three-state
			// indicator, keyed by value type.
			if (value instanceof FlightImportStateE) {
				return new StateIndicatorThreeRenderer<FlightImportStateE>((FlightImportStateE) value);
			}
			if (value instanceof CCP0102MeasurementStateE) {
				return new StateIndicatorThreeRenderer<CCP0102MeasurementStateE>((CCP0102MeasurementStateE) value);
			}
			if (value instanceof OPRP05MeasurementStateE) {
				return new StateIndicatorThreeRenderer<OPRP05MeasurementStateE>((OPRP05MeasurementStateE) value);
			}
			if (value instanceof WeeklyPlanStateE) {
				return new StateIndicatorThreeRenderer<WeeklyPlanStateE>((WeeklyPlanStateE) value);
			}
			if (value instanceof ModificationStateE) {
				return new CellViewModificationStateERenderer((ModificationStateE) value);
			}
			if (value instanceof ArticleModificationStateE) {
				return new StateIndicatorThreeRenderer<ArticleModificationStateE>((ArticleModificationStateE) value);
			}
			if (value instanceof SafetyStockStateE) {
				return new StateIndicatorThreeRenderer<SafetyStockStateE>((SafetyStockStateE) value);
			}
			if (value instanceof TWMModificationStateE) {
				return new StateIndicatorThreeRenderer<TWMModificationStateE>((TWMModificationStateE) value);
			}
			if (value instanceof ProductType) {
				return new CellViewProductTypeRenderer((ProductType) value);
			}
			if (value instanceof HandlingCostTypeE) {
				return new CellViewHandlingCostTypeRenderer((HandlingCostTypeE) value);
			}
			// Both the returns-count state and the whole flight go to the renderer, so it can use
			// more than the state.
			if (selectedClass == FlightReturnsCountStateConverter.class && value instanceof FlightLight) {
				FlightLight f = (FlightLight) value;
				ReturnsCountStateE state1 = f.getReturnsCountState();
				return new CellViewReturnsCountStateERenderer(state1, f);
			}
			// The flight-type renderer receives the whole flight, not a type value.
			if (selectedClass == FlightTypeConverter.class && value instanceof FlightLight) {
				FlightLight flight = (FlightLight) value;
				return new CellViewFlightTypeRenderer(flight);
			}
			// This is the fallback for anything no branch matched. A String is shown as is, and
			// every other value, null included, is shown as empty text with the header flag and
			// delegate.
			CellViewStringRenderer rend = null;

			if (value instanceof String) {
				rend = new CellViewStringRenderer((String) value, model.getParentModel().isHeader(),
						delegate);
			}
			else {
				rend = new CellViewStringRenderer("",
						model.getParentModel().isHeader(),
						delegate);
			}

			return rend;
		}
		// This is reached only for states other than 4.
		return null;
	}

	/**
	 * Produces the text for a cell without building a panel, using the static string helpers of
	 * the same renderers. It has no state or model, covers only some of getCellView's cases and
	 * checks them in its own order. An unmatched non-String value gives "".
	 */
	public String getCellString(Class<?> selectedClass, Object value) {
		// FlightStateE values are checked first and converted directly. getCellView has no branch
		// keyed on FlightStateE values.
		if (value instanceof FlightStateE) {
			return CellViewFlightStateERenderer.getValueString((FlightStateE) value);
		}
		if (value instanceof String[]) {
			if (selectedClass == DateConverter.class || selectedClass == LegInfoListConverter.class) {
				return HyphenSeparatedStringRenderer.getValueString((String[]) value);
			}
			else {
				return ComaSeparatedStringRenderer.getValueString((String[]) value);
			}
		}
		// A null Double becomes 0.0, matching the panel branch.
		if (selectedClass == Double.class) {
			Double d = 0.0;
			if (value != null) {
				d = (Double) value;
			}
			return CellViewDoubleViewRenderer.getValueString(d);
		}
		if (selectedClass == PeriodComplete.class) {
			return CellViewPeriodRenderer.getValueString((PeriodComplete) value);
		}
		if (selectedClass == SeasonComplete.class) {
			return CellViewSeasonsRenderer.getValueString((SeasonComplete) value);
		}
		// Here the list formatted is the value itself, whereas getCellView reads the node's
		// "cabinClasses".
		if (value instanceof List && selectedClass == CabinClassComplete.class) {
			return CellViewCabinClassRenderer.getValueString((List<CabinClassComplete>) value);
		}
		if (value instanceof OrderStateE) {
			return CellViewOrderStateRenderer.getValueString((OrderStateE) value);
		}
		if (selectedClass == Date.class) {
			return DateRenderer.getValueString((Date) value);
		}
		if (selectedClass == Timestamp.class) {
			return CellViewTimeStampRenderer.getValueString((Timestamp) value);
		}
		if (selectedClass == CellViewDateTimeWindowRenderer.class) {
			return CellViewDateTimeWindowRenderer.getValueString((Object[]) value);
		}
		// The value must be a PegasusFileComplete, even though the panel for this column never
		// looks at the value.
		if (selectedClass == FileReferenceConverter.class) {
			return CellViewImageChooser.getValueString((PegasusFileComplete) value);
		}
		if (value instanceof ProductType) {
			return CellViewProductTypeRenderer.getStringValue((ProductType) value);
		}
		if (value instanceof HandlingCostTypeE) {
			return CellViewHandlingCostTypeRenderer.getStringValue((HandlingCostTypeE) value);
		}
		// No instanceof check is made here, so the value must be a FlightLight; the text comes
		// from a temporary renderer built with the flight's returns-count state.
		if (selectedClass == FlightReturnsCountStateConverter.class) {
			FlightLight f = (FlightLight) value;
			ReturnsCountStateE state = f.getReturnsCountState();
			return new CellViewReturnsCountStateERenderer(state, f).getStringValue();
		}
		// The text comes from the registered ModificationStateEConverter with null as the second
		// argument.
		if (selectedClass == ModificationStateEConverter.class) {
			String v = ConverterRegistry
					.getConverter(ModificationStateEConverter.class).convert(value, null);
			return v;
		}
		// The value must be a FlightLight; the text comes from the static getStringValue applied
		// to the flight.
		if (selectedClass == FlightTypeConverter.class) {
			FlightLight flight = (FlightLight) value;
			new CellViewFlightTypeRenderer(flight);
			return CellViewFlightTypeRenderer.getStringValue(flight);
		}
		// A plain String is returned unchanged, and every other unmatched value, including null,
		// gives empty text.
		if (value instanceof String) {
			return (String) value;
		}
		return "";
	}
}
