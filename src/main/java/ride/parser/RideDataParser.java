/*
 * Converts ride, notification, deeplink, poll and account data from backend responses and
 * realtime-database snapshots into the app's model objects. The main path is parseRide. It copies
 * the ride's own fields, then fills labels and driver details from the optional projections
 * through createUserLabels and createDriverModel. Next it builds one EventModel per event with
 * createEventModel and attaches riders matched by id against the rider projections. The other
 * public methods are independent one-pass mappings. A single shared instance is created lazily by
 * getInstance, and the parser keeps no other state between calls.
 */
package ride.parser;

import com.google.firebase.database.DataSnapshot;
import com.alranor.riders.data.model.RiderEquipment;
import com.alranor.riders.data.model.RiderProjection;
import com.alranor.rides.data.model.CampusProjection;
import com.alranor.rides.data.model.DriverProjection;
import com.alranor.rides.data.model.DriverRatingProjection;
import com.alranor.rides.data.model.Event;
import com.alranor.rides.data.model.Ride;
import com.alranor.rides.data.model.RideData;
import com.alranor.rides.data.model.RideProjections;
import com.alranor.rides.data.model.Rider;
import com.alranor.rides.data.model.UserEventsEstimateProjection;
import com.alranor.rides.data.model.UserLabelsProjection;
import com.alranor.rides.data.model.VehicleProjection;
import com.alranor.zum.data.model.ResponseRiderAttendanceConfig;
import com.alranor.zum.data.model.ResponseRidesForRatingByCustomer;
import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.data.model.link.DeeplinkModel;
import com.alranor.zum.data.model.link.ScreenType;
import com.alranor.zum.data.model.notification.NotificationModel;
import com.alranor.zum.data.model.person.CarModel;
import com.alranor.zum.data.model.person.DriverModel;
import com.alranor.zum.data.model.person.RiderModel;
import com.alranor.zum.data.model.prompt.ActionButton;
import com.alranor.zum.data.model.prompt.PollPrompt;
import com.alranor.zum.data.model.prompt.PollType;
import com.alranor.zum.data.model.ride.AttendanceReasonModel;
import com.alranor.zum.data.model.ride.EventModel;
import com.alranor.zum.data.model.ride.RideModel;
import com.alranor.zum.data.model.ride.RideStatusExtKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import app.logging.ChatLogging;

public class RideDataParser  {
  /**
   * Set only by getInstance on its first call and reused for all later calls.
   */
  private static RideDataParser instance;
  /**
   * Returns an empty EventModel for a null event. Otherwise the event id, scheduled time, action,
   * status and short address must be non-null, because requireNonNull throws on them; inside
   * parseRide that exception is caught and turns the whole ride into null.
   */
  private EventModel createEventModel(Event event, List<UserEventsEstimateProjection> userEventsEstimateList,
      List<CampusProjection> campusProjections){

    if(null!=event){
      EventModel eventModel = new EventModel();
      eventModel.setEventId(Objects.requireNonNull(event.getEventId()));
      eventModel.setStartTime(event.getScheduled().getTimestamp());

      if(event.getArrived()!=null){
        eventModel.setArrivedTimestamp(event.getArrived().getTimestamp());
      }
      if(event.getCompleted()!=null){
        eventModel.setCompletedTimestamp(event.getCompleted().getTimestamp());
      }
      eventModel.setEventName(Objects.requireNonNull(event.getAction().name()));

      // The estimate is looked up by event id; when several estimates share the id, the first one
      // in list order supplies the estimated start time and warning flag.
      if(null !=userEventsEstimateList){
        // The anyMatch test and the filter below use the same id comparison, so once anyMatch
        // passes, findFirst always finds an element.
        if(userEventsEstimateList.stream().anyMatch(
            x -> hasMatchingEstimate(eventModel, x) )){
          UserEventsEstimateProjection userEventsEstimateProjection =
              userEventsEstimateList.stream()
                  .filter(
                      x -> isMatchingEstimate(eventModel, x))
                  .findFirst().orElse(null);

          if(null !=userEventsEstimateProjection){
            eventModel.setStartTimeEstimated(userEventsEstimateProjection.getEstimatedTimestamp());
            eventModel.setHasWarningSign(userEventsEstimateProjection.getHasWarningSign());
          }
        }
      }

      // A null or empty campus list leaves the campus id and name unset; otherwise the first
      // campus whose id equals the event's campusId is used.
      if(!(null ==campusProjections || campusProjections.isEmpty())){
        CampusProjection campusProjection =
            campusProjections.stream()
                .filter(x -> isCampusOfEvent(event, x))
                .findFirst()
                .orElse(null);

        if(null !=campusProjection){
          eventModel.setCampusId(Objects.requireNonNull(campusProjection.getId()));
          eventModel.setCampusName(Objects.requireNonNull(campusProjection.getName()));}

      }
      // The status enum is passed by its name string, so the event status mapping depends on
      // getStatusFromString recognising that name.
      eventModel.setEventStatus(EventModel.EventStatus.getStatusFromString(Objects.requireNonNull(event.getStatus().name())));
      eventModel.setFormattedAddress(Objects.requireNonNull(event.getScheduled().getAddress().getShort()));
      eventModel.setLat(event.getScheduled().getLocation().getLat());
      eventModel.setLon(event.getScheduled().getLocation().getLng());
      return eventModel;
    }else{
      return new EventModel();
    }
  }
  /**
   * Calls equals on the estimate's id, so every estimate in the list needs a non-null event id
   * before it is compared.
   */
  private static boolean hasMatchingEstimate(EventModel i,
      UserEventsEstimateProjection x1) {
    return x1.getEventId().equals(i.getEventId());
  }

  private static boolean isMatchingEstimate(EventModel eventModel,
      UserEventsEstimateProjection x) {
    return (x.getEventId().equals(eventModel.getEventId()));
  }
  /**
   * The campus id is the receiver of equals, so a null event campusId simply matches nothing.
   */
  private static boolean isCampusOfEvent(Event event, CampusProjection x) {
    return (x.getId().equals(event.getCampusId()));
  }
  /**
   * Copies only the id and status; names, image and equipment are filled in later by parseRide
   * when the same rider appears in an event with a projection.
   */
  private static void addRiderModel(ArrayList<RiderModel> riderModelArrayList, Rider rider) {
    RiderModel riderModel = new RiderModel();
    riderModel.setRiderId(rider.getRiderId());
    riderModel.setStatus(rider.getStatus());
    riderModelArrayList.add(riderModel);
  }

  private static boolean isMatchingRiderProjection(RiderModel riderModel, RiderProjection x ) {
    return (x.getId().equals(riderModel.getRiderId()));
  }

  /**
   * Matches riders by id alone, which lets parseRide carry event-level details over to the
   * ride-level rider entry.
   */
  private static boolean isSameRider(RiderModel firstRider, RiderModel secondRider) {
    return (secondRider.getRiderId().equals(firstRider.getRiderId()));
  }

  /**
   * Lazily creates the shared parser on first use, with no synchronization around the null check.
   */
  public static RideDataParser getInstance(){
    if(instance == null){
      instance = new RideDataParser();
    }
    return instance;
  }

  /**
   * Returns null only when driver, vehicle and rating are all null; any one present yields a model
   * holding just that part. For example, a null driver with a non-null vehicle gives a DriverModel
   * with a CarModel but no owner id or names.
   */
  private DriverModel createDriverModel(DriverProjection driver, VehicleProjection vehicle,
      DriverRatingProjection driverRating) {
    DriverModel driverModel = null;

    if(!(null == driver && null == vehicle && null==driverRating)){
      driverModel = new DriverModel();
    }
    if (null != driver) {
      driverModel.setOwnerId(driver.getId());
      driverModel.setFirstName(driver.getFirstName());
      driverModel.setLastName(driver.getLastName());
      driverModel.setImagePath(driver.getProfileImagePath());
    }
    if(null != vehicle){
      CarModel carModel = new CarModel();
      carModel.setExternalColor(vehicle.getColor());
      carModel.setMake(vehicle.getMake());
      carModel.setVehicleDisplayId(vehicle.getDisplayId());
      carModel.setImagePath(vehicle.getVehicleImagePath());
      carModel.setModel(vehicle.getModel());

      // The licence number is copied only when the licence object exists, so the car model keeps
      // its default number otherwise.
      if(vehicle.getLicense() != null){
        carModel.setLicenseNumber(vehicle.getLicense().getNumber());
      }
      driverModel.setCarModel(carModel);
    }
    // A rating projection whose rating is null leaves the driver model's default rating untouched.
    if(null != driverRating){
      if(driverRating.getRating()!=null)
        driverModel.setRating(driverRating.getRating());
    }
    return driverModel;
  }

  /**
   * Copies the four status fields directly; the warning title and message are set only when a
   * warning object is present.
   */
  private RideModel.RideUserLabels createUserLabels(UserLabelsProjection projection) {
    RideModel.RideUserLabels labels = new RideModel.RideUserLabels();
    labels.setStatus(projection.getStatus());
    labels.setDetailedStatus(projection.getDetailedStatus());
    labels.setDescription(projection.getDescription());
    labels.setStatusCategory(projection.getStatusCategory());
    if(projection.getWarning() != null) {
      labels.setWarningTitle(projection.getWarning().getTitle());
      labels.setWarningMessage(projection.getWarning().getMessage());
    }
    return labels;
  }
  /**
   * Parsing notifications.
   */
  public ArrayList<NotificationModel> parseNotifications(DataSnapshot dataSnapshot) {
    ArrayList<NotificationModel> notificationList = new ArrayList<>();
    // A snapshot with no value gives an empty list; otherwise each child becomes one notification.
    if (dataSnapshot.getValue() != null) {
      for (DataSnapshot id : dataSnapshot.getChildren()) {

        NotificationModel firebaseNotificationModel = new NotificationModel();
        Long notifTime = id.child("time_disp").getValue(Long.class);
        Long notifTimeOrder = id.child("time_disp_order").getValue(Long.class);
        // The message text is read from the nested message/text path of each child.
        firebaseNotificationModel.setMessage(id.child("message").child("text").getValue(String.class));
        firebaseNotificationModel.setTimeDispOrder(notifTimeOrder);
        firebaseNotificationModel.setTimeDisp(notifTime);
        notificationList.add(firebaseNotificationModel);
      }
    }
    // Orders notifications by their time_disp_order value ascending, independent of the order the
    // children came in, so every entry needs that value for the comparison.
    notificationList.sort(Comparator.comparing(NotificationModel::getTimeDispOrder));
    return notificationList;
  }

  public List<AttendanceReasonModel> parseAttendanceReasons(ResponseRiderAttendanceConfig responseAttendanceReasons){
    List<AttendanceReasonModel> attendanceReasonModelList = new ArrayList();
    AttendanceReasonModel attendanceReasonModel;
    // One reason model per change reason, kept in the order the response lists them.
    for(ResponseRiderAttendanceConfig.Data.ChangeReason changeReason : responseAttendanceReasons.getData().getChangeReasons()){
      attendanceReasonModel = new AttendanceReasonModel();
      attendanceReasonModel.setCode(changeReason.getCode());
      attendanceReasonModel.setDisplayLabel(changeReason.getDisplayLabel());
      attendanceReasonModel.setAllowComment(changeReason.getAllowComment());
      attendanceReasonModelList.add(attendanceReasonModel);
    }
    return attendanceReasonModelList;
  }

  public DeeplinkModel parseDeeplink(DataSnapshot dataSnapshot) {
    DeeplinkModel model = new DeeplinkModel();

    // The screen type is resolved from the screen_id string through ScreenType.getDeeplink.
    model.setScreenType(ScreenType.getDeeplink(dataSnapshot.child("screen_id").getValue(String.class)));

    // A missing status child gives an empty string rather than null.
    model.setStatus(dataSnapshot.hasChild("status") ? dataSnapshot.child("status").getValue(String.class) : "");

    // The ride id sits under api_req_obj/api_data/ride_id; if api_req_obj or api_data is absent,
    // the ride id is never set.
    DataSnapshot apiReqObj = dataSnapshot.hasChild("api_req_obj") ? dataSnapshot.child("api_req_obj") : null;

    if (apiReqObj != null) {

      DataSnapshot apiData = apiReqObj.hasChild("api_data") ? apiReqObj.child("api_data") : null;
      if (apiData != null) {
        // When api_data exists but has no ride_id, the ride id is explicitly set to null.
        model.setRideId(apiData.hasChild("ride_id") ? apiData.child("ride_id").getValue(String.class) : null);
      }
    }
    return model;
  }

  public PollPrompt parsePollPrompt(ResponseRidesForRatingByCustomer responseRidesForRating) {

    ResponseRidesForRatingByCustomer.Data.PollPrompt
        responsePoll = responseRidesForRating.getData().getPollPrompt();

    // A response without a poll prompt yields null, so callers must check before use.
    if (null == responsePoll){
      return null;
    }

    String responsePollType = responsePoll.getPollType();
    String responsePollTitle = responsePoll.getTitle();
    String responsePollContent = responsePoll.getContent();

    List<ActionButton> actionButtonList = new ArrayList<>();
    ResponseRidesForRatingByCustomer.Data.PollPrompt.Button actionButton;

    for(Iterator<ResponseRidesForRatingByCustomer.Data.PollPrompt.Button> it = responsePoll.getButtons().iterator();it.hasNext();){
      actionButton = it.next();
      actionButtonList.add(new ActionButton(
          actionButton.getAction() ,
          actionButton.getText() ,
          actionButton.getAnalyticsId(),
          actionButton.getOrder()
      ));
    }
    // The buttons are sorted by ActionButton's own natural ordering, not by the order the response
    // lists them.
    Collections.sort(actionButtonList);

    // Enum valueOf throws if the poll type string matches no PollType constant, or if it is null.
    PollType pollType = PollType.valueOf(responsePollType);
    return new PollPrompt( pollType, responsePollTitle, responsePollContent, actionButtonList );
  }

  /**
   * Builds the full ride model. Any exception raised along the way, including failed
   * requireNonNull checks, is logged and answered with null instead of a partial model.
   */
  public RideModel parseRide(RideModel.RideType rideType, RideData rideData) {

    try {

      RideModel rideModel = new RideModel(rideType);

      Ride ride = rideData.getRide();
      RideProjections projections = rideData.getProjections();

      rideModel.setRideId(Objects.requireNonNull(ride.getRideId()));
      rideModel.setProjections(projections);
      // The start date and the start time both come from the same scheduled timestamp.
      rideModel.setStartDate(ride.getStartTimestamp().getScheduled());
      rideModel.setStartTime(ride.getStartTimestamp().getScheduled());
      rideModel.setRideTimeZone(Objects.requireNonNull(ride.getTimezone()));
      rideModel.setStatus(RideStatusExtKt.toLegacy(ride.getStatus()));

      if (ride.getRoute() != null) {
        rideModel.setRoute(ride.getRoute());
      }

      if (projections != null) {
        UserLabelsProjection userLabelsProjection = projections.getUserLabels();
        if (userLabelsProjection != null) {
          rideModel.setRideUserLabels(createUserLabels(userLabelsProjection));
        }

        // A null result, meaning no driver, vehicle or rating projection, leaves the ride's driver
        // model unset.
        DriverModel driverModel =
            createDriverModel(projections.getDriver(), projections.getVehicle(), projections.getDriverRating());
        if(driverModel != null){
          rideModel.setDriverModel(driverModel);
        }
      }

      ArrayList<EventModel> eventModelArrayList = new ArrayList<EventModel>();
      ArrayList<RiderModel> riderModelArrayList = new ArrayList<>();


      // The ride-level rider list is built first with ids and statuses only, so the event loop
      // below can enrich these same objects in place.
      ride.getRiders().forEach(
          x -> addRiderModel(riderModelArrayList, x)
      );

      for (Event event:Objects.requireNonNull(ride.getEvents())) {

        ArrayList<RiderModel> eventRiderModelArrayList = new ArrayList<RiderModel>();

        // Estimates and campuses are both null when the ride has no projections, and
        // createEventModel then skips those lookups.
        List<UserEventsEstimateProjection> userEventsEstimateList =
            (null == projections ? null : projections.getUserEventsEstimate());
        List<CampusProjection> campusProjections =
            (null == projections ? null : projections.getCampuses());

        EventModel eventModel = createEventModel(event, userEventsEstimateList, campusProjections);

        // Events without riders keep no rider list on their EventModel.
        if (event != null && !(event.getRiders()==null || event.getRiders().isEmpty())) {

          Iterator<Rider> riderIt = event.getRiders().iterator();
          RiderProjection riderProjection;
          Rider rider;

          for (; riderIt.hasNext(); ) {

            rider = riderIt.next();
            RiderModel riderModel = new RiderModel();
            riderModel.setRiderId(Objects.requireNonNull(rider.getRiderId()));
            riderModel.setStatus(rider.getStatus());

            // A rider joins the event's list only when a matching rider projection exists; riders
            // with no projection are left out of the event and get no names.
            if (!((projections == null || projections.getRiders()==null) || projections.getRiders().isEmpty())) {
              riderProjection =
                  projections.getRiders().stream()
                      .filter(
                          x -> isMatchingRiderProjection(riderModel, x))
                      .findFirst()
                      .orElse(null);

              if (null != riderProjection) {
                // A matched projection must carry both names, or the exception aborts the whole
                // ride.
                riderModel.setFirstName(Objects.requireNonNull(riderProjection.getFirstName()));
                riderModel.setLastName(Objects.requireNonNull(riderProjection.getLastName()));

                if (riderProjection.getProfileImagePath() != null) {
                  riderModel.setImagePath(riderProjection.getProfileImagePath());
                }
                eventRiderModelArrayList.add(riderModel);

                if (riderProjection.getRequiredEquipments() != null) {
                  List<RiderEquipment> equipmentList = riderProjection.getRequiredEquipments();
                  // An empty equipment list is treated like a missing one and leaves the rider's
                  // equipment unset.
                  if (!equipmentList.isEmpty()) {
                    riderModel.setEquipmentsList(equipmentList);
                  }
                }
                // Copies the enriched names, image and equipment onto the ride-level rider with
                // the same id. A rider in several events is overwritten each time, so the last
                // event processed wins.
                Optional<RiderModel> filteredList = riderModelArrayList.stream()
                    .filter(x -> isSameRider(riderModel, x))
                    .findAny();
                if (filteredList.isPresent()) {
                  RiderModel model = filteredList.get();
                  model.setFirstName(riderModel.getFirstName());
                  model.setLastName(riderModel.getLastName());
                  model.setImagePath(riderModel.getImagePath());
                  model.setEquipmentsList(riderModel.getEquipmentsList());
                }
              }
            }
          }
          eventModel.setRiderModelArrayList(eventRiderModelArrayList);
        }
        eventModelArrayList.add(eventModel);
      }
      // Events are ordered by EventModel's natural ordering, and the first one after sorting
      // supplies the ride's short address. With no events the address is an empty string.
      Collections.sort(eventModelArrayList);
      if (!eventModelArrayList.isEmpty()) {
        rideModel.setShortAddress(eventModelArrayList.get(0).getFormattedAddress());
      } else {
        rideModel.setShortAddress("");
      }
      rideModel.setEventModelArrayList(eventModelArrayList);
      rideModel.setRiders(riderModelArrayList);
      return rideModel;
    } catch (Exception e) {
      ChatLogging.getLogger().logError("DataParser", "Error in parsing ResponseGetRide", e);
      return null;
    }
  }

  public boolean isPhoneVerified(ResponseUserModel responseUserModel){
    // Counts the phone as verified only when the verified flag equals exactly 1; any other value,
    // such as 0 or 2, gives false.
    return responseUserModel.getData().getVerification().getPhone().getVerified()==1;
  }
}
