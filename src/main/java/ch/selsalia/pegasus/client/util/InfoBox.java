package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

/**
 * Outcome of a login: status 0 and the logged-in user on success, otherwise status -1 with an
 * error code and a text to show.
 */
public class InfoBox {

    private int status;

    private String errorCode;

    private String errorText;

    private UserComplete user;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public UserComplete getUser() {
        return user;
    }

    public void setUser(UserComplete user) {
        this.user = user;
    }
}
