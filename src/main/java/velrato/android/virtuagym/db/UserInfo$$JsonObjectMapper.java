package velrato.android.virtuagym.db;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonParser;

import x0.d.a.a.f;
import x0.d.a.a.j.c;

/**
 * DO NOT EDIT. THIS IS A GENERATED FILE.
 *
 * @see velrato.android.virtuagym.db.UserInfo
 */
public final class UserInfo$$JsonObjectMapper extends JsonMapper<UserInfo> {
    @Override
    public UserInfo parse(JsonParser jsonParser) throws java.io.IOException {
        UserInfo instance = new UserInfo();
        if (jsonParser.getCurrentToken() == null) {
            jsonParser.nextToken();
        }
        if (jsonParser.getCurrentToken() != f.START_OBJECT) {
            jsonParser.skipChildren();
            return null;
        }
        while (jsonParser.nextToken() != f.END_OBJECT) {
            String fieldName = jsonParser.getCurrentName();
            jsonParser.nextToken();
            parseField(instance, fieldName, jsonParser);
            jsonParser.skipChildren();
        }
        return instance;
    }

    @Override
    public void parseField(UserInfo instance, String fieldName, JsonParser jsonParser) throws java.io.IOException {
        if ("city".equals(fieldName)) {
            instance.city = jsonParser.getValueAsString(null);
        } else if ("country".equals(fieldName)) {
            instance.country = jsonParser.getValueAsString(null);
        } else if ("cover_photo".equals(fieldName)) {
            instance.coverPhoto = jsonParser.getValueAsString(null);
        } else if ("fitness_points".equals(fieldName)) {
            instance.fitnessPoints = jsonParser.getValueAsLong();
        } else if ("gender".equals(fieldName)) {
            instance.gender = jsonParser.getValueAsString(null);
        } else if ("is_online".equals(fieldName)) {
            instance.isOnline = jsonParser.getValueAsBoolean();
        } else if ("nr_likes".equals(fieldName)) {
            instance.nrLikes = jsonParser.getValueAsInt();
        } else if ("privacy_contact".equals(fieldName)) {
            instance.privacyContact = jsonParser.getValueAsInt();
        } else if ("pro".equals(fieldName)) {
            instance.pro = jsonParser.getValueAsInt();
        } else if ("total_kcal".equals(fieldName)) {
            instance.totalKcal = jsonParser.getValueAsLong();
        } else if ("total_km".equals(fieldName)) {
            instance.totalKm = jsonParser.getValueAsLong();
        } else if ("total_min".equals(fieldName)) {
            instance.totalMin = jsonParser.getValueAsLong();
        } else if ("user_avatar".equals(fieldName)) {
            instance.userAvatar = jsonParser.getValueAsString(null);
        } else if ("user_displayname".equals(fieldName)) {
            instance.userDisplayname = jsonParser.getValueAsString(null);
        } else if ("user_following".equals(fieldName)) {
            instance.userFollowing = jsonParser.getValueAsBoolean();
        } else if ("user_id".equals(fieldName)) {
            instance.userId = jsonParser.getValueAsInt();
        } else if ("user_liked".equals(fieldName)) {
            instance.userLiked = jsonParser.getValueAsBoolean();
        }
    }

    @Override
    public void serialize(UserInfo object, com.fasterxml.jackson.core.JsonGenerator generator, boolean writeStartAndEnd) {
        x0.d.a.a.c jsonGenerator = new x0.d.a.a.c(generator);
        if (writeStartAndEnd) {
            jsonGenerator.n();
        }
        if (object.city != null) {
            jsonGenerator.d("city");
            jsonGenerator.o(object.city);
        }
        if (object.country != null) {
            jsonGenerator.d("country");
            jsonGenerator.o(object.country);
        }
        if (object.coverPhoto != null) {
            jsonGenerator.d("cover_photo");
            jsonGenerator.o(object.coverPhoto);
        }
        jsonGenerator.d("fitness_points");
        jsonGenerator.k(object.fitnessPoints);
        if (object.gender != null) {
            jsonGenerator.d("gender");
            jsonGenerator.o(object.gender);
        }
        jsonGenerator.d("is_online");
        jsonGenerator.a(object.isOnline);
        jsonGenerator.d("nr_likes");
        jsonGenerator.j(object.nrLikes);
        jsonGenerator.d("privacy_contact");
        jsonGenerator.j(object.privacyContact);
        jsonGenerator.d("pro");
        jsonGenerator.j(object.pro);
        jsonGenerator.d("total_kcal");
        jsonGenerator.k(object.totalKcal);
        jsonGenerator.d("total_km");
        jsonGenerator.k(object.totalKm);
        jsonGenerator.d("total_min");
        jsonGenerator.k(object.totalMin);
        if (object.userAvatar != null) {
            jsonGenerator.d("user_avatar");
            jsonGenerator.o(object.userAvatar);
        }
        if (object.userDisplayname != null) {
            jsonGenerator.d("user_displayname");
            jsonGenerator.o(object.userDisplayname);
        }
        jsonGenerator.d("user_following");
        jsonGenerator.a(object.userFollowing);
        jsonGenerator.d("user_id");
        jsonGenerator.j(object.userId);
        jsonGenerator.d("user_liked");
        jsonGenerator.a(object.userLiked);
        if (writeStartAndEnd) {
            jsonGenerator.c();
        }
    }
}
