/*
 * Declares the client-side contract for administration calls by extending AdministrationService
 * and IServiceManager. Each method carries @Override, so a signature that no longer matches the
 * server interface fails to compile, and every method declares ClientServerCallException. The
 * numbered adminScript methods all return a String and come in two shapes: those taking a
 * PegasusFileComplete and those taking nothing.
 */
package ch.selsalia.pegasus.client.services.interfaces.system;

import ch.selsalia.pegasus.client.services.interfaces.IServiceManager;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.DateWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.ListWrapper;
import ch.selsalia.pegasus.server.core.dtos.util.XMLWrapper.SetWrapper;
import ch.selsalia.pegasus.server.core.services.system.AdministrationService;
import ch.selsalia.pegasus.server.core.util.Triple;

import java.sql.Timestamp;

public interface AdministrationServiceManager extends AdministrationService, IServiceManager {

	/**
	 * Receives the date inside a DateWrapper rather than a plain date type, and returns nothing.
	 */
	@Override
	void generateArticleConsumption(DateWrapper date) throws ClientServerCallException;

	/**
	 * adminScript17 is declared apart from the rest of the numbered sequence. It has the same
	 * shape as adminScript1 to adminScript12: a file in, a String out.
	 */
	@Override
	String adminScript17(PegasusFileComplete file) throws ClientServerCallException;

	/**
	 * Each session entry is a Triple of two Strings and a java.sql.Timestamp, returned inside a
	 * ListWrapper.
	 */
	@Override
	ListWrapper<Triple<String, String, Timestamp>> getSessions() throws ClientServerCallException;

	@Override
	void initServer() throws ClientServerCallException;

	/**
	 * Unlike getSessions, this takes a username and answers with a SetWrapper of plain Strings
	 * rather than triples.
	 */
	@Override
	SetWrapper<String> getActiveSessions(String username) throws ClientServerCallException;

	@Override
	void clearCache() throws ClientServerCallException;

	/**
	 * Returns a raw Object array, so callers must cast each element themselves; nothing in this
	 * declaration fixes its length or element types.
	 */
	@Override
	Object[] readDump(String user1) throws ClientServerCallException;

	@Override
	String adminScript1(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript2(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript3(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript4(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript5(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript6(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript7(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript8(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript9(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript10(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript11(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript12(PegasusFileComplete file) throws ClientServerCallException;

	/**
	 * adminScript13 to adminScript15 and adminScript18 onward take no argument, while
	 * adminScript16 returns to the file-taking shape.
	 */
	@Override
	String adminScript13() throws ClientServerCallException;

	@Override
	String adminScript14() throws ClientServerCallException;

	@Override
	String adminScript15() throws ClientServerCallException;

	@Override
	String adminScript16(PegasusFileComplete file) throws ClientServerCallException;

	@Override
	String adminScript18() throws ClientServerCallException;

	@Override
	String adminScript19() throws ClientServerCallException;

	@Override
	String adminScript20() throws ClientServerCallException;

    @Override
    String adminScript21() throws ClientServerCallException;

    @Override
    String adminScript22() throws ClientServerCallException;

    @Override
    String adminScript23() throws ClientServerCallException;

    @Override
    String adminScript24() throws ClientServerCallException;

    @Override
    String adminScript25() throws ClientServerCallException;

}
