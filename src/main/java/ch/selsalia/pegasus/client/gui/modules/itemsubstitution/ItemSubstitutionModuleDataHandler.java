/*
 * Does the remote work for the item substitution module: warming master data caches, reloading a
 * full substitution before editing, creating and updating substitutions, and building empty nodes.
 * Each remote step is wrapped in a ThreadSafeExecutable handed to ThreadSafeLoader.run, whose
 * loadData makes the service call and getInvoker names the RemoteLoader tied to the call. After a
 * create, update or reload the node's values are replaced by the DTO the server returned and
 * updateNode is called, so the node ends up holding the server's state rather than the edited
 * copy.
 */
package ch.selsalia.pegasus.client.gui.modules.itemsubstitution;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.StaticEnumServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.masterdata.MasterDataServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.supply.SupplyServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.client.util.toolkits.UnitToolkit;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.company.InternalCostCenterComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.CabinClassComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionEntryComplete_;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionLight;
import ch.selsalia.pegasus.server.core.dtos.production.ItemSubstitutionReference;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleComplete;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleLight;
import ch.selsalia.pegasus.server.core.dtos.supply.BasicArticleReference;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;
import java.util.Iterator;

public class ItemSubstitutionModuleDataHandler
		extends DefaultDataHandler<ItemSubstitutionReference, ItemSubstitutionComplete> {

	public ItemSubstitutionModuleDataHandler(long id, ScreenTableView tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener progressListener) {
		// Shows a progress message, hands the load to ThreadSafeLoader and returns true right
		// after that hand-off.
		this.showMessage(progressListener, Words.RefreshData);

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Fetches the complete substitution for the light value; replacing the node value
				// and calling updateNode first makes the substitutions child exist before the loop
				// below walks it.
				ItemSubstitutionLight sub = ((Node<ItemSubstitutionLight>) node).getValue(ItemSubstitutionLight.class);
				ItemSubstitutionComplete loaded = ServiceManagerRegistry.getService(SupplyServiceManager.class).getItemSubstitution(sub).getValue();

				node.removeExistingValues();
				node.setValue(loaded, 0);
				node.updateNode();

				// For each entry the origin and new article nodes are upgraded to complete
				// articles; the fail-safe iterator is used while those child nodes are being
				// replaced.
				Iterator<Node<?>> it = node.getChildNamed(ItemSubstitutionComplete_.substitutions).getFailSafeChildIterator();
				while (it.hasNext()) {
					Node<ItemSubstitutionEntryComplete> entry = (Node<ItemSubstitutionEntryComplete>) it.next();
					ensureArticle(entry.getChildNamed(ItemSubstitutionEntryComplete_.originArticle));
					ensureArticle(entry.getChildNamed(ItemSubstitutionEntryComplete_.newArticle));
				}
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

		return true;

	}

	/**
	 * Skips a missing article node or one without a value; if the node can already give a
	 * BasicArticleComplete nothing is fetched, otherwise the article is loaded by the light
	 * value's id and replaces the node value. It runs inside loadData, so a
	 * ClientServerCallException reaches the loader.
	 */
	private void ensureArticle(Node<BasicArticleLight> articleNode) throws ClientServerCallException {
		if (articleNode == null) {
			return;
		}
		if (articleNode.getValue() == null) {
			return;
		}
		BasicArticleComplete artC = articleNode.getValue(BasicArticleComplete.class);
		if (artC == null) {
			BasicArticleLight artL = articleNode.getValue();
			artC = ServiceManagerRegistry.getService(SupplyServiceManager.class).getBasicArticle(new BasicArticleReference(artL.getId())).getValue();
			articleNode.removeExistingValues();
			articleNode.setValue(artC, 0);
		}
	}

	@Override
	public void updateData(Node<ItemSubstitutionReference> node, RemoteLoader model, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {

				// Commit comes first so the DTO read next includes pending edits from the editor.
				node.commit();
				ItemSubstitutionComplete d = node.getValue(ItemSubstitutionComplete.class);

				ItemSubstitutionComplete dto = ServiceManagerRegistry.getService(SupplyServiceManager.class).updateItemSubstitution(d).getValue();

				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();

				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// A time-based id, so each update call gets its own id, unlike the reload and
				// create calls which use 0.
				return System.currentTimeMillis();
			}
		};

		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<ItemSubstitutionComplete> createEmptyNode() {

		ItemSubstitutionComplete d = new ItemSubstitutionComplete();
		// A new client id from ADTO.getNextId and today's date, taken from the current system
		// time.
		d.setClientOId(ADTO.getNextId());
		d.setDate(new Date(System.currentTimeMillis()));
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(Node<ItemSubstitutionComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {

				// Commit comes first so the DTO read next includes pending edits from the editor.
				node.commit();
				ItemSubstitutionComplete d = node.getValue(ItemSubstitutionComplete.class);

				// The value is sent to the server as it stands in the node, and the server's
				// answer replaces it.
				ItemSubstitutionComplete dto = ServiceManagerRegistry.getService(SupplyServiceManager.class).createItemSubstitution(d).getValue();

				node.removeExistingValues();
				node.setValue(dto, 0);
				node.updateNode();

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

	@Override
	public void loadMasterData(long id, RemoteLoader loader, ProgressListener progressListener) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {

				// load all needed cached static values....
				setCurrentLoadMaximum(6);
				// Six cache loads follow, each preceded by one showNextMessage, matching the
				// maximum of 6 set above; adding a load means raising that maximum. The returned
				// empty Node carries no data, since the point is only to fill the caches.
				showNextMessage(progressListener);

				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();

				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(InternalCostCenterComplete.class);

				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(MasterDataServiceManager.class).getAllCached(CabinClassComplete.class);

				showNextMessage(progressListener);
				UnitToolkit.loadUnits();

				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();

				showNextMessage(progressListener);
				StaticEnumServiceManager.getAllItemSubstitutionTypes();

				return new Node();
			}

			@Override
			public RemoteLoader getInvoker() {
				return ItemSubstitutionModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				// Uses the id passed in, unlike the other loaders in this handler.
				return id;
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<ItemSubstitutionComplete> resetData(Node<ItemSubstitutionComplete> node) {
		// The incoming node is ignored; a fresh substitution gets a new client id but, unlike
		// createEmptyNode, no date, and true as the second argument to getNode4DTO.
		ItemSubstitutionComplete n = new ItemSubstitutionComplete();
		n.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(n, true, false);
	}

	@Override
	public Class<ItemSubstitutionComplete> getCommittingClass() {
		return ItemSubstitutionComplete.class;
	}

	@Override
	public void doRemoteValidation(Node<ItemSubstitutionReference> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {
		;
	}
}
