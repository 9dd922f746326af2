/*
 * Holds one piece of equipment as a technical name and a display name, and gives it value
 * semantics: equality, hash and text all derive from those two strings.
 */
package app.activitydefinition;

import app.util.helpers.CommonHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityEquipment {
    public final String technicalName;
    public final String name;

    public ActivityEquipment(String technicalName, String name) {
        // A null for either argument throws here, so the null branches in hashCode are not reached
        // for objects built through this constructor.
        Intrinsics.checkParameterIsNotNull(technicalName, "technicalName");
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.technicalName = technicalName;
        this.name = name;
    }

    @Override
    public boolean equals(Object obj) {
        // The same instance is equal at once. Otherwise the other object must be an
        // ActivityEquipment with both fields equal.
        if (this != obj) {
            if (obj instanceof ActivityEquipment) {
                ActivityEquipment activityEquipment = (ActivityEquipment) obj;
                if (Intrinsics.areEqual(this.technicalName, activityEquipment.technicalName) && Intrinsics.areEqual(this.name, activityEquipment.name)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String technicalName = this.technicalName;
        int nameHash = 0;
        // The result is the technicalName hash times 31 plus the name hash. For example, "a" (97)
        // and "b" (98) give 97*31+98 = 3105.
        int hashCode = (technicalName != null ? technicalName.hashCode() : 0) * 31;
        String name = this.name;
        if (name != null) {
            nameHash = name.hashCode();
        }
        return hashCode + nameHash;
    }

    @Override
    public String toString() {
        // Starts the text with the class and technicalName label. CommonHelpers.buildTwoStrings is
        // then given the name and the closing parenthesis to finish it.
        StringBuilder builder = CommonHelpers.newBuilderString("ActivityEquipment(technicalName=");
        builder.append(this.technicalName);
        builder.append(", name=");
        return CommonHelpers.buildTwoStrings(builder, this.name, ")");
    }
}
