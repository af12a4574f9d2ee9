// A stand-in for the weather web API the app's default base URL names: a small HTTP server on
// loopback answering GET weather?q=CITY&appid=KEY and GET forecast?q=CITY&appid=KEY from a small
// table of cities, with values computed from the city, the day and the hour.
package com.lanrenor.stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Responses carry only a few of the real service's fields: current weather has no coordinates,
 * wind, clouds or sys block, and the forecast body has no cod, cnt or city, unlike the real one.
 */
public class WeatherApiStub {

  // name, id, base temperature in Kelvin
  private static final Object[][] CITIES = {
      {"Zagreb", 1001, 285.0},
      {"Berlin", 1002, 283.0},
      {"London", 1003, 284.5},
      {"Paris", 1004, 286.0},
      {"Split", 1005, 290.0},
  };

  // id, main, description, icon (without the day/night letter)
  private static final Object[][] CONDITIONS = {
      {800, "Clear", "clear sky", "01"},
      {801, "Clouds", "few clouds", "02"},
      {802, "Clouds", "scattered clouds", "03"},
      {804, "Clouds", "overcast clouds", "04"},
      {500, "Rain", "light rain", "10"},
  };

  private static final DateTimeFormatter DT_TXT =
      DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);

  private final String apiKey;
  private HttpServer server;

  public WeatherApiStub(String apiKey) {
    this.apiKey = apiKey;
  }

  public void start() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  public int port() {
    return server.getAddress().getPort();
  }

  public String baseUrl() {
    return "http://127.0.0.1:" + port() + "/";
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = exchange.getRequestURI().getPath();
    boolean weather = path.equals("/weather");
    boolean forecast = path.equals("/forecast");
    if (!"GET".equals(exchange.getRequestMethod()) || !(weather || forecast)) {
      send(exchange, 404, error("404", "Not found"));
      return;
    }
    Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
    if (!apiKey.equals(query.get("appid"))) {
      JsonObject body = new JsonObject();
      body.addProperty("cod", 401);
      body.addProperty("message", "Invalid API key");
      send(exchange, 401, body);
      return;
    }
    Object[] city = findCity(query.get("q"));
    if (city == null) {
      send(exchange, 404, error("404", "city not found"));
      return;
    }
    send(exchange, 200, weather ? currentWeather(city) : forecast(city));
  }

  private static JsonObject currentWeather(Object[] city) {
    int id = (Integer) city[1];
    LocalDateTime now = LocalDateTime.now();
    JsonObject body = new JsonObject();
    body.addProperty("id", id);
    body.addProperty("name", (String) city[0]);
    body.addProperty("dt", System.currentTimeMillis() / 1000);
    double base = dayBase(city, 0);
    body.add("main", main(temperature(city, 0, now.getHour()), base - 6, base + 6));
    body.add("weather", weather(id, 0, now.getHour()));
    return body;
  }

  // 40 entries, every 3 hours from today's 00:00 in the default time zone.
  private static JsonObject forecast(Object[] city) {
    int id = (Integer) city[1];
    // The real forecast starts at the next three-hour step, writes dt_txt in UTC and gives each
    // entry a numeric dt as well. This one starts at today's local midnight, so its early entries
    // can lie in the past, and it has no dt.
    LocalDateTime start = LocalDate.now().atStartOfDay();
    JsonArray list = new JsonArray();
    for (int i = 0; i < 40; i++) {
      LocalDateTime time = start.plusHours(3L * i);
      int day = i / 8;
      JsonObject entry = new JsonObject();
      entry.addProperty("dt_txt", DT_TXT.format(time));
      double temp = temperature(city, day, time.getHour());
      entry.add("main", main(temp, temp - 1, temp + 1));
      entry.add("weather", weather(id, day, time.getHour()));
      list.add(entry);
    }
    JsonObject body = new JsonObject();
    body.add("list", list);
    return body;
  }

  // A daily curve around the city's base temperature, coldest at 03:00 and warmest at 15:00,
  // the base shifted a little from day to day.
  private static double dayBase(Object[] city, int day) {
    return (Double) city[2] + (((Integer) city[1] + 3 * day) % 5 - 2);
  }

  private static double temperature(Object[] city, int day, int hour) {
    return dayBase(city, day) + 6 * Math.sin((hour - 9) * Math.PI / 12);
  }

  private static JsonObject main(double temp, double min, double max) {
    JsonObject main = new JsonObject();
    main.addProperty("temp", round(temp));
    main.addProperty("temp_min", round(min));
    main.addProperty("temp_max", round(max));
    return main;
  }

  private static JsonArray weather(int cityId, int day, int hour) {
    Object[] condition = CONDITIONS[(cityId + 3 * day + hour / 6) % CONDITIONS.length];
    JsonObject entry = new JsonObject();
    entry.addProperty("id", (Integer) condition[0]);
    entry.addProperty("main", (String) condition[1]);
    entry.addProperty("description", (String) condition[2]);
    entry.addProperty("icon", condition[3] + (hour >= 6 && hour < 18 ? "d" : "n"));
    JsonArray weather = new JsonArray();
    weather.add(entry);
    return weather;
  }

  private static double round(double value) {
    return Math.round(value * 100) / 100.0;
  }

  private static Object[] findCity(String name) {
    if (name == null) {
      return null;
    }
    for (Object[] city : CITIES) {
      if (((String) city[0]).equalsIgnoreCase(name.trim())) {
        return city;
      }
    }
    return null;
  }

  private static JsonObject error(String cod, String message) {
    JsonObject body = new JsonObject();
    body.addProperty("cod", cod);
    body.addProperty("message", message);
    return body;
  }

  private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
    Map<String, String> query = new HashMap<>();
    if (rawQuery == null) {
      return query;
    }
    for (String pair : rawQuery.split("&")) {
      int eq = pair.indexOf('=');
      String key = eq < 0 ? pair : pair.substring(0, eq);
      String value = eq < 0 ? "" : pair.substring(eq + 1);
      query.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
    }
    return query;
  }

  private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
    byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  public static void main(String[] args) throws IOException {
    WeatherApiStub stub = new WeatherApiStub(args.length > 0 ? args[0] : "YOUR_API_TOKEN");
    stub.start();
    System.out.println(stub.baseUrl());
  }
}
