// Stand-in for the app's REST server: its in-memory data (regions, vehicles, users, loans, orders), seeded from seed.json.
package cz.ralrara.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Holds the backend's data as public lists that Gson fills from seed.json, read from the classpath
 * or else from the file named by the stub.seed property. Lookups scan the lists in order and
 * return null when nothing matches. Asking for a user's reservation clears it once it has expired,
 * and reservedBy does this for every user it checks. Region and zone tests use an even-odd ray
 * test on [lat, lng] point lists, and meters gives the haversine distance on a 6371 km sphere.
 * Price charges nothing during the free minutes, then counts every started period with at least
 * one; for example, 10 free and 30-minute periods at 41 minutes gives one period, paid until
 * minute 40.
 */
public class Store {
    public static class Region { public int id; public String name; public double[] center; public List<double[]> polygon; }
    public static class VehicleType { public String type, name, description, color; public boolean photoOnReturn; }
    public static class Zone { public int id, regionId; public String type; public List<double[]> points; }
    public static class Rack { public int id; public String name, description, color; public double lat, lng; }
    public static class Vehicle {
        public int id; public String type, name, label, code, lockCode, lockId, lockSecret, description;
        public double lat, lng; public Integer rackId, lastLoanId; public boolean own; public Loan loan;
    }
    public static class Tariff {
        public String id, label, type, price, paymentInfo, groupDescription, about;
        public int region = -1, pricePerPeriod, periodMinutes, freeMinutes; public boolean hideOnRenewal;
    }
    public static class Promo { public String code, message; public int credits; public final Set<Integer> redeemedBy = new HashSet<>(); }
    public static class Reservation { public int vehicleId; public Date until; }
    public static class User {
        public int id; public String email, password, name, phone, language = "cs", registered, fbToken, fbName, pushToken, smsCode;
        public String cardNumber, cardExpiration, tariffId = "standard", partner;
        public boolean phoneVerified, sendNewsletter, sendTechInfo, userGpsTracking, forceGpsTracking, ownVehicleEnabled, isServiceman, fbNew;
        public Integer mutumutuProfileId; public int credits; public JsonElement appData, banner, step; public Reservation reservation;
        public final Set<String> apiKeys = new HashSet<>();
    }
    public static class Message { public int id; public String email, heading, content, avatarUrl, imageUrl, externalLink, createdAt, readAt; }
    public static class Loan {
        public int id, userId, vehicleId; public String tariffId, note, ratingText; public Date borrowedAt, returnedAt;
        public double startLat, startLng, endLat, endLng, price, fee, paidByCredits; public Integer rating; public byte[] photo;
        public final List<double[]> track = new ArrayList<>();
    }
    public static class Order { public int id, userId; public String type = "card", state = "created", returnUrl; }

    public List<Region> regions = new ArrayList<>();
    public List<VehicleType> vehicleTypes = new ArrayList<>();
    public List<Zone> zones = new ArrayList<>();
    public List<Rack> racks = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Tariff> tariffs = new ArrayList<>();
    public List<Promo> promoCodes = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Message> notifications = new ArrayList<>();
    public JsonObject constants = new JsonObject();
    public final List<Loan> loans = new ArrayList<>();
    public final List<Order> orders = new ArrayList<>();
    public final List<JsonElement> locationUploads = new ArrayList<>();
    public String lastSmsCode;
    int nextId = 1000;

    static Store load() {
        try (InputStream in = Store.class.getResourceAsStream("/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get(System.getProperty("stub.seed", "stubs/backend/seed.json")));
            return new Gson().fromJson(text, Store.class);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
    }

    public synchronized User user(String email) {
        for (User u : users) if (u.email != null && u.email.equalsIgnoreCase(email)) return u;
        return null;
    }

    User userByKey(String key) {
        for (User u : users) if (key != null && u.apiKeys.contains(key)) return u;
        return null;
    }

    User userById(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    Vehicle vehicle(int id) {
        for (Vehicle v : vehicles) if (v.id == id) return v;
        return null;
    }

    Rack rack(int id) {
        for (Rack r : racks) if (r.id == id) return r;
        return null;
    }

    Region region(int id) {
        for (Region r : regions) if (r.id == id) return r;
        return null;
    }

    VehicleType type(String type) {
        for (VehicleType t : vehicleTypes) if (t.type.equals(type)) return t;
        return null;
    }

    Tariff tariff(String id) {
        for (Tariff t : tariffs) if (t.id.equals(id)) return t;
        return null;
    }

    Order order(int id) {
        for (Order o : orders) if (o.id == id) return o;
        return null;
    }

    Loan loan(int id) {
        for (Loan l : loans) if (l.id == id) return l;
        return null;
    }

    public synchronized List<Loan> activeLoans(User u) {
        List<Loan> out = new ArrayList<>();
        for (Loan l : loans) if (l.userId == u.id && l.returnedAt == null) out.add(l);
        return out;
    }

    /** The user's reservation, dropped once it has run out. */
    public synchronized Reservation reservation(User u) {
        if (u.reservation != null && u.reservation.until.before(new Date())) u.reservation = null;
        return u.reservation;
    }

    User reservedBy(Vehicle v) {
        for (User u : users) {
            Reservation r = reservation(u);
            if (r != null && r.vehicleId == v.id) return u;
        }
        return null;
    }

    /** "email:CODE" for every redeemed promo code. */
    public synchronized List<String> redeemedPromoCodes() {
        List<String> out = new ArrayList<>();
        for (Promo p : promoCodes) for (int id : p.redeemedBy) out.add(userById(id).email + ":" + p.code);
        return out;
    }

    public synchronized List<Message> readMessages(String email) {
        List<Message> out = new ArrayList<>();
        for (Message m : notifications) if (email.equalsIgnoreCase(m.email) && m.readAt != null) out.add(m);
        return out;
    }

    Region regionAt(double lat, double lng) {
        for (Region r : regions) if (inside(r.polygon, lat, lng)) return r;
        return null;
    }

    boolean inZone(String type, double lat, double lng) {
        for (Zone z : zones) if (z.type.equals(type) && inside(z.points, lat, lng)) return true;
        return false;
    }

    static boolean inside(List<double[]> poly, double lat, double lng) {
        boolean in = false;
        for (int i = 0, j = poly.size() - 1; i < poly.size(); j = i++) {
            double[] a = poly.get(i), b = poly.get(j);
            if ((a[1] > lng) != (b[1] > lng) && lat < (b[0] - a[0]) * (lng - a[1]) / (b[1] - a[1]) + a[0]) in = !in;
        }
        return in;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double h = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    /** Price so far and the time it covers: free minutes, then every started period is paid. */
    double[] price(Loan l, Date at) {
        Tariff t = tariff(l.tariffId);
        long elapsed = Math.max(0, at.getTime() - l.borrowedAt.getTime()), free = t.freeMinutes * 60000L, period = t.periodMinutes * 60000L;
        if (elapsed < free) return new double[]{0, l.borrowedAt.getTime() + free};
        long periods = Math.max(1, (elapsed - free + period - 1) / period);
        return new double[]{periods * t.pricePerPeriod, l.borrowedAt.getTime() + free + periods * period};
    }
}
