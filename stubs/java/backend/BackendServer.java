// Stand-in for the app's backend REST API (not available here): a small HTTP server over BackendData, on a free
// localhost port, doing the work of each endpoint the app calls. Every call is a POST (downloadImage a GET) whose
// path ends in the API name: auth/<api>, <role>/<api>, ride-delivery/<role>/<api>, images/<role>/<api>,
// route-trace/<role>/<api>. A body may wrap its fields as {"api": name, "reqObj": {...}}. A signed-in call carries
// the Firebase Auth stand-in's ID token (an unsigned JWT with "user_id" and "exp") in the access_token header (the
// account-deletion calls in Authorization); logins answer with a custom token (a JWT with "uid") that the Firebase
// Auth stand-in signs in with. Errors answer {"code", "name": "WebError", "data": message}, as ResponseException reads.
// Where a model's Moshi adapter and a Gson converter read different names (students/riders, student/rider,
// configuration/configObj, data/notificationSettingsModel), the answer carries both.
// The same port serves the Flash live-update sockets under /flash/ (FlashServer). start() points the app at the
// server through ApiHost.url, the one host setting of the REST API and Flash.
package backend;

import com.alranor.core.network.ApiHost;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class BackendServer {
    private static final long CODE_LIFETIME_MS = TimeUnit.MINUTES.toMillis(10);
    private static final long LATE_CANCEL_MS = TimeUnit.HOURS.toMillis(2);

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final SecureRandom random = new SecureRandom();
    public final BackendData data;
    /** The live-update (Flash) sockets, on the same port under /flash/. */
    public final FlashServer flash = new FlashServer();
    /** The one listening socket of the process, and the server that answers on it until its stop(). */
    private static ServerSocket socket;
    private static volatile BackendServer current;
    /** The host setting before start(), put back by stop(). */
    private String previousUrl;

    public BackendServer(BackendData data) {
        this.data = data;
    }

    /** Starts a server on the seed data and points the app (ApiHost.url) at it until stop(). */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer(BackendData.seed());
        server.listen();
        server.previousUrl = ApiHost.getUrl();
        ApiHost.setUrl(server.url());
        server.seedDatabase();
        return server;
    }

    /**
     * Fills the Realtime Database stand-in as the backend does: each user's notifications under
     * notifications_db/<role>/<uid> ({"message": {"text"}, "time_disp", "time_disp_order"}; the order key is the
     * negated time, so the newest come first).
     */
    public void seedDatabase() {
        DatabaseReference notifications = FirebaseDatabase.getInstance().getReference("notifications_db");
        long now = System.currentTimeMillis();
        String[] texts = {"Riley was dropped off at Maple Elementary.", "Your driver Dana is on the way.",
                "Ride on Monday was cancelled by the district."};
        synchronized (data) {
            for (BackendData.User user : data.users.values()) {
                Map<String, Object> items = new LinkedHashMap<>();
                for (int i = 0; i < texts.length; i++) {
                    long time = now - (i + 1) * TimeUnit.HOURS.toMillis(3);
                    items.put("n" + (i + 1), map("message", map("text", texts[i]), "time_disp", time,
                            "time_disp_order", -time));
                }
                notifications.child(user.role + "/" + user.id).setValue(items);
            }
        }
    }

    /**
     * Accepts connections on a loopback port: each one carries one HTTP request, or a Flash websocket. The process
     * keeps one port for all its servers, as a backend keeps its address: what the app built against it once in the
     * process (its singletons) still reaches the server that runs now.
     */
    public void listen() throws IOException {
        current = this;
        synchronized (BackendServer.class) {
            if (socket != null) return;
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        }
        java.util.concurrent.ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (true) {
                try {
                    Socket connection = socket.accept();
                    BackendServer server = current;
                    if (server == null) connection.close();
                    else pool.execute(() -> server.serve(connection));
                } catch (IOException e) {
                    // the connection went away before it was served
                }
            }
        });
    }

    public String url() {
        return "http://127.0.0.1:" + socket.getLocalPort() + "/";
    }

    public void stop() {
        if (current == this) current = null;
        flash.closeAll();
        if (previousUrl != null) ApiHost.setUrl(previousUrl);
    }

    /** One HTTP/1.1 request (the answer closes the connection). */
    static final class HttpExchange {
        final String method;
        final String path;
        final String query;
        final Map<String, String> headers = new LinkedHashMap<>();
        final Socket socket;
        final InputStream in;
        byte[] body = new byte[0];

        HttpExchange(String method, String target, Socket socket, InputStream in) {
            this.method = method;
            int q = target.indexOf('?');
            this.path = q < 0 ? target : target.substring(0, q);
            this.query = q < 0 ? null : target.substring(q + 1);
            this.socket = socket;
            this.in = in;
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream in = new java.io.BufferedInputStream(socket.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            HttpExchange ex = new HttpExchange(requestLine[0], requestLine[1], socket, in);
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                if (colon > 0) ex.headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
            }
            if ("websocket".equalsIgnoreCase(ex.headers.get("upgrade")) && ex.path.startsWith("/flash")) {
                flash.accept(ex, this::flashUser);
                return;
            }
            if ("chunked".equalsIgnoreCase(ex.headers.get("transfer-encoding"))) {
                // The app gzips its request bodies (GzipInterceptor), so their length is not known up front.
                java.io.ByteArrayOutputStream chunks = new java.io.ByteArrayOutputStream();
                for (int size; (size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) {
                    chunks.write(readFully(in, size));
                }
                ex.body = chunks.toByteArray();
            } else {
                ex.body = readFully(in, Integer.parseInt(ex.headers.getOrDefault("content-length", "0")));
            }
            if ("gzip".equalsIgnoreCase(ex.headers.get("content-encoding"))) {
                ex.body = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(ex.body)).readAllBytes();
            }
            handle(ex);
        } catch (IOException | RuntimeException e) {
            // the client went away
        } finally {
            if (!flash.owns(socket)) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closed
                }
            }
        }
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int read = 0; read < length; ) {
            int n = in.read(bytes, read, length - read);
            if (n < 0) break;
            read += n;
        }
        return bytes;
    }

    static String readLine(InputStream in) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) if (c != '\r') line.append((char) c);
        return line.toString();
    }

    /** The user a Flash socket's access_token header names, or null. */
    private BackendData.User flashUser(String token) {
        synchronized (data) {
            try {
                return tokenUser(token);
            } catch (ApiError e) {
                return null;
            }
        }
    }

    /** An answer with its HTTP status. */
    private static final class Reply {
        final int status;
        final Object body;

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * A refusal whose whole body is a bare error code, as the login's code check reads it (OTP_INVALID) and the
     * sign-in's validation its MaintenanceAction (SWITCH_TO_DRIVER).
     */
    private static final class CodeError extends ApiError {
        CodeError(String code) {
            this(401, code);
        }

        CodeError(int status, String code) {
            super(status, code);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String path = exchange.path;
            String[] segments = path.replaceAll("^/+|/+$", "").split("/");
            String api = segments[segments.length - 1];
            if ("downloadImage".equals(api)) {
                user(exchange);
                downloadImage(exchange);
                return;
            }
            Map<String, Object> body = readBody(exchange);
            Object wrapped = body.get("reqObj");
            @SuppressWarnings("unchecked")
            Map<String, Object> req = wrapped instanceof Map ? (Map<String, Object>) wrapped : body;
            synchronized (data) {
                data.received.add(map("path", path, "access_token", header(exchange, "access_token"), "body", body));
                Object named = body.get("api");
                if (!API_NAMES.contains(api) && named != null) api = String.valueOf(named);
                reply = data.confirmApis.contains(api) ? confirmFirst(api, exchange, req, body)
                        : dispatch(api, exchange, req, body);
            }
        } catch (ApiError e) {
            reply = new Reply(e.status, e instanceof CodeError ? e.getMessage() : error(e.status, e.getMessage()));
        } catch (RuntimeException e) {
            reply = new Reply(400, error(400, "Bad request: " + e.getMessage()));
        }
        send(exchange, reply.status, "application/json; charset=utf-8",
                (reply.body instanceof String ? (String) reply.body : gson.toJson(reply.body)).getBytes(StandardCharsets.UTF_8));
    }

    private static final java.util.Set<String> API_NAMES = new java.util.HashSet<>(Arrays.asList(
            "requestOtp", "otpLogin", "pinLogin", "rfidLogin", "basicLogin", "firebaseOtpLogin", "firebaseTokenLogin",
            "resetPasswordByEmail", "validateUserLogin", "updateUserProfile", "createDeviceToken", "updateDeviceToken",
            "processUserLogout", "queueUserAccountDeletion", "getUserDeletionStatus", "getStartupFlow",
            "completeOnboarding", "getUserNotificationSettings", "updateUserNotificationSettings", "getRideList",
            "getRide", "getRiderAttendanceConfig", "validateAndCancelRideByUser", "approveAPIMutualApprovalRequest",
            "getRidesForRatingByCustomer", "updateRideRatingByCustomer", "dismissRideRatingScreen",
            "onPollPromptAction", "getRouteTraces", "getIndexOfTimestamp", "uploadImage", "getStudents",
            "confirmStudent", "removeStudent", "getStudentV2", "getStudentRouteCards", "updateStudentProfileImage",
            "createSupportCase", "submitDistrictParentFeedback", "processDeeplinkClick"));

    /**
     * A call to an API in BackendData.confirmApis is first answered with an apiPrompt; the resent call carrying the
     * prompt's token and the "confirm" option's promptId runs, any other reply is refused.
     */
    private Reply confirmFirst(String api, HttpExchange ex, Map<String, Object> req, Map<String, Object> body) {
        String token = str(body, "promptToken") != null ? str(body, "promptToken") : str(req, "promptToken");
        if (token == null) {
            user(ex);
            String newToken = UUID.randomUUID().toString();
            data.confirmPrompts.put(newToken, api);
            return ok(map("apiPrompt", map("title", text("Are you sure?"), "message", text("Please confirm to go on."),
                    "image", null, "promptToken", newToken, "options", Arrays.asList(
                            map("displayText", "Confirm", "action", "reply", "promptId", "confirm", "style", "POSITIVE"),
                            map("displayText", "Cancel", "action", "dismiss", "promptId", "cancel", "style", "NEUTRAL")))));
        }
        String promptId = str(body, "promptId") != null ? str(body, "promptId") : str(req, "promptId");
        if (!api.equals(data.confirmPrompts.remove(token)) || !"confirm".equals(promptId)) {
            throw new ApiError(400, "This confirmation has expired. Try again.");
        }
        return dispatch(api, ex, req, body);
    }

    private Reply dispatch(String api, HttpExchange ex, Map<String, Object> req, Map<String, Object> body) {
        switch (api) {
            // ---- login (auth/...) ----
            case "requestOtp": return ok(requestOtp(req));
            case "otpLogin": return ok(otpLogin(ex));
            case "pinLogin": return ok(pinLogin(ex));
            case "rfidLogin": return ok(rfidLogin(ex));
            case "basicLogin": return ok(basicLogin(ex));
            case "firebaseOtpLogin":
            case "firebaseTokenLogin": return ok(login(tokenUser(stripScheme(header(ex, "Authorization")))));
            case "resetPasswordByEmail": return ok(resetPassword(req));
            default: break;
        }
        BackendData.User user = user(ex);
        switch (api) {
            case "validateUserLogin":
                // An account this app doesn't serve is sent to its own app (the sign-in's twin-app alert): a driver
                // to the driver app, a parent in the kid app (role rider) to the parent app; the parent app also
                // signs kids in (PIN, card, phone).
                if ("driver".equals(user.role)) throw new CodeError(403, "SWITCH_TO_DRIVER");
                if ("customer".equals(user.role) && "rider".equals(str(req, "role"))) {
                    throw new CodeError(403, "SWITCH_TO_PARENT");
                }
                return ok(userModel(user));
            case "updateUserProfile": return ok(updateUserProfile(user, req));
            case "createDeviceToken": return ok(createDeviceToken(user, req));
            case "updateDeviceToken": return ok(updateDeviceToken(user, req));
            case "processUserLogout": return ok(processUserLogout(user, req));
            case "queueUserAccountDeletion": return ok(queueDeletion(user));
            case "getUserDeletionStatus": return ok(envelope(map("status", user.deletionStatus == null ? "NONE"
                    : user.deletionStatus, "userId", user.id)));
            case "getStartupFlow": return ok(startupFlow(user));
            case "completeOnboarding": user.onboardingPending = false; return ok(map());
            case "getUserNotificationSettings": return ok(map("data", notificationSettings(user),
                    "notificationSettingsModel", notificationSettings(user)));
            case "updateUserNotificationSettings": return ok(updateNotificationSettings(user, req));
            case "getRideList": return ok(rideList(user, req));
            case "getRide": return ok(map("data", rideData(user, ride(user, str(req, "rideId")), projections(req))));
            case "getRiderAttendanceConfig": return ok(envelope(map("changeReasons", changeReasons())));
            case "validateAndCancelRideByUser": return ok(cancelRide(user, req));
            case "approveAPIMutualApprovalRequest": return ok(approveMutualRequest(user, req));
            case "getRidesForRatingByCustomer": return ok(ridesForRating(user));
            case "updateRideRatingByCustomer": return ok(rateRide(user, req));
            case "dismissRideRatingScreen": return ok(dismissRatings(user, req));
            case "onPollPromptAction": return ok(pollAnswer(user, req));
            case "getRouteTraces": return ok(routeTraces(user, req));
            case "getIndexOfTimestamp": return ok(indexOfTimestamp(user, req));
            case "uploadImage": return ok(uploadImage(user, req));
            case "getStudents": return ok(map("data", map("students", studentCards(user), "riders", studentCards(user))));
            case "confirmStudent": return ok(confirmStudent(user, req));
            case "removeStudent": return ok(removeStudent(user, req, body));
            case "getStudentV2": return ok(map("data", studentV2(student(user, studentId(req), false), projections(req))));
            case "getStudentRouteCards": return ok(map("data", map("routeCards", routeCards(user, student(user, studentId(req), false)))));
            case "updateStudentProfileImage": return ok(updateStudentImage(user, req));
            case "createSupportCase": return ok(createSupportCase(user, req));
            case "submitDistrictParentFeedback": return ok(submitFeedback(user, req));
            case "processDeeplinkClick": return ok(deeplinkClick(user, req));
            default: throw new ApiError(404, "Unknown API " + api);
        }
    }

    // ---------------------------------------------------------------- login

    private Object requestOtp(Map<String, Object> req) {
        String email = str(req, "email");
        String phone = str(req, "phoneNumber");
        BackendData.User found = null;
        for (BackendData.User u : data.users.values()) {
            if (email != null && email.trim().equalsIgnoreCase(u.email)) found = u;
            // The app's field takes a US national number ("(555) 555-0101"); the data keeps it with +1.
            if (phone != null && ("1" + digits(phone)).equals(digits(u.phone))) found = u;
        }
        if (found == null) {
            return map("data", map("status", "FAIL", "otpId", null,
                    "message", "We couldn't find an account for " + (email != null ? email : phone) + ".",
                    "reason", "USER_NOT_FOUND"));
        }
        // A repeat request (the app's "resend") sends a new code under the id of the user's pending one, which the
        // code screen keeps submitting; the newest code under an id is the one otpLogin accepts.
        String otpId = UUID.randomUUID().toString();
        for (BackendData.SentCode sent : data.sentCodes) {
            if (sent.userId.equals(found.id) && !sent.used && System.currentTimeMillis() <= sent.expiresAt) otpId = sent.otpId;
        }
        String code = String.format(Locale.US, "%06d", random.nextInt(1_000_000));
        data.sentCodes.add(new BackendData.SentCode(otpId, found.id, email != null ? email.trim() : phone, code,
                System.currentTimeMillis() + CODE_LIFETIME_MS));
        return map("data", map("status", "SUCCESS", "otpId", otpId));
    }

    private Object otpLogin(HttpExchange ex) {
        String[] idAndCode = decode(credentials(ex, "OTP")).split(":", 2);
        for (int i = data.sentCodes.size() - 1; i >= 0; i--) {
            BackendData.SentCode sent = data.sentCodes.get(i);
            if (!sent.otpId.equals(idAndCode[0])) continue;
            if (sent.used) throw new CodeError("OTP_INVALID");
            if (System.currentTimeMillis() > sent.expiresAt) throw new CodeError("OTP_EXPIRED");
            if (idAndCode.length < 2 || !sent.code.equals(idAndCode[1])) throw new CodeError("OTP_INVALID");
            sent.used = true;
            return login(data.users.get(sent.userId));
        }
        throw new CodeError("OTP_INVALID");
    }

    private Object pinLogin(HttpExchange ex) {
        String pin = decode(credentials(ex, "PIN"));
        for (BackendData.User u : data.users.values()) {
            if (pin.equals(u.pin)) return login(u);
        }
        throw new ApiError(401, "The PIN is incorrect.");
    }

    /** "RFID rfid:<base64 text>,uid:<base64 bytes>": either part names the tag, the uid as hexadecimal. */
    private Object rfidLogin(HttpExchange ex) {
        List<String> ids = new ArrayList<>();
        for (String part : credentials(ex, "RFID").split(",")) {
            String[] kv = part.split(":", 2);
            if (kv.length < 2) continue;
            byte[] bytes = Base64.getDecoder().decode(kv[1]);
            if ("rfid".equals(kv[0])) {
                ids.add(new String(bytes, StandardCharsets.UTF_8).trim().toUpperCase(Locale.US));
            } else if ("uid".equals(kv[0])) {
                StringBuilder hex = new StringBuilder();
                for (byte b : bytes) hex.append(String.format(Locale.US, "%02X", b));
                ids.add(hex.toString());
            }
        }
        for (BackendData.User u : data.users.values()) {
            if (u.rfid != null && ids.contains(u.rfid)) return login(u);
        }
        throw new ApiError(401, "This card is not registered.");
    }

    private Object basicLogin(HttpExchange ex) {
        String[] emailAndPassword = decode(credentials(ex, "Basic")).split(":", 2);
        for (BackendData.User u : data.users.values()) {
            if (u.email.equalsIgnoreCase(emailAndPassword[0]) && u.password != null && emailAndPassword.length == 2
                    && u.password.equals(emailAndPassword[1])) {
                return login(u);
            }
        }
        throw new ApiError(401, "The e-mail or password is incorrect.");
    }

    private Object resetPassword(Map<String, Object> req) {
        String email = str(req, "email");
        for (BackendData.User u : data.users.values()) {
            if (u.email.equalsIgnoreCase(email == null ? "" : email.trim())) {
                data.passwordResets.add(u.email);
                return envelope(map("email", u.email));
            }
        }
        throw new ApiError(404, "There is no account for this e-mail.");
    }

    /** The custom token the Firebase Auth stand-in signs in with. */
    private Object login(BackendData.User user) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> claims = map("uid", user.id, "role", user.role, "iat", now, "exp", now + 3600);
        return map("customToken", jwt(claims));
    }

    /**
     * Signs nothing: the header names alg "none", the signature part stays empty, and the claims
     * are only uid, role, iat and exp. A custom token from the Firebase Admin SDK is an
     * RS256-signed JWT that also carries iss, sub and aud.
     */
    private String jwt(Map<String, Object> claims) {
        Base64.Encoder enc = Base64.getUrlEncoder().withoutPadding();
        return enc.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + enc.encodeToString(gson.toJson(claims).getBytes(StandardCharsets.UTF_8)) + ".";
    }

    // ---------------------------------------------------------------- the user

    /** The user of the ID token in access_token (or Authorization); 401 without a valid one. */
    private BackendData.User user(HttpExchange ex) {
        String token = header(ex, "access_token");
        if (token == null) token = stripScheme(header(ex, "Authorization"));
        return tokenUser(token);
    }

    /**
     * Only exp and the user id are read from the claims, and no signature, issuer or audience is
     * checked. The Firebase Admin SDK's verifyIdToken rejects a token whose signature, issuer or
     * audience doesn't check out.
     */
    private BackendData.User tokenUser(String token) {
        if (token == null || token.isEmpty()) throw new ApiError(401, "Sign in again.");
        Map<String, Object> claims;
        try {
            String[] parts = token.split("\\.");
            claims = gson.fromJson(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, Object>>() { }.getType());
        } catch (RuntimeException e) {
            throw new ApiError(401, "Sign in again.");
        }
        Object exp = claims.get("exp");
        if (exp instanceof Number && ((Number) exp).longValue() * 1000 < System.currentTimeMillis()) {
            throw new ApiError(401, "Your session has expired.");
        }
        Object uid = claims.containsKey("user_id") ? claims.get("user_id") : claims.get("sub");
        BackendData.User user = data.users.get(String.valueOf(uid));
        if (user == null) throw new ApiError(401, "Sign in again.");
        return user;
    }

    private Map<String, Object> userModel(BackendData.User user) {
        Map<String, Object> district = data.districts.get(user.districtId);
        Map<String, Object> u = map(
                "owner_id", user.id,
                "first_name", user.firstName,
                "last_name", user.lastName,
                "email", user.email,
                "display_promotion", user.email,
                "cell_phone", user.phone,
                "profile_pic_url", user.profilePicUrl,
                "auth_provider", "password",
                "verification", map("phone", map("verified", 1)),
                "salesforce", map("id", "sf-" + user.id));
        if (user.riderId != null) {
            BackendData.Student s = data.students.get(user.riderId);
            u.put("rider_id", s.id);
            u.put("class_grade", s.grade);
            u.put("profile_pic_url", s.imagePath == null ? "" : s.imagePath);
        }
        Map<String, Object> notifications = new LinkedHashMap<>();
        int priority = 1;
        for (Map.Entry<String, Integer> e : user.notificationSettings.entrySet()) {
            notifications.put(e.getKey(), map("label", label(e.getKey()), "description", data.notificationDescriptions.get(e.getKey()),
                    "priority", priority++, "status", e.getValue(), "value", e.getKey()));
        }
        u.put("config_param", map(
                "settings", map(),
                "display_notification_settings", map("value", user.riderId == null ? 1 : 0),
                "notifications_settings", map("notifications", notifications),
                "features", map("account_deletion", "ENABLED",
                        "live_location_config", map("shortDelayThreshold", 60, "longDelayThreshold", 300),
                        "salesforce_chat_config", map("orgId", "00D000000000001", "deploymentId", "572000000000001",
                                "buttonId", "573000000000001", "rendaVanPod", "chat.service.example")),
                // No developer settings: a change of them restarts the app (exitProcess), which ends a test run.
                "user_interface_settings", map()));
        if (district != null) {
            u.put("districtConfig", map("districtName", district.get("districtName"),
                    "districtId", district.get("districtId"),
                    "support", map("phoneNumber", district.get("phoneNumber"))));
            u.put("districtMetadata", map("districtIds", Collections.singletonList(district.get("districtId")),
                    "campusIds", Collections.singletonList(district.get("campusId"))));
            u.put("supportScreenConfig", map(
                    "districtSupport", map("title", text("Contact " + district.get("districtName")),
                            "description", text("Questions about your rider's schedule or bus stop"),
                            "action", map("mode", "CALL", "label", text("Call the district"),
                                    "value", district.get("phoneNumber"))),
                    "appSupport", map("title", text("App support"),
                            "description", text("Questions about the app or your account"),
                            "action", map("mode", "LINK", "label", text("Write to us"),
                                    "value", "zum://support/contact")),
                    "feedback", map("title", text("Send feedback"),
                            "description", text("Tell the district how rides are going: <a href=\"zum://feedback\">send feedback</a>")),
                    "policy", text("Support answers on school days from 7 am to 6 pm.")));
        }
        return envelope(u);
    }

    private Object updateUserProfile(BackendData.User user, Map<String, Object> req) {
        String email = str(req, "email");
        String phone = str(req, "cell_phone");
        String first = str(req, "first_name");
        String last = str(req, "last_name");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new ApiError(400, "Enter a valid e-mail address.");
        }
        if (phone != null && digits(phone).length() < 10) throw new ApiError(400, "Enter a valid phone number.");
        if (first != null && first.trim().isEmpty()) throw new ApiError(400, "Enter a first name.");
        if (first != null) user.firstName = first.trim();
        if (last != null) user.lastName = last.trim();
        if (email != null) user.email = email.trim();
        if (phone != null) user.phone = phone;
        if (str(req, "profile_pic_url") != null) user.profilePicUrl = str(req, "profile_pic_url");
        return userModel(user);
    }

    private Object createDeviceToken(BackendData.User user, Map<String, Object> req) {
        String token = required(req, "device_token");
        List<String> tokens = data.deviceTokens.computeIfAbsent(user.id, k -> new ArrayList<>());
        if (!tokens.contains(token)) tokens.add(token);
        return envelope(map("device_token", token));
    }

    private Object updateDeviceToken(BackendData.User user, Map<String, Object> req) {
        String newToken = required(req, "new_device_token");
        List<String> tokens = data.deviceTokens.computeIfAbsent(user.id, k -> new ArrayList<>());
        tokens.remove(str(req, "old_device_token"));
        if (!tokens.contains(newToken)) tokens.add(newToken);
        return envelope(map("device_token", newToken));
    }

    /** Drops the device's token, or all of the user's tokens when no token is named. */
    private Object processUserLogout(BackendData.User user, Map<String, Object> req) {
        String token = str(req, "device_token");
        List<String> tokens = data.deviceTokens.get(user.id);
        if (tokens != null) {
            if (token == null) tokens.clear(); else tokens.remove(token);
        }
        return envelope(map("owner_id", user.id));
    }

    private Object queueDeletion(BackendData.User user) {
        if (user.deletionStatus == null) user.deletionStatus = "QUEUED";
        return envelope(map("status", user.deletionStatus));
    }

    private Object startupFlow(BackendData.User user) {
        if (!user.onboardingPending) return map("data", map("flow", "NO_FLOW", "configuration", null));
        Map<String, Object> config = map("title", text("Welcome to your riders"),
                "description", text("Confirm the riders linked to your account to follow their rides."));
        return map("data", map("flow", "ONBOARDING", "configuration", config, "configObj", config));
    }

    private Map<String, Object> notificationSettings(BackendData.User user) {
        Map<String, Object> notifications = new LinkedHashMap<>();
        for (Map.Entry<String, Integer> e : user.notificationSettings.entrySet()) {
            notifications.put(e.getKey(), map("status", e.getValue()));
        }
        return map("mediums", new ArrayList<>(user.mediums), "notifications", notifications);
    }

    @SuppressWarnings("unchecked")
    private Object updateNotificationSettings(BackendData.User user, Map<String, Object> req) {
        List<Object> mediums = list(req, "mediums");
        if (mediums != null) {
            user.mediums.clear();
            for (Object m : mediums) {
                if (!"SMS".equals(m) && !"IN_APP_PUSH".equals(m)) throw new ApiError(400, "Unknown medium " + m);
                user.mediums.add((String) m);
            }
        }
        Object notifications = req.get("notifications");
        if (notifications instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) notifications).entrySet()) {
                if (!user.notificationSettings.containsKey(e.getKey())) {
                    throw new ApiError(400, "Unknown notification " + e.getKey());
                }
                Object status = e.getValue() instanceof Map ? ((Map<String, Object>) e.getValue()).get("status") : null;
                user.notificationSettings.put(e.getKey(), status instanceof Number ? ((Number) status).intValue() : 0);
            }
        }
        return map();
    }

    // ---------------------------------------------------------------- rides

    private List<BackendData.Ride> ridesOf(BackendData.User user) {
        List<String> riderIds = data.riderIdsOf(user);
        List<BackendData.Ride> rides = new ArrayList<>();
        for (BackendData.Ride ride : data.rides.values()) {
            for (String r : ride.riders.keySet()) {
                if (riderIds.contains(r)) {
                    rides.add(ride);
                    break;
                }
            }
        }
        return rides;
    }

    private BackendData.Ride ride(BackendData.User user, String rideId) {
        for (BackendData.Ride ride : ridesOf(user)) if (ride.id.equals(rideId)) return ride;
        throw new ApiError(404, "This ride was not found.");
    }

    /** Pages the user's upcoming ("future", soonest first) or past ("past", latest first) rides by skip and limit. */
    private Object rideList(BackendData.User user, Map<String, Object> req) {
        boolean past = "past".equals(str(req, "type"));
        List<BackendData.Ride> rides = new ArrayList<>();
        for (BackendData.Ride ride : ridesOf(user)) if (ride.isPast() == past) rides.add(ride);
        rides.sort((a, b) -> past ? Long.compare(b.start, a.start) : Long.compare(a.start, b.start));
        int skip = Math.max(0, num(req, "skip", 0));
        int limit = num(req, "limit", rides.size());
        List<Object> page = new ArrayList<>();
        for (int i = skip; i < Math.min(rides.size(), skip + limit); i++) {
            BackendData.Ride ride = rides.get(i);
            page.add(map("rideId", ride.id, "scheduledTimestamp", ride.start, "timezone", ride.timezone));
        }
        return envelope(map("rides", page, "total", rides.size()));
    }

    private Map<String, Object> rideData(BackendData.User user, BackendData.Ride ride, List<Object> projections) {
        BackendData.Driver driver = data.drivers.get(ride.driverId);
        List<Object> events = new ArrayList<>();
        int sequence = 0;
        for (BackendData.Event e : ride.events) {
            List<Object> riders = new ArrayList<>();
            for (String r : e.riders) riders.add(map("riderId", r, "status", ride.riders.get(r)));
            Map<String, Object> location = map("lat", e.lat, "lng", e.lng);
            events.add(map("eventId", e.id, "action", e.action, "type", "SCHEDULED", "status", e.status,
                    "sequence", sequence++, "campusId", e.campusId, "riders", riders,
                    "scheduled", map("address", map("full", e.addressFull, "short", e.addressShort),
                            "location", location, "timestamp", e.scheduled),
                    "completed", "COMPLETED".equals(e.status) ? map("location", location, "timestamp", e.completed) : null,
                    "waitTimeMinutes", 2, "password", null));
        }
        List<Object> riders = new ArrayList<>();
        for (Map.Entry<String, String> r : ride.riders.entrySet()) {
            BackendData.Student s = data.students.get(r.getKey());
            riders.add(map("riderId", r.getKey(), "status", r.getValue(), "admissionType", "SCHEDULED",
                    "confirmedEquipments", s.equipment));
        }
        Map<String, Object> rideJson = map(
                "rideId", ride.id, "displayId", ride.id.toUpperCase(Locale.US), "districtId", ride.districtId,
                "isMock", false, "status", ride.status, "timezone", ride.timezone,
                "startTimestamp", map("scheduled", ride.start),
                "estimatedStats", map("distanceMeters", 2400.0, "durationMinutes", 25.0),
                "driver", driver == null ? null : map("driverId", driver.id, "status", "RIDE_ACCEPTED"),
                "route", map("direction", ride.direction, "routeId", "route-12",
                        "routeName", "HOME_TO_SCHOOL".equals(ride.direction) ? "Route 12 AM" : "Route 12 PM"),
                "events", events, "riders", riders, "charter", null);

        Map<String, Object> p = new LinkedHashMap<>();
        List<String> wanted = new ArrayList<>();
        if (projections != null) for (Object o : projections) wanted.add(String.valueOf(o));
        if (wanted.contains("driver") && driver != null) {
            p.put("driver", map("id", driver.id, "firstName", driver.firstName, "lastName", driver.lastName,
                    "profileImagePath", driver.imagePath));
        }
        if (wanted.contains("driverRating") && driver != null) p.put("driverRating", map("rating", driver.rating));
        if (wanted.contains("vehicle") && driver != null) {
            p.put("vehicle", map("id", driver.vehicleId, "vehicleImagePath", driver.vehicleImagePath,
                    "make", driver.make, "model", driver.model, "color", driver.color, "seatingCapacity", driver.seats,
                    "displayId", driver.vehicleDisplayId,
                    "license", map("state", driver.plateState, "number", driver.plate)));
        }
        if (wanted.contains("riders")) {
            List<Object> list = new ArrayList<>();
            for (String r : ride.riders.keySet()) {
                BackendData.Student s = data.students.get(r);
                list.add(map("id", s.id, "firstName", s.firstName, "lastName", s.lastName, "grade", s.grade,
                        "profileImagePath", s.imagePath, "requiredEquipments", s.equipment, "rfId", null,
                        "specialNeeds", map("isAideRequired", false, "isSpedStudent", false)));
            }
            p.put("riders", list);
        }
        if (wanted.contains("campuses")) {
            Map<String, Object> district = data.districts.get(ride.districtId);
            p.put("campuses", Collections.singletonList(map("id", district.get("campusId"),
                    "name", district.get("campusName"))));
        }
        if (wanted.contains("routeGroup")) p.put("routeGroup", map("id", "group-1", "isManualTag", false, "name", "Maple AM/PM"));
        if (wanted.contains("userLabels")) p.put("userLabels", userLabels(ride));
        if (wanted.contains("userEventsEstimate")) {
            List<Object> list = new ArrayList<>();
            for (BackendData.Event e : ride.events) {
                list.add(map("eventId", e.id, "estimatedTimestamp", e.scheduled, "hasWarningSign", false));
            }
            p.put("userEventsEstimate", list);
        }
        if (wanted.contains("riderCancellationReason")) {
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, String[]> c : ride.cancellations.entrySet()) {
                list.add(map("riderId", c.getKey(), "reason", c.getValue()[0], "comment", c.getValue()[1],
                        "canceledBy", map("name", c.getValue()[2], "role", "customer"),
                        "timestamp", Long.parseLong(c.getValue()[3])));
            }
            p.put("riderCancellationReason", list);
        }
        if (wanted.contains("config")) {
            p.put("config", map("startBuffer", map("timeInSeconds", 600), "userInterface", map("hideScheduledTimes", false)));
        }
        if (wanted.contains("rideNote")) p.put("rideNote", map("note", "Please be at the stop five minutes early."));
        return map("_projections", p, "ride", rideJson);
    }

    private Map<String, Object> userLabels(BackendData.Ride ride) {
        switch (ride.status) {
            case "CANCELLED": return map("status", "Cancelled", "detailedStatus", "This ride was cancelled",
                    "statusCategory", "dormant", "description", null, "warning", null);
            case "COMPLETED": return map("status", "Completed", "detailedStatus", "Dropped off",
                    "statusCategory", "dormant", "description", null, "warning", null);
            case "IN_PROGRESS":
            case "DRIVER_ENROUTE": return map("status", "On the way", "detailedStatus", "The driver is on the way",
                    "statusCategory", "active", "description", null, "warning", null);
            default: return map("status", "Scheduled", "detailedStatus", "Driver assigned",
                    "statusCategory", "active", "description", null, "warning", null);
        }
    }

    private List<Object> changeReasons() {
        return Arrays.asList(
                map("code", "SICK", "displayLabel", "Rider is sick", "allowComment", true, "value", "SICK"),
                map("code", "FAMILY", "displayLabel", "Family plans", "allowComment", true, "value", "FAMILY"),
                map("code", "OTHER", "displayLabel", "Other", "allowComment", true, "value", "OTHER"));
    }

    /**
     * Cancels the named riders (all of the ride's when none is named) with a known reason. A ride that starts within
     * two hours needs the user's approval first (code 201 with a mutual request id).
     */
    @SuppressWarnings("unchecked")
    private Object cancelRide(BackendData.User user, Map<String, Object> req) {
        BackendData.Ride ride = ride(user, str(req, "ride_id"));
        if (!"SCHEDULED".equals(ride.status)) throw new ApiError(400, "This ride can no longer be changed.");
        Map<String, Object> reason = req.get("changeReason") instanceof Map ? (Map<String, Object>) req.get("changeReason") : null;
        String code = reason == null ? null : str(reason, "code");
        boolean known = false;
        for (Object r : changeReasons()) known |= ((Map<String, Object>) r).get("code").equals(code);
        if (!known) throw new ApiError(400, "Choose a reason for the cancellation.");
        String comment = str(reason, "comment");
        List<String> riderIds = new ArrayList<>();
        List<Object> named = list(req, "rider_ids");
        if (named == null || named.isEmpty()) riderIds.addAll(ride.riders.keySet());
        else for (Object r : named) {
            if (!ride.riders.containsKey(String.valueOf(r))) throw new ApiError(400, "This rider is not on the ride.");
            riderIds.add(String.valueOf(r));
        }
        if (ride.start - System.currentTimeMillis() < LATE_CANCEL_MS) {
            String requestId = UUID.randomUUID().toString();
            List<String> entry = new ArrayList<>(Arrays.asList(user.id, ride.id, code, comment));
            entry.addAll(riderIds);
            data.mutualRequests.put(requestId, entry.toArray(new String[0]));
            return envelope(map("code", 201, "data", map("api_mutual_request_id", requestId,
                    "message", map("text", "The ride starts soon and the driver is on the way. Cancel anyway?"))));
        }
        applyCancellation(user, ride, code, comment, riderIds);
        return envelope(map("code", 200, "data", map("api_mutual_request_id", "",
                "message", map("text", "The ride was cancelled."))));
    }

    private Object approveMutualRequest(BackendData.User user, Map<String, Object> req) {
        String[] request = data.mutualRequests.get(str(req, "api_mutual_request_id"));
        if (request == null || !request[0].equals(user.id)) throw new ApiError(404, "This request has expired.");
        data.mutualRequests.remove(str(req, "api_mutual_request_id"));
        if ("YES".equalsIgnoreCase(str(req, "response"))) {
            applyCancellation(user, ride(user, request[1]), request[2], request[3],
                    Arrays.asList(request).subList(4, request.length));
        }
        return envelope(map("api_mutual_request_id", str(req, "api_mutual_request_id")));
    }

    private void applyCancellation(BackendData.User user, BackendData.Ride ride, String code, String comment,
                                   List<String> riderIds) {
        String now = String.valueOf(System.currentTimeMillis());
        for (String r : riderIds) {
            ride.riders.put(r, "CANCELLED_OWNER");
            ride.cancellations.put(r, new String[]{code, comment, user.firstName + " " + user.lastName, now});
        }
        if (!ride.riders.containsValue("SCHEDULED")) ride.status = "CANCELLED";
        publishRideChange(ride);
    }

    /**
     * A ride changed: RIDE_STATUS goes to the ride lists, RIDE_LIST_PRIMARY (home card, ride details, route map's
     * panel) and RIDE_LIST_SECONDARY (the route map's ride data) to the screens that follow the ride by its id,
     * each with the ride id as the entity their handlers fetch.
     */
    private void publishRideChange(BackendData.Ride ride) {
        String change = gson.toJson(map("rideId", ride.id, "status", ride.status));
        for (String topic : Arrays.asList("RIDE_STATUS", "RIDE_LIST_PRIMARY", "RIDE_LIST_SECONDARY")) {
            flash.publish(topic, ride.id, change);
        }
    }

    /** When the bus was at the event's place: the newest of the ride's nearest traces (now when it has none). */
    private static long arrivedAt(BackendData.Ride ride, BackendData.Event event) {
        long at = System.currentTimeMillis();
        double nearest = Double.MAX_VALUE;
        for (double[] t : ride.traces) {
            double distance = Math.hypot(t[1] - event.lat, t[2] - event.lng);
            if (distance <= nearest) {
                nearest = distance;
                at = (long) t[0];
            }
        }
        return at;
    }

    /**
     * The driver's app reports an event's status (SCHEDULED, IN_PROGRESS or COMPLETED): the ride follows it (in
     * progress, completed with its riders dropped off once every event is), the Realtime Database stand-in's
     * active_ride_db/<rideId>/events/<eventId> gets {"event_id", "status"}, and the ride's change goes out on Flash.
     * A completed event is completed when the bus was at its place (by the ride's traces).
     */
    public void setEventStatus(String rideId, String eventId, String status) {
        BackendData.Ride ride;
        synchronized (data) {
            ride = data.rides.get(rideId);
            boolean allDone = true;
            for (BackendData.Event e : ride.events) {
                if (e.id.equals(eventId)) {
                    if ("COMPLETED".equals(status) && !status.equals(e.status)) e.completed = arrivedAt(ride, e);
                    e.status = status;
                }
                allDone &= "COMPLETED".equals(e.status);
            }
            if (allDone) {
                ride.status = "COMPLETED";
                for (Map.Entry<String, String> r : ride.riders.entrySet()) {
                    if ("SCHEDULED".equals(r.getValue()) || "PICKED_UP".equals(r.getValue())) r.setValue("DROPPED_OFF");
                }
            } else if (!"SCHEDULED".equals(status)) {
                ride.status = "IN_PROGRESS";
            }
        }
        FirebaseDatabase.getInstance().getReference("active_ride_db").child(rideId + "/events/" + eventId)
                .setValue(map("event_id", eventId, "status", status));
        publishRideChange(ride);
    }

    /** The bus of a ride reports a position: stored as its newest trace and sent to the ROUTE_TRACE subscribers. */
    public void moveBus(String rideId, double lat, double lng) {
        long now = System.currentTimeMillis();
        synchronized (data) {
            data.rides.get(rideId).traces.add(new double[]{now, lat, lng});
        }
        flash.publish("ROUTE_TRACE", rideId, gson.toJson(map("rideId", rideId, "lat", lat, "lng", lng,
                "timestamp", now, "collected_timestamp", now)));
    }

    private Object routeTraces(BackendData.User user, Map<String, Object> req) {
        BackendData.Ride ride = ride(user, str(req, "rideId"));
        int skip = Math.max(0, num(req, "skip", 0));
        int limit = num(req, "limit", ride.traces.size());
        List<Object> traces = new ArrayList<>();
        for (int i = skip; i < Math.min(ride.traces.size(), skip + limit); i++) {
            double[] t = ride.traces.get(i);
            traces.add(map("id", ride.id + "-t" + i, "lat", t[1], "lng", t[2], "speed", 8.5,
                    "timestamp", (long) t[0], "collected_timestamp", (long) t[0],
                    "battery_level", 80, "battery_state", "unplugged"));
        }
        return envelope(map("traces", traces));
    }

    /** The index of the last trace at or before the timestamp; -1 when none is. */
    private Object indexOfTimestamp(BackendData.User user, Map<String, Object> req) {
        BackendData.Ride ride = ride(user, str(req, "rideId"));
        long timestamp = (long) numD(req, "timestamp", 0);
        int index = -1;
        for (int i = 0; i < ride.traces.size(); i++) if ((long) ride.traces.get(i)[0] <= timestamp) index = i;
        return envelope(index);
    }

    // ---------------------------------------------------------------- ratings

    private Object ridesForRating(BackendData.User user) {
        Map<String, Object> rides = new LinkedHashMap<>();
        if (user.riderId == null) {
            for (BackendData.Ride ride : ridesOf(user)) {
                if (!"COMPLETED".equals(ride.status) || ride.rating != null || ride.ratingDismissed) continue;
                BackendData.Driver driver = data.drivers.get(ride.driverId);
                rides.put(ride.id, map("ride_id", ride.id, "events", map(),
                        "driver_assign", map("profile", map("first_name", driver.firstName,
                                "last_name", driver.lastName, "profile_pic_url", driver.imagePath)),
                        "summary", map("start_date", ride.start)));
            }
        }
        Object poll = null;
        if (data.offerPoll && !data.pollAnswered) {
            // The app knows the poll types YELP and STORE and the actions later, no and rate.
            poll = map("pollType", "STORE", "title", "Enjoying the app?",
                    "content", "Tell us how we're doing.",
                    "buttons", Arrays.asList(
                            map("action", "LATER", "text", "Not now", "analyticsId", "later", "order", 0),
                            map("action", "NO", "text", "No, thanks", "analyticsId", "no", "order", 1),
                            map("action", "RATE", "text", "Rate the app", "analyticsId", "rate", "order", 2)));
        }
        return envelope(map("rides", rides, "poll_prompt", poll));
    }

    @SuppressWarnings("unchecked")
    private Object rateRide(BackendData.User user, Map<String, Object> req) {
        BackendData.Ride ride = ride(user, str(req, "ride_id"));
        if (!"COMPLETED".equals(ride.status)) throw new ApiError(400, "Only finished rides can be rated.");
        if (!req.containsKey("rating")) {
            // A card swiped away: the ride is not rated and not offered again.
            ride.ratingDismissed = true;
            return envelope(map("ride_id", ride.id));
        }
        int rating = num(req, "rating", 0);
        if (rating < 1 || rating > 5) throw new ApiError(400, "Choose from one to five stars.");
        ride.rating = rating;
        ride.ratingComment = str(req, "comments");
        return envelope(map("ride_id", ride.id, "rating", rating));
    }

    @SuppressWarnings("unchecked")
    private Object dismissRatings(BackendData.User user, Map<String, Object> req) {
        Object rides = req.get("rides");
        List<Object> items = new ArrayList<>();
        if (rides instanceof List) items.addAll((List<Object>) rides);
        else if (rides instanceof Map) items.addAll(((Map<String, Object>) rides).values());
        for (Object item : items) {
            String id = item instanceof Map ? str((Map<String, Object>) item, "ride_id") : String.valueOf(item);
            ride(user, id).ratingDismissed = true;
        }
        return envelope(map("dismissed", items.size()));
    }

    private Object pollAnswer(BackendData.User user, Map<String, Object> req) {
        Map<String, Object> answer = new LinkedHashMap<>(req);
        answer.put("owner_id", user.id);
        data.pollAnswers.add(answer);
        data.pollAnswered = true;
        return envelope(map());
    }

    // ---------------------------------------------------------------- images

    private Object uploadImage(BackendData.User user, Map<String, Object> req) {
        String encoded = required(req, "data");
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(encoded.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            throw new ApiError(400, "The image could not be read.");
        }
        if (bytes.length == 0) throw new ApiError(400, "The image is empty.");
        String path = "images/" + user.role + "/" + UUID.randomUUID() + ".jpg";
        data.images.put(path, bytes);
        return map("data", map("imagePath", path));
    }

    private void downloadImage(HttpExchange ex) throws IOException {
        String query = ex.query;
        String path = null;
        if (query != null) {
            for (String part : query.split("&")) {
                String[] kv = part.split("=", 2);
                if (kv[0].equals("imagePath") && kv.length == 2) path = URLDecoder.decode(kv[1], "UTF-8");
            }
        }
        byte[] bytes;
        synchronized (data) {
            if (path != null) data.imageDownloads.add(path);
            bytes = path == null ? null : data.images.get(path);
        }
        if (bytes == null) {
            send(ex, 404, "application/json; charset=utf-8",
                    gson.toJson(error(404, "Image not found")).getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", bytes);
        }
    }

    // ---------------------------------------------------------------- riders (students)

    /** A parent's student; with mustBeConfirmed, only one the parent has confirmed. A kid reads only itself. */
    private BackendData.Student student(BackendData.User user, String studentId, boolean mustBeConfirmed) {
        boolean linked = user.riderId != null ? user.riderId.equals(studentId)
                : user.riders.containsKey(studentId) && (!mustBeConfirmed || user.riders.get(studentId));
        BackendData.Student s = data.students.get(studentId);
        if (!linked || s == null) throw new ApiError(404, "This rider was not found.");
        return s;
    }

    private List<Object> studentCards(BackendData.User user) {
        List<Object> cards = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : user.riders.entrySet()) cards.add(studentCard(e.getKey(), e.getValue()));
        return cards;
    }

    private Map<String, Object> studentCard(String id, boolean confirmed) {
        BackendData.Student s = data.students.get(id);
        Map<String, Object> district = data.districts.get("district-1");
        return map("profile", map("id", s.id, "title", s.firstName + " " + s.lastName,
                        "subtitle", "Grade " + s.grade + " · " + district.get("campusName"),
                        "profileImagePath", s.imagePath),
                "status", confirmed ? "ACTIVE" : "INACTIVE",
                "verificationAttemptsLeft", confirmed ? null : s.verificationAttemptsLeft);
    }

    /** Without answers: the rider's questions. With answers: all right confirms the rider, else one attempt less. */
    @SuppressWarnings("unchecked")
    private Object confirmStudent(BackendData.User user, Map<String, Object> req) {
        BackendData.Student s = student(user, studentId(req), false);
        List<Object> answers = list(req, "answers");
        if (answers == null || answers.isEmpty()) {
            List<Object> questions = new ArrayList<>();
            for (Map.Entry<String, String[]> q : s.kba.entrySet()) {
                List<Object> options = new ArrayList<>();
                String[] v = q.getValue();
                for (int i = 2; i + 1 < v.length; i += 2) options.add(map("id", v[i], "label", v[i + 1]));
                questions.add(map("id", q.getKey(), "label", v[0], "options", options));
            }
            return map("data", map("questions", questions, "student", null, "rider", null));
        }
        if (s.verificationAttemptsLeft <= 0) {
            throw new ApiError(403, "No attempts are left. Contact your district to add this rider.");
        }
        boolean right = answers.size() == s.kba.size();
        for (Object a : answers) {
            Map<String, Object> answer = (Map<String, Object>) a;
            String[] q = s.kba.get(str(answer, "questionId"));
            right &= q != null && q[1].equals(str(answer, "optionId"));
        }
        if (!right) {
            s.verificationAttemptsLeft--;
            throw new ApiError(400, "The answers don't match our records. Attempts left: " + s.verificationAttemptsLeft + ".");
        }
        user.riders.put(s.id, true);
        return map("data", map("questions", null, "student", studentCard(s.id, true),
                "rider", studentCard(s.id, true)));
    }

    /** Asks first (an apiPrompt); the reply with the prompt's token and "confirm" removes the rider. */
    private Object removeStudent(BackendData.User user, Map<String, Object> req, Map<String, Object> body) {
        BackendData.Student s = student(user, studentId(req), false);
        String promptToken = str(req, "promptToken") != null ? str(req, "promptToken") : str(body, "promptToken");
        String promptId = str(req, "promptId") != null ? str(req, "promptId") : str(body, "promptId");
        if (promptToken == null) {
            String token = UUID.randomUUID().toString();
            data.removalPrompts.put(token, new String[]{user.id, s.id});
            return map("apiPrompt", map("title", text("Remove " + s.firstName + "?"),
                    "message", text("You will no longer see " + s.firstName + "'s rides."),
                    "image", null, "promptToken", token,
                    "options", Arrays.asList(
                            map("displayText", "Remove", "action", "reply", "promptId", "confirm", "style", "DESTRUCTIVE"),
                            map("displayText", "Keep", "action", "dismiss", "promptId", "keep", "style", "NEUTRAL"))));
        }
        String[] prompt = data.removalPrompts.remove(promptToken);
        if (prompt == null || !prompt[0].equals(user.id) || !prompt[1].equals(s.id)) {
            throw new ApiError(400, "This confirmation has expired. Try again.");
        }
        if ("confirm".equals(promptId)) user.riders.remove(s.id);
        return map();
    }

    private Map<String, Object> studentV2(BackendData.Student s, List<Object> projections) {
        Map<String, Object> district = data.districts.get("district-1");
        BackendData.User parent = null;
        for (BackendData.User u : data.users.values()) if (u.riders.containsKey(s.id)) parent = u;
        List<Object> guardians = new ArrayList<>();
        if (parent != null) {
            guardians.add(map("id", parent.id, "isPrimary", true, "isNotificationEligible", true,
                    "firstName", parent.firstName, "lastName", parent.lastName, "email", parent.email,
                    "phoneNumber", parent.phone));
        }
        Map<String, Object> week = map("monday", true, "tuesday", true, "wednesday", true, "thursday", true,
                "friday", true, "saturday", false, "sunday", false);
        Map<String, Object> campus = map("districtProgramId", district.get("programId"),
                "campusId", s.campusId, "campusName", district.get("campusName"), "grade", s.grade);
        Map<String, Object> p = new LinkedHashMap<>();
        List<String> wanted = new ArrayList<>();
        if (projections != null) for (Object o : projections) wanted.add(String.valueOf(o));
        if (wanted.contains("programs")) {
            p.put("programs", map("associatedDistrictPrograms", Collections.singletonList(map(
                    "id", district.get("programId"), "name", district.get("programName"),
                    "campuses", Collections.singletonList(campus)))));
        }
        p.put("routes", new ArrayList<>());
        return map("id", s.id,
                "profile", map("districtId", district.get("districtId"), "firstName", s.firstName,
                        "lastName", s.lastName, "status", "Active", "externalStudentId", "S-" + s.id,
                        "studentImagePath", s.imagePath, "dob", s.dob,
                        "specialNeeds", map("isAideRequired", false, "isSpedStudent", false),
                        "equipmentNeeds", map("isBoosterSeatRequired", s.equipment.contains("booster_seat"),
                                "isHarnessRequired", false, "isWalkerSupportRequired", false,
                                "isCarSeatRequired", false, "isWheelchairSupportRequired", false,
                                "isSeatBeltGuardRequired", false)),
                "guardians", guardians,
                "addresses", Collections.singletonList(map("districtProgramId", district.get("programId"),
                        "address", map("name", "Home", "formatted_address", s.homeAddress),
                        "locationSchedule", map("pickup", week, "dropoff", week))),
                "campuses", Collections.singletonList(campus),
                "_projections", p);
    }

    /** One card per route direction the student rides, from the stored rides. */
    private List<Object> routeCards(BackendData.User user, BackendData.Student s) {
        Map<String, BackendData.Ride> byDirection = new LinkedHashMap<>();
        for (BackendData.Ride ride : data.rides.values()) {
            if (ride.riders.containsKey(s.id)) byDirection.putIfAbsent(ride.direction, ride);
        }
        List<Object> cards = new ArrayList<>();
        for (BackendData.Ride ride : byDirection.values()) {
            BackendData.Event pick = ride.events.get(0);
            BackendData.Event drop = ride.events.get(ride.events.size() - 1);
            boolean am = "HOME_TO_SCHOOL".equals(ride.direction);
            cards.add(map("contentList", Arrays.asList(
                    map("content", text(am ? "Route 12 AM" : "Route 12 PM")),
                    map("content", text("Pick-up: " + pick.addressShort)),
                    map("content", text("Drop-off: " + drop.addressShort))),
                    "metadata", map("routeId", "route-12", "direction", ride.direction)));
        }
        return cards;
    }

    private Object updateStudentImage(BackendData.User user, Map<String, Object> req) {
        BackendData.Student s = student(user, studentId(req), true);
        String path = required(req, "profileImagePath");
        if (!data.images.containsKey(path)) throw new ApiError(400, "Upload the image first.");
        s.imagePath = path;
        return map("data", map("studentId", s.id, "profileImagePath", path));
    }

    // ---------------------------------------------------------------- support

    private Object createSupportCase(BackendData.User user, Map<String, Object> req) {
        String description = str(req, "caseDescription");
        if (description == null || description.trim().isEmpty()) throw new ApiError(400, "Write a message.");
        String caseId = "case-" + (data.supportCases.size() + 1);
        data.supportCases.add(map("caseId", caseId, "owner_id", user.id, "role", str(req, "role"),
                "caseDescription", description.trim(), "intent", str(req, "intent"), "status", "New"));
        return envelope(map("caseId", caseId, "status", "New"));
    }

    private Object submitFeedback(BackendData.User user, Map<String, Object> req) {
        String feedback = str(req, "feedback");
        if (feedback == null || feedback.trim().isEmpty()) throw new ApiError(400, "Write your feedback.");
        String districtId = str(req, "districtId");
        if (!data.districts.containsKey(districtId)) throw new ApiError(400, "Unknown district.");
        data.feedback.add(map("owner_id", user.id, "districtId", districtId, "feedback", feedback.trim()));
        return envelope(map("districtId", districtId));
    }

    private Object deeplinkClick(BackendData.User user, Map<String, Object> req) {
        data.deeplinkClicks.add(map("owner_id", user.id, "deeplink_code", str(req, "deeplink_code"),
                "status", str(req, "status")));
        return envelope(map());
    }

    // ---------------------------------------------------------------- helpers

    private Map<String, Object> envelope(Object payload) {
        long now = System.currentTimeMillis();
        return map("code", 200, "contextId", UUID.randomUUID().toString(), "data", payload, "timestamp", now,
                "timestamp_created", now, "timestamp_processed", now);
    }

    private static Map<String, Object> error(int status, String message) {
        return map("code", status, "name", "WebError", "data", message);
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }

    private static Map<String, Object> text(String value) {
        return map("value", value, "alignment", "START");
    }

    private static String label(String key) {
        String words = key.replace('_', ' ').toLowerCase(Locale.US);
        return Character.toUpperCase(words.charAt(0)) + words.substring(1);
    }

    static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) m.put((String) keyValues[i], keyValues[i + 1]);
        return m;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m == null ? null : m.get(key);
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    private static String required(Map<String, Object> m, String key) {
        String v = str(m, key);
        if (v == null || v.isEmpty()) throw new ApiError(400, key + " is required.");
        return v;
    }

    private static int num(Map<String, Object> m, String key, int fallback) {
        return (int) numD(m, key, fallback);
    }

    private static double numD(Map<String, Object> m, String key, double fallback) {
        Object v = m.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String) {
            try {
                return Double.parseDouble((String) v);
            } catch (NumberFormatException ignored) {
                // falls back
            }
        }
        return fallback;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v instanceof List ? (List<Object>) v : null;
    }

    /** The student named by a request: "studentId" (the JSON name of the models' Moshi adapters) or "riderId". */
    private static String studentId(Map<String, Object> req) {
        return str(req, "studentId") != null ? str(req, "studentId") : str(req, "riderId");
    }

    /** The projections asked for, under "_projections" or (as a Gson converter writes GetRideRequest) "projections". */
    private static List<Object> projections(Map<String, Object> req) {
        return list(req, "_projections") != null ? list(req, "_projections") : list(req, "projections");
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    private static String header(HttpExchange ex, String name) {
        return ex.headers.get(name.toLowerCase(Locale.US));
    }

    private static String stripScheme(String value) {
        if (value == null) return null;
        int space = value.indexOf(' ');
        return space < 0 ? value : value.substring(space + 1).trim();
    }

    /** The Authorization header's value after the expected scheme ("OTP", "PIN", "RFID", "Basic"). */
    private static String credentials(HttpExchange ex, String scheme) {
        String value = header(ex, "Authorization");
        if (value == null || !value.startsWith(scheme + " ")) throw new ApiError(401, "Missing credentials.");
        return value.substring(scheme.length() + 1).trim();
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new ApiError(401, "Malformed credentials.");
        }
    }

    private Map<String, Object> readBody(HttpExchange ex) throws IOException {
        String json = new String(ex.body, StandardCharsets.UTF_8).trim();
        if (json.isEmpty()) return new LinkedHashMap<>();
        Map<String, Object> body = gson.fromJson(json, new TypeToken<Map<String, Object>>() { }.getType());
        return body == null ? new LinkedHashMap<>() : body;
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        OutputStream out = ex.socket.getOutputStream();
        String head = "HTTP/1.1 " + status + " " + (status == 200 ? "OK" : "Error") + "\r\nContent-Type: " + contentType
                + "\r\nContent-Length: " + bytes.length + "\r\nConnection: close\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }
}
