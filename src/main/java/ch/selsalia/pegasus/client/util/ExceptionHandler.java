/*
 * Central error reporting for the Swing client. It is installed as the uncaught-exception handler
 * of the event-dispatch thread, and it prints each exception with the caller's stack appended.
 * Once a client listener is registered, it also sends a bug report through the server-side logging
 * service, with a subject built from user, host, client version and server name. Screenshot,
 * version, popups and logout all go through that listener, so each listener-dependent call does
 * nothing until registerClientExceptionHandler has run on the event-dispatch thread.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.ejb.EjbContextFactory;
import ch.selsalia.pegasus.client.services.ServiceManagerRegistry;
import ch.selsalia.pegasus.client.services.interfaces.system.UserServiceManager;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.exception.ValidationException;
import ch.selsalia.pegasus.server.core.i18n.Words;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.system.LoggingService;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {

    static Logger log = LoggerFactory.getLogger(ExceptionHandler.class);

    private static boolean EMAIL = true;

    public static boolean TESTING = false;

    private static ExceptionHandler singleTon;

    private ClientExceptionHandlerListener clientExceptionHandler;

    private byte[] currentScreenShot;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ExceptionHandler getHandler() {
        if (singleTon == null) {
            singleTon = new ExceptionHandler();
        }
        return singleTon;
    }

    private ExceptionHandler() {
        EMAIL = isMailExceptionReport();
    }

    
    public boolean isMailExceptionReport() {
        return false;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // Uncaught exceptions are always treated as important, so fireException tries to send a
        // report for them.
        fireException(t, e, true);
    }

    public String stackTraceAsString(Throwable t) {
        StringWriter result = new StringWriter();
        PrintWriter pw = new PrintWriter(result);
        t.printStackTrace(pw);
        return result.toString();
    }

    public void sendMail(Throwable tb, UserComplete user, String msg) {
        // Prefers a fresh screenshot from the registered listener and falls back to the stored
        // field otherwise.
        byte[] screenshot = currentScreenShot;
        if (this.clientExceptionHandler != null) {
            screenshot = this.clientExceptionHandler.getScreenShot();
        }

        String userName = user == null ? "<unknown user>" : user.getUserName();

        String hostName = "<unknown host>";
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
        }

        String stackTrace = "No stacktrace.";
        if (tb != null) {
            stackTrace = stackTraceAsString(tb);
        }

        String version = "v" + getApplicationVersionString();

        String server;
        try {
            server = EjbContextFactory.getInstance().getOrbConfig().getName();
        } catch (IOException e) {
            server = "unresolved_server";
        }

        // For user "jdoe" on host "pc1", version "v2" and server "srv", the subject reads "[C:
        // jdoe@pc1, v2 on srv]"; without a listener the version part is just "v".
        String subject = "[C: " + userName + "@" + hostName + ", " + version + " on " + server + "]";

        // ignore all other cases for now...
        if (tb != null) {
            LoggingService ls;
            // If the logging service cannot be obtained, the trace is printed and no report is
            // sent.
            try {
                ls = EjbContextFactory.getInstance().getService(LoggingService.class);
            } catch (ServiceException e) {
                e.printStackTrace();
                return;
            }

            // Service exceptions go to the default bug address; any other throwable takes the
            // second branch.
            if (tb instanceof ServiceException) {
                try {
                    ls.sendBugMailToDefaultAddress(subject, msg, stackTrace, screenshot);
                } catch (ServiceException e) {
                    // prevent this from going on up here to avoid loops
                }
            } else {
                // An IllegalStateException whose message contains the no-EJB text is turned into a
                // ValidationException thrown to the caller, so no report is sent for it.
                if (tb instanceof IllegalStateException && tb.getMessage() != null
                        && tb.getMessage().contains(Words.NoEjbAvailable)) {
                    throw new ValidationException(Words.ServerDownWithHelp);
                }
                try {
                    ls.sendBugMail(subject, msg, stackTrace, screenshot, null);
                } catch (ServiceException e) {
                    // prevent this from going on up here to avoid loops
                }
            }
        }
    }

    public String getApplicationVersionString() {
        if (this.clientExceptionHandler != null) {
            return this.clientExceptionHandler.getClientVersion();
        }
        return "";
    }

    public void fireException(Thread t, Throwable e, boolean importantException) {
        // Builds a combined trace: the exception's own frames, followed by the current call stack
        // without its top frame, which is this method.
        StackTraceElement[] stackTrace = e.getStackTrace();
        StackTraceElement[] stackTrace2 = new Exception().getStackTrace();

        // With 5 exception frames and 4 current frames the result holds 5 + 4 - 1 = 8 elements.
        StackTraceElement[] result = new StackTraceElement[stackTrace.length + stackTrace2.length - 1];

        System.arraycopy(stackTrace, 0, result, 0, stackTrace.length);
        System.arraycopy(stackTrace2, 1, result, stackTrace.length, stackTrace2.length - 1);

        // The report is sent before setStackTrace, so it carries only the exception's own frames
        // while the printed trace shows the combined one.
        if (importantException) {
            sendUnexpectedExceptionMail(e);
        }
        e.setStackTrace(result);
        e.printStackTrace();

    }

    public void showExceptionPopup(String message) {
        if (this.clientExceptionHandler != null) {
            this.clientExceptionHandler.showErrorPopup(message);
        }
    }

    public void showUnexpectedExceptionPopup(Throwable e, boolean importantException) {
        if (this.clientExceptionHandler != null) {
            this.clientExceptionHandler.showUnexpectedErrorPopup(e);
        }
    }

    public void sendUnexpectedExceptionMail(Throwable e) {
        if (clientExceptionHandler != null) {
            // Reports are only attempted when a listener is registered; the current user comes
            // from the user service manager.
            UserServiceManager userSM = ServiceManagerRegistry.getService(UserServiceManager.class);
            sendMail(e, userSM.getCurrentUser(), "Uncaught Exception Occured");
        }

    }

    public final static void registerAWTQueueHandler() {
        // The task runs later on the event-dispatch thread, so the handler is installed on that
        // thread rather than on the caller's.
        javax.swing.SwingUtilities.invokeLater(() -> {
            if (javax.swing.SwingUtilities.isEventDispatchThread()) {
                Thread t = Thread.currentThread();
                t.setUncaughtExceptionHandler(ExceptionHandler.getHandler());
            } else {
                log.error("Unexpected error. Try to register AWTQueueHandler but was unable to find the AWTEventThread");
                // Reached only if the queued task runs off the event-dispatch thread; the process
                // then ends with status 0.
                System.exit(0);
            }
        });
    }

    public void registerClientExceptionHandler(ClientExceptionHandlerListener clientExceptionHandler) {
        // The listener is assigned by a queued task, so the field is set only after this call has
        // returned and that task has run.
        SwingUtilities.invokeLater(() -> {
            if (SwingUtilities.isEventDispatchThread()) {
                this.clientExceptionHandler = clientExceptionHandler;
            }
        });
    }

    public void logout() {
        if (this.clientExceptionHandler != null) {
            this.clientExceptionHandler.logout();
        }
    }

}
