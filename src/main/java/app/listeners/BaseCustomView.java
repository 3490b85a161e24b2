/*
 * Abstract subtype of BaseComponent that declares no members of its own.
 */
package app.listeners;

public abstract class BaseCustomView extends BaseComponent {
}
