package app.model;

import java.io.Serializable;

/**
 * A configuration that a settings entry holds; the entry carries it along as it is.
 */
public class Config implements Serializable {
}
