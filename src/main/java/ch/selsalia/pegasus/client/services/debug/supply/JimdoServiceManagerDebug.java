/*
 * Implements the Jimdo order interface so that order handling, invoice and QR code sending, mail
 * reading and settings access all fail at once. Each body ignores its arguments, wraps the
 * inherited field e in a new ClientGetFromServerException and throws it. No orders or settings are
 * held between calls, so steps such as moving an order to today and then marking it delivered do
 * not build on each other.
 */
package ch.selsalia.pegasus.client.services.debug.supply;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.supply.JimdoServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.dataexchange.JimdoSettingsComplete;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportComplete;
import ch.selsalia.pegasus.server.core.dtos.jimdo.JimdoOrderImportReference;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.OptionalWrapper;

/**
 * Debug stand-in for JimdoServiceManagerImpl: every call throws a client exception built from the inherited e.
 */
public class JimdoServiceManagerDebug extends AServiceManagerDebug implements JimdoServiceManager {

    /**
     * The order passed in is not stored; the caller's copy is the only one with the changes.
     */
    @Override
    public OptionalWrapper<JimdoOrderImportComplete> update(JimdoOrderImportComplete order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * generateOnly is never read, so a null Boolean is not unboxed, and neither setting produces a
     * file or sends anything.
     */
    @Override
    public OptionalWrapper<PegasusFileComplete> sendInvoice(JimdoOrderImportReference order, Boolean generateOnly) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No QR code is sent for any order, whether the reference is valid, unknown or null.
     */
    @Override
    public void sendQRCode(JimdoOrderImportReference order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<JimdoOrderImportComplete> moveOrderToToday(JimdoOrderImportReference order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The order's state is not changed, so a repeat call after a failure throws again rather than
     * finding the order already delivered.
     */
    @Override
    public OptionalWrapper<JimdoOrderImportComplete> orderDelivered(JimdoOrderImportReference order) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No mailbox is read and no orders are imported, so later get calls find nothing new.
     */
    @Override
    public void readMails() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<JimdoOrderImportComplete> get(JimdoOrderImportReference data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The qrCode string is never parsed or compared, so null, empty and well-formed codes all give
     * the same exception.
     */
    @Override
    public OptionalWrapper<JimdoOrderImportComplete> getOrderForQRCode(String qrCode) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The list is not iterated; an empty list fails in the same way as a full one.
     */
    @Override
    public void resolveImport(ListWrapper<JimdoOrderImportReference> data) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public OptionalWrapper<JimdoSettingsComplete> getSettings() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The settings are not saved, so a following getSettings still throws rather than returning
     * them.
     */
    @Override
    public OptionalWrapper<JimdoSettingsComplete> updateSettings(JimdoSettingsComplete settings) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
