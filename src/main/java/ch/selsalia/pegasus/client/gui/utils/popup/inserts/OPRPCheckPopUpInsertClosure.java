/*
 * Saves OPRP check records for a receiving popup as a background task, then reports the outcome on
 * the owning OPRPCheckPopUpInsert. loadData does the saving and reads the outer insert's
 * fillDefaults flag, module rows and parameter object. getInvoker supplies the callbacks that
 * update that same insert's label, OK button and loading animation once the save finishes or
 * fails.
 */
package ch.selsalia.pegasus.client.gui.utils.popup.inserts;

import ch.selsalia.pegasus.client.gui.submodules.tool.purchase.receive.PurchaseReceivingScreenTableBasedSubModule;
import ch.selsalia.pegasus.client.gui.table2.Table2RowPanel;
import ch.selsalia.pegasus.client.gui.utils.popup.InnerPopupFactory;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.supply.OrderServiceManager;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.exception.ClientException;
import ch.selsalia.pegasus.server.core.dtos.ordering.haccp.PurchaseOrderPositionHACCPLogComplete;
import ch.selsalia.pegasus.server.core.dtos.store.ArticleChargeReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.util.Iterator;

/**
 * Holds the insert whose state is read while saving and whose widgets are updated afterwards.
 */
class OPRPCheckPopUpInsertClosure extends ThreadSafeExecutable {
	  final OPRPCheckPopUpInsert outer;

	OPRPCheckPopUpInsertClosure(final OPRPCheckPopUpInsert outer) {
		this.outer = outer;

	}

	public Node<?> loadData() throws Exception {
		// With fillDefaults set, every row of the module is saved. Otherwise only the insert's own
		// parameter object is saved.
		if (this.outer.fillDefaults) {
					
			Iterator rowIterator = this.outer.module.getRows().iterator();

			while (true) {
				if (rowIterator.hasNext()) {
					Table2RowPanel tmpRow = (Table2RowPanel) rowIterator.next();
					// Every row is cast without a check, so the module must contain only
					// TableRowPoReceive rows.
					PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive rec = (PurchaseReceivingScreenTableBasedSubModule.TableRowPoReceive) tmpRow;
					// Rows failing the quality check are skipped. If one save throws, the
					// exception leaves loadData: earlier rows stay saved and later rows are not
					// sent.
					if (rec.isRowQualityValidForSave()) {
						OPRPCheckPopUpInsert.ParameterObject paraObject = rec.getHACCPLogEntry2();
						PurchaseOrderPositionHACCPLogComplete dto = paraObject.getDTO();
						// Each DTO is marked as not coming from the HACCP system before it goes to
						// the server, keyed by the id of the row's selected charge.
						dto.setHaccpSystem(Boolean.valueOf(false));
						ServiceManagerRegistry
								.getService(OrderServiceManager.class).saveOPRPCheck(new ArticleChargeReference(
								paraObject.charge.getValue().getId()), dto);
	
					}
					continue;
				}
	
				break;
			}
	
		} else {
			PurchaseOrderPositionHACCPLogComplete dto = this.outer.parameterObject.getDTO();
			dto.setHaccpSystem(Boolean.valueOf(false));
			ServiceManagerRegistry.getService(OrderServiceManager.class).saveOPRPCheck(
					new ArticleChargeReference(this.outer.parameterObject.charge.getValue().getId()),
					dto);
		}
		// Nothing is loaded back, so the success callback receives null.
		return null;
	
	}

	public RemoteLoader getInvoker() {
		//Verschachteltes Anonymes RemoteLoader für Response Handling
		return new RemoteLoader() {
			// Both outcomes hide the animation and re-enable OK, so the user can always close the
			// popup. Only the label text differs.
			public void remoteObjectLoaded(Node<?> node) {
				outer.hideAnimation();
				outer.popup.enableOKButton(true);
				outer.label.setText(Words.OprpCheckSaved);
	
			}
	
			public void errorOccurred(ClientException exception) {
				outer.hideAnimation();
				outer.popup.enableOKButton(true);
				outer.label.setText(Words.OprpCheckNotSaved);
				InnerPopupFactory.showErrorDialog(exception, outer);

			}
		};
	
	}

	/**
	 * Always returns 0.
	 */
	public long getID() {
		return 0L;

	}
}
