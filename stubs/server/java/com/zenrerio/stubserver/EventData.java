// Stand-in for the event app's HTTP backend (the event server): its data (loaded fresh from seed.json on each
// start) and the answer of every /api/users/<name> call, computed from that data and the request.
package com.zenrerio.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** The server's tables (rows are JSON objects of strings) and the app's calls on them. */
final class EventData {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static final String DEMO = "This feature is not available for demo app..!";

    private static final String[] TABLES = {"events", "teams", "guests", "photos", "likes", "comments", "albums",
            "stories", "story_images", "story_likes", "schedule", "announcements", "notifications", "travel",
            "contact_requests"};

    private static final String[] EVENT_KEYS = {"id", "category_id", "theme_id", "guest_id", "title", "address",
            "latitude", "longitude", "start_date", "end_date", "img_url", "banner_image", "status", "create_date",
            "modify_date", "color", "color_code", "unique_code"};
    private static final String[] USER_KEYS = {"id", "event_id", "manager_id", "team_id", "name", "email", "mobile",
            "address", "event_relation", "login_type", "about", "social_id", "marital_status", "latitude", "longitude",
            "fcm_token", "device_type", "status", "user_role", "device_id"};
    private static final String[] KEY_CONTACT_KEYS = {"id", "event_id", "manager_id", "team_id", "name", "email",
            "mobile", "address", "image", "discription", "event_relation", "login_type", "about", "social_id",
            "marital_status", "latitude", "longitude", "fcm_token", "device_type", "status", "user_role", "device_id"};
    private static final String[] PROFILE_KEYS = {"id", "name", "mobile", "about", "gender", "team_id", "image",
            "event_id", "marital_status"};
    private static final String[] SCHEDULE_KEYS = {"id", "event_id", "team_member", "tittle", "vanue", "address",
            "latitude", "longitude", "date", "time", "desciption", "image"};
    private static final String[] ANNOUNCEMENT_KEYS = {"id", "event_id", "manager_id", "name", "description", "date",
            "time", "create_date", "image"};
    private static final String[] TRAVEL_KEYS = {"info_id", "guest_id", "event_id", "arrival_type", "arrival_date",
            "arrival_time", "arrival_ticketno", "departure_type", "departure_date", "departure_time",
            "departure_ticketno", "childrens", "other_details"};

    private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final String imgUrl;
    private final String defaultImage;
    private final Path imagesDir;
    private final Path uploadDir;
    private int uploads;

    EventData(Path seed, Path imagesDir, Path uploadDir) throws IOException {
        JsonObject root = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
        imgUrl = root.get("img_url").getAsString();
        defaultImage = root.get("default_image").getAsString();
        for (String t : TABLES) {
            List<JsonObject> rows = new ArrayList<>();
            if (root.has(t)) for (JsonElement e : root.getAsJsonArray(t)) rows.add(e.getAsJsonObject().deepCopy());
            tables.put(t, rows);
        }
        this.imagesDir = imagesDir;
        this.uploadDir = uploadDir;
        Files.createDirectories(uploadDir);
    }

    String imgUrl() { return imgUrl; }

    Path uploadDir() { return uploadDir; }

    synchronized JsonArray table(String name) {
        JsonArray out = new JsonArray();
        for (JsonObject r : rows(name)) out.add(r.deepCopy());
        return out;
    }

    /** The stored file of an image name (uploads first, then the seed's images), or null. */
    Path imageFile(String name) {
        if (name.isEmpty() || name.contains("/") || name.contains("\\") || name.startsWith(".")) return null;
        for (Path dir : new Path[]{uploadDir, imagesDir}) {
            Path f = dir.resolve(name);
            if (Files.isRegularFile(f)) return f;
        }
        return null;
    }

    /** The answer envelope of one call. stored receives part name -> stored file name of saved uploads. */
    synchronized JsonObject answer(String name, JsonObject p, Map<String, Multipart.FilePart> files,
                                   Map<String, String> stored) {
        switch (name.toLowerCase(Locale.ROOT)) {
            case "eventlogin": return eventLogin(p, false);
            case "demologin": return eventLogin(p, true);
            case "socialuserlogin": return socialLogin(p);
            case "eventdetail": return eventDetail(p);
            case "postimagelist": return postImageList(p);
            case "galleryimage": return galleryImage(p);
            case "likes": return like(p, true);
            case "unlikesimage": return like(p, false);
            case "commentslist": return commentsList(p);
            case "comments": return addComment(p);
            case "allguests": return allGuests(p);
            case "teambyid": return teamById(p);
            case "teambyevent": return teamByEvent(p);
            case "albumlist": return albumList(p);
            case "albumimages": return albumImages(p);
            case "stories": return stories(p);
            case "storylike": return storyLike(p);
            case "eventschedule": return eventSchedule(p);
            case "keycontact": return keyContact(p);
            case "anouncementlistbyevent": return announcements(p);
            case "notification": return notifications(p);
            case "showtravel_info": return showTravel(p);
            case "addtravel_info": return addTravel(p);
            case "getprofile": return getProfile(p);
            case "updateguestuser": return updateGuestUser(p, files, stored);
            case "uploadimage": return uploadImage(p, files, stored);
            case "contactform": return contactForm(p);
            default: return fail("Unknown call " + name, "Unknown call");
        }
    }

    // ---------------------------------------------------------------- login and event

    private JsonObject eventLogin(JsonObject p, boolean demo) {
        String code = arg(p, "event_id");
        JsonObject ev = null;
        for (JsonObject e : rows("events")) {
            boolean match = demo
                    ? isDemo(e) && (s(e, "title").equalsIgnoreCase(code) || s(e, "join_code").equalsIgnoreCase(code))
                    : !code.isEmpty() && (s(e, "id").equals(code) || s(e, "join_code").equalsIgnoreCase(code));
            if (match) { ev = e; break; }
        }
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonObject r = response();
        r.add("event_data", eventData(ev));
        return ok(r);
    }

    private JsonObject socialLogin(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        String socialId = arg(p, "social_id"), email = arg(p, "email");
        JsonObject guest = null;
        for (JsonObject g : where("guests", "event_id", s(ev, "id"))) {
            if ((!socialId.isEmpty() && s(g, "social_id").equals(socialId))
                    || (!email.isEmpty() && s(g, "email").equalsIgnoreCase(email))) { guest = g; break; }
        }
        if (guest == null) {
            guest = new JsonObject();
            guest.addProperty("id", nextId("guests", "id"));
            guest.addProperty("event_id", s(ev, "id"));
            for (String k : new String[]{"manager_id", "team_id", "mobile", "address", "about", "marital_status",
                    "gender", "latitude", "longitude", "discription"}) guest.addProperty(k, "");
            guest.addProperty("name", arg(p, "name"));
            guest.addProperty("email", email);
            guest.addProperty("event_relation", "Guest");
            guest.addProperty("social_id", socialId);
            guest.addProperty("image", defaultImage);
            guest.addProperty("status", "1");
            guest.addProperty("user_role", arg(p, "user_role").isEmpty() ? "3" : arg(p, "user_role"));
            guest.addProperty("key_contact", "0");
            rows("guests").add(guest);
        } else if (s(guest, "social_id").isEmpty()) {
            guest.addProperty("social_id", socialId);
        }
        for (String k : new String[]{"login_type", "fcm_token", "device_type", "device_id"})
            if (!arg(p, k).isEmpty() || !guest.has(k)) guest.addProperty(k, arg(p, k));
        JsonObject r = response();
        r.add("user_data", pick(guest, USER_KEYS));
        return ok(r);
    }

    private JsonObject eventDetail(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonObject r = response();
        r.add("event_data", eventData(ev));
        return ok(r);
    }

    // ---------------------------------------------------------------- photos, likes, comments

    private JsonObject postImageList(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        String guestId = arg(p, "guest_id");
        JsonArray list = new JsonArray();
        for (JsonObject ph : eventPhotos(s(ev, "id"))) {
            JsonObject poster = orEmpty(guest(s(ph, "guest_id")));
            JsonObject o = new JsonObject();
            o.addProperty("id", s(ph, "id"));
            o.addProperty("file_id", s(ph, "id"));
            o.addProperty("username", s(poster, "name"));
            o.addProperty("image", image(poster));
            o.addProperty("create_date", s(ph, "create_date"));
            o.addProperty("album_name", s(one("albums", "id", s(ph, "album_id")), "album_name"));
            o.addProperty("event_status", eventStatus(ev));
            o.addProperty("event_title", s(ev, "title"));
            o.addProperty("file_name", s(ph, "file_name"));
            o.addProperty("like_status", likeStatus(s(ph, "id"), guestId));
            o.addProperty("team_name", s(one("teams", "id", s(poster, "team_id")), "team_name"));
            list.add(o);
        }
        JsonObject r = response();
        r.add("home_data", list);
        return ok(r);
    }

    private JsonObject galleryImage(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonArray list = new JsonArray();
        for (JsonObject ph : eventPhotos(s(ev, "id"))) list.add(photoRow(ph, ev, arg(p, "guest_id"), true));
        JsonObject r = response();
        r.add("gallery_data", list);
        return ok(r);
    }

    private JsonObject like(JsonObject p, boolean like) {
        String imageId = arg(p, "image_id"), guestId = arg(p, "guest_id");
        JsonObject photo = one("photos", "id", imageId);
        if (photo == null) return fail("Image not found", "Image not found");
        JsonObject guest = guest(guestId);
        if (guest == null) return fail("Guest not found", "Guest not found");
        if (isDemo(event(s(photo, "event_id")))) return fail(DEMO, DEMO);
        boolean liked = likeStatus(imageId, guestId).equals("1");
        if (like && !liked) {
            JsonObject l = new JsonObject();
            l.addProperty("image_id", imageId);
            l.addProperty("guest_id", guestId);
            l.addProperty("event_id", s(photo, "event_id"));
            l.addProperty("create_date", now());
            rows("likes").add(l);
            notify(s(photo, "guest_id"), guest, "1", imageId, s(guest, "name") + " liked your photo");
        } else if (!like) {
            rows("likes").removeIf(l -> s(l, "image_id").equals(imageId) && s(l, "guest_id").equals(guestId));
        }
        JsonObject data = new JsonObject();
        data.addProperty("image_id", imageId);
        data.addProperty("like_status", like ? "1" : "0");
        JsonObject r = response();
        r.add("likes_data", data);
        return ok(r);
    }

    private JsonObject commentsList(JsonObject p) {
        String imageId = arg(p, "image_id");
        if (one("photos", "id", imageId) == null) return fail("Image not found", "Image not found");
        JsonArray list = new JsonArray();
        for (JsonObject c : sorted(where("comments", "image_id", imageId), "id", false)) list.add(commentRow(c));
        JsonObject r = response();
        r.add("home_data", list);
        return ok(r);
    }

    private JsonObject addComment(JsonObject p) {
        String imageId = arg(p, "image_id"), text = arg(p, "comments");
        JsonObject photo = one("photos", "id", imageId);
        if (photo == null) return fail("Image not found", "Image not found");
        JsonObject guest = guest(arg(p, "guest_id"));
        if (guest == null) return fail("Guest not found", "Guest not found");
        if (text.isEmpty()) return fail("Please give comment first", "Please give comment first");
        if (isDemo(event(s(photo, "event_id")))) return fail(DEMO, DEMO);
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("comments", "id"));
        c.addProperty("image_id", imageId);
        c.addProperty("guest_id", s(guest, "id"));
        c.addProperty("comments", text);
        c.addProperty("status", "1");
        c.addProperty("create_date", now());
        rows("comments").add(c);
        notify(s(photo, "guest_id"), guest, "2", imageId, s(guest, "name") + " commented on your photo");
        JsonArray one = new JsonArray();
        one.add(commentRow(c));
        JsonObject r = response();
        r.add("comments_data", one);
        return ok(r);
    }

    private JsonObject uploadImage(JsonObject p, Map<String, Multipart.FilePart> files, Map<String, String> stored) {
        JsonObject guest = guest(arg(p, "guest_id"));
        if (guest == null) return fail("Guest not found", "Guest not found");
        JsonObject ev = event(arg(p, "event_id").isEmpty() ? s(guest, "event_id") : arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        Multipart.FilePart file = files.containsKey("file_name") ? files.get("file_name")
                : files.values().stream().findFirst().orElse(null);
        if (file == null || file.data().length == 0) return fail("Please select a picture", "Please select a picture");
        if (isDemo(ev)) return fail(DEMO, "error_label");
        String id = nextId("photos", "id");
        String fileName = save("post_" + id, file);
        stored.put(files.containsKey("file_name") ? "file_name" : files.keySet().iterator().next(), fileName);
        JsonObject ph = new JsonObject();
        ph.addProperty("id", id);
        ph.addProperty("event_id", s(ev, "id"));
        ph.addProperty("guest_id", s(guest, "id"));
        ph.addProperty("file_name", fileName);
        ph.addProperty("album_id", "");
        ph.addProperty("create_date", now());
        ph.addProperty("approved", "1");
        rows("photos").add(ph);
        notify(s(guest, "id"), null, "3", id, "Your photo has been added to the timeline");
        JsonObject r = new JsonObject();
        r.addProperty("Message", "Successfully");
        return ok(r);
    }

    // ---------------------------------------------------------------- guests and teams

    private JsonObject allGuests(JsonObject p) {
        String eventId = arg(p, "event_id");
        List<JsonObject> guests = new ArrayList<>();
        for (JsonObject g : rows("guests"))
            if (isGuest(g) && (eventId.isEmpty() || s(g, "event_id").equals(eventId))) guests.add(g);
        return guestList(guests);
    }

    private JsonObject teamById(JsonObject p) {
        List<JsonObject> guests = new ArrayList<>();
        String teamId = arg(p, "team_id");
        for (JsonObject g : where("guests", "team_id", teamId)) if (isGuest(g)) guests.add(g);
        return guestList(guests);
    }

    private JsonObject guestList(List<JsonObject> guests) {
        if (guests.isEmpty()) return fail("No guest found", "No guest found");
        guests.sort(Comparator.comparing(g -> s(g, "name").toLowerCase(Locale.ROOT)));
        JsonArray list = new JsonArray();
        for (JsonObject g : guests) {
            JsonObject team = orEmpty(one("teams", "id", s(g, "team_id")));
            JsonObject o = new JsonObject();
            o.addProperty("team_id", s(g, "team_id"));
            o.addProperty("name", s(g, "name"));
            o.addProperty("mobile", s(g, "mobile"));
            o.addProperty("image", image(g));
            o.addProperty("team_name", s(team, "team_name"));
            o.addProperty("team_icon", s(team, "icon_image"));
            list.add(o);
        }
        JsonObject r = response();
        r.add("guest_data", list);
        return ok(r);
    }

    private JsonObject teamByEvent(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonArray list = new JsonArray();
        for (JsonObject t : where("teams", "event_id", s(ev, "id")))
            list.add(pick(t, "id", "event_id", "team_name", "icon_image"));
        JsonObject r = response();
        r.add("team_data", list);
        return ok(r);
    }

    private JsonObject getProfile(JsonObject p) {
        JsonObject g = guest(arg(p, "id"));
        if (g == null) return fail("Pesonal Info not found", "Pesonal Info not found");
        return profile(g);
    }

    private JsonObject updateGuestUser(JsonObject p, Map<String, Multipart.FilePart> files, Map<String, String> stored) {
        JsonObject g = guest(arg(p, "id"));
        if (g == null) return fail("Data not saved.", "Data not saved.");
        for (String k : new String[]{"name", "about", "mobile"}) if (p.has(k)) g.addProperty(k, arg(p, k));
        for (String k : new String[]{"gender", "marital_status"}) {
            String v = arg(p, k);
            if (v.equals("1") || v.equals("2")) g.addProperty(k, v);
        }
        JsonObject team = one("teams", "id", arg(p, "team_id"));
        if (team != null && s(team, "event_id").equals(s(g, "event_id"))) g.addProperty("team_id", s(team, "id"));
        Multipart.FilePart file = files.get("user_image");
        if (file != null && file.data().length > 0) {
            String fileName = save("user_" + s(g, "id") + "_" + (++uploads), file);
            stored.put("user_image", fileName);
            g.addProperty("image", fileName);
        }
        return profile(g);
    }

    private JsonObject profile(JsonObject g) {
        JsonObject row = pick(g, PROFILE_KEYS);
        row.addProperty("image", image(g));
        JsonArray list = new JsonArray();
        list.add(row);
        JsonObject r = response();
        r.add("profile_data", list);
        return ok(r);
    }

    private JsonObject keyContact(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonArray list = new JsonArray();
        for (JsonObject g : where("guests", "event_id", s(ev, "id")))
            if (s(g, "key_contact").equals("1")) list.add(pick(g, KEY_CONTACT_KEYS));
        JsonObject r = response();
        r.add("keycontact_data", list);
        return ok(r);
    }

    // ---------------------------------------------------------------- albums and stories

    private JsonObject albumList(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonArray list = new JsonArray();
        for (JsonObject a : where("albums", "event_id", s(ev, "id")))
            list.add(pick(a, "id", "event_id", "album_name", "album_image"));
        JsonObject r = response();
        r.add("album_data", list);
        return ok(r);
    }

    private JsonObject albumImages(JsonObject p) {
        JsonObject album = one("albums", "id", arg(p, "album_id"));
        if (album == null) return fail("Album not found", "Album not found");
        JsonObject ev = orEmpty(event(s(album, "event_id")));
        JsonArray list = new JsonArray();
        for (JsonObject ph : eventPhotos(s(album, "event_id")))
            if (s(ph, "album_id").equals(s(album, "id"))) list.add(photoRow(ph, ev, arg(p, "guest_id"), false));
        JsonObject r = response();
        r.add("albumimage_data", list);
        return ok(r);
    }

    private JsonObject stories(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("No story found", "No story found");
        List<JsonObject> stories = sorted(where("stories", "event_id", s(ev, "id")), "id", false);
        if (stories.isEmpty()) return fail("No story found", "No story found");
        JsonArray list = new JsonArray();
        for (JsonObject st : stories) {
            JsonObject o = pick(st, "id", "name", "discription", "event_id");
            o.addProperty("event_status", eventStatus(ev));
            o.addProperty("manager_id", s(st, "manager_id"));
            JsonArray images = new JsonArray();
            for (JsonObject im : sorted(where("story_images", "story_id", s(st, "id")), "id", false))
                images.add(pick(im, "id", "story_id", "image"));
            o.add("storiesImage", images);
            list.add(o);
        }
        JsonObject r = response();
        r.addProperty("like_status", storyLiked(s(ev, "id"), arg(p, "guest_id")) ? "1" : "0");
        r.add("stroy_data", list);
        return ok(r);
    }

    private JsonObject storyLike(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        String eventId = s(ev, "id"), guestId = arg(p, "guest_id");
        boolean liked = storyLiked(eventId, guestId);
        if (liked) {
            rows("story_likes").removeIf(l -> s(l, "event_id").equals(eventId) && s(l, "guest_id").equals(guestId));
        } else {
            JsonObject l = new JsonObject();
            l.addProperty("event_id", eventId);
            l.addProperty("guest_id", guestId);
            rows("story_likes").add(l);
        }
        JsonObject r = response();
        r.addProperty("like_status", liked ? "0" : "1");
        return ok(r);
    }

    // ---------------------------------------------------------------- schedule, announcements, notifications

    private JsonObject eventSchedule(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("No Event Found..", "No Event Found..");
        List<JsonObject> items = where("schedule", "event_id", s(ev, "id"));
        if (items.isEmpty()) return fail("No Event Found..", "No Event Found..");
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "date")).thenComparingLong(o -> num(s(o, "id"))));
        JsonArray list = new JsonArray();
        for (JsonObject o : items) list.add(pick(o, SCHEDULE_KEYS));
        JsonObject r = response();
        r.add("eventschedule_data", list);
        return ok(r);
    }

    private JsonObject announcements(JsonObject p) {
        JsonObject ev = event(arg(p, "event_id"));
        if (ev == null) return fail("Event not found.", "Event not found.");
        JsonArray list = new JsonArray();
        for (JsonObject o : sorted(where("announcements", "event_id", s(ev, "id")), "create_date", true))
            list.add(pick(o, ANNOUNCEMENT_KEYS));
        JsonObject r = response();
        r.add("post_data", list);
        return ok(r);
    }

    private JsonObject notifications(JsonObject p) {
        List<JsonObject> items = where("notifications", "to_id", arg(p, "guest_id"));
        if (items.isEmpty()) return fail("Notification not found..", "Notification not found..");
        items.sort(Comparator.comparing((JsonObject o) -> s(o, "create_date"))
                .thenComparingLong(o -> num(s(o, "id"))).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject n : items) {
            JsonObject from = orEmpty(guest(s(n, "from_id")));
            JsonObject photo = one("photos", "id", s(n, "image_id"));
            JsonObject o = pick(n, "id", "user_action", "from_id", "to_id", "message", "create_date");
            o.addProperty("username", s(from, "name"));
            o.addProperty("user_image", image(from));
            o.addProperty("image_id", s(n, "image_id"));
            o.addProperty("file_name", photo != null ? s(photo, "file_name") : image(from));
            list.add(o);
        }
        JsonObject r = response();
        r.add("notification_data", list);
        return ok(r);
    }

    // ---------------------------------------------------------------- travel and contact form

    private JsonObject showTravel(JsonObject p) {
        JsonObject t = travelOf(arg(p, "guest_id"), arg(p, "event_id"));
        JsonObject r = response();
        if (t == null) {
            r.addProperty("travel_status", "0");
        } else {
            r.addProperty("travel_status", "1");
            r.add("travel_data", travelRow(t));
        }
        return ok(r);
    }

    private JsonObject addTravel(JsonObject p) {
        JsonObject g = guest(arg(p, "guest_id"));
        if (g == null) return fail("Guest not found", "Guest not found");
        String eventId = arg(p, "event_id").isEmpty() ? s(g, "event_id") : arg(p, "event_id");
        JsonObject t = one("travel", "info_id", arg(p, "info_id"));
        if (t != null && !s(t, "guest_id").equals(s(g, "id"))) t = null;
        if (t == null) t = travelOf(s(g, "id"), eventId);
        if (t == null) {
            t = new JsonObject();
            t.addProperty("info_id", nextId("travel", "info_id"));
            rows("travel").add(t);
        }
        t.addProperty("guest_id", s(g, "id"));
        t.addProperty("event_id", eventId);
        for (String k : TRAVEL_KEYS) if (!k.endsWith("_id")) t.addProperty(k, arg(p, k));
        t.add("adults", adults(p.get("adults")));
        JsonObject r = response();
        r.addProperty("travel_status", "1");
        r.add("travel_data", travelRow(t));
        return ok(r);
    }

    private JsonObject contactForm(JsonObject p) {
        JsonObject c = new JsonObject();
        c.addProperty("id", nextId("contact_requests", "id"));
        for (String k : new String[]{"user_id", "name", "email", "mobile", "subject", "description"})
            c.addProperty(k, arg(p, k));
        c.addProperty("create_date", now());
        rows("contact_requests").add(c);
        JsonObject r = new JsonObject();
        r.addProperty("success_lables", "Request Submit Successfully.!");
        return ok(r);
    }

    private JsonObject travelOf(String guestId, String eventId) {
        for (JsonObject t : where("travel", "guest_id", guestId))
            if (eventId.isEmpty() || s(t, "event_id").equals(eventId)) return t;
        return null;
    }

    private JsonObject travelRow(JsonObject t) {
        JsonObject o = pick(t, TRAVEL_KEYS);
        o.add("adults", adults(t.get("adults")));
        o.addProperty("user_image", image(orEmpty(guest(s(t, "guest_id")))));
        return o;
    }

    /** The adults of a request or a row as [{name, phone}] of strings (a JSON array or its text). */
    private static JsonArray adults(JsonElement e) {
        JsonArray out = new JsonArray();
        if (e != null && e.isJsonPrimitive()) {
            try {
                e = JsonParser.parseString(e.getAsString());
            } catch (RuntimeException bad) {
                e = null;
            }
        }
        if (e == null || !e.isJsonArray()) return out;
        for (JsonElement a : e.getAsJsonArray()) {
            if (!a.isJsonObject()) continue;
            out.add(pick(a.getAsJsonObject(), "name", "phone"));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private JsonObject photoRow(JsonObject ph, JsonObject ev, String guestId, boolean withGuest) {
        JsonObject o = new JsonObject();
        o.addProperty("id", s(ph, "id"));
        if (withGuest) o.addProperty("guest_id", s(ph, "guest_id"));
        o.addProperty("file_id", s(ph, "id"));
        o.addProperty("file_name", s(ph, "file_name"));
        o.addProperty("like_status", likeStatus(s(ph, "id"), guestId));
        o.addProperty("event_status", eventStatus(ev));
        return o;
    }

    private JsonObject commentRow(JsonObject c) {
        JsonObject g = orEmpty(guest(s(c, "guest_id")));
        JsonObject o = new JsonObject();
        o.addProperty("id", s(c, "id"));
        o.addProperty("image_id", s(c, "image_id"));
        o.addProperty("name", s(g, "name"));
        o.addProperty("image", image(g));
        o.addProperty("comments", s(c, "comments"));
        o.addProperty("status", s(c, "status"));
        return o;
    }

    /** Approved photos of an event, newest first. */
    private List<JsonObject> eventPhotos(String eventId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ph : where("photos", "event_id", eventId)) if (s(ph, "approved").equals("1")) out.add(ph);
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "create_date"))
                .thenComparingLong(o -> num(s(o, "id"))).reversed());
        return out;
    }

    private void notify(String toId, JsonObject from, String action, String imageId, String message) {
        if (toId.isEmpty() || (from != null && s(from, "id").equals(toId))) return;
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId("notifications", "id"));
        n.addProperty("user_action", action);
        n.addProperty("from_id", from == null ? "" : s(from, "id"));
        n.addProperty("to_id", toId);
        n.addProperty("message", message);
        n.addProperty("create_date", now());
        n.addProperty("image_id", imageId);
        rows("notifications").add(n);
    }

    private String save(String base, Multipart.FilePart file) {
        String ext = "jpg";
        String original = file.fileName();
        int dot = original.lastIndexOf('.');
        if (dot >= 0 && original.substring(dot + 1).matches("[A-Za-z0-9]{1,5}"))
            ext = original.substring(dot + 1).toLowerCase(Locale.ROOT);
        String name = base + "." + ext;
        try {
            Files.write(uploadDir.resolve(name), file.data());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return name;
    }

    private JsonObject eventData(JsonObject ev) {
        JsonObject o = pick(ev, EVENT_KEYS);
        o.addProperty("img_url", imgUrl);
        return o;
    }

    private String likeStatus(String imageId, String guestId) {
        for (JsonObject l : where("likes", "image_id", imageId)) if (s(l, "guest_id").equals(guestId)) return "1";
        return "0";
    }

    private boolean storyLiked(String eventId, String guestId) {
        for (JsonObject l : where("story_likes", "event_id", eventId)) if (s(l, "guest_id").equals(guestId)) return true;
        return false;
    }

    private static boolean isDemo(JsonObject ev) { return ev != null && s(ev, "demo").equals("1"); }

    private static String eventStatus(JsonObject ev) { return isDemo(ev) ? "0" : "1"; }

    private static boolean isGuest(JsonObject g) { return s(g, "user_role").equals("3"); }

    private String image(JsonObject g) {
        String im = s(g, "image");
        return im.isEmpty() ? defaultImage : im;
    }

    private JsonObject event(String id) { return one("events", "id", id); }

    private JsonObject guest(String id) { return one("guests", "id", id); }

    private List<JsonObject> rows(String table) {
        List<JsonObject> r = tables.get(table);
        if (r == null) throw new IllegalArgumentException("no table " + table);
        return r;
    }

    private JsonObject one(String table, String key, String value) {
        if (value.isEmpty()) return null;
        for (JsonObject r : rows(table)) if (s(r, key).equals(value)) return r;
        return null;
    }

    private List<JsonObject> where(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        if (value.isEmpty()) return out;
        for (JsonObject r : rows(table)) if (s(r, key).equals(value)) out.add(r);
        return out;
    }

    private static List<JsonObject> sorted(List<JsonObject> rows, String key, boolean newestFirst) {
        Comparator<JsonObject> c = key.equals("id") ? Comparator.comparingLong(o -> num(s(o, "id")))
                : Comparator.comparing((JsonObject o) -> s(o, key)).thenComparingLong(o -> num(s(o, "id")));
        rows.sort(newestFirst ? c.reversed() : c);
        return rows;
    }

    private String nextId(String table, String key) {
        long max = 0;
        for (JsonObject r : rows(table)) max = Math.max(max, num(s(r, key)));
        return String.valueOf(max + 1);
    }

    private static long num(String v) {
        try {
            return Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject orEmpty(JsonObject o) { return o == null ? new JsonObject() : o; }

    /** A new object of the given keys of src, each as a string ("" when absent or null). */
    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(src, k));
        return o;
    }

    /** A value as a string: "" for absent or JSON null, the text of a primitive, the JSON of anything else. */
    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String arg(JsonObject p, String key) { return s(p, key).trim(); }

    private static String now() { return LocalDateTime.now().format(STAMP); }

    private JsonObject response() {
        JsonObject r = new JsonObject();
        r.addProperty("img_url", imgUrl);
        return r;
    }

    private static JsonObject ok(JsonObject response) { return envelope(100, "SUCCESS", response); }

    /** A code 101 answer: message, and response {img_url, error_label}. */
    JsonObject fail(String message, String errorLabel) {
        JsonObject r = response();
        r.addProperty("error_label", errorLabel);
        return envelope(101, message, r);
    }

    private static JsonObject envelope(int code, String message, JsonObject response) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("response", response);
        return o;
    }
}
