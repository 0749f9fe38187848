/*
 * Gives debug versions of the PickNPay data-exchange operations. These cover checking for article
 * and cost updates, resolving transfer references into full transfers, building export and upload
 * files, reading settings (plain or as a cached Node), and downloading invoice exceptions and
 * orders. The class holds no fields, and none of its methods calls another. A cached and an
 * uncached settings read therefore behave alike, and no call depends on one made before it. Each
 * body consists only of a throw of ClientGetFromServerException. Every call, whatever its
 * arguments or return type, ends in that exception instead of a value.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.PickNPayServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.PickNPaySettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.picknpay.PickNPayTransferReference;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.product.ProductReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalValueWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.util.ServiceReturnWithMessage;

/**
 * The Class PickNPayServiceManagerDebug.
 */
public class PickNPayServiceManagerDebug extends AServiceManagerDebug implements PickNPayServiceManager {
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean checkForArticleMasterDataUpdate() throws ClientServerCallException {
		// No boolean is returned: neither true nor false reaches the caller, so any branch on the
		// result is never entered.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ServiceReturnWithMessage<Boolean> checkForUpdates() throws ClientServerCallException {
		// No ServiceReturnWithMessage is produced, so there is no message for a caller to show.
		// The exception replaces both the flag and the text.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public ListWrapper<PickNPayTransferComplete> resolveItems(ListWrapper<PickNPayTransferReference> data) throws ClientServerCallException {
		// The list of references is not iterated, so an empty list and a long one behave the same.
		// Either way this throw is reached before any ListWrapper could be returned.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createDetailedExport(ListWrapper<PickNPayTransferReference> data) throws ClientServerCallException {
		// No file is generated from the references. The OptionalWrapper result, which could
		// otherwise carry an absent file, is never returned at all.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PickNPayTransferComplete> get(PickNPayTransferComplete group) throws ClientServerCallException {
		// The group argument is not used to look anything up or refresh it. A caller wanting a
		// reloaded transfer keeps the object it passed in.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PickNPaySettingsComplete> getSettings() throws ClientServerCallException {
		// Settings are never read, so no OptionalWrapper, empty or filled, comes back.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleCostUpload(ListWrapper<ProductReference> products, DateWrapper dueDate) throws ClientServerCallException {
		// Neither the product list nor the due date is used. A null DateWrapper therefore makes no
		// difference, because the throw comes first.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalWrapper<PegasusFileComplete> createArticleMasterDataUpload(ListWrapper<ProductReference> products, DateWrapper dueDate) throws ServiceException {
		// The throws clause here names ServiceException rather than ClientServerCallException. The
		// statement itself throws the same ClientGetFromServerException as the rest of the class.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public OptionalValueWrapper<Boolean> checkForArticleCostUpdate() throws ServiceException {
		// Declared like the upload method above with ServiceException. No OptionalValueWrapper is
		// produced, so the Boolean it would hold is never available.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void downloadAndImportInvoiceExceptions() throws ClientServerCallException {
		// Void and argument-free, so the exception is the only observable effect: nothing is
		// downloaded or imported.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void downloadAndImportOrders(UserComplete currentUser) throws ClientServerCallException {
		// The current user is not consulted. A null user reaches the same throw as a real one.
		throw new ClientGetFromServerException(e);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Node<PickNPaySettingsComplete> getSettingsCached() throws ClientServerCallException {
		// No Node is built or stored, since the class has no field to cache into. Every call
		// throws again rather than serving an earlier result.
		throw new ClientGetFromServerException(e);
	}

}
