/*
 * Just two constants carrying no data; callers pick an avatar by comparing against them.
 */
package app.common.base.domain.data.entity.avatar;

/**
 * The kind of avatar shown for the user.
 */
public enum UserDetails {
    MALE,
    FEMALE
}
