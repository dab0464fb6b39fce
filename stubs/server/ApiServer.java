// Stands in for the app's REST server (the base URL http://api.service.example/ that
// SelectorRepository builds ApiService on): a small HTTP server on 127.0.0.1 that serves every
// endpoint of app.data.json.ApiService from one JSON data file. Each endpoint returns the rows of
// its table whose LAST_MODIFIED is after the lastModified query value; GET / returns, per table,
// how many such rows there are. The file is read on every request, so edits show at once.
// Run by hand (port, then data file; the app reaches it with -Dapi.base.url=http://127.0.0.1:PORT/):
//   java -cp ~/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar \
//       stubs/server/ApiServer.java 8080 stubs/server/api-data.json
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ApiServer {

    /** The tables, named as the endpoints' paths name them; each is a key of the data file. */
    public static final String[] TABLES = {"country", "fifa", "league", "fifa-league", "team",
            "fifa-team", "pool", "pool-team", "pending"};

    public final File dataFile;
    public final HttpServer server;

    /** Starts serving dataFile on 127.0.0.1 at port (0 picks a free one). */
    public ApiServer(File dataFile, int port) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL to give the app. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String table = exchange.getRequestURI().getPath().substring(1);
        String since = "";
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("lastModified=")) {
                    since = normal(pair.substring("lastModified=".length()));
                }
            }
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        JsonArray body;
        if (table.isEmpty()) {
            body = new JsonArray();
            for (String name : TABLES) {
                JsonObject entry = new JsonObject();
                entry.addProperty("name", name);
                entry.addProperty("count", newer(data, name, since).size());
                body.add(entry);
            }
        } else if (data.has(table)) {
            body = newer(data, table, since);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The rows of table changed after since. */
    private static JsonArray newer(JsonObject data, String table, String since) {
        JsonArray rows = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (normal(row.getAsJsonObject().get("LAST_MODIFIED").getAsString()).compareTo(since) > 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A UTC timestamp as "yyyy-MM-ddTHH:mm:ss", so that the texts sort as the times do. */
    private static String normal(String time) {
        time = time.replace(' ', 'T');
        return time.length() > 19 ? time.substring(0, 19) : time;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataFile = new File(args.length > 1 ? args[1] : "stubs/server/api-data.json");
        System.out.println("Serving " + dataFile + " at " + new ApiServer(dataFile, port).url());
    }
}
