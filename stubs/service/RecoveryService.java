/*
 * Replacement for the password recovery service (which can't be had here): a small local HTTP
 * server that takes POST 1.php with the form body mail=...&pass=..., delivers the password to that mail address by
 * appending a mail to an outbox file, and answers 200; with no mail it answers 400.
 * Started by AppStart.startServices() or by hand (main: OUTBOX PORT, see README); the app's system
 * property feminap.recoveryUrl (read in PasswordRecoveryTask) points it at
 * http://127.0.0.1:PORT/1.php.
 */
package service;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class RecoveryService {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Recovery service at http://127.0.0.1:" + server.getAddress().getPort() + "/1.php");
    }

    /** Serves 1.php on port (0: a free one) of this machine, delivering into outbox. */
    public static HttpServer start(final File outbox, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/1.php", exchange -> {
            Map<String, String> params = new HashMap<>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
            String mail = params.getOrDefault("mail", "");
            byte[] answer = (mail.isEmpty() ? "No mail address" : "Sent").getBytes(StandardCharsets.UTF_8);
            if (!mail.isEmpty()) {
                synchronized (RecoveryService.class) {
                    outbox.getAbsoluteFile().getParentFile().mkdirs();
                    try (Writer out = new FileWriter(outbox, StandardCharsets.UTF_8, true)) {
                        out.write("To: " + mail + "\nSubject: Your password\n\nYour password is: "
                                + params.getOrDefault("pass", "") + "\n\n");
                    }
                }
            }
            exchange.sendResponseHeaders(mail.isEmpty() ? 400 : 200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        return server;
    }
}
