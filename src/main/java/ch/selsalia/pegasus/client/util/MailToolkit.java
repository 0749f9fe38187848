package ch.selsalia.pegasus.client.util;

import ch.selsalia.pegasus.server.core.dtos.auth.UserComplete;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends the client's order mails, a text with one attached file, through the mail server that the
 * mail.* system properties (mail.smtp.host, mail.from ...) name.
 */
public class MailToolkit {

    private static final String MAIL_ENCODING = "UTF-8";

    /**
     * Sends a purchase order from the given user's contact address to every recipient.
     */
    public static void sendPurchaseOrderMail(String subject, String text, File attachment, UserComplete sender, List<String> recipients)
            throws MessagingException, IOException {
        sendMail(subject, text, attachment, sender.getContact().getEmail(), recipients);
    }

    /**
     * Sends a WAG order from the mail.from address to every recipient.
     */
    public static void sendWAGOrderMail(String subject, String text, File attachment, List<String> recipients) throws MessagingException, IOException {
        sendMail(subject, text, attachment, null, recipients);
    }

    private static void sendMail(String subject, String text, File attachment, String from, List<String> recipients)
            throws MessagingException, IOException {
        Session session = Session.getInstance(System.getProperties());
        MimeMessage message = new MimeMessage(session);
        if (from != null) {
            message.setFrom(new InternetAddress(from));
        } else {
            message.setFrom();
        }
        for (String recipient : recipients) {
            message.addRecipient(Message.RecipientType.TO, new InternetAddress(recipient));
        }
        message.setSubject(subject, MAIL_ENCODING);
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(text, MAIL_ENCODING);
        MimeBodyPart filePart = new MimeBodyPart();
        filePart.attachFile(attachment);
        MimeMultipart content = new MimeMultipart();
        content.addBodyPart(textPart);
        content.addBodyPart(filePart);
        message.setContent(content);
        Transport.send(message);
    }
}
