/*
 * Turns a user JSON object into a User by hand, one key at a time. Only "id" and "name" are read
 * without a check. Every other key is copied only when it is present and not JSON null, so an
 * absent key leaves the User's default value. "joined" is parsed as a yyyy-MM-dd date. The
 * "all_phones" list of phone objects is flattened into one semicolon-joined string. Input that is
 * not an object yields an empty User rather than an error.
 */
package tj.somon.somontj.retrofit;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import tj.somon.somontj.model.User;

/**
 * Custom converter for reading User responses with JSON list "all_phones"
 */
public class UserDeserializer implements JsonDeserializer<User> {

    /**
     * The type and context arguments go unused. Every value is read straight off the JsonObject
     * with JsonElement getters, so nested objects are never handed back to Gson.
     */
    @Override
    public User deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context)
            throws JsonParseException {
        final User user = new User();
        // An array, a primitive or a JSON null skips the whole block, and the method returns a
        // User that has only been through its no-arg constructor.
        if (json.isJsonObject()) {
            final JsonObject jsonObject = json.getAsJsonObject();
            // There is no presence check here. If "id" or "name" is missing, get returns null and
            // the call throws a NullPointerException. A JSON null value makes the getter throw
            // instead.
            user.setId(jsonObject.get("id").getAsInt());
            user.setName(jsonObject.get("name").getAsString());
            final JsonElement banned = jsonObject.get("banned");
            // A missing or null "banned" becomes false. Unlike the optional fields below, this one
            // is therefore set on every object input.
            user.setBanned(banned != null && !banned.isJsonNull() && banned.getAsBoolean());

            final JsonElement phone = jsonObject.get("phone");
            if (phone != null && !phone.isJsonNull()) {
                user.setPhone(phone.getAsString());
            }

            final JsonElement email = jsonObject.get("email");
            if (email != null && !email.isJsonNull()) {
                user.setEmail(email.getAsString());
            }

            final JsonElement token = jsonObject.get("token");
            if (token != null && !token.isJsonNull()) {
                user.setToken(token.getAsString());
            }

            final JsonElement password = jsonObject.get("password");
            if (password != null && !password.isJsonNull()) {
                user.setPassword(password.getAsString());
            }

            final JsonElement joined = jsonObject.get("joined");
            if (joined != null && !joined.isJsonNull()) {
                // A new formatter on each parse keeps SimpleDateFormat, which is not thread-safe,
                // local to this call. Parsing ignores trailing text, so both "2020-03-15" and
                // "2020-03-15 10:00:00" give midnight of that day in the default time zone.
                final SimpleDateFormat simpleDateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                try {
                    user.setJoined(simpleDateFormatter.parse(joined.getAsString()));
                } catch (ParseException e) {
                    // An unparsable date is printed and skipped, which leaves joined unset instead
                    // of failing the whole user.
                    e.printStackTrace();
                }
            }

            final JsonElement has_email = jsonObject.get("has_email");
            if (has_email != null && !has_email.isJsonNull()) {
                // A string value is read with Boolean.parseBoolean, so "true" in any case gives
                // true and any other text, such as "yes", gives false.
                user.setHasEmail(has_email.getAsBoolean());
            }

            final JsonElement verified = jsonObject.get("verified");
            if (verified != null && !verified.isJsonNull()) {
                user.setVerified(verified.getAsBoolean());
            }

            final JsonElement currency = jsonObject.get("currency");
            if (currency != null && !currency.isJsonNull()) {
                user.setCurrency(currency.getAsString());
            }

            final JsonElement balance = jsonObject.get("balance");
            if (balance != null && !balance.isJsonNull()) {
                // Accepts a JSON number or a numeric string. A non-numeric string such as "abc"
                // throws NumberFormatException from getAsDouble.
                user.setBalance(balance.getAsDouble());
            }

            final JsonElement allPhones = jsonObject.get("all_phones");
            // The builder exists even when "all_phones" is absent. setAllPhones therefore always
            // gets a string, which is empty when the key is missing, null or an empty array.
            final StringBuilder allPhonesBuilder = new StringBuilder();
            if (allPhones != null && !allPhones.isJsonNull()) {
                final JsonArray jsonArray = allPhones.getAsJsonArray();
                // Numbers are joined with ";" placed before every number except the first. For
                // example, [{"phone":"111"},{"phone":"222"}] becomes "111;222".
                for (int i = 0; i < jsonArray.size(); i++) {
                    // Each element must be an object with a "phone" key. A bare string element
                    // throws from getAsJsonObject, and a missing key gives null and then a
                    // NullPointerException.
                    final String phoneNumber = jsonArray.get(i).getAsJsonObject().get("phone").getAsString();
                    //add separator if need
                    if (allPhonesBuilder.length() > 0) allPhonesBuilder.append(";");
                    allPhonesBuilder.append(phoneNumber);
                }
            }
            user.setAllPhones(allPhonesBuilder.toString());

            final JsonElement whatsapp = jsonObject.get("whatsapp");
            if (whatsapp != null && !whatsapp.isJsonNull()) {
                user.setWhatsapp(whatsapp.getAsString());
            }

            final JsonElement instagram = jsonObject.get("instagram");
            if (instagram != null && !instagram.isJsonNull()) {
                user.setInstagram(instagram.getAsString());
            }

            final JsonElement legalName = jsonObject.get("legal_name");
            if (legalName != null && !legalName.isJsonNull()) {
                user.setLegalName(legalName.getAsString());
            }

            final JsonElement viber = jsonObject.get("viber");
            if (viber != null && !viber.isJsonNull()) {
                user.setViber(viber.getAsString());
            }

            final JsonElement logo = jsonObject.get("logo");
            if (logo != null && !logo.isJsonNull()) {
                user.setLogo(logo.getAsString());
            }

            final JsonElement facebook = jsonObject.get("facebook");
            if (facebook != null && !facebook.isJsonNull()) {
                user.setFacebook(facebook.getAsString());
            }

            final JsonElement companyName = jsonObject.get("company_name");
            if (companyName != null && !companyName.isJsonNull()) {
                user.setCompanyName(companyName.getAsString());
            }

            final JsonElement contactPhone = jsonObject.get("contact_phone");
            if (contactPhone != null && !contactPhone.isJsonNull()) {
                user.setContactPhone(contactPhone.getAsString());
            }

            final JsonElement accountType = jsonObject.get("account_type");
            if (accountType != null && !accountType.isJsonNull()) {
                user.setAccountType(accountType.getAsString());
            }

            final JsonElement cardHeaderColour = jsonObject.get("card_header_colour");
            if (cardHeaderColour != null && !cardHeaderColour.isJsonNull()) {
                user.setCardHeaderColour(cardHeaderColour.getAsString());
            }

            final JsonElement ok = jsonObject.get("ok");
            if (ok != null && !ok.isJsonNull()) {
                user.setOk(ok.getAsString());
            }

            final JsonElement website = jsonObject.get("website");
            if (website != null && !website.isJsonNull()) {
                user.setWebsite(website.getAsString());
            }

            final JsonElement telegram = jsonObject.get("telegram");
            if (telegram != null && !telegram.isJsonNull()) {
                user.setTelegram(telegram.getAsString());
            }
        }
        // Never null. An input that is not an object still returns the User created at the top.
        return user;
    }
}
