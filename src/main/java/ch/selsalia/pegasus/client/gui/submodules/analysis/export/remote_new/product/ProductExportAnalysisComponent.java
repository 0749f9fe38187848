/*
 * Builds the option controls for the product export and turns their state into a product export
 * report configuration. getReportConfiguration needs addOptionItems to have run first, because it
 * reads isNoPro and the validity date chooser that addOptionItems sets up. The validity date is
 * always offered. Other companies also get a variants checkbox, and, unless the current user is a
 * restaurant user, four more checkboxes. Wherever a checkbox was never created,
 * getReportConfiguration writes false, so every flag of the configuration ends up set.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.export.remote_new.product;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.export.AsyncSimpleExportPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.DateChooser;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.DateChooserAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.toolkits.ProductToolkit;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.product.ProductExportAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.generic.GenericAnalysisReportType;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ProductExportAnalysisComponent extends AsyncSimpleExportPopupInsert<ProductComplete> {

	private static final long serialVersionUID = 1L;

	/**
	 * Set by addOptionItems; when true, only the validity date is taken from the UI and every
	 * other flag is forced to false.
	 */
	private boolean isNoPro;

	/**
	 * Assigned only in the non-no-pro branch of getReportConfiguration, at export time rather than
	 * when the options are built.
	 */
	private boolean showProductionCosts;

	private TitledItem<DateChooser> validityDate;

	private TitledItem<CheckBox> includeAllVariants;

	/**
	 * These four checkboxes stay null for no-pro companies and for restaurant users;
	 * getReportConfiguration repeats the restaurant check so it reads them only when they exist.
	 */
	private TitledItem<CheckBox> includeCosts;

	private TitledItem<CheckBox> includeSobData;

	private TitledItem<CheckBox> includeTenderData;

	private TitledItem<CheckBox> includeDepartmentCheck;

	public ProductExportAnalysisComponent(AnalysisSmartExternalOpenTool<ProductComplete> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		// The result is kept in a field so that getReportConfiguration follows the same branch
		// that built the controls.
		this.isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());

		// The node starts at the current day, so an unchanged chooser exports today's validity.
		Node<Date> dn = new Node<Date>();
		dn.setValue(new Date(System.currentTimeMillis()), 0);
		this.validityDate = new TitledItem<DateChooser>(new DateChooser(dn), Words.Validity, TitledItem.TitledItemOrientation.NORTH);

		if (!this.isNoPro) {
			this.includeAllVariants = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAllVariants,
					TitledItem.TitledItemOrientation.EAST);

			UserServiceManager userService = ServiceManagerRegistry.getService(UserServiceManager.class);
			UserComplete currentUser = userService.getCurrentUser();
			// A null restaurant flag counts as not a restaurant user, since only Boolean.TRUE
			// switches it on.
			boolean restaurantUser = false;
			if (Boolean.TRUE.equals(currentUser.getRestaurantUser())) {
				restaurantUser = true;
			}
			if (!restaurantUser) {
				this.includeCosts = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeCosts, TitledItem.TitledItemOrientation.EAST);
				this.includeSobData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSobData, TitledItem.TitledItemOrientation.EAST);
				this.includeTenderData = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeTender, TitledItem.TitledItemOrientation.EAST);
				this.includeDepartmentCheck = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeDepartmentCheck, TitledItem.TitledItemOrientation.EAST);
			}

			// The string keys identify each option item; the variants item is added for every
			// non-no-pro user, restaurant or not.
			this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAllVariants, "allVariants"));

			if (!restaurantUser) {
				this.addOptionsItem(new CheckBoxAnalysisItem(this.includeCosts, "includeCosts"));
				this.addOptionsItem(new CheckBoxAnalysisItem(this.includeSobData, "includeSob"));
				this.addOptionsItem(new CheckBoxAnalysisItem(this.includeTenderData, "tender"));
				this.addOptionsItem(new CheckBoxAnalysisItem(this.includeDepartmentCheck, "departmentCheck"));
			}
		}

		this.addOptionsItem(new DateChooserAnalysisItem(this.validityDate, "dueDate"));
	}

	@Override
	public GenericAnalysisReportType getReportType() {
		return GenericAnalysisReportType.Product;
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		ProductExportAnalysisReportConfiguration conf = new ProductExportAnalysisReportConfiguration();
		// No-pro path: only the chosen date is read, and all other flags are fixed to false
		// because their controls were never created.
		if (this.isNoPro) {
			conf.setShowProductionCosts(false);
			conf.setValidityDate((Date) this.validityDate.getElement().getNode().getValue());
			conf.setIncludeAllVariants(false);
			conf.setIncludeCosts(false);
			conf.setIncludeSobData(false);
			conf.setIncludeTender(false);
			conf.setIncludeDepartmentCheck(false);
		} else {
			// The right to export production costs is checked each time a configuration is built.
			this.showProductionCosts = ProductToolkit.canExportProductCosts(false);
			conf.setShowProductionCosts(this.showProductionCosts);

			Date date = (Date) this.validityDate.getElement().getNode().getValue();
			conf.setValidityDate(date);
			conf.setIncludeAllVariants(this.includeAllVariants.getElement().isChecked());

			UserServiceManager userService = ServiceManagerRegistry.getService(UserServiceManager.class);
			UserComplete currentUser = userService.getCurrentUser();
			// The user is looked up again here, with the same null-means-false rule as in
			// addOptionItems.
			boolean restaurantUser = false;
			if (Boolean.TRUE.equals(currentUser.getRestaurantUser())) {
				restaurantUser = true;
			}
			if (!restaurantUser) {
				conf.setIncludeCosts(this.includeCosts.getElement().isChecked());
				conf.setIncludeSobData(this.includeSobData.getElement().isChecked());
				conf.setIncludeTender(this.includeTenderData.getElement().isChecked());
				conf.setIncludeDepartmentCheck(this.includeDepartmentCheck.getElement().isChecked());
			} else {
				conf.setIncludeCosts(false);
				conf.setIncludeSobData(false);
				conf.setIncludeTender(false);
				conf.setIncludeDepartmentCheck(false);
			}
		}
		return conf;
	}

}
