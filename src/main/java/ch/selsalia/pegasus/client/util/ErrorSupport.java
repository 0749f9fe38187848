/*
 * Routes client-side exceptions to the shared ExceptionHandler: session-related failures log the
 * user out, and others can be shown with a stack trace and reported by mail. The full
 * fireException picks the path, and the shorter overloads fix the mail and stacktrace flags and
 * pass no user. Mail sending is throttled through static state shared by all callers, so at most
 * one mail per second gets through.
 */
package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.client.services.util.SessionEventHandler;
import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;
import ch.selsalia.pegasus.server.core.services.exception.ClientRemoteException;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;
import ch.selsalia.pegasus.server.core.services.exception.SessionException;

import org.jboss.ejb.client.RequestSendFailedException;

public class ErrorSupport {

    public static SessionEventHandler mainFrame;
    private static long maxMailsPerSeconds = 1;
    private static long lastMailTime = 0L;

    public static void fireException(Thread t, Exception e, String msg, boolean mail, boolean stacktrace,
            UserComplete user) {

        // A SessionException logs out and then still goes through the display and mail steps
        // below.
        if (e instanceof SessionException) {
            ExceptionHandler.getHandler().logout();

        }
        // A send failure that cannot be retried logs out and stops there, with no popup and no
        // mail.
        if ((e instanceof RequestSendFailedException) && !((RequestSendFailedException) e).canBeRetried()) {
            ExceptionHandler.getHandler().logout();
            return;
        } else {
            if (stacktrace) {
                ExceptionHandler.getHandler().fireException(t, new ClientRemoteException(e, msg, null, new String[0]),
                        false);
            }

            // first check if we generally allow sending eMails
            if (e instanceof ServiceException) {
                ServiceException se = (ServiceException) e;
                // The exception's own flag replaces the caller's mail argument, so a
                // ServiceException can turn mail on or off.
                mail = se.isSendMail();
            }

            if (mail) {
                // check if too many mails were sent:
                if (isNewMailAllowed()) {
                    // send it if it is allowed
                    ExceptionHandler.getHandler().sendMail(e, user, msg);
                }
            }
        }

    }

    public static synchronized boolean isNewMailAllowed() {
        long currentTime = System.currentTimeMillis();
        // With maxMailsPerSeconds at 1 the gap is 1000 ms and the check is strict: after a mail at
        // 5000, the next is allowed at 6001 but not at 6000. Only an allowed call moves
        // lastMailTime forward.
        long minDelayBetweenMails = 1000 / maxMailsPerSeconds;
        if (lastMailTime + minDelayBetweenMails < currentTime) {
            lastMailTime = currentTime;
            // we are allowed to send a new eMail so return true
            return true;
        }
        // too less time expired
        return false;
    }

    @SuppressWarnings("deprecation")
    public static void showExceptionWindow(String msg) {
        ExceptionHandler.getHandler().showExceptionPopup(msg);
    }

    /**
     * The shorthand overloads differ only in the mail and stacktrace flags they pass; none of them
     * supplies a user.
     */
    public static void fireException(Thread t, Exception e, String msg) {
        fireException(t, e, msg, true, true, null);
    }

    public static void fireException(Thread t, Exception e, String msg, boolean sendMail) {
        fireException(t, e, msg, sendMail, true, null);
    }

    public static void fireExceptionMailOnly(Thread t, Exception e, String msg) {
        fireException(t, e, msg, true, false, null);
    }

    public static void fireExceptionStacktraceOnly(Thread t, Exception e, String msg) {
        fireException(t, e, msg, false, true, null);
    }

}
