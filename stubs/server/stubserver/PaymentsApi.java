package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import stubserver.Http.HttpError;
import stubserver.Http.Page;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Advert;
import stubserver.Store.Category;
import stubserver.Store.Transaction;
import stubserver.Store.User;

import static stubserver.Http.arr;
import static stubserver.Http.dbl;
import static stubserver.Http.integer;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * Payments: paid services and their tariffs, wallet top-up sums, the payment history and the
 * billing / bank / operator flows (Google Play, QPay, JCC, Viva, terminal, mobile balance).
 * Every flow creates an order that stays pending ("wait"): the stand-in bank, store and operator
 * never confirm a payment, so nothing is ever credited, debited or switched on by payment.
 */
final class PaymentsApi {

    private final Store s;

    PaymentsApi(Store store) {
        this.s = store;
    }

    void routes(StubServer server) {
        server.payments
                .on("GET", "wallet-fill-up/google/", r -> {
                    s.requireUser(r);
                    return json(s.seed.getAsJsonArray("google_skus"));
                })
                .on("POST", "wallet-fill-up/google/", this::verifyGooglePurchase)
                .on("GET", "transactions/", this::transactions)
                .on("GET", "fill-up-sum/", this::fillUpSums)
                .on("GET", "tariff/{slug}/{pk}/", this::tariffs)
                .on("POST", "tariff/{slug}/{pk}/", this::order)
                .on("GET", "tariffs-for-success/{slug}/{pk}/", this::tariffsForSuccess)
                .on("GET", "service/", r -> json(s.seed.getAsJsonArray("pay_services")))
                .on("POST", "wallet-fill-up/qpay/", this::qpayOrder)
                .on("GET", "wallet-fill-up/qpay/", this::qpayStatus)
                .on("POST", "transactions/reject/{pk}/", this::reject)
                .on("POST", "phone/amount/", this::mobileBalanceOrder)
                .on("POST", "phone/verify/", this::mobileBalanceVerify)
                .on("GET", "advert-discounts/{advert_id}/", this::discounts)
                .on("GET", "jcc/pay/", this::jccPay)
                .on("POST", "jcc/check/", this::jccCheck)
                .on("POST", "viva/pay/", this::vivaPay)
                .on("POST", "viva/check/", this::vivaCheck);
        server.root
                .on("GET", "bank/order/{pk}/", this::bankPage)
                .on("POST", "bank/order/{pk}/", this::bankPage);
    }

    /** A new pending order of the user (the bank / store / operator stand-ins never confirm it). */
    static Transaction pending(Store s, User u, Integer advertId, String slug, Integer tariffId, String name,
                               String paySystem, String total, String transferType) {
        Transaction t = new Transaction();
        t.pk = s.nextTransactionId++;
        t.userId = u.id;
        t.advertId = advertId;
        t.slug = slug;
        t.tariffId = tariffId;
        t.name = name;
        t.paySystem = paySystem;
        t.paySystemName = paySystemName(paySystem);
        t.total = total;
        t.transferType = transferType;
        t.date = s.now();
        t.orderId = paySystem.toUpperCase(java.util.Locale.ROOT) + "-" + t.pk;
        s.transactions.put(t.pk, t);
        StubServer.log("Payment order " + t.orderId + " for user " + u.id + ": " + name + ", " + total
                + " TJS - pending (the stand-in never confirms payments)");
        return t;
    }

    private static String paySystemName(String paySystem) {
        switch (paySystem) {
            case "balance": return "Wallet";
            case "google": return "Google Play";
            case "qpay": return "QPay";
            case "jcc": return "Bank card (JCC)";
            case "viva": return "Bank card (Viva)";
            case "mobile": return "Mobile balance";
            case "terminal": return "Payment terminal";
            default: return "Bank card";
        }
    }

    // ------------------------------------------------------------------------------ store

    /** Google Play purchases cannot be verified here: answered as not paid (400), nothing credited. */
    private Resp verifyGooglePurchase(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        String sku = str(b, "sku", "");
        String token = str(b, "purchase_token", "");
        if (sku.isBlank() || token.isBlank()) return json(400, o("status", 1, "errors", arr("sku and purchase_token are required.")));
        Transaction t = pending(s, u, null, "wallet", null, "Wallet top-up (" + sku + ")", "google", skuAmount(sku), "credit");
        t.status = "failed";
        return json(400, o("status", 1, "success", false,
                "errors", arr("The purchase is not confirmed by the store; the wallet was not topped up.")));
    }

    private static String skuAmount(String sku) {
        String digits = sku.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }

    // ------------------------------------------------------------------------------ history

    private Resp transactions(Req r) {
        User u = s.requireUser(r);
        List<Transaction> mine = new ArrayList<>();
        for (Transaction t : s.transactions.values()) if (t.userId == u.id) mine.add(t);
        mine.sort((x, y) -> y.date.compareTo(x.date));
        Page<Transaction> page = Page.of(r, mine, 50);
        JsonArray results = new JsonArray();
        for (Transaction t : page.items) {
            String statusText = "wait".equals(t.status) ? "Waiting for payment" : "canceled".equals(t.status) ? "Canceled" : "Not paid";
            results.add(o("pk", t.pk, "advert_id", t.advertId, "status", t.status, "status_string", statusText,
                    "name", t.name, "pay_system_name", t.paySystemName, "date", Store.iso(t.date), "total", t.total,
                    "transfer_type", t.transferType));
        }
        return json(o("count", page.count, "next", page.next, "previous", page.previous, "balance", u.balance, "results", results));
    }

    private Resp reject(Req r) {
        User u = s.requireUser(r);
        Transaction t = s.transactions.get(r.pathInt("pk"));
        if (t == null || t.userId != u.id) throw HttpError.notFound();
        if (!"wait".equals(t.status)) return json(400, o("status", 1, "errors", arr("Only a pending payment can be canceled.")));
        t.status = "canceled";
        StubServer.log("Payment order " + t.orderId + " canceled by user " + u.id);
        return json(o("status", 0, "errors", null));
    }

    private Resp fillUpSums(Req r) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("fill_up_sums")) {
            JsonObject p = e.getAsJsonObject();
            double sum = dbl(p, "sum", 0);
            String exchange = str(p, "exchange");
            out.add(o("sum", sum, "sum_str", money(sum) + " TJS", "exchange", exchange, "exchange_str", exchange == null ? null : "≈ " + exchange + " $"));
        }
        return json(out);
    }

    // ------------------------------------------------------------------------------ services

    private Advert ownAdvert(Req r, String param) {
        User u = s.requireUser(r);
        Advert a = s.adverts.get(r.pathInt(param));
        if (a == null || a.userId != u.id) throw HttpError.notFound();
        return a;
    }

    /** The tariffs of a paid service for one advert; prices depend on the advert's main category. */
    private List<JsonObject> tariffList(String slug, Advert a) {
        if (s.seed.getAsJsonObject("tariffs").getAsJsonArray(slug) == null) throw HttpError.notFound();
        List<JsonObject> seedTariffs = s.seedTariffs(slug, a);
        Category root = s.root(s.category(a.rubric));
        double factor = root == null ? 1 : dbl(s.seed.getAsJsonObject("tariff_rubric_factor"), String.valueOf(root.id), 1);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : seedTariffs) {
            int days = integer(t, "days", 1);
            double price = round(dbl(t, "price", 0) * factor);
            double base = round(dbl(t, "base_price", dbl(t, "price", 0)) * factor);
            String discount = str(t, "discount", "0");
            out.add(o("id", integer(t, "id", 0), "name", str(t, "name"), "days", days,
                    "days_str", days + (days == 1 ? " day" : " days"),
                    "price", money(price), "base_price", money(base), "tariff_base_price", money(base),
                    "discount", discount, "all_discounts", "0".equals(discount) ? null : discount + "%",
                    "price_str", money(price) + " TJS", "to_pay_str", money(price) + " TJS",
                    "price_per_day_str", money(round(price / Math.max(1, days))) + " TJS/day",
                    "is_default", Http.bool(t, "is_default", false), "to_pay", price));
        }
        return out;
    }

    private static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private Resp tariffs(Req r) {
        Advert a = ownAdvert(r, "pk");
        return json(Http.arrOf(tariffList(r.params.get("slug"), a)));
    }

    private Resp tariffsForSuccess(Req r) {
        Advert a = ownAdvert(r, "pk");
        String slug = r.params.get("slug");
        JsonArray waiting = new JsonArray();
        for (Transaction t : s.waitingFor(a)) if (slug.equals(t.slug)) waiting.add(o("id", t.pk, "name", t.name));
        return json(o("tariffs", Http.arrOf(tariffList(slug, a)), "waiting_transactions", waiting));
    }

    /**
     * Orders a paid service for an advert: with {"tariff_id"} from the wallet, with
     * {"tariff", "price"} as a QPay order. Either way the order is created and stays pending:
     * the wallet is never funded by the stand-in, so it cannot pay.
     */
    private Resp order(Req r) {
        User u = s.requireUser(r);
        Advert a = ownAdvert(r, "pk");
        String slug = r.params.get("slug");
        JsonObject b = r.jsonObject();
        boolean qpay = b.has("tariff") && !b.has("tariff_id");
        long tariffId = qpay ? Http.integer(b, "tariff", -1) : Http.integer(b, "tariff_id", -1);
        JsonObject tariff = null;
        for (JsonObject t : tariffList(slug, a)) if (Http.integer(t, "id", -2) == tariffId) tariff = t;
        if (tariff == null) {
            return qpay ? json(400, o("status", 1, "errors", arr("Unknown tariff.")))
                    : json(400, o("success", false, "error", "Unknown tariff."));
        }
        String price = str(tariff, "price");
        if (qpay) {
            Transaction t = pending(s, u, a.id, slug, (int) tariffId, str(tariff, "name"), "qpay", price, "debit");
            return Http.text(200, "application/json; charset=utf-8", o("status", 0, "transaction_id", t.pk,
                    "order_id", t.orderId, "message", "The order waits for payment in the bank app.").toString());
        }
        Transaction t = pending(s, u, a.id, slug, (int) tariffId, str(tariff, "name"), "balance", price, "debit");
        return json(o("success", false, "error", "Not enough money in the wallet: " + price + " TJS needed, "
                + money(u.balance) + " TJS available. Order #" + t.pk + " waits for payment."));
    }

    /** Discounts the advert can get on paid services, as texts. */
    private Resp discounts(Req r) {
        Advert a = ownAdvert(r, "advert_id");
        List<String> out = new ArrayList<>();
        for (JsonElement e : s.seed.getAsJsonArray("pay_services")) {
            String slug = str(e.getAsJsonObject(), "slug");
            if (!s.seed.getAsJsonObject("tariffs").has(slug)) continue;
            for (JsonObject t : tariffList(slug, a)) {
                String d = str(t, "discount", "0");
                if (!"0".equals(d)) out.add(str(t, "name") + ": -" + d + "%");
            }
        }
        return json(Http.arrOf(out));
    }

    // ------------------------------------------------------------------------------ banks

    /** QPay: a top-up order with links that would open it in each bank's app; it stays pending. */
    private Resp qpayOrder(Req r) {
        User u = s.requireUser(r);
        int amount = Http.integer(r.jsonObject(), "payment_id", 0);
        if (amount <= 0) return json(400, o("payment_id", arr("Enter an amount.")));
        Transaction t = pending(s, u, null, "wallet", null, "Wallet top-up", "qpay", String.valueOf(amount), "credit");
        JsonArray links = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("qpay_banks")) {
            JsonObject bank = e.getAsJsonObject();
            String scheme = str(bank, "scheme");
            links.add(o("name", str(bank, "name"), "logo", r.base() + "media/banks/" + scheme + ".png",
                    "link", scheme + "://qpay/pay?order_id=" + t.orderId + "&amount=" + amount));
        }
        return json(o("order_id", t.orderId, "deeplinks", links));
    }

    private Resp qpayStatus(Req r) {
        User u = s.requireUser(r);
        String orderId = r.q("order_id");
        Transaction t = byOrder(u, orderId);
        return json(o("status", "wait".equals(t.status) ? 0 : 2, "success", false));
    }

    private Transaction byOrder(User u, String orderId) {
        for (Transaction t : s.transactions.values()) {
            if (t.userId == u.id && t.orderId.equals(orderId)) return t;
        }
        throw HttpError.notFound();
    }

    /** Mobile balance: the operator's charge order; it waits for the operator, who never confirms. */
    private Resp mobileBalanceOrder(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        double amount = dbl(b, "amount", 0);
        String phone = str(b, "phone");
        if (amount <= 0) return json(o("success", false, "transaction_id", null, "errors", arr("Enter an amount.")));
        if (!Store.validPhone(phone)) return json(o("success", false, "transaction_id", null, "errors", arr("Enter a valid phone number.")));
        Transaction t = pending(s, u, null, "wallet", null, "Wallet top-up from mobile balance", "mobile", money(amount), "credit");
        t.phone = Store.canonicalPhone(phone);
        StubServer.log("Mobile balance charge for " + t.phone + " of " + money(amount)
                + " TJS: the operator stand-in sends no code and never confirms");
        return json(o("success", true, "transaction_id", t.orderId));
    }

    private Resp mobileBalanceVerify(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        Transaction t = byOrder(u, str(b, "transaction", ""));
        return json(o("success", false, "status", "wait".equals(t.status) ? "pending" : t.status,
                "errors", arr("The operator has not confirmed the payment.")));
    }

    /** JCC: the bank's payment page (HTML); the order stays pending. */
    private Resp jccPay(Req r) {
        User u = s.requireUser(r);
        double amount = Store.parseDouble(r.q("amount"), 0);
        if (amount <= 0) return Http.text(400, "text/html; charset=utf-8", "<html><body><p>Enter an amount.</p></body></html>");
        Transaction t = pending(s, u, null, "wallet", null, "Wallet top-up by card", "jcc", money(amount), "credit");
        return Http.text(200, "text/html; charset=utf-8", bankHtml(r, t));
    }

    private Resp jccCheck(Req r) {
        User u = s.requireUser(r);
        Transaction last = null;
        for (Transaction t : s.transactions.values()) if (t.userId == u.id && "jcc".equals(t.paySystem)) last = t;
        if (last == null) throw HttpError.notFound();
        return json(o("success", false, "status", last.status));
    }

    private Resp vivaPay(Req r) {
        User u = s.requireUser(r);
        double amount = dbl(r.jsonObject(), "amount", 0);
        if (amount <= 0) return json(400, o("success", false, "redirect_url", "", "transaction_id", 0));
        Transaction t = pending(s, u, null, "wallet", null, "Wallet top-up by card", "viva", money(amount), "credit");
        return json(o("success", true, "redirect_url", r.base() + "bank/order/" + t.pk + "/", "transaction_id", t.pk));
    }

    private Resp vivaCheck(Req r) {
        User u = s.requireUser(r);
        Transaction t = s.transactions.get(Http.integer(r.jsonObject(), "order_id", -1));
        if (t == null || t.userId != u.id) throw HttpError.notFound();
        return json(o("success", false, "redirect_url", "", "transaction_id", t.pk));
    }

    /** The bank's page of an order: it shows the order and never takes the payment. */
    private Resp bankPage(Req r) {
        Transaction t = s.transactions.get(r.pathInt("pk"));
        if (t == null) throw HttpError.notFound();
        return Http.text(200, "text/html; charset=utf-8", bankHtml(r, t));
    }

    private static String bankHtml(Req r, Transaction t) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Payment " + t.orderId + "</title></head><body>"
                + "<h1>Payment page (stand-in bank)</h1><p>Order " + t.orderId + ": " + escape(t.name) + ", " + t.total + " TJS.</p>"
                + "<p>Status: " + ("wait".equals(t.status) ? "waiting for payment" : t.status) + ".</p>"
                + "<p>This stand-in bank takes no payments; the order stays unpaid.</p>"
                + "<form method=\"post\" action=\"" + r.base() + "bank/order/" + t.pk + "/\"><button type=\"submit\">Pay</button></form>"
                + "</body></html>";
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
