/*
 * Empty marker interface implemented by the dialog subcomponent.
 */
package app.injection.provider.dialog;

public interface DialogComponent {
}
