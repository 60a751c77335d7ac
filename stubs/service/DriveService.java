/*
 * Replacement for the Google Drive v2 service (which can't be had here): a small local HTTP server
 * over a folder, answering the requests that the app's Drive client sends. Each file lives in a
 * sub-folder named by its id. GET drive/v2/files lists them by id (nothing is ever trashed) in
 * pages of maxResults (Drive's default 100) with the next page's start as its token, GET and
 * DELETE drive/v2/files/{id} get and delete one, POST upload/drive/v2/files?uploadType=resumable
 * with the metadata and then PUT of the content (what Drive.Files.insert(body, media) sends)
 * store one, and GET download/{id} serves the content behind each downloadUrl.
 * Started by AppStart.startServices() or by hand (main: FOLDER PORT, see README); the app's system
 * property feminap.driveRootUrl (read in MainActivity.createDriveService) points it at
 * http://127.0.0.1:PORT/.
 */
package service;

import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.model.File;
import com.google.api.services.drive.model.FileList;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class DriveService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new java.io.File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Drive service at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Serves folder on port (0: a free one) of this machine. */
    public static HttpServer start(final java.io.File folder, int port) throws IOException {
        folder.mkdirs();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(folder, exchange);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void handle(java.io.File folder, HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String query = String.valueOf(exchange.getRequestURI().getQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        if (method.equals("GET") && path.equals("/drive/v2/files")) {
            List<File> items = new ArrayList<>();
            java.io.File[] dirs = folder.listFiles(java.io.File::isDirectory);
            java.util.Arrays.sort(dirs);
            for (java.io.File dir : dirs) {
                if (content(dir) != null) items.add(describe(dir, base));
            }
            int from = number(query, "pageToken", 0), to = Math.min(items.size(), from + number(query, "maxResults", 100));
            send(exchange, 200, new FileList().setItems(items.subList(Math.min(from, to), to))
                    .setNextPageToken(to < items.size() ? String.valueOf(to) : null));
        } else if (path.startsWith("/drive/v2/files/") || path.startsWith("/download/")) {
            java.io.File dir = stored(folder, path.substring(path.lastIndexOf('/') + 1));
            if (dir == null) {
                send(exchange, 404, null);
            } else if (method.equals("DELETE")) {
                content(dir).delete();
                dir.delete();
                send(exchange, 204, null);
            } else if (path.startsWith("/download/")) {
                byte[] bytes = Files.readAllBytes(content(dir).toPath());
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
            } else {
                send(exchange, 200, describe(dir, base));
            }
        } else if (method.equals("POST") && path.equals("/upload/drive/v2/files") && query.contains("uploadType=resumable")) {
            // The metadata starts an upload session: its folder holds the file, empty until the PUT.
            File body = GsonFactory.getDefaultInstance().fromInputStream(body(exchange), File.class);
            String title = new java.io.File(String.valueOf(body.getTitle())).getName();
            String id = UUID.randomUUID().toString();
            java.io.File dir = new java.io.File(folder, id);
            dir.mkdirs();
            new java.io.File(dir, title).createNewFile();
            exchange.getResponseHeaders().set("Location", base + "upload/drive/v2/files?uploadType=resumable&upload_id=" + id);
            send(exchange, 200, null);
        } else if (method.equals("PUT") && path.equals("/upload/drive/v2/files")
                && stored(folder, query.replaceAll(".*upload_id=", "")) != null) {
            java.io.File dir = stored(folder, query.replaceAll(".*upload_id=", ""));
            Files.copy(body(exchange), content(dir).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            send(exchange, 200, describe(dir, base));
        } else {
            send(exchange, 404, null);
        }
    }

    /** The number given to name in the query, or otherwise. */
    private static int number(String query, String name, int otherwise) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(^|&)" + name + "=(\\d+)").matcher(query);
        return m.find() ? Integer.parseInt(m.group(2)) : otherwise;
    }

    /** The request body, unpacked if the client sent it gzipped. */
    private static InputStream body(HttpExchange exchange) throws IOException {
        boolean gzip = "gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"));
        return gzip ? new GZIPInputStream(exchange.getRequestBody()) : exchange.getRequestBody();
    }

    /** The folder of a stored file by its id, or null. */
    private static java.io.File stored(java.io.File folder, String id) {
        java.io.File dir = new java.io.File(folder, id);
        return id.matches("[\\w-]+") && content(dir) != null ? dir : null;
    }

    /** The one file in an id's folder, or null. */
    private static java.io.File content(java.io.File dir) {
        java.io.File[] files = dir.listFiles();
        return files != null && files.length == 1 ? files[0] : null;
    }

    private static File describe(java.io.File dir, String base) {
        String title = content(dir).getName();
        String mimeType = URLConnection.guessContentTypeFromName(title);
        return new File().setId(dir.getName()).setTitle(title)
                .setMimeType(mimeType != null ? mimeType : "application/octet-stream")
                .setDownloadUrl(base + "download/" + dir.getName());
    }

    private static void send(HttpExchange exchange, int status, Object json) throws IOException {
        if (json == null) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        byte[] bytes = GsonFactory.getDefaultInstance().toString(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
    }
}
