/*
 * Builds and holds a user's profile from a ResponseUserModel, both on first load through
 * fromAPIResponse and on refresh through update, which share parseData. Parsing copies profile
 * fields, derives customer log traits from the first district and campus ids, and reads district
 * and support settings. Two setters act beyond their field: setting traits pushes them to
 * UserTraitsStore, and setting the rider NFC id forwards it to RiderNfcService in the kid app.
 */
package com.alranor.zum.data.model.person;

import utils.NullSafe;

import com.alranor.log.model.UserTraits;
import com.alranor.zum.aplication.ZumApplication;
import com.alranor.zum.data.firebase.UserRole;
import com.alranor.zum.data.model.ResponseUserModel;
import com.alranor.zum.ui.support.SupportScreenConfig;
import com.alranor.zum.util.PhoneFormatter;

import java.io.Serializable;

import app.logging.UserTraitsStore;

public class UserModel implements Serializable {

    private String firstName;
    private String lastName;
    private String ownerId;
    private String email;
    private String imagePath;
    private String mobileNumber;
    private String riderNFCId;
    private String specialSeat;
    private String salesforceId;
    private String classGrade;
    private String districtId;
    private String districtName;
    private String districtNumber;
    private UserTraits customerUserTraits;
    private SupportScreenConfig supportScreenConfig;

    public static UserModel fromAPIResponse(ResponseUserModel responseUserModel) {

        UserModel userModel = new UserModel();
        parseData(userModel, responseUserModel);
        return userModel;
    }

    /**
     * The response and its data must be non-null, since data is read without a check. The
     * Salesforce id is set only when a salesforce block exists, and district fields only when
     * district config exists, so on update absent blocks keep the values from the previous parse.
     */
    private static void parseData(UserModel userModel, ResponseUserModel responseUserModel) {
        ResponseUserModel.Data data = responseUserModel.getData();

        userModel.setFirstName(data.getFirstName());
        userModel.setLastName(data.getLastName());
        userModel.setOwnerId(data.getOwnerId());
        userModel.setEmail(data.getEmail());
        userModel.setImagePath(data.getProfilePicUrl());
        userModel.setMobileNumber(data.getCellPhone());
        // Goes through the setter rather than the field so the NFC service also gets the id in the
        // kid app.
        userModel.setRiderNFCId(data.getRiderId());
        if (data.getSalesforce() != null) {
            userModel.setSalesforceId(data.getSalesforce().getId());
        }
        userModel.setSpecialSeat(data.getSpecialSeat());
        userModel.setClassGrade(data.getClassGrade());
        // Parse Data to Log user traits
        String districtId = null;
        String campusId = null;
        if (data.getDistrictMetadata() != null) {
            // Only the first district and campus ids feed the traits; an empty list yields null,
            // but the lists themselves must be non-null when metadata exists.
            districtId = data.getDistrictMetadata().getDistrictIds().isEmpty() ? null : data.getDistrictMetadata().getDistrictIds().get(0);
            campusId = data.getDistrictMetadata().getCampusIds().isEmpty() ? null : data.getDistrictMetadata().getCampusIds().get(0);
        }
        // Runs on every parse and pushes the new traits to UserTraitsStore, so each update
        // refreshes the logging traits.
        userModel.setCustomerUserTraits(
                new UserTraits.CustomerTraits(UserRole.customer.name(),
                        data.getOwnerId(),
                        districtId,
                        campusId
                ));
        if (data.getDistrictConfig()!=null) {
            userModel.districtId = data.getDistrictConfig().getDistrictId();
            userModel.districtName = data.getDistrictConfig().getDistrictName();
            if (data.getDistrictConfig().getSupport()!=null){
                userModel.districtNumber = data.getDistrictConfig().getSupport().getPhoneNumber();
            }
            // Checked only inside the district config branch, so a support screen config without
            // district config is ignored.
            if (data.getSupportScreenConfig() != null){
                userModel.supportScreenConfig = data.getSupportScreenConfig();
            }
        }
    }

    public String getClassGrade() {
        return classGrade;
    }

    /**
     * When no traits were set, the supplier builds customer traits from ownerId alone, leaving
     * district and campus null; this fallback is neither stored in the field nor pushed to the
     * store.
     */
    public UserTraits getCustomerUserTraits() {
        return NullSafe.nonNull(customerUserTraits,
                () -> new UserTraits.CustomerTraits(UserRole.customer.name(), ownerId, null, null)
        );
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getDistrictNumber() {
        return districtNumber;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    /**
     * For example, digits 15551234567 become 5551234567; ten digits or fewer, or null, pass
     * through unchanged.
     */
    public String getMobileNumberWithoutCode() {
        String digits = PhoneFormatter.digitsOnly(mobileNumber);
        // The country code goes: the number is its last ten digits.
        return digits != null && digits.length() > 10 ? digits.substring(digits.length() - 10) : digits;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public String getRiderNFCId() {
        return riderNFCId;
    }

    public String getSalesforceId() {
        return this.salesforceId;
    }

    public String getSpecialSeat() {
        return this.specialSeat;
    }

    public SupportScreenConfig getSupportScreenConfig(){
        return supportScreenConfig;
    }

    public void setClassGrade(String classGrade) {
        this.classGrade = classGrade;
    }

    public void setCustomerUserTraits(UserTraits customerUserTraits) {
        this.customerUserTraits = customerUserTraits;
        UserTraitsStore.INSTANCE.updateTraits(customerUserTraits);
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public void setRiderNFCId(String riderNFCId) {
        this.riderNFCId = riderNFCId;
        // Only the kid app forwards the id to the NFC service; elsewhere just the field changes.
        if (ZumApplication.isKidApp()) {
            com.alranor.com.nfc.RiderNfcService.Companion.setRiderNfcId(riderNFCId);
        }
    }

    public void setSalesforceId(String salesforceId) {
        this.salesforceId = salesforceId;
    }

    public void setSpecialSeat(String specialSeat) {
        this.specialSeat = specialSeat;
    }

    /**
     * Re-parses into this instance: fields guarded by a presence check keep their old values when
     * the block is absent, while fields copied unconditionally are overwritten, even with null.
     */
    public void update(ResponseUserModel responseUserModel) {
        parseData(this, responseUserModel);
    }
}
