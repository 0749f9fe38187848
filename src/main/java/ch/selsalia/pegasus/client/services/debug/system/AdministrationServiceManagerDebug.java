/*
 * Implements the administration service interface, but every method does only one thing: it throws
 * a ClientGetFromServerException built from e. No script runs, no cache is touched and no session
 * is read, so none of these calls returns a value or has a side effect. The class declares no
 * fields of its own. Because e is neither a local nor a parameter, it is resolved through the
 * members inherited via AServiceManagerDebug. Code that is handed this implementation must expect
 * each call to end in that exception.
 */
package ch.selsalia.pegasus.client.services.debug.system;

import ch.selsalia.pegasus.client.services.debug.AServiceManagerDebug;
import ch.selsalia.pegasus.client.services.interfaces.system.AdministrationServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientGetFromServerException;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.sql.Timestamp;

/**
 * Every override here follows the same single-throw pattern. If AdministrationServiceManager gains
 * an abstract method, a matching override has to be added here, or this concrete class stops
 * compiling.
 */
public class AdministrationServiceManagerDebug extends AServiceManagerDebug implements AdministrationServiceManager {

    /**
     * The file argument is never read. A null file and a populated one lead to the same exception,
     * and no String result is produced.
     */
    @Override
    public String adminScript17(final PegasusFileComplete file) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No consumption is generated for any date. The dateWrapper, null or not, is ignored before
     * the throw.
     */
    @Override
    public void generateArticleConsumption(final DateWrapper dateWrapper) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The server is not initialised. Callers that depend on this step having run get the exception
     * instead of a completed setup.
     */
    @Override
    public void initServer() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The authKey is never checked, so valid, invalid and null keys all give the exception. The
     * caller never receives an empty set.
     */
    @Override
    public SetWrapper<String> getActiveSessions(final String authKey) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * Nothing is cleared. The throw happens before any other statement, so repeated calls behave
     * identically.
     */
    @Override
    public void clearCache() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The fileName is not resolved or opened. No Object[] is returned, not even an empty array.
     */
    @Override
    public Object[] readDump(final String fileName) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * The thrown type does not depend on param. Every value, including null, yields the same
     * ClientGetFromServerException.
     */
    @Override
    public void testThrowException(final String param) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    /**
     * No ListWrapper of triples is built. A caller cannot tell "no sessions" apart from a failed
     * call, because only the failure path exists here.
     */
    @Override
    public ListWrapper<Triple<String, String, Timestamp>> getSessions() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    /**
     * The same holds for adminScript1 through adminScript12, adminScript16, adminScript17 and
     * adminScript26: each accepts a file it never reads and returns no String.
     */
    @Override
    public String adminScript1(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript2(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript3(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript4(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript5(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript6(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript7(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript8(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript9(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript10(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript11(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript12(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    /**
     * The parameterless variants, adminScript13 to 15 and adminScript18 to 25, throw the same way
     * with nothing to validate first.
     */
    @Override
    public String adminScript13() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript14() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript15() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript16(final PegasusFileComplete file) throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript18() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript19() throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript20() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript21() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript22() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript23() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }
    
    @Override
    public String adminScript24() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    @Override
    public String adminScript25() throws ClientServerCallException {

        throw new ClientGetFromServerException(e);
    }

    /**
     * Like adminScript17, this takes a file it ignores, so swapping in a different file changes
     * nothing about the outcome.
     */
    @Override
    public String adminScript26(final PegasusFileComplete file) throws ClientServerCallException {
        throw new ClientGetFromServerException(e);
    }
}
