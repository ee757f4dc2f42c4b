// Stand-in for the app's backend (not available here): the in-memory data the backend stand-in (BackendServer)
// serves and changes. The seed is a parent with two riders (students), a kid account for each rider, a driver with
// car, plate and account, a district with its support settings, upcoming and past rides with their events and route
// traces.
// Tests read what the app sent (support cases, feedback, ratings, tokens, codes sent out) from the public fields.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

public class BackendData {

    public static class User {
        public final String id;
        /** "customer" (parent), "rider" (kid) or "driver". */
        public final String role;
        public String firstName;
        public String lastName;
        public String email;
        public String phone;
        public String password;
        public String pin;
        /** The RFID tag id, in hexadecimal capitals. */
        public String rfid;
        public String profilePicUrl = "";
        public String districtId;
        /** For a kid account, the rider (student) it is. */
        public String riderId;
        /** For a parent, its riders: rider id to whether the parent has confirmed it (KBA). */
        public final Map<String, Boolean> riders = new LinkedHashMap<>();
        public String deletionStatus;
        public boolean onboardingPending;
        public final List<String> mediums = new ArrayList<>(Collections.singletonList("IN_APP_PUSH"));
        public final Map<String, Integer> notificationSettings = new LinkedHashMap<>();

        User(String id, String role, String firstName, String lastName, String email, String phone) {
            this.id = id;
            this.role = role;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
            this.phone = phone;
        }
    }

    public static class Student {
        public final String id;
        public String firstName;
        public String lastName;
        public String grade;
        public String dob;
        public String imagePath;
        public String campusId;
        public String homeAddress;
        /** The knowledge-based questions: question id to [label, right option id, option id, label, ...]. */
        public final Map<String, String[]> kba = new LinkedHashMap<>();
        public int verificationAttemptsLeft = 3;
        public final List<String> equipment = new ArrayList<>();

        Student(String id, String firstName, String lastName, String grade) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.grade = grade;
        }
    }

    public static class Driver {
        public final String id;
        public String firstName;
        public String lastName;
        public String imagePath;
        public double rating;
        public String vehicleId;
        public String make;
        public String model;
        public String color;
        public int seats;
        public String plate;
        public String plateState;
        public String vehicleDisplayId;
        public String vehicleImagePath;

        Driver(String id, String firstName, String lastName) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
        }
    }

    public static class Event {
        public final String id;
        /** "PICK_UP" or "DROP_OFF". */
        public final String action;
        public String status = "SCHEDULED";
        public final long scheduled;
        /** When a COMPLETED event was completed. */
        public long completed;
        public final double lat;
        public final double lng;
        public final String addressFull;
        public final String addressShort;
        public final String campusId;
        public final List<String> riders;

        Event(String id, String action, long scheduled, double lat, double lng, String full, String shortName,
              String campusId, List<String> riders) {
            this.id = id;
            this.action = action;
            this.scheduled = scheduled;
            this.lat = lat;
            this.lng = lng;
            this.addressFull = full;
            this.addressShort = shortName;
            this.campusId = campusId;
            this.riders = riders;
        }
    }

    public static class Ride {
        public final String id;
        public final long start;
        public final String timezone = "America/Los_Angeles";
        /** SCHEDULED, DRIVER_ENROUTE, IN_PROGRESS, CANCELLED or COMPLETED. */
        public String status;
        public String driverId;
        public final String direction;
        public final String districtId;
        /** Rider id to its status (SCHEDULED, PICKED_UP, DROPPED_OFF, CANCELLED_OWNER...). */
        public final Map<String, String> riders = new LinkedHashMap<>();
        public final List<Event> events = new ArrayList<>();
        /** Rider id to [reason code, comment, canceled-by name, timestamp]. */
        public final Map<String, String[]> cancellations = new LinkedHashMap<>();
        /** The bus positions: [timestamp, lat, lng]. */
        public final List<double[]> traces = new ArrayList<>();
        public Integer rating;
        public String ratingComment;
        public boolean ratingDismissed;

        Ride(String id, long start, String status, String direction, String districtId) {
            this.id = id;
            this.start = start;
            this.status = status;
            this.direction = direction;
            this.districtId = districtId;
        }

        boolean isPast() {
            return "COMPLETED".equals(status) || ("CANCELLED".equals(status) && start < System.currentTimeMillis());
        }
    }

    /** A code sent by e-mail or SMS: what the user would read in the message. */
    public static class SentCode {
        public final String otpId;
        public final String userId;
        public final String to;
        public final String code;
        public final long expiresAt;
        public boolean used;

        SentCode(String otpId, String userId, String to, String code, long expiresAt) {
            this.otpId = otpId;
            this.userId = userId;
            this.to = to;
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Student> students = new LinkedHashMap<>();
    public final Map<String, Driver> drivers = new LinkedHashMap<>();
    public final Map<String, Ride> rides = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> districts = new LinkedHashMap<>();
    /** Notification setting key to what the setting does (the settings row shows it beside the label). */
    public final Map<String, String> notificationDescriptions = new LinkedHashMap<>();
    public final List<SentCode> sentCodes = new CopyOnWriteArrayList<>();
    /** User id to its device tokens. */
    public final Map<String, List<String>> deviceTokens = new LinkedHashMap<>();
    public final List<Map<String, Object>> supportCases = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> feedback = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> pollAnswers = new CopyOnWriteArrayList<>();
    public final List<Map<String, Object>> deeplinkClicks = new CopyOnWriteArrayList<>();
    public final List<String> passwordResets = new CopyOnWriteArrayList<>();
    /** Image path to its bytes. */
    public final Map<String, byte[]> images = new LinkedHashMap<>();
    /**
     * Every call received: {"path", "access_token" (the header), "body" (the JSON read)}; added under the data's
     * lock, so a call seen here is answered once the lock is taken.
     */
    public final List<Map<String, Object>> received = new CopyOnWriteArrayList<>();
    /** The image paths downloaded, one entry per downloadImage call. */
    public final List<String> imageDownloads = new CopyOnWriteArrayList<>();
    /** Pending late cancellations: request id to [user id, ride id, reason code, comment, rider ids...]. */
    public final Map<String, String[]> mutualRequests = new LinkedHashMap<>();
    /** Issued removal prompts: prompt token to [user id, student id]. */
    public final Map<String, String[]> removalPrompts = new LinkedHashMap<>();
    /** The APIs whose calls must first be confirmed through an apiPrompt (see BackendServer.confirmFirst). */
    public final java.util.Set<String> confirmApis = new java.util.HashSet<>();
    /** Issued confirmation prompts: prompt token to API name. */
    public final Map<String, String> confirmPrompts = new LinkedHashMap<>();
    /** Whether the parent has answered the app poll. */
    public boolean pollAnswered;
    /** Whether the rating response offers the poll instead of rides. */
    public boolean offerPoll;

    public static BackendData seed() {
        BackendData d = new BackendData();
        long now = System.currentTimeMillis();

        Map<String, Object> district = new LinkedHashMap<>();
        district.put("districtId", "district-1");
        district.put("districtName", "Maple Unified School District");
        district.put("phoneNumber", "+15555550199");
        district.put("campusId", "campus-1");
        district.put("campusName", "Maple Elementary");
        district.put("programId", "program-1");
        district.put("programName", "Maple Transportation");
        d.districts.put("district-1", district);

        User parent = new User("parent-1", "customer", "Pat", "Parker", "parent@example.com", "+15555550100");
        parent.password = "secret1";
        parent.districtId = "district-1";
        parent.profilePicUrl = "images/customer/parent-1.png";
        parent.riders.put("rider-1", true);
        parent.riders.put("rider-2", false);
        parent.notificationSettings.put("RIDE_REMINDER", 1);
        parent.notificationSettings.put("DRIVER_ARRIVING", 1);
        parent.notificationSettings.put("RIDE_CHANGES", 0);
        d.notificationDescriptions.put("RIDE_REMINDER", "A reminder before each ride starts");
        d.notificationDescriptions.put("DRIVER_ARRIVING", "When the bus is close to the stop");
        d.notificationDescriptions.put("RIDE_CHANGES", "When a ride is changed or cancelled");
        d.users.put(parent.id, parent);

        User kid1 = new User("kid-1", "rider", "Riley", "Parker", "riley@example.com", "+15555550101");
        kid1.pin = "1234";
        kid1.rfid = "0A1B2C3D";
        kid1.riderId = "rider-1";
        kid1.districtId = "district-1";
        d.users.put(kid1.id, kid1);
        User kid2 = new User("kid-2", "rider", "Robin", "Parker", "robin@example.com", "+15555550102");
        kid2.pin = "5678";
        kid2.rfid = "0A1B2C3E";
        kid2.riderId = "rider-2";
        kid2.districtId = "district-1";
        d.users.put(kid2.id, kid2);

        Student riley = new Student("rider-1", "Riley", "Parker", "3");
        riley.dob = "2017-04-12";
        riley.imagePath = "images/rider/rider-1.png";
        riley.campusId = "campus-1";
        riley.homeAddress = "12 Oak Street, Springfield";
        riley.equipment.add("booster_seat");
        riley.kba.put("q-birth", new String[]{"Which is Riley's birth date?", "o-2", "o-1", "2016-04-12", "o-2",
                "2017-04-12", "o-3", "2018-04-12"});
        riley.kba.put("q-school", new String[]{"Which school does Riley attend?", "o-1", "o-1", "Maple Elementary",
                "o-2", "Cedar Middle", "o-3", "Pine High"});
        d.students.put(riley.id, riley);
        Student robin = new Student("rider-2", "Robin", "Parker", "5");
        robin.dob = "2015-09-30";
        robin.imagePath = null;
        robin.campusId = "campus-1";
        robin.homeAddress = "12 Oak Street, Springfield";
        robin.kba.put("q-birth", new String[]{"Which is Robin's birth date?", "o-3", "o-1", "2014-09-30", "o-2",
                "2016-09-30", "o-3", "2015-09-30"});
        robin.kba.put("q-grade", new String[]{"Which grade is Robin in?", "o-2", "o-1", "4", "o-2", "5", "o-3", "6"});
        d.students.put(robin.id, robin);

        Driver driver = new Driver("driver-1", "Dana", "Driver");
        driver.imagePath = "images/driver/driver-1.png";
        driver.rating = 4.8;
        driver.vehicleId = "vehicle-1";
        driver.make = "Toyota";
        driver.model = "Sienna";
        driver.color = "White";
        driver.seats = 7;
        driver.plate = "ZUM1234";
        driver.plateState = "CA";
        driver.vehicleDisplayId = "V-12";
        driver.vehicleImagePath = "images/driver/vehicle-1.png";
        d.drivers.put(driver.id, driver);
        // The driver's account, for the driver app: the parent app's sign-in sends it there.
        User driverUser = new User(driver.id, "driver", driver.firstName, driver.lastName, "dana@example.com",
                "+15555550103");
        driverUser.password = "secret1";
        d.users.put(driverUser.id, driverUser);

        for (String path : Arrays.asList(parent.profilePicUrl, riley.imagePath, driver.imagePath,
                driver.vehicleImagePath)) {
            d.images.put(path, PLACEHOLDER_PNG);
        }

        // Nine upcoming rides (more than one page of seven) and four past ones, alternating direction.
        long hour = TimeUnit.HOURS.toMillis(1);
        for (int i = 0; i < 9; i++) {
            d.addRide("ride-" + (i + 1), now + hour + i * 12 * hour, i % 2 == 0 ? "HOME_TO_SCHOOL" : "SCHOOL_TO_HOME",
                    "SCHEDULED", i % 3 == 2 ? Collections.singletonList("rider-1") : Arrays.asList("rider-1", "rider-2"));
        }
        for (int i = 0; i < 4; i++) {
            d.addRide("past-ride-" + (i + 1), now - (i + 1) * 24 * hour, i % 2 == 0 ? "HOME_TO_SCHOOL" : "SCHOOL_TO_HOME",
                    "COMPLETED", Arrays.asList("rider-1", "rider-2"));
        }
        return d;
    }

    private void addRide(String id, long start, String direction, String status, List<String> riderIds) {
        Ride ride = new Ride(id, start, status, direction, "district-1");
        ride.driverId = "driver-1";
        boolean done = "COMPLETED".equals(status);
        for (String r : riderIds) ride.riders.put(r, done ? "DROPPED_OFF" : "SCHEDULED");
        double homeLat = 37.7700, homeLng = -122.4400, schoolLat = 37.7800, schoolLng = -122.4200;
        boolean toSchool = "HOME_TO_SCHOOL".equals(direction);
        long minute = TimeUnit.MINUTES.toMillis(1);
        Event pick = new Event(id + "-e1", "PICK_UP", start, toSchool ? homeLat : schoolLat, toSchool ? homeLng : schoolLng,
                toSchool ? "12 Oak Street, Springfield, CA 94100" : "Maple Elementary, 400 Maple Avenue, Springfield, CA 94100",
                toSchool ? "12 Oak Street" : "Maple Elementary", toSchool ? null : "campus-1", riderIds);
        Event drop = new Event(id + "-e2", "DROP_OFF", start + 25 * minute, toSchool ? schoolLat : homeLat,
                toSchool ? schoolLng : homeLng,
                toSchool ? "Maple Elementary, 400 Maple Avenue, Springfield, CA 94100" : "12 Oak Street, Springfield, CA 94100",
                toSchool ? "Maple Elementary" : "12 Oak Street", toSchool ? "campus-1" : null, riderIds);
        if (done) {
            pick.status = "COMPLETED";
            pick.completed = pick.scheduled;
            drop.status = "COMPLETED";
            drop.completed = drop.scheduled;
        }
        ride.events.add(pick);
        ride.events.add(drop);
        // The bus path: ten positions from the pick-up to the drop-off, one every two and a half minutes; none is
        // later than now (an upcoming ride's path ends now), so a position the bus reports next is the newest.
        long first = Math.min(start, System.currentTimeMillis() - 9 * 150_000L);
        for (int i = 0; i < 10; i++) {
            double f = i / 9.0;
            ride.traces.add(new double[]{first + i * 150_000L, pick.lat + (drop.lat - pick.lat) * f,
                    pick.lng + (drop.lng - pick.lng) * f});
        }
        rides.put(id, ride);
    }

    /** The users whose rides a user sees: a parent sees its confirmed riders' rides, a kid its own. */
    List<String> riderIdsOf(User user) {
        if (user.riderId != null) return Collections.singletonList(user.riderId);
        List<String> ids = new ArrayList<>();
        for (Map.Entry<String, Boolean> e : user.riders.entrySet()) if (e.getValue()) ids.add(e.getKey());
        return ids;
    }

    /** The newest code sent to an e-mail address or phone number, or null. */
    public String lastCodeSentTo(String to) {
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            if (sentCodes.get(i).to.equalsIgnoreCase(to)) return sentCodes.get(i).code;
        }
        return null;
    }

    /** A 1x1 PNG, the seeded photos' content. */
    static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
}
