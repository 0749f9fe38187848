package ch.selsalia.pegasus.stubs;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.URLName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for the application server's mail server: the transport of the stand-in's mail session
 * keeps each message sent on this machine instead of passing it on.
 */
public class StubMailTransport extends Transport {

    private static final Logger log = LoggerFactory.getLogger(StubMailTransport.class);

    private static final List<Message> sent = new ArrayList<>();

    public StubMailTransport(Session session, URLName urlname) {
        super(session, urlname);
    }

    @Override
    protected boolean protocolConnect(String host, int port, String user, String password) {
        return true;
    }

    @Override
    public void sendMessage(Message message, Address[] addresses) throws MessagingException {
        synchronized (sent) {
            sent.add(message);
        }
        log.info("Mail kept by the stand-in: \"" + message.getSubject() + "\" to " + java.util.Arrays.toString(addresses));
    }

    /**
     * The messages sent so far.
     */
    public static List<Message> getSentMessages() {
        synchronized (sent) {
            return new ArrayList<>(sent);
        }
    }
}
