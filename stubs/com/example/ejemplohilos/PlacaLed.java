// Stand-in for the LED board (a device): an HTTP server on 127.0.0.1 that answers
// GET /LED=<colour> with 200 and keeps each colour it is set to; any other path gets 404.
package com.example.ejemplohilos;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.LinkedBlockingQueue;

public class PlacaLed {

    final LinkedBlockingQueue<String> colores = new LinkedBlockingQueue<>();
    final HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    final String direccion = "127.0.0.1:" + servidor.getAddress().getPort();

    PlacaLed() throws Exception {
        servidor.createContext("/", e -> {
            String ruta = e.getRequestURI().getPath();
            boolean led = ruta.startsWith("/LED=");
            e.sendResponseHeaders(led ? 200 : 404, led ? 0 : -1);
            if (led) {
                colores.add(ruta.substring(5));
                e.getResponseBody().write((ruta + "\n").getBytes());
            }
            e.close();
        });
        servidor.start();
    }
}
