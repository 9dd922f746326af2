package app.feature.coach.medical;

/**
 * The cleaner its clean task holds; the task only checks that it is set.
 */
public class MedicalInfoDataMapper {
}
