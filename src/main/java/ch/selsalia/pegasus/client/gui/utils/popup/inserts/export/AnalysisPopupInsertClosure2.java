/*
 * Report types are fetched through the insert's loadReportTypesNow, and a separate RemoteLoader
 * turns the result into one radio button per report in reportTypeBox and a matching
 * RadioButtonAnalysisItem in headerItems. The callback reads and writes the insert's
 * package-visible fields directly, loads the stored configuration values after building the
 * choices, and sets reportTypesLoaded last, on error as well.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts.export;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.buttons.RadioButton;
import ch.selsalia.pegasus.client.gui.utils.popup.inserts.export.itemimpl.RadioButtonAnalysisItem;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;

import java.util.List;

/**
 * Loads the available report files and adds them as selectable report types to the popup insert.
 */
class AnalysisPopupInsertClosure2 extends ThreadSafeExecutable {

	final AnalysisPopupInsert popupInsert;

	AnalysisPopupInsertClosure2(final AnalysisPopupInsert popupInsert, final Object caller) {
		super(caller);
		this.popupInsert = popupInsert;
	}

	@Override
	public Node<?> loadData() throws Exception {
		return this.popupInsert.loadReportTypesNow();
	}

	@Override
	public RemoteLoader getInvoker() {
		// A fresh anonymous RemoteLoader is returned instead of the insert, so the result is
		// handled by the code below.
		return new RemoteLoader() {

			@Override
			public void remoteObjectLoaded(final Node<?> node) {
				// A null node skips all UI changes, but configuration values are still loaded and
				// the flag is still set.
				if (node != null) {
					if ((popupInsert.reportType != null) && (popupInsert.reportTypeBox != null)) {

						@SuppressWarnings("unchecked")
						List<ReportFileComplete> reports = (List<ReportFileComplete>) node.getValue();

						boolean first = true;
						for (ReportFileComplete r : reports) {
							// The ReportSelection serves both as the radio button shown in the
							// TitledItem and as the value registered with addBox.
							DefaultScrollablePrintPopup2.ReportSelection f = new DefaultScrollablePrintPopup2.ReportSelection(r);
							TitledItem<RadioButton> item = new TitledItem<RadioButton>(f, r.getDescription(), TitledItem.TitledItemOrientation.EAST);
							popupInsert.reportTypeBox.addBox(item, f);
							popupInsert.headerItems.add(new RadioButtonAnalysisItem(item, r.getDescription()));
						}

						// Whichever button getAnyButton returns is checked, so one report type
						// starts selected once any exist.
						if (first && (popupInsert.reportTypeBox.getAnyButton() != null)) {
							popupInsert.reportTypeBox.getAnyButton().setChecked(true);
						}

					}
					popupInsert.removeAnimation(false);
					popupInsert.addInheritedComponents();

					if (popupInsert.popup != null) {
						popupInsert.popup.enablePreviewButton(true);
						popupInsert.popup.enableBackgroundButton(true);
						popupInsert.popup.enableCancelButton(true);
						popupInsert.popup.enableOKButton(true);
					}
				}
				popupInsert.loadConfigurationValues();
				popupInsert.reportTypesLoaded = true;
			}

			@Override
			public void errorOccurred(final ClientException exception) {
				// On error only the flag is set; no configuration values are loaded and the popup
				// buttons are left as they were.
				popupInsert.reportTypesLoaded = true;
			}
		};
	}

	@Override
	public long getID() {
		return 0;
	}

}
