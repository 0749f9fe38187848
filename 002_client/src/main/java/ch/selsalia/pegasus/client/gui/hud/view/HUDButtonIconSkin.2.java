package ch.selsalia.pegasus.client.gui.hud.view;

import ch.selsalia.pegasus.client.gui.utils.AttributesConverter;
import ch.selsalia.pegasus.client.gui.utils.skins.TypedSkin1Field;
import ch.selsalia.pegasus.client.laf.LafLoader;

import java.awt.image.BufferedImage;

public class HUDButtonIconSkin extends TypedSkin1Field {

	private static BufferedImage aircraft_down;

	private static BufferedImage aircraft_up;

	private static BufferedImage aircraft_over;

	private static BufferedImage article_up;

	private static BufferedImage article_down;

	private static BufferedImage article_over;

	private static BufferedImage customer_up;

	private static BufferedImage customer_down;

	private static BufferedImage customer_over;

	private static BufferedImage dashboard_up;

	private static BufferedImage dashboard_down;

	private static BufferedImage dashboard_over;

	private static BufferedImage dashboardPlugin_up;

	private static BufferedImage dashboardPlugin_down;

	private static BufferedImage dashboardPlugin_over;

	private static BufferedImage flight_up;

	private static BufferedImage flight_down;

	private static BufferedImage flight_over;

	private static BufferedImage flightSchedule_up;

	private static BufferedImage flightSchedule_down;

	private static BufferedImage flightSchedule_over;

	private static BufferedImage product_up;

	private static BufferedImage product_down;

	private static BufferedImage product_over;

	private static BufferedImage purchaseGenerator_up;

	private static BufferedImage purchaseGenerator_down;

	private static BufferedImage purchaseGenerator_over;

	private static BufferedImage purchaseManager_up;

	private static BufferedImage purchaseManager_down;

	private static BufferedImage purchaseManager_over;

	private static BufferedImage recipe_up;

	private static BufferedImage recipe_down;

	private static BufferedImage recipe_over;

	private static BufferedImage requisitionGenerator_up;

	private static BufferedImage requisitionGenerator_down;

	private static BufferedImage requisitionGenerator_over;

	private static BufferedImage requisitionManager_up;

	private static BufferedImage requisitionManager_down;

	private static BufferedImage requisitionManager_over;

	private static BufferedImage stock_up;

	private static BufferedImage stock_down;

	private static BufferedImage stock_over;

	private static BufferedImage supplier_up;

	private static BufferedImage supplier_down;

	private static BufferedImage supplier_over;

	private static BufferedImage user_up;

	private static BufferedImage user_down;

	private static BufferedImage user_over;

	private static BufferedImage production_planner_up;

	private static BufferedImage production_planner_down;

	private static BufferedImage production_planner_over;

	private static BufferedImage invoice_up;

	private static BufferedImage invoice_down;

	private static BufferedImage invoice_over;

	private static BufferedImage product_catalog_up;

	private static BufferedImage product_catalog_down;

	private static BufferedImage product_catalog_over;

	private static BufferedImage handlingcost_up;

	private static BufferedImage handlingcost_down;

	private static BufferedImage handlingcost_over;

	private static BufferedImage masterdata_up;

	private static BufferedImage masterdata_down;

	private static BufferedImage masterdata_over;

	private static BufferedImage dailyops_up;

	private static BufferedImage dailyops_down;

	private static BufferedImage dailyops_over;

	private static BufferedImage stockCheckout_up;

	private static BufferedImage stockCheckout_down;

	private static BufferedImage stockCheckout_over;

	private static BufferedImage scanning_mananger_up;

	private static BufferedImage scanning_mananger_down;

	private static BufferedImage scanning_mananger_over;

	private static BufferedImage inventory_mananger_up;

	private static BufferedImage inventory_mananger_down;

	private static BufferedImage inventory_mananger_over;

	private static BufferedImage purchasetemplate_mananger_up;

	private static BufferedImage purchasetemplate_mananger_down;

	private static BufferedImage purchasetemplate_mananger_over;

	private static BufferedImage requisitiontemplate_mananger_up;

	private static BufferedImage requisitiontemplate_mananger_down;

	private static BufferedImage requisitiontemplate_mananger_over;

	private static BufferedImage purchase_review_up;

	private static BufferedImage purchase_review_down;

	private static BufferedImage purchase_review_over;

	private static BufferedImage tradeGoods_up;

	private static BufferedImage tradeGoods_down;

	private static BufferedImage tradeGoods_over;

	private static BufferedImage artPrice_up;

	private static BufferedImage artPrice_down;

	private static BufferedImage artPrice_over;

	private static BufferedImage group_checkout_cb_up;

	private static BufferedImage group_checkout_cb_down;

	private static BufferedImage group_checkout_cb_over;

	private static BufferedImage group_checkout_pb_up;

	private static BufferedImage group_checkout_pb_down;

	private static BufferedImage group_checkout_pb_over;

	private static BufferedImage truck_up;

	private static BufferedImage truck_down;

	private static BufferedImage truck_over;

	private static BufferedImage admin_up;

	private static BufferedImage admin_down;

	private static BufferedImage admin_over;

	private static BufferedImage serviceitem_up;

	private static BufferedImage serviceitem_down;

	private static BufferedImage serviceitem_over;

	private static BufferedImage serviceproduct_up;

	private static BufferedImage serviceproduct_down;

	private static BufferedImage serviceproduct_over;

	private static BufferedImage matdispo_up;

	private static BufferedImage matdispo_down;

	private static BufferedImage report_up;

	private static boolean isInit = false;

	@Override
	public void loadImages() {
		if (isInit) {
			return;
		}
		aircraft_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.up"));
		aircraft_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.down"));
		aircraft_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.aircraft.icon.button.image.over"));
		article_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.article.icon.button.image.up"));
		article_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.article.icon.button.image.down"));
		article_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.article.icon.button.image.over"));
		customer_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.customer.icon.button.image.up"));
		customer_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customer.icon.button.image.down"));
		customer_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customer.icon.button.image.over"));
		dashboard_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.up"));
		dashboard_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.down"));
		dashboard_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboard.icon.button.image.over"));
		dashboardPlugin_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.up"));
		dashboardPlugin_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.down"));
		dashboardPlugin_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dashboardplugin.icon.button.image.over"));
		flight_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flight.icon.button.image.up"));
		flight_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flight.icon.button.image.down"));
		flight_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flight.icon.button.image.over"));
		flightSchedule_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.up"));
		flightSchedule_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.down"));
		flightSchedule_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightschedule.icon.button.image.over"));
		product_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.product.icon.button.image.up"));
		product_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.product.icon.button.image.down"));
		product_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.product.icon.button.image.over"));
		purchaseGenerator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.up"));
		purchaseGenerator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.down"));
		purchaseGenerator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasecreator.icon.button.image.over"));
		purchaseManager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.up"));
		purchaseManager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.down"));
		purchaseManager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchase.icon.button.image.over"));
		recipe_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.recipe.icon.button.image.up"));
		recipe_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipe.icon.button.image.down"));
		recipe_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipe.icon.button.image.over"));
		requisitionGenerator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.up"));
		requisitionGenerator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.down"));
		requisitionGenerator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitioncreator.icon.button.image.over"));
		requisitionManager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.up"));
		requisitionManager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.down"));
		requisitionManager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisition.icon.button.image.over"));
		stock_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.store.icon.button.image.up"));
		stock_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.store.icon.button.image.down"));
		stock_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.store.icon.button.image.over"));
		supplier_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.up"));
		supplier_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.down"));
		supplier_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.supplier.icon.button.image.over"));
		user_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.user.icon.button.image.up"));
		user_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.user.icon.button.image.down"));
		user_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.user.icon.button.image.over"));
		production_planner_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.up"));
		production_planner_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.down"));
		production_planner_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productionplanner.icon.button.image.over"));
		invoice_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.invoice.icon.button.image.up"));
		invoice_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoice.icon.button.image.down"));
		invoice_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoice.icon.button.image.over"));
		product_catalog_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.up"));
		product_catalog_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.down"));
		product_catalog_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.catalog.icon.button.image.over"));
		handlingcost_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.up"));
		handlingcost_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.down"));
		handlingcost_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.handlingcost.icon.button.image.over"));
		masterdata_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.up"));
		masterdata_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.down"));
		masterdata_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.masterdata.icon.button.image.over"));
		dailyops_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.flightops.icon.button.image.up"));
		dailyops_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightops.icon.button.image.down"));
		dailyops_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flightops.icon.button.image.over"));
		stockCheckout_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.down"));
		stockCheckout_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.over"));
		stockCheckout_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.icon.button.image.up"));
		scanning_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.down"));
		scanning_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.over"));
		scanning_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.scanning.icon.button.image.up"));
		inventory_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.down"));
		inventory_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.over"));
		inventory_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.inventory.icon.button.image.up"));
		purchasetemplate_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.down"));
		purchasetemplate_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.over"));
		purchasetemplate_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasetemplate.icon.button.image.up"));
		requisitiontemplate_mananger_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.down"));
		requisitiontemplate_mananger_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.over"));
		requisitiontemplate_mananger_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.requisitiontemplate.icon.button.image.up"));
		purchase_review_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.down"));
		purchase_review_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.over"));
		purchase_review_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchasereview.icon.button.image.up"));
		tradeGoods_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.tradegoods.icon.button.image.down"));
		tradeGoods_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.tradegoods.icon.button.image.over"));
		tradeGoods_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.tradegoods.icon.button.image.up"));
		artPrice_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.down"));
		artPrice_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.over"));
		artPrice_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleprice.icon.button.image.up"));
		group_checkout_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.down"));
		group_checkout_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.over"));
		group_checkout_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.cb.icon.button.image.up"));
		group_checkout_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.down"));
		group_checkout_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.over"));
		group_checkout_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckout.group.pb.icon.button.image.up"));
		truck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.down"));
		truck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.over"));
		truck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.truck.icon.button.image.up"));
		admin_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.down"));
		admin_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.over"));
		admin_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute("module.admin.icon.button.image.up"));
		serviceitem_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.down"));
		serviceitem_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.over"));
		serviceitem_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceitem.icon.button.image.up"));
		matdispo_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispo.icon.button.image.down"));
		matdispo_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispo.icon.button.image.over"));
		matdispo_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader()
			.getAttribute("module.matdispo.icon.button.image.up"));
		serviceproduct_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.down"));
		serviceproduct_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.over"));
		serviceproduct_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.serviceproduct.icon.button.image.up"));
		checkingrouped_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.down"));
		checkingrouped_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.over"));
		checkingrouped_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.storecheckin.group.icon.button.image.up"));
		articlepricecalculation_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.down"));
		articlepricecalculation_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.over"));
		articlepricecalculation_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlepricecalculation.icon.button.image.up"));
		invoicecreator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.up"));
		invoicecreator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.down"));
		invoicecreator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.invoicecreator.icon.button.image.over"));
		mealplan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.up"));
		mealplan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.down"));
		mealplan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.mealplan.icon.button.image.over"));
		stowinglist_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.up"));
		stowinglist_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.down"));
		stowinglist_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.stowinglist.icon.button.image.over"));
		report_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.up"));
		report_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.down"));
		report_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reporting.icon.button.image.over"));
		radar_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.up"));
		radar_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.down"));
		radar_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.radar.icon.button.image.over"));
		sob_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.up"));
		sob_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.down"));
		sob_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sob.icon.button.image.over"));
		finance_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.up"));
		finance_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.down"));
		finance_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.finance.icon.button.image.over"));
		twm_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.up"));
		twm_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.down"));
		twm_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.twm.icon.button.image.over"));
		charge_tracking_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.up"));
		charge_tracking_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.down"));
		charge_tracking_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.chargetracking.icon.button.image.over"));
		kitchenforecast_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.up"));
		kitchenforecast_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.down"));
		kitchenforecast_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenforecast.icon.button.image.over"));
		groupcheckinouttemplate_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.up"));
		groupcheckinouttemplate_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.down"));
		groupcheckinouttemplate_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupcheckinouttemplate.icon.button.image.over"));
		internalconsumption_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.up"));
		internalconsumption_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.down"));
		internalconsumption_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.internalconsumption.icon.button.image.over"));
		inventory_transition_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.up"));
		inventory_transition_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.down"));
		inventory_transition_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.transition.icon.button.image.over"));
		data_exchange_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.up"));
		data_exchange_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.down"));
		data_exchange_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.dataexchange.icon.button.image.over"));
		equipment_template_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.up"));
		equipment_template_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.down"));
		equipment_template_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.equipmenttemplate.icon.button.image.over"));
		item_substitution_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.up"));
		item_substitution_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.down"));
		item_substitution_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.substitution.icon.button.image.over"));
		kitchen_ops_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.up"));
		kitchen_ops_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.down"));
		kitchen_ops_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.kitchenops.icon.button.image.over"));
		retail_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.up"));
		retail_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.down"));
		retail_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retail.icon.button.image.over"));
		retail_in_motion_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.up"));
		retail_in_motion_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.down"));
		retail_in_motion_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.retailinmotionimport.icon.button.image.over"));
		accountDistribution_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.up"));
		accountDistribution_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.down"));
		accountDistribution_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.accountdistribution.icon.button.image.over"));
		flightTools_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.up"));
		flightTools_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.down"));
		flightTools_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.flighttools.icon.button.image.over"));
		manualRequisition_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.down"));
		manualRequisition_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.over"));
		manualRequisition_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.manualrequisition.icon.button.image.up"));
		groupedMovement_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.down"));
		groupedMovement_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.over"));
		groupedMovement_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_cb.icon.button.image.up"));
		groupedMovement_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.down"));
		groupedMovement_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.over"));
		groupedMovement_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.groupedmovement_pb.icon.button.image.up"));
		purchaseOrderPreview_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.down"));
		purchaseOrderPreview_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.over"));
		purchaseOrderPreview_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseorderpreview.icon.button.image.up"));
		customsDocs_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.down"));
		customsDocs_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.over"));
		customsDocs_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.customsdocs.icon.button.image.up"));
		sealTracker_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.down"));
		sealTracker_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.over"));
		sealTracker_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sealtracker.icon.button.image.up"));
		item_substitution_creator_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.down"));
		item_substitution_creator_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.over"));
		item_substitution_creator_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.itemsubstitutioncreator.icon.button.image.up"));
		matdispoCalculcation_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.up"));
		matdispoCalculcation_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.down"));
		matdispoCalculcation_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.matdispocalculation.icon.button.image.over"));
		edelweiss_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.down"));
		edelweiss_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.over"));
		edelweiss_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.edelweiss.icon.button.image.up"));
		picknpay_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.up"));
		picknpay_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.down"));
		picknpay_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.picknpay.icon.button.image.over"));
		salesPerson_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.up"));
		salesPerson_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.down"));
		salesPerson_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.salesperson.icon.button.image.over"));
		change_notification_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.up"));
		change_notification_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.down"));
		change_notification_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotification.icon.button.image.over"));
		change_notification_manager_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.up"));
		change_notification_manager_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.down"));
		change_notification_manager_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.changenotificationmanager.icon.button.image.over"));
		article_swap_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.up"));
		article_swap_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.down"));
		article_swap_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articleswap.icon.button.image.over"));
		article_stock_swap_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.up"));
		article_stock_swap_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.down"));
		article_stock_swap_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlestockswap.icon.button.image.over"));
		documentScan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.down"));
		documentScan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.over"));
		documentScan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscan.icon.button.image.up"));
		sage_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.down"));
		sage_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.over"));
		sage_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.sageimport.icon.button.image.up"));
		profit_and_loss_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.down"));
		profit_and_loss_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.over"));
		profit_and_loss_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.profitandloss.icon.button.image.up"));
		halalSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.down"));
		halalSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.over"));
		halalSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.halalspotcheck.icon.button.image.up"));
		allergenSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.down"));
		allergenSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.over"));
		allergenSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.allergenspotcheck.icon.button.image.up"));
		haccpSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.down"));
		haccpSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.over"));
		haccpSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.haccpspotcheck.icon.button.image.up"));
		quality_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.down"));
		quality_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.over"));
		quality_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.quality.icon.button.image.up"));
		articleGroup_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.down"));
		articleGroup_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.over"));
		articleGroup_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.articlegroup.icon.button.image.up"));
		reorderLevel_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.down"));
		reorderLevel_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.over"));
		reorderLevel_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.reorderlevel.icon.button.image.up"));
		safetyStock_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.down"));
		safetyStock_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.over"));
		safetyStock_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.safetystock.icon.button.image.up"));
		purchaseProposal_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.down"));
		purchaseProposal_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.over"));
		purchaseProposal_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseproposal.icon.button.image.up"));
		restaurant_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.over"));
		restaurant_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.down"));
		restaurant_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.restaurant.icon.button.image.up"));
		wag_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.over"));
		wag_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.down"));
		wag_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.wag.icon.button.image.up"));
		weekly_plan_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.over"));
		weekly_plan_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.down"));
		weekly_plan_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.weeklyplan.icon.button.image.up"));
		jobs_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.over"));
		jobs_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.down"));
		jobs_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jobs.icon.button.image.up"));
		product_stock_checkin_group_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.over"));
		product_stock_checkin_group_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.down"));
		product_stock_checkin_group_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckin.icon.button.image.up"));
		product_stock_checkout_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.over"));
		product_stock_checkout_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.down"));
		product_stock_checkout_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutcb.icon.button.image.up"));
		product_stock_checkout_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.over"));
		product_stock_checkout_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.down"));
		product_stock_checkout_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockcheckoutpb.icon.button.image.up"));
		product_stock_movement_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.over"));
		product_stock_movement_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.down"));
		product_stock_movement_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementcb.icon.button.image.up"));
		product_stock_movement_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.over"));
		product_stock_movement_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.down"));
		product_stock_movement_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.productstockmovementpb.icon.button.image.up"));
		recipe_stock_checkin_group_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.over"));
		recipe_stock_checkin_group_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.down"));
		recipe_stock_checkin_group_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckin.icon.button.image.up"));
		recipe_stock_checkout_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.over"));
		recipe_stock_checkout_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.down"));
		recipe_stock_checkout_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutcb.icon.button.image.up"));
		recipe_stock_checkout_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.over"));
		recipe_stock_checkout_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.down"));
		recipe_stock_checkout_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockcheckoutpb.icon.button.image.up"));
		recipe_stock_movement_group_cb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.over"));
		recipe_stock_movement_group_cb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.down"));
		recipe_stock_movement_group_cb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementcb.icon.button.image.up"));
		recipe_stock_movement_group_pb_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.over"));
		recipe_stock_movement_group_pb_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.down"));
		recipe_stock_movement_group_pb_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.recipestockmovementpb.icon.button.image.up"));
		purchaseOPRPSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.up"));
		purchaseOPRPSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.down"));
		purchaseOPRPSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.purchaseoprpspotcheck.icon.button.image.over"));
		jimdo_order_import_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.up"));
		jimdo_order_import_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.down"));
		jimdo_order_import_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.jimdoorder.icon.button.image.over"));
		pick_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.up"));
		pick_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.down"));
		pick_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.pickup.icon.button.image.over"));
		ybm_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.up"));
		ybm_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.down"));
		ybm_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ybm.icon.button.image.over"));
		label_layout_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.up"));
		label_layout_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.down"));
		label_layout_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.labellayout.icon.button.image.over"));
		gudd_three_way_match_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.up"));
		gudd_three_way_match_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.down"));
		gudd_three_way_match_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.guddtwm.icon.button.image.over"));
		ccp0102_measurement_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.up"));
		ccp0102_measurement_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.down"));
		ccp0102_measurement_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102measurement.icon.button.image.over"));
		oprp05_measurement_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.up"));
		oprp05_measurement_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.down"));
		oprp05_measurement_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05measurement.icon.button.image.over"));
		ccp0102_config_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.up"));
		ccp0102_config_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.down"));
		ccp0102_config_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102config.icon.button.image.over"));
		migros_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.up"));
		migros_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.down"));
		migros_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.migros.icon.button.image.over"));
		felFel_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.up"));
		felFel_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.down"));
		felFel_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfel.icon.button.image.over"));
		felFelDelivery_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.up"));
		felFelDelivery_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.down"));
		felFelDelivery_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfeldelivery.icon.button.image.over"));
		felFelReturn_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.up"));
		felFelReturn_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.down"));
		felFelReturn_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.felfelreturn.icon.button.image.over"));
		ccp0102_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.up"));
		ccp0102_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.down"));
		ccp0102_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.ccp0102spotcheck.icon.button.image.over"));
		oprp05_config_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.up"));
		oprp05_config_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.down"));
		oprp05_config_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05config.icon.button.image.over"));
		oprp05_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.up"));
		oprp05_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.down"));
		oprp05_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.oprp05spotcheck.icon.button.image.over"));
		documentScanSpotCheck_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.up"));
		documentScanSpotCheck_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.down"));
		documentScanSpotCheck_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.documentscanspotcheck.icon.button.image.over"));
		driver_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.up"));
		driver_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.down"));
		driver_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.driver.icon.button.image.over"));
		incident_log_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.up"));
		incident_log_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.down"));
		incident_log_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.incidentlog.icon.button.image.over"));
		knife_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.up"));
		knife_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.down"));
		knife_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knife.icon.button.image.over"));
		knife_transaction_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.up"));
		knife_transaction_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.down"));
		knife_transaction_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifetransaction.icon.button.image.over"));
		knife_spot_check_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.up"));
		knife_spot_check_down = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.down"));
		knife_spot_check_over = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.knifespotcheck.icon.button.image.over"));
		all_up = AttributesConverter.getBufferedImage4String(LafLoader.getLafLoader().getAttribute(
			"module.all.icon.button.image.up"));
		isInit = true;
	}

	@Override
	public void clearImages() {
		isInit = false;
		loadImages();
	}

}
