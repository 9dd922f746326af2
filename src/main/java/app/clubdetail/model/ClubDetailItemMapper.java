/*
 * Converts a ClubV1JsonModel from the club API into a ClubDetailItem made of contact, opening
 * hours, location and services. The dependency fields must be set before map is called.
 * imageLoader and clubFeatures are always needed, userDetails only when club features are enabled,
 * and platformUrlProvider only when the club lists services; a missing one throws
 * UninitializedPropertyAccessException. Opening hours, location and services come out null when
 * their data is absent, and location is also null when its data cannot be parsed.
 */
package app.clubdetail.model;

import android.graphics.Color;

import com.crashlytics.android.Crashlytics;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubOpeningPeriodJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;

import app.clubdetail.contact.ClubContact;
import app.clubdetail.location.ClubLocation;
import app.clubdetail.openinghours.ClubOpeningHours;
import app.clubdetail.services.ClubService;
import app.clubdetail.services.ClubServices;
import user.profile.UserProfile;
import app.club.features.ClubFeatures;
import app.common.core.club.hours.OpeningPeriod;
import app.club.store.ClubStore;
import app.common.core.url.PlatformUrlProvider;
import common.ui.image.ImageLoader;
import common.ui.image.ImageSize;
import app.plan.sync.Logger;
import app.common.collections.Lists;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import y1.i_2;
import y1.r.k;
import kotlin.jvm.internal.Intrinsics;

public final class ClubDetailItemMapper {
    public PlatformUrlProvider platformUrlProvider;
    public ClubFeatures clubFeatures;
    public ImageLoader imageLoader;
    public ClubStore clubStore;
    public UserProfile userDetails;

    public final ClubDetailItem map(ClubV1JsonModel clubV1JsonModel) {
        // print_logo wins whenever it is non-empty; otherwise the plain logo is used, even if that
        // is null.
        String logo = clubV1JsonModel.logo;
        String printLogo = clubV1JsonModel.print_logo;
        if (!(printLogo == null || printLogo.length() == 0)) {
            logo = clubV1JsonModel.print_logo;
        }
        ImageLoader loader = this.imageLoader;
        Integer gradientColor = null;
        if (loader != null) {
            String logoUrl = loader.getImageUrl(logo, ImageSize.CLUB_IMAGE_300_120);
            try {
                // gradient_light is stored without "#", so one is prefixed before
                // Color.parseColor, e.g. "ff8800" becomes "#ff8800". If parsing fails, the raw
                // value goes to Crashlytics and the exception to Logger, gradientColor stays null
                // and mapping continues.
                gradientColor = Integer.valueOf(Color.parseColor("#" + clubV1JsonModel.gradient_light));
            } catch (Exception e) {
                StringBuilder message = new StringBuilder("Color : ");
                message.append(clubV1JsonModel.gradient_light);
                Crashlytics.log(message.toString());
                Logger.log(e);
            }
            ClubFeatures features = this.clubFeatures;
            if (features != null) {
                // The club counts as the user's own only when club features are enabled and the
                // profile's club id equals club_id; userDetails is not read at all otherwise.
                boolean isUserClub = false;
                if (features.isEnabled()) {
                    UserProfile userProfile = this.userDetails;
                    if (userProfile != null) {
                        if (userProfile.getClubId() == clubV1JsonModel.club_id) {
                            isUserClub = true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                        throw null;
                    }
                }
                long clubId = clubV1JsonModel.club_id;
                String name = clubV1JsonModel.name;
                String email = clubV1JsonModel.email;
                String website = clubV1JsonModel.website;
                String phone = clubV1JsonModel.phone;
                String fbPage = clubV1JsonModel.fb_page;
                ClubContact clubContact = new ClubContact(clubId, name, logoUrl, gradientColor, email, website, phone, fbPage, isUserClub);
                Collection<ClubOpeningPeriodJsonModel> openingPeriods = clubV1JsonModel.opening_periods;
                ClubOpeningHours clubOpeningHours = null;
                // A null or empty list leaves opening hours null; otherwise each period is copied
                // as day, start and end, and a null start or end throws.
                if (!(openingPeriods == null || openingPeriods.isEmpty())) {
                    // The field is read again after the emptiness check; the throwNpe branch is
                    // reached only if it became null in between.
                    Iterable openingPeriodList = clubV1JsonModel.opening_periods;
                    if (openingPeriodList != null) {
                        Intrinsics.checkExpressionValueIsNotNull(openingPeriodList, "club.opening_periods!!");
                        ArrayList periods = new ArrayList(Lists.collectionSizeOrDefault(openingPeriodList, 10));
                        Iterator it = openingPeriodList.iterator();
                        while (it.hasNext()) {
                            ClubOpeningPeriodJsonModel clubOpeningPeriodJsonModel = (ClubOpeningPeriodJsonModel) it.next();
                            int day = clubOpeningPeriodJsonModel.day;
                            String start = clubOpeningPeriodJsonModel.start;
                            Intrinsics.checkExpressionValueIsNotNull(start, "it.start");
                            String end = clubOpeningPeriodJsonModel.end;
                            Intrinsics.checkExpressionValueIsNotNull(end, "it.end");
                            periods.add(new OpeningPeriod(day, start, end));
                        }
                        clubOpeningHours = new ClubOpeningHours(k.Y(periods), clubV1JsonModel.opening_notes);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                ClubLocation clubLocation = null;
                // Any exception here, from a null gps_location, a null name or address, or a
                // coordinate that Double.parseDouble rejects, leaves location null without failing
                // the whole mapping.
                try {
                    String lat = clubV1JsonModel.gps_location.lat;
                    Intrinsics.checkExpressionValueIsNotNull(lat, "club.gps_location.lat");
                    double parsedLat = Double.parseDouble(lat);
                    String lng = clubV1JsonModel.gps_location.lng;
                    Intrinsics.checkExpressionValueIsNotNull(lng, "club.gps_location.lng");
                    double parsedLng = Double.parseDouble(lng);
                    String clubName = clubV1JsonModel.name;
                    Intrinsics.checkExpressionValueIsNotNull(clubName, "club.name");
                    String address = clubV1JsonModel.formatted_address;
                    Intrinsics.checkExpressionValueIsNotNull(address, "club.formatted_address");
                    Double latitude = Double.valueOf(parsedLat);
                    Double longitude = Double.valueOf(parsedLng);
                    // Latitude is passed first and longitude second, e.g. "52.37" and "4.89"
                    // become 52.37 and 4.89.
                    i_2 coordinates = new i_2(latitude, longitude);
                    clubLocation = new ClubLocation(clubName, address, coordinates);
                } catch (Exception unused) {
                }
                Collection<ClubServiceJsonModel> services = clubV1JsonModel.services;
                ClubServices clubServices = null;
                // A null or empty service list leaves services null, and platformUrlProvider is
                // then never read.
                if (!(services == null || services.isEmpty())) {
                    StringBuilder sb = new StringBuilder();
                    PlatformUrlProvider urlProvider = this.platformUrlProvider;
                    if (urlProvider != null) {
                        // The icon base is the platform base URL followed by
                        // "/images/club_services/", so base B and icon "pool.png" give
                        // "B/images/club_services/pool.png".
                        sb.append(urlProvider.getBaseUrl());
                        sb.append("/images/club_services/");
                        String servicesBaseUrl = sb.toString();
                        Iterable serviceList = clubV1JsonModel.services;
                        if (serviceList != null) {
                            Intrinsics.checkExpressionValueIsNotNull(serviceList, "club.services!!");
                            ArrayList serviceItems = new ArrayList(Lists.collectionSizeOrDefault(serviceList, 10));
                            Iterator it2 = serviceList.iterator();
                            while (it2.hasNext()) {
                                ClubServiceJsonModel clubServiceJsonModel = (ClubServiceJsonModel) it2.next();
                                StringBuilder iconUrlBuilder = new StringBuilder(servicesBaseUrl);
                                iconUrlBuilder.append(clubServiceJsonModel.icon);
                                String iconUrl = iconUrlBuilder.toString();
                                String text = clubServiceJsonModel.text;
                                // A service without text throws; services keep the order they have
                                // in the JSON.
                                Intrinsics.checkExpressionValueIsNotNull(text, "service.text");
                                serviceItems.add(new ClubService(iconUrl, text));
                            }
                            clubServices = new ClubServices(serviceItems);
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("platformUrl");
                        throw null;
                    }
                }
                // club_id from the JSON becomes the item id, the same value used for the contact
                // and the user-club check.
                return new ClubDetailItem(clubV1JsonModel.club_id, clubContact, clubOpeningHours, clubLocation, clubServices);
            }
            // Reached when clubFeatures is null; the logo URL has been built by then, but nothing
            // is returned.
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
            throw null;
        }
        // Checked before any other work, so a missing imageLoader fails before the colour is
        // parsed.
        Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        throw null;
    }
}
