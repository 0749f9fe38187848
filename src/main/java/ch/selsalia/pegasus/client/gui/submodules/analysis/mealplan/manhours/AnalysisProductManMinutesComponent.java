/*
 * Collects meal plan references and a man-hour export configuration, then asks the server to build
 * the product man-minutes file for them. addOptionItems creates the configuration panel and keeps
 * it in config. createReport later turns that panel into a ProductManHourReportConfiguration, so
 * it needs addOptionItems to have run first. The references come from the inherited
 * loadItemReferences.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.mealplan.manhours;

import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.panels.ProductManHourExportConfigurationPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ProductManHourExportConfigrationPanelAnalysisItem;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.ProductReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanLight;
import ch.selsalia.pegasus.server.core.dtos.mealplan.MealPlanReference;
import ch.selsalia.pegasus.server.core.dtos.report.ProductManHourReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;

import java.util.List;

public class AnalysisProductManMinutesComponent extends
		DefaultServerSideAnalysisComponent<MealPlanLight, MealPlanReference>
{

	private static final long serialVersionUID = 1L;
	/**
	 * Set by addOptionItems. The same panel the user edits is read again in createReport, so the
	 * panel's state at report time is what gets sent.
	 */
	private ProductManHourExportConfigurationPanel config;

	public AnalysisProductManMinutesComponent(AnalysisProductManMinutesReport productListAnalysis)
	{
		super(productListAnalysis);
	}

	@Override
	public void addOptionItems()
	{
		this.config = new ProductManHourExportConfigurationPanel();
		this.addOptionsItem(new ProductManHourExportConfigrationPanelAnalysisItem(this.config,
															"config"));
	}

	@Override
	public MealPlanReference createReference(MealPlanLight item)
	{
		return new MealPlanReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception
	{
		List<MealPlanReference> references = this.loadItemReferences();
		// The configuration is built only when the report is requested, so it captures the panel's
		// values at that moment.
		ProductManHourReportConfiguration reportConfig = this.config.createConfig();
		PegasusFileComplete file =
			(PegasusFileComplete) (ServiceManagerRegistry
				.getService(ProductReportServiceManager.class)).createMealPlanProductManMinutes(new ListWrapper(references), reportConfig).getValue();
		return file;
	}
}
