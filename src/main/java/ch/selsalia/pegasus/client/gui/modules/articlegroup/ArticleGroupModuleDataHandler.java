/*
 * Performs the remote work for the article-group screen: loading master data, reloading a full
 * group before it is edited, creating groups with or without an import file, and saving updates.
 * Each operation wraps its service calls in a ThreadSafeExecutable that is handed to
 * ThreadSafeLoader. Its loadData writes the server's answer back into the same node in a fixed
 * order: removeExistingValues, setValue, then updateNode. The RemoteLoader returned by getInvoker
 * is the one that receives the result. createEmptyNode holds the defaults for a new group, and
 * resetData reuses it.
 */
package ch.selsalia.pegasus.client.gui.modules.articlegroup;

import ch.selsalia.pegasus.client.gui.screentemplates.overview.ScreenTableView;
import ch.selsalia.pegasus.client.gui.screentemplates.overview.data.DefaultDataHandler;
import ch.selsalia.pegasus.client.io.FileTransferListener;
import ch.selsalia.pegasus.client.io.FileTransferUtil;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.articlegroup.ArticleGroupServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.SystemSettingsServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ProgressListener;
import ch.selsalia.pegasus.client.util.RemoteLoader;
import ch.selsalia.pegasus.client.util.async.ThreadSafeExecutable;
import ch.selsalia.pegasus.client.util.async.ThreadSafeLoader;
import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.masterdata.PeriodComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupComplete;
import ch.selsalia.pegasus.server.core.dtos.ordering.articlegroup.ArticleGroupLight;
import ch.selsalia.pegasus.server.core.dtos.search.ArticleGroupSearchConfiguration;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.i18n.Words;

import java.sql.Date;

public class ArticleGroupModuleDataHandler extends DefaultDataHandler<ArticleGroupLight, ArticleGroupComplete> {

	public ArticleGroupModuleDataHandler(long id, ScreenTableView<ArticleGroupLight, ArticleGroupSearchConfiguration.ARTICLE_GROUP_COLUMN> tableView) {
		super(id, tableView);
	}

	@Override
	public String getRemoteValidationText() {
		return null;
	}

	@Override
	public void doRemoteValidation(Node<ArticleGroupLight> node, RemoteLoader listener, ProgressListener l, boolean validateAll) {

	}

	@SuppressWarnings("unchecked")
	@Override
	public void updateData(Node<ArticleGroupLight> node, RemoteLoader model, ProgressListener l) {
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The node holds the edited complete DTO. After the update, only the returned
				// value is stored back, cast to ArticleGroupLight, replacing what the node held
				// before.
				ArticleGroupComplete articleGroup = node.getValue(ArticleGroupComplete.class);
				OptionalWrapper<ArticleGroupComplete> dto = ServiceManagerRegistry.getService(ArticleGroupServiceManager.class).updateArticleGroup(articleGroup);
				node.removeExistingValues();
				node.setValue((ArticleGroupLight) ((OptionalWrapper<? extends ArticleGroupLight>) dto).getValue(), 0);
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				// Each update gets the current time as its loader ID instead of a fixed value.
				return System.currentTimeMillis();
			}
		};
		ThreadSafeLoader.run(run);
	}

	@Override
	public Node<ArticleGroupComplete> createEmptyNode() {
		ArticleGroupComplete d = new ArticleGroupComplete();
		// A new group starts as in use, with a validity period of today to today, and with a fresh
		// client-side ID from ADTO.getNextId.
		d.setValidity(new PeriodComplete(new Date(System.currentTimeMillis()), new Date(System.currentTimeMillis())));
		d.setInUse(true);
		d.setClientOId(ADTO.getNextId());
		return INodeCreator.getDefaultImpl().getNode4DTO(d, false, false);
	}

	@Override
	public void createNewData(final Node<ArticleGroupComplete> node, RemoteLoader model, boolean sameNode, ProgressListener l) {

		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// Commits first so that the editor's pending changes are in the DTO before it is
				// read and sent.
				node.commit(ArticleGroupComplete.class);
				ArticleGroupComplete dto = node.getValue(ArticleGroupComplete.class);
				// A group with no eligible locations is given the current user's location, so it
				// is never created with an empty location list.
				if (dto.getEligibleLocations().isEmpty()) {
					dto.getEligibleLocations().add(ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentLocation().getValue());
				}
				PegasusFileComplete importFile = dto.getImportFile();
				// The import file is taken off the DTO before it is sent; it reaches the server
				// only through the separate upload path below.
				dto.setImportFile(null);
				OptionalWrapper<ArticleGroupComplete> nDto;
				// Without a chosen local file, the group is created directly. Otherwise the file
				// is tagged as IMPORT, uploaded with no transfer listeners, and the server's
				// uploaded-file descriptor is passed to the create-with-import call.
				if (importFile == null || importFile.getLocalFile() == null) {
					nDto = ServiceManagerRegistry.getService(ArticleGroupServiceManager.class).createArticleGroup(dto);
				} else {
					importFile.setCategory(FileCategoryE.IMPORT);
					PegasusFileComplete uploadedImportFile = FileTransferUtil.upload(importFile, new FileTransferListener[0]);
					nDto = ServiceManagerRegistry.getService(ArticleGroupServiceManager.class).createArticleGroupWithImport(dto, uploadedImportFile);
				}

				node.removeExistingValues();
				// The created group replaces the node's content, stored with the current time
				// where updates store 0.
				node.setValue((ArticleGroupComplete) ((OptionalWrapper<? extends ArticleGroupComplete>) nDto).getValue(), System.currentTimeMillis());
				node.updateNode();
				return node;
			}

			@Override
			public RemoteLoader getInvoker() {
				return model;
			}

			@Override
			public long getID() {
				return 0L;
			}
		};
		ThreadSafeLoader.run(run);

	}

	@Override
	public void loadMasterData(final long id, final RemoteLoader loader, final ProgressListener progressListener) {
		ThreadSafeExecutable l = new ThreadSafeExecutable(this) {
			@Override
			public Node<?> loadData() throws Exception {
				// The maximum of 2 matches the two showNextMessage steps below. Both service calls
				// only warm the cached system settings and locations, and an empty node is
				// returned.
				setCurrentLoadMaximum(2);
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getSettingsCached();
				showNextMessage(progressListener);
				ServiceManagerRegistry.getService(SystemSettingsServiceManager.class).getAllLocationsCached();
				return new Node<>();
			}

			@Override
			public RemoteLoader getInvoker() {
				// Reports to the handler's own model field, not to the loader passed in as a
				// parameter.
				return ArticleGroupModuleDataHandler.this.model;
			}

			@Override
			public long getID() {
				return id;
			}
		};
		ThreadSafeLoader.run(l);

	}

	@Override
	public Node<ArticleGroupComplete> resetData(Node<ArticleGroupComplete> node) {
		return createEmptyNode();
	}

	@Override
	public boolean reloadDataBeforeOpening(Node node, RemoteLoader listener, ProgressListener pListener) {
		// Runs before the editor opens. It fetches the complete group for the node's light value
		// and swaps it into the node, reporting to the given listener.
		showMessage(pListener, Words.RefreshData);
		ThreadSafeExecutable run = new ThreadSafeExecutable(this) {

			@SuppressWarnings("unchecked")
			@Override
			public Node<?> loadData() throws Exception {
				ArticleGroupLight groupLight = (ArticleGroupLight) node.getValue(ArticleGroupLight.class);
				OptionalWrapper<ArticleGroupComplete> articleGroup = ServiceManagerRegistry.getService(ArticleGroupServiceManager.class).getArticleGroup(groupLight);
				node.removeExistingValues();
				node.setValue((ArticleGroupComplete) ((OptionalWrapper<? extends ArticleGroupComplete>) articleGroup).getValue(), 0);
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

		// Returns true once the load has been handed to ThreadSafeLoader, whatever the outcome of
		// the load.
		return true;
	}

	@Override
	public Class<ArticleGroupComplete> getCommittingClass() {
		return ArticleGroupComplete.class;
	}

}
