/*
 * Stand-in server (not eBay's or the vendor's code): it stands in for eBay's Trading, Shopping,
 * Finding and Client Alerts APIs and its sign-in server, the app vendor's app-actions server
 * (util/RemoteActions) and the product search of ScanProductService and WebSearchService, none of
 * which can be had here. One port serves the original paths, so only the host changes (the
 * setting droidauctions.server, see com.ebay.msdk.util.SDKUtils.serverUrl).
 *
 * It starts from stubs/data.xml (read from the working directory) and computes every answer from
 * the request and an in-memory store: searches, bids and Buy It Now, auctions that end, watch
 * lists, My eBay lists, messages, feedback, notification preferences, client-alert events,
 * sign-in tokens, the vendor session and events, the product search, and plain one-colour
 * placeholder pictures. JDK only.
 *
 * Run: java stubs/server/standin/StandInServer.java 8080
 * Tests: StandInServer server = StandInServer.start(0); server.url(); server.stop();
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Supplier;
import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Every request goes through handle. It reads the body and takes the object's lock. It calls
 * settle first, so auctions past their end time close before anything is read, and then route
 * picks a handler by path. Trading and Shopping handlers return only the inner XML, and response
 * wraps it with Ack, turning a thrown Fail into a Failure reply that carries its code. All
 * handlers share the maps and lists that load fills, and nextId hands out ids for transactions,
 * messages and tokens alike. Store changes call event, which numbers each event with seq, and
 * GetUserAlerts returns only those above the number the client sends back.
 */
public class StandInServer {

    static final String TRADING_NS = "urn:ebay:apis:eBLBaseComponents";
    static final String FINDING_NS = "http://www.ebay.com/marketplace/search/v1/services";
    static final long MINUTE = 60000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    static class User {
        String id;
        Element data;
        Set<Long> watch = new LinkedHashSet<>();
        Map<String, String> enables = new HashMap<>();
        int endingMinutes = 60;
        Set<Long> endingSent = new HashSet<>();
        long delivered;
    }

    static class Category {
        int id, parent;
        String name;
    }

    static class Item {
        long id, start, end;
        String title, description, seller, type, currency, shipType, country, location, condition, captcha, highBidder;
        int category, bidCount;
        double startPrice, price, bin, ship, intlShip, reserve;
        boolean closed;
        Map<String, Double> bids = new LinkedHashMap<>();
    }

    static class Txn {
        long id, itemId, created;
        String buyer;
        double price;
    }

    static class Msg {
        long id, itemId, created;
        int folder;
        String owner, sender, recipient, subject, body;
        boolean read;
    }

    static class Feedback {
        String from, to, type, role, text;
        long itemId, txnId, time;
    }

    static class Event {
        long seq, itemId;
        String user, type, title;
    }

    /** A refused request: an error code and message, and extra reply XML (a BotBlock). */
    static class Fail extends RuntimeException {
        final String code, extra;

        Fail(String code, String message) {
            this(code, message, "");
        }

        Fail(String code, String message, String extra) {
            super(message);
            this.code = code;
            this.extra = extra;
        }
    }

    static class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        Reply(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<Integer, Category> categories = new LinkedHashMap<>();
    private final Map<Long, Item> items = new LinkedHashMap<>();
    private final List<Txn> txns = new ArrayList<>();
    private final List<Msg> messages = new ArrayList<>();
    private final List<Feedback> feedback = new ArrayList<>();
    private final List<Event> events = new ArrayList<>();
    private final List<Element> products = new ArrayList<>();
    private final List<Element> searches = new ArrayList<>();
    private final Set<String> invocationIds = new HashSet<>();
    private final Set<String> captchaTokens = new HashSet<>();
    private final Map<String, User> alertTokens = new HashMap<>();
    private final Map<String, Long> alertTokenExpiry = new HashMap<>();
    private final Map<String, User> alertSessions = new HashMap<>();
    /** What the vendor server was told: "action ip form", in order. */
    public final List<String> vendorEvents = new ArrayList<>();
    private Element settings;
    private long nextId = 7000000001L, seq;

    private StandInServer(int port) throws Exception {
        load();
        server = HttpServer.create(new InetSocketAddress("0.0.0.0", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
    }

    public static StandInServer start(int port) throws IOException {
        try {
            StandInServer s = new StandInServer(port);
            s.server.start();
            return s;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What SetNotificationPreferences left for a user: each event type's Enable or Disable, and TimeLeft. */
    public synchronized Map<String, String> preferences(String user) {
        Map<String, String> p = new TreeMap<>(users.get(user).enables);
        p.put("TimeLeft", String.valueOf(users.get(user).endingMinutes));
        return p;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The versionCode the vendor session reports (the data file's), as a new release raises it. */
    public synchronized void setVersionCode(int versionCode) {
        settings.setAttribute("versionCode", String.valueOf(versionCode));
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on " + s.url() + " (-Ddroidauctions.server=" + s.url() + ")");
    }

    // ---- data file ----

    private void load() throws Exception {
        long now = System.currentTimeMillis();
        Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new java.io.File("stubs/data.xml")).getDocumentElement();
        settings = root;
        for (Element e : children(root, "user")) {
            User u = new User();
            u.id = e.getAttribute("id");
            u.data = e;
            for (String id : attr(e, "watching", "").split(" +")) {
                if (!id.isEmpty()) {
                    u.watch.add(Long.parseLong(id));
                }
            }
            users.put(u.id, u);
            tokens.put(e.getAttribute("token"), u);
        }
        for (Element e : children(root, "category")) {
            Category c = new Category();
            c.id = Integer.parseInt(e.getAttribute("id"));
            c.name = e.getAttribute("name");
            c.parent = Integer.parseInt(attr(e, "parent", "0"));
            categories.put(c.id, c);
        }
        for (Element e : children(root, "item")) {
            Item it = new Item();
            it.id = Long.parseLong(e.getAttribute("id"));
            it.title = e.getAttribute("title");
            it.seller = e.getAttribute("seller");
            it.category = Integer.parseInt(e.getAttribute("category"));
            it.type = e.getAttribute("type");
            it.currency = attr(e, "currency", "USD");
            it.startPrice = it.price = Double.parseDouble(e.getAttribute("start"));
            it.bin = Double.parseDouble(attr(e, "bin", "0"));
            it.ship = Double.parseDouble(attr(e, "ship", "0"));
            it.intlShip = Double.parseDouble(attr(e, "intlShip", "-1"));
            it.shipType = attr(e, "shipType", "Flat");
            it.reserve = Double.parseDouble(attr(e, "reserve", "0"));
            it.end = now + relative(e.getAttribute("ends"));
            it.start = Math.min(it.end - 7 * DAY, now - HOUR);
            it.country = attr(e, "country", "US");
            it.location = e.getAttribute("location");
            it.condition = e.getAttribute("condition");
            it.captcha = e.hasAttribute("captcha") ? e.getAttribute("captcha") : null;
            it.description = e.getTextContent().trim();
            for (Element b : children(e, "bid")) {
                double amount = Double.parseDouble(b.getAttribute("amount"));
                it.bids.put(b.getAttribute("user"), amount);
                it.bidCount++;
                if (amount >= it.price) {
                    it.price = amount;
                    it.highBidder = b.getAttribute("user");
                }
            }
            it.closed = it.end <= now;
            items.put(it.id, it);
        }
        for (Element e : children(root, "transaction")) {
            Txn t = new Txn();
            t.id = Long.parseLong(e.getAttribute("id"));
            t.itemId = Long.parseLong(e.getAttribute("item"));
            t.buyer = e.getAttribute("buyer");
            t.price = Double.parseDouble(e.getAttribute("price"));
            t.created = now + relative(e.getAttribute("created"));
            txns.add(t);
        }
        for (Element e : children(root, "message")) {
            long created = now + relative(e.getAttribute("created"));
            String from = e.getAttribute("from"), to = e.getAttribute("to");
            long itemId = Long.parseLong(attr(e, "item", "0"));
            Msg in = message(to, 0, from, to, itemId, e.getAttribute("subject"), e.getTextContent().trim(), created);
            in.id = Long.parseLong(e.getAttribute("id"));
            in.read = "true".equals(e.getAttribute("read"));
            message(from, 1, from, to, itemId, in.subject, in.body, created).read = true;
        }
        for (Element e : children(root, "feedback")) {
            Feedback f = new Feedback();
            f.from = e.getAttribute("from");
            f.to = e.getAttribute("to");
            f.role = e.getAttribute("role");
            f.type = e.getAttribute("type");
            f.text = e.getTextContent().trim();
            f.time = now + relative(e.getAttribute("created"));
            feedback.add(f);
        }
        searches.addAll(children(root, "search"));
        products.addAll(children(root, "product"));
    }

    /** "2d", "-3d", "5h", "30m" in milliseconds. */
    static long relative(String s) {
        long unit = s.endsWith("d") ? DAY : s.endsWith("h") ? HOUR : MINUTE;
        return (long) (Double.parseDouble(s.substring(0, s.length() - 1)) * unit);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = host == null ? url() : "http://" + host;
            synchronized (this) {
                settle();
                reply = route(ex, path, q, body, base);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        if (reply.body.length > 0) {
            ex.getResponseBody().write(reply.body);
        }
        ex.close();
    }

    private Reply route(HttpExchange ex, String path, Map<String, String> q, byte[] body, String base) throws Exception {
        String xml = "text/xml; charset=UTF-8", json = "application/json; charset=UTF-8";
        if (path.equals("/ws/api.dll")) {
            return new Reply(200, xml, trading(ex, parse(body), base));
        } else if (path.equals("/services/search/FindingService/v1")) {
            return new Reply(200, xml, finding(ex, q, body, base));
        } else if (path.equals("/shopping")) {
            Element r = parse(body);
            String call = q.getOrDefault("callname", r.getTagName().replaceAll("Request$", ""));
            return new Reply(200, xml, shopping(call, r, base));
        } else if (path.equals("/ws/ecasvc/ClientAlerts")) {
            return new Reply(200, json, clientAlerts(q));
        } else if (path.startsWith("/droid/appactions/")) {
            return vendor(ex, path.substring("/droid/appactions/".length()), query(decode(body)));
        } else if (path.equals("/shopping/search/v1/public/products")) {
            return new Reply(200, json, productSearch(q, base));
        } else if (path.startsWith("/pict/") && path.endsWith(".jpg")) {
            return new Reply(200, "image/jpeg", picture(path));
        } else if (path.equals("/ws/eBayISAPI.dll") && q.containsKey("SignIn")) {
            return signIn(q.get("RuName"));
        }
        return new Reply(404, "text/plain", "No such path: " + path);
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq), value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    /** UTF-8 when the bytes are valid UTF-8 (the SDK), otherwise ISO-8859-1 (the app's XStream bodies). */
    static String decode(byte[] body) {
        try {
            return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(body)).toString();
        } catch (CharacterCodingException e) {
            return new String(body, StandardCharsets.ISO_8859_1);
        }
    }

    static Element parse(byte[] body) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(decode(body)))).getDocumentElement();
    }

    // ---- the store ----

    private long now() {
        return System.currentTimeMillis();
    }

    /** Ends the auctions whose time has come: a sale when the reserve is met, otherwise unsold. */
    private void settle() {
        for (Item it : items.values()) {
            if (it.closed || it.end > now()) {
                continue;
            }
            it.closed = true;
            boolean sold = it.highBidder != null && it.price >= it.reserve;
            if (sold) {
                sell(it, it.highBidder);
            } else {
                event(it.seller, "ItemUnsold", it.id, it.title);
            }
            for (String bidder : it.bids.keySet()) {
                if (!sold || !bidder.equals(it.highBidder)) {
                    event(bidder, "ItemLost", it.id, it.title);
                }
            }
        }
    }

    /** The buyer wins the item at its price and end time; both sides hear of it. */
    private void sell(Item it, String buyer) {
        Txn t = new Txn();
        t.id = nextId++;
        t.itemId = it.id;
        t.buyer = buyer;
        t.price = it.price;
        t.created = it.end;
        txns.add(t);
        event(buyer, "ItemWon", it.id, it.title);
        event(it.seller, "ItemSold", it.id, it.title);
    }

    private Msg message(String owner, int folder, String sender, String recipient, long itemId, String subject, String body, long created) {
        Msg m = new Msg();
        m.id = nextId++;
        m.owner = owner;
        m.folder = folder;
        m.sender = sender;
        m.recipient = recipient;
        m.itemId = itemId;
        m.subject = subject;
        m.body = body;
        m.created = created;
        messages.add(m);
        return m;
    }

    /** Queues a client-alert event unless the user turned that event type off. */
    private void event(String user, String type, long itemId, String title) {
        User u = users.get(user);
        if (u == null || "Disable".equals(u.enables.get(type))) {
            return;
        }
        Event e = new Event();
        e.seq = ++seq;
        e.user = user;
        e.type = type;
        e.itemId = itemId;
        e.title = title;
        events.add(e);
    }

    private User caller(String token) {
        User u = token == null ? null : tokens.get(token);
        // A missing or unknown token is not refused here: the call runs as the data file's
        // signedIn user. eBay instead answers a call with an invalid token with an authentication
        // error.
        return u != null ? u : users.get(settings.getAttribute("signedIn"));
    }

    private Item item(String id) {
        Item it = null;
        try {
            it = items.get(Long.parseLong(id.trim()));
        } catch (RuntimeException e) {
            // not a number: no such item
        }
        if (it == null) {
            throw new Fail("17", "Item " + id + " is invalid, not activated, or no longer in our database.");
        }
        return it;
    }

    private Txn txnOf(Item it) {
        for (Txn t : txns) {
            if (t.itemId == it.id) {
                return t;
            }
        }
        return null;
    }

    private String sellerOf(Txn t) {
        return items.get(t.itemId).seller;
    }

    private Feedback left(String from, Txn t) {
        for (Feedback f : feedback) {
            if (f.from.equals(from) && f.txnId == t.id) {
                return f;
            }
        }
        return null;
    }

    static boolean fixedPrice(Item it) {
        return it.type.equals("FixedPrice") || it.type.equals("StoreInventory");
    }

    static boolean binAvailable(Item it) {
        return !it.closed && (fixedPrice(it) || (it.bin > 0 && it.bidCount == 0));
    }

    static double minimumToBid(Item it) {
        if (it.bidCount == 0) {
            return it.startPrice;
        }
        double p = it.price;
        // The increment stops rising at 5 for every price from 250 up. eBay's own increment table
        // keeps growing for higher prices, so minimums on costly items come out lower here.
        return p + (p < 1 ? 0.05 : p < 5 ? 0.25 : p < 25 ? 0.5 : p < 100 ? 1 : p < 250 ? 2.5 : 5);
    }

    private int[] feedbackCounts(String user, long since) {
        int[] counts = new int[3];
        for (Feedback f : feedback) {
            if (f.to.equals(user) && f.time >= since) {
                counts[f.type.equals("Positive") ? 0 : f.type.equals("Neutral") ? 1 : 2]++;
            }
        }
        return counts;
    }

    private int score(String user) {
        int[] c = feedbackCounts(user, 0);
        return c[0] - c[2];
    }

    private String percent(String user) {
        int[] c = feedbackCounts(user, 0);
        return c[0] + c[2] == 0 ? "0.0" : String.format(Locale.US, "%.1f", c[0] * 100.0 / (c[0] + c[2]));
    }

    static String star(int score) {
        // The ladder ends at YellowShooting for every score from 10000 up. eBay goes on to further
        // shooting-star colours above that.
        return score < 10 ? "None" : score < 50 ? "Yellow" : score < 100 ? "Blue" : score < 500 ? "Turquoise"
                : score < 1000 ? "Purple" : score < 5000 ? "Red" : score < 10000 ? "Green" : "YellowShooting";
    }

    // ---- Trading: POST /ws/api.dll ----

    private String trading(HttpExchange ex, Element r, String base) {
        String call = ex.getRequestHeaders().getFirst("X-EBAY-API-CALL-NAME");
        if (call == null || call.isEmpty() || Character.isDigit(call.charAt(0))) {
            call = r.getTagName().replaceAll("Request$", "");
        }
        User u = caller(ex.getRequestHeaders().getFirst("X-EBAY-API-IAF-TOKEN"));
        String name = call;
        return response(call, () -> tradingCall(name, u, r, base));
    }

    /** A Trading or Shopping reply: Success with what the call gives, or Failure with its error. */
    private String response(String call, Supplier<String> reply) {
        String ack = "Success", inner;
        try {
            inner = reply.get();
        } catch (Fail f) {
            ack = "Failure";
            inner = "<Errors>" + el("ShortMessage", f.getMessage()) + el("LongMessage", f.getMessage())
                    + el("ErrorCode", f.code) + "</Errors>" + f.extra;
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + call + "Response xmlns=\"" + TRADING_NS + "\">"
                + el("Timestamp", iso(now())) + el("Ack", ack) + inner + "</" + call + "Response>";
    }

    private String tradingCall(String call, User u, Element r, String base) {
        switch (call) {
            case "PlaceOffer":
                return placeOffer(u, r, base);
            case "GetItemsAwaitingFeedback":
                return itemsAwaitingFeedback(u);
            case "LeaveFeedback":
                return leaveFeedback(u, r);
            case "AddMemberMessageAAQToPartner":
                return sendMessage(u, r);
            case "ReviseMyMessages":
                for (Msg m : myMessages(u, messageIds(r))) {
                    m.read = "1".equals(text(r, "Read")) || "true".equals(text(r, "Read"));
                }
                return "";
            case "DeleteMyMessages":
                messages.removeAll(myMessages(u, messageIds(r)));
                return "";
            case "GetClientAlertsAuthToken":
                String token = "CA-" + u.id + "-" + (nextId++);
                alertTokens.put(token, u);
                long expiry = now() + 7 * DAY;
                alertTokenExpiry.put(token, expiry);
                return el("ClientAlertsAuthToken", token) + el("HardExpirationTime", iso(expiry));
            case "GetUser":
                return getUser(text(r, "UserID", u.id));
            case "GetMyeBayBuying":
                return myEbayBuying(u, r);
            case "GetMyeBaySelling":
                return myEbaySelling(u, r);
            case "AddToWatchList":
            case "RemoveFromWatchList":
                for (String id : texts(r, "ItemID")) {
                    Item it = item(id);
                    boolean add = call.equals("AddToWatchList");
                    if (add ? u.watch.add(it.id) : u.watch.remove(it.id)) {
                        event(u.id, add ? "ItemAddedToWatchList" : "ItemRemovedFromWatchList", it.id, it.title);
                    }
                }
                return el("WatchListCount", u.watch.size()) + el("WatchListMaximum", 300);
            case "GetMyMessages":
                return myMessages(u, r);
            case "GetFeedback":
                return getFeedback(u, r);
            case "SetNotificationPreferences":
                for (Element e : elements(r, "NotificationEnable")) {
                    u.enables.put(text(e, "EventType"), text(e, "EventEnable"));
                }
                for (Element e : elements(r, "EventProperty")) {
                    if ("TimeLeft".equals(text(e, "Name"))) {
                        u.endingMinutes = Integer.parseInt(text(e, "Value"));
                    }
                }
                return "";
            default:
                throw new Fail("2", "Unsupported API call " + call + ".");
        }
    }

    private String placeOffer(User u, Element r, String base) {
        Item it = item(String.valueOf(text(r, "ItemID")));
        if (it.captcha != null) {
            Element block = first(r, "BotBlock");
            String token = block == null ? null : text(block, "token");
            if (token == null || !it.captcha.equalsIgnoreCase(text(block, "userInput")) || !captchaTokens.remove(token)) {
                String fresh = "BB" + (nextId++);
                captchaTokens.add(fresh);
                throw new Fail("21000", "Please type the word shown in the picture.",
                        "<BotBlock>" + el("token", fresh) + el("url", base + "/pict/" + fresh + ".jpg") + "</BotBlock>");
            }
        }
        String invocation = text(r, "InvocationID");
        if (invocation != null && !invocationIds.add(invocation)) {
            throw new Fail("21060", "This offer was already sent (same InvocationID " + invocation + ").");
        }
        if (it.closed) {
            throw new Fail("12302", "Bidding has ended on this item.");
        }
        if (it.seller.equals(u.id)) {
            throw new Fail("12301", "You can't bid on or buy your own item.");
        }
        String action = String.valueOf(text(r, "Action"));
        double amount = Double.parseDouble(text(r, "MaxBid", "0"));
        if (action.equals("Purchase")) {
            if (!binAvailable(it)) {
                throw new Fail("12303", "Buy It Now is not available for this item.");
            }
            it.price = fixedPrice(it) ? it.price : it.bin;
            it.highBidder = u.id;
            it.closed = true;
            it.end = now();
            sell(it, u.id);
        } else if (action.equals("Bid") && !fixedPrice(it)) {
            if (amount >= minimumToBid(it)) {
                String previous = it.highBidder;
                // The current price jumps straight to the bidder's whole maximum. eBay's proxy
                // bidding instead raises it only to one increment above the next-highest bid and
                // keeps the rest of the maximum hidden.
                it.price = amount;
                it.highBidder = u.id;
                it.bidCount++;
                if (previous != null && !previous.equals(u.id)) {
                    event(previous, "OutBid", it.id, it.title);
                }
                event(it.seller, "BidReceived", it.id, it.title);
            } else if (it.highBidder == null) {
                throw new Fail("12304", "Your bid must be at least " + money(minimumToBid(it)) + " " + it.currency + ".");
            }
            // A bid below the minimum draws no error when someone already holds the high bid: the
            // amount is only recorded here. eBay refuses such a bid with an error.
            it.bids.merge(u.id, amount, Math::max);
        } else {
            throw new Fail("12305", "Action " + action + " is not possible for this item.");
        }
        return "<SellingStatus>" + amount("CurrentPrice", it.price, it.currency) + amount("ConvertedCurrentPrice", it.price, it.currency)
                + el("BidCount", it.bidCount) + "<HighBidder>" + el("UserID", it.highBidder) + "</HighBidder>"
                + el("ReserveMet", it.price >= it.reserve) + "</SellingStatus>";
    }

    private String itemsAwaitingFeedback(User u) {
        StringBuilder b = new StringBuilder();
        for (Txn t : txns) {
            Item it = items.get(t.itemId);
            String other = t.buyer.equals(u.id) ? it.seller : it.seller.equals(u.id) ? t.buyer : null;
            Feedback mine = left(u.id, t);
            if (other == null || (mine != null && left(other, t) != null)) {
                continue;
            }
            b.append("<Transaction>").append(el("TransactionID", t.id)).append(el("CreatedDate", iso(t.created)))
                    .append("<Buyer>").append(el("UserID", t.buyer)).append("</Buyer>")
                    .append("<Item>").append(el("ItemID", it.id)).append(el("Title", it.title))
                    .append("<Seller>").append(el("UserID", it.seller)).append("</Seller>")
                    .append("<ListingDetails>").append(el("EndTime", iso(it.end))).append("</ListingDetails></Item>")
                    .append(amount("TotalTransactionPrice", t.price, it.currency))
                    .append(mine == null ? "" : "<FeedbackLeft>" + el("CommentType", mine.type) + "</FeedbackLeft>")
                    .append("</Transaction>");
        }
        return "<ItemsAwaitingFeedback><TransactionArray>" + b + "</TransactionArray></ItemsAwaitingFeedback>";
    }

    private String leaveFeedback(User u, Element r) {
        Item it = item(String.valueOf(text(r, "ItemID")));
        String txnId = text(r, "TransactionID"), type = text(r, "CommentType");
        Txn t = null;
        for (Txn x : txns) {
            boolean party = x.buyer.equals(u.id) || it.seller.equals(u.id);
            if (x.itemId == it.id && party && (txnId == null || txnId.equals("0") || txnId.equals(String.valueOf(x.id)))) {
                t = x;
            }
        }
        if (t == null) {
            throw new Fail("55", "You have no transaction for item " + it.id + ".");
        }
        String other = t.buyer.equals(u.id) ? it.seller : t.buyer;
        if (!other.equals(text(r, "TargetUser"))) {
            throw new Fail("56", "Feedback can only be left for your trading partner " + other + ".");
        }
        if (left(u.id, t) != null) {
            throw new Fail("57", "You have already left feedback for this transaction.");
        }
        if (!Arrays.asList("Positive", "Neutral", "Negative").contains(type)) {
            throw new Fail("58", "CommentType must be Positive, Neutral or Negative.");
        }
        Feedback f = new Feedback();
        f.from = u.id;
        f.to = other;
        f.role = other.equals(it.seller) ? "Seller" : "Buyer";
        f.type = type;
        f.text = String.valueOf(text(r, "CommentText"));
        f.itemId = it.id;
        f.txnId = t.id;
        f.time = now();
        feedback.add(f);
        return "";
    }

    private String sendMessage(User u, Element r) {
        List<String> recipients = texts(r, "RecipientID");
        long itemId = Long.parseLong(String.valueOf(text(r, "ItemID")).trim());
        if (recipients.isEmpty()) {
            throw new Fail("59", "No recipient given.");
        }
        for (String to : recipients) {
            if (!users.containsKey(to)) {
                throw new Fail("60", "Unknown recipient " + to + ".");
            }
        }
        String subject = text(r, "Subject"), body = text(r, "Body");
        for (String to : recipients) {
            message(to, 0, u.id, to, itemId, subject, body, now());
            message(u.id, 1, u.id, to, itemId, subject, body, now()).read = true;
            event(to, "AskSellerQuestion", itemId, subject);
        }
        return "";
    }

    private List<String> messageIds(Element r) {
        List<String> ids = new ArrayList<>();
        for (Element e : elements(r, "MessageID")) {
            if (e.getParentNode() != r) {
                ids.add(e.getTextContent().trim());
            }
        }
        return ids;
    }

    private List<Msg> myMessages(User u, List<String> ids) {
        List<Msg> found = new ArrayList<>();
        for (Msg m : messages) {
            if (m.owner.equals(u.id) && ids.contains(String.valueOf(m.id))) {
                found.add(m);
            }
        }
        if (found.isEmpty()) {
            throw new Fail("61", "No message with the given ids.");
        }
        return found;
    }

    private String getUser(String id) {
        User u = users.get(id);
        if (u == null) {
            throw new Fail("62", "User " + id + " not found.");
        }
        return "<User>" + el("UserID", u.id) + el("FeedbackScore", score(u.id)) + el("PositiveFeedbackPercent", percent(u.id))
                + el("FeedbackRatingStar", star(score(u.id))) + el("Site", "US") + "<RegistrationAddress>"
                + el("Country", u.data.getAttribute("country")) + el("PostalCode", u.data.getAttribute("postalCode")) + "</RegistrationAddress></User>";
    }

    static boolean wants(Element r, String list) {
        Element e = first(r, list);
        return e != null && !"false".equals(text(e, "Include"));
    }

    private String myEbayBuying(User u, Element r) {
        List<Item> watch = new ArrayList<>(), bid = new ArrayList<>(), lost = new ArrayList<>();
        List<Txn> won = new ArrayList<>();
        for (Item it : items.values()) {
            Txn t = txnOf(it);
            if (u.watch.contains(it.id)) {
                watch.add(it);
            }
            if (it.bids.containsKey(u.id) && !it.closed) {
                bid.add(it);
            } else if (it.bids.containsKey(u.id) && (t == null || !t.buyer.equals(u.id))) {
                lost.add(it);
            }
        }
        for (Txn t : txns) {
            if (t.buyer.equals(u.id)) {
                won.add(t);
            }
        }
        StringBuilder b = new StringBuilder();
        if (wants(r, "WatchList")) {
            b.append(itemList("WatchList", watch, u, false));
        }
        if (wants(r, "BidList")) {
            b.append(itemList("BidList", bid, u, false));
        }
        if (wants(r, "WonList")) {
            b.append(orderList("WonList", won, u));
        }
        if (wants(r, "LostList")) {
            b.append(itemList("LostList", lost, u, false));
        }
        if (wants(r, "FavoriteSearches")) {
            StringBuilder s = new StringBuilder();
            int n = 0;
            for (Element e : searches) {
                if (e.getAttribute("user").equals(u.id)) {
                    s.append("<FavoriteSearch>");
                    for (int i = 0; i < e.getAttributes().getLength(); i++) {
                        String name = e.getAttributes().item(i).getNodeName(), value = e.getAttributes().item(i).getNodeValue();
                        s.append(name.equals("user") ? "" : name.startsWith("Price") ? amount(name, Double.parseDouble(value), "USD") : el(name, value));
                    }
                    s.append("</FavoriteSearch>");
                    n++;
                }
            }
            b.append("<FavoriteSearches>").append(el("TotalAvailable", n)).append(s).append("</FavoriteSearches>");
        }
        return b.toString();
    }

    private String myEbaySelling(User u, Element r) {
        List<Item> active = new ArrayList<>(), unsold = new ArrayList<>();
        List<Txn> sold = new ArrayList<>();
        for (Item it : items.values()) {
            if (it.seller.equals(u.id)) {
                if (!it.closed) {
                    active.add(it);
                } else if (txnOf(it) == null) {
                    unsold.add(it);
                }
            }
        }
        for (Txn t : txns) {
            if (sellerOf(t).equals(u.id)) {
                sold.add(t);
            }
        }
        return (wants(r, "ActiveList") ? itemList("ActiveList", active, u, true) : "")
                + (wants(r, "SoldList") ? orderList("SoldList", sold, u) : "")
                + (wants(r, "UnsoldList") ? itemList("UnsoldList", unsold, u, true) : "");
    }

    /** A My eBay item list; an empty list is left out (the app reads a present list's array unchecked). */
    private String itemList(String name, List<Item> list, User u, boolean seller) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder b = new StringBuilder("<" + name + "><ItemArray>");
        for (Item it : list) {
            b.append(tradingItem(it, u, seller));
        }
        return b + "</ItemArray>" + pagination(list.size()) + "</" + name + ">";
    }

    private String orderList(String name, List<Txn> list, User u) {
        if (list.isEmpty()) {
            return "";
        }
        StringBuilder b = new StringBuilder("<" + name + "><OrderTransactionArray>");
        for (Txn t : list) {
            Item it = items.get(t.itemId);
            b.append("<OrderTransaction><Transaction>").append(el("TransactionID", t.id)).append(el("CreatedDate", iso(t.created)))
                    .append(amount("TotalPrice", t.price, it.currency)).append(amount("TransactionPrice", t.price, it.currency))
                    .append("<Buyer>").append(el("UserID", t.buyer)).append("</Buyer>")
                    .append(tradingItem(it, u, false)).append("</Transaction></OrderTransaction>");
        }
        return b + "</OrderTransactionArray>" + pagination(list.size()) + "</" + name + ">";
    }

    /** The Trading and Shopping name of the data file's listing type. */
    static String listingType(Item it) {
        return it.type.startsWith("Auction") ? "Chinese" : it.type.equals("FixedPrice") ? "FixedPriceItem" : "StoresFixedPrice";
    }

    /** The domestic shipping cost. */
    static double shipCost(Item it) {
        return it.shipType.equals("Free") ? 0 : it.ship;
    }

    /**
     * Always reports a single page holding every entry, and the request's pagination input is
     * never read. eBay's My eBay lists are paged.
     */
    static String pagination(int n) {
        return "<PaginationResult>" + el("TotalNumberOfPages", 1) + el("TotalNumberOfEntries", n) + "</PaginationResult>";
    }

    private String tradingItem(Item it, User u, boolean seller) {
        String listingType = listingType(it);
        int watchers = 0;
        for (User w : users.values()) {
            watchers += w.watch.contains(it.id) ? 1 : 0;
        }
        Double maxBid = it.bids.get(u.id);
        double bin = fixedPrice(it) ? it.price : it.bin;
        return "<Item>" + el("ItemID", it.id) + el("Title", it.title) + el("ListingType", listingType)
                + (bin > 0 ? amount("BuyItNowPrice", bin, it.currency) : "")
                + "<ListingDetails>" + el("StartTime", iso(it.start)) + el("EndTime", iso(it.end))
                + (bin > 0 ? amount("ConvertedBuyItNowPrice", bin, it.currency) : "") + "</ListingDetails>"
                + "<Seller>" + el("UserID", it.seller) + el("FeedbackScore", score(it.seller))
                + el("FeedbackRatingStar", star(score(it.seller))) + "</Seller>"
                + "<SellingStatus>" + el("BidCount", it.bidCount) + amount("CurrentPrice", it.price, it.currency)
                + amount("ConvertedCurrentPrice", it.price, it.currency) + el("ReserveMet", it.price >= it.reserve) + "</SellingStatus>"
                + (it.closed ? "" : el("TimeLeft", duration(it.end - now()))) + el("WatchCount", watchers)
                + (seller && it.reserve > 0 ? amount("ReservePrice", it.reserve, it.currency) : "")
                + (maxBid == null ? "" : "<BiddingDetails>" + amount("MaxBid", maxBid, it.currency) + el("QuantityBid", 1)
                        + el("QuantityWon", u.id.equals(it.highBidder) ? 1 : 0) + "</BiddingDetails>")
                + "</Item>";
    }

    private String myMessages(User u, Element r) {
        List<String> detail = texts(r, "DetailLevel");
        if (detail.contains("ReturnSummary")) {
            StringBuilder b = new StringBuilder("<Summary>");
            int allNew = 0, all = 0;
            for (int folder = 0; folder < 2; folder++) {
                int fresh = 0, total = 0;
                for (Msg m : messages) {
                    if (m.owner.equals(u.id) && m.folder == folder) {
                        total++;
                        fresh += m.read ? 0 : 1;
                    }
                }
                allNew += fresh;
                all += total;
                b.append("<FolderSummary>").append(el("FolderID", folder)).append(el("FolderName", folder == 0 ? "Inbox" : "Sent"))
                        .append(el("NewMessageCount", fresh)).append(el("TotalMessageCount", total)).append("</FolderSummary>");
            }
            return b + el("NewMessageCount", allNew) + el("TotalMessageCount", all) + "</Summary>";
        }
        String folder = text(r, "FolderID");
        List<String> ids = messageIds(r);
        boolean withText = detail.contains("ReturnMessages");
        StringBuilder b = new StringBuilder("<Messages>");
        for (Msg m : messages) {
            if (!m.owner.equals(u.id) || (folder != null && !folder.equals(String.valueOf(m.folder)))
                    || (!ids.isEmpty() && !ids.contains(String.valueOf(m.id)))) {
                continue;
            }
            b.append("<Message>").append(el("Sender", m.sender)).append(el("RecipientUserID", m.recipient))
                    .append(el("SendToName", m.recipient)).append(el("Subject", m.subject)).append(el("MessageID", m.id))
                    .append(el("Read", m.read)).append(el("ReceiveDate", iso(m.created)))
                    .append(el("ExpirationDate", iso(m.created + 365 * DAY))).append(m.itemId == 0 ? "" : el("ItemID", m.itemId))
                    .append("<ResponseDetails>").append(el("ResponseEnabled", m.folder == 0))
                    .append(el("ResponseURL", "http://contact.ebay.com/ws/eBayISAPI.dll?M2MContact&item=" + m.itemId + "&requested=" + m.sender))
                    .append("</ResponseDetails><Folder>").append(el("FolderID", m.folder)).append("</Folder>")
                    .append(withText ? el("Text", m.body) : "").append("</Message>");
        }
        return b + "</Messages>";
    }

    private String getFeedback(User u, Element r) {
        String id = text(r, "UserID", u.id);
        if (!users.containsKey(id)) {
            throw new Fail("62", "User " + id + " not found.");
        }
        int perPage = Integer.parseInt(text(r, "EntriesPerPage", "25"));
        int page = Integer.parseInt(text(r, "PageNumber", "1"));
        List<Feedback> received = new ArrayList<>();
        for (Feedback f : feedback) {
            if (f.to.equals(id)) {
                received.add(f);
            }
        }
        received.sort(Comparator.comparingLong((Feedback f) -> f.time).reversed());
        StringBuilder b = new StringBuilder("<FeedbackSummary>");
        String[] kinds = { "Positive", "Neutral", "Negative" };
        for (int k = 0; k < 3; k++) {
            b.append("<").append(kinds[k]).append("FeedbackPeriodArray>");
            for (int days : new int[] { 30, 180, 365 }) {
                b.append("<FeedbackPeriod>").append(el("PeriodInDays", days))
                        .append(el("Count", feedbackCounts(id, now() - days * DAY)[k])).append("</FeedbackPeriod>");
            }
            b.append("</").append(kinds[k]).append("FeedbackPeriodArray>");
        }
        b.append("</FeedbackSummary>");
        StringBuilder details = new StringBuilder();
        for (int i = (page - 1) * perPage; i >= 0 && i < Math.min(received.size(), page * perPage); i++) {
            Feedback f = received.get(i);
            details.append("<FeedbackDetail>").append(el("CommentingUser", f.from)).append(el("CommentingUserScore", score(f.from)))
                    .append(el("CommentText", f.text)).append(el("CommentTime", iso(f.time))).append(el("CommentType", f.type))
                    .append(f.itemId == 0 ? "" : el("ItemID", f.itemId)).append(el("Role", f.role))
                    .append(f.txnId == 0 ? "" : el("TransactionID", f.txnId)).append("</FeedbackDetail>");
        }
        if (details.length() > 0) {
            b.append("<FeedbackDetailArray>").append(details).append("</FeedbackDetailArray>");
        }
        return b + el("FeedbackDetailItemTotal", received.size()) + el("FeedbackScore", score(id)) + "<PaginationResult>"
                + el("TotalNumberOfPages", (received.size() + perPage - 1) / perPage) + el("TotalNumberOfEntries", received.size())
                + "</PaginationResult>" + el("EntriesPerPage", perPage) + el("PageNumber", page);
    }

    // ---- Shopping: POST /shopping?callname=<Op> ----

    private String shopping(String call, Element r, String base) {
        return response(call, () -> shoppingCall(call, r, base));
    }

    private String shoppingCall(String call, Element r, String base) {
        switch (String.valueOf(call)) {
            case "GetSingleItem":
                return shoppingItem(item(String.valueOf(text(r, "ItemID"))), String.valueOf(text(r, "IncludeSelector")), base);
            case "GetItemStatus":
                StringBuilder b = new StringBuilder();
                for (String id : texts(r, "ItemID")) {
                    Item it = item(id);
                    b.append("<Item>").append(el("ItemID", it.id)).append(el("EndTime", iso(it.end)))
                            .append(el("ListingStatus", it.closed ? "Ended" : "Active")).append(el("BidCount", it.bidCount))
                            .append(amount("ConvertedCurrentPrice", it.price, it.currency))
                            .append(amount("CurrentPrice", it.price, it.currency)).append("</Item>");
                }
                return b.toString();
            case "GetShippingCosts":
                Item it = item(String.valueOf(text(r, "ItemID")));
                String country = text(r, "DestinationCountryCode", it.country);
                if (!country.equals(it.country) && it.intlShip < 0) {
                    throw new Fail("10.23", "This item does not ship to " + country + ".");
                }
                double cost = !country.equals(it.country) ? it.intlShip : shipCost(it);
                return "<ShippingCostSummary>" + el("ShippingType", it.shipType)
                        + amount("ShippingServiceCost", cost, it.currency) + "</ShippingCostSummary>";
            default:
                throw new Fail("1.23", "Unsupported call " + call + ".");
        }
    }

    private String shoppingItem(Item it, String selector, String base) {
        boolean auction = it.type.startsWith("Auction");
        String listingType = listingType(it);
        return "<Item>" + el("ItemID", it.id) + el("Title", it.title) + el("ListingType", listingType)
                + el("ListingStatus", it.closed ? "Ended" : "Active") + el("StartTime", iso(it.start)) + el("EndTime", iso(it.end))
                + el("ConditionDisplayName", it.condition) + el("Location", it.location) + el("Country", it.country)
                + el("ShipToLocations", it.country) + (it.intlShip >= 0 ? el("ShipToLocations", "Worldwide") : "")
                + el("PaymentMethods", "PayPal") + el("PrimaryCategoryID", it.category)
                + el("PrimaryCategoryName", categories.get(it.category).name)
                + "<Seller>" + el("UserID", it.seller) + el("FeedbackRatingStar", star(score(it.seller)))
                + el("FeedbackScore", score(it.seller)) + el("PositiveFeedbackPercent", percent(it.seller)) + "</Seller>"
                + amount("CurrentPrice", it.price, it.currency) + amount("ConvertedCurrentPrice", it.price, it.currency)
                + el("BidCount", it.bidCount)
                + (auction ? amount("MinimumToBid", minimumToBid(it), it.currency) + el("ReserveMet", it.price >= it.reserve) : "")
                + (auction && binAvailable(it) ? amount("BuyItNowPrice", it.bin, it.currency) : "")
                + el("GalleryURL", base + "/pict/" + it.id + ".jpg") + el("PictureURL", base + "/pict/" + it.id + ".jpg")
                + el("PictureURL", base + "/pict/" + it.id + "_2.jpg")
                + (selector.contains("Description") ? el("Description", it.description) : "") + "</Item>";
    }

    // ---- Finding: GET (SAX) and POST (XStream) /services/search/FindingService/v1 ----

    private String finding(HttpExchange ex, Map<String, String> q, byte[] body, String base) throws Exception {
        String op, keywords, category, sort;
        boolean description;
        int perPage, page;
        Map<String, List<String>> filters = new LinkedHashMap<>();
        Set<String> selectors = new HashSet<>();
        if (ex.getRequestMethod().equals("POST")) {
            Element r = parse(body);
            op = ex.getRequestHeaders().getFirst("X-EBAY-SOA-OPERATION-NAME");
            op = op != null ? op : r.getTagName().replaceAll("Request$", "");
            keywords = text(r, "keywords");
            category = text(r, "categoryId");
            sort = text(r, "sortOrder");
            description = "true".equals(text(r, "descriptionSearch"));
            perPage = Integer.parseInt(text(r, "entriesPerPage", "100"));
            page = Integer.parseInt(text(r, "pageNumber", "1"));
            for (Element f : elements(r, "itemFilter")) {
                filters.put(text(f, "name"), texts(f, "value"));
            }
            selectors.addAll(texts(r, "outputSelector"));
        } else {
            op = q.get("OPERATION-NAME");
            keywords = q.get("keywords");
            category = q.get("categoryId");
            sort = q.get("sortOrder");
            description = "true".equals(q.get("descriptionSearch"));
            perPage = Integer.parseInt(q.getOrDefault("paginationInput.entriesPerPage", "100"));
            page = Integer.parseInt(q.getOrDefault("paginationInput.pageNumber", "1"));
            Map<String, String> names = new TreeMap<>();
            for (Map.Entry<String, String> e : q.entrySet()) {
                String key = e.getKey();
                if (key.startsWith("itemFilter(") && key.endsWith(").name")) {
                    names.put(key.substring(0, key.indexOf(')') + 1), e.getValue());
                } else if (key.startsWith("outputSelector")) {
                    selectors.add(e.getValue());
                }
            }
            for (Map.Entry<String, String> n : names.entrySet()) {
                List<String> values = new ArrayList<>();
                for (Map.Entry<String, String> e : q.entrySet()) {
                    if (e.getKey().startsWith(n.getKey() + ".value")) {
                        values.add(e.getValue());
                    }
                }
                filters.put(n.getValue(), values);
            }
        }
        op = op == null ? "findItemsAdvanced" : op;
        List<Item> found = new ArrayList<>();
        for (Item it : items.values()) {
            if (matches(it, op.equals("findCompletedItems"), keywords, description, category, filters)) {
                found.add(it);
            }
        }
        // Any other sortOrder, BestMatch included, keeps the data file's order. eBay ranks those
        // results by relevance instead.
        Comparator<Item> order = "EndTimeSoonest".equals(sort) ? Comparator.comparingLong(it -> it.end)
                : "StartTimeNewest".equals(sort) ? Comparator.comparingLong((Item it) -> it.start).reversed()
                : "PricePlusShippingLowest".equals(sort) ? Comparator.comparingDouble(it -> it.price + shipCost(it))
                : "CurrentPriceHighest".equals(sort) ? Comparator.comparingDouble((Item it) -> it.price).reversed() : null;
        if (order != null) {
            found.sort(order);
        }
        StringBuilder b = new StringBuilder();
        int from = Math.max(0, (page - 1) * perPage), to = Math.min(found.size(), page * perPage), count = 0;
        for (int i = from; i < to; i++) {
            b.append(findingItem(found.get(i), selectors.contains("SellerInfo"), base));
            count++;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><" + op + "Response xmlns=\"" + FINDING_NS + "\">" + el("ack", "Success")
                + "<searchResult count=\"" + count + "\">" + b + "</searchResult><paginationOutput>" + el("pageNumber", page)
                + el("entriesPerPage", perPage) + el("totalPages", (found.size() + perPage - 1) / perPage)
                + el("totalEntries", found.size()) + "</paginationOutput>";
        if (selectors.contains("CategoryHistogram")) {
            xml += histogram(found);
        }
        return xml + "</" + op + "Response>";
    }

    private boolean matches(Item it, boolean completed, String keywords, boolean description, String category, Map<String, List<String>> filters) {
        if (it.closed != completed) {
            return false;
        }
        if (!hasAllWords(it.title + (description ? " " + it.description : ""), keywords == null ? "" : keywords)) {
            return false;
        }
        // Only the item's own category or its direct parent matches. An item two or more levels
        // below the requested category is left out, whereas eBay's category search covers the
        // whole subtree.
        if (category != null && !category.equals(String.valueOf(it.category))
                && !category.equals(String.valueOf(categories.get(it.category).parent))) {
            return false;
        }
        for (Map.Entry<String, List<String>> f : filters.entrySet()) {
            if (!f.getValue().isEmpty() && !passes(f.getKey(), f.getValue(), it)) {
                return false;
            }
        }
        return true;
    }

    /** One Finding itemFilter; filters the app never sends pass. */
    static boolean passes(String name, List<String> v, Item it) {
        switch (name) {
            case "ListingType":
                return v.contains(it.type);
            case "MaxBids":
                return it.bidCount <= Integer.parseInt(v.get(0));
            case "LocatedIn":
                return v.contains(it.country);
            case "MinPrice":
                return it.price >= Double.parseDouble(v.get(0));
            case "MaxPrice":
                return it.price <= Double.parseDouble(v.get(0));
            case "Seller":
                return v.contains(it.seller);
            default:
                return true;
        }
    }

    private String findingItem(Item it, boolean sellerInfo, String base) {
        boolean bin = it.type.startsWith("Auction") && binAvailable(it);
        return "<item>" + el("itemId", it.id) + el("title", it.title) + el("galleryURL", base + "/pict/" + it.id + ".jpg")
                + (sellerInfo ? "<sellerInfo>" + el("sellerUserName", it.seller) + "</sellerInfo>" : "")
                + "<shippingInfo>" + findingAmount("shippingServiceCost", shipCost(it), it.currency)
                + el("shippingType", it.shipType) + "</shippingInfo>"
                + "<sellingStatus>" + findingAmount("currentPrice", it.price, it.currency)
                + findingAmount("convertedCurrentPrice", it.price, it.currency) + el("bidCount", it.bidCount)
                + el("timeLeft", duration(Math.max(0, it.end - now()))) + "</sellingStatus>"
                + "<listingInfo>" + el("buyItNowAvailable", bin) + (bin ? findingAmount("buyItNowPrice", it.bin, it.currency)
                        + findingAmount("convertedBuyItNowPrice", it.bin, it.currency) : "")
                + el("startTime", iso(it.start)) + el("endTime", iso(it.end)) + el("listingType", it.type) + "</listingInfo></item>";
    }

    /** Counts over the whole match set: a parent category with its child categories. */
    private String histogram(List<Item> found) {
        StringBuilder b = new StringBuilder("<categoryHistogramContainer>");
        for (Category parent : categories.values()) {
            if (parent.parent != 0) {
                continue;
            }
            int total = 0;
            StringBuilder children = new StringBuilder();
            for (Category c : categories.values()) {
                int n = 0;
                for (Item it : found) {
                    n += it.category == c.id ? 1 : 0;
                }
                if (c.id == parent.id) {
                    total += n;
                } else if (c.parent == parent.id && n > 0) {
                    total += n;
                    children.append("<childCategoryHistogram>").append(el("categoryId", c.id)).append(el("categoryName", c.name))
                            .append(el("count", n)).append("</childCategoryHistogram>");
                }
            }
            if (total > 0) {
                b.append("<categoryHistogram>").append(el("categoryId", parent.id)).append(el("categoryName", parent.name))
                        .append(el("count", total)).append(children).append("</categoryHistogram>");
            }
        }
        return b + "</categoryHistogramContainer>";
    }

    // ---- Client Alerts: GET /ws/ecasvc/ClientAlerts ----

    private String clientAlerts(Map<String, String> q) {
        String call = String.valueOf(q.get("callname"));
        if (call.equals("Login")) {
            String token = String.valueOf(q.get("ClientAlertsAuthToken"));
            User u = alertTokens.get(token);
            if (u == null) {
                return alertError("11.1", "Invalid token.");
            }
            if (alertTokenExpiry.get(token) < now()) {
                return alertError("11.2", "Token has expired.");
            }
            String session = "S" + (nextId++);
            alertSessions.put(session, u);
            return "{\"Ack\":\"Success\",\"Timestamp\":" + js(iso(now())) + ",\"SessionID\":" + js(session)
                    + ",\"SessionData\":" + js(String.valueOf(u.delivered)) + "}";
        } else if (call.equals("GetUserAlerts")) {
            User u = alertSessions.get(String.valueOf(q.get("SessionID")));
            if (u == null) {
                return alertError("11.4", "Invalid session.");
            }
            long after;
            try {
                after = Long.parseLong(String.valueOf(q.get("SessionData")));
            } catch (NumberFormatException e) {
                return alertError("11.8", "Invalid session data.");
            }
            for (long id : u.watch) {
                Item it = items.get(id);
                long left = it.end - now();
                if (!it.closed && left <= u.endingMinutes * MINUTE && u.endingSent.add(id)) {
                    event(u.id, "WatchedItemEndingSoon", it.id, it.title);
                }
            }
            StringBuilder b = new StringBuilder();
            for (Event e : events) {
                if (e.user.equals(u.id) && e.seq > after) {
                    String key = e.type.equals("OutBid") ? "Outbid" : e.type;
                    b.append(b.length() == 0 ? "" : ",").append("{\"EventType\":").append(js(e.type)).append(",").append(js(key))
                            .append(":{\"ItemID\":").append(e.itemId).append(",\"Title\":").append(js(e.title)).append("}}");
                }
            }
            u.delivered = seq;
            return "{\"Ack\":\"Success\",\"Timestamp\":" + js(iso(now())) + ",\"SessionData\":" + js(String.valueOf(seq))
                    + (b.length() == 0 ? "" : ",\"ClientAlerts\":{\"ClientAlertEvent\":[" + b + "]}") + "}";
        }
        return alertError("1.23", "Unsupported call " + call + ".");
    }

    private String alertError(String code, String message) {
        return "{\"Ack\":\"Failure\",\"Timestamp\":" + js(iso(now())) + ",\"Errors\":[{\"ErrorCode\":" + js(code)
                + ",\"ShortMessage\":" + js(message) + "}]}";
    }

    // ---- sign-in, vendor, product search, pictures ----

    /** A new token for the data file's signed-in user; every call that carries it is that user. */
    private Reply signIn(String ruName) {
        if (ruName == null || ruName.isEmpty()) {
            return new Reply(400, "text/plain", "RuName missing\n");
        }
        User u = caller(null);
        String token = "IAF-" + u.id + "-" + (nextId++);
        tokens.put(token, u);
        return new Reply(200, "text/plain; charset=UTF-8", token + "\n");
    }

    /** Records the event. The session keeps the app free: nothing in it turns ads off. */
    private Reply vendor(HttpExchange ex, String action, Map<String, String> form) {
        if (!Arrays.asList("install", "link", "bid", "bin", "browser", "adfail", "msg", "session").contains(action)) {
            return new Reply(404, "text/plain", "No such action: " + action);
        }
        String ip = ex.getRemoteAddress().getAddress().getHostAddress();
        vendorEvents.add(action + " " + ip + " " + form);
        if (!action.equals("session")) {
            return new Reply(200, "text/plain", "");
        }
        Element s = settings;
        return new Reply(200, "application/json; charset=UTF-8", "{\"ip\":" + js(ip) + ",\"cid\":" + js(s.getAttribute("cid"))
                + ",\"cid2\":" + js(s.getAttribute("cid2")) + ",\"paidPrice\":" + js(s.getAttribute("paidPrice"))
                + ",\"currentVersion\":" + js(s.getAttribute("currentVersion")) + ",\"versionCode\":" + s.getAttribute("versionCode") + "}");
    }

    /** The data file's products matched on barcode or on all words of the title, by price when asked. */
    private String productSearch(Map<String, String> q, String base) {
        String query = q.getOrDefault("q", "").trim();
        List<Element> found = new ArrayList<>();
        for (Element p : products) {
            if (p.getAttribute("barcode").equals(query) || hasAllWords(p.getAttribute("title"), query)) {
                found.add(p);
            }
        }
        if ("price:ascending".equals(q.get("rankBy"))) {
            found.sort(Comparator.comparingDouble(p -> Double.parseDouble(p.getAttribute("price"))));
        }
        int max = Integer.parseInt(q.getOrDefault("maxResults", "25")), start = Integer.parseInt(q.getOrDefault("startIndex", "1"));
        StringBuilder b = new StringBuilder();
        for (int i = Math.max(0, start - 1); i < Math.min(found.size(), start - 1 + max); i++) {
            Element p = found.get(i);
            b.append(b.length() == 0 ? "" : ",").append("{\"product\":{\"title\":").append(js(p.getAttribute("title")))
                    .append(",\"link\":").append(js(p.getAttribute("link"))).append(",\"gtin\":").append(js(p.getAttribute("barcode")))
                    .append(",\"inventories\":[{\"price\":").append(p.getAttribute("price")).append(",\"currency\":\"USD\"}],\"author\":{\"name\":")
                    .append(js(p.getAttribute("seller"))).append("},\"images\":[{\"thumbnails\":[{\"link\":")
                    .append(js(base + "/pict/" + p.getAttribute("barcode") + ".jpg"))
                    .append("}]}]}}");
        }
        return "{\"totalItems\":" + js(String.valueOf(found.size())) + ",\"startIndex\":" + start + ",\"itemsPerPage\":" + max
                + ",\"items\":[" + b + "]}";
    }

    /** A plain one-colour placeholder; the colour follows the picture's name. */
    static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    // ---- XML and JSON helpers ----

    static List<Element> children(Element e, String name) {
        List<Element> list = new ArrayList<>();
        for (org.w3c.dom.Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && ((Element) n).getTagName().equals(name)) {
                list.add((Element) n);
            }
        }
        return list;
    }

    static List<Element> elements(Element e, String name) {
        List<Element> list = new ArrayList<>();
        NodeList nodes = e.getElementsByTagName(name);
        for (int i = 0; i < nodes.getLength(); i++) {
            list.add((Element) nodes.item(i));
        }
        return list;
    }

    static Element first(Element e, String name) {
        List<Element> list = elements(e, name);
        return list.isEmpty() ? null : list.get(0);
    }

    static String text(Element e, String name) {
        Element found = first(e, name);
        return found == null ? null : found.getTextContent().trim();
    }

    static String text(Element e, String name, String fallback) {
        String found = text(e, name);
        return found == null ? fallback : found;
    }

    static List<String> texts(Element e, String name) {
        List<String> list = new ArrayList<>();
        for (Element found : elements(e, name)) {
            list.add(found.getTextContent().trim());
        }
        return list;
    }

    /** Whether the text holds each of the words, in any case; no words match any text. */
    static boolean hasAllWords(String text, String words) {
        String lower = text.toLowerCase(Locale.US);
        // Matching is by substring, not by whole word, so the keyword "car" matches a title
        // containing "scarf". eBay's keyword search matches words.
        for (String word : words.toLowerCase(Locale.US).split("\\s+")) {
            if (!lower.contains(word)) {
                return false;
            }
        }
        return true;
    }

    static String attr(Element e, String name, String fallback) {
        return e.hasAttribute(name) ? e.getAttribute(name) : fallback;
    }

    static String el(String name, Object value) {
        return value == null ? "" : "<" + name + ">" + esc(String.valueOf(value)) + "</" + name + ">";
    }

    static String amount(String name, double value, String currency) {
        return "<" + name + " currencyID=\"" + currency + "\">" + money(value) + "</" + name + ">";
    }

    static String findingAmount(String name, double value, String currency) {
        return "<" + name + " currencyId=\"" + currency + "\">" + money(value) + "</" + name + ">";
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String js(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : String.valueOf(s).toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    static String iso(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** ISO-8601 duration, e.g. P1DT2H3M4S. */
    static String duration(long millis) {
        long s = Math.max(0, millis / 1000);
        return "P" + s / 86400 + "DT" + s / 3600 % 24 + "H" + s / 60 % 60 + "M" + s % 60 + "S";
    }
}
