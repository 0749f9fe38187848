/*
 * Static helpers that end the client by logging the user out before exiting the JVM, or by mailing
 * an error report first and then shutting down the same way.
 */
package ch.selsalia.pegasus.client.gui.utils;

import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.client.util.ExceptionHandler;
import ch.selsalia.pegasus.client.util.exception.ClientServerCallException;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

public class AppSupport {
    
    public static void closeApp() {
        try {
            UserServiceManager user = ServiceManagerRegistry.getService(UserServiceManager.class);
            // A failed logout call is swallowed, so the exit below still runs.
            user.logout();
        } catch (ClientServerCallException e) {
            // we exit the application anyway!
        }
        System.exit(0);
    }
    
    public static void restartApp() {

    }
    
    public static void sendReport(Throwable tb, UserComplete user, String msg) {
        ExceptionHandler.getHandler().sendMail(tb, user, msg);
        // closeApp ends the JVM, so code after a sendReport call in the caller does not run.
        closeApp();
    }
}
