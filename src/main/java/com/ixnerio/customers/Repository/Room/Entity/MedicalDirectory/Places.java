/*
 * Maps one directory place from JSON, including its phones, schedules and categories as nested
 * lists, and lets Android pass it between components as a Parcelable. Gson fills the fields
 * through the empty constructor. The Parcel constructor rebuilds a place and writeToParcel
 * flattens it, and these two must handle the same fields in the same order, because a Parcel
 * stores no field names.
 */
package com.ixnerio.customers.Repository.Room.Entity.MedicalDirectory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Places implements Parcelable {

    public int placeOrder;
    /**
     * The three lists start empty, so a place built by Gson without these keys, or built with the
     * empty constructor, can be iterated at once.
     */
    @SerializedName("phoneNumbers")
    @Expose
    public List<Phones> phoneNumbers = new ArrayList<>();
    @SerializedName("schedules")
    @Expose
    public List<Schedules> schedules = new ArrayList<>();
    @SerializedName("categories")
    @Expose
    public List<CategoriesSubs> categories = new ArrayList<>();
    /**
     * The JSON key "id" maps to placeId.
     */
    @SerializedName("id")
    @Expose
    public int placeId;
    @SerializedName("latitude")
    @Expose
    public String latitude;
    @SerializedName("longitude")
    @Expose
    public String longitude;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("cityCode")
    @Expose
    public int cityCode;
    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("comments")
    @Expose
    public String comments;
    @SerializedName("manager")
    @Expose
    public String manager;
    @SerializedName("ownPlace")
    @Expose
    public boolean ownPlace;
    @SerializedName("visible")
    @Expose
    public boolean visible;
    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("docType")
    @Expose
    public String docType;
    @SerializedName("document")
    @Expose
    public String document;
    @SerializedName("callsign")
    @Expose
    public String callsign;

    /**
     * Used by Gson and by any code that builds a place by hand; the lists keep their empty
     * defaults.
     */
    public Places() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them: placeId first, then the strings
     * and both flags, then the three lists. Reading one value out of order would shift every value
     * after it.
     */
    protected Places(Parcel in) {
        placeId = in.readInt();
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        address = in.readString();
        cityCode = in.readInt();
        city = in.readString();
        comments = in.readString();
        manager = in.readString();
        // Each boolean travels as one byte, and any nonzero byte reads back as true.
        ownPlace = in.readByte() != 0;
        visible = in.readByte() != 0;
        email = in.readString();
        docType = in.readString();
        document = in.readString();
        callsign = in.readString();
        // Each list is replaced by a fresh ArrayList before readList fills it, so it ends up
        // holding exactly the parceled entries. The class loader passed in is used to resolve the
        // stored element classes.
        in.readList(phoneNumbers = new ArrayList<>(), Phones.class.getClassLoader());
        in.readList(schedules = new ArrayList<>(), Schedules.class.getClassLoader());
        in.readList(categories = new ArrayList<>(), Plans.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(placeId);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeInt(cityCode);
        dest.writeString(city);
        dest.writeString(comments);
        dest.writeString(manager);
        // true writes byte 1 and false writes byte 0, which matches the != 0 check on the read
        // side.
        dest.writeByte((byte) (ownPlace ? 1 : 0));
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeString(email);
        dest.writeString(docType);
        dest.writeString(document);
        dest.writeString(callsign);
        // writeList stores each element along with its type, so Phones, Schedules and
        // CategoriesSubs entries must be types a Parcel can write, such as Serializable ones.
        dest.writeList(phoneNumbers);
        dest.writeList(schedules);
        dest.writeList(categories);
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Places from a Parcel; newArray only
     * allocates an array of nulls of the given size.
     */
    public static final Creator<Places> CREATOR = new Creator<Places>() {
        @Override
        public Places createFromParcel(Parcel in) {
            return new Places(in);
        }

        @Override
        public Places[] newArray(int size) {
            return new Places[size];
        }
    };
}
