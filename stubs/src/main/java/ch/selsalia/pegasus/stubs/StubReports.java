/*
 * Builds the file a report call returns from the call alone. The method and each argument become
 * label-and-text rows, found by reflection: enums by name, arrays and collections item by item,
 * and project objects by their non-null, non-empty fields down to MAX_DEPTH. For any argument that
 * is a key of found, its items are listed too. The rows are written as an XLSX or XLS sheet,
 * semicolon-separated CSV, an HTML table or, for any other format, a PDF of wrapped 8-point
 * Helvetica lines. The file is then registered in the store. Unlike the server's renderer, every
 * report comes out as this same two-column table, whatever the call.
 */
package ch.selsalia.pegasus.stubs;

import ch.selsalia.pegasus.server.core.dtos.ADTO;
import ch.selsalia.pegasus.server.core.dtos.file.FileCategoryE;
import ch.selsalia.pegasus.server.core.dtos.file.PegasusFileComplete;
import ch.selsalia.pegasus.server.core.dtos.report.ReportingOutputFormatE;
import ch.selsalia.pegasus.server.core.services.exception.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;

import org.apache.pdfbox.pdfwriter.compress.CompressParameters;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Stand-in for the application server's report renderer: a
 * call whose result is a file answers a small file in the format the call asks for (PDF where it
 * names none) holding the call's name, its arguments and, for a search configuration argument,
 * one row for each stored item that search finds. The file goes into the stand-in's file store.
 */
final class StubReports {

    private static final int MAX_DEPTH = 3;

    private StubReports() {
    }

    /**
     * Makes the file for the call and stores it; found holds, per search configuration argument,
     * the stored items its search finds.
     */
    static PegasusFileComplete render(StubFileStore store, Method method, Object[] args, Map<Object, List<Object>> found)
            throws ServiceException {
        String call = method.getDeclaringClass().getSimpleName() + "." + method.getName();
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] { "Stand-in report", "This file stands in for the report of " + call
                + ": the application server's report renderer is not part of this project (stubs/StubReports)." });
        rows.add(new String[] { "Call", call });
        Class<?>[] types = method.getParameterTypes();
        for (int i = 0; i < args.length; i++) {
            String label = "Argument " + (i + 1) + " (" + types[i].getSimpleName() + ")";
            rows.add(new String[] { label, describe(args[i], 0) });
            List<Object> items = found.get(args[i]);
            if (items != null) {
                rows.add(new String[] { label + " finds", items.size() + " stored item(s)" });
                for (Object item : items) {
                    rows.add(new String[] { "  found", describe(item, 1) });
                }
            }
        }
        ReportingOutputFormatE format = format(args);
        byte[] content;
        try {
            content = render(format, call, rows);
        } catch (IOException e) {
            throw new ServiceException("Stand-in report of " + call + " could not be written", e);
        }
        PegasusFileComplete file = new PegasusFileComplete();
        file.setFileName(method.getName());
        file.setFileSuffix(format == ReportingOutputFormatE.HTML ? "html" : format.name().toLowerCase());
        file.setCategory(FileCategoryE.REPORT);
        file.setDescription("Stand-in report of " + call);
        store.create(file);
        store.put(file, content);
        return file;
    }

    /**
     * The format an argument names, directly or as a field of a configuration argument; PDF where
     * none does.
     */
    private static ReportingOutputFormatE format(Object[] args) {
        for (Object arg : args) {
            if (arg instanceof ReportingOutputFormatE) {
                return (ReportingOutputFormatE) arg;
            }
        }
        for (Object arg : args) {
            for (Class<?> c = arg == null ? null : arg.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (field.getType() == ReportingOutputFormatE.class && !Modifier.isStatic(field.getModifiers())) {
                        Object value = value(field, arg);
                        if (value != null) {
                            return (ReportingOutputFormatE) value;
                        }
                    }
                }
            }
        }
        return ReportingOutputFormatE.PDF;
    }

    private static byte[] render(ReportingOutputFormatE format, String call, List<String[]> rows) throws IOException {
        switch (format) {
        case XLSX:
        case XLS:
            try (Workbook workbook = format == ReportingOutputFormatE.XLSX ? new XSSFWorkbook() : new HSSFWorkbook()) {
                Sheet sheet = workbook.createSheet("Stand-in report");
                for (int i = 0; i < rows.size(); i++) {
                    Row row = sheet.createRow(i);
                    row.createCell(0).setCellValue(rows.get(i)[0]);
                    row.createCell(1).setCellValue(limit(rows.get(i)[1], 32000));
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                workbook.write(out);
                return out.toByteArray();
            }
        case CSV:
            StringBuilder csv = new StringBuilder();
            for (String[] row : rows) {
                csv.append(quote(row[0])).append(';').append(quote(row[1])).append("\r\n");
            }
            return csv.toString().getBytes(StandardCharsets.UTF_8);
        case HTML:
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>").append(escape(call))
                    .append("</title></head><body><table>\n");
            for (String[] row : rows) {
                html.append("<tr><th>").append(escape(row[0])).append("</th><td>").append(escape(row[1])).append("</td></tr>\n");
            }
            return html.append("</table></body></html>\n").toString().getBytes(StandardCharsets.UTF_8);
        default:
            return pdf(rows);
        }
    }

    /**
     * One line of text a row, wrapped at the page width, on as many pages as it takes.
     */
    private static byte[] pdf(List<String[]> rows) throws IOException {
        List<String> lines = new ArrayList<>();
        for (String[] row : rows) {
            String text = winAnsi(row[0] + ": " + row[1]);
            while (text.length() > 110) {
                int end = text.lastIndexOf(' ', 110) > 40 ? text.lastIndexOf(' ', 110) : 110;
                lines.add(text.substring(0, end));
                text = "    " + text.substring(end).trim();
            }
            lines.add(text);
        }
        try (PDDocument document = new PDDocument()) {
            PDType1Font font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
            int perPage = 60;
            for (int from = 0; from < lines.size(); from += perPage) {
                PDPage page = new PDPage();
                document.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(document, page)) {
                    content.beginText();
                    content.setFont(font, 8);
                    content.setLeading(12);
                    content.newLineAtOffset(36, page.getMediaBox().getHeight() - 40);
                    for (String line : lines.subList(from, Math.min(lines.size(), from + perPage))) {
                        content.showText(line);
                        content.newLine();
                    }
                    content.endText();
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // a plain cross-reference table: the client's own PDF viewer (label previews, printing)
            // reads no compressed one
            document.save(out, CompressParameters.NO_COMPRESSION);
            return out.toByteArray();
        }
    }

    /**
     * A value as text: simple values as they are, collections item by item, objects of the
     * project with their set fields, down to a few levels (below that a DTO by its class and id).
     */
    static String describe(Object value, int depth) {
        if (value == null) {
            return "-";
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Class) {
            return ((Class<?>) value).getSimpleName();
        }
        if (value instanceof byte[]) {
            return ((byte[]) value).length + " bytes";
        }
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) {
                items.add(Array.get(value, i));
            }
            return describe(items, depth);
        }
        if (value instanceof Collection) {
            StringJoiner items = new StringJoiner(", ", "[", "]");
            for (Object item : (Collection<?>) value) {
                items.add(describe(item, depth + 1));
            }
            return items.toString();
        }
        if (value instanceof Map) {
            StringJoiner entries = new StringJoiner(", ", "{", "}");
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                entries.add(describe(entry.getKey(), depth + 1) + "=" + describe(entry.getValue(), depth + 1));
            }
            return entries.toString();
        }
        if (!value.getClass().getName().startsWith("ch.selsalia.")) {
            return value.toString();
        }
        if (depth >= MAX_DEPTH) {
            return value instanceof ADTO ? value.toString() : value.getClass().getSimpleName();
        }
        StringJoiner fields = new StringJoiner(", ", value.getClass().getSimpleName() + "{", "}");
        for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Object fieldValue = value(field, value);
                if (fieldValue != null && !(fieldValue instanceof Collection && ((Collection<?>) fieldValue).isEmpty())) {
                    fields.add(field.getName() + "=" + describe(fieldValue, depth + 1));
                }
            }
        }
        return fields.toString();
    }

    private static Object value(Field field, Object target) {
        try {
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }

    private static String limit(String text, int length) {
        return text.length() > length ? text.substring(0, length) + "..." : text;
    }

    private static String quote(String text) {
        return '"' + text.replace("\"", "\"\"") + '"';
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The text with each character the PDF's standard font can't show replaced by '?'.
     */
    private static String winAnsi(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (char ch : text.toCharArray()) {
            out.append(ch >= 32 && ch < 256 && (ch < 127 || ch > 159) ? ch : '?');
        }
        return out.toString();
    }
}
