package ch.selsalia.pegasus.stubs;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

/**
 * Stand-in for the application server's JNDI provider (selected by java.naming.factory.initial):
 * every context it makes answers from the one in-memory {@link StubServer} of this JVM.
 */
public class StubInitialContextFactory implements InitialContextFactory {

    @Override
    public Context getInitialContext(Hashtable<?, ?> environment) throws NamingException {
        return new StubContext(environment);
    }
}
