// Stand-in for the app's REST server (every endpoint of api/ApiService.java that the app calls), on 127.0.0.1.
package cz.ralrara.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import cz.ralrara.stub.Store.Loan;
import cz.ralrara.stub.Store.Message;
import cz.ralrara.stub.Store.Order;
import cz.ralrara.stub.Store.Promo;
import cz.ralrara.stub.Store.Rack;
import cz.ralrara.stub.Store.Region;
import cz.ralrara.stub.Store.Reservation;
import cz.ralrara.stub.Store.Tariff;
import cz.ralrara.stub.Store.User;
import cz.ralrara.stub.Store.Vehicle;
import cz.ralrara.stub.Store.VehicleType;
import cz.ralrara.stub.Store.Zone;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class BackendStub {
    public static final String API_VERSION = "6.0.0";
    static final Gson GSON = new Gson();
    static final SecureRandom RANDOM = new SecureRandom();

    public final Store store = Store.load();
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    /** Trackables snapshots by the hash handed out with them, for answering with the changes only. */
    private final Map<String, Map<String, String>> snapshots = new LinkedHashMap<String, Map<String, String>>() {
        protected boolean removeEldestEntry(Map.Entry<String, Map<String, String>> e) { return size() > 500; }
    };

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println("Backend stand-in running at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    public User userByEmail(String email) {
        return store.user(email);
    }

    public String lastSmsCode() {
        synchronized (store) { return store.lastSmsCode; }
    }

    // region HTTP plumbing

    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code; final JsonObject body;
        Fail(int code, JsonObject body) { super(null, null, false, false); this.code = code; this.body = body; }
    }

    static final class Page { final String html; Page(String html) { this.html = html; } }

    static final class Redirect { final String to; Redirect(String to) { this.to = to; } }

    static final class Req {
        String method, path, base; String[] seg; byte[] raw; HttpExchange ex; User user;
        final Map<String, String> query = new HashMap<>();
        JsonElement body() { return JsonParser.parseString(new String(raw, StandardCharsets.UTF_8)); }
        JsonObject json() { return body().getAsJsonObject(); }
        String header(String name) { return ex.getRequestHeaders().getFirst(name); }
        int id(int i) { return Integer.parseInt(seg[i]); }
    }

    static Fail fail(int code, String message) {
        return new Fail(code, jo("title", code == 401 ? "Sign in" : "Sorry", "message", message));
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200; String type = "application/json; charset=utf-8"; byte[] out;
        try {
            Req r = new Req();
            r.ex = ex; r.method = ex.getRequestMethod(); r.raw = ex.getRequestBody().readAllBytes();
            r.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            r.seg = r.path.split("/");
            String host = r.header("Host"), q = ex.getRequestURI().getRawQuery();
            r.base = host != null ? "http://" + host + "/" : baseUrl();
            if (q != null) for (String p : q.split("&")) {
                String[] kv = p.split("=", 2);
                r.query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            String version = r.header("x-api-version");
            Object res;
            synchronized (store) {
                if (version != null && !API_VERSION.equals(version)) throw fail(426, "This version of the app is no longer supported. Please update it.");
                res = route(r);
            }
            if (res instanceof Redirect) {
                ex.getResponseHeaders().set("Location", ((Redirect) res).to);
                code = 302; out = new byte[0];
            } else if (res instanceof Page) {
                type = "text/html; charset=utf-8"; out = ((Page) res).html.getBytes(StandardCharsets.UTF_8);
            } else if (res instanceof byte[]) {
                type = r.seg[0].equals("img") ? "image/png" : "image/jpeg"; out = (byte[]) res;
            } else if (res == null) {
                code = 204; out = new byte[0];
            } else {
                out = GSON.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Fail f) {
            code = f.code; out = GSON.toJson(f.body).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 400; out = GSON.toJson(fail(400, "Bad request: " + e).body).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(Req r) {
        String key = r.method + " " + r.path.replaceAll("(?<=^|/)\\d+(?=/|$)", "#");
        switch (key) {
            case "GET users/is-registered": return jo("isRegistered", store.user(r.query.getOrDefault("email", "").trim()) != null);
            case "POST users/password/recovery": return recovery(r);
            case "POST users/login/password": return login(r);
            case "POST users/login/facebook": return loginFacebook(r);
            case "POST users": return register(r);
            case "GET pay/#": return pay(r);
            case "GET photos/#": return photo(r);
        }
        if (r.method.equals("GET") && r.seg[0].equals("img")) return png(Integer.parseInt(r.seg[1].replace(".png", ""), 16));
        if (r.method.equals("GET") && r.seg[0].equals("webviews")) return webview(r);
        r.user = store.userByKey(r.header("x-api-key"));
        if (r.user == null) throw fail(401, "Your session has expired. Please sign in again.");
        switch (key) {
            case "GET users/me/profile": return account(r.user, r.base);
            case "PATCH users/me/profile": return updateAccount(r);
            case "GET accounts/performLogout": r.user.apiKeys.remove(r.header("x-api-key")); return new JsonObject();
            case "POST users/me/verification/request": return verificationRequest(r.user);
            case "POST users/me/verification/validate": return verificationValidate(r);
            case "POST users/me/card": return setupCard(r);
            case "DELETE users/me/card": return removeCard(r.user);
            case "GET orders/#": return orderState(r);
            case "GET constants": return store.constants;
            case "GET regions": return regions();
            case "GET regions/#/zones": return zones(r.id(1), r.base);
            case "GET regions/#/trackables": return trackables(r);
            case "GET racks/#": return rackDetail(r);
            case "GET vehicles/#": return vehicleDetail(vehicle(r.id(1)), r.user, r.base);
            case "POST vehicles/#/reservation": return reserve(r);
            case "DELETE vehicles/#/reservation": return cancelReservation(r);
            case "POST vehicles/borrow": return borrow(r);
            case "GET users/me/vehicles": return rentedVehicles(r);
            case "POST vehicles/#/return": return returnVehicle(r);
            case "POST loans/#/image": return uploadPhoto(r);
            case "POST loans/#/rate": return rate(r);
            case "POST loans/locations": return locations(r);
            case "GET accounts/me/available-tariffs": return tariffs(r);
            case "POST accounts/me/buy-tariff": return buyTariff(r);
            case "POST users/me/redeem": return redeem(r);
            case "GET users/me/notifications": return messages(r.user);
            case "PATCH users/me/notifications": return readMessages(r);
        }
        throw fail(404, "No such endpoint: " + r.method + " /" + r.path);
    }

    // endregion

    // region JSON (field names of the app's models under api/; dates as ISO 8601, as BaseApplication's Gson reads them)

    /** A JSON object from key, value pairs; values that are not JSON already go through Gson. */
    static JsonObject jo(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    static String str(JsonObject o, String name, String def) {
        JsonElement e = o == null ? null : o.get(name);
        return e == null || e.isJsonNull() ? def : e.getAsString();
    }

    static JsonObject obj(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || !e.isJsonObject() ? null : e.getAsJsonObject();
    }

    static Integer integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    static double num(JsonObject o, String name) {
        return o == null ? 0 : o.get(name).getAsDouble();
    }

    static JsonObject pos(double lat, double lng) {
        return jo("lat", lat, "lng", lng);
    }

    static String img(String base, String color) {
        return base + "img/" + color.replace("#", "") + ".png";
    }

    static String iso(Date d) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(d);
    }

    static String time(Date d) {
        return new SimpleDateFormat("HH:mm").format(d);
    }

    static JsonObject money(double amount) {
        return jo("amount", amount, "currency", jo("code", "CZK", "symbol", "Kč"));
    }

    static JsonArray bbox(List<double[]> points) {
        double s = 90, w = 180, n = -90, e = -180;
        for (double[] p : points) { s = Math.min(s, p[0]); n = Math.max(n, p[0]); w = Math.min(w, p[1]); e = Math.max(e, p[1]); }
        JsonArray a = new JsonArray();
        a.add(pos(s, w));
        a.add(pos(n, e));
        return a;
    }

    static JsonObject regionJson(Region g) {
        return jo("id", g.id, "name", g.name, "center", pos(g.center[0], g.center[1]), "boundingBox", bbox(g.polygon));
    }

    static JsonObject pin(String color, String base) {
        return jo("pinUrl", img(base, color), "selectedPinUrl", img(base, "FFB300"));
    }

    /** A vehicle as Bike: the BaseMarkerDataObject fields, label and type. */
    JsonObject bikeJson(Vehicle v, String base, boolean visible) {
        VehicleType t = store.type(v.type);
        return jo("id", v.id, "name", v.name, "label", v.label, "type", v.type, "isVisible", visible,
                "location", pos(v.lat, v.lng), "pin", pin(t != null ? t.color : "757575", base));
    }

    JsonObject rackJson(Rack k, User u, String base) {
        JsonArray bikes = new JsonArray();
        for (Vehicle v : store.vehicles) if (v.rackId != null && v.rackId == k.id && onMap(v, u)) bikes.add(bikeJson(v, base, true));
        return jo("id", k.id, "name", k.name, "isVisible", true, "location", pos(k.lat, k.lng), "pin", pin(k.color, base), "vehicles", bikes);
    }

    /** Free to take for this user: not rented and not held by someone else's reservation. */
    boolean onMap(Vehicle v, User u) {
        User holder = store.reservedBy(v);
        return !v.own && v.loan == null && (holder == null || holder == u);
    }

    JsonObject loanJson(Loan l) {
        Vehicle v = store.vehicle(l.vehicleId);
        double[] price = store.price(l, new Date());
        return jo("id", l.id, "vehicleCode", v.code, "lockCode", v.lockCode,
                "lockDevice", v.lockCode == null && v.lockId != null ? jo("id", v.lockId, "secret", v.lockSecret) : null,
                "borrowedAt", iso(l.borrowedAt), "paidUntil", iso(new Date((long) price[1])), "currentPrice", money(price[0]));
    }

    /** A vehicle as VehicleWithDetail: Bike fields, detail, and the loan when this user rides it. */
    JsonObject vehicleDetail(Vehicle v, User u, String base) {
        JsonObject o = bikeJson(v, base, onMap(v, u)), d = jo("description", v.description);
        Loan last = v.lastLoanId == null ? null : store.loan(v.lastLoanId);
        if (last != null && last.photo != null) {
            d.addProperty("lastLoanPhotoUrl", base + "photos/" + last.id);
            d.addProperty("lastLoanPhotoDescription", "Parked on " + new SimpleDateFormat("d.M.yyyy HH:mm").format(last.returnedAt));
        }
        o.add("detail", d);
        if (v.loan != null && v.loan.userId == u.id) o.add("loan", loanJson(v.loan));
        return o;
    }

    Vehicle vehicle(int id) {
        Vehicle v = store.vehicle(id);
        if (v == null) throw fail(404, "This vehicle does not exist.");
        return v;
    }

    /** What the account still needs, in order: name and phone, phone verification, a card. */
    static JsonObject accountStep(User u) {
        if (u.phone == null || u.name == null) return jo("type", "completeAccount", "message", "Fill in your name and phone number.");
        if (!u.phoneVerified) return jo("type", "verifyPhone", "message", "Enter the code we sent to " + u.phone + ".");
        if (u.cardNumber == null) return jo("type", "addCard", "message", "Add a payment card to start riding.");
        return null;
    }

    static JsonObject paymentMethod(User u) {
        return jo("label", u.cardNumber != null ? "Payment card" : "No payment card", "type", u.cardNumber != null ? "card" : "none", "canBeChanged", true);
    }

    Region home() {
        return store.regions.get(0);
    }

    JsonObject account(User u, String base) {
        Tariff t = store.tariff(u.tariffId);
        boolean unread = false;
        for (Message m : store.notifications) unread |= m.email.equalsIgnoreCase(String.valueOf(u.email)) && m.readAt == null;
        JsonArray menuItems = new JsonArray();
        menuItems.add(jo("text", "Ride history", "link", base + "webviews/loans-history", "iconUrl", img(base, "1565C0")));
        menuItems.add(jo("text", "Pricing", "link", base + "webviews/pricing", "iconUrl", img(base, "2E7D32")));
        String membershipLink = base + "webviews/membership";
        Reservation res = store.reservation(u);
        Vehicle rv = res == null ? null : store.vehicle(res.vehicleId);
        return jo("registrationDate", iso(registered(u)), "ownVehicleEnabled", u.ownVehicleEnabled, "forceUserGpsTracking", u.forceGpsTracking,
                "isVerified", u.phoneVerified, "verificationType", "sms", "canChangePhone", true, "fbName", u.fbName,
                "fbId", u.fbToken == null ? null : "fb" + Math.abs(u.fbToken.hashCode()), "hasNewNotifications", unread,
                "isServiceman", u.isServiceman, "email", u.email, "mutumutuProfileId", u.mutumutuProfileId, "sendTechInfo", u.sendTechInfo,
                "sendNewsletter", u.sendNewsletter, "userGpsTracking", u.userGpsTracking, "phone", u.phone, "language", u.language,
                "name", u.name, "region", regionJson(home()),
                "discountCards", jo("text", "Discount cards", "link", base + "webviews/discount-cards"),
                "membership", jo("menu", jo("description", t.label, "button", jo("text", "Change", "link", membershipLink)),
                        "detail", jo("description", t.label + ", " + t.price, "button", jo("text", "Membership", "link", membershipLink))),
                "accountStep", u.step != null ? u.step : accountStep(u), "banner", u.banner,
                "ownVehicleBtn", u.ownVehicleEnabled ? jo("text", "Own vehicle", "link", base + "webviews/own-vehicle") : null,
                "appData", u.appData != null ? u.appData : new JsonObject(), "credits", jo("amount", u.credits, "currency", money(0).get("currency")), "menuItems", menuItems,
                "paymentMethod", paymentMethod(u),
                "paymentCard", u.cardNumber == null ? null : jo("maskedNumber", u.cardNumber, "expiration", u.cardExpiration, "canDeactivate", true),
                "reservedVehicle", rv == null ? null : jo("until", iso(res.until), "vehicleId", rv.id, "vehicleName", rv.name, "vehicleLabel", rv.label));
    }

    static Date registered(User u) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(u.registered);
        } catch (Exception e) {
            return new Date();
        }
    }

    /** LoginRes / FacebookLoginRes: the key plus a summary of the account. */
    JsonObject loginRes(User u, String apiKey) {
        int rides = 0; double km = 0;
        for (Loan l : store.loans) if (l.userId == u.id && l.returnedAt != null) { rides++; km += Store.meters(l.startLat, l.startLng, l.endLat, l.endLng) / 1000; }
        JsonObject step = accountStep(u);
        return jo("apiKey", apiKey, "isServiceman", u.isServiceman, "homeRegionCenterLat", home().center[0], "homeRegionCenterLng", home().center[1],
                "allowBeaconTracking", false, "isVerified", u.phoneVerified, "verificationType", "sms", "paymentMethod", paymentMethod(u),
                "accountStep", step, "accountStepMessage", str(step, "message", null), "name", u.name, "registrationDate", u.registered,
                "membershipLabel", store.tariff(u.tariffId).label, "email", u.email, "phone", u.phone, "canChangePhone", true,
                "smsNotificationsActive", false, "sendNewsletter", u.sendNewsletter, "sendTechInfo", u.sendTechInfo,
                "isNewRegistration", u.fbNew, "authTokenWasSentToEmail", false, "statistics", jo("ridesTotal", rides, "distanceTotal", km));
    }

    /** 409 as BikeConflictError: a question whose answer (id 1) confirms; id 0 cancels. */
    static Fail conflict(String title, String text, String confirm) {
        JsonArray answers = new JsonArray();
        answers.add(jo("id", 1, "text", confirm, "backgroundColor", "#2E7D32", "textColor", "#FFFFFF"));
        answers.add(jo("id", 0, "text", "Cancel", "backgroundColor", "#757575", "textColor", "#FFFFFF"));
        return new Fail(409, jo("title", title, "message", text, "answers", answers, "iconUrl", null,
                "restrictions", jo("forceCamera", false, "manualContextAlert", null)));
    }

    /** 422 as ReturnContextChange: the return must be made again in another context. */
    static Fail contextChange(String oldContext, String newContext, String text) {
        return new Fail(422, jo("message", text, "restrictions", jo("forceCamera", newContext.equals("camera"),
                "manualContextAlert", newContext.equals("manual") ? text : null), "oldContext", oldContext, "newContext", newContext));
    }

    // endregion

    // region users, login, registration

    private Object recovery(Req r) {
        User u = store.user(str(r.json(), "email", "").trim());
        if (u == null) throw fail(404, "No account uses this e-mail address.");
        u.password = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 8);
        System.out.println("[stub] mail to " + u.email + ": your new password is " + u.password);
        return null;
    }

    private Object login(Req r) {
        JsonObject b = r.json();
        User u = store.user(str(b, "username", "").trim());
        if (u == null || u.password == null || !u.password.equals(str(b, "password", null))) throw fail(401, "Wrong e-mail or password.");
        return loginRes(u, newKey(u));
    }

    private String newKey(User u) {
        String key = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(RANDOM.nextLong());
        u.apiKeys.add(key);
        return key;
    }

    /** The Facebook token names the Facebook account; an unknown one registers a new user with the partner sent. */
    private Object loginFacebook(Req r) {
        JsonObject b = r.json();
        String token = str(b, "token", "");
        if (token.isEmpty()) throw fail(401, "Facebook did not confirm your identity.");
        User u = null;
        for (User x : store.users) if (token.equals(x.fbToken)) u = x;
        if (u == null) {
            u = newUser(null, null);
            u.fbToken = token;
            u.fbName = u.name = "Facebook user";
            u.fbNew = true;
            u.partner = str(b, "partner", null);
        } else {
            u.fbNew = false;
        }
        return loginRes(u, newKey(u));
    }

    private User newUser(String email, String password) {
        User u = new User();
        u.id = ++store.nextId;
        u.email = email;
        u.password = password;
        u.registered = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        store.users.add(u);
        return u;
    }

    private Object register(Req r) {
        JsonObject b = r.json();
        String email = str(b, "username", "").trim(), password = str(b, "password", "");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(400, "Enter a valid e-mail address.");
        if (password.length() < 6) throw fail(400, "The password must have at least 6 characters.");
        if (!Boolean.parseBoolean(str(b, "agreedWithVOP", "false"))) throw fail(400, "Agree with the terms to register.");
        if (store.user(email) != null) throw fail(409, "This e-mail address is already registered.");
        User u = newUser(email, password);
        u.partner = str(b, "partner", null);
        return loginRes(u, null);
    }

    private Object updateAccount(Req r) {
        JsonObject b = r.json();
        User u = r.user;
        if (u.forceGpsTracking && "false".equals(str(b, "userGpsTracking", null))) throw fail(403, "Location tracking is required for this account.");
        String phone = str(b, "phone", null);
        if (phone != null && !phone.equals(u.phone)) {
            if (!phone.replace(" ", "").matches("\\+?\\d{9,15}")) throw fail(400, "Enter a valid phone number.");
            u.phone = phone;
            u.phoneVerified = false;
        }
        u.name = str(b, "name", u.name);
        u.language = str(b, "language", u.language);
        Integer mutu = integer(b, "mutumutuProfileId");
        if (mutu != null && mutu != 0) u.mutumutuProfileId = mutu;
        JsonObject push = obj(b, "pushEndpoint");
        if (push != null) u.pushToken = str(push, "token", null);
        u.userGpsTracking = Boolean.parseBoolean(str(b, "userGpsTracking", String.valueOf(u.userGpsTracking)));
        u.sendTechInfo = Boolean.parseBoolean(str(b, "sendTechInfo", String.valueOf(u.sendTechInfo)));
        u.sendNewsletter = Boolean.parseBoolean(str(b, "sendNewsletter", String.valueOf(u.sendNewsletter)));
        if (obj(b, "appData") != null) u.appData = b.get("appData");
        return null;
    }

    private Object verificationRequest(User u) {
        if (u.phone == null) throw fail(403, "Add your phone number first.");
        if (u.phoneVerified) throw fail(403, "Your phone number is already verified.");
        store.lastSmsCode = u.smsCode = String.format("%04d", RANDOM.nextInt(10000));
        System.out.println("[stub] SMS to " + u.phone + ": your verification code is " + u.smsCode);
        return jo("type", "sms");
    }

    private Object verificationValidate(Req r) {
        User u = r.user;
        if (u.smsCode == null || !u.smsCode.equals(str(r.json(), "token", "").trim())) throw fail(403, "The code is not correct. Check the SMS and try again.");
        u.phoneVerified = true;
        u.smsCode = null;
        return null;
    }

    // endregion

    // region card setup and orders

    private Object setupCard(Req r) {
        Order o = new Order();
        o.id = ++store.nextId;
        o.userId = r.user.id;
        o.returnUrl = str(r.json(), "returnUrl", "ralrara://android");
        store.orders.add(o);
        return jo("webviewUrl", r.base + "pay/" + o.id, "orderId", o.id);
    }

    /** The payment page: opening it pays the order (or with ?cancel cancels it) and sends the browser back to the app. */
    private Object pay(Req r) {
        Order o = store.order(r.id(1));
        if (o == null) throw fail(404, "Unknown order.");
        if (o.state.equals("created") && r.query.containsKey("cancel")) {
            o.state = "cancelled";
        } else if (o.state.equals("created")) {
            User u = store.userById(o.userId);
            u.cardNumber = "**** **** **** " + String.format("%04d", (o.id * 7919) % 10000);
            u.cardExpiration = String.format("12/%02d", (java.time.Year.now().getValue() + 3) % 100);
            o.state = "finished";
        }
        return new Redirect(o.returnUrl + (o.returnUrl.contains("?") ? "&" : "?") + "orderId=" + o.id);
    }

    private Object orderState(Req r) {
        Order o = store.order(r.id(1));
        if (o == null || o.userId != r.user.id) throw fail(404, "Unknown order.");
        return jo("type", o.type, "state", o.state);
    }

    private Object removeCard(User u) {
        if (u.cardNumber == null) throw fail(404, "You have no payment card.");
        if (!store.activeLoans(u).isEmpty()) throw fail(403, "The card cannot be removed during a ride.");
        u.cardNumber = u.cardExpiration = null;
        return null;
    }

    // endregion

    // region map

    private Object regions() {
        JsonArray a = new JsonArray();
        for (Region g : store.regions) a.add(regionJson(g));
        return a;
    }

    private Object zones(int regionId, String base) {
        if (store.region(regionId) == null) throw fail(404, "Unknown region.");
        JsonArray a = new JsonArray();
        for (VehicleType t : store.vehicleTypes) {
            JsonArray zs = new JsonArray();
            List<double[]> all = new ArrayList<>();
            for (Zone z : store.zones) if (z.regionId == regionId && z.type.equals(t.type)) {
                zs.add(jo("id", z.id, "boundingBox", bbox(z.points), "points", z.points));
                all.addAll(z.points);
            }
            if (!all.isEmpty()) a.add(jo("vehicleType", jo("type", t.type, "name", t.name, "description", t.description,
                    "icon", img(base, t.color), "color", t.color), "boundingBox", bbox(all), "zones", zs));
        }
        return a;
    }

    /** Racks and free vehicles of a region; with a known x-last-request-hash only what changed since (gone ones invisible). */
    private Object trackables(Req r) {
        Region g = store.region(r.id(1));
        if (g == null) throw fail(404, "Unknown region.");
        Map<String, String> now = new TreeMap<>();
        for (Rack k : store.racks) if (Store.inside(g.polygon, k.lat, k.lng)) now.put("r" + k.id, GSON.toJson(rackJson(k, r.user, r.base)));
        for (Vehicle v : store.vehicles) if (v.rackId == null && onMap(v, r.user) && Store.inside(g.polygon, v.lat, v.lng)) now.put("v" + v.id, GSON.toJson(bikeJson(v, r.base, true)));
        String hash = sha1(now.toString());
        snapshots.put(hash, now);
        Map<String, String> last = snapshots.get(r.header("x-last-request-hash"));
        JsonArray racks = new JsonArray(), vehicles = new JsonArray();
        for (Map.Entry<String, String> e : now.entrySet()) {
            if (last == null || !e.getValue().equals(last.get(e.getKey()))) (e.getKey().startsWith("r") ? racks : vehicles).add(JsonParser.parseString(e.getValue()));
        }
        if (last != null) for (Map.Entry<String, String> e : last.entrySet()) {
            if (now.containsKey(e.getKey())) continue;
            JsonObject gone = JsonParser.parseString(e.getValue()).getAsJsonObject();
            gone.addProperty("isVisible", false);
            (e.getKey().startsWith("r") ? racks : vehicles).add(gone);
        }
        r.ex.getResponseHeaders().set("x-request-hash", hash);
        return jo("isDiff", last != null, "racks", racks, "vehicles", vehicles);
    }

    static String sha1(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", b));
            return sb.substring(0, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Object rackDetail(Req r) {
        Rack k = store.rack(r.id(1));
        if (k == null) throw fail(404, "This rack does not exist.");
        JsonObject o = rackJson(k, r.user, r.base);
        o.add("detail", jo("description", k.description, "photoUrl", img(r.base, k.color)));
        return o;
    }

    // endregion

    // region reservation, borrow, return

    private void requireReady(User u) {
        JsonObject step = accountStep(u);
        if (step != null) throw fail(403, "Finish your account first. " + str(step, "message", ""));
    }

    private Object reserve(Req r) {
        Vehicle v = vehicle(r.id(1));
        User u = r.user, holder = store.reservedBy(v);
        requireReady(u);
        if (v.own || v.loan != null || holder != null && holder != u) throw fail(403, v.name + " is not available right now.");
        JsonObject b = r.json();
        Reservation mine = store.reservation(u);
        if (mine != null && mine.vehicleId != v.id && integer(b, "answerId") == null)
            throw conflict("You already have a reservation", "You have " + store.vehicle(mine.vehicleId).name + " reserved. Reserve " + v.name + " instead?", "Reserve " + v.name);
        u.reservation = new Reservation();
        u.reservation.vehicleId = v.id;
        u.reservation.until = new Date(System.currentTimeMillis() + (integer(b, "minutes") == null ? 15 : integer(b, "minutes")) * 60000L);
        return jo("message", v.name + " is reserved for you until " + time(u.reservation.until) + ".");
    }

    private Object cancelReservation(Req r) {
        Vehicle v = vehicle(r.id(1));
        Reservation mine = store.reservation(r.user);
        if (mine == null || mine.vehicleId != v.id) throw fail(404, "You have no reservation of " + v.name + ".");
        r.user.reservation = null;
        return jo("message", "Your reservation of " + v.name + " was cancelled.");
    }

    /** Body as BorrowRequest: {code: {type, value}, gpsPosition, answerId}. */
    private Object borrow(Req r) {
        JsonObject b = r.json(), code = obj(b, "code");
        String kind = str(code, "type", "").toLowerCase(), c = str(code, "value", "").trim();
        User u = r.user;
        requireReady(u);
        int max = store.constants.get("maximumBorrowedVehicles").getAsInt();
        if (store.activeLoans(u).size() >= max) throw fail(403, "You can ride at most " + max + " vehicles at once.");
        Integer answer = integer(b, "answerId");
        JsonObject gps = obj(b, "gpsPosition");
        double lat = num(gps, "lat"), lng = num(gps, "lng");
        Vehicle v = null;
        if (kind.contains("own")) {
            if (!u.ownVehicleEnabled) throw fail(403, "Rides on your own vehicle are not enabled for your account.");
            v = new Vehicle();
            v.id = ++store.nextId;
            v.type = "own";
            v.name = v.label = "Own vehicle";
            v.code = c;
            v.lockCode = "";
            v.own = true;
            v.lat = lat;
            v.lng = lng;
            store.vehicles.add(v);
        } else {
            for (Vehicle x : store.vehicles) if (!x.own && c.equals(x.code)) v = x;
            if (v == null) throw fail(404, "No vehicle has the code " + c + ".");
            User holder = store.reservedBy(v);
            if (v.loan != null || holder != null && holder != u) throw fail(403, v.name + " is not available right now.");
            Reservation mine = store.reservation(u);
            if (answer == null && mine != null && mine.vehicleId != v.id)
                throw conflict("You have a reservation", "Borrowing " + v.name + " ends your reservation of " + store.vehicle(mine.vehicleId).name + ".", "Borrow " + v.name);
            double away = Store.meters(lat, lng, v.lat, v.lng);
            if (answer == null && (lat != 0 || lng != 0) && away > 300)
                throw conflict("Is this the right vehicle?", "You are " + Math.round(away) + " m away from " + v.name + ". Is it the vehicle in front of you?", "Yes, borrow it");
        }
        u.reservation = null;
        Loan l = new Loan();
        l.id = ++store.nextId;
        l.userId = u.id;
        l.vehicleId = v.id;
        l.tariffId = u.tariffId;
        l.borrowedAt = new Date();
        l.startLat = v.lat;
        l.startLng = v.lng;
        store.loans.add(l);
        v.loan = l;
        v.rackId = null;
        return vehicleDetail(v, u, r.base);
    }

    private Object rentedVehicles(Req r) {
        JsonArray a = new JsonArray();
        for (Loan l : store.activeLoans(r.user)) a.add(vehicleDetail(store.vehicle(l.vehicleId), r.user, r.base));
        return a;
    }

    /**
     * Body as ReturnRequestElock. Without a precise fix (or for types that need a photo) a map return is sent to the
     * camera, a camera return without a fix to the map (422); an e-lock not reported locked, or a place outside the
     * type's zone, asks first (409).
     */
    private Object returnVehicle(Req r) {
        Vehicle v = vehicle(r.id(1));
        Loan l = v.loan;
        if (l == null || l.userId != r.user.id) throw fail(404, "You are not riding " + v.name + ".");
        JsonObject b = r.json(), gps = obj(b, "gpsPosition"), manual = obj(b, "manualPosition"), lock = obj(b, "lockDeviceState");
        String context = str(b, "context", "map");
        Integer answer = integer(b, "answerId");
        double lat = num(gps, "lat"), lng = num(gps, "lng");
        if (context.equals("manual")) {
            if (manual == null) throw contextChange(context, "manual", "Mark the place where you left the vehicle on the map.");
            lat = num(manual, "lat");
            lng = num(manual, "lng");
        } else {
            double acc = num(gps, "accuracy");
            boolean fix = (lat != 0 || lng != 0) && acc > 0 && acc <= store.constants.get("minSensorAccuracyFixed").getAsInt();
            VehicleType t = store.type(v.type);
            if (context.equals("map") && (!fix || t != null && t.photoOnReturn))
                throw contextChange(context, "camera", "Take a photo of the parked vehicle to end the ride.");
            if (!fix) throw contextChange(context, "manual", "Your location is not precise enough. Mark the place on the map.");
        }
        if (!v.own && store.regionAt(lat, lng) == null) throw fail(403, "The ride cannot end outside the service area.");
        if (answer == null && v.lockCode == null && !"locked".equals(str(lock, "state", null)))
            throw conflict("Is the lock closed?", "We could not confirm that the lock of " + v.name + " is closed. Close it and confirm.", "The lock is closed");
        boolean outside = !v.own && !store.inZone(v.type, lat, lng);
        if (answer == null && outside)
            throw conflict("Outside the zone", "This place is outside the zone for " + v.name + ". Ending the ride here costs 100 Kč extra.", "End the ride here");
        User u = r.user;
        l.returnedAt = new Date();
        l.endLat = lat;
        l.endLng = lng;
        l.note = str(b, "note", null);
        l.fee = outside ? 100 : 0;
        l.price = store.price(l, l.returnedAt)[0] + l.fee;
        l.paidByCredits = Math.min(u.credits, l.price);
        u.credits -= (int) l.paidByCredits;
        v.loan = null;
        v.lat = lat;
        v.lng = lng;
        v.lastLoanId = l.id;
        v.rackId = null;
        for (Rack k : store.racks) if (Store.meters(lat, lng, k.lat, k.lng) <= 30) v.rackId = k.id;
        if (v.own) store.vehicles.remove(v);
        return jo("webview", r.base + "webviews/loans/" + l.id + "/result");
    }

    private Loan ownLoan(Req r, int id) {
        Loan l = store.loan(id);
        if (l == null || l.userId != r.user.id) throw fail(404, "Unknown ride.");
        return l;
    }

    /** Multipart upload (part picture[file]): keeps the bytes of the first part. */
    private Object uploadPhoto(Req r) {
        Loan l = ownLoan(r, r.id(1));
        String ct = r.header("Content-Type"), body = new String(r.raw, StandardCharsets.ISO_8859_1);
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
        int start = body.indexOf("\r\n\r\n", body.indexOf(boundary)) + 4;
        l.photo = body.substring(start, body.indexOf("\r\n" + boundary, start)).getBytes(StandardCharsets.ISO_8859_1);
        return new JsonObject();
    }

    private Object photo(Req r) {
        Loan l = store.loan(r.id(1));
        if (l == null || l.photo == null) throw fail(404, "No photo.");
        return l.photo;
    }

    private Object rate(Req r) {
        Loan l = ownLoan(r, r.id(1));
        JsonObject b = r.json();
        int rate = b.get("rate").getAsInt();
        if (rate < 1 || rate > 5) throw fail(400, "Rate the ride with 1 to 5 stars.");
        l.rating = rate;
        l.ratingText = str(b, "text", "");
        return null;
    }

    /** Body as List<LoanLocations>: each loan's points go onto its track. */
    private Object locations(Req r) {
        JsonArray body = r.body().getAsJsonArray();
        for (JsonElement e : body) {
            Loan l = ownLoan(r, e.getAsJsonObject().get("loanId").getAsInt());
            for (JsonElement p : e.getAsJsonObject().getAsJsonArray("locations")) {
                JsonObject o = p.getAsJsonObject();
                l.track.add(new double[]{num(o, "lat"), num(o, "lng"), num(o, "timestamp")});
            }
        }
        store.locationUploads.add(body);
        return null;
    }

    // endregion

    // region tariffs, promo codes, notifications

    private Object tariffs(Req r) {
        int region = Integer.parseInt(r.query.getOrDefault("region", "-1"));
        JsonArray a = new JsonArray();
        for (Tariff t : store.tariffs) if (t.region == region || t.region == -1) a.add(jo("id", t.id, "label", t.label, "type", t.type,
                "price", t.price, "paymentInfo", t.paymentInfo, "groupDescription", t.groupDescription, "region", t.region,
                "about", t.about, "hideOnRenewal", t.hideOnRenewal));
        return jo("data", a);
    }

    private Object buyTariff(Req r) {
        Tariff t = store.tariff(str(r.json(), "tariffId", ""));
        if (t == null) throw fail(404, "This tariff is not offered.");
        if (r.user.cardNumber == null) throw fail(403, "Add a payment card first.");
        r.user.tariffId = t.id;
        return null;
    }

    private Object redeem(Req r) {
        String code = str(r.json(), "token", "").trim();
        for (Promo p : store.promoCodes) if (p.code.equalsIgnoreCase(code)) {
            if (!p.redeemedBy.add(r.user.id)) throw fail(403, "You have already used this code.");
            r.user.credits += p.credits;
            return jo("paymentMethod", r.user.cardNumber != null ? "ok" : "needChange", "message", p.message);
        }
        throw fail(404, "This code is not valid.");
    }

    private Object messages(User u) {
        JsonArray a = new JsonArray();
        for (Message m : store.notifications) if (m.email.equalsIgnoreCase(String.valueOf(u.email))) {
            JsonObject o = GSON.toJsonTree(m).getAsJsonObject();
            o.remove("email");
            a.add(o);
        }
        return a;
    }

    /** Body as List<UpdateMessagesItem> {id, readAt}. */
    private Object readMessages(Req r) {
        int n = 0;
        for (JsonElement e : r.body().getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            for (Message m : store.notifications) if (m.id == o.get("id").getAsInt() && m.email.equalsIgnoreCase(String.valueOf(r.user.email)) && m.readAt == null) {
                m.readAt = str(o, "readAt", iso(new Date()));
                n++;
            }
        }
        return jo("message", n + " notification(s) marked as read.");
    }

    // endregion

    // region pages and images

    private Object webview(Req r) {
        String title = r.path, body = "";
        if (r.seg.length == 4 && r.seg[1].equals("loans") && r.seg[3].equals("result")) {
            Loan l = store.loan(r.id(2));
            if (l == null || l.returnedAt == null) throw fail(404, "Unknown ride.");
            Vehicle v = store.vehicle(l.vehicleId);
            title = "Ride finished";
            body = "<p>" + esc(v.name) + " (" + esc(v.code) + ")</p><p>" + time(l.borrowedAt) + " - " + time(l.returnedAt) + ", "
                    + (l.returnedAt.getTime() - l.borrowedAt.getTime()) / 60000 + " min</p><p>Price: " + Math.round(l.price) + " Kč"
                    + (l.fee > 0 ? " (" + Math.round(l.fee) + " Kč for parking outside the zone)" : "")
                    + (l.paidByCredits > 0 ? ", " + Math.round(l.paidByCredits) + " Kč paid with credits" : "")
                    + "</p><p>Parked at " + String.format("%.5f, %.5f", l.endLat, l.endLng) + "</p>";
        }
        return new Page("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h1>"
                + esc(title) + "</h1>" + body + "</body></html>");
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 24x24 PNG of one colour. */
    static byte[] png(int rgb) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < 24; y++) {
                    z.write(0);
                    for (int x = 0; x < 24; x++) { z.write(rgb >> 16); z.write(rgb >> 8); z.write(rgb); }
                }
            }
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(d, "IHDR", new byte[]{0, 0, 0, 24, 0, 0, 0, 24, 8, 2, 0, 0, 0});
            chunk(d, "IDAT", pixels.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    // endregion
}
