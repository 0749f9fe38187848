/*
 * Fetches report files through the outer popup and passes them, as the value of a ViewNode, to the
 * RemoteLoader it builds. That loader adds one titled, selectable box per report to the outer
 * popup's style sheet element, checks one box, enables the popup's buttons and revalidates the
 * popup. The loader reads the reports back only from the node value, so loadData must keep storing
 * a List of ReportFileComplete to match its cast.
 */
package ch.selsalia.pegasus.client.gui.modules.stock.details.utils;

import ch.selsalia.pegasus.client.gui.utils.TitledItem;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.gui.utils.print.DefaultScrollablePrintPopup2;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.ViewNode;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.file.ReportFileComplete;

import java.util.List;

/**
 * Loads the available label reports and fills them into the style sheet selection of the popup.
 */
class ArticleLabelsPopupClosure2 extends ThreadSafeExecutable {

	/**
	 * Popup that supplies the report types, style sheet selection and buttons; set once in the
	 * constructor.
	 */
	final ArticleLabelsPopup outer;

	@Override
	public Node<?> loadData() throws Exception {
		List<ReportFileComplete> reportFileCompletes = this.outer.loadTypes();
		ViewNode node = new ViewNode("");
		node.setValue(reportFileCompletes, 0l);
		return node;
	}

	@Override
	public RemoteLoader getInvoker() {
		return new RemoteLoader() {

			@SuppressWarnings("unchecked")
			@Override
			public void remoteObjectLoaded(Node<?> node) {
				// With no style sheet element, no reports are added, but the buttons are still
				// enabled and the popup revalidated.
				if (ArticleLabelsPopupClosure2.this.outer.styleSheets != null) {
					// Unchecked cast back to the list stored by loadData; an empty list adds no
					// boxes.
					List<ReportFileComplete> reports = (List<ReportFileComplete>) node.getValue();

					for (ReportFileComplete r : reports) {
						// The same selection object is both the item's content and the key passed
						// to addBox, with the report description as its title on the east side.
						DefaultScrollablePrintPopup2.ReportSelection f = new DefaultScrollablePrintPopup2.ReportSelection(r);
						ArticleLabelsPopupClosure2.this.outer.styleSheets.getElement().addBox(
								new TitledItem<>(f, r.getDescription(), TitledItem.TitledItemOrientation.EAST), f);
					}
					// Preselects a style sheet, guarded in case getAnyButton returns null.
					if (ArticleLabelsPopupClosure2.this.outer.styleSheets.getElement().getAnyButton() != null) {
						ArticleLabelsPopupClosure2.this.outer.styleSheets.getElement().getAnyButton().setChecked(true);
					}
				}
				enablePopupButtons();
				ArticleLabelsPopupClosure2.this.outer.revalidate();
			}

			// A failed load is shown and leaves no reports to add, but the popup buttons are
			// still enabled so the popup can be used or closed.
			@Override
			public void errorOccurred(ClientException exception) {
				InnerPopupFactory.showErrorDialog(exception, ArticleLabelsPopupClosure2.this.outer);
				enablePopupButtons();
			}

			// Runs on both the success and the error path; does nothing while the outer popup
			// field is null.
			private void enablePopupButtons() {
				if (ArticleLabelsPopupClosure2.this.outer.popup != null) {
					ArticleLabelsPopupClosure2.this.outer.popup.enablePreviewButton(true);
					ArticleLabelsPopupClosure2.this.outer.popup.enableBackgroundButton(true);
					ArticleLabelsPopupClosure2.this.outer.popup.enableCancelButton(true);
					ArticleLabelsPopupClosure2.this.outer.popup.enableOKButton(true);
				}
			}
		};
	}

	ArticleLabelsPopupClosure2(ArticleLabelsPopup outer, Object caller) {
		super(caller);
		this.outer = outer;
	}

	@Override
	public long getID() {
		return 0;
	}
}
