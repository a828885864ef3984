// Stand-in for the event app's HTTP backend (the event server): reads multipart/form-data bodies
// (profile save "updateguestuser" and photo post "uploadimage").
package com.zenrerio.stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** One multipart/form-data body split into text fields and file parts. */
final class Multipart {

    /** A file part: the file name the client gave and its bytes. */
    record FilePart(String fileName, byte[] data) { }

    final Map<String, String> fields = new LinkedHashMap<>();
    final Map<String, FilePart> files = new LinkedHashMap<>();

    /** Returns the boundary of a multipart Content-Type header, or null if there is none. */
    static String boundary(String contentType) {
        if (contentType == null || !contentType.toLowerCase().startsWith("multipart/")) return null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                String b = p.substring(9).trim();
                if (b.length() > 1 && b.startsWith("\"") && b.endsWith("\"")) b = b.substring(1, b.length() - 1);
                return b;
            }
        }
        return null;
    }

    static Multipart parse(byte[] body, String boundary) {
        Multipart m = new Multipart();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineEnd(body, start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;                                   // the line end before a delimiter belongs to it
            if (end > start && body[end - 1] == '\n') end--;
            if (end > start && body[end - 1] == '\r') end--;
            part(m, body, start, end);
            pos = next;
        }
        return m;
    }

    private static void part(Multipart m, byte[] body, int start, int end) {
        int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
        int dataStart = headerEnd + 4;
        if (headerEnd < 0 || headerEnd > end) {                // tolerate bare LF line ends
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            dataStart = headerEnd + 2;
            if (headerEnd < 0 || headerEnd > end) return;
        }
        String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null, fileName = null;
        for (String line : headers.split("\r?\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            name = attribute(line, "name");
            fileName = attribute(line, "filename");
        }
        if (name == null) return;
        int dataEnd = end;
        if (fileName != null) {                               // some clients put one more line end after the file
            while (dataEnd - 2 >= dataStart && body[dataEnd - 2] == '\r' && body[dataEnd - 1] == '\n') dataEnd -= 2;
        }
        byte[] data = java.util.Arrays.copyOfRange(body, Math.min(dataStart, dataEnd), dataEnd);
        if (fileName != null) m.files.put(name, new FilePart(fileName, data));
        else m.fields.put(name, new String(data, StandardCharsets.UTF_8));
    }

    /** Value of name="..." in a Content-Disposition line (not matching inside filename= for "name"). */
    private static String attribute(String line, String attr) {
        for (String p : line.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq < 0 || !p.substring(0, eq).trim().equalsIgnoreCase(attr)) continue;
            String v = p.substring(eq + 1).trim();
            if (v.length() > 1 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
            return v;
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
