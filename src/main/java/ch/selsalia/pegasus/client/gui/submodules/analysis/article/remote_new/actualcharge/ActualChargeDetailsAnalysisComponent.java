/*
 * Collects the options for the actual-charge analysis and turns them into a report configuration.
 * addOptionItems builds a "only charges with stock" checkbox and a period editor that starts and
 * ends on the current moment. Both are registered under the keys "onlyChargesWithStock" and
 * "period". getReportConfiguration later reads these widgets back, so it relies on addOptionItems
 * having run first.
 */
package ch.selsalia.pegasus.client.gui.submodules.analysis.article.remote_new.actualcharge;

import ch.selsalia.pegasus.client.gui.hud.externopentool.AnalysisSmartExternalOpenTool;
import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.CheckBox;
import ch.selsalia.pegasus.client.gui.utils.datechooser.TitledPeriodEditor;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.AsynchronusAnalysisPopupInsert;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.CheckBoxAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.PeriodEditorAnalysisItem;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.report.AGenericReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.report.analysis.article.ActualChargeAnalysisReportConfiguration;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ActualChargeDetailsAnalysisComponent extends AsynchronusAnalysisPopupInsert<BasicArticleLight> {

	private static final long serialVersionUID = 1L;

	/**
	 * Created in addOptionItems; its checked state becomes includeHasStock in the configuration.
	 */
	private TitledItem<CheckBox> onlyChargesWithStock;

	private TitledPeriodEditor periodEditor;

	public ActualChargeDetailsAnalysisComponent(AnalysisSmartExternalOpenTool<BasicArticleLight> subProv) {
		super(subProv);
	}

	@Override
	public void addOptionItems() {
		onlyChargesWithStock = new TitledItem<CheckBox>(new CheckBox(), Words.OnlyChargesWithStock,
				TitledItem.TitledItemOrientation.EAST);
		// Both ends of the default period are the current moment, so an unchanged editor covers a
		// single day.
		PeriodComplete p = new PeriodComplete();
		p.setStartDate(new Date(System.currentTimeMillis()));
		p.setEndDate(new Date(System.currentTimeMillis()));
		periodEditor = new TitledPeriodEditor(INodeCreator.getDefaultImpl().getNode4DTO(p, false, false), null);
		addOptionsItem(new CheckBoxAnalysisItem(onlyChargesWithStock, "onlyChargesWithStock"));
		addOptionsItem(new PeriodEditorAnalysisItem(periodEditor, "period"));
	}

	@Override
	protected AGenericReportConfiguration getReportConfiguration() {
		ActualChargeAnalysisReportConfiguration conf = new ActualChargeAnalysisReportConfiguration();

		// Whatever date types the editor returns, both ends are rebuilt as java.sql.Date from
		// their millisecond values.
		PeriodComplete ts = new PeriodComplete(new Date(periodEditor.getStartDate().getTime()), new Date(
				periodEditor.getEndDate().getTime()));
		conf.setPeriod(ts);
		conf.setIncludeHasStock(onlyChargesWithStock.getElement().isChecked());
		// Customer data is always requested; no option in the panel controls it.
		conf.setIncludeCustomerData(true);

		return conf;
	}

}
