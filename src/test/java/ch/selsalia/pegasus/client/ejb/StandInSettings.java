package ch.selsalia.pegasus.client.ejb;

import javax.naming.Context;

/**
 * The client settings that point the client at the application server stand-in on this machine.
 */
public final class StandInSettings {

    private StandInSettings() {
    }

    public static void apply() {
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "ch.selsalia.pegasus.stubs.StubInitialContextFactory");
        System.setProperty("pegasus.client.serverurl", "localhost");
        System.setProperty("pegasus.client.servername", "stand-in");
    }
}
