/*
 * Holds the details of one club: its id plus contact, opening hours, location and services, any of
 * which may be null when the source lacked them. Equality, hashing and the text form cover those
 * five fields only.
 */
package app.clubdetail.model;

import app.clubdetail.contact.ClubContact;
import app.clubdetail.location.ClubLocation;
import app.clubdetail.openinghours.ClubOpeningHours;
import app.clubdetail.services.ClubServices;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;


public final class ClubDetailItem implements Serializable {
    public final long clubId;
    public final ClubContact contact;
    public final ClubOpeningHours openingHours;
    public final ClubLocation location;
    public final ClubServices services;
    /**
     * Starts as true and can be changed freely. It is left out of equals, hashCode and toString,
     * so two items that differ only in visibility compare equal and hash alike.
     */
    public boolean visible;

    public ClubDetailItem(long clubId, ClubContact clubContact, ClubOpeningHours clubOpeningHours, ClubLocation clubLocation, ClubServices clubServices) {
        this.clubId = clubId;
        this.contact = clubContact;
        this.openingHours = clubOpeningHours;
        this.location = clubLocation;
        this.services = clubServices;
        this.visible = true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClubDetailItem)) {
            return false;
        }
        ClubDetailItem clubDetailItem = (ClubDetailItem) obj;
        // The id is compared by value and each section through Intrinsics.areEqual, so two null
        // sections count as equal.
        return this.clubId == clubDetailItem.clubId && Intrinsics.areEqual(this.contact, clubDetailItem.contact) && Intrinsics.areEqual(this.openingHours, clubDetailItem.openingHours) && Intrinsics.areEqual(this.location, clubDetailItem.location) && Intrinsics.areEqual(this.services, clubDetailItem.services);
    }

    @Override
    public int hashCode() {
        long id = this.clubId;
        ClubContact clubContact = this.contact;
        // The long id is folded to an int by XOR-ing its high and low halves, then each section is
        // mixed in with factor 31, with null counting as 0. For example, id 5 with all sections
        // null goes 5, 155, 4805, 148955, 4617605.
        int result = ((int) (id ^ (id >>> 32))) * 31 + (clubContact != null ? clubContact.hashCode() : 0);
        result = result * 31 + (this.openingHours != null ? this.openingHours.hashCode() : 0);
        result = result * 31 + (this.location != null ? this.location.hashCode() : 0);
        return result * 31 + (this.services != null ? this.services.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ClubDetailItem(clubId=");
        sb.append(this.clubId);
        sb.append(", contact=");
        sb.append(this.contact);
        sb.append(", openingHours=");
        sb.append(this.openingHours);
        sb.append(", location=");
        sb.append(this.location);
        sb.append(", services=");
        sb.append(this.services);
        sb.append(")");
        return sb.toString();
    }
}
