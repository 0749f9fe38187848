/*
 * Checked exception sent over the SOAP services as the ServiceFault web fault. There are two
 * families of constructors. The fault-based ones set the fault that getFaultInfo returns. The
 * coded ones set an error code and message replacements, and stamp a millisecond id. The sendMail
 * flag starts as true, and only the constructors that take a flag change it.
 */
package ch.selsalia.pegasus.server.core.services.exception;

import jakarta.xml.ws.WebFault;

import java.io.Serializable;

@WebFault(
    name = "ServiceFault",
    targetNamespace = "https://selsalia.ch/pegasus/")
public class ServiceException extends Exception implements Serializable {

    private static final long serialVersionUID = 1L;

    private ServiceExceptionMessages errorCode;
    private String[] replacements;
    /**
     * Set only by the coded constructors, to System.currentTimeMillis(). It is null for every
     * other instance, and two exceptions created in the same millisecond get the same id.
     */
    private Long id;
    /**
     * Transient, so it is dropped when the exception is serialized; getServerCause then falls back
     * to this exception.
     */
    private transient Throwable serverCause;

    private ServiceFault fault;

    private boolean sendMail = true;

    public ServiceException() {
    }

    /**
     * The fault must not be null, because its fault string becomes the message.
     */
    protected ServiceException(ServiceFault fault) {
        super(fault.getFaultString());
        this.fault = fault;
    }

    public ServiceException(String message, ServiceFault faultInfo) {
        super(message);
        this.fault = faultInfo;
    }

    public ServiceException(String message, ServiceFault faultInfo, Throwable cause) {
        super(message, cause);
        this.fault = faultInfo;
    }

    public ServiceFault getFaultInfo() {
        return fault;
    }

    public ServiceException(String message) {
        super(message);
    }

    public ServiceException(String message, boolean sendMail) {
        super(message);
        this.setSendMail(sendMail);
    }

    /**
     * Builds its own fault, with the first argument as the fault code and the message as the fault
     * string.
     */
    public ServiceException(String code, String message, boolean sendMail) {
        super(message);
        this.fault = new ServiceFault();
        this.fault.setFaultString(message);
        this.fault.setFaultCode(code);
        this.setSendMail(sendMail);
    }

    public ServiceException(Throwable cause) {
        super(cause);
    }

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }

    public ServiceException(String message, Throwable cause, boolean sendMail) {
        super(message, cause);
        this.setSendMail(sendMail);
    }

    public ServiceException(String message, ServiceExceptionMessages errorCode, String... replacements) {
        super(message);
        this.errorCode = errorCode;
        this.replacements = replacements;
        this.setId(Long.valueOf(System.currentTimeMillis()));
    }

    /**
     * serverCause must not be null. Its message becomes this message, and its stack trace replaces
     * this one, so the trace points to where the cause was thrown.
     */
    public ServiceException(Throwable serverCause, ServiceExceptionMessages errorCode, String... replacements) {
        this(serverCause.getMessage(), errorCode, replacements);
        this.setStackTrace(serverCause.getStackTrace());
        this.setServerCause(serverCause);
    }

    public final ServiceExceptionMessages getErrorCode() {
        return errorCode;
    }

    public final String[] getReplacements() {
        return replacements;
    }

    private final void setId(Long value) {
        this.id = value;
    }

    public final Long getId() {
        return id;
    }

    public final void setServerCause(Throwable value) {
        this.serverCause = value;
    }

    public final Throwable getServerCause() {
        // Never returns null: without a stored cause, including after deserialization, the
        // exception itself is returned.
        return serverCause != null ? serverCause : this;
    }

    public boolean isSendMail() {
        return sendMail;
    }

    public void setSendMail(boolean sendMail) {
        this.sendMail = sendMail;
    }

}
