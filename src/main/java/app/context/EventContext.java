package app.context;

/**
 * What an event is dispatched with: {@code app.event.Binding.dispatch} and
 * {@code app.event.EventHandler.handle} receive it; they read nothing from it yet.
 */
public interface EventContext {
}
