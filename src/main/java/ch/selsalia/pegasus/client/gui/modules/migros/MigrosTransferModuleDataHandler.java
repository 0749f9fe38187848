/*
 * Backs a Migros data-exchange table screen whose rows are MigrosDataComplete nodes. Each
 * operation is wrapped in an anonymous ThreadSafeExecutable and passed to ThreadSafeLoader.run.
 * New rows start as an unsaved article import from createEmptyNode. createNewData sends an article
 * or store import to MigrosExchangeServiceManager and writes the server's answer back into the
 * same node. reloadDataBeforeOpening refetches a row by its data type, while the update and
 * master-data paths hand over a node without calling the service. Every node rewrite follows one
 * order: removeExistingValues, setValue at key 0, then updateNode.
 */
package ch.selsalia.pegasus.client.gui.modules.migros;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosDataTypeE;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class MigrosTransferModuleDataHandler extends DefaultDataHandler<MigrosDataComplete, MigrosDataComplete> {

	public MigrosTransferModuleDataHandler(final long id, final ScreenTableView view) {
		super(id, view);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Node<MigrosDataComplete> resetData(final Node<MigrosDataComplete> node) {
		return null;
	}

	@Override
	public void updateData(final Node<MigrosDataComplete> node, final RemoteLoader model, final ProgressListener l) {

		// No remote work is done here: loadData hands back the node it was given, and getID uses
		// the current time in milliseconds, so calls in different milliseconds get different ids.
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("rawtypes")
			@Override
			public Node<?> loadData() throws Exception {
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<MigrosDataComplete> createEmptyNode() {
		// Builds the template for a new row with a fresh client-side id from ADTO.getNextId,
		// today's date as validity date, and the validity and processed flags both false, so every
		// new row starts as an article import.
		MigrosArticleImportComplete articleImportComplete = new MigrosArticleImportComplete();
		articleImportComplete.setClientOId(ADTO.getNextId());
		articleImportComplete.setValidityDate(new Date(System.currentTimeMillis()));
		articleImportComplete.setValidity(false);
		articleImportComplete.setProcessed(false);
		return INodeCreator.getDefaultImpl().getNode4DTO(articleImportComplete, false, false);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void createNewData(final Node<MigrosDataComplete> node, final RemoteLoader model, final boolean sameNode, final ProgressListener l) {

		// The message is shown on the listener before the executable is built and handed to
		// ThreadSafeLoader.
		showMessage(l, Words.CreateData);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// Dispatches on the runtime type of the node's value; a value that is neither an
				// article nor a store import leaves the node untouched and returns it as it is.
				MigrosDataComplete migrosData = node.getValue(MigrosDataComplete.class);
				if (migrosData instanceof MigrosArticleImportComplete) {
					// commit runs before getValue, so the DTO sent to the service is read after
					// the node is committed; the service result then replaces all existing values
					// at key 0 and updateNode is called, so the node holds what the server
					// returned.
					node.commit(MigrosArticleImportComplete.class);
					MigrosArticleImportComplete articleImport = node.getValue(MigrosArticleImportComplete.class);
					articleImport = ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class)
							.createArticleImport(articleImport).getValue();
					node.removeExistingValues();
					node.setValue(articleImport, 0l);
					node.updateNode();
				} else if (migrosData instanceof MigrosStoreImportComplete) {
					// Same sequence as the article branch, using the store-import type and
					// createStoreImport.
					node.commit(MigrosStoreImportComplete.class);
					MigrosStoreImportComplete storeImport = node.getValue(MigrosStoreImportComplete.class);
					storeImport = ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class).createStoreImport(
							storeImport).getValue();
					node.removeExistingValues();
					node.setValue(storeImport, 0l);
					node.updateNode();
				}
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0;
			}

		};
		ThreadSafeLoader.run(run);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// No master data is fetched; the loader receives an empty, untyped Node under the
				// given id.
				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public void doRemoteValidation(final Node<MigrosDataComplete> node, final RemoteLoader listener, final ProgressListener l, final boolean validateAll) {
	}

	@SuppressWarnings({ "rawtypes" })
	@Override
	public boolean reloadDataBeforeOpening(final Node node, final RemoteLoader listener, final ProgressListener progressListener) {
		showMessage(progressListener, Words.RefreshData);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				// The node must hold a MigrosDataComplete, otherwise getDataType is called on
				// null. The checks below are separate ifs rather than else-if, so each one reads
				// the type of whatever the previous step left in complete; a type matching none of
				// the six keeps the current value.
				MigrosDataComplete complete = (MigrosDataComplete) node.getValue(MigrosDataComplete.class);
				if (complete.getDataType() == MigrosDataTypeE.Order) {
					// Each branch builds the reference for its type from the current id and
					// replaces complete with the value the service returns.
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getOrder(new MigrosOrderImportReference(complete.getId())).getValue();
				}
				if (complete.getDataType() == MigrosDataTypeE.OrderAvis) {
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getOrderAvis(new MigrosOrderAvisExportReference(complete.getId())).getValue();
				}
				if (complete.getDataType() == MigrosDataTypeE.Invoice) {
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getInvoice(new MigrosInvoiceExportReference(complete.getId())).getValue();
				}
				if (complete.getDataType() == MigrosDataTypeE.InvoiceAvis) {
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getInvoiceAvis(new MigrosInvoiceAvisImportReference(complete.getId())).getValue();
				}
				if (complete.getDataType() == MigrosDataTypeE.ArticleData) {
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getArticleImport(new MigrosArticleImportReference(complete.getId())).getValue();
				}
				if (complete.getDataType() == MigrosDataTypeE.Store) {
					complete = (MigrosDataComplete) (ServiceManagerRegistry.getService(MigrosExchangeServiceManager.class))
							.getStoreImport(new MigrosStoreImportReference(complete.getId())).getValue();
				}
				// Whether or not a refetch happened, the node is cleared, refilled with complete
				// at key 0, and updateNode is called.
				node.removeExistingValues();
				node.setValue(complete, 0l);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return listener;
			}

			@Override
			public long getID() {
				return 0;
			}
		};
		ThreadSafeLoader.run(run);
		// true is returned once ThreadSafeLoader.run has been called, whatever the node's data
		// type.
		return true;
	}

	@Override
	public Class<MigrosDataComplete> getCommittingClass() {
		return MigrosDataComplete.class;
	}

}
