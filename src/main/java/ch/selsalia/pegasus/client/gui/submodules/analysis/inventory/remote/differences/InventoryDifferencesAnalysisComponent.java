/*
 * Server-side analysis panel for inventory differences that offers a charge-based option and lets
 * inventories be chosen by number. When the inherited numbers checkbox is ticked, getIterator
 * parses the number field into a set of inventory numbers, runs one search per number and iterates
 * over all hits; otherwise it uses the parent's iterator. createReport builds an XLSX difference
 * configuration, sets the charge-based flag, attaches the item references and asks the inventory
 * report service for the file.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.inventory.remote.differences;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.search.SearchResultIterator;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.report.InventoryReportServiceManager;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryLight;
import ch.selsalia.pegasus.server.core.dtos.inventory.InventoryReference;
import ch.selsalia.pegasus.server.core.dtos.report.InventoryDifferenceReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.dtos.search.InventorySearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.system.SystemSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.utils.CompanyUtil;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class InventoryDifferencesAnalysisComponent
		extends DefaultServerSideAnalysisComponent<InventoryLight, InventoryReference> {

	private static final long serialVersionUID = 1L;
	/**
	 * Created only when CompanyUtil.isNoPro returns false; otherwise it stays null, and
	 * createReport checks for that.
	 */
	private TitledItem<CheckBox> chargeBased;

	/**
	 * @param externalOpenTool the external tool that triggered this panel
	 */
	public InventoryDifferencesAnalysisComponent(AnalysisSmartExternalOpenTool<InventoryLight> externalOpenTool) {
		super(externalOpenTool, false, true);
	}

	/**
	 * @see ch.selsalia.pegasus.client.gui.submodules.analysis.util.DefaultServerSideAnalysisComponent#addOptionItems()
	 */
	@Override
	public void addOptionItems() {

		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean no = CompanyUtil.isNoPro(settings);
		// With isNoPro true no checkbox is offered, since createReport then forces charge-based.
		if (!no) {
			chargeBased = new TitledItem<CheckBox>(new CheckBox(), Words.ChargeBased, TitledItem.TitledItemOrientation.EAST);
			addOptionsItem(new CheckBoxAnalysisItem(chargeBased, "charge_based"));
		}
	}

	@Override
	public InventoryReference createReference(InventoryLight item) {

		return new InventoryReference(item.getId());
	}

	@Override
	public Iterator<InventoryLight> getIterator() throws ServiceException {

		// numbers and numberField come from the parent; the field is read only when the numbers
		// checkbox exists and is ticked.
		if (numbers != null && numbers.getElement().isChecked()) {
			String text = numberField.getText();
			Set<Integer> copyNumbers = new HashSet<Integer>();
			if (text != null && !text.isEmpty()) {
				// Entries are comma-separated, each a single number or an inclusive range, e.g.
				// "3, 7-9" gives {3, 7, 8, 9}.
				String[] s = text.split(",");
				for (String ss : s) {
					try {
						String[] sss = ss.split("-");
						// "5-" splits into one part and falls to the single-number branch, where
						// parsing "5-" fails and the entry is skipped; "-5" fails on the empty
						// start.
						if (sss != null && sss.length > 1 && ss.contains("-")) {
							int start = Integer.valueOf(sss[0].trim());
							int end = Integer.valueOf(sss[1].trim());
							// A reversed range such as 9-7 adds nothing, because the loop never
							// runs.
							for (int i = start; i <= end; i++) {
								copyNumbers.add(i);
							}
						} else {
							// Any entry that fails to parse is dropped by the catch below, so bad
							// input narrows the set instead of failing.
							int i = Integer.valueOf(ss.trim());
							copyNumbers.add(i);
						}
					} catch (NumberFormatException e) {
						// NOP
					}
				}
			}
			List<InventoryLight> inventories = new ArrayList<InventoryLight>();
			// Duplicate numbers are searched only once; HashSet order need not match the order
			// typed.
			for (Integer number : copyNumbers) {
				InventorySearchConfiguration config = new InventorySearchConfiguration();
				config.setNumber(number);
				SearchResultIterator<InventoryLight> sri = new SearchResultIterator<InventoryLight>(config);
				while (sri.hasNext()) {
					inventories.add(sri.next());
				}
			}
			// An empty or unparsable field yields an empty iterator, not the parent's results.
			return inventories.iterator();
		}
		return super.getIterator();
	}

	@Override
	public PegasusFileComplete createReport() throws Exception {

		InventoryDifferenceReportConfiguration config = new InventoryDifferenceReportConfiguration();
		config.setFormat(ReportingOutputFormatE.XLSX);
		if (chargeBased != null) {
			config.setChargeBased(chargeBased.getElement().isChecked());
		}
		SystemSettingsComplete settings = NodeToolkit.getAffixClass(SystemSettingsComplete.class).getValue();
		boolean no = CompanyUtil.isNoPro(settings);
		// Settings are read again here, and isNoPro true overrides any checkbox value with
		// charge-based.
		if (no) {
			config.setChargeBased(true);
		}
		config.setInventory(loadItemReferences());
		return ServiceManagerRegistry.<InventoryReportServiceManager>getService(InventoryReportServiceManager.class)
			.getInventoryDifferenceReport(config).getValue();
	}
}
