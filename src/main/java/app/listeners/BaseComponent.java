package app.listeners;

/** The base of the app's custom views (BaseCustomView); it adds no members. */
public abstract class BaseComponent {
}
