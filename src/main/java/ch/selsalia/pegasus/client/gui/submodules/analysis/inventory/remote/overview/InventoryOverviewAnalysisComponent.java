/*
 * Configures and runs the server-side inventory overview report, which is always requested as
 * XLSX. addOptionItems adds a standard price checkbox only when the system settings are not
 * no-pro, plus three period editors. getIterator returns either the parent's selection or, when
 * the number filter is checked, the inventories found for the numbers typed into the number field.
 * createReport reads the options and the selected references, built from ids by createReference,
 * and sends them to the report service.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.overview;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InventoryOverviewAnalysisComponent extends DefaultServerSideAnalysisComponent<InventoryLight, InventoryReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the settings are no-pro; createReport checks for this before reading the
	 * checkbox.
	 */
	private TitledItem<CheckBox> stdPrice;

	private TitledPeriodEditor wastePeriod;
	private TitledPeriodEditor matDispoPeriod;
	private TitledPeriodEditor floatPeriod;

	public InventoryOverviewAnalysisComponent(final AnalysisSmartExternalOpenTool<InventoryLight> defaultAnalysis) {
		super(defaultAnalysis, false, true);
	}

	@Override
	public void addOptionItems() {
		boolean isNoPro = CompanyUtil.isNoPro(NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue());
		
		if(!isNoPro) {
			stdPrice = new TitledItem<CheckBox>(new CheckBox(), Words.StandardPrice, TitledItem.TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(stdPrice, "std_price"));
		}

		// Each editor gets its own PeriodComplete, with start and end both set to the current time
		// as a java.sql.Date, so the three editors never share one DTO.
		PeriodComplete periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(
				System.currentTimeMillis()));
		this.wastePeriod = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false,
				false), true, null);
		this.wastePeriod.setTitleText("Waste/Dispo/toFloat Start", "End");
		// Each editor is also kept in a field so createReport can read its period directly.
		addOptionsItem(new PeriodEditorAnalysisItem(this.wastePeriod, "waste_period"));

		periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
		this.matDispoPeriod = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false,
				false), true, null);
		this.matDispoPeriod.setTitleText("MatDispo Start", "End");
		addOptionsItem(new PeriodEditorAnalysisItem(this.matDispoPeriod, "matdispo_period"));

		periodComplete = new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis()));
		this.floatPeriod = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(periodComplete, false,
				false), true, null);
		this.floatPeriod.setTitleText("toFloat Start", "End");
		addOptionsItem(new PeriodEditorAnalysisItem(this.floatPeriod, "float_period"));

	}

	@Override
	public InventoryReference createReference(InventoryLight item) {
		return new InventoryReference(item.getId());
	}

	@Override
	public Iterator<InventoryLight> getIterator() throws ServiceException {

		// The number filter is used only when the numbers item exists and is checked; otherwise
		// the parent's iterator decides the selection.
		if (numbers != null && numbers.getElement().isChecked()) {
			String text = numberField.getText();
			// A set means a number given twice, e.g. "2, 2-3", is searched only once.
			Set<Integer> copyNumbers = new HashSet<Integer>();
			if (text != null && !text.isEmpty()) {
				// The text is split on commas and each part is either a range or a single number;
				// e.g. "3, 7-9" gives {3, 7, 8, 9}, with spaces trimmed.
				String[] s = text.split(",");
				for (String ss : s) {
					try {
						String[] sss = ss.split("-");
						// A part counts as a range only if it contains "-" and splits into at
						// least two pieces; pieces after the second are ignored, and a start above
						// the end adds nothing.
						if (sss != null && sss.length > 1 && ss.contains("-")) {
							int start = Integer.valueOf(sss[0].trim());
							int end = Integer.valueOf(sss[1].trim());
							for (int i = start; i <= end; i++) {
								copyNumbers.add(i);
							}
						} else {
							int i = Integer.valueOf(ss.trim());
							copyNumbers.add(i);
						}
					} catch (NumberFormatException e) {
						// entries that are no valid numbers or ranges are skipped
					}
				}
			}
			List<InventoryLight> inventories = new ArrayList<InventoryLight>();
			// Each number is searched on its own, with only the number set, and every match is
			// appended; the set's iteration order, not the typed order, decides the search order.
			for (Integer i : copyNumbers) {
				InventorySearchConfiguration config = new InventorySearchConfiguration();
				config.setNumber(i);
				SearchResultIterator<InventoryLight> sri = new SearchResultIterator<InventoryLight>(config);
				while (sri.hasNext()) {
					inventories.add(sri.next());
				}
			}
			// An empty or fully invalid text yields an empty iterator, not the parent's selection.
			return inventories.iterator();
		} else {
			return super.getIterator();
		}

	}

	@Override
	public PegasusFileComplete createReport() throws Exception {
		// The standard price flag is set only when the checkbox exists; otherwise the
		// configuration keeps its default.
		InventoryDifferenceReportConfiguration config = new InventoryDifferenceReportConfiguration();
		config.setFormat(ReportingOutputFormatE.XLSX);
		if(null != stdPrice) {
			config.setUseStandardPrice(stdPrice.getElement().isChecked());
		}
		// The inventory references come from the parent's loadItemReferences, and the three
		// periods are read from their editors.
		config.setInventory(loadItemReferences());
		config.setWastePeriod(wastePeriod.getPeriod());
		config.setMatDispoPeriod(matDispoPeriod.getPeriod());
		config.setFloatPeriod(floatPeriod.getPeriod());
		// The service result is unwrapped with getValue and returned to the caller.
		return ServiceManagerRegistry
				.getService(InventoryReportServiceManager.class).getInventoryOverviewReport(config).getValue();
	}

}
