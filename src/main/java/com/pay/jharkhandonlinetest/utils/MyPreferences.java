/*
 * Reads and writes one private SharedPreferences file, named by SHARED_PREFF_NAME, through a
 * Context kept in a static field. Each save method writes a group of keys and calls apply, so the
 * values are visible to reads straight away while the disk write finishes in the background. Every
 * getter returns null for a key that was never written. Because the context is static, each
 * constructor call replaces it for every instance. getInstance, by contrast, hands back the first
 * instance it created.
 */
package com.pay.jharkhandonlinetest.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class MyPreferences {

    private static final String SHARED_PREFF_NAME = "asianTreePreferences";

    /**
     * Shared by all instances; the most recent constructor call decides which Context every
     * instance uses.
     */
    private static Context mCtx;
    private static MyPreferences mInstance;
    public MyPreferences(Context context) {
        mCtx = context;
    }

    /**
     * Only the first call's context is used to create the instance. Later calls return that same
     * object, but any direct new MyPreferences call still replaces mCtx.
     */
    public static synchronized MyPreferences getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyPreferences(context);
        }
        return mInstance;
    }


    /**
     * Key names inside the preferences file. NAME and MOBILE are written both by saveloginDetails
     * and by SaveHomeDetails, so whichever runs last decides their values.
     */
    public static final String UserSId="UserSId";
    public static final String Id          ="id";
    public static final String NAME             = "name";
    public static final String MOBILE           = "mobile";
    public static final String WhatsappNo      = "WhatsappNo";
    public static final String EmailId      = "email";
    public static final String COURSEID     = "cid";
    public static final String DOB           = "dob";
    public static final String Gender   = "gender";
    /**
     * Session ("session") and SESSON ("sesson") are separate keys. saveloginDetails fills the
     * first and saveSession the second, and getSession and getSesson each read only their own key.
     */
    public static final String Session = "session";
    public static final String Medium = "medium";
    public static final String EntryDate = "entrydate";
    public static final String MainPaperId = "mainpaperid";
    public static final String OptionalPagerIds = "optionalpaperids";
    public static final String SESSON = "sesson";

    public static final String ADDRESS = "address";
    public static final String LANDMARK = "landmark";
    public static final String CITY = "city";
    public static final String PINCODE = "pincode";

    /**
     * clear removes every key in the file, the home-address values included, and the method
     * returns true regardless.
     */
    public boolean logout() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.clear();
        editor.apply();
        return true;
    }

    /**
     * The parameter Id hides the key constant of the same name, which is why the key is written as
     * MyPreferences.Id below.
     */
    public boolean saveloginDetails(String Id,String name,String mobile,String whatsappNo,String email,String dob,String session,String userSId) {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(UserSId,userSId);
        editor.putString(MyPreferences.Id,Id);
        editor.putString(NAME,name);
        editor.putString(MOBILE,mobile);
        editor.putString(WhatsappNo,whatsappNo);
        editor.putString(EmailId,email);
        editor.putString(DOB,dob);
        editor.putString(Session,session);
        // All eight values are applied together as one edit, so a reader never sees only part of
        // them.
        editor.apply();
        return true;
    }

    /**
     * Leaves the mobile number, ids and session as they are; only these four keys are overwritten.
     */
    public boolean UpdateUserDetails(String name,String whatsappNo,String email,String dob){
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(NAME,name);
        editor.putString(WhatsappNo,whatsappNo);
        editor.putString(EmailId,email);
        editor.putString(DOB,dob);
        editor.apply();
        return true;
    }

    public boolean saveSession(String sesson) {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(SESSON,sesson);
        editor.apply();
        return true;
    }
    public String getSesson() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(SESSON,null);
    }

    /**
     * Stored under the key "cid"; getcId reads it back.
     */
    public boolean savecourseId(String cid) {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(COURSEID,cid);
        editor.apply();
        return true;
    }

    /**
     * Returns the id as a String. PaymentActivity parses it with Integer.parseInt, so a null or
     * non-numeric value makes that parse throw.
     */
    public String getId() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(Id,null);
    }
    public String getUserSId() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(UserSId,null);
    }


    public String getcId() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(COURSEID,null);
    }

    public String getName() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(NAME,null);
    }
    public String getMobile() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(MOBILE,null);
    }

    public String getWhatsappNo() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(WhatsappNo,null);
    }

    public String getEmail() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(EmailId,null);
    }

    public String getDateofbirth() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(DOB,null);
    }

    /**
     * None of the methods in this class write the Gender, MainPaperId or OptionalPagerIds keys, so
     * their getters return null until some other writer of this file stores them.
     */
    public String getGender() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(Gender,null);
    }


    public String getSession() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(Session,null);
    }

    public String getMainPaperId() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(MainPaperId,null);
    }
    public String getOptionalPagerIds() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(OptionalPagerIds,null);
    }


    //home pref mathod

    public boolean SaveHomeDetails(String name,String mobile,String address,String landmark,String city,String pincode) {
        // Writes a delivery-address group. Its name and mobile go into the same NAME and MOBILE
        // keys that the login details use, replacing them.
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(NAME,name);
        editor.putString(MOBILE,mobile);
        editor.putString(ADDRESS,address);
        editor.putString(LANDMARK,landmark);
        editor.putString(CITY,city);
        editor.putString(PINCODE,pincode);
        editor.apply();
        return true;
    }


    /**
     * The address getters read keys that only SaveHomeDetails writes, and logout clears them along
     * with everything else.
     */
    public String getAddress() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(ADDRESS,null);
    }

    public String getLandmark() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(LANDMARK,null);
    }

    public String getCity() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(CITY,null);
    }

    public String getPincode() {
        SharedPreferences pref = mCtx.getSharedPreferences(SHARED_PREFF_NAME, Context.MODE_PRIVATE);
        return pref.getString(PINCODE,null);
    }

}
