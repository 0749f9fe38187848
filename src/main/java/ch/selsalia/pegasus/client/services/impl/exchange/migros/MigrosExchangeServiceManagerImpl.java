/*
 * Client-side access point to the Migros exchange server service. Every method except
 * getSettingsCached fetches MigrosExchangeService from the EjbContextFactory singleton, forwards
 * its argument unchanged and returns the server's OptionalWrapper as received. Any Exception,
 * checked or runtime, is handed to ErrorSupport.fireException with the current thread and current
 * user and rethrown as ClientGetFromServerException. getSettingsCached is the one method with
 * local logic: it keeps the settings as a node in the NodeToolkit affix store, filling that store
 * through getSettings on the first call. Apart from that store, the methods are independent of
 * call order.
 */
package ch.selsalia.pegasus.client.services.impl.exchange.migros;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.node.INodeCreator;
import ch.selsalia.pegasus.client.node.impls.Node;
import ch.selsalia.pegasus.client.node.impls.NodeToolkit;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.DefaultServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.exchange.migros.MigrosExchangeServiceManager;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ErrorSupport;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosArticleImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceAvisImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosInvoiceExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderAvisExportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportComplete;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.migros.MigrosStoreImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;
import ch.selsalia.pegasus.server.core.services.exchange.migros.MigrosExchangeService;

/**
 * Stateless: there are no fields, and the remote service is looked up anew on each call instead of
 * being kept in the instance.
 */
public class MigrosExchangeServiceManagerImpl implements MigrosExchangeServiceManager {

	/**
	 * Nothing comes back from this server call, so success is signalled only by the absence of an
	 * exception.
	 */
	@Override
	public void readFromFTP() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(MigrosExchangeService.class).readFromFTP();
		} catch (Exception e) {
			// The catch takes Exception rather than ServiceException. Lookup failures and runtime
			// errors from the remote call are therefore also reported and wrapped here, unlike in
			// the customs and halal managers.
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The reference is passed through as given; there is no null check here, so the handling of a
	 * null ref is left to the server.
	 */
	@Override
	public OptionalWrapper<MigrosArticleImportComplete> getArticleImport(MigrosArticleImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getArticleImport(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * This takes an order import reference and returns the order import DTO type, not an order
	 * avis type; the result comes straight from the server's generateOrderAvis.
	 */
	@Override
	public OptionalWrapper<MigrosOrderImportComplete> generateOrderAvis(MigrosOrderImportReference order)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).generateOrderAvis(order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Passes the invoice export reference to the server's closeAndSendInvoice and hands back its
	 * wrapper; this class keeps no copy of the result.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceExportComplete> closeAndSendInvoice(MigrosInvoiceExportReference invoice)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).closeAndSendInvoice(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Like generateOrderAvis, this takes an order reference and returns the order import DTO type
	 * as produced by the server's createInvoice.
	 */
	@Override
	public OptionalWrapper<MigrosOrderImportComplete> createInvoice(MigrosOrderImportReference order)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).createInvoice(order);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Follows the same path as closeAndSendInvoice: an invoice export reference goes in and the
	 * server's invoice export wrapper comes out.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceExportComplete> cancelInvoice(MigrosInvoiceExportReference invoice)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).cancelInvoice(invoice);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Takes no argument and returns nothing; a failure shows up only as the wrapped
	 * ClientGetFromServerException.
	 */
	@Override
	public void checkForInvoicesToSend() throws ClientServerCallException {
		try {
			EjbContextFactory.getInstance().getService(MigrosExchangeService.class).checkForInvoicesToSend();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}

	}

	/**
	 * Unlike the store lookups below, this takes a full MigrosStoreImportComplete DTO rather than
	 * a reference and returns the server's wrapper for it.
	 */
	@Override
	public OptionalWrapper<MigrosStoreImportComplete> createStoreImport(MigrosStoreImportComplete ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).createStoreImport(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * getStoreImport and resolveStoreImport take the same reference type and return the same
	 * wrapper type; on this side, the only difference is which server method is called.
	 */
	@Override
	public OptionalWrapper<MigrosStoreImportComplete> getStoreImport(MigrosStoreImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getStoreImport(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	@Override
	public OptionalWrapper<MigrosStoreImportComplete> resolveStoreImport(MigrosStoreImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).resolveStoreImport(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Mirrors createStoreImport for articles: a complete DTO goes in and the server's wrapped DTO
	 * comes back.
	 */
	@Override
	public OptionalWrapper<MigrosArticleImportComplete> createArticleImport(MigrosArticleImportComplete articleImport)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class)
					.createArticleImport(articleImport);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Paired with getArticleImport: both take a MigrosArticleImportReference, and this one calls
	 * the server's resolveArticleImport.
	 */
	@Override
	public OptionalWrapper<MigrosArticleImportComplete> resolveArticleImport(MigrosArticleImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class)
					.resolveArticleImport(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * This method has no try block of its own. A failed server call is already reported and
	 * wrapped inside getSettings, and that ClientGetFromServerException propagates through here.
	 */
	@Override
	public Node<MigrosSettingsComplete> getSettingsCached() throws ClientServerCallException {
		// Looks for a settings node already stored as an affix for this class; null means none has
		// been stored yet.
		Node<MigrosSettingsComplete> settings = NodeToolkit.getAffixClass(MigrosSettingsComplete.class);
		if (settings != null) {
			// Cache hit: the existing node is registered again with the default node creator and
			// returned without any server call.
			INodeCreator.getDefaultImpl().addToAllNodes(settings);
		} else {
			// Cache miss: the settings DTO is loaded from the server through getSettings and
			// unwrapped with getValue.
			MigrosSettingsComplete dto = getSettings().getValue();
			// Builds a node for the DTO, passing false for both flags of getNode4DTO.
			settings = INodeCreator.getDefaultImpl().getNode4DTO(dto, false, false);
			// The node is named with the affix name that DefaultServiceManager gives for
			// MigrosSettingsComplete.
			settings.setName(
					ServiceManagerRegistry.getService(DefaultServiceManager.class).getAffixNameForClass(MigrosSettingsComplete.class));
			// Storing the node as an affix is what makes later calls take the hit branch. On the
			// first call getAffixClass returns null, the server is asked and the node is stored.
			// On the second call getAffixClass returns that node and only addToAllNodes runs.
			NodeToolkit.addAffix(settings);
		}
		return settings;
	}

	/**
	 * Delegates directly to the server's getOrder; resolveOrder further down takes the same
	 * reference type.
	 */
	@Override
	public OptionalWrapper<MigrosOrderImportComplete> getOrder(MigrosOrderImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getOrder(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Uncached server read of the settings; getSettingsCached calls it only when no settings node
	 * is stored.
	 */
	@Override
	public OptionalWrapper<MigrosSettingsComplete> getSettings() throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getSettings();
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Fetches an order avis export for its reference and returns whatever wrapper the server
	 * produced.
	 */
	@Override
	public OptionalWrapper<MigrosOrderAvisExportComplete> getOrderAvis(MigrosOrderAvisExportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getOrderAvis(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Same pattern for invoice exports; the reference type matches the one used by
	 * closeAndSendInvoice and cancelInvoice.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceExportComplete> getInvoice(MigrosInvoiceExportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getInvoice(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Invoice avis imports have only this getter and resolveInvoiceAvis in this class; there is no
	 * create method for them here.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceAvisImportComplete> getInvoiceAvis(MigrosInvoiceAvisImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).getInvoiceAvis(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * resolveOrder returns the same order import wrapper type as getOrder; which server method
	 * runs is the only difference visible here.
	 */
	@Override
	public OptionalWrapper<MigrosOrderImportComplete> resolveOrder(MigrosOrderImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).resolveOrder(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * resolveOrderAvis, resolveInvoice and resolveInvoiceAvis each pair with the getter of the
	 * same type above and follow the same report-and-wrap failure path.
	 */
	@Override
	public OptionalWrapper<MigrosOrderAvisExportComplete> resolveOrderAvis(MigrosOrderAvisExportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).resolveOrderAvis(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * The invoice export reference is forwarded unchanged, as in getInvoice, closeAndSendInvoice
	 * and cancelInvoice.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceExportComplete> resolveInvoice(MigrosInvoiceExportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).resolveInvoice(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}

	/**
	 * Like every delegating method here, this one reports the failure before throwing, so the
	 * caller receives the exception only after ErrorSupport.fireException has been called.
	 */
	@Override
	public OptionalWrapper<MigrosInvoiceAvisImportComplete> resolveInvoiceAvis(MigrosInvoiceAvisImportReference ref)
			throws ClientServerCallException {
		try {
			return EjbContextFactory.getInstance().getService(MigrosExchangeService.class).resolveInvoiceAvis(ref);
		} catch (Exception e) {
			ErrorSupport.fireException(Thread.currentThread(), e, e.getMessage(), true, true,
									   ServiceManagerRegistry.getService(UserServiceManager.class).getCurrentUser());
			throw new ClientGetFromServerException(e);
		}
	}
}
