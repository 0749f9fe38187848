/*
 * Categories of client-side failure, with NOT_SPECIFIED as the default.
 */
package ch.selsalia.pegasus.client.util.exception;

public enum ClientExceptionType {

    LOAD,
    SAVE,
    UPDATE,
    RELOAD,
    ACTION,
    NOT_SPECIFIED,
    CREATE,
    SEARCH, INVALID_LOGIN, INVALID_CERTIFICATE;

}
