/*
 * Produces the article summary sheet for selected flights as PDF or Excel. addOptionItems creates
 * a department combo box and six inclusion checkboxes, which start checked, and registers them as
 * option items under fixed keys. createReport reads these widgets and the inherited PDF radio
 * button, wraps the department in a FlightDataReportConfig and passes the flags and the flight
 * references to FlightReportServiceManager. The option fields stay null until addOptionItems has
 * run, so createReport needs that call first, while isInnerComponent checks for null.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.flight.remote.articleloading;

import ch.selsalia.pegasus.client.converter.CostCenterConverter;
import ch.selsalia.pegasus.client.converter.controller.ConverterRegistry;
import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.Button;
import ch.selsalia.pegasus.client.gui.utils.buttons.ButtonListener;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.combobox.ComboBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.ComboBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.DTOProxyNode;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.FlightReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.company.CostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightLight;
import ch.selsalia.pegasus.server.core.dtos.flightschedule.FlightReference;
import ch.selsalia.pegasus.server.core.dtos.report.FlightDataReportConfig;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.awt.Component;
import java.util.List;

public class AnalysisArticleSummaryComponent extends DefaultServerSideAnalysisComponent<FlightLight, FlightReference>
		implements ButtonListener {

	private static final long serialVersionUID = 1L;

	/**
	 * Department filter; the selected CostCenterComplete is sent to the server inside
	 * FlightDataReportConfig.
	 */
	private TitledItem<ComboBox> department;

	/**
	 * Each inclusion checkbox is read once per report and sent as its own boolean argument, not
	 * through the config.
	 */
	private TitledItem<CheckBox> includeMeals;

	private TitledItem<CheckBox> includeSPML;

	private TitledItem<CheckBox> includeAlaCarte;

	private TitledItem<CheckBox> includeAdditional;

	private TitledItem<CheckBox> includeStandards;

	private TitledItem<CheckBox> includeArticles;

	public AnalysisArticleSummaryComponent(AnalysisSmartExternalOpenTool<FlightLight> defaultAnalysis) {
		super(defaultAnalysis);
	}

	@Override
	public void addOptionItems() {
		// The combo box lists CostCenterComplete values through a DTOProxyNode and shows them with
		// the registered CostCenterConverter.
		this.department = new TitledItem<ComboBox>(
				new ComboBox(new DTOProxyNode(), NodeToolkit.getAffixList(CostCenterComplete.class),
						ConverterRegistry.getConverter(CostCenterConverter.class), true),
				Words.Department, TitledItem.TitledItemOrientation.NORTH);
		this.includeMeals = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeMeals, TitledItem.TitledItemOrientation.EAST);
		this.includeSPML = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeSpml, TitledItem.TitledItemOrientation.EAST);
		this.includeAlaCarte = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAlacarte, TitledItem.TitledItemOrientation.EAST);

		this.includeAdditional = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeAdditionals, TitledItem.TitledItemOrientation.EAST);
		this.includeStandards = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeStandard, TitledItem.TitledItemOrientation.EAST);
		this.includeArticles = new TitledItem<CheckBox>(new CheckBox(), Words.IncludeArticle, TitledItem.TitledItemOrientation.EAST);

		// Default values are all on
		this.includeMeals.getElement().setChecked(true);
		this.includeSPML.getElement().setChecked(true);
		this.includeAlaCarte.getElement().setChecked(true);
		this.includeAdditional.getElement().setChecked(true);
		this.includeStandards.getElement().setChecked(true);
		this.includeArticles.getElement().setChecked(true);

		// The string keys are fixed identifiers for the option items. Changing one changes the key
		// under which that option is registered.
		this.addOptionsItem(new ComboBoxAnalysisItem(this.department, "department"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeMeals, "meals"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeSPML, "spml"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAlaCarte, "alaCarte"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeAdditional, "additionals"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeStandards, "standards"));
		this.addOptionsItem(new CheckBoxAnalysisItem(this.includeArticles, "overview"));
	}

	@Override
	public boolean canExportAll() {
		return false;
	}

	/**
	 * Passes the current enabled state back to setEnabled, so the state is reapplied without
	 * changing its value.
	 */
	@Override
	public void buttonPressed(Button source, int x, int y) {
		this.setEnabled(this.isEnabled());
	}

	@Override
	public boolean isInnerComponent(Component c) {
		// A component also counts as inner when it belongs to the department combo box. Checking
		// this keeps clicks inside its dropdown treated as part of this insert.
		boolean innerComponent = super.isInnerComponent(c);
		if (innerComponent) {
			return innerComponent;
		}
		if ((this.department != null) && this.department.isInnerComponent(c)) {
			return true;
		}
		return false;
	}

	@Override
	public String getTitleString() {
		return Words.ArticleLoading;
	}

	@Override
	public boolean chooseExportFormat() {
		return true;
	}

	@Override
	public String getFileEnding() {
		// If the radio button is absent or unchecked, the ending falls back to ".xlsx". This
		// matches createReport, where an unchecked PDF button gives asExcel = true.
		if ((this.pdfRadioButton != null) && this.pdfRadioButton.getElement().isChecked()) {
			return ".pdf";
		}
		return ".xlsx";
	}

	@Override
	public String getTitleValue() {
		return Words.Flights;
	}

	@Override
	public FlightReference createReference(FlightLight item) {
		// Always wraps the id. An unsaved flight therefore yields a reference with a null id,
		// because this class does not filter references the way the article usage component does.
		return new FlightReference(item.getId());
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		List<FlightReference> references = this.loadItemReferences();
		// The value is cast straight to CostCenterComplete. If no department is chosen, whatever
		// the node holds, possibly null, is stored in the config.
		CostCenterComplete dep = (CostCenterComplete) this.department.getElement().getNode()
				.getValue();
		boolean showMeals = this.includeMeals.getElement().isChecked();
		boolean showSPML = this.includeSPML.getElement().isChecked();
		boolean showAlaCarte = this.includeAlaCarte.getElement().isChecked();
		boolean showAdditional = this.includeAdditional.getElement().isChecked();
		boolean showStandards = this.includeStandards.getElement().isChecked();
		boolean showArticles = this.includeArticles.getElement().isChecked();
		// Unlike getFileEnding, this line dereferences pdfRadioButton without a null check, so the
		// button must exist when the report is created.
		boolean asExcel = !this.pdfRadioButton.getElement().isChecked();

		// Only the department goes into the config; the remaining choices are passed as separate
		// arguments.
		FlightDataReportConfig config = new FlightDataReportConfig();
		config.setDepartment(dep);

		// The six flags and asExcel follow the fixed order of getArticleSummarySheet's parameters,
		// so reordering any of them silently swaps options.
		return ServiceManagerRegistry.getService(FlightReportServiceManager.class)
				.getArticleSummarySheet(new ListWrapper<FlightReference>(references), config, showMeals, showSPML, showAlaCarte,
						showAdditional, showStandards, showArticles, asExcel)
				.getValue();
	}

}
