package app.filter;

/**
 * One condition that a count of stored rows must match (CleanStats).
 */
public interface QueryFilter {
}
