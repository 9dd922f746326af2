/*
 * Empty marker interface, implemented by the view subcomponent and returned by Injector.
 */
package app.injection.view;

public interface ViewComponent {
}
