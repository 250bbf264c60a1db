/*
 * Serves the sign-in and account endpoints of the stub server by reading and changing the users,
 * codes, tokens, messenger states, adverts and saved searches kept in the shared Store. routes
 * binds each handler to a method and path. Codes go out through Store.sendCode and are checked
 * with Store.checkCode under a purpose ("login", "phone" or "delete"), and the handlers find the
 * last code in s.codes under that purpose, a colon and the phone digits. Each purpose gives a new
 * code for a phone only once RESEND_SECONDS have passed. Most handlers first resolve the caller
 * with s.requireUser(r), and most answers are JSON objects with a status number that is 0 on
 * success.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.List;

import stubserver.Http.HttpError;
import stubserver.Http.Part;
import stubserver.Http.Req;
import stubserver.Http.Resp;
import stubserver.Store.Code;
import stubserver.Store.ImState;
import stubserver.Store.Image;
import stubserver.Store.User;

import static stubserver.Http.arr;
import static stubserver.Http.json;
import static stubserver.Http.o;
import static stubserver.Http.str;

/**
 * Sign-in and the account: phone codes (printed to the log as the SMS / call service stand-in),
 * code check -> token, PIN codes, messenger sign-in, profile and name, account settings and
 * logo, extra phones with confirmation codes, account removal.
 */
final class AuthApi {

    /**
     * The length of every code sent here; phoneVerify also uses it to pad a code back to this many
     * digits.
     */
    private static final int CODE_LENGTH = 4;
    /**
     * The least gap between two codes of one purpose for one phone; phoneCode and deleteCode also
     * put it into the end_date of their answers.
     */
    private static final int RESEND_SECONDS = 30;

    /**
     * All state lives in this store, so the handlers share it with the other APIs, and this class
     * keeps none of its own.
     */
    private final Store s;

    AuthApi(Store store) {
        this.s = store;
    }

    void routes(StubServer server) {
        // The api router takes the JSON endpoints; the confirmation link goes on the root router
        // under the same path that imState prints after r.base().
        server.api
                .on("POST", "auth/code/", this::sendLoginCode)
                .on("POST", "auth/verify/", this::verify)
                .on("POST", "auth/pincode/", this::pinLogin)
                .on("POST", "auth/pincode/available/", this::pinAvailable)
                .on("POST", "auth/pincode/create/", this::pinCreate)
                .on("DELETE", "auth/pincode/", this::pinDelete)
                .on("POST", "auth/im/", this::imLogin)
                .on("POST", "auth/im/state/", this::imState)
                .on("DELETE", "auth/account/", this::deleteAccountNow)
                .on("GET", "user/profile/", r -> json(profile(r.base(), s.requireUser(r))))
                .on("PATCH", "user/profile/", this::saveName)
                .on("GET", "user/settings/", r -> json(settings(r.base(), s.requireUser(r))))
                .on("PATCH", "user/settings/", this::saveSettings)
                .on("PUT", "user/logo/", this::updateLogo)
                .on("DELETE", "user/logo/", this::deleteLogo)
                .on("POST", "user/phones/code/", r -> phoneCode(r, "1".equals(r.form().get("confirm"))))
                .on("POST", "user/phones/verify/", this::phoneVerify)
                .on("DELETE", "user/phones/", this::phoneRemove)
                .on("POST", "user/delete/code/", this::deleteCode)
                .on("POST", "user/delete/", this::deleteWithCode);
        server.root.on("GET", "messenger/confirm/{state}/", this::imConfirm);
    }

    // ------------------------------------------------------------------------------ sign-in

    /** Sends a sign-in code by "sms" or "call" (printed to the log); one code per 30 seconds. */
    private Resp sendLoginCode(Req r) {
        String phone = r.form().get("phone");
        // The delivery type falls back to "sms" when the form leaves it out.
        String type = r.form().getOrDefault("type", "sms");
        // A bad phone and a banned account are both refused before the resend limit and before any
        // code is sent.
        if (phone == null || !Store.validPhone(phone)) return json(o("status", 1, "errors", arr("Enter a valid phone number.")));
        User u = s.userByPhone(phone);
        if (u != null && u.banned) return json(o("status", 1, "errors", arr("This account is blocked.")));
        Code last = s.codes.get("login:" + Store.phoneDigits(phone));
        // Example: the last code went out 12 seconds ago, so 12 is after now minus 30, and the
        // wait is 30 - 12 = 18 seconds.
        if (last != null && last.sent.isAfter(s.now().minusSeconds(RESEND_SECONDS))) {
            long wait = RESEND_SECONDS - ChronoUnit.SECONDS.between(last.sent, s.now());
            return json(o("status", 1, "errors", arr("A new code can be requested in " + Math.max(1, wait) + " seconds.")));
        }
        // The type is checked only after the resend limit, so an unknown type within 30 seconds of
        // a code still gets the wait message.
        if (!"sms".equals(type) && !"call".equals(type)) return json(o("status", 1, "errors", arr("Unknown delivery type " + type + ".")));
        s.sendCode("login", phone, CODE_LENGTH, type);
        return json(o("status", 0, "errors", null));
    }

    /** Checks the sign-in code; the phone's account (made on first sign-in) gets a new token. */
    private Resp verify(Req r) {
        JsonObject b = r.jsonObject();
        String phone = str(b, "phone");
        String code = str(b, "code");
        if (phone == null || !Store.validPhone(phone)) return failed(1, "Enter a valid phone number.");
        // Checks against the "login" purpose that sendLoginCode used.
        if (!s.checkCode("login", phone, code)) return failed(1, "Wrong or expired code.");
        User u = s.userByPhone(phone);
        // The first successful sign-in for a phone creates its account.
        if (u == null) u = newUser(phone);
        // A code sign-in clears the PIN failures, which is what makes a PIN blocked by pinLogin
        // usable again, as status 4 tells the client.
        u.pinFailures = 0;
        return signedIn(u);
    }

    private User newUser(String phone) {
        User u = new User();
        // Takes the counter's current value and leaves the next one for the following account.
        u.id = s.nextUserId++;
        u.name = "";
        // The phone is kept in canonical form; the lookups in this class compare phones by their
        // digits.
        u.phone = Store.canonicalPhone(phone);
        u.joined = LocalDate.now(Store.ZONE);
        s.users.put(u.id, u);
        StubServer.log("New account " + u.id + " for " + u.phone);
        return u;
    }

    private Resp signedIn(User u) {
        // Each sign-in path (code, PIN and messenger) ends here and gets a newly issued token.
        String token = s.issueToken(u);
        StubServer.log("User " + u.id + " (" + u.phone + ") signed in");
        return json(o("status", 0, "success", true, "token", token, "errors", null));
    }

    /**
     * The sign-in answer with success false and no token, shared by verify, pinLogin and imLogin.
     */
    private static Resp failed(int status, String message) {
        return json(o("status", status, "success", false, "token", null, "errors", arr(message)));
    }

    /** Sign-in by PIN; after three wrong PINs the PIN is blocked (status 4: sign in by code). */
    private Resp pinLogin(Req r) {
        JsonObject b = r.jsonObject();
        User u = s.userByPhone(str(b, "phone"));
        // An unknown phone and an account without a PIN get the same answer.
        if (u == null || u.pin == null) return failed(1, "No PIN code is set for this phone.");
        if (u.pinFailures >= 3) return failed(4, "Too many wrong PIN codes. Sign in with a code to set a new PIN.");
        // Example: with 1 failure a wrong PIN makes it 2 and answers "Attempts left: 1"; the next
        // wrong one makes 3 and answers status 4, and from then on even the right PIN gets status
        // 4 until a code sign-in resets the count.
        if (!u.pin.equals(str(b, "code"))) {
            u.pinFailures++;
            return u.pinFailures >= 3 ? failed(4, "Too many wrong PIN codes. Sign in with a code to set a new PIN.")
                    : failed(1, "Wrong PIN code. Attempts left: " + (3 - u.pinFailures) + ".");
        }
        u.pinFailures = 0;
        return signedIn(u);
    }

    private Resp pinAvailable(Req r) {
        User u = s.userByPhone(str(r.jsonObject(), "phone"));
        // Uses the same statuses as pinLogin: 1 for no PIN, 4 for a blocked one and 0 when one can
        // be used.
        if (u == null || u.pin == null) return json(o("status", 1, "errors", arr("No PIN code is set for this phone."), "message", null));
        if (u.pinFailures >= 3) return json(o("status", 4, "errors", arr("The PIN code is blocked."), "message", null));
        return json(o("status", 0, "errors", null, "message", "A PIN code is set."));
    }

    private Resp pinCreate(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        String phone = str(b, "phone");
        String pin = str(b, "code", "");
        // The phone is optional; when it is sent, it must have the same digits as the account's
        // main phone.
        if (phone != null && !Store.phoneDigits(phone).equals(Store.phoneDigits(u.phone))) {
            return json(o("status", 1, "errors", arr("The phone is not the account's phone."), "message", null));
        }
        // The code defaults to "", so a missing PIN fails the 4-to-6-digit check.
        if (!pin.matches("\\d{4,6}")) return json(o("status", 1, "errors", arr("The PIN code must be 4 to 6 digits."), "message", null));
        u.pin = pin;
        // Setting a new PIN also unblocks it.
        u.pinFailures = 0;
        return json(o("status", 0, "errors", null, "message", "The PIN code has been set."));
    }

    private Resp pinDelete(Req r) {
        User u = s.requireUser(r);
        if (u.pin == null) return json(o("status", 1, "errors", arr("No PIN code is set."), "message", null));
        u.pin = null;
        u.pinFailures = 0;
        return json(o("status", 0, "errors", null, "message", "The PIN code has been removed."));
    }

    /**
     * Messenger sign-in, step 1: registers the state for the phone and prints the link that
     * stands for the confirmation in the messenger. Answers whether it is confirmed yet.
     */
    private Resp imState(Req r) {
        JsonObject b = r.jsonObject();
        String phone = str(b, "phone");
        String state = str(b, "state");
        if (phone == null || !Store.validPhone(phone) || state == null || state.isBlank()) {
            // Bad input gets status 2 and echoes the state, or "" when there is none.
            return json(o("status", 2, "state", state == null ? "" : state));
        }
        ImState st = s.imStates.get(state);
        // A state is registered anew when it is unknown or was registered for other phone digits;
        // the new entry replaces the old and starts unconfirmed.
        if (st == null || !Store.phoneDigits(st.phone).equals(Store.phoneDigits(phone))) {
            st = new ImState();
            st.phone = Store.canonicalPhone(phone);
            st.state = state;
            st.created = s.now();
            s.imStates.put(state, st);
            StubServer.log("Messenger sign-in for " + st.phone + ": confirm at " + r.base() + "messenger/confirm/" + Http.encode(state) + "/");
        }
        // Example: before the link is opened the answer is status 1 with "waiting", and after it,
        // status 0 with "confirmed".
        return json(o("status", st.confirmed ? 0 : 1, "state", st.confirmed ? "confirmed" : "waiting"));
    }

    /** The messenger side of the stand-in: opening the printed link confirms the sign-in. */
    private Resp imConfirm(Req r) {
        // The state comes from the {state} path segment; an unknown one gives 404.
        ImState st = s.imStates.get(r.params.get("state"));
        if (st == null) throw HttpError.notFound();
        st.confirmed = true;
        StubServer.log("Messenger sign-in confirmed for " + st.phone);
        return Http.text(200, "text/html; charset=utf-8", "<html><body><p>Sign-in for " + st.phone
                + " confirmed. Return to the app.</p></body></html>");
    }

    /** Messenger sign-in, step 2: a confirmed state gives the token (once). */
    private Resp imLogin(Req r) {
        JsonObject b = r.jsonObject();
        ImState st = s.imStates.get(str(b, "state"));
        // The phone must have the digits of the one the state was registered with.
        if (st == null || !Store.phoneDigits(st.phone).equals(Store.phoneDigits(str(b, "phone")))) {
            return failed(1, "Unknown sign-in request.");
        }
        if (!st.confirmed) return failed(1, "The sign-in has not been confirmed in the messenger yet.");
        // The state is removed before the token is issued, so a second call with it gets "Unknown
        // sign-in request.".
        s.imStates.remove(st.state);
        User u = s.userByPhone(st.phone);
        // Like verify, this creates the account on its first sign-in.
        if (u == null) u = newUser(st.phone);
        return signedIn(u);
    }

    // ------------------------------------------------------------------------------ profile

    JsonObject profile(String base, User u) {
        JsonArray phones = new JsonArray();
        // all_phones lists the main phone first and then the extra phones in their stored order.
        phones.add(o("phone", u.phone));
        for (String p : u.phones) phones.add(o("phone", p));
        // logo is an image URL built from the request base, or null; has_email is true only for a
        // non-empty e-mail.
        return o("id", u.id, "email", u.email, "account_type", u.accountType, "balance", u.balance, "banned", u.banned,
                "company_name", u.companyName, "currency", u.currency, "currency_first", false,
                "facebook", u.facebook, "instagram", u.instagram, "joined", Store.date(u.joined), "legal_name", u.legalName,
                "logo", u.logoImage == null ? null : s.imageUrl(base, u.logoImage), "name", u.name, "ok", u.ok,
                "phone", u.phone, "telegram", u.telegram, "viber", u.viber, "website", u.website, "whatsapp", u.whatsapp,
                "contact_phone", u.contactPhone, "all_phones", phones, "verified", u.verified,
                "has_email", u.email != null && !u.email.isEmpty());
    }

    private Resp saveName(Req r) {
        User u = s.requireUser(r);
        String name = r.form().get("name");
        // Errors here are keyed by field with HTTP 400, not a status number.
        if (name == null || name.isBlank()) return json(400, o("name", arr("This field is required.")));
        // The length is counted after trimming, so 52 characters with a space at each end pass as
        // 50, and the trimmed name is saved.
        if (name.trim().length() > 50) return json(400, o("name", arr("Ensure this field has no more than 50 characters.")));
        u.name = name.trim();
        return json(profile(r.base(), u));
    }

    /** The settings (UserSettingsRemote keys; also the NotificationSettings/SettingItem spellings of UserSettings). */
    JsonObject settings(String base, User u) {
        // The notification groups come from the seed data; the disabled flag of each item comes
        // from the user's disabled ids.
        JsonObject groups = s.seed.getAsJsonObject("notification_settings");
        JsonObject notifications = new JsonObject();
        for (String group : new String[]{"Push", "Mail", "Messenger"}) {
            JsonArray items = new JsonArray();
            for (JsonElement e : Http.arrOrEmpty(groups, group)) {
                JsonObject item = e.getAsJsonObject();
                int id = Http.integer(item, "id", 0);
                boolean disabled = u.disabledNotifications.contains(id);
                items.add(o("id", id, "title", str(item, "title"), "disabled", disabled, "is_disabled", disabled));
            }
            notifications.add(group, items);
            // Each group is written twice, as "Push" and "push", with the same array, so both
            // spellings are served.
            notifications.add(group.toLowerCase(java.util.Locale.ROOT), items);
        }
        // A district id that is not in s.districts gives a null default_district.
        Store.District d = s.districts.get(u.district);
        // nz turns missing texts into "", and logo is "" here instead of null as in profile;
        // business accounts get an image limit of 20, the others 10.
        return o("notification_settings", notifications,
                "default_district", d == null ? null : o("id", d.id, "name", d.name),
                "name", nz(u.name), "email", nz(u.email), "city", u.city, "city_district", u.district,
                "disabled_notifications", Http.arrOf(u.disabledNotifications),
                "advert_images_limit", u.business() ? 20 : 10,
                "show_price_changing", u.showPriceChanging, "credit_allowed", u.creditAllowed,
                "logo", u.logoImage == null ? "" : s.imageUrl(base, u.logoImage),
                "company_name", nz(u.companyName), "legal_name", nz(u.legalName), "website", nz(u.website),
                "account_type", nz(u.accountType), "contact_phone", nz(u.contactPhone));
    }

    private static String nz(String v) {
        return v == null ? "" : v;
    }

    /** Saves the settings form (multipart): texts, switches, notifications, city/district, logo. */
    private Resp saveSettings(Req r) {
        // Every field is validated before any is changed, so a single error answers 400 and leaves
        // the whole account as it was.
        User u = s.requireUser(r);
        JsonObject errors = new JsonObject();
        String name = r.partText("name");
        String email = r.partText("email");
        String website = r.partText("website");
        String contactPhone = r.partText("contact_phone");
        String city = r.partText("city");
        String district = r.partText("city_district");
        if (name != null && name.trim().length() > 50) errors.add("name", arr("Ensure this field has no more than 50 characters."));
        if (email != null && !email.isBlank() && !AdvertsApi.validEmail(email)) errors.add("email", arr("Enter a valid e-mail address."));
        if (website != null && !website.isBlank() && !website.matches("(?i)(https?://)?[^\\s.]+\\.\\S+")) errors.add("website", arr("Enter a valid URL."));
        if (contactPhone != null && !contactPhone.isBlank() && !Store.validPhone(contactPhone)) errors.add("contact_phone", arr("Enter a valid phone number."));
        // A missing or blank city keeps the user's city; text that is not a number parses to -2
        // and is then checked against s.cities.
        int cityId = city == null || city.isBlank() ? u.city : Store.parseInt(city, -2);
        if (city != null && !city.isBlank() && !s.cities.containsKey(cityId)) errors.add("city", arr("Select a valid city."));
        // A blank district gives -1 (none) when a city part was sent and keeps the user's district
        // otherwise. -1 skips the check below, and any other id must be a district of cityId.
        int districtId = district == null || district.isBlank() ? (city != null ? -1 : u.district) : Store.parseInt(district, -2);
        if (districtId != -1) {
            Store.District dd = s.districts.get(districtId);
            if (dd == null || dd.cityId != cityId) errors.add("city_district", arr("Select a district of the chosen city."));
        }
        Part logo = r.part("logo");
        // The type is sniffed from the data and the declared type; an empty logo part is ignored.
        if (logo != null && logo.data.length > 0 && !Png.sniff(logo.data, logo.contentType).startsWith("image/")) {
            errors.add("logo", arr("Upload a valid image."));
        }
        if (errors.size() > 0) return json(400, errors);
        if (name != null) u.name = name.trim();
        if (email != null) u.email = email.isBlank() ? null : email.trim();
        // Company and legal names change only when their parts are sent, and a blank one becomes
        // null.
        if (r.part("company_name") != null) u.companyName = AdvertsApi.blankToNull(r.partText("company_name"));
        if (r.part("legal_name") != null) u.legalName = AdvertsApi.blankToNull(r.partText("legal_name"));
        if (website != null) u.website = AdvertsApi.blankToNull(website);
        if (contactPhone != null) u.contactPhone = contactPhone.isBlank() ? null : Store.canonicalPhone(contactPhone);
        // Anything other than "true", in any case, sets the switch to false.
        if (r.part("show_price_changing") != null) u.showPriceChanging = Boolean.parseBoolean(r.partText("show_price_changing").trim());
        if (r.part("credit_allowed") != null) u.creditAllowed = Boolean.parseBoolean(r.partText("credit_allowed").trim());
        List<String> disabled = r.partTexts("disabled_notifications");
        // When the field is in the form, the set is replaced. Brackets and whitespace are stripped
        // from each value first, so "[1, 2]" becomes "1,2" before Store.ids reads it.
        if (r.part("disabled_notifications") != null || r.parts().containsKey("disabled_notifications")) {
            u.disabledNotifications.clear();
            for (String d : disabled) u.disabledNotifications.addAll(Store.ids(d.replaceAll("[\\[\\]\\s]", "")));
        }
        // The city changes only when its part is sent, but the district changes when either part
        // is, so a new city alone clears the district to -1.
        if (city != null) u.city = cityId;
        if (city != null || district != null) u.district = districtId;
        if (logo != null && logo.data.length > 0) setLogo(u, logo);
        return json(settings(r.base(), u));
    }

    private void setLogo(User u, Part logo) {
        // The logo becomes a new image of the user with the sniffed type; the user keeps only its
        // id.
        Image img = s.newImage(u.id, logo.data, Png.sniff(logo.data, logo.contentType), "logo");
        u.logoImage = img.id;
    }

    private Resp updateLogo(Req r) {
        User u = s.requireUser(r);
        Part logo = r.part("logo");
        // Unlike saveSettings, which ignores an empty logo part, this endpoint requires a
        // non-empty image and answers with field errors otherwise.
        if (logo == null || logo.data.length == 0) throw HttpError.fields("logo", "No file was submitted.");
        if (!Png.sniff(logo.data, logo.contentType).startsWith("image/")) throw HttpError.fields("logo", "Upload a valid image.");
        setLogo(u, logo);
        return json(settings(r.base(), u));
    }

    private Resp deleteLogo(Req r) {
        User u = s.requireUser(r);
        // Only the user's reference to the image is cleared.
        u.logoImage = null;
        return json(settings(r.base(), u));
    }

    // ------------------------------------------------------------------------------ phones

    /**
     * Asks to add a phone to the account. A phone of another account is only taken over after
     * the user confirms (status 2 with info, then confirm-code); otherwise a code is sent.
     */
    private Resp phoneCode(Req r, boolean confirm) {
        User u = s.requireUser(r);
        String phone = r.form().get("phone");
        if (phone == null || !Store.validPhone(phone)) return phoneAnswer(1, "Enter a valid phone number.", null);
        String d = Store.phoneDigits(phone);
        // The checks run in order: the account's own main phone, its extras, the limit of 5
        // extras, then other accounts.
        if (d.equals(Store.phoneDigits(u.phone))) return phoneAnswer(1, "This is the main phone of your account.", null);
        for (String p : u.phones) if (d.equals(Store.phoneDigits(p))) return phoneAnswer(1, "This phone is already in your account.", null);
        if (u.phones.size() >= 5) return phoneAnswer(1, "An account can have up to 5 extra phones.", null);
        User other = s.userByPhone(phone);
        // A phone that is another account's main phone can never be moved.
        if (other != null) return phoneAnswer(1, "This phone is the main phone of another account.", null);
        User owner = s.userByExtraPhone(phone);
        // Another account's extra phone first gets status 2 with info; the route sends confirm
        // true only when the form's confirm is "1", and then a code is sent.
        if (owner != null && owner.id != u.id && !confirm) {
            return phoneAnswer(2, null, "This phone is linked to another account. Confirm to move it to yours.");
        }
        Code last = s.codes.get("phone:" + d);
        // A resend within 30 seconds gets status 2 with info rather than an error.
        if (last != null && last.sent.isAfter(s.now().minusSeconds(RESEND_SECONDS))) {
            return phoneAnswer(2, null, "The code has already been sent. A new one can be requested in " + RESEND_SECONDS + " seconds.");
        }
        Code c = s.sendCode("phone", phone, CODE_LENGTH, "sms");
        // The code remembers who asked for it; phoneVerify accepts it only from that user.
        c.userId = u.id;
        return phoneAnswer(0, null, "The code has been sent to " + Store.canonicalPhone(phone) + ".");
    }

    private Resp phoneAnswer(int status, String error, String info) {
        // end_date is always now plus 30 seconds, in error answers too.
        return json(o("status", status, "errors", error == null ? null : arr(error),
                "end_date", Store.iso(s.now().plus(RESEND_SECONDS, ChronoUnit.SECONDS)), "info", info == null ? null : arr(info)));
    }

    private Resp phoneVerify(Req r) {
        User u = s.requireUser(r);
        JsonObject b = r.jsonObject();
        String phone = str(b, "phone");
        String code = str(b, "code");
        Code pending = s.codes.get("phone:" + Store.phoneDigits(phone));
        if (pending == null || pending.userId == null || pending.userId != u.id) return phoneAnswer(1, "Ask for a code first.", null);
        // the code travels as a number, so leading zeros are gone
        String padded = code == null ? "" : String.format("%0" + CODE_LENGTH + "d", Store.parseInt(code, -1));
        // Example with CODE_LENGTH 4: the code "42" is padded to "0042" before the check, and text
        // that is not a number parses to -1 and becomes "-001".
        if (!s.checkCode("phone", phone, padded)) return phoneAnswer(1, "Wrong or expired code.", null);
        User owner = s.userByExtraPhone(phone);
        // A taken-over phone leaves the other account's extras before it joins this one.
        if (owner != null && owner.id != u.id) owner.phones.removeIf(p -> Store.phoneDigits(p).equals(Store.phoneDigits(phone)));
        u.phones.add(Store.canonicalPhone(phone));
        return phoneAnswer(0, null, "The phone " + Store.canonicalPhone(phone) + " has been added.");
    }

    private Resp phoneRemove(Req r) {
        User u = s.requireUser(r);
        String phone = str(r.jsonObject(), "phone");
        String d = Store.phoneDigits(phone);
        if (d.equals(Store.phoneDigits(u.phone))) return phoneAnswer(1, "The main phone cannot be removed.", null);
        // The phone is matched by its digits, so any spelling of the same number removes it.
        boolean removed = u.phones.removeIf(p -> Store.phoneDigits(p).equals(d));
        if (!removed) return phoneAnswer(1, "This phone is not in your account.", null);
        for (Store.Advert a : s.adverts.values()) {
            // This user's adverts that showed the removed phone lose that choice.
            if (a.userId == u.id && a.chosenPhone != null && Store.phoneDigits(a.chosenPhone).equals(d)) a.chosenPhone = null;
        }
        return phoneAnswer(0, null, "The phone has been removed.");
    }

    // ------------------------------------------------------------------------------ removal

    private Resp deleteCode(Req r) {
        User u = s.requireUser(r);
        Code last = s.codes.get("delete:" + Store.phoneDigits(u.phone));
        // A code sent within 30 seconds gives status 2, with end_date set to when a new one may be
        // asked for.
        if (last != null && last.sent.isAfter(s.now().minusSeconds(RESEND_SECONDS))) {
            return json(o("status", 2, "errors", null, "end_date", Store.iso(last.sent.plusSeconds(RESEND_SECONDS)),
                    "info", arr("The code has already been sent to " + u.phone + ".")));
        }
        Code c = s.sendCode("delete", u.phone, CODE_LENGTH, "sms");
        c.userId = u.id;
        return json(o("status", 0, "errors", null, "end_date", Store.iso(c.sent.plusSeconds(RESEND_SECONDS)),
                "info", arr("The code has been sent to " + u.phone + ".")));
    }

    private Resp deleteWithCode(Req r) {
        User u = s.requireUser(r);
        String code = r.form().get("code");
        // This path needs the "delete" code sent to the main phone; DELETE auth/account/ removes
        // the account without one.
        if (!s.checkCode("delete", u.phone, code)) return json(o("status", 1, "message", "Wrong or expired code."));
        removeAccount(u);
        return json(o("status", 0, "message", "Your account has been deleted."));
    }

    private Resp deleteAccountNow(Req r) {
        User u = s.requireUser(r);
        removeAccount(u);
        return json(o("status", 0, "errors", null, "message", "Your account has been deleted."));
    }

    /** Marks the account deleted, removes its adverts from view and ends its sessions. */
    private void removeAccount(User u) {
        // The account is flagged, not taken out of s.users.
        u.deleted = true;
        Instant now = s.now();
        for (Store.Advert a : s.adverts.values()) {
            // Adverts that are already deleted are skipped, so their removal time and history stay
            // as they were; each other advert gets DELETED, the time of now and a history entry.
            if (a.userId == u.id && a.status != Store.DELETED) {
                a.status = Store.DELETED;
                a.removeAt = now;
                a.history.add(Store.historyEntry("removed", now, null, true, "The account was deleted."));
            }
        }
        // Every token of the user goes, which ends all its sessions, and its saved searches go
        // with them.
        s.tokens.values().removeIf(id -> id == u.id);
        s.savedSearches.values().removeIf(ss -> ss.userId == u.id);
        StubServer.log("Account " + u.id + " (" + u.phone + ") deleted");
    }
}
